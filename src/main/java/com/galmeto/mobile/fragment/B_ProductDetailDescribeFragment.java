/*
 * Shows a product's explanation sections as a vertical stack of inflated views: one title per
 * section, then a row for each detail value. onCreate asks GoodDetailModelFetch for the
 * explanation of the host activity's goodId and registers this fragment as the listener. The reply
 * only sets netflag and posts a message to the handler. Whichever comes last, the view or the
 * reply, does the build: onCreateView checks netflag, and the handler checks that
 * detail_brief_layout exists.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.model.DETAIL_VALUE;
import com.galmeto.mobile.model.GOODS_DETAIL_EXPLAIN;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.lordavex.android.R;

import org.json.JSONException;
import org.json.JSONObject;

public class B_ProductDetailDescribeFragment extends Fragment implements BusinessResponse {
	
	private View view;
	private ViewPager pager;
	private LinearLayout detail_brief_layout;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private GoodDetailModelFetch goodsModel;
	private B_ProductDetailActivity activity;
	
	public B_ProductDetailDescribeFragment() {
	}
	
	public B_ProductDetailDescribeFragment(ViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void init(){
		activity = (B_ProductDetailActivity)getActivity();
		goodsModel = new GoodDetailModelFetch(activity);
		goodsModel.addResponseListener(this);
		// The single-argument request is used only when the pager already shows page 1. A null
		// pager, as left by the no-argument constructor, or any other page takes the two-argument
		// form with 1.
		if(pager != null && pager.getCurrentItem()==1){
			goodsModel.goodsDetailExplain(activity.goodId);
		}else{
			goodsModel.goodsDetailExplain(activity.goodId,1);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(LordavexApp.getContext_2()).inflate(R.layout.b_product_detail_describe_fragment, null);
		detail_brief_layout = (LinearLayout)view.findViewById(R.id.detail_brief_layout);
		if(netflag==1){
			refreshView();
		}
		return view;
	}

	private int netflag = 0;
	/**
	 * Created when the fragment is constructed, so it runs on that thread's looper. Message 1 is
	 * ignored while detail_brief_layout is still null; onCreateView then does the build from
	 * netflag instead.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1 && detail_brief_layout != null){
				refreshView(); 
			}
		}
	};
	
	private void refreshView(){
		for (int i = 0; i < goodsModel.goods_detail_explain.size(); i++) {
			GOODS_DETAIL_EXPLAIN goods_detail_explain = goodsModel.goods_detail_explain.get(i);
			//Z_view_title模块
			View view_title = LayoutInflater.from(LordavexApp.getContext_2()).inflate(R.layout.z_view_title, null);
			TextView view_MainTitle = (TextView)view_title.findViewById(R.id.view_title);
			view_MainTitle.setText(goods_detail_explain.title);
			detail_brief_layout.addView(view_title);
			// Counts detail values that have neither an image URL nor text; those values get no
			// row.
			int nullNumber = 0;
			for (int j = 0; j < goods_detail_explain.detail_value.size(); j++) {
				DETAIL_VALUE detail_value =  goods_detail_explain.detail_value.get(j);
				//Z_view_context模块
				View view_context = LayoutInflater.from(LordavexApp.getContext_2()).inflate(R.layout.z_view_context, null);
				TextView view_SubTitle = (TextView)view_context.findViewById(R.id.text_title);
				TextView view_SubContent = (TextView)view_context.findViewById(R.id.text_context);
				// A non-empty image URL wins: the row shows only the subtitle, followed by a
				// full-width image cell.
				if(detail_value.image_value.isEmpty()){
					if(detail_value.value.isEmpty()){
						nullNumber++;
					}else{
						view_SubTitle.setText(detail_value.ti_title);
						view_SubContent.setText(detail_value.value);
						detail_brief_layout.addView(view_context);
					}
				}else{
					view_SubTitle.setText(detail_value.ti_title);
					detail_brief_layout.addView(view_context);
					View imageLayoutView = LayoutInflater.from(LordavexApp.getContext_2()).inflate(R.layout.z_view_image_cell, null);
					ImageView imageView = (ImageView)imageLayoutView.findViewById(R.id.imageView);
					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					
					layoutParams.width =  getDisplayMetricsWidth();
					// Keeps an 848:326 aspect ratio; for a width of 1080, 1080 / 848 * 326 is
					// about 415.19, which is truncated to 415.
					layoutParams.height = (int) (1.0 * layoutParams.width/848*326);
					imageView.setLayoutParams(layoutParams);
					imageLoader.displayImage(detail_value.image_value,imageView,LordavexApp.options);
					detail_brief_layout.addView(imageLayoutView);
				}
				// This is true only after the last value, and only when every value was empty; the
				// section title is then removed again. A section with no detail values keeps its
				// title.
				if(nullNumber==goods_detail_explain.detail_value.size()){
					detail_brief_layout.removeView(view_title);
				}
			}
		}
	}
	
	//获取设备的宽
	public int getDisplayMetricsWidth(){
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// Returns the shorter screen side, so a 1080 x 1920 display gives 1080 in either
		// orientation.
		return Math.min(width, height);
	}
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// jo and status are not read here; refreshView takes its data from
		// goodsModel.goods_detail_explain.
		if (url.endsWith(ProtocolConst.GOODS_DETAIL_EXPLAIN)) {
			netflag = 1;
			Message msg = Message.obtain();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

}
