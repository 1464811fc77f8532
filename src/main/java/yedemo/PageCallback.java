package yedemo;

/**
 * The page hooks that BaseActivity runs, in this order, after each setContentView.
 */
public interface PageCallback {
    void initParams();

    void initView();

    void initListener();

    void initData();

    void bindData();
}
