/*
 * FrameLayout that scatters up to eight floating bubble views over its area. Each bubble shows a
 * bean's value with its unit and source, fades in, and bobs up and down. setDataList resets all
 * state, splits the input into the first eight visible beans and a hidden remainder, and posts
 * layoutBubbles so the size from onSizeChanged is known. layoutBubbles draws a random slot for
 * every bean in allBeans and builds views for the visible ones. removeBubble fades a view out, and
 * removeById promotes the first hidden bean, placing it with addBubble in the slot already drawn
 * for its allBeans index. floatingAnimators ties each bubble to its endless animator so
 * onViewRemoved can cancel it.
 */
package com.platform.htxclient.module.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.platform.htxclient.R;
import com.platform.htxclient.bean.EnergyInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import yedemo.BubbleFadeOutListener;
import yedemo.BubbleImageTarget;

public class EnergyFlake extends FrameLayout {

    public LayoutInflater inflater;

    /**
     * Bobbing distances in pixels. startFloating picks one at random for each bubble.
     */
    public List<Float> amplitudes = Arrays.asList(5f, 4.5f, 4.8f, 5.5f, 5.8f, 6f, 6.5f);

    public Random random = new Random();

    /**
     * Holds at most eight entries after setDataList. allBeans keeps the full input in order, and
     * its indexes line up with xOffsets and yOffsets.
     */
    public List<EnergyInfoBean> visibleBeans = new ArrayList<>();

    public List<EnergyInfoBean> allBeans = new ArrayList<>();

    public List<EnergyInfoBean> hiddenBeans = new ArrayList<>();

    /**
     * Each bubble's floating animator, cancelled when the bubble leaves the flake.
     */
    public Map<View, ObjectAnimator> floatingAnimators = new HashMap<>();

    /**
     * Kept as a single instance so setDataList can removeCallbacks on it. This stops a layout
     * posted for old data from running after a reset.
     */
    public Runnable layoutTask = () -> layoutBubbles(visibleBeans);

    /**
     * 点击项目的回调
     */
    public OnItemClickListener itemClickListener;
    // 控件的宽度
    public float width;
    // 控件的高度
    public float height;

    /**
     * One slot per bean in allBeans. Each array holds distinct values from 1 to slotCount, and
     * slotCount is at least 10.
     */
    public int[] xOffsets;
    public int[] yOffsets;
    public int slotCount;

    public EnergyFlake(@NonNull Context context) {
        this(context, null);
    }

