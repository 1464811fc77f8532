package com.platform.htxclient.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.htxclient.bean.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yedemo.ApiResponse;
import yedemo.NewsViewModel;
import yedemo.SimpleNewsAdapter;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    private final List<Integer> pages = new ArrayList<>();

    private NewsListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra(NewsListActivity.EXTRA_MODULE_ID, "m1")
                .putExtra(NewsListActivity.EXTRA_TITLE, "低碳资讯")
                .putExtra(NewsListActivity.EXTRA_STYLE_SIMPLE, true);
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        activity.viewModel = new NewsViewModel() {
            @Override
            public LiveData<ApiResponse<List<NewsBean>>> getNewsList(String moduleId, int page, int pageSize) {
                pages.add("m1".equals(moduleId) && pageSize == 10 ? page : -1);
                return new MutableLiveData<>();
            }
        };
        return activity;
    }

    private static ApiResponse<List<NewsBean>> page(int size) {
        List<NewsBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new NewsBean());
        }
        return new ApiResponse<>("01", "", list);
    }

    @Test
    public void pagesAppendUntilShortPageAndRefreshStartsOver() {
        NewsListActivity activity = open();
        assertEquals("低碳资讯", activity.titleView.getText().toString());
        assertTrue(activity.adapter instanceof SimpleNewsAdapter);
        activity.newsObserver.onChanged(page(10));
        assertTrue(activity.refreshLayout.autoLoadMore());
        activity.newsObserver.onChanged(page(3));
        assertEquals(13, activity.adapter.getItemCount());
        assertFalse(activity.refreshLayout.autoLoadMore());

        assertTrue(activity.refreshLayout.autoRefresh());
        activity.newsObserver.onChanged(page(10));
        assertEquals(10, activity.adapter.getItemCount());
        assertTrue(activity.refreshLayout.autoLoadMore());
        assertEquals(Arrays.asList(1, 0, 1), pages);
    }

    @Test
    public void failureShowsServerMessage() {
        NewsListActivity activity = open();
        activity.newsObserver.onChanged(new ApiResponse<>("02", "栏目不存在", null));
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
    }
}
