/*
 * Binds each emoji entry of the comment dialog's grid to an item_expression cell. The cell's
 * iv_expression image is set from the entry's getImgUrl, which is used here as a drawable resource
 * id, not as a web address.
 */
package yedemo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.platform.htxclient.R;
import com.platform.htxclient.bean.ExpressionsBean;

/**
 * One emoji image per cell of the comment box's emoji grid.
 */
public class ExpressionAdapter extends BaseQuickAdapter<ExpressionsBean.SmallCategoryBean, BaseViewHolder> {

    public ExpressionAdapter() {
        super(R.layout.item_expression);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpressionsBean.SmallCategoryBean item) {
        holder.setImageResource(R.id.iv_expression, item.getImgUrl());
    }
}
