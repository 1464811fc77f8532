/*
 * Backs a grid with a list of picture files plus one trailing add cell. The add cell is shown only
 * while there are fewer than MAX_COUNT pictures. setData replaces the list and redraws.
 * getPictureCount and getPicturePath see only the pictures, never the add cell. getView builds a
 * new ImageView for every position. A picture cell loads its file through Glide, and the add cell
 * shows the add drawable and carries the listener from setOnAddClickListener.
 */
package yedemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.platform.htxclient.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback's pictures (at most three), followed by an add cell while there is room.
 */
public class PictureAdapter extends BaseAdapter {
    /**
     * Also the picker's limit in PictureClickListener, so the picker and the grid cap at the same
     * number.
     */
    public static final int MAX_COUNT = 3;

    private final Context context;
    private final List<File> pictures = new ArrayList<>();
    private View.OnClickListener onAddClickListener;

    public PictureAdapter(Context context) {
        this.context = context;
    }

    public void setOnAddClickListener(View.OnClickListener listener) {
        this.onAddClickListener = listener;
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list are
     * not shown.
     */
    public void setData(List<File> files) {
        pictures.clear();
        pictures.addAll(files);
        notifyDataSetChanged();
    }

    public int getPictureCount() {
        return pictures.size();
    }

    public String getPicturePath(int position) {
        return pictures.get(position).getPath();
    }

    @Override
    public int getCount() {
        // Example: with 2 pictures the count is 3, and position 2 is the add cell. With 3 pictures
        // it is 3, with no add cell.
        return pictures.size() < MAX_COUNT ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no file and returns null.
        return position < pictures.size() ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates nothing but allocates a fresh view.
        ImageView view = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.size_feed_back_picture);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < pictures.size()) {
            Glide.with(view).load(pictures.get(position)).into(view);
        } else {
            view.setImageResource(R.drawable.ic_feed_back_add);
            // Only the add cell gets a click listener. Picture cells react to nothing.
            view.setOnClickListener(onAddClickListener);
        }
        return view;
    }
}
