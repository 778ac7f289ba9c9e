/*
 * Backs the shopping-cart list, in which each row shows a cart item's image, name, property text,
 * subtotal and member discount inside a SwipeLayout dragged from the right edge. User actions
 * become Messages to parentHandler tagged with the CART_CHANGE_* codes. Remove, quantity change
 * and swipe open/close call handleMessage directly, so they run inline, while change-date is
 * queued with sendMessage. The static isSelected map records, per position, whether that row's
 * swipe panel is open; the modify icon reads it to toggle the panel and the swipe listener keeps
 * it current. parentHandler must be set before any row is interacted with.
 */
package com.galmeto.mobile.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.external.swipe.SwipeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.QzFramework.view.MyDialog;
import com.galmeto.mobile.LordavexApp;
import com.galmeto.mobile.activity.B_ProductDetailActivity;
import com.galmeto.mobile.model.GOODS_LIST;
import com.galmeto.mobile.tool.LogUtil;
import com.lordavex.android.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class C_ShoppingCartAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    public List<GOODS_LIST> list;
    public Handler parentHandler;
    /**
     * Message.what codes sent to parentHandler. REMOVE carries rec_id in arg1, MODIFY the updated
     * GOODS_LIST in obj, CHANGE1 marks a row opening, CHANGE2 marks the last open row closing, and
     * DATE carries the position in arg1 and the clicked button in obj.
     */
    public static int CART_CHANGE_REMOVE = 1;
    public static int CART_CHANGE_MODIFY = 2;
    public static int CART_CHANGE_CHANGE1 = 3;
    public static int CART_CHANGE_CHANGE2 = 4;
    public static int CART_CHANGE_DATE = 5;

    private int i;
    private MyDialog mDialog;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    /**
     * Open state of each row's swipe panel, keyed by list position; it is static, so every adapter
     * instance shares it and it outlives them.
     */
    public static Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public C_ShoppingCartAdapter(Context context, List<GOODS_LIST> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reads a position's open flag, treating a missing key as false so the scan in onClose needs
     * no null check.
     */
    private boolean init(int id) {
        return isSelected.containsKey(id) ? isSelected.get(id) : false;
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
     * Each position is its own view type, so the list only hands back a recycled row for the same
     * position; that keeps holder.position and the listeners captured for that row consistent with
     * its data.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Follows the list size, with 1 when the list is null or empty.
        return list != null && list.size() > 0 ? list.size() : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Resources resource = context.getResources();
        i = 0;

        final ViewHolder holder;
        // Rows are inflated once and their holder is stored as the tag; later binds of the same
        // row reuse it.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.c_shopping_cart_cell_handle, null);

            holder.totel = (TextView) convertView.findViewById(R.id.shop_car_item_total);
            holder.view3 = (RelativeLayout) convertView.findViewById(R.id.shop_car_item_include_image_text_property);
            holder.image = (ImageView) convertView.findViewById(R.id.shop_car_item_image);
            holder.text = (TextView) convertView.findViewById(R.id.shop_car_item_text);
            holder.property = (TextView) convertView.findViewById(R.id.shop_car_item_property);
            holder.remove = (Button) convertView.findViewById(R.id.shop_car_item_remove);
            holder.change_date = (Button) convertView.findViewById(R.id.change_date);
            holder.change_number = (Button) convertView.findViewById(R.id.change_number);
            holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
            holder.modify = (ImageView) convertView.findViewById(R.id.modify);
            holder.vip_discount = (TextView) convertView.findViewById(R.id.vip_discount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GOODS_LIST goods = list.get(position);
        // A freshly inflated row starts closed; a rebound row keeps the state its swipe listener
        // records. This also guarantees the key exists before the modify click unboxes isSelected.get(position).
        if (!holder.swipeListenerAdded) isSelected.put(position, false);

        shared = context.getSharedPreferences("userInfo", 0);// 本地持久化 存储键值对
        editor = shared.edit();
        // imageType "high" picks thumb and "low" picks small; the default "mind", or any other
        // value, falls to the network check, where a missing netType counts as wifi.
        String flagImg = shared.getString("imageType", "mind");
        /**显示 图片优化*/
        if (flagImg.equals("high")) {
            imageLoader.displayImage(goods.img.thumb, holder.image, LordavexApp.options);
        } else if (flagImg.equals("low")) {
            imageLoader.displayImage(goods.img.small, holder.image, LordavexApp.options);
        } else {
            /** 获取 持久化 网络类型
             * 如果为 wifi 显示大图
             * 否则显示 小图 */
            String flagNetType = shared.getString("netType", "wifi");// 本地持久化 存储键值对
            if (flagNetType.equals("wifi")) {
                imageLoader.displayImage(goods.img.thumb, holder.image, LordavexApp.options);
            } else {
                imageLoader.displayImage(goods.img.small, holder.image, LordavexApp.options);
            }
        }

        // Refreshed on every bind; the swipe listener and the change-date action read this field
        // rather than a captured position because the listener is attached only once per holder.
        holder.position = position;

        // vip_discount is a fraction. 1.0 means no discount, so the label is hidden. 0 means free
        // service. Otherwise it is shown in 折 units, e.g. 0.8 → "8折". The comparisons are exact
        // double equality.
        if (goods.vip_discount * 10.0 == 10.0) {
            holder.vip_discount.setVisibility(View.GONE);
            holder.totel.setText("小计：" + goods.subtotal);
        } else if (goods.vip_discount * 10.0 == 0.0) {
            holder.vip_discount.setVisibility(View.VISIBLE);
            holder.vip_discount.setText("会员折扣：" + ("免费服务"));
        } else {
            holder.vip_discount.setVisibility(View.VISIBLE);
            // BigDecimal.valueOf goes through the double's decimal string, so 0.85 becomes 0.85 ×
            // 10 = 8.50, stripped to 8.5 and shown as 8.5折 without a binary rounding tail.
            holder.vip_discount.setText("会员折扣：" + BigDecimal.valueOf(goods.vip_discount).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折");
            holder.totel.setText("折后小计：" + goods.subtotal);
        }

        holder.text.setText(goods.goods_name);

        // Built from the service-date label and date, then one name：value line per attribute, then
        // the amount label and count, with a newline after every part but the last.
        StringBuffer sbf = new StringBuffer();
        sbf.append(resource.getString(R.string.t_svr_date));
        sbf.append((goods.svr_date + "\n"));
        for (int i = 0; i < goods.goods_attr.size(); i++) {
            sbf.append((goods.goods_attr.get(i).name + "："));
            sbf.append((goods.goods_attr.get(i).value + "\n"));
        }
        sbf.append(resource.getString(R.string.amount));
        sbf.append(goods.goods_number);
        holder.property.setText(sbf.toString());

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, B_ProductDetailActivity.class);
                it.putExtra("good_id", goods.goods_id);
                context.startActivity(it);
            }
        });

        holder.change_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                View layout = inflater.inflate(R.layout.c_shopping_cart_cell_change_date,
                        (ViewGroup) ((Activity) context).findViewById(R.id.dialog));
                final NumberPicker numberPicker = (NumberPicker) layout.findViewById(R.id.numberPicker);
                numberPicker.setMaxValue(99);
                numberPicker.setMinValue(1);
                numberPicker.setFocusable(false);
                numberPicker.setValue(goods.goods_number);
                AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout)
                        .setTitle("选择数量")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.i("numberPicker", "number = " + numberPicker.getValue());
                                // Nothing is sent when the chosen quantity equals the current one,
                                // and the panel then stays open.
                                if (goods.goods_number != Integer.valueOf(numberPicker.getValue())) {
                                    /** 通知上一级 修改数量*/
                                    Message msg = new Message();
                                    // The item is updated in place before the message goes out, so
                                    // the handler receives the object already holding the new
                                    // quantity.
                                    goods.goods_number = numberPicker.getValue();
                                    msg.what = CART_CHANGE_MODIFY;
                                    msg.obj = goods;
                                    // handleMessage runs synchronously on the click thread, so the
                                    // handler's work finishes before the swipe panel closes.
                                    parentHandler.handleMessage(msg);
                                    /** 紧闭swipe*/
                                    holder.swipeLayout.close();
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });

        holder.change_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = Message.obtain();
                // Unlike the other actions, this one is queued with sendMessage and handled later
                // on the handler's looper.
                msg.arg1 = holder.position;
                msg.obj = v;
                msg.what = CART_CHANGE_DATE;
                parentHandler.sendMessage(msg);
            }
        });

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog = new MyDialog(context, resource.getString(R.string.shopcaritem_remove),
                        resource.getString(R.string.delete_confirm));
                mDialog.show();
                mDialog.positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        Message msg = new Message();
                        msg.what = CART_CHANGE_REMOVE;
                        // The cart record id, not the row position, identifies the item for the
                        // handler.
                        msg.arg1 = Integer.valueOf(goods.rec_id);
                        parentHandler.handleMessage(msg);
                        // The row's open flag is cleared after the handler has run, using the
                        // position captured when this row was bound.
                        isSelected.put(position, false);
                    }
                });
                mDialog.negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
            }
        });

        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel from the recorded state, opening it when closed and closing it
                // when open; the listener below then updates isSelected.
                if (!isSelected.get(position)) {
                    holder.swipeLayout.open();
                } else {
                    holder.swipeLayout.close();
                }
            }
        });

        // The panel is revealed by dragging from the right edge and lies beneath the row's front
        // view.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        // The listener is attached only once per holder; rebinding would otherwise stack duplicate
        // listeners that send the same messages repeatedly.
        if (!holder.swipeListenerAdded) holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {

            @Override
            public void onClose(SwipeLayout layout) {
                isSelected.put(holder.position, false);
                boolean isShowChangeButton = false;
                // Scans positions 0 to size-1 and stops at the first open row, and CHANGE2 is sent
                // only when none is open; for example, with rows 0 and 2 open, closing 2 sends
                // nothing and closing 0 then sends CHANGE2.
                for (int j = 0;j < list.size();j++) {
                    if (init(j)) {
                        isShowChangeButton = true;
                        break;
                    } else {
                        isShowChangeButton = false;
                    }
                }
                if (!isShowChangeButton) {
                    Message msg1 = new Message();
                    msg1.what = CART_CHANGE_CHANGE2;
                    parentHandler.handleMessage(msg1);
                }
            }

            @Override
            public void onUpdate(SwipeLayout arg0, int leftOffset, int topOffset) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // CHANGE1 is sent on every open, even when other rows are already open, and before
                // this row is marked open, so the handler still sees its old flag.
                Message msg = new Message();
                msg.what = CART_CHANGE_CHANGE1;
                parentHandler.handleMessage(msg);
                isSelected.put(holder.position, true);
            }

            @Override
            public void onHandRelease(SwipeLayout arg0, float arg1, float arg2) {
                LogUtil.i("SwipeListener", "onHandRelease()");
            }

            @Override
            public void onStartClose(SwipeLayout arg0) {
                LogUtil.i("SwipeListener", "onStartClose()");
            }

            @Override
            public void onStartOpen(SwipeLayout arg0) {
                LogUtil.i("SwipeListener", "onStartOpen()");
            }
        });
        holder.swipeListenerAdded = true;

        return convertView;
    }

    /**
     * Caches a row's views together with its currently bound position and a flag recording whether
     * its swipe listener has been attached.
     */
    class ViewHolder {

        public ImageView image;
        public Button remove;
        public Button change;
        public FrameLayout view;
        public LinearLayout view1;
        public FrameLayout view2;
        public RelativeLayout view3;
        public TextView text;
        public TextView property;
        public EditText editNum;
        public TextView totel;
        public Button change_number;
        public Button change_date;
        public ImageView min;
        public ImageView sum;
        public ImageView modify;
        public TextView vip_discount;
        public int position;
        public SwipeLayout swipeLayout;
        public boolean swipeListenerAdded;
    }

}
