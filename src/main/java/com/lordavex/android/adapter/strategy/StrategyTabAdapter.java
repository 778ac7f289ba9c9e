/*
 * A horizontal list of tab titles in which at most one tab is drawn as selected. Taps reach the
 * caller through MyItemClickListener with the tapped adapter position. Each holder keeps the
 * listener that was current when the holder was created.
 */
package com.lordavex.android.adapter.strategy;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordavex.android.R;

import java.util.List;

public class StrategyTabAdapter extends RecyclerView.Adapter<StrategyTabAdapter.ViewHolder> {

    private List<String> list;
    private Activity myActivity;

    /**
     * It must be set before the RecyclerView creates holders. A holder created earlier keeps the
     * old listener, which may be null.
     */
    private MyItemClickListener mItemClickListener;

    public interface MyItemClickListener{
        void onItemClick(View v, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView tvTitle;

        private MyItemClickListener mListener;

        public ViewHolder(View itemView, MyItemClickListener mListener) {
            super(itemView);
            this.mListener=mListener;
            // The whole row is tappable, not only the title text.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps do nothing.
            if (mListener!=null){
                mListener.onItemClick(view,getPosition());
            }
        }
    }

    private LayoutInflater inflater;

    public StrategyTabAdapter(List<String> list, Activity myActivity) {
        this.list = list;
        this.myActivity = myActivity;
        inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = inflater.inflate(R.layout.strategy_tab_title_select, null);
        // The listener is copied into the holder here and is not read from the adapter again.
        ViewHolder vh = new ViewHolder(v, mItemClickListener);
        vh.tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position));
        // Only the row whose position equals selectIndex gets the green style. All other rows get
        // the gray style, so a recycled row loses a stale highlight.
        if (selectIndex == position){
            holder.tvTitle.setTextColor(ContextCompat.getColor(myActivity, R.color.action_bar));
            holder.tvTitle.setBackgroundResource(R.drawable.green_circle_side);
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(myActivity, R.color.text_color_default));
            holder.tvTitle.setBackgroundResource(R.drawable.gray_circle_side);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * At -1 no position matches, so every tab is drawn gray.
     */
    private int selectIndex = -1;

    /**
     * Rows already on screen keep their look until they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
