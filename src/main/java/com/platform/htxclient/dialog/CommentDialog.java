/*
 * Builds a bottom comment popup with a text field, a send button, an emoji toggle icon and a
 * two-tab strip above a four-column grid of emoji items. onCreate first looks up the views and
 * attaches the listeners in initViews, then fills the grid with the first emoji set. The emoji
 * sets are not cached: every call of buildEmojiList or buildMoreEmojiList creates new bean objects
 * and a new list. Each listener object is constructed with this dialog and reaches its views,
 * context and emojiPanelShown flag through the static accessors at the end of the class.
 */
package com.platform.htxclient.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BottomPopupView;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.ExpressionsBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import yedemo.EditClickListener;
import yedemo.EmojiIconClickListener;
import yedemo.ExpressionAdapter;
import yedemo.ExpressionItemListener;
import yedemo.FocusChangeListener;
import yedemo.SendClickListener;
import yedemo.TabClickListener;

public class CommentDialog extends BottomPopupView {
    public TabLayout tabLayout;
    public LinearLayoutCompat llExpressions;
    public RecyclerView rvList;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Written and read only through setEmojiPanelShown and isEmojiPanelShown by the listener
     * classes; nothing in this class reads it.
     */
    public boolean emojiPanelShown = false;
    public EditText emojiEditText;
    public ImageView ivKeyEmoji;
    public TextView tvSend;
    /**
     * Reply target and quoted text. When both are non-empty, initViews builds the input hint from
     * them, and it overwrites replyContent with its shortened form while doing so.
     */
    public String replyName;
    public String replyContent;
    /**
     * Created once per dialog, so every tab cell shares this single listener instance. Tab cells
     * differ only by the Integer index that initViews stores as each cell's tag.
     */
    public View.OnClickListener tabClickListener = new TabClickListener(this);
    /**
     * Used to load the tab drawables, inflate the tab icon views and build the grid layout
     * manager. It is also handed out through getDialogContext.
     */
    public Context context;

    /**
     * Either reply argument may be null or empty. That only switches the input hint to the plain
     * prompt in initViews.
     */
    public CommentDialog(@NotNull Context context, String replyName, String replyContent) {
        super(context);
        this.context = context;
        this.replyName = replyName;
        this.replyContent = replyContent;
    }

    @Override
    public int getImplLayoutId() {
        // The layout must contain every view id that initViews looks up, including a tab layout
        // with at least two tabs.
        return R.layout.dialog_comment;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        // Must run after initViews, which assigns rvList. In the reverse order rvList would still
        // be null here.
        initExpressionList();
    }

