/*
 * Binds each shopping-cart entry to a swipeable row showing its image, name, attributes, service
 * date, counts and subtotal. Row buttons do not change the cart themselves. They write an action
 * code into the row's SwipeLayout doId, alongside rec_id, goods_number and age_attrs, and then
 * close the layout, so the hosting Activity, registered as the swipe listener, acts on the close.
 * The checkbox toggles flagCheck on the GOODS_LIST item and pings mHandler. The quantity popup
 * edits age_attrs counts in place and puts them back on cancel.
 */
package com.lordavex.android.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.sweetalert.SweetAlertDialog;
import com.external.sweetalert.SweetAlertDialog.OnSweetClickListener;
import com.external.swipe.SwipeLayout;
import com.external.swipe.adapters.BaseSwipeAdapter;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.AGE_ATTRS;
import com.lordavex.android.model.GOODS_LIST;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseSwipeAdapter {

	public List<GOODS_LIST> list;
	/**
	 * Row position to whether the modify icon has opened that row; fillValues resets the entry to
	 * false on every bind, so open state does not survive a rebind.
	 */
	public Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public Activity mActivity;
	/**使用Handler通知购物车列表刷新*/
	public Handler mHandler;
	
	/**服务日期*/
	public 	int CART_CHANGE_DATE = 5;
	/**修改数量*/
	public 	int CART_CHANGE_MODIFY =4;
	/**删除*/
	public  int CART_CHANGE_REMOVE =3;
	/**无状态*/
	public 	int CART_CHANGE_NOTHING =0;
	
	/**
	 * The list is kept by reference, so getCount and fillValues see whatever the caller has put in
	 * it by the next bind.
	 */
	public ShoppingCartAdapter(Activity mActivity,List<GOODS_LIST> list) {
		this.mActivity = mActivity;
		this.list = list;
	}
	/**
	 * 设置Handler
	 */
	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	/**
	 * Checks containsKey first so a position never bound returns false instead of unboxing a null.
	 */
	public boolean  init(final int position){
		return isSelected.containsKey(position) && isSelected.get(position);
	}
	

	public int getSwipeLayoutResourceId(int position) {
		// The same id for every position; fillValues looks the SwipeLayout up through this method.
		return R.id.swipe;
	}

	public View generateView(int position, ViewGroup parent) {
		return LayoutInflater.from(mActivity).inflate(R.layout.shopping_cart_cell, null);
	}

	public void fillValues(final int position, View v) {
		final SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
		// Removing before adding keeps a recycled row from registering the Activity twice; the
		// cast throws ClassCastException unless the Activity implements SwipeLayout.SwipeListener.
		swipeLayout.removeSwipeListener((SwipeLayout.SwipeListener)mActivity);
		swipeLayout.addSwipeListener((SwipeLayout.SwipeListener)mActivity);
		swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
		swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
		final CheckBox mCheckBox = (CheckBox)v.findViewById(R.id.mCheckBox);
		TextView totel = (TextView)v.findViewById(R.id.shop_car_item_total);
		RelativeLayout layout2 = (RelativeLayout)v.findViewById(R.id.shop_car_item_include_image_text_property);
		final ImageView image = (ImageView)v.findViewById(R.id.shop_car_item_image);
		final TextView text = (TextView)v.findViewById(R.id.shop_car_item_text);
		final TextView property = (TextView)v.findViewById(R.id.shop_car_item_property);
		final Button remove = (Button)v.findViewById(R.id.shop_car_item_remove);
		Button change_date = (Button)v.findViewById(R.id.change_date);
		Button change_number = (Button)v.findViewById(R.id.change_number);
		ImageView modify = (ImageView)v.findViewById(R.id.modify);
		TextView vip_discount=(TextView)v.findViewById(R.id.vip_discount);
        RelativeLayout serviceDateOverLayoutRoot =(RelativeLayout)v.findViewById(R.id.serviceDateOverLayoutRoot);
        RelativeLayout mShopCarItemTotalLayout=(RelativeLayout)v.findViewById(R.id.mShopCarItemTotalLayout);
		final GOODS_LIST goods = list.get(position);
		// Bound rows always start closed, which also guarantees the modify handler finds an entry
		// for this position.
		isSelected.put(position, false);
		// The listener reads these fields off the layout when it closes, so they must match the
		// item now shown in this row.
		swipeLayout.rec_id = goods.rec_id;
		swipeLayout.position = position;
		swipeLayout.goods_number = goods.goods_number;
		// A one-element array lets the anonymous click handlers change the count; parseInt throws
		// NumberFormatException if goods_number is not an integer string.
		final int [] number = {Integer.parseInt(goods.goods_number)};
		swipeLayout.svr_date = goods.svr_date;
		swipeLayout.group_id = goods.group_id;
		imageLoader.displayImage(goods.goods_thumb, image, LordavexApplication.options);
		text.setText(goods.goods_name);
		// Only an exact 1.0 counts as no discount: "1" hides the badge and shows the plain
		// subtotal label, "0.9" shows the badge and the discounted label.
		if(Double.parseDouble(goods.vip_discount)==1.0){
			vip_discount.setVisibility(View.GONE);
			totel.setText("小计："+goods.formated_subtotal);
		}else{
			vip_discount.setVisibility(View.VISIBLE);
			totel.setText("折后小计："+goods.formated_subtotal);
		}
		StringBuilder sbf=new StringBuilder(); 
		// Builds one "name：value" line per attribute, then the service date, then the counts.
		for(int i=0;i<goods.goods_attr.size();i++){
			sbf.append(goods.goods_attr.get(i).name).append("：");
			sbf.append(goods.goods_attr.get(i).value).append("\n");
		}
		sbf.append("服务日期：").append(goods.svr_date).append("\n");
		sbf.append("预订数量：");
		if(goods.age_attrs.size()>0){
			for(int i=0;i<goods.age_attrs.size();i++){
				// Zero counts are skipped: adult 2 and child 0 prints only "成人×2" followed by two
				// tabs.
				if(goods.age_attrs.get(i).number != 0)
				    sbf.append(goods.age_attrs.get(i).attrName+"×"+goods.age_attrs.get(i).number+"\t\t");
			}
		}else{
			sbf.append(goods.goods_number);          
		}
		property.setText(sbf.toString());
		image.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				ProductDetailActivity.startActivity(mActivity, goods.goods_id, "0", "222");
			}
		});
        // An expired item loses its checkbox and total, and flagCheck is forced to false so it
        // cannot stay selected.
        if(StringUtils.equals(goods.expire, "1")){
        	serviceDateOverLayoutRoot.setVisibility(View.VISIBLE);
        	mShopCarItemTotalLayout.setVisibility(View.GONE);
        	
        	mCheckBox.setVisibility(View.INVISIBLE);
        	goods.flagCheck = false;
        }else{
        	serviceDateOverLayoutRoot.setVisibility(View.GONE);
        	mShopCarItemTotalLayout.setVisibility(View.VISIBLE);
        	mCheckBox.setVisibility(View.VISIBLE);
        }
        // Runs after the expiry branch so an expired row always shows unchecked.
        mCheckBox.setChecked(goods.flagCheck);
        mCheckBox.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				if(!goods.flagCheck){
					Logger.i(" goods.flagCheck1"+goods.flagCheck);
					goods.flagCheck=true;
				}else{
					Logger.i(" goods.flagCheck2"+goods.flagCheck);
					goods.flagCheck=false;
				}
				// The message carries only what = 0 and no item data, so the receiver has to
				// re-read flagCheck from the list.
				if (mHandler !=null) {
					Message msg=Message.obtain();
				    msg.what =0;
				   mHandler.sendMessage(msg);
				}
			}
		});
		change_number.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {			
				//修改数量
				final  LayoutInflater inflater = mActivity.getLayoutInflater();
				View layout = inflater.inflate(R.layout.shopping_cart_cell_change_date,(ViewGroup)mActivity.findViewById(R.id.dialog));
				View layout1 = inflater.inflate(R.layout.shopping_cart_cell_change_number,(ViewGroup)mActivity.findViewById(R.id.dialog));
				LinearLayout linearSelectContent=(LinearLayout)layout1.findViewById(R.id.linearSelectContent);
				// Snapshot taken before any row is built; its length is the size of age_attrs when
				// the popup opened, and the cancel loop indexes age_attrs by it.
				final int[] savedCounts = new int[goods.age_attrs.size()];
				for(int i=0;i<goods.age_attrs.size();i++){
					savedCounts[i] = goods.age_attrs.get(i).number;
				}
				final int savedNumber = number[0];
				// The + and − buttons change goods.age_attrs or number[0] directly; the cancel
				// button puts back the counts saved above.
				if(goods.age_attrs.size()>0){
					for(int i=0;i<goods.age_attrs.size();i++){
						View ItemSelect=inflater.inflate(R.layout.age_attributes_item, null);
						TextView mTitle=(TextView)ItemSelect.findViewById(R.id.mTitle);
						ImageView mSum=(ImageView)ItemSelect.findViewById(R.id.mSum);
						final EditText mNum=(EditText)ItemSelect.findViewById(R.id.mNum);
						ImageView mMin=(ImageView)ItemSelect.findViewById(R.id.mMin);
						final AGE_ATTRS ageAttrs =goods.age_attrs.get(i);
						mTitle.setText(ageAttrs.attrName);
						mNum.setText(""+ageAttrs.number);
						mSum.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View paramView) {
								// Plus has no upper bound here; minus stops at 0.
								ageAttrs.number  = ageAttrs.number+1;
								mNum.setText(""+ageAttrs.number);
							}
						});
						mMin.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View paramView) {
								
								
								// Lowers only while the result stays non-negative, so 0 stays 0.
								if(ageAttrs.number-1>=0){
									ageAttrs.number =ageAttrs.number-1;
									mNum.setText(""+ageAttrs.number);
								}
							}
						});
						View viewline = new View(mActivity);
						// A 1-pixel divider is added after each age row.
						viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
						viewline.setBackgroundResource(R.color.color_gray_light);
						linearSelectContent.addView(ItemSelect);
						linearSelectContent.addView(viewline);
					}
				}else{
					View ItemSelect=inflater.inflate(R.layout.age_attributes_item, null);
					TextView mTitle=(TextView)ItemSelect.findViewById(R.id.mTitle);
					ImageView mSum=(ImageView)ItemSelect.findViewById(R.id.mSum);
					final EditText mNum=(EditText)ItemSelect.findViewById(R.id.mNum);
					ImageView mMin=(ImageView)ItemSelect.findViewById(R.id.mMin);
					mTitle.setText("数量");
					mNum.setText(""+number[0]);
					mSum.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View paramView) {
							// Changes the count shared with the confirm handler, which copies it
							// into goods_number.
							number[0]=number[0]+1;
							mNum.setText(""+number[0]);
						}
					});
					mMin.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View paramView) {
							
							
							// Same floor of 0 as the per-age rows.
							if(number[0]-1>=0){
								number[0]=number[0]-1;
								mNum.setText(""+number[0]);
							}
						}
					});
					linearSelectContent.addView(ItemSelect);
				}
				final NumberPicker numberPicker = (NumberPicker) layout.findViewById(R.id.numberPicker);
				View view2 = numberPicker.getChildAt(0);
				// The picker's first child is made non-focusable with no input type, so its value
				// changes only by scrolling.
				if (view2 instanceof EditText) {
					EditText numberPickerChild = (EditText) view2;
					numberPickerChild.setFocusable(false);
					numberPickerChild.setInputType(android.text.InputType.TYPE_NULL);
				}
				numberPicker.setMaxValue(99);
				numberPicker.setMinValue(1);
				numberPicker.setValue(Integer.parseInt(goods.goods_number));
				TextView tvOk = (TextView)layout1.findViewById(R.id.tvOk);
				ImageView ivNo = (ImageView)layout1.findViewById(R.id.ivNo);
				final PopupWindow popupWindowNumber = new PopupWindow(layout1,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				popupWindowNumber.setAnimationStyle(R.style.PopupAnimation);
				// Focusable and outside-touchable, so a tap outside dismisses the popup and fires
				// the onDismiss listener below.
				popupWindowNumber.setFocusable(true);
				popupWindowNumber.setOutsideTouchable(true);
				popupWindowNumber.setBackgroundDrawable(new BitmapDrawable());
				popupWindowNumber.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				// 设置好参数之后再show
				popupWindowNumber.showAtLocation(view, Gravity.BOTTOM|Gravity.RIGHT, 0, 0);
				// 设置背景变暗
				backgroundAlpha(0.4f);
				// 设置PopUpWindow关闭监听器（恢复）
				popupWindowNumber.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						// Reverses the earlier backgroundAlpha(0.4f) on every dismissal, whichever
						// button or touch caused it.
						backgroundAlpha(1f);
					}
				});
				
				//取消
				ivNo.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Puts back the counts and plain number saved when the popup opened,
						// undoing any plus or minus taps.
						for(int i=0;i<savedCounts.length;i++){
							goods.age_attrs.get(i).number = savedCounts[i];
						}
						number[0] = savedNumber;
						swipeLayout.doId = CART_CHANGE_NOTHING;
						swipeLayout.close();
						popupWindowNumber.dismiss();
					}
					});
				//确定
				tvOk.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {

						//检查购物车内容
						boolean createState = false;
						boolean createState1 = false;
						if(goods.age_attrs.size()>0){
							for(int i=0;i<goods.age_attrs.size();i++){
								AGE_ATTRS ageAttrs =goods.age_attrs.get(i);
								if(ageAttrs.attrName.contentEquals("成人")||ageAttrs.attrName.contentEquals("长者")||ageAttrs.attrName.contentEquals("青少年")||ageAttrs.attrName.contentEquals("儿童")||ageAttrs.attrName.contentEquals("婴儿")){
									if(ageAttrs.number > 0)
										createState = true;
								}
								if(ageAttrs.attrName.contentEquals("成人")||ageAttrs.attrName.contentEquals("长者")||ageAttrs.attrName.contentEquals("青少年")){
									if(ageAttrs.number > 0)
										createState1 = true;
								}
							}
						}else{
							if(number[0]>0){
								createState = true;
								createState1 = true;
							}
						}
						if(!createState){
							new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
							.showCancelButton(true)
							.setTitleText("小七提示")
							.setContentText("确定要移除吗？")
							.setConfirmText("确定")
							.setCancelText("取消")
							.setConfirmClickListener(new OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									// Confirming on an all-zero count turns the edit into a
									// removal of the whole entry.
									swipeLayout.doId = CART_CHANGE_REMOVE;
									swipeLayout.close();
									isSelected.put(position, false);
									sweetAlertDialog.dismissWithAnimation();
									swipeLayout.close();
									popupWindowNumber.dismiss();
								}
							})
							.setCancelClickListener(new OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									// Declining removal closes the popup with no action; the
									// edited zero counts remain in age_attrs.
									swipeLayout.doId = CART_CHANGE_NOTHING;
									swipeLayout.close();
									sweetAlertDialog.dismissWithAnimation();
									popupWindowNumber.dismiss();
								}
							})
							.show();
						}else{
							if(createState1){
								// goods_number comes from number[0], which stays at its parsed
								// value when age rows were edited; age_attrs is handed over by
								// reference with the new counts.
								swipeLayout.goods_number=number[0]+"";
									swipeLayout.age_attrs  = goods.age_attrs;
								swipeLayout.doId = CART_CHANGE_MODIFY;
								swipeLayout.close();
								popupWindowNumber.dismiss();
							}else{
								// With no adult, elder or teen counted, nothing is recorded and
								// the popup stays open.
								ToastUtils.show("该游玩项目需监护人陪同");
							}
						}
					}
				});
			}
		});
		
		change_date.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {

				// Only sets the code; choosing a new date is left to the swipe listener.
				swipeLayout.doId = CART_CHANGE_DATE;
				swipeLayout.close();
				
			}
		});
		remove.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
				.showCancelButton(true)
				.setTitleText("小七提示")
				.setContentText("确定要移除吗？")
				.setConfirmText("确定")
				.setCancelText("取消")
				.setConfirmClickListener(new OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						// Same removal path as a zero-count confirm, without a popup to dismiss.
						swipeLayout.doId = CART_CHANGE_REMOVE;
						swipeLayout.close();
						isSelected.put(position, false);
						sweetAlertDialog.dismissWithAnimation();
					}
				})
				.setCancelClickListener(new OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						swipeLayout.doId = CART_CHANGE_NOTHING;
						swipeLayout.close();
						sweetAlertDialog.dismissWithAnimation();
					}
				})
				.show();
			}
		});
		modify.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				// Toggles: the first tap opens the row, the second closes it with no action. The
				// entry exists because fillValues put it.
				if(!isSelected.get(position)){
					isSelected.put(position, true);
					swipeLayout.open();
				}
				else{					
					isSelected.put(position, false);
					swipeLayout.doId = CART_CHANGE_NOTHING;
					swipeLayout.close();
				}
			}
		});
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids change whenever the list order changes.
		return position;
	}


	/**
	 * Any value other than exactly 1f adds FLAG_DIM_BEHIND; 1f clears it, and alpha is written
	 * either way.
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		if (bgAlpha == 1f) {
			mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		mActivity.getWindow().setAttributes(lp);
	}
}
