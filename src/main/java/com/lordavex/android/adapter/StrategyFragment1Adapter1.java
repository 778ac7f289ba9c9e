/*
 * Styles the rows of a destination-category list. Each row shows a STRATEGY_DEST name, and the row
 * whose dest_id equals the adapter's id is drawn as selected. WhiteAdapter calls initialize for
 * each row with its holder, data and position, and setIndexColor picks the icon, background and
 * title color. Icons come from two parallel arrays indexed by row position, so the row order must
 * match the array order.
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
import com.lordavex.android.model.STRATEGY_DEST;

import java.util.List;

public class StrategyFragment1Adapter1 extends WhiteAdapter {

	/**
	 * Id of the selected destination; after it changes, rows have to be bound again before the new
	 * selection shows.
	 */
	public String id;

	/**
	 * Black unselected icons, ten entries in the same order as activate_icon; entry i belongs to
	 * row i.
	 */
	private int[] default_icon = { R.drawable.hottest_black, R.drawable.newest_black, R.drawable.asian_black, R.drawable.europe_black,
			R.drawable.oceania_black, R.drawable.north_america_black, R.drawable.south_america_black, R.drawable.africa_black,
			R.drawable.antarctica_black, R.drawable.china_black,
	};

	/**
	 * Colored icons used only for the selected row, indexed by the same position as default_icon.
	 */
	private int[] activate_icon = { R.drawable.hottest, R.drawable.newest, R.drawable.asian, R.drawable.europe, R.drawable.oceania,
			R.drawable.north_america, R.drawable.south_america, R.drawable.africa, R.drawable.antarctica, R.drawable.china,
	};

	public StrategyFragment1Adapter1(Context context, int layout, List data, String id, Handler handler) {
		super(context, layout, data);
		this.id = id;
		this.handler = handler;
	}

	@Override
	public void initialize(WhiteViewHolder holder, Object data, int position) {
		STRATEGY_DEST dest = (STRATEGY_DEST) data;
		holder.setText(R.id.title, dest.dest_name);
		setIndexColor(holder, position, dest);
	}

	private void setIndexColor(WhiteViewHolder holder, int position, STRATEGY_DEST dest) {
		// Selection is decided by comparing dest_id with id, not by position; the position only
		// picks the icon and title color.
		if (StringUtils.equals(id, dest.dest_id)) {
			holder.setImageResource(R.id.image, activate_icon[position]);
			View view = holder.getView(R.id.destination_title_cell_bg);
			view.setBackgroundColor(context.getResources().getColor(R.color.default_background));
			TextView title = ((TextView) view.findViewById(R.id.title));
			// Rows 0 and 1 have their own highlight colors; every other selected row uses the
			// action bar color.
			switch (position) {
			case 0:
				title.setTextColor(context.getResources().getColor(R.color.hottest_color));
				break;
			case 1:
				title.setTextColor(context.getResources().getColor(R.color.newest_color));
				break;
			default:
				title.setTextColor(context.getResources().getColor(R.color.action_bar));
				break;
			}
		} else if (position < 10) {
			holder.setImageResource(R.id.image, default_icon[position]);
			View view = holder.getView(R.id.destination_title_cell_bg);
			view.setBackgroundColor(context.getResources().getColor(R.color.white));
			TextView title = ((TextView) view.findViewById(R.id.title));
			title.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
		}
	}
}
