/*
 * getItemOffsets reserves size pixels below every child, and onDraw paints into that strip under
 * each visible child. The builder turns resources into pixel sizes and colours once, and the
 * decoration copies them at build time. Later builder calls do not change a divider that is
 * already built.
 */
package yedemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list, inset by the margins. With style 1 the margins are
 * painted in the background colour.
 */
public class ListDivider extends RecyclerView.ItemDecoration {
    private final int size;
    private final int marginLeft;
    private final int marginRight;
    private final int style;
    private final Paint paint = new Paint();
    private final Paint backgroundPaint = new Paint();

    /**
     * Colours go into the two Paints here, so each onDraw call reuses them without allocating
     * anything.
     */
    private ListDivider(ListDividerBuilder builder) {
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        style = builder.style;
        paint.setColor(builder.color);
        backgroundPaint.setColor(builder.backgroundColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is offset, which leaves a size-pixel gap under each row, the last row
        // included. An unset size of 0 reserves no gap and draws nothing visible.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The horizontal span follows the RecyclerView's padding, not each child's bounds.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are walked, so the divider is drawn just for rows currently laid
        // out on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            int top = parent.getChildAt(i).getBottom();
            // With style 1 the full-width strip is filled with the background colour first, so the
            // inset areas at both ends show that colour. With any other style they show whatever
            // lies behind the list.
            if (style == 1) {
                c.drawRect(left, top, right, top + size, backgroundPaint);
            }
            // For example, a 1080-pixel-wide list with no padding, marginLeft 48 and marginRight 0
            // draws the line from x=48 to x=1080, from the child's bottom down size pixels.
            c.drawRect(left + marginLeft, top, right - marginRight, top + size, paint);
        }
    }

    public static class ListDividerBuilder {
        private final Context context;
        private int size;
        private int marginLeft;
        private int marginRight;
        /**
         * Colour fields left unset stay 0, which is a fully transparent colour.
         */
        private int color;
        private int backgroundColor;
        private int style;

        public ListDividerBuilder(Context context) {
            this.context = context;
        }

        /**
         * getDimensionPixelSize rounds the dimension to whole pixels, and any non-zero value
         * becomes at least 1.
         */
        public ListDividerBuilder sizeRes(@DimenRes int res) {
            size = context.getResources().getDimensionPixelSize(res);
            return this;
        }

        public ListDividerBuilder marginLeftRes(@DimenRes int res) {
            marginLeft = context.getResources().getDimensionPixelSize(res);
            return this;
        }

        public ListDividerBuilder marginRightRes(@DimenRes int res) {
            marginRight = context.getResources().getDimensionPixelSize(res);
            return this;
        }

        public ListDividerBuilder colorRes(@ColorRes int res) {
            color = ContextCompat.getColor(context, res);
            return this;
        }

        public ListDividerBuilder backgroundColorRes(@ColorRes int res) {
            backgroundColor = ContextCompat.getColor(context, res);
            return this;
        }

        public ListDividerBuilder style(int style) {
            this.style = style;
            return this;
        }

        public ListDivider build() {
            return new ListDivider(this);
        }
    }
}
