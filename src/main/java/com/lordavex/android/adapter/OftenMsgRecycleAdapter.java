/*
 * Backs a RecyclerView that shows either saved tourists or saved contacts, chosen by type when the
 * adapter is built. For tourists it shows the passport number, and for contacts it shows
 * "area-phone". Two hint texts appear on the default entry, but only when its list has more than
 * one item. Click and long-click callbacks are handed to each ViewHolder when the holder is
 * created, and the holder reports the layout position back to them.
 */
package com.lordavex.android.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.model.CONTACT_INFORMATION;
import com.lordavex.android.model.TOURIST_INFOMATION;

import java.util.List;

/**
 * 常用信息游客列表,联系人列表适配器
 */
public class OftenMsgRecycleAdapter extends RecyclerView.Adapter<OftenMsgRecycleAdapter.ViewHolder> {

    /**
     * Only the list picked by type is ever read, so the other one may be empty. The chosen list
     * must not be null.
     */
    private List<TOURIST_INFOMATION> tourists;
    private List<CONTACT_INFORMATION> contacts;
    private MyItemClickListener mItemClickListener = null;
    private MyItemLongClickListener mItemLongClickListener = null;

    private int type = 0; // 0表示游客，1表示联系人

    // 自定义回调接口
    public interface CallBack {
        void success();

        void faile();
    }

    /**
     * Both lists are kept by reference. Any type other than 0 selects the contacts list.
     */
    public OftenMsgRecycleAdapter(List<TOURIST_INFOMATION> tourists,
                                  List<CONTACT_INFORMATION> contacts, int type) {
        this.tourists = tourists;
        this.contacts = contacts;
        this.type = type;

    }

    @Override
    public int getItemCount() {
        // The isEmpty checks change nothing, since an empty list also gives size 0. The count
        // follows the same type switch as onBindViewHolder.
        int size = 0;
        if (type == 0) {
            if (!tourists.isEmpty()) {
                size = tourists.size();
            }
        } else {
            if (!contacts.isEmpty()) {
                size = contacts.size();
            }
        }
        return size;
    }

    @SuppressLint("InflateParams")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_often_player_list, null);
        // The listeners are copied into the holder at this point. Setting a listener afterwards
        // reaches only holders created after that call.
        ViewHolder holder = new ViewHolder(view, mItemClickListener, mItemLongClickListener);
        // These repeat lookups the ViewHolder constructor has already made.
        holder.playerName = (TextView) view.findViewById(R.id.often_player_name);
        holder.passportNo = (TextView) view.findViewById(R.id.passport_number);
        holder.tip = (TextView) view.findViewById(R.id.tip);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (type == 0) {
            TOURIST_INFOMATION bean = tourists.get(position);
            holder.playerName.setText(bean.cnName);
            holder.passportNo.setText(bean.passportNo);
            holder.tip.setText("护照号码");
            // A lone default entry gets no hint. For example, a list of one tourist with isDefault
            // "1" hides both texts, while the same tourist in a list of two shows them.
            if (StringUtils.equals(bean.isDefault, "1") && tourists.size() > 1) {
                holder.hintText1.setVisibility(View.VISIBLE);
                holder.hintText2.setVisibility(View.VISIBLE);
            } else {
                holder.hintText1.setVisibility(View.GONE);
                holder.hintText2.setVisibility(View.GONE);
            }

        } else {
            CONTACT_INFORMATION bean = contacts.get(position);
            holder.playerName.setText(bean.cnName);
            holder.tip.setText("手机号");
            // The area code and number are joined with a dash, for example "86" and "13800000000"
            // give "86-13800000000".
            holder.passportNo.setText(bean.phoneArea + "-" + bean.phone);
            if (StringUtils.equals(bean.isDefault, "1") && contacts.size() > 1) {
                holder.hintText1.setVisibility(View.VISIBLE);
                holder.hintText2.setVisibility(View.VISIBLE);
            } else {
                holder.hintText1.setVisibility(View.GONE);
                holder.hintText2.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Call this before the list is first laid out, because existing holders keep the listener they
     * were created with.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /**
     * Acts as its own click and long-click listener on the whole item view, and forwards each
     * event with getLayoutPosition.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private TextView playerName;
        private TextView passportNo;
        private TextView hintText1;
        private TextView hintText2;
        private TextView tip;

        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongListener;

        public ViewHolder(View itemView, MyItemClickListener listener, MyItemLongClickListener longlistener) {
            super(itemView);
            playerName = (TextView) itemView.findViewById(R.id.often_player_name);
            passportNo = (TextView) itemView.findViewById(R.id.passport_number);
            hintText1 = (TextView) itemView.findViewById(R.id.hintText1);
            hintText2 = (TextView) itemView.findViewById(R.id.hintText2);
            tip = (TextView) itemView.findViewById(R.id.tip);
            this.mListener = listener;
            this.mLongListener = longlistener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true even when no listener is set, so a long press is always consumed and
            // never also fires a normal click.
            if (mLongListener != null) {
                mLongListener.onItemLongClick(v, getLayoutPosition());
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition());
            }
        }

    }

    /**
     * postion is the layout position at the moment of the tap.
     */
    public static interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    public static interface MyItemLongClickListener {
        public void onItemLongClick(View view, int postion);
    }

}