    /**
     * Shows the first set of twelve emoji in four columns, which gives three full rows. Taps on
     * grid items go to an ExpressionItemListener that holds this dialog.
     */
    private void initExpressionList() {
        ExpressionsBean expressions = buildEmojiList();
        BaseQuickAdapter<ExpressionsBean.SmallCategoryBean, BaseViewHolder> adapter = new ExpressionAdapter();
        adapter.setList(expressions.getSmallCategory());
        rvList.setLayoutManager(new GridLayoutManager(context, 4));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExpressionItemListener(this));
    }

    /**
     * Returns a new bean holding twelve entries, emoji_1 to emoji_12. Each entry pairs a drawable
     * resource id, passed to setImgUrl, with a text code of the form "(emoji_N)" and a display
     * name.
     */
    private ExpressionsBean buildEmojiList() {
        ExpressionsBean expressions = new ExpressionsBean();
        List<ExpressionsBean.SmallCategoryBean> smallCategoryBeans = new ArrayList<>();

        ExpressionsBean.SmallCategoryBean smallCategoryBean1 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean1.setImgUrl(R.drawable.emoji_1);
        smallCategoryBean1.setImgCode("(emoji_1)");
        smallCategoryBean1.setName("爱你");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean2 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean2.setImgUrl(R.drawable.emoji_2);
        smallCategoryBean2.setImgCode("(emoji_2)");
        smallCategoryBean2.setName("共鸣");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean3 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean3.setImgUrl(R.drawable.emoji_3);
        smallCategoryBean3.setImgCode("(emoji_3)");
        smallCategoryBean3.setName("加油");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean4 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean4.setImgUrl(R.drawable.emoji_4);
        smallCategoryBean4.setImgCode("(emoji_4)");
        smallCategoryBean4.setName("嗯嗯");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean5 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean5.setImgUrl(R.drawable.emoji_5);
        smallCategoryBean5.setImgCode("(emoji_5)");
        smallCategoryBean5.setName("啥");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean6 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean6.setImgUrl(R.drawable.emoji_6);
        smallCategoryBean6.setImgCode("(emoji_6)");
        smallCategoryBean6.setName("同意");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean7 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean7.setImgUrl(R.drawable.emoji_7);
        smallCategoryBean7.setImgCode("(emoji_7)");
        smallCategoryBean7.setName("我来了");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean8 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean8.setImgUrl(R.drawable.emoji_8);
        smallCategoryBean8.setImgCode("(emoji_8)");
        smallCategoryBean8.setName("无奈");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean9 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean9.setImgUrl(R.drawable.emoji_9);
        smallCategoryBean9.setImgCode("(emoji_9)");
        smallCategoryBean9.setName("斜眼");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean10 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean10.setImgUrl(R.drawable.emoji_10);
        smallCategoryBean10.setImgCode("(emoji_10)");
        smallCategoryBean10.setName("谢谢");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean11 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean11.setImgUrl(R.drawable.emoji_11);
        smallCategoryBean11.setImgCode("(emoji_11)");
        smallCategoryBean11.setName("有趣");
        
        ExpressionsBean.SmallCategoryBean smallCategoryBean12 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean12.setImgUrl(R.drawable.emoji_12);
        smallCategoryBean12.setImgCode("(emoji_12)");
        smallCategoryBean12.setName("有用");

        // The add order sets the adapter order, so entries fill the grid left to right in numeric
        // order.
        smallCategoryBeans.add(smallCategoryBean1);
        smallCategoryBeans.add(smallCategoryBean2);
        smallCategoryBeans.add(smallCategoryBean3);
        smallCategoryBeans.add(smallCategoryBean4);
        smallCategoryBeans.add(smallCategoryBean5);
        smallCategoryBeans.add(smallCategoryBean6);
        smallCategoryBeans.add(smallCategoryBean7);
        smallCategoryBeans.add(smallCategoryBean8);
        smallCategoryBeans.add(smallCategoryBean9);
        smallCategoryBeans.add(smallCategoryBean10);
        smallCategoryBeans.add(smallCategoryBean11);
        smallCategoryBeans.add(smallCategoryBean12);

        expressions.setSmallCategory(smallCategoryBeans);
        return expressions;
    }

    /**
     * Second set of eight entries, emoji_13 to emoji_20, built the same way. No method of this
     * class uses it apart from getMoreEmojiList.
     */
    private ExpressionsBean buildMoreEmojiList() {
        ExpressionsBean expressions = new ExpressionsBean();
        List<ExpressionsBean.SmallCategoryBean> smallCategoryBeans = new ArrayList<>();

        ExpressionsBean.SmallCategoryBean smallCategoryBean13 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean13.setImgUrl(R.drawable.emoji_13);
        smallCategoryBean13.setImgCode("(emoji_13)");
        smallCategoryBean13.setName("欢迎");

        ExpressionsBean.SmallCategoryBean smallCategoryBean14 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean14.setImgUrl(R.drawable.emoji_14);
        smallCategoryBean14.setImgCode("(emoji_14)");
        smallCategoryBean14.setName("OHHHH!");

        ExpressionsBean.SmallCategoryBean smallCategoryBean15 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean15.setImgUrl(R.drawable.emoji_15);
        smallCategoryBean15.setImgCode("(emoji_15)");
        smallCategoryBean15.setName("害羞");

        ExpressionsBean.SmallCategoryBean smallCategoryBean16 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean16.setImgUrl(R.drawable.emoji_16);
        smallCategoryBean16.setImgCode("(emoji_16)");
        smallCategoryBean16.setName("干杯");

        ExpressionsBean.SmallCategoryBean smallCategoryBean17 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean17.setImgUrl(R.drawable.emoji_17);
        smallCategoryBean17.setImgCode("(emoji_17)");
        smallCategoryBean17.setName("有点优秀");

        ExpressionsBean.SmallCategoryBean smallCategoryBean18 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean18.setImgUrl(R.drawable.emoji_18);
        smallCategoryBean18.setImgCode("(emoji_18)");
        smallCategoryBean18.setName("生日快乐");


        ExpressionsBean.SmallCategoryBean smallCategoryBean19 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean19.setImgUrl(R.drawable.emoji_19);
        smallCategoryBean19.setImgCode("(emoji_19)");
        smallCategoryBean19.setName("666");

        ExpressionsBean.SmallCategoryBean smallCategoryBean20 = new ExpressionsBean.SmallCategoryBean();
        smallCategoryBean20.setImgUrl(R.drawable.emoji_20);
        smallCategoryBean20.setImgCode("(emoji_20)");
        smallCategoryBean20.setName("吃瓜");

        smallCategoryBeans.add(smallCategoryBean13);
        smallCategoryBeans.add(smallCategoryBean14);
        smallCategoryBeans.add(smallCategoryBean15);
        smallCategoryBeans.add(smallCategoryBean16);
        smallCategoryBeans.add(smallCategoryBean17);
        smallCategoryBeans.add(smallCategoryBean18);
        smallCategoryBeans.add(smallCategoryBean19);
        smallCategoryBeans.add(smallCategoryBean20);

        expressions.setSmallCategory(smallCategoryBeans);
        return expressions;
    }

    private void initViews() {
        emojiEditText = findViewById(R.id.emoji_edit_text);
        ivKeyEmoji = findViewById(R.id.iv_key_emoji);
        tvSend = findViewById(R.id.tv_send);
        tabLayout = findViewById(R.id.tab_layout);
        llExpressions = findViewById(R.id.ll_show_expressions);
        rvList = findViewById(R.id.rv_list);
        tabLayout.setSelectedTabIndicator(0);
        // getTabAt returns null when the layout has fewer tabs than the index asked for. These two
        // calls therefore need at least two tabs declared.
        tabLayout.getTabAt(0).setCustomView(createTabIcon(context.getResources().getDrawable(R.drawable.tab_one_item_icon)));
        tabLayout.getTabAt(1).setCustomView(createTabIcon(context.getResources().getDrawable(R.drawable.tab_two_item_icon)));
        // TextUtils.isEmpty treats null and "" alike. If either reply part is missing, the hint
        // becomes a fixed prompt instead of a reply line.
        if (TextUtils.isEmpty(replyContent) || TextUtils.isEmpty(replyName)) {
            SpannableString string = new SpannableString("喜欢就评论");
            emojiEditText.setHint(string);
        } else {
            // Quotes at most ten characters. A 25-character reply becomes its first 10 characters
            // plus "...", while a reply of exactly 10 characters is kept whole.
            if (replyContent.length() > 10) {
                replyContent = replyContent.substring(0, 10) + "...";
            }
            String content = "回复 @" + replyName + " ：" + replyContent;
            SpannableString string = new SpannableString(content);
            emojiEditText.setHint(string);
        }
        // Makes the whole tab cell clickable, not only its icon. The parent of each custom view
        // gets the tab index as its tag plus the shared tabClickListener. Tabs without a custom
        // view are skipped, so they keep the tab layout's own click handling.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) {
                continue;
            }
            View parent = (View) tab.getCustomView().getParent();
            parent.setTag(i);
            parent.setOnClickListener(tabClickListener);
        }
        // The send, edit-click, focus and emoji-icon listeners are each built with this dialog, so
        // they can reach its views through the accessors.
        tvSend.setOnClickListener(new SendClickListener(this));
        emojiEditText.setOnClickListener(new EditClickListener(this));
        emojiEditText.setOnFocusChangeListener(new FocusChangeListener(this));
        // The toggle icon starts as the smile image.
        ivKeyEmoji.setImageResource(R.drawable.ic_smile);
        ivKeyEmoji.setOnClickListener(new EmojiIconClickListener(this));
    }

    // Accessors used by the dialog's listener classes.
    public static EditText getEmojiEditText(CommentDialog dialog) {
        return dialog.emojiEditText;
    }

    public static ImageView getIvKeyEmoji(CommentDialog dialog) {
        return dialog.ivKeyEmoji;
    }

    public static LinearLayoutCompat getLlExpressions(CommentDialog dialog) {
        return dialog.llExpressions;
    }

    public static boolean isEmojiPanelShown(CommentDialog dialog) {
        return dialog.emojiPanelShown;
    }

    /**
     * Builds a new list on each call. It is therefore a different object from the list the grid
     * adapter already holds.
     */
    public static ExpressionsBean getEmojiList(CommentDialog dialog) {
        return dialog.buildEmojiList();
    }

    public static Context getDialogContext(CommentDialog dialog) {
        return dialog.context;
    }

    public static RecyclerView getRvList(CommentDialog dialog) {
        return dialog.rvList;
    }

    public static ExpressionsBean getMoreEmojiList(CommentDialog dialog) {
        return dialog.buildMoreEmojiList();
    }

    /**
     * Returns the value it was given, so a caller can set the state and test it in a single
     * expression.
     */
    public static boolean setEmojiPanelShown(CommentDialog dialog, boolean shown) {
        dialog.emojiPanelShown = shown;
        return shown;
    }

    /**
     * Inflated with a null root, so the layout parameters of item_view's root element are not
     * applied. The tab layout supplies its own when the view becomes a custom view.
     */
    public View createTabIcon(Drawable tabIcon) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view, null);
        ImageView imageView = view.findViewById(R.id.iv);
        imageView.setImageDrawable(tabIcon);
        return view;
    }
}
