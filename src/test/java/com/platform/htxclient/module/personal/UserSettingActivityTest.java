/*
 * Walks the user settings screen against a StandInServer. It checks that the screen shows the
 * masked phone and the verified real name, and that a new nickname is saved on the server. It then
 * picks a picture through the image selector, crops it and uploads it as the avatar. Two polling
 * helpers wait for work that finishes after the triggering call returns, idling the main looper
 * between 20 ms sleeps for up to 100 rounds. The avatar check ends by opening MainActivity's user
 * tab to confirm the uploaded picture shows there too.
 */
package com.platform.htxclient.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.http.StandIn;
import com.platform.htxclient.module.main.MainActivity;
import com.platform.htxclient.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import yedemo.UserManager;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    private StandInServer server;

    @After
    public void tearDown() {
        StandIn.logout();
        server.stop();
    }

    /**
     * Polls up to 100 times, about two seconds, idling the main looper and taking the next
     * activity started for a result. It fails with "nothing started" if none appears, since the
     * picker and crop screens may be started after the triggering call has returned.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                return started.intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * Writes a 1600×1200 PNG, creating missing parent folders, so the picker has an image to list
     * and the crop output path holds a real file.
     */
    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Whether the view comes to show a loaded picture instead of the default avatar.
     */
    private static boolean showsPicture(ImageView view) throws InterruptedException {
        // A drawable built from a resource reports that resource id, and -1 means it was built
        // some other way, here from the loaded picture; the loop waits for that or gives up after
        // 100 rounds.
        for (int i = 0; i < 100 && shadowOf(view.getDrawable()).getCreatedFromResId() != -1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    @Test
    public void nickNameAndAvatarAreSavedOnTheServerAndShown() throws Exception {
        server = StandIn.start();
        StandIn.login(server, "u1", "13812345678");
        server.userHandlers.setRealInfo("u1", "张三", "310***********1234");
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        StandIn.settle();
        assertEquals("138****5678", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_real_name).getVisibility());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_real_name)).getText().toString());
        assertEquals("已认证", ((TextView) activity.findViewById(R.id.tv_real_name_status)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("大绿");
        activity.findViewById(R.id.btn_commit).performClick();
        StandIn.settle();
        assertEquals("大绿", UserManager.getUserInfo().getNickName());
        // The local nickname is overwritten and then reloaded through refreshUser; getting the
        // saved value back shows it came from the server, not from memory.
        UserManager.getUserInfo().setNickName("小绿");
        UserManager.attach(activity);
        UserManager.refreshUser();
        StandIn.settle();
        assertEquals("大绿", UserManager.getUserInfo().getNickName());

        // Camera and storage permissions are granted up front so the avatar flow below runs
        // without a permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a picker answering OK with no data or no image crops nothing
        activity.onActivityResult(UserSettingActivity.REQUEST_PICK_IMAGE, Activity.RESULT_OK, null);
        activity.onActivityResult(UserSettingActivity.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>()));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The image is written to the public Pictures folder before the picker opens, so the
        // picker has a file to return.
        writeImage(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png"));
        activity.findViewById(R.id.iv_avatar).performClick();
        Intent pick = nextStarted(activity);
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).create().get();
        // The real picker activity is created from the started intent, and its own result code and
        // data are handed back, as when a user picks.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent crop = nextStarted(activity);
        // The crop intent names its output file in EXTRA_OUTPUT; writing an image at that path
        // gives the activity a cropped file to upload.
        writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        StandIn.settle();
        byte[] uploaded = server.userHandlers.avatar("u1");
        assertNotNull(uploaded);
        // The stored image name ends with the user id and the uploaded byte count, for example
        // u1-5000.jpg for a 5000-byte upload, which ties the profile to this upload.
        assertTrue(UserManager.getUserInfo().getImage().endsWith("u1-" + uploaded.length + ".jpg"));
        assertTrue(showsPicture(activity.ivAvatar));
        // A new MainActivity's user tab shows the same avatar, read from the updated user info.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        StandIn.settle();
        assertTrue(showsPicture(main.findViewById(R.id.iv_avatar)));
    }
}
