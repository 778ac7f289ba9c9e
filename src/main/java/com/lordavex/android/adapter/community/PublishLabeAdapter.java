/*
 * Lists PUBLISH_LABLE items as text labels and, when style is 1, lets the user toggle each label's
 * selection by tapping it. The flag is written straight onto the item in the list passed in, so
 * getLableList gives back that same list carrying the user's choices. getView reuses a recycled
 * row's holder from its tag and sets the label text. For style 1 it then paints the selected or
 * unselected look and attaches a click listener bound to the current item.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.community.PUBLISH_LABLE;

import java.util.List;

/**
 * 发表主题--选择话题listview的adapter
 */
public class PublishLabeAdapter extends BaseAdapter {

    private Context myContext;
    private LayoutInflater inflater; // 视图容器
    private List<PUBLISH_LABLE> lableList;
    /**
     * Only the value 1 turns on the selection colours and tap handling; any other value shows
     * plain text and sets no listener here.
     */
    private int style;

    public PublishLabeAdapter(List<PUBLISH_LABLE> lableList, Context context, int style) {
        this.lableList = lableList;
        myContext = context;
        inflater = LayoutInflater.from(myContext);
        this.style = style;
    }

    @Override
    public int getCount() {
        return lableList.size();
    }

    @Override
    public Object getItem(int position) {
        return lableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final PUBLISH_LABLE publishLable;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.publish_labe_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        publishLable = lableList.get(position);
        holder.tvLable.setText(publishLable.lable);

        if (style == 1) {
            if (publishLable.isSelect) {
                holder.tvLable.setBackgroundResource(R.drawable.green_circle);
                holder.tvLable.setTextColor(myContext.getResources().getColor(R.color.white));
            } else {
                holder.tvLable.setBackgroundResource(R.drawable.green_circle_side);
                holder.tvLable.setTextColor(myContext.getResources().getColor(R.color.action_bar));
            }
            // A new listener is set on each bind and replaces the one left from the row's previous
            // item, so a tap toggles the item now shown rather than an older one.
            holder.tvLable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection flag is stored on the PUBLISH_LABLE item itself. Background
                    // and text colour follow it on each bind and on click.
                    if (publishLable.isSelect) { // 如果已经选中
                        publishLable.isSelect = false;
                        holder.tvLable.setBackgroundResource(R.drawable.green_circle_side);
                        holder.tvLable.setTextColor(myContext.getResources().getColor(R.color.action_bar));
                    } else {
                        publishLable.isSelect = true;
                        holder.tvLable.setBackgroundResource(R.drawable.green_circle);
                        holder.tvLable.setTextColor(myContext.getResources().getColor(R.color.white));
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list, not a copy, with the isSelect flags that taps have set.
     */
    public List<PUBLISH_LABLE> getLableList() {
        return lableList;
    }

    class ViewHolder {
        public TextView tvLable;
        private View mainView;

        public ViewHolder(View view) {
            mainView = view;
            initView();
        }

        public void initView() {
            tvLable = (TextView) mainView.findViewById(R.id.tvLable);
        }
    }

}
