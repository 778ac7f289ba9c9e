/*
 * Shows the detail values of one product-detail tab, using the BaseQuickAdapter base class. Each
 * DetailValueBean fills one row, with its title and its value in two text views.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.ProductDetailTabsBeanzz;

import java.util.List;

/**
 * 产品详情 tabs -->1
 */
public class ProductDetailTabs1Adapter extends BaseQuickAdapter<ProductDetailTabsBeanzz.DataBean.FysmDtoBean.DetailValueBean,BaseViewHolder> {
       
	/**
	 * The layoutResId argument is not used here; this constructor always passes
	 * adapter_produc_datail_tabs_01 to the base class.
	 */
	public ProductDetailTabs1Adapter(int layoutResId,@Nullable List<ProductDetailTabsBeanzz.DataBean.FysmDtoBean.DetailValueBean> data) {
		super(R.layout.adapter_produc_datail_tabs_01,data);
	}

	/**
	 * Passes only the data, so the base class decides which layout to use.
	 */
	public ProductDetailTabs1Adapter(@Nullable List<ProductDetailTabsBeanzz.DataBean.FysmDtoBean.DetailValueBean> data) {
		super(data);
	}

	public ProductDetailTabs1Adapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, ProductDetailTabsBeanzz.DataBean.FysmDtoBean.DetailValueBean item) {

		// The title and value are written on every bind, so a recycled row shows only the current
		// item.
		helper.setText(R.id.ada_produc_text_01,item.getTi_title());
		helper.setText(R.id.ada_produc_text_02,item.getValue());

	}
}
