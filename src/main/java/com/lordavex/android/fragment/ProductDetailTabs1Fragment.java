/*
 * Shows a vertical list of entries for one product, fetched from the goods/service_introduce
 * endpoint each time the view is created. onCreateView inflates the layout and binds pdtRe01
 * through ButterKnife, setView attaches an adapter over the empty data list, and setData posts the
 * request. The success callback parses the JSON with Gson, walks down to the detail list and hands
 * it to the adapter. The network callback and the view share the data and adapter fields, so the
 * adapter must exist before the reply arrives.
 */
package com.lordavex.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.ProductDetailTabs1Adapter;
import com.lordavex.android.bean.ProductDetailTabsBeanzz;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.childfragment.ProductDetailTabs1;
import com.lordavex.android.modelfetch.GoodDetailModelFetch;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductDetailTabs1Fragment extends Fragment {
	private View mainView;
	private GoodDetailModelFetch goodDetailModelFetch;
	private ProductDetailTabs1Adapter productDetailTabs1Adapter;
	private ProductDetailTabs1.OnMessageResponseListener onMessageResponseListener;
	private ProductDetailTabsBeanzz productDetailTabsBean;
	@Bind(R.id.pdt_re_01)
	RecyclerView pdtRe01;
	/**
	 * Starts empty so the adapter can be built before any reply; onResponse later replaces this
	 * reference with the parsed list.
	 */
	private List<ProductDetailTabsBeanzz.DataBean.FysmDtoBean.DetailValueBean> data = new ArrayList<>();
	private String goodId, type;

	public ProductDetailTabs1Fragment() {
	}

	/**
	 * This constructor takes arguments, so the ValidFragment lint check is suppressed; the
	 * framework recreates fragments through the no-argument constructor, which leaves goodId and
	 * type null.
	 */
	@SuppressLint("ValidFragment")
    public ProductDetailTabs1Fragment(String goodId, String type) {
		this.goodId = goodId;
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.fragment_product_detail_1,container,false);
		ButterKnife.bind(this, mainView);
		// Stops the list from dispatching nested scroll events to a scrolling parent.
		pdtRe01.setNestedScrollingEnabled(false);
		// setView must run before setData, because the response callback calls setNewData on the
		// adapter that setView creates.
		setView();
		setData();
		return mainView;
	}

	private void setView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		pdtRe01.setLayoutManager(linearLayoutManager);
		productDetailTabs1Adapter = new ProductDetailTabs1Adapter(R.layout.adapter_produc_datail_tabs_01,data);
		pdtRe01.setAdapter(productDetailTabs1Adapter);
	}
	private void setData(){
		// goodId is spliced into the JSON text as-is, so for goodId "237" the parameter ends with
		// "goods_id":237} followed by a space.
		OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "goods/service_introduce")
				.addParams("json", "{\"session\":{\"sid\":\"YOUR_SESSION_ID\",\"uid\":\"66\"},\"goods_id\":"+goodId+"} ")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// The reply can arrive after the fragment is detached, when getContext
						// returns null, so the Toast is only shown while a context exists.
						if (getContext() != null) {
							Toast.makeText(getContext(), "暂无网络", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onResponse(String response, int id) {
						Gson mgson = new Gson();
						productDetailTabsBean = mgson.fromJson(response, ProductDetailTabsBeanzz.class);
						// Takes the list from getData().getFysmDto().getDetail_value(); the
						// adapter is then switched to this new list instead of the one it was
						// built with.
						data = productDetailTabsBean.getData().getFysmDto().getDetail_value();
						productDetailTabs1Adapter.setNewData(data);
					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Calls the generated ViewBinder's unbind, which sets pdtRe01 back to null.
		ButterKnife.unbind(this);
	}
}
