/*
 * Renders DEST items as continent rows and highlights the row whose id matches the selected id.
 * initialize sets the title and passes each candidate id to setIndexColor. On a match,
 * setIndexColor records the row position in TabsFragment3.titleListViewPosition and sends message
 * 0 to the handler, which is inherited from WhiteAdapter with the context. It then applies the
 * coloured icon and highlight colours; otherwise it applies the black icon and plain colours.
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
import com.lordavex.android.fragment.TabsFragment3;
import com.lordavex.android.model.DEST;

import java.util.ArrayList;
import java.util.List;

public class TitleListViewAdapter extends WhiteAdapter {

	/**
	 * Both icon arrays are indexed by row position and hold seven entries each. A non-matching row
	 * at position 7 or later is left as it is.
	 */
	private int[] default_icon = new int[] { R.drawable.asian_black, R.drawable.europe_black, R.drawable.oceania_black, R.drawable.north_america_black,
	        R.drawable.south_america_black, R.drawable.africa_black, R.drawable.antarctica_black };
	private int[] activate_icon = new int[] { R.drawable.asian, R.drawable.europe, R.drawable.oceania, R.drawable.north_america, R.drawable.south_america,
	        R.drawable.africa, R.drawable.antarctica };

	public String id;
	public ArrayList<String> localIndexList;

	@SuppressWarnings("unchecked")
	public TitleListViewAdapter(Context context, int resourceId, List list, String id, ArrayList<String> localIndexList, Handler handler) {
		super(context, resourceId, list);
		this.id = id;
		this.localIndexList = localIndexList;
		this.handler = handler;
	}

	@Override
	public void initialize(WhiteViewHolder vh, Object listItemData, final int position) {
		final DEST model = (DEST) listItemData;
		vh.setText(R.id.title, model.name);

		// Each entry in turn overwrites id before setIndexColor runs, so the last entry decides
		// the row's final look and id keeps it afterwards. For example, with entries "3","5", a
		// row with id "3" is highlighted and messages the handler, then is repainted black.
		if (localIndexList != null && localIndexList.size() > 0) {
			for (String s : localIndexList) {
				id = s;

				setIndexColor(vh, position, model);
			}
		} else {
			setIndexColor(vh, position, model);
		}

	}

	private void setIndexColor(WhiteViewHolder vh, int position, DEST model) {
		if (StringUtils.equals(id, model.id)) {// 点亮选中背景
			// This static field is written on every match, so it holds the position of the most
			// recently bound highlighted row.
			TabsFragment3.titleListViewPosition = position;
			if (handler != null) {
				handler.sendEmptyMessage(0);
			}

			vh.setImageResource(R.id.image, activate_icon[position]);
			View view1 = vh.getView(R.id.destination_title_cell_bg);
			view1.setBackgroundColor(context.getResources().getColor(R.color.default_background));
			TextView viewTv1 = (TextView) view1.findViewById(R.id.title);
			viewTv1.setTextColor(context.getResources().getColor(R.color.action_bar));

		} else {
			if (position < 7) {
				vh.setImageResource(R.id.image, default_icon[position]);
				View view1 = vh.getView(R.id.destination_title_cell_bg);
				view1.setBackgroundColor(context.getResources().getColor(R.color.white));
				TextView viewTv1 = (TextView) view1.findViewById(R.id.title);
				viewTv1.setTextColor(context.getResources().getColor(R.color.text_color_light_gray));
			}
		}
	}

}
