/*
 * Shows a product's try-out content: an optional card with an image and text, an optional title
 * for a list of detail images, and the images themselves in an XListView through
 * B_ProductDetailLooKFirstFragmentAdapter. onCreate requests the data through GoodDetailModelFetch
 * for the activity's goodId. A reply whose status succeed is 1 sets hasNetData and fills the list
 * at once if the view exists; otherwise onCreateView fills it. When neither the card nor any image
 * is present, an empty-result page replaces the list.
 */
package com.galmeto.mobile.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.Interface.BusinessResponse;
import com.galmeto.mobile.Const.ProtocolConst;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.adapter.B_ProductDetailLooKFirstFragmentAdapter;
import com.galmeto.mobile.model.GOODS_TAKE_LOOK_DETAIL_IMG_GOODS;
import com.galmeto.mobile.model.GOODS_TAKE_LOOK_EXP_DETIAL;
import com.galmeto.mobile.model.STATUS;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class B_ProductDetailLooKFirstFragment extends Fragment implements BusinessResponse{
	private ViewPager pager;
	private GoodDetailModelFetch goodsModel;
	private XListView imgListView;
	//动态填充内容
	private B_ProductDetailLooKFirstFragmentAdapter looKFirstFragmentAdapter;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Set only by a successful take-a-look reply, so that onCreateView can build content that
	 * arrived before the view did.
	 */
	private boolean hasNetData = false;
	private B_ProductDetailActivity activity;
	private View view;
	private View null_result;
	
	public B_ProductDetailLooKFirstFragment() {
	}
	
	public B_ProductDetailLooKFirstFragment(ViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}
	
	public void init(){
		activity = (B_ProductDetailActivity) getActivity();
		goodsModel = new GoodDetailModelFetch(activity);
		goodsModel.addResponseListener(this);
		// The single-argument request is used only when page 2 is current. Otherwise, including a
		// null pager from the no-argument constructor, the two-argument form with 1 is used.
		if (pager != null && pager.getCurrentItem()==2) {
			goodsModel.fetchTackeALook(activity.goodId);
		}else{
			goodsModel.fetchTackeALook(activity.goodId,1);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = LayoutInflater.from(activity).inflate(R.layout.b_product_detail_fee_fragment, null);
		null_result = view.findViewById(R.id.null_result_pager);
		imgListView = (XListView)view.findViewById(R.id.image_listview);
		// Both pull gestures are turned off; the list only displays what the response delivers.
		imgListView.setPullLoadEnable(false);
		imgListView.setPullRefreshEnable(false);
		if (hasNetData) {
			setViewContent();
		}
		return view;
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if(url.endsWith(ProtocolConst.GOODS_TAKE_LOOK)){//体验介绍
			STATUS status2 = STATUS.fromJson(jo.optJSONObject("status"));
			// Any other succeed value leaves hasNetData false and the view untouched.
			if(status2.succeed==1){
				hasNetData = true;
				if (imgListView != null) {
					setViewContent();
				}
			}
		}
	}
	
	private void setViewContent(){
		boolean isHasRightData = false;
		// All header views go into this vertical container, so they can be added to the list as
		// one header.
		LinearLayout wrapHead = new LinearLayout(activity);
		wrapHead.setOrientation(LinearLayout.VERTICAL);
		GOODS_TAKE_LOOK_EXP_DETIAL exp_detail = goodsModel.goodsTakeALook.exp_detail;
		// The card needs a non-null, non-empty image URL; a card with only a title or text is not
		// shown.
		if(exp_detail!=null&&exp_detail.image!=null&&!exp_detail.image.equals("")){
			isHasRightData = true;
			//title
			View z_view_title1 = LayoutInflater.from(activity).inflate(R.layout.z_view_title, null);
			//card
			View z_view_card1 = LayoutInflater.from(activity).inflate(R.layout.z_view_card, null);
			ImageView card_image = (ImageView)z_view_card1.findViewById(R.id.card_image);
			TextView card_content = (TextView)z_view_card1.findViewById(R.id.card_content);
			imageLoader.displayImage(exp_detail.image, card_image, LordavexApp.options);
			card_content.setText(exp_detail.detail_value);
			TextView z_view_title1_text = (TextView)z_view_title1.findViewById(R.id.view_title);
			z_view_title1_text.setText(exp_detail.title);
			wrapHead.addView(z_view_title1);
			wrapHead.addView(z_view_card1);
		}
		ArrayList<GOODS_TAKE_LOOK_DETAIL_IMG_GOODS> goodsDetailImgList = goodsModel.goodsTakeALook.detail_img.goodsDetailImgList;
		// The list title is added only when there is at least one image. With a card but no
		// images, the adapter is still built from this list.
		if(goodsDetailImgList!=null&&goodsDetailImgList.size()>0){//商品体验详情图片
			isHasRightData = true;
			//title
			View z_view_title2 = LayoutInflater.from(activity).inflate(R.layout.z_view_title, null);
			TextView z_view_title2_text = (TextView)z_view_title2.findViewById(R.id.view_title);
			z_view_title2_text.setText(goodsModel.goodsTakeALook.detail_img.title);
			wrapHead.addView(z_view_title2);
		}
		// The card alone also puts the header in the list.
		if(isHasRightData){
			imgListView.addHeaderView(wrapHead);
			//listview
			if (looKFirstFragmentAdapter==null) {
				looKFirstFragmentAdapter = new B_ProductDetailLooKFirstFragmentAdapter(activity, goodsDetailImgList);
			}else {
				looKFirstFragmentAdapter.dataList = goodsDetailImgList;
				looKFirstFragmentAdapter.notifyDataSetChanged();
			}
			imgListView.setAdapter(looKFirstFragmentAdapter);
		}
		//如果第一个card没有数据，并且商品体验详情图片也没有数据，界面显示空页面提示
		if(!isHasRightData){
			null_result.setVisibility(View.VISIBLE);
			imgListView.setVisibility(View.GONE);
		}
	}

}
