/*
 * Shows the search tab: a wrapped row of hot keywords and a list of recommended goods, both
 * rebuilt from a HotRecommendFetch response, plus a search history section read from preferences
 * each time the fragment resumes. The fetch is created in onCreateView and started in
 * onViewCreated, and its reply arrives through OnMessageResponse, which rebuilds both sections
 * from the fetch's hot_recommend data. Keyword and history taps open ProductListActivity with a
 * JSON filter, and goods taps open ProductDetailActivity once the ripple finishes. Callers can
 * start and stop a shake icon animator, and the fragment stops it on pause.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.PreferencesUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.RippleView;
import com.framework.android.view.RippleView.OnRippleCompleteListener;
import com.lordavex.android.R;
import com.lordavex.android.activity.ProductDetailActivity;
import com.lordavex.android.activity.ProductListActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FILTER;
import com.lordavex.android.model.RECOMMEND;
import com.lordavex.android.modelfetch.HotRecommendFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TabsFragment2 extends BaseFragment implements BusinessResponse
{
	/**
	 * Set in onAttach, before onCreateView runs, and used as the context for the fetch, the
	 * inflaters, the history views and every activity launch.
	 */
	private Activity mActivity;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.tabs_fragment2, null);
		initView(view);
		// The fetch must exist before onViewCreated calls getData, which uses it without a null
		// check.
		initFetch();
		return view;
	}

	private FlowLayout hot_keyword_layout;
	private LinearLayout search_history_layout;
	private LinearLayout hot_goods_layout;
	private LinearLayout search_history_layout_wrap_all;
	private ImageView shakeIcon;
	private TextView shakeText;

	private void initView(View view)
	{
		hot_keyword_layout = (FlowLayout) view.findViewById(R.id.hot_keyword_layout);
		hot_goods_layout = (LinearLayout) view.findViewById(R.id.hot_goods_layout);
		search_history_layout_wrap_all = (LinearLayout) view.findViewById(R.id.search_history_layout_wrap_all);
		search_history_layout = (LinearLayout) view.findViewById(R.id.search_history_layout);
		shakeIcon = (ImageView) view.findViewById(R.id.shakeIcon);
		shakeText = (TextView) view.findViewById(R.id.shakeText);
		// Builds the animator once the icon has been found, so the public start and stop methods
		// have a target.
		initShakeIconObjectAnimator();
	}

	public void setShakeText(String text)
	{
		if (null != shakeText)
		{
			shakeText.setText(text);
		}
	}

	/**
	 * Rotation animator for the shake icon; it stays null until initView runs, which is why the
	 * start and stop methods check it.
	 */
	ObjectAnimator oa;

	public void startShakeIconAnimator()
	{
		if (null != oa && null != shakeIcon)
		{
			oa.start();
		}
	}

	public void stopShakeIconAnimator()
	{
		if (null != oa && null != shakeIcon)
		{
			oa.cancel();
		}
	}

	private void initShakeIconObjectAnimator()
	{
		// Rotates the icon from -16 to 16 degrees over 100 ms and back again, repeating without
		// end, so the icon wobbles until cancel is called.
		oa = ObjectAnimator.ofFloat(shakeIcon, "rotation", -16, 16);
		oa.setDuration(100);
		oa.setRepeatCount(Animation.INFINITE);
		oa.setRepeatMode(Animation.REVERSE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		getData();
	}

	private HotRecommendFetch hotRecommendFetch;

	private void initFetch()
	{
		// The fetch field outlives the view, so the guard keeps a second onCreateView from
		// registering this fragment as a listener twice.
		if (null == hotRecommendFetch)
		{
			hotRecommendFetch = new HotRecommendFetch(mActivity);
			hotRecommendFetch.addResponseListener(this);
		}
	}

	private void getData()
	{
		hotRecommendFetch.getHotRecommend();
	}

	private void dealWithHotRecommend()
	{
		setHotKeywordView();
		setRecommendView();
	}

	/**
	 * Mid of the goods cell tapped most recently; the ripple-complete callback compares against
	 * it, so only the tapped cell opens a detail page.
	 */
	private int theLastClickId;

	private void setRecommendView()
	{
		// Reads the goods list straight from the fetch; all old cells are removed first, so a
		// repeated response replaces the cells rather than duplicating them.
		int length = hotRecommendFetch.hot_recommend.recommend.size();
		if (null != hot_goods_layout)
		{
			hot_goods_layout.removeAllViews();
			LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();

			for (int i = 0; i < length; i++)
			{
				RECOMMEND recommend = hotRecommendFetch.hot_recommend.recommend.get(i);
				View convertView = mLayoutInflater.inflate(R.layout.hot_recommend_cell, null);
				RippleView wrap_content = (RippleView) convertView.findViewById(R.id.wrap_content);
				// The goods id is stored on the cell as an int; an id that is not a decimal
				// integer makes parseInt throw NumberFormatException here.
				wrap_content.setMid(Integer.parseInt(recommend.goods_id));
				TextView content = (TextView) wrap_content.findViewById(R.id.content);
				content.setText(recommend.goods_name);

				wrap_content.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Only records the tap; the detail page opens when the ripple animation
						// completes.
						theLastClickId = ((RippleView) v).getMid();
					}
				});

				wrap_content.setOnRippleCompleteListener(new OnRippleCompleteListener()
				{
					@Override
					public void onComplete(RippleView rippleView)
					{
						if (theLastClickId == rippleView.getMid())
						{
							ProductDetailActivity.startActivity(mActivity, rippleView.getMid() + "", "0", "222");
						}
					}
				});
				hot_goods_layout.addView(wrap_content);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Rebuilt on every resume, so changes to the stored history made while the fragment was
		// paused show when it returns.
		setSearchHistoryView();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Stops the wobble on pause; onResume does not restart it, so callers must call
		// startShakeIconAnimator again.
		stopShakeIconAnimator();
	}

	private void setHotKeywordView()
	{
		// The keywords arrive as one comma-separated string. For "shoes,bags" two cells are built;
		// split drops trailing empty parts, so "shoes," gives only one.
		String[] source_str_array = hotRecommendFetch.hot_recommend.hot_keyword.split(",");
		int length = source_str_array.length;
		if (null != hot_keyword_layout)
		{
			hot_keyword_layout.removeAllViews();
			LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();

			for (int i = 0; i < length; i++)
			{
				TextView mTextView = (TextView) mLayoutInflater.inflate(R.layout.hot_keyword_cell, null);
				mTextView.setText(source_str_array[i]);
				mTextView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						try
						{
							FILTER filter = new FILTER();
							filter.keywords = ((TextView) v).getText().toString();
							// The tapped text becomes the filter's keywords and is passed as JSON
							// with request code -1; a JSONException is only printed, so the tap
							// then opens nothing.
							ProductListActivity.startActivityForResult(mActivity, -1, filter.toJson().toString());
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				});
				hot_keyword_layout.addView(mTextView);
			}
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, boolean isSucess) throws JSONException
	{
		// Matched by URL suffix; the views are rebuilt from whatever the fetch holds, whatever the
		// value of isSucess.
		if (url.endsWith(UrlConst.HOT_RECOMMEND))
		{
			dealWithHotRecommend();
		}
	}

	@Override
	public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException
	{

	}

	/**
	 * 设置搜索历史记录 view
	 */
	public void setSearchHistoryView()
	{
		// Must be called after onCreateView, since the layout fields are used without null checks.
		// The stored history is one comma-separated string, and a blank value means there is no
		// history, so the section is hidden.
		String history = PreferencesUtils.getString("history");
		if (StringUtils.isBlank(history))
		{
			search_history_layout.setVisibility(View.GONE);
		} else
		{
			String[] history_arr = history.split(",");
			// A value made only of commas, such as ",,", is not blank but splits into an empty
			// array, so it also hides the section.
			if (history_arr.length == 0)
			{
				search_history_layout.setVisibility(View.GONE);
			} else
			{
				search_history_layout.setVisibility(View.VISIBLE);
				// Clearing first lets a re-run, such as the one after history is cleared, rebuild
				// the list without duplicates.
				search_history_layout_wrap_all.removeAllViews();
				for (int i = 0; i < history_arr.length; i++)
				{
					String str_his = history_arr[i];

					View viewline = new View(mActivity);
					viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
					//设置分割线颜色
					viewline.setBackgroundColor(getResources().getColor(R.color.line));
					//设置边距
					viewline.setPadding(8, 0, 8, 0);
					LinearLayout linearLayout = new LinearLayout(mActivity);
					linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
					// Each entry is preceded by a 1-pixel divider; only the first divider runs to
					// the left edge, and later ones are inset by 16 pixels.
					if (i != 0)
					{
						linearLayout.setPadding(16, 0, 0, 0);
					}

					linearLayout.addView(viewline);
					search_history_layout_wrap_all.addView(linearLayout);

					View convertView = LayoutInflater.from(mActivity).inflate(R.layout.recommend_cell, null);
					View wrap_content = convertView.findViewById(R.id.wrap_content);
					TextView content = (TextView) convertView.findViewById(R.id.content);
					content.setText(str_his);
					// The tag carries the entry text to the click handler, which builds the filter
					// from it.
					wrap_content.setTag(str_his);
					wrap_content.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							try
							{
								FILTER filter = new FILTER();
								filter.keywords = v.getTag().toString();
								ProductListActivity.startActivityForResult(mActivity, -1, filter.toJson().toString());
							} catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
					});
					search_history_layout_wrap_all.addView(convertView);
				}

				View viewline = new View(mActivity);
				viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				//设置分割线颜色
				viewline.setBackgroundColor(getResources().getColor(R.color.line));
				LinearLayout linearLayout = new LinearLayout(mActivity);
				linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				linearLayout.setPadding(16, 0, 0, 0);
				linearLayout.addView(viewline);
				search_history_layout_wrap_all.addView(linearLayout);

				View convertView = LayoutInflater.from(mActivity).inflate(R.layout.clear_history_cell, null);
				convertView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Empties the stored history and re-runs this method, which then finds a
						// blank value and hides the section.
						PreferencesUtils.putString("history", "");
						setSearchHistoryView();
					}
				});
				search_history_layout_wrap_all.addView(convertView);

				search_history_layout.setVisibility(View.VISIBLE);
			}
		}
	}
}
