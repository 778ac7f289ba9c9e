/*
 * Shows a search result as a single list item that holds two sections of users, with each
 * section's rows added by hand into a LinearLayout instead of served as separate adapter rows.
 * getCount reports one item when a CONCERN_SEARCH is present. getView then builds the whole block:
 * it clears both containers and inflates one row plus a divider for each entry of
 * concernSearchList1 into linearFocu and of concernSearchList2 into linearFans. It hides each
 * section heading whose list is empty. Tapping any row opens that user's homepage through the
 * Activity given to the constructor.
 */
package com.lordavex.android.adapter.community;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.PersonalHomepageActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.CONCERN_SEARCH;

public class MyFriendSearchAdapter extends BaseAdapter{

	/**
	 * Kept as an Activity rather than a plain Context because the row click handlers start an
	 * activity for a result from it.
	 */
	private Activity myContext;
	private LayoutInflater inflater;
	/**
	 * The single search result shown by this adapter, and null makes the adapter empty.
	 */
	private CONCERN_SEARCH concernSearch;
	private Resources res;
	/**
	 * Shared ImageLoader instance that loads the avatar of every row.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();


	public MyFriendSearchAdapter(Activity context, CONCERN_SEARCH list)
	{
		myContext = context;
		concernSearch = list;
		inflater = LayoutInflater.from(myContext);
		res = context.getResources();
	}
	/**
	 * Returns only 0 or 1, because the whole result is one item, so getView is only asked for
	 * position 0.
	 */
	public int getCount() {
		return concernSearch == null?0 : 1;
		
	}

