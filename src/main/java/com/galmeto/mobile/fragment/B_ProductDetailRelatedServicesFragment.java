/*
 * Lists goods related to the current product, using GoodsListModelFetch and
 * B_ProductDetailRelatedServicesFragmentAdapter. onCreate creates the model, registers this
 * fragment as the listener and requests related goods for the activity's goodId. The
 * GOODS_SERVICE_RELEVANT reply sets hasNetData and calls setContent; onCreateView calls setContent
 * again if the data came first. An empty relatedgoodsList shows the empty-result page instead of
 * the list.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.adapter.B_ProductDetailRelatedServicesFragmentAdapter;
import com.galmeto.mobile.model.FILTER;
import com.galmeto.mobile.modelfetch.GoodsListModelFetch;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class B_ProductDetailRelatedServicesFragment extends Fragment implements BusinessResponse, XListView.IXListViewListener{
	
	private View view ;
	private XListView listView;
	private GoodsListModelFetch goodsListModelFetch;
	private ViewPager pager;
	private View null_result_pager;
	public B_ProductDetailActivity context;
	private B_ProductDetailRelatedServicesFragmentAdapter adapter;
	private boolean hasNetData = false;
	private FILTER filter = new FILTER();
	
	public B_ProductDetailRelatedServicesFragment() {
	}
	
	public B_ProductDetailRelatedServicesFragment(ViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	public void init(){
		goodsListModelFetch = new GoodsListModelFetch(getActivity());
		goodsListModelFetch.addResponseListener(this);
		// context must be set before fetchData, which reads context.goodId.
		context = (B_ProductDetailActivity) getActivity();
		fetchData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.b_product_detail_related_services_fragment, null);
		listView = (XListView) view.findViewById(R.id.goods_listview);
		null_result_pager = view.findViewById(R.id.null_result_pager);
		// Pulling is switched off, so the list shows only the related goods from the one request.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setRefreshTime();
		listView.setXListViewListener(this,1);
		if(hasNetData){
			setContent();
		}
		return view;
	}
	
	public void setContent(){
		listView.stopRefresh();
		// Zero related goods hides the list and shows null_result_pager; any other count does the
		// reverse.
		if (goodsListModelFetch.relatedgoodsList.size() == 0) {
			listView.setVisibility(View.GONE);
			null_result_pager.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			null_result_pager.setVisibility(View.GONE);
			// The first call creates the adapter over relatedgoodsList. Later calls reattach it
			// and swap in the model's current list.
			if (adapter==null) {
				adapter = new B_ProductDetailRelatedServicesFragmentAdapter(getActivity(), goodsListModelFetch.relatedgoodsList);
				listView.setAdapter(adapter);
			}else {
				listView.setAdapter(adapter);
				adapter.dataList = goodsListModelFetch.relatedgoodsList;
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	//初始化查询商品
	public void fetchData(){
		// The single-argument request is used only when page 4 is current. Otherwise, including a
		// null pager, the two-argument form with 1 is used.
		if (pager != null && pager.getCurrentItem()==4) {
			goodsListModelFetch.fetchRelatedGoods(context.goodId);
		}else{
			goodsListModelFetch.fetchRelatedGoods(context.goodId,1);
		}	
	}
	
	//接受消息
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if(url.endsWith(ProtocolConst.GOODS_SERVICE_RELEVANT)){
			hasNetData = true;
			setContent();
		}
	}

	@Override
	public void onRefresh(int id) {
		// Both callbacks query with the default FILTER created along with the fragment, not with
		// goodId.
		goodsListModelFetch.fetchPreSearch(filter,1);
	}
	
	@Override
	public void onLoadMore(int id) {
		goodsListModelFetch.fetchPreSearchMore(filter);
	}

}
