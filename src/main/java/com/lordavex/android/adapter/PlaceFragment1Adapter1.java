/*
 * Shows the grid of top-level destinations, each cell with a name and an icon picked by its
 * position from two parallel eight-entry arrays. The cell whose item id equals the adapter's id
 * gets the active icon, the default background and the action_bar text colour; the others get the
 * black icon, a white background and light gray text. The handler passed in is stored in a field
 * inherited from WhiteAdapter.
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
import com.lordavex.android.model.DEST;

import java.util.List;

public class PlaceFragment1Adapter1 extends WhiteAdapter {

    /**
     * Both icon arrays are indexed by cell position, so position 0 uses the first entry of each
     * and the order of the cells must match.
     */
    private int[] default_icon = { R.drawable.asian_black, R.drawable.europe_black, R.drawable.oceania_black,
            R.drawable.north_america_black, R.drawable.south_america_black, R.drawable.africa_black,
            R.drawable.antarctica_black, R.drawable.china_black };

    private int[] activate_icon = { R.drawable.asian, R.drawable.europe, R.drawable.oceania, R.drawable.north_america,
            R.drawable.south_america, R.drawable.africa, R.drawable.antarctica, R.drawable.china };

    /**
     * Id of the selected destination, compared to each item's id with StringUtils.equals.
     */
    public String id;

    public PlaceFragment1Adapter1(Context context, int layoutResourceId, List objects, String id, Handler handler) {
        super(context, layoutResourceId, objects);
        this.id = id;

        this.handler = handler;
    }

    @Override
    public void initialize(WhiteViewHolder holder, Object obj, int position) {
        DEST item = (DEST) obj;

        holder.setText(R.id.title, item.name);
        setIndexColor(holder, position, item);
    }

    /*** 设置宫格默认图片和选中图片 */
    private void setIndexColor(WhiteViewHolder holder, int position, DEST item) {
        // The selected branch indexes activate_icon with no range check, so the selected item must
        // sit at positions 0 to 7.
        if (StringUtils.equals(id, item.id)) {
            holder.setImageResource(R.id.image, activate_icon[position]);

            View holderView = holder.getView(R.id.destination_title_cell_bg);
            holderView.setBackgroundColor(context.getResources().getColor(R.color.default_background));
            TextView title = (TextView) holderView.findViewById(R.id.title);
            title.setTextColor(context.getResources().getColor(R.color.action_bar));
        } else {
            // Positions of 8 or more are left untouched in this branch, since the icon arrays have
            // only eight entries.
            if (position < 8) {
                holder.setImageResource(R.id.image, default_icon[position]);

                View holderView = holder.getView(R.id.destination_title_cell_bg);
                holderView.setBackgroundColor(context.getResources().getColor(R.color.white));
                TextView title = (TextView) holderView.findViewById(R.id.title);
                title.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
            }
        }
    }
}