	/**
	 * Returns the position number, not the search data.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds the entire block on every call, so the cost grows with the combined size of both
	 * lists.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates the block layout and stores its bound holder as the tag only when no view is
		// recycled, and otherwise reuses the holder from the tag.
		if(null == convertView)
		{
			convertView = inflater.inflate(R.layout.friend_fragment_list_content, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Required because a recycled convertView still holds the rows of the previous call, and
		// without the clearing each redraw would append a duplicate set of rows.
		holder.linearFocu.removeAllViews();
		holder.linearFans.removeAllViews();
		// Each entry gets a freshly inflated row and a divider, since these inner rows are never
		// recycled.
		for (int i=0;i<concernSearch.concernSearchList1.size() ; i++) {
			final CONCERN_SEARCH.CONCERN_SEARCH_BEN concernSearchBen =  concernSearch.concernSearchList1.get(i);
			View view = inflater.inflate(R.layout.friend_fragment_list_item, null );
			ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
			ImageView ivSex = (ImageView) view.findViewById(R.id.ivSex);
			ImageView ivIsCorcen = (ImageView) view.findViewById(R.id.ivIsConcern);
			TextView tvIsCorcen = (TextView) view.findViewById(R.id.tvIsConcern);
			
			// Loads the avatar asynchronously with the application's head image options.
			imageLoader.displayImage(concernSearchBen.getIcon(), ivIcon, LordavexApplication.options_head);
			tvUserName.setText(concernSearchBen.getUser_name());
			// Sex code "1" and "2" each pick their own icon, and any other value hides the icon.
			if(concernSearchBen.getSex().equals("1"))
			{
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.appicon20160627_19);
			}else if(concernSearchBen.getSex().equals("2"))
			{
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.appicon20160627_20);
			}else
			{
				ivSex.setVisibility(View.GONE);
			}
			
			// Is_concern "0" shows one icon with "关注" in the action_bar colour, and "1" shows the
			// other icon with "已关注" in light grey. Any other value hides both the icon and the
			// text.
			if(concernSearchBen.getIs_concern().equals("0"))
			{
				tvIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setImageResource(R.drawable.appicon20160627_9);
				tvIsCorcen.setText("关注");
				tvIsCorcen.setTextColor(res.getColor(R.color.action_bar));
			}else if(concernSearchBen.getIs_concern().equals("1"))
			{
				tvIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setImageResource(R.drawable.appicon20160627_8);
				tvIsCorcen.setText("已关注");
				tvIsCorcen.setTextColor(res.getColor(R.color.text_color_light_gray_1));
			}else
			{
				tvIsCorcen.setVisibility(View.GONE);
				ivIsCorcen.setVisibility(View.GONE);
			}
			
			// A full-width divider one pixel high, added after each row.
			View viewLine = new View(myContext);
			viewLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			viewLine.setBackgroundResource(R.color.color_gray_light);
			
			// The entry is captured as final, so each row's listener opens its own user's homepage
			// with request code 1000, and the result returns to myContext.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					PersonalHomepageActivity.startActivityForResult(myContext, 1000, concernSearchBen.getUser_id());
				}
			});
			holder.linearFocu.addView(view);
			holder.linearFocu.addView(viewLine);
		}
		
		// Builds rows for the second list the same way as for the first, but adds them to
		// linearFans.
		for (int i = 0; i < concernSearch.concernSearchList2.size(); i++) {
			final CONCERN_SEARCH.CONCERN_SEARCH_BEN concernSearchBen = concernSearch.concernSearchList2.get(i);
			View view = inflater.inflate(R.layout.friend_fragment_list_item, null );
			ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
			ImageView ivSex = (ImageView) view.findViewById(R.id.ivSex);
			ImageView ivIsCorcen = (ImageView) view.findViewById(R.id.ivIsConcern);
			TextView tvIsCorcen = (TextView) view.findViewById(R.id.tvIsConcern);
			
			imageLoader.displayImage(concernSearchBen.getIcon(), ivIcon, LordavexApplication.options_head);
			tvUserName.setText(concernSearchBen.getUser_name());
			if(concernSearchBen.getSex().equals("1"))
			{
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.appicon20160627_19);
			}else if(concernSearchBen.getSex().equals("2"))
			{
				ivSex.setVisibility(View.VISIBLE);
				ivSex.setImageResource(R.drawable.appicon20160627_20);
			}else
			{
				ivSex.setVisibility(View.GONE);
			}
			if(concernSearchBen.getIs_concern().equals("0"))
			{
				tvIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setImageResource(R.drawable.appicon20160627_9);
				tvIsCorcen.setText("关注");
				tvIsCorcen.setTextColor(res.getColor(R.color.action_bar));
			}else if(concernSearchBen.getIs_concern().equals("1"))
			{
				tvIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setVisibility(View.VISIBLE);
				ivIsCorcen.setImageResource(R.drawable.appicon20160627_8);
				tvIsCorcen.setText("已关注");
				tvIsCorcen.setTextColor(res.getColor(R.color.text_color_light_gray_1));
			}else
			{
				tvIsCorcen.setVisibility(View.GONE);
				ivIsCorcen.setVisibility(View.GONE);
			}
			
			View viewLine = new View(myContext);
			viewLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			viewLine.setBackgroundResource(R.color.color_gray_light);
			
			
			view.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					PersonalHomepageActivity.startActivityForResult(myContext, 1000, concernSearchBen.getUser_id());
				}
			});
			
			holder.linearFans.addView(view);
			holder.linearFans.addView(viewLine);
		}
		// Hides a heading whose list is empty, so an empty section shows neither heading nor rows.
		// For example, with 3 entries in the first list and 0 in the second, tvFocu is visible and
		// tvFans is gone.
		if(concernSearch.concernSearchList1.size() > 0 )
		{
			holder.tvFocu.setVisibility(View.VISIBLE);
		}else {
			holder.tvFocu.setVisibility(View.GONE);
		}
		if(concernSearch.concernSearchList2.size() > 0)
		{
			holder.tvFans.setVisibility(View.VISIBLE);
		}else {
			holder.tvFans.setVisibility(View.GONE);
		}
		return convertView;
	}

	
	/**
	 * Holds the two headings and the two row containers of the block layout. ButterKnife fills
	 * these fields when the constructor runs.
	 */
	static class ViewHolder {
		@Bind(R.id.tvFocu)
		TextView tvFocu;
		@Bind(R.id.linearFocu)
		LinearLayout linearFocu;
		@Bind(R.id.tvFans)
		TextView tvFans;
		@Bind(R.id.linearFans)
		LinearLayout linearFans;
		

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	
}
