/*
 * Styles the rows of a destination-category list. Each row gets the entry's name and one of eight
 * paired icons, where `position` indexes both icon arrays. A row whose `DEST.id` equals the
 * current `id` is drawn as selected: active icon, default background, action-bar text colour. That
 * row also writes its position to the static `SwitchDestinationFragment.titleListViewPosition` and
 * sends empty message 0 through `handler`. The `context` and `handler` fields used here come from
 * `WhiteAdapter`.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.framework.android.adapter.WhiteAdapter;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.WhiteViewHolder;
import com.lordavex.android.R;
import com.lordavex.android.fragment.childfragment.SwitchDestinationFragment;
import com.lordavex.android.model.DEST;

import java.util.ArrayList;
import java.util.List;

public class SwitchDestinationFragment1Adapter extends WhiteAdapter {
    /*初始化 destination_id*/
    public String id;

    public ArrayList<String> localIndexList;

    /*白底黑图*/
    private int default_icon[] = {R.drawable.asian_black,
            R.drawable.europe_black,
            R.drawable.oceania_black,
            R.drawable.north_america_black,
            R.drawable.south_america_black,
            R.drawable.africa_black,
            R.drawable.antarctica_black,
            R.drawable.china_black};
    /*黑底白图*/
    private int activate_icon[] = {R.drawable.asian,
            R.drawable.europe,
            R.drawable.oceania,
            R.drawable.north_america,
            R.drawable.south_america,
            R.drawable.africa,
            R.drawable.antarctica,
            R.drawable.china};


    /*初始化*/
    public SwitchDestinationFragment1Adapter(Context context, int layout_id, List list,
                                             String id, ArrayList<String> localIndexList, Handler handler) {
        super(context, layout_id, list);
        this.id = id;
        this.localIndexList = localIndexList;
        this.handler = handler;
    }

    @Override
    public void initialize(WhiteViewHolder holder, Object object, int position) {
        DEST dest = ((DEST) object);
        holder.setText(R.id.title, dest.name);
        // Each local entry in turn becomes `id`, and the row is restyled against it. A later
        // non-matching entry repaints a row below 8 as unselected, so the final look follows the
        // last entry. With no local entries, the row is styled against the `id` given at
        // construction.
        if (localIndexList != null && localIndexList.size() > 0) {
            for (String localItem : localIndexList) {
                id = localItem;
                setIndexColor(holder, position, dest);
            }
        } else {
            setIndexColor(holder, position, dest);
        }
    }

    private void setIndexColor(WhiteViewHolder holder, int position, DEST dest) {

        // `StringUtils.equals` comes from the framework's own tool package, so its null handling
        // is defined there.
        if (StringUtils.equals(id, dest.id)) {
            // This static field is shared with the fragment. It is set before the message goes
            // out, so the handler can read the selected position when it runs.
            SwitchDestinationFragment.titleListViewPosition = position;
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
            /*设置图标设置背景*/
            holder.setImageResource(R.id.image, activate_icon[position]);
            View holderView = holder.getView(R.id.destination_title_cell_bg);
            holderView.setBackgroundColor(context.getResources().getColor(R.color.default_background));
            TextView title = ((TextView) holderView.findViewById(R.id.title));
            title.setTextColor(context.getResources().getColor(R.color.action_bar));

        } else if (position < 8) {
            /*设置图标*/
            holder.setImageResource(R.id.image, default_icon[position]);
            /*设置背景*/
            View holderView = holder.getView(R.id.destination_title_cell_bg);
            holderView.setBackgroundColor(context.getResources().getColor(R.color.white));
            TextView title = ((TextView) holderView.findViewById(R.id.title));
            title.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
        }
    }

}
