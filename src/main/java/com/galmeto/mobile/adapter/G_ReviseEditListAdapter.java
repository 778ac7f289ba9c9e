/*
 * Binds each GOOD_SERVICE item into a swipeable revision row that shows its name, spec, service
 * date, quantity, subtotal and image, and marks changed fields in red. A row is editable when its
 * svr_time is at or after the configured server_time and its opt_status is not "1". Editable rows
 * get a revise button that opens the swipe layout and exposes the date, spec and info buttons.
 * Open or closed state per position lives in the static isSelected map, which is shared by every
 * instance. Opening a row seeds GoodDetailDraft and posts CLICK_ON to parentHandler, and closing
 * the last open row sends CLICK_OFF. The owner must set parentHandler and goodDetailModelFetch
 * before the user taps rows.
 */
package com.galmeto.mobile.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.external.swipe.SwipeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.FlightInfoActivity;
import com.galmeto.mobile.activity.HotelInfoActivity;
import com.galmeto.mobile.activity.PassportInfoActivity;
import com.galmeto.mobile.model.GOOD_SERVICE;
import com.galmeto.mobile.modelfetch.ConfigModelFetch;
import com.galmeto.mobile.modelfetch.GoodDetailDraft;
import com.galmeto.mobile.modelfetch.GoodDetailModelFetch;
import com.galmeto.mobile.tool.CalendarPopupWindows;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class G_ReviseEditListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	public List<GOOD_SERVICE> list;
	/**
	 * Static, so every adapter instance and every later screen sees the same map. Keys are list
	 * positions, and a value is true while that row's swipe layout is open. getView writes false
	 * for a position each time it binds it.
	 */
	public static Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	/**
	 * Collects each distinct holder that getView has bound. Because views are recycled, it holds
	 * one entry per inflated row, not one per list item.
	 */
	public List<ViewHolder> viewHolder_list = new ArrayList<ViewHolder>();
	
	/**
	 * Receives the message codes below. Listeners call it without a null check, so it must be
	 * assigned before any row is swiped or tapped.
	 */
	public Handler parentHandler;
	/**
	 * These are msg.what values for parentHandler. CLICK_ON carries arg1 = position and is sent on
	 * open. CLICK_OFF is sent once no row stays open. CHANGE_DATE carries obj = the tapped button
	 * and arg1 = position.
	 */
	public static int CLICK_OFF = 4;
	public static int CLICK_ON = 3;
	public static int CHANGE_DATE = 2;
	public static int INDEX = 1;

	private CalendarPopupWindows calendar;

	private SharedPreferences.Editor editor;
	private SharedPreferences shared;
	private int i;

	private String tag = "G_ReviseEditListAdapter";

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Holds the labels of the most recently built info dialog. The dialog's item listener reads it
	 * back to map the tapped index to an activity.
	 */
	private String[] alertDialogItem;

	/**
	 * Must be set by the owner, because the spec button calls fetchGoodDetail on it.
	 */
	public GoodDetailModelFetch goodDetailModelFetch;

	public G_ReviseEditListAdapter(Context context, List<GOOD_SERVICE> list) {

		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Reads a position's open flag and treats a missing key as false. This lets the scan in
	 * onClose run over positions that were never bound.
	 */
	private boolean init(int index) {
		if (isSelected.containsKey(index)) {
			return isSelected.get(index);
		}

		return false;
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
		return position;
	}

	/**
	 * All positions share one view type, so a recycled convertView may come back for any
	 * position. holder.position is refreshed on every bind.
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Both branches give a single view type, which matches getItemViewType returning 0 for
		// every position.
		if (list != null) {
			return 1;
		} else
			return 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		context.getResources();
		final ViewHolder holder;
		// Inflates and looks up child views only for a fresh row. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.g_revise_edit_list_cell,
					null);
			holder.project_name = (TextView) convertView
					.findViewById(R.id.project_name);
			holder.price_type = (TextView) convertView
					.findViewById(R.id.price_type);
			holder.service_date = (TextView) convertView
					.findViewById(R.id.service_date);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.subtotal = (TextView) convertView.findViewById(R.id.subtotal);
			holder.change_money = (TextView) convertView
					.findViewById(R.id.change_money);
			holder.revise_btn = (ImageView) convertView
					.findViewById(R.id.revise_btn);
			holder.revise_detail_item_image = (ImageView) convertView
					.findViewById(R.id.revise_detail_item_image);
			holder.changed_info = (Button) convertView
					.findViewById(R.id.changed_info);
			holder.changed_date = (Button) convertView
					.findViewById(R.id.changed_date);
			holder.changed_context = (Button) convertView
					.findViewById(R.id.changed_context);
			holder.view = (LinearLayout) convertView
					.findViewById(R.id.revise_detail_item_view);
			holder.view1 = (LinearLayout) convertView
					.findViewById(R.id.revise_detail_item_view1);
			holder.view2 = (LinearLayout) convertView
					.findViewById(R.id.revise_detail_item_view2);

			holder.swipeLayout = (SwipeLayout) convertView
					.findViewById(R.id.swipe);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Must be refreshed before the listeners run, because the once-registered swipe listener
		// reads holder1.position. Without it, open and close state would be written under the
		// position the view first showed.
		holder.position = position;
		holder.swipeLayout.setTag(position);

		// Every bind marks the row closed. A row scrolled back into view therefore loses any
		// earlier open flag, even though its SwipeLayout may still be drawn open.
		isSelected.put(position, false);

		final GOOD_SERVICE goods = list.get(position);

		holder.project_name.setText(goods.goods_name);

		/**服务商品规格项目显示***/
		if (goods.goods_attr.length() > 2) {
			// Reached only when goods_attr is longer than two characters. Shorter strings leave
			// the spec view INVISIBLE, so the row layout keeps its space.
			holder.price_type.setVisibility(View.VISIBLE);
			String total_g = goods.goods_attr
					.substring(0, goods.goods_attr.length());
			holder.price_type.setText(total_g);
		} else {
			holder.price_type.setVisibility(View.INVISIBLE);
		}

		/***修改的服务商品数量标识颜色*/
		if (goods.number_change) {
			// 0xffff0000 is opaque red for a changed field, and 0xff747474 is opaque grey. Both
			// colours are set in every bind, so a recycled row cannot keep the red from an earlier
			// item.
			holder.number.setTextColor(0xffff0000);
		} else {
			holder.number.setTextColor(0xff747474);
		}

		/***修改的服务商品规格标识颜色**/
		if (goods.spec_change) {
			holder.price_type.setTextColor(0xffff0000);
		} else {
			holder.price_type.setTextColor(0xff747474);
		}
		
		/***修改的服务商品日期标版颜色**/
		if(goods.svrdate_change){
			holder.service_date.setTextColor(0xffff0000);
		} else{
			holder.service_date.setTextColor(0xff747474);
		}

		holder.service_date.setText(goods.svr_date);
		holder.number.setText(goods.goods_number);
		holder.subtotal.setText(goods.subtotal);

		imageLoader.displayImage(goods.img,
				holder.revise_detail_item_image, LordavexApp.options);

		// svr_time is parsed here and again in the condition below, so a non-integer value throws
		// NumberFormatException during binding.
		LogUtil.e(tag,
				"Integer.parseInt(goods.svr_time) = "
						+ Integer.parseInt(goods.svr_time));
		LogUtil.e(tag, " ConfigModelFetch.getInstance() = "
				+ ConfigModelFetch.getInstance());
		LogUtil.e(
				tag,
				" ConfigModelFetch.getInstance().config = "
						+ ConfigModelFetch.getInstance().config);
		LogUtil.e(tag,
				"ConfigModelFetch.getInstance().config.server_time = "
						+ ConfigModelFetch.getInstance().config.server_time);

		// Example: svr_time "1600" with server_time 1500 and opt_status "0" gives an editable row.
		// With svr_time "1400", or with opt_status "1", the row falls to the disabled branch.
		if (Integer.parseInt(goods.svr_time) >= ConfigModelFetch
				.getInstance().config.server_time && !goods.opt_status.equals("1")) {

			holder.revise_btn.setEnabled(true);
			holder.revise_btn.setImageResource(R.drawable.bottom_modify);

			// A final alias so the anonymous listeners can reach the holder. They read its current
			// fields, not the values at creation.
			final ViewHolder holder1 = holder;
			holder.revise_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Toggle on the tap. A closed row is opened, and onOpen then records true. An
					// open row is closed and its flag cleared at once. This assumes getView has
					// already put an entry for the position.
					if (!isSelected.get(position)) {
						holder1.swipeLayout.open();
					} else {
						holder1.swipeLayout.close();
						isSelected.put(position, false);
					}
				}
			});

			holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
			holder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
			// Holders are recycled, so the listener is added only once per holder. Adding it on
			// every bind would stack listeners and fire duplicate messages.
			if (!holder.swipeListenerAdded)
			holder.swipeLayout
					.addSwipeListener(new SwipeLayout.SwipeListener() {

						@Override
						public void onClose(SwipeLayout layout) {
							// The button is disabled on non-editable rows, so a drag on such a row
							// changes no state and sends no message.
							if (!holder1.revise_btn.isEnabled()) return;

							G_ReviseEditListAdapter.isSelected.put((Integer) holder1.position, false);

							// Sets is to true if any position from 0 to size - 1 is still open.
							// Example: rows 0 and 2 open, closing row 2 leaves row 0 true, so no
							// CLICK_OFF is sent.
							boolean is = false;
							for (int i = 0; i < list.size(); i++) {
								if (init(i)) {
									is = true;
									break;
								} else {
									is = false;
								}
							}

							if (!is) {
								Message msg = new Message();
								msg.what = CLICK_OFF;
								// handleMessage is called directly, so the parent handles
								// CLICK_OFF at once on the current thread. In contrast, onOpen
								// queues its message with sendMessage.
								parentHandler.handleMessage(msg);
							}

						}

						@Override
						public void onUpdate(SwipeLayout layout, int leftOffset,
								int topOffset) {
						}

						@Override
						public void onOpen(SwipeLayout layout) {
							if (!holder1.revise_btn.isEnabled()) return;

							Message msg = new Message();
							msg.what = CLICK_ON;

							// The flag is set before the message is queued, so the parent sees
							// this row as open when it handles CLICK_ON.
							G_ReviseEditListAdapter.isSelected.put((Integer) holder1.position, true);

							msg.arg1 = holder1.position;

							// Resets the shared draft and seeds it with this row's quantity. A
							// non-integer goods_number throws here.
							GoodDetailDraft.getInstance().clear();
							GoodDetailDraft.getInstance().goodQuantity = Integer.parseInt(list.get(holder1.position).goods_number);

							parentHandler.sendMessage(msg);
							LogUtil.e(tag, "holder.position = " + holder1.position);
						}

						@Override
						public void onHandRelease(SwipeLayout layout, float xvel,
								float yvel) {
							LogUtil.i("SwipeListener",
									"onHandRelease()");
						}

						@Override
						public void onStartClose(SwipeLayout layout) {
							LogUtil.i("SwipeListener",
									"onStartClose()");
						}

						@Override
						public void onStartOpen(SwipeLayout layout) {
							LogUtil.i("SwipeListener", "onStartOpen()");
						}
					});
			holder.swipeListenerAdded = true;

			holder.changed_date.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Takes a pooled Message. arg1 is the captured bind position, and obj is the
					// tapped button.
					Message msg = Message.obtain();
					msg.obj = v;
					msg.arg1 = (Integer) position;
					msg.what = CHANGE_DATE;
					parentHandler.sendMessage(msg);
				}
			});

			// The spec button is only offered when the item has attribute text.
			if (goods.goods_attr.isEmpty()) {
				holder.changed_context.setVisibility(View.GONE);
			} else {
				holder.changed_context.setVisibility(View.VISIBLE);
				holder.changed_context.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Flags the item and stores its position and quantity in the draft before
						// starting the detail fetch. Both goods_number and goods_id must parse as
						// integers.
						goods.click_context = true;
						
						GoodDetailDraft.getInstance().index = position;
						GoodDetailDraft.getInstance().goodQuantity = Integer.parseInt(goods.goods_number);
						goodDetailModelFetch.fetchGoodDetail(Integer.parseInt(goods.goods_id));
					}
				});
			}

			// The info button is hidden when the item has no hotel, flight or passport entries.
			if (goods.hotel_info_list.isEmpty()
					&& goods.flight_info_list.isEmpty()
					&& goods.passport_info_list.isEmpty()) {
				holder.changed_info.setVisibility(View.GONE);
			} else {
				holder.changed_info.setVisibility(View.VISIBLE);
				holder.changed_info.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Builds labels only for the non-empty lists. The two-empty cases are
						// tested first, then the single-empty cases. Example: hotel empty, flight
						// and passport non-empty gives {"航班", "护照"}.
						alertDialogItem = new String[] { "酒店", "航班", "护照" };
						if (goods.hotel_info_list.isEmpty()
								&& goods.passport_info_list.isEmpty()) {
							alertDialogItem = new String[] { "航班" };
						} else if (goods.flight_info_list.isEmpty()
								&& goods.hotel_info_list.isEmpty()) {
							alertDialogItem = new String[] { "护照" };
						} else if (goods.flight_info_list.isEmpty()
								&& goods.passport_info_list.isEmpty()) {
							alertDialogItem = new String[] { "酒店" };
						} else if (goods.hotel_info_list.isEmpty()) {
							alertDialogItem = new String[] { "航班", "护照" };
						} else if (goods.flight_info_list.isEmpty()) {
							alertDialogItem = new String[] { "酒店", "护照" };
						} else if (goods.passport_info_list.isEmpty()) {
							alertDialogItem = new String[] { "酒店", "航班" };
						} else {
							alertDialogItem = new String[] { "酒店", "航班", "护照" };
						}

						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setItems(alertDialogItem,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The tapped index is mapped back by label, not by number,
										// because the array length changes. "酒店" opens
										// HotelInfoActivity, "航班" opens FlightInfoActivity and
										// "护照" opens PassportInfoActivity, each with this item.
										if (alertDialogItem[which].equals("酒店")) {
											HotelInfoActivity.activityStart(
													context, goods);
										} else if (alertDialogItem[which]
												.equals("航班")) {
											FlightInfoActivity.activityStart(
													context, goods);
										} else if (alertDialogItem[which]
												.equals("护照")) {
											PassportInfoActivity.activityStart(
													context, goods);
										}
									}
								});

						AlertDialog a = builder.create();
						a.show();
					}

				});
			}
		} else {
			// Clears the click handlers so a recycled view does not keep listeners from an earlier
			// editable item. The disabled button also makes the swipe callbacks return early.
			holder.revise_btn.setEnabled(false);
			holder.revise_btn.setImageResource(R.drawable.bottom_nomodify);
			holder.changed_date.setOnClickListener(null);
			holder.changed_context.setOnClickListener(null);
			holder.changed_info.setOnClickListener(null);
		}
		// Each holder is kept once, however often it is rebound.
		if (!viewHolder_list.contains(holder))
			viewHolder_list.add(holder);
		return convertView;
	}

	/**
	 * Only delegates to BaseAdapter. It does not reset isSelected or viewHolder_list.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * position is rewritten on each bind. swipeListenerAdded ensures the swipe listener is
	 * registered once per holder.
	 */
	static class ViewHolder {
		public int position;
		public TextView number, language, price_type, price_type_layout,
				service_date, project_name, change_money, subtotal;
		public LinearLayout view, view1, view2;
		public ImageView revise_detail_item_image, revise_btn;
		public Button changed_date, changed_info, changed_context;
		public String svr_date;
		public SwipeLayout swipeLayout;
		public boolean swipeListenerAdded;
	}
}
