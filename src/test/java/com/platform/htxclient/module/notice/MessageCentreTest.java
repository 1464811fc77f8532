package com.platform.htxclient.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.MessageItemBean;
import com.platform.htxclient.bean.MessageItemResultBean;
import com.platform.htxclient.bean.MessageTypeBean;
import com.platform.htxclient.bean.MessageTypeItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yedemo.ApiResponse;
import yedemo.MessageTypeViewModel;
import yedemo.MessageViewModel;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private final List<String> calls = new ArrayList<>();

    private MessageTypeActivity openTypes() {
        MessageTypeActivity activity = Robolectric.buildActivity(MessageTypeActivity.class).setup().get();
        activity.viewModel = new MessageTypeViewModel() {
            @Override
            public LiveData<ApiResponse<MessageTypeBean>> getMessageTypes() {
                calls.add("types");
                return new MutableLiveData<>();
            }
        };
        MessageTypeItemBean item = new MessageTypeItemBean();
        item.setTypeId("t1");
        item.setTypeName("系统消息");
        MessageTypeBean bean = new MessageTypeBean();
        bean.setList(Arrays.asList(item));
        activity.typeObserver.onChanged(new ApiResponse<>("01", "", bean));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private MessageListActivity openList(Intent intent) {
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        activity.viewModel = new MessageViewModel() {
            @Override
            public LiveData<ApiResponse<Object>> markRead(String type) {
                calls.add("read " + type);
                return new MutableLiveData<>(new ApiResponse<>("01", "", null));
            }
        };
        return activity;
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200, 0));
    }

    @Test
    public void pullDownReloadsCategoriesEachTime() {
        MessageTypeActivity activity = openTypes();
        assertEquals(View.VISIBLE, activity.rightText.getVisibility());
        pullDown(activity.refreshLayout);
        activity.typeObserver.onChanged(new ApiResponse<>("01", "", null));
        pullDown(activity.refreshLayout);
        assertEquals(Arrays.asList("types", "types"), calls);
    }

    @Test
    public void unreadListIsMarkedReadAndBackReloadsCategories() {
        MessageTypeActivity types = openTypes();
        types.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(types).getNextStartedActivityForResult().intent;
        MessageListActivity list = openList(intent);
        assertEquals("系统消息", list.titleView.getText().toString());
        MessageItemBean unread = new MessageItemBean();
        MessageItemResultBean page = new MessageItemResultBean();
        page.setList(Arrays.asList(unread));
        list.listObserver.onChanged(new ApiResponse<>("01", "", page));

        list.findViewById(R.id.iv_left).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(types).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("read t1", "types"), calls);
        // Delivers the posted MessageChangedEvent: one left in the looper when the test ends keeps
        // EventBus's main-thread poster waiting, and later tests get no MAIN_ORDERED events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyFirstPageShowsEmptyView() {
        MessageListActivity list = openList(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class));
        list.listObserver.onChanged(new ApiResponse<>("01", "", new MessageItemResultBean()));
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getVisibility());
    }
}
