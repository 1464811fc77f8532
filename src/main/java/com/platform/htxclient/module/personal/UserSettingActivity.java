/*
 * Edits the signed-in user's profile (nickname and avatar) and shows the phone number masked.
 * initListener obtains UserSettingViewModel, subscribes the profile observer and fills the form
 * from the user info stored in UserManager. initData attaches the back, nickname, avatar and
 * commit listeners, which are separate classes given this activity. Changing the avatar runs as a
 * chain: permission request, image picker, crop into a new local file, then compression of that
 * file, with CompressCallback taking the result. avatarUrl is the state shared along that chain:
 * it starts as the stored image address, then becomes the path of the cropped file.
 */
package com.platform.htxclient.module.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;

import com.platform.htxclient.R;
import com.platform.htxclient.base.page.BaseActivity;
import com.platform.htxclient.database.entity.UserInfoBean;
import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import yedemo.ApiResponse;
import yedemo.AvatarClickListener;
import yedemo.AvatarPermissionCallback;
import yedemo.BackClickListener;
import yedemo.CommitClickListener;
import yedemo.CompressCallback;
import yedemo.FileConfig;
import yedemo.FileUtil;
import yedemo.ImageCompressor;
import yedemo.ImageOptions;
import yedemo.ImageUtil;
import yedemo.NickNameObserver;
import yedemo.NickNameWatcher;
import yedemo.ProfileObserver;
import yedemo.StatusBarHelper;
import yedemo.UploadObserver;
import yedemo.UserManager;
import yedemo.UserSettingViewModel;
import yedemo.ViewModelHelper;

public class UserSettingActivity extends BaseActivity {

    /**
     * Request code for the picker; onActivityResult matches it to start cropping the chosen
     * picture.
     */
    public static final int REQUEST_PICK_IMAGE = 30001;
    public static final int REQUEST_CAMERA = 30002;

    public static void launch(Activity context) {
        context.startActivity(new Intent(context, UserSettingActivity.class));
    }

    public View layoutTitle;
    public TextView tvTitle;
    public ImageView ivBack;
    public ImageView ivAvatar;
    public EditText etNickName;
    public TextView tvPhone;
    public TextView tvRealName;
    public TextView btnCommit;
    public boolean permissionGranted;

    public UserSettingViewModel viewModel;
    public String nickName;
    /**
     * Starts as the profile's image address and is overwritten with the local crop output path
     * once an image is picked; compressImage then reads that path.
     */
    public String avatarUrl;

    public TextView tvNoRealName;
    public TextView tvRealNameStatus;
    public ConstraintLayout layoutRealName;

    public File photoFile;

    /**
     * Each observer is built once per activity with this activity passed in, so the same instance
     * is reused every time it is subscribed.
     */
    public Observer<ApiResponse<String>> nickNameObserver = new NickNameObserver(this);

    public Observer<ApiResponse<Object>> profileObserver = new ProfileObserver(this);

    public Observer<ApiResponse<Object>> uploadObserver = new UploadObserver(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        StatusBarHelper.setStatusBarColor(this, R.color.white);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-subscribes on every resume; LiveData ignores observe() for an observer already
        // registered with the same owner, so no second subscription is added after initListener's.
        viewModel.getProfileLiveData().observe(this, profileObserver);
    }

    @Override
    public void initData() {
        super.initData();
        ivBack.setOnClickListener(new BackClickListener(this));
        etNickName.addTextChangedListener(new NickNameWatcher(this));
        ivAvatar.setOnClickListener(new AvatarClickListener(this));
        btnCommit.setOnClickListener(new CommitClickListener(this));
    }


    @Override
    public void initListener() {
        super.initListener();
        // onResume also reads viewModel, so this assignment has to happen before the first resume.
        viewModel = ViewModelHelper.getProvider(this).get(UserSettingViewModel.class);
        viewModel.getProfileLiveData().observe(this, profileObserver);
        tvTitle.setText(R.string.title_user_info);
        ivBack.setImageResource(R.drawable.ic_back_black);
        initProfile();
    }

