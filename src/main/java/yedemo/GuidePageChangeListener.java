/*
 * Keeps the guide screen in step with its pager; only onPageSelected acts. On each page change
 * every indicator dot is redrawn as selected or unselected, the position is stored in the
 * activity, and the start button shows only on the last page.
 */
package yedemo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.platform.htxclient.R;
import com.platform.htxclient.module.start.GuideActivity;

/**
 * The dot of the shown page is selected; the start button shows on the last page only.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private final GuideActivity activity;

    public GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ViewGroup indicators = GuideActivity.getIndicatorLayout(activity);
        // Each child of the indicator layout is cast to an ImageView, and child i stands for page
        // i.
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ((ImageView) indicators.getChildAt(i)).setImageResource(i == position
                    ? R.drawable.ic_guide_indicator_selected : R.drawable.ic_guide_indicator_unselected);
        }
        // The activity keeps the shown page so its own code can read it later.
        GuideActivity.setCurrentPosition(activity, position);
        // With 4 pages the button shows at position 3 and hides at 0 to 2.
        boolean last = position == GuideActivity.getAdapter(activity).getCount() - 1;
        GuideActivity.getStartButton(activity).setVisibility(last ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