    public EnergyFlake(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyFlake(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInflater();
    }

    private void initInflater() {
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both stay 0 until the first size change. Bubbles placed before then would all land at
        // the top-left corner.
        width = w;
        height = h;
    }


    public interface OnItemClickListener {
        /**
         * 当单个气球被点击的时候
         */
        void onItemClick(View view, EnergyInfoBean item);
    }

    /**
     * Clears every list and bubble first, so passing null or an empty list empties the flake.
     */
    public void setDataList(List<EnergyInfoBean> beanList) {
        allBeans.clear();
        visibleBeans.clear();
        hiddenBeans.clear();
        // 确保移除之前添加的所有气球泡泡，防止叠加
        removeAllViews();
        removeCallbacks(layoutTask);

        // 防止空指针
        if (beanList == null || beanList.isEmpty()) {
            return;
        }

        allBeans.addAll(beanList);

        // Example: 11 beans puts indexes 0 to 7 in visibleBeans and 8 to 10 in hiddenBeans.
        if (beanList.size() > 8) {
            visibleBeans.addAll(beanList.subList(0, 8));
            hiddenBeans.addAll(beanList.subList(8, beanList.size()));
        } else {
            visibleBeans.addAll(beanList);
        }
        // 为了防止，添加了数据之后立刻获取布局参数无效，所以用post
        post(layoutTask);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void removeBubble(String id) {
        // Bubble views are tagged with their bean id in addBubble and layoutBubbles, so this finds
        // the bubble for that id.
        View view = findViewWithTag(id);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(500);
        animator.start();
        animator.addListener(new BubbleFadeOutListener(this, view));
        // The lists are updated right away while the view is still fading out.
        removeById(id);
    }

    public void removeById(String id) {
        // Size is captured before removal so the later check can tell whether a visible bean was
        // dropped. An unknown id leaves the lists and views unchanged.
        int visibleCount = visibleBeans.size();
        for (int i = 0; i < visibleBeans.size(); i++) {
            //遍历整个集合，找到后移除
            if (TextUtils.equals(visibleBeans.get(i).getId(), id)) {
                visibleBeans.remove(i);
            }
        }

        // Promotes the first hidden bean when a visible one was removed. Its position in allBeans is
        // looked up so it reuses the slot drawn for it in layoutBubbles.
        if (visibleBeans.size() < visibleCount && hiddenBeans.size() > 0) {
            // With eight visible beans and one removed, the promoted bean is appended at index 7,
            // which the lookup below reads.
            visibleBeans.add(hiddenBeans.get(0));
            hiddenBeans.remove(0);

            // The loop does not stop at the first match, so every allBeans entry with that id gets
            // a bubble.
            for (int index = 0; index < allBeans.size(); index++) {
                if (TextUtils.equals(allBeans.get(index).getId(), visibleBeans.get(7).getId())) {
                    addBubble(index);
                }
            }
        }
    }

    /**
     * 添加一个气泡，index 为其在全部数据中的位置
     */
    private void addBubble(int index) {
        // Builds the same bubble as layoutBubbles does per bean, but takes its slot from the
        // bean's index in allBeans instead of a loop position.
        EnergyInfoBean bean = allBeans.get(index);
        View bubbleView = inflater.inflate(R.layout.item_energy_bubble, this, false);


        View bubbleLayout = bubbleView.findViewById(R.id.layout_bubble);
        TextView bubbleText = bubbleView.findViewById(R.id.tv_bubble);
        TextView sourceText = bubbleView.findViewById(R.id.tv_source);

        bubbleText.setText(bean.getValue() + bean.getUnit());

        if (TextUtils.isEmpty(bean.getValueFontColor())) {
            // The default green is used when the bean gives no color. Color.parseColor throws
            // IllegalArgumentException for a malformed color string.
            bubbleText.setTextColor(Color.parseColor("#3E831F"));
        } else {
            bubbleText.setTextColor(Color.parseColor(bean.getValueFontColor()));
        }

        if (TextUtils.isEmpty(bean.getSourceFontColor())) {
            sourceText.setTextColor(Color.parseColor("#3E831F"));
        } else {
            sourceText.setTextColor(Color.parseColor(bean.getSourceFontColor()));
        }

        // The length covers the value and the unit together, as shown in the bubble.
        int length = bubbleText.getText().length();


        // Example: value 1234 with unit "cal" gives "1234cal", length 7, size 12. Value 12 with
        // unit "g" gives "12g", length 3, size 10. A null unit throws NullPointerException here.
        if (TextUtils.equals(bean.getUnit().toLowerCase(), "cal")) {
            if (length > 0 && length < 6) {
                bubbleText.setTextSize(10);
            } else if (length == 6) {
                bubbleText.setTextSize(11);
            } else if (length == 7) {
                bubbleText.setTextSize(12);
            } else {
                bubbleText.setTextSize(14);
            }
        } else {
            if (length > 0 && length <= 4) {
                bubbleText.setTextSize(10);
            } else if (length == 5) {
                bubbleText.setTextSize(11);
            } else if (length == 6) {
                bubbleText.setTextSize(12);
            } else {
                bubbleText.setTextSize(10);
            }
        }

        sourceText.setText(bean.getSource());

        if (TextUtils.isEmpty(bean.getImg())) {
            bubbleLayout.setBackgroundResource(R.drawable.ic_energy_bubble);
        } else {
            //设置图片
            Glide.with(getContext())
                    .load(bean.getImg())
                    .into(new BubbleImageTarget(this, bubbleLayout));
        }

        // 确定气球的位置
        float left = (width * xOffsets[index]) / slotCount;
        float top = (height * yOffsets[index]) / (slotCount);

        // Example: width 1000, slotCount 10, x slot 3 gives 300, then 240 after scaling. Scaling
        // to 0.8 and 0.7 keeps the largest slot, slotCount, from placing a bubble at the far right
        // or bottom edge.
        left = (float) (left * 0.8);
        top = (float) (top * 0.7);

        // 把View摆到摆的位置
        bubbleView.setX(left);
        bubbleView.setY(top);

        // The tag is the bean id, which removeBubble looks up later.
        bubbleView.setTag(bean.getId());
        bubbleView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bubbleView, bean);
            }
        });

        // The view is added first, then its fade-in and floating animations start.
        addView(bubbleView);

        fadeIn(bubbleView);

        startFloating(bubbleView);
    }

    private void fadeIn(View view) {
        // 泡泡出现动画时间
        int bubbleAnimatorDuration = 500;

        view.setAlpha(0f);
        // The bubble grows from nothing while fading in over 500 ms.
        view.setScaleX(0);
        view.setScaleY(0);
        view.animate()
                .alpha(1f)
                .scaleX(1)
                .scaleY(1)
                .setDuration(bubbleAnimatorDuration)
                .start();
    }

    /**
     * 布局数据，只要设置好数据之后调用一次即可
     */
    private void layoutBubbles(List<EnergyInfoBean> beans) {
        // 至少分成10个位置
        if (allBeans.size() < 10) {
            // Example: 4 beans still get 10 slots, so 4 distinct x values and 4 distinct y values
            // are drawn from 1 to 10. With 15 beans, slotCount is 15.
            slotCount = 10;
        } else {
            slotCount = allBeans.size();
        }
        // 为每个气球随机取不重复的横纵位置
        xOffsets = pickRandomInts(1, slotCount, allBeans.size());
        // Slots are drawn for hidden beans too, so a bean promoted later already has a reserved
        // position.
        yOffsets = pickRandomInts(1, slotCount, allBeans.size());

        if (xOffsets == null || yOffsets == null) {
            return;
        }

        // Loop position i is used as the slot index. This matches the allBeans index because
        // visibleBeans holds the first entries of allBeans in the same order.
        for (int i = 0; i < beans.size(); i++) {
            EnergyInfoBean bean = beans.get(i);

            View bubbleView = inflater.inflate(R.layout.item_energy_bubble, this, false);

            View bubbleLayout = bubbleView.findViewById(R.id.layout_bubble);
            TextView bubbleText = bubbleView.findViewById(R.id.tv_bubble);
            TextView sourceText = bubbleView.findViewById(R.id.tv_source);

            bubbleText.setText(bean.getValue() + bean.getUnit());

            if (TextUtils.isEmpty(bean.getValueFontColor())) {
                bubbleText.setTextColor(Color.parseColor("#3E831F"));
            } else {
                bubbleText.setTextColor(Color.parseColor(bean.getValueFontColor()));
            }

            if (TextUtils.isEmpty(bean.getSourceFontColor())) {
                sourceText.setTextColor(Color.parseColor("#3E831F"));
            } else {
                sourceText.setTextColor(Color.parseColor(bean.getSourceFontColor()));
            }

            int length = bubbleText.getText().length();


            if (TextUtils.equals(bean.getUnit().toLowerCase(), "cal")) {
                if (length > 0 && length < 6) {
                    bubbleText.setTextSize(10);
                } else if (length == 6) {
                    bubbleText.setTextSize(11);
                } else if (length == 7) {
                    bubbleText.setTextSize(12);
                } else {
                    bubbleText.setTextSize(14);
                }
            } else {
                if (length > 0 && length <= 4) {
                    bubbleText.setTextSize(10);
                } else if (length == 5) {
                    bubbleText.setTextSize(11);
                } else if (length == 6) {
                    bubbleText.setTextSize(12);
                } else {
                    bubbleText.setTextSize(10);
                }
            }

            sourceText.setText(bean.getSource());

            if (TextUtils.isEmpty(bean.getImg())) {
                bubbleLayout.setBackgroundResource(R.drawable.ic_energy_bubble);
            } else {
                //设置图片
                Glide.with(getContext())
                        .load(bean.getImg())
                        .into(new BubbleImageTarget(this, bubbleLayout));
            }

            // 确定气球的位置
            float left = (width * xOffsets[i]) / slotCount;
            float top = (height * yOffsets[i]) / (slotCount);

            left = (float) (left * 0.8);
            top = (float) (top * 0.7);

            // 把View摆到摆的位置
            bubbleView.setX(left);
            bubbleView.setY(top);

            // 为View设置标识，用于确认点击了哪一个泡泡
            bubbleView.setTag(bean.getId());

            // 为View设置点击事件
            bubbleView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bubbleView, bean);
                }
            });

            addView(bubbleView);

            fadeIn(bubbleView);

            startFloating(bubbleView);
        }
    }

    private void startFloating(View bubble) {
        // Amplitude and starting direction are random, so neighboring bubbles move out of step.
        float amplitude = amplitudes.get(random.nextInt(amplitudes.size()));
        ObjectAnimator floatingAnimator;
        if (random.nextBoolean()) {
            // setY works through translationY, so these values swing the bubble amplitude pixels
            // to either side of the spot it was given.
            floatingAnimator = ObjectAnimator.ofFloat(bubble, "translationY",
                    bubble.getY() - amplitude,
                    bubble.getY() + amplitude,
                    bubble.getY() - amplitude);
        } else {
            floatingAnimator = ObjectAnimator.ofFloat(bubble, "translationY",
                    bubble.getY() + amplitude,
                    bubble.getY() - amplitude,
                    bubble.getY() + amplitude);
        }
        floatingAnimator.setDuration(1800);
        floatingAnimator.setInterpolator(new LinearInterpolator());
        // One 1800 ms cycle goes out, back and out again, then restarts endlessly until
        // onViewRemoved cancels it.
        floatingAnimator.setRepeatMode(ValueAnimator.RESTART);
        floatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        floatingAnimator.start();
        floatingAnimators.put(bubble, floatingAnimator);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // This also runs for every child cleared by removeAllViews in setDataList, so a reset
        // stops all floating animators.
        ObjectAnimator floatingAnimator = floatingAnimators.remove(child);
        if (floatingAnimator != null) {
            floatingAnimator.cancel();
        }
    }

    /**
     * @param a 变化范围的最小值
     * @param b 变化范围的最大值
     * @param n 需要取出的个数
     * @return n 个不重复的随机数，无法生成时返回 null
     */
    public static int[] pickRandomInts(int a, int b, int n) {
        // Fills a list with a to b and draws n entries without replacement. Example: a=1, b=10,
        // n=3 returns three distinct values from 1 to 10. n=0 gives an empty array, and a negative
        // n throws NegativeArraySizeException.
        Random rnd = new Random();
        // 范围内不够n个数时无法生成
        if (n > (b - a + 1) || b < a) {
            return null;
        }

        List<Integer> numberList = new ArrayList<>();
        for (int i = a; i < b + 1; i++) {
            numberList.add(i);
        }
        // 取出的数据，存放结果
        int[] result = new int[n];
        int index;
        // 生产出n个不重复的数
        for (int i = 0; i < n; i++) {
            index = rnd.nextInt(numberList.size());
            result[i] = numberList.get(index);
            // With a List<Integer>, passing an int calls remove(int index), which drops the drawn
            // position rather than a matching value.
            numberList.remove(index);
        }

        return result;
    }
}
