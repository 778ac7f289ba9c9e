/*
 * Shows the detail values of the second product-detail tab, using the BaseQuickAdapter base class.
 * Each DetailValueBean becomes one row with its title and value text.
 */
package com.lordavex.android.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.bean.ProductDetailTabs2Bean;

import java.util.List;

/**
 * 产品详情 Tabs --->2
 */
public class ProductdetailTabs2Adapter extends BaseQuickAdapter<ProductDetailTabs2Bean.DataBean.DetailValueBean,BaseViewHolder>{
	 
	/**
	 * The layoutResId argument is not used here; this constructor always passes
	 * adapter_product_tab_2 to the base class.
	 */
	public ProductdetailTabs2Adapter(int layoutResId,	@Nullable List<ProductDetailTabs2Bean.DataBean.DetailValueBean> data) {
		super(R.layout.adapter_product_tab_2,data);
	}

	public ProductdetailTabs2Adapter(@Nullable List<ProductDetailTabs2Bean.DataBean.DetailValueBean> data) {
		super(data);
	}

	public ProductdetailTabs2Adapter(int layoutResId) {
		super(layoutResId);
		
	}

	@Override
	protected void convert(BaseViewHolder helper, ProductDetailTabs2Bean.DataBean.DetailValueBean item) {

		// The title and value are set on every bind, so a recycled row shows only the current
		// item.
		helper.setText(R.id.ada_p_t_ti_title,item.getTi_title());
		helper.setText(R.id.ada_p_t_ti_value,item.getValue());

	}
}
