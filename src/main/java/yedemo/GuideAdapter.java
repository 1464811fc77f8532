/*
 * Pages the guide's drawable images in a ViewPager. It builds a centre-cropped ImageView per page
 * and removes it when the pager drops that page. A tap on any page reports its position and the
 * page count to the listener; GuideAdapterListener uses them to leave on the last page.
 */
package yedemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One full-screen image a guide page.
 */
public class GuideAdapter extends PagerAdapter {
    private final Context context;
    private final List<Integer> images;
    /**
     * Optional; pages made before it is set still report to it, as the tap reads the field.
     */
    private GuideAdapterListener listener;

    public GuideAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    public void setListener(GuideAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so the match is by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images.get(position));
        // The listener is read at tap time; with none set the tap does nothing. The position is
        // fixed when the page is made.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, getCount());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView added in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }
}
