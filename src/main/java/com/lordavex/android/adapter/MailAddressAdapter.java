/*
 * Shows postal addresses in a RecyclerView, one layout_mail_address_list row each, with name,
 * phone, address and two hint labels marking the default entry. Taps and long taps go from each
 * ViewHolder to listeners the caller sets on the adapter. Each holder copies those listeners when
 * onCreateViewHolder builds it, so they have to be set before rows are first created to reach
 * every row.
 */
package com.lordavex.android.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.android.tool.StringUtils;
import com.lordavex.android.R;
import com.lordavex.android.model.POSTAL_ADDRESS;

import java.util.List;

public class MailAddressAdapter extends RecyclerView.Adapter<MailAddressAdapter.ViewHolder> {

    /**
     * Held by reference from the caller and must not be null, since getItemCount calls isEmpty on
     * it.
     */
    private List<POSTAL_ADDRESS> addresses;

    public MailAddressAdapter(List<POSTAL_ADDRESS> addresses) {
        this.addresses = addresses;
    }

    /**
     * 控制列表显示
     *
     */
    @Override
    public int getItemCount() {
        // Both branches yield the list size; an empty list gives 0.
        return addresses.isEmpty() ? 0 : addresses.size();
    }

    @SuppressLint("InflateParams") @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the inflater does not apply the root layout parameters
        // declared in XML.
        View inflate = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.layout_mail_address_list, null);
        ViewHolder holder=new ViewHolder(inflate,mItemClickListener,mItemLongClickListener);
        holder.playerName= (TextView) inflate.findViewById(R.id.client_name);
        holder.phoneNum= (TextView) inflate.findViewById(R.id.phone_number);
        holder.address= (TextView) inflate.findViewById(R.id.smail_address);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        POSTAL_ADDRESS bean = addresses.get(i);
        viewHolder.playerName.setText(bean.cnName);
        // Area code and number are joined with a hyphen; for example "010" and "1234" give
        // "010-1234".
        viewHolder.phoneNum.setText(bean.phoneArea + "-" + bean.phone);

        if (TextUtils.isEmpty(bean.address)) {
            viewHolder.address.setText("");
        } else {
            viewHolder.address.setText(bean.address);
        }


        // Hints show only for the entry whose isDefault is "1", and only when there are at least
        // two addresses. Both branches set visibility, so a recycled row never keeps the previous
        // entry's hint state.
        if (StringUtils.equals(bean.isDefault, "1") && addresses.size() > 1) {
            viewHolder.hintText1.setVisibility(View.VISIBLE);
            viewHolder.hintText2.setVisibility(View.VISIBLE);
        }else {
            viewHolder.hintText1.setVisibility(View.GONE);
            viewHolder.hintText2.setVisibility(View.GONE);
        }

    }


    /**
     * Finds its views once and serves as the click and long-click listener for the whole row,
     * reporting getLayoutPosition to whichever adapter listeners were passed in at creation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView playerName;
        private TextView phoneNum;
        private TextView address;
        private TextView hintText1;
        private TextView hintText2;
        private MyItemClickListener mListener;
        private MyItemLongClickListener mLongListener;

        public ViewHolder(View itemView, MyItemClickListener mListener, MyItemLongClickListener mLongListener) {
            super(itemView);
            playerName = (TextView) itemView.findViewById(R.id.client_name);
            phoneNum = (TextView) itemView.findViewById(R.id.phone_number);
            address = (TextView) itemView.findViewById(R.id.smail_address);
            hintText1= (TextView) itemView.findViewById(R.id.hintText1);
            hintText2= (TextView) itemView.findViewById(R.id.hintText2);
            this.mListener = mListener;
            this.mLongListener = mLongListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        //长按
        @Override
        public boolean onLongClick(View v) {
            if (mLongListener != null) {
                mLongListener.onItemLongClick(v, getLayoutPosition());
            }
            // Returns true even without a listener, so the long press is consumed and no ordinary
            // click follows it.
            return true;
        }

        //点击
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition());
            }
        }
    }


    /***********************
     * 设置点击监听的业务
     ***************************/
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Null until setOnItemClickListener is called; it is read only when a ViewHolder is created.
     */
    private MyItemClickListener mItemClickListener = null;

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    /***********************
     * 设置长按监听的业务
     ***************************/
    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    private MyItemLongClickListener mItemLongClickListener = null;

    public interface MyItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    public interface CallBack {
        void success();
        void faile();
    }

}