    @Override
    public void initView() {
        super.initView();
        layoutTitle = findViewById(R.id.layout_title);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_left);
        ivAvatar = findViewById(R.id.iv_avatar);
        etNickName = findViewById(R.id.et_nick_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvRealName = findViewById(R.id.tv_real_name);
        btnCommit = findViewById(R.id.btn_commit);

        tvNoRealName = findViewById(R.id.tv_no_real_name);
        tvRealNameStatus = findViewById(R.id.tv_real_name_status);
        layoutRealName = findViewById(R.id.layout_real_name);
    }

    private void initProfile() {
        // Requires UserManager to hold user info, since the bean is read directly; nickName and
        // avatarUrl keep the stored values the form starts from.
        UserInfoBean bean = UserManager.getUserInfo();
        nickName = bean.getNickName();
        avatarUrl = bean.getImage();
        etNickName.setText(nickName);
        Glide.with(ivAvatar).load(avatarUrl).apply(ImageOptions.avatarOptions()).into(ivAvatar);

        String phone = UserManager.getUserInfo().getPhone();
        // Masks the middle of the number by keeping the first three characters and everything from
        // index 7 on, e.g. 12345678901 becomes 123****8901; an empty or null phone shows an empty
        // text.
        if (!TextUtils.isEmpty(phone)) {
            String phoneStr1 = phone.substring(0, 3);
            String phoneStr2 = phone.substring(7);
            tvPhone.setText(phoneStr1 + "****" + phoneStr2);
        } else {
            tvPhone.setText("");
        }
    }


    public void requestCameraPermissions() {
        // Asks at runtime for camera and both storage permissions; AvatarPermissionCallback, given
        // this activity, runs on grant.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new AvatarPermissionCallback(this))
                .start();
    }


    public void openImagePicker() {
        // Single-choice picker that also offers taking a photo; its result returns to
        // onActivityResult under REQUEST_PICK_IMAGE.
        MultiImageSelector pictureSelector = MultiImageSelector.create();
        pictureSelector.showCamera(true);
        pictureSelector.single();
        pictureSelector.start((Activity) context, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped, so neither the crop nor the compression
        // starts.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // The picker returns paths as a string list under select_result; a missing
                    // intent or empty list ends here, and with single mode only the first entry is
                    // used.
                    List<String> result = data == null ? null : data.getStringArrayListExtra("select_result");
                    if (result == null || result.isEmpty()) {
                        break;
                    }
                    // Keeps the source extension when the first path is an image file, otherwise
                    // falls back to jpg, e.g. a picked a.png gives a .png crop target.
                    String imageType = "jpg";
                    if (result != null && result.size() > 0) {
                        if (ImageUtil.isImageFile(result.get(0))) {
                            imageType = FileUtil.getExtension(result.get(0));
                        }
                    }
                    // The name is pciture, then the current time in milliseconds, then the
                    // extension, inside FileConfig.pictureDir, so each crop gets its own file.
                    File outputFile = new File(FileConfig.pictureDir + File.separator + "pciture" + new Date().getTime() + "." + imageType);
                    // Directories and the empty file are created only when the parent folder is
                    // missing; an IOException here is printed and the crop still starts.
                    if (!outputFile.getParentFile().exists()) {
                        outputFile.getParentFile().mkdirs();
                        try {
                            outputFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Stored before cropping because compressImage, called when the crop returns,
                    // reads the path back from this field.
                    avatarUrl = outputFile.getAbsolutePath();
                    // Crop writes the cropped picture to outputFile and reports back with
                    // Crop.REQUEST_CROP.
                    Crop.of(Uri.fromFile(new File(result.get(0))), Uri.fromFile(outputFile)).start(this);
                    break;
                // 裁剪完成
                case Crop.REQUEST_CROP:
                    // Compresses the cropped file that avatarUrl now points to.
                    compressImage();
                    break;
            }
        }
    }

    private void compressImage() {
        File srcFile = new File(avatarUrl);
        // Limits the cropped file to 800 by 600 with the custom gear and a size cap of 300, then
        // hands the output to CompressCallback, which receives this activity.
        ImageCompressor.compress(context, srcFile)
                .setGear(ImageCompressor.CUSTOM_GEAR)
                .setMaxWidth(800)
                .setMaxHeight(600)
                .setMaxSize(300)
                .launch(new CompressCallback(this));

    }

}
