/*
 * Feeds a ListView of DEST entries, one row per entry, showing the entry's name beside an icon and
 * marking one row as selected. The selected row is the position passed to the constructor and kept
 * in titleListViewPosition. That row gets the icon from activate_icon and the default_background
 * color, while every other row gets the icon from default_icon and a transparent background. Rows
 * reuse inflated views through a ViewHolder stored as the view's tag.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.mobile.model.DEST;
import com.lordavex.android.R;

import java.util.ArrayList;

public class TitleListViewAdapter extends BaseAdapter 
{

	private LayoutInflater mInflater=null; 
	private Context mContext;
	public ArrayList<DEST> destArrayList;
	public int titleListViewPosition;
	/**
	 * Icons are picked by row position, not by the DEST at that row, so row i always shows the
	 * i-th icon of this array and of activate_icon.
	 */
	private int[] default_icon = new int[]{R.drawable.asian_black,R.drawable.europe_black,R.drawable.oceania_black,R.drawable.north_america_black,R.drawable.south_america_black,R.drawable.africa_black,R.drawable.antarctica_black};
	private int[] activate_icon = new int[]{R.drawable.asian,R.drawable.europe,R.drawable.oceania,R.drawable.north_america,R.drawable.south_america,R.drawable.africa,R.drawable.antarctica};
	public TitleListViewAdapter(Context context, ArrayList<DEST> destinations, int position)
	{
		this.mContext=context;
		this.titleListViewPosition =position;
		mInflater = LayoutInflater.from(context);
		this.destArrayList = destinations;
	}
	@Override
	public int getCount() 
	{
		return destArrayList.size();
	}
	@Override
	public Object getItem(int pos)
	{
		return destArrayList.get(pos);
	}
	@Override
	public long getItemId(int pos)
	{
		return pos;
	}
	//创建View方法
	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder vh;
		// A recycled view keeps the icon and background of the row it last showed, so both
		// branches below set both values on every call.
		if(view==null){
			vh = new ViewHolder();
			view = mInflater.inflate(R.layout.destination_title_cell, null);
			vh.destination_title_cell_bg=(RelativeLayout)view.findViewById(R.id.destination_title_cell_bg);
			vh.title = (TextView)view.findViewById(R.id.title);
			vh.image=(ImageView)view.findViewById(R.id.image);

			view.setTag(vh);
		}else{
			vh = (ViewHolder) view.getTag();
		}
		if(titleListViewPosition== position)
		{
			vh.image.setImageResource(activate_icon[position]);
			vh.destination_title_cell_bg.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
		}
		else{
			vh.image.setImageResource(default_icon[position]);
			vh.destination_title_cell_bg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		}
		
		DEST dest=destArrayList.get(position);
		vh.title.setText(dest.name);
		return view;
	}

	static class ViewHolder	{
		public ImageView image;
		public RelativeLayout destination_title_cell_bg;
		public TextView title;
	}
}
