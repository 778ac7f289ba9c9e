/*
 * Lets the user pick destinations from a three-level Destination tree: top-level entries are
 * chosen in a continent popup, their children in a nation popup, and the leaves are shown in the
 * main list, where a tap toggles each item's selected flag. start packs a JourneyFilter carrying
 * the preselected id into the intent. onCreate binds the views, then initFilter reads the filter
 * back and starts a DestinationLoader, whose reply fills destinations and locates that id. The
 * popups change the working continentIndex/nationIndex pair, and onDismiss either commits it to
 * the saved pair or rolls back to it. Selected leaves are mirrored as labels in selectedLayout;
 * tapping a label deselects that leaf.
 */
package com.galmeto.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.external.xlistview.XListView;
import com.galmeto.mobile.adapter.ContinentAdapter;
import com.galmeto.mobile.adapter.DestinationAdapter;
import com.galmeto.mobile.adapter.NationAdapter;
import com.galmeto.mobile.entity.Destination;
import com.galmeto.mobile.entity.JourneyFilter;
import com.galmeto.mobile.model.DestinationLoader;
import com.galmeto.mobile.model.RegionLoader;
import com.galmeto.mobile.tool.Logger;
import com.galmeto.qzframework.callback.ResponseCallback;
import com.galmeto.qzframework.activity.BaseActivity;
import com.lordavex.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JourneyDestinationSelectActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, XListView.IXListViewListener, ResponseCallback {
	private static final String TAG = "JourneyDestinationSelectActivity";
	PopupWindow popupWindow;
	/**
	 * Replaced by the filter parsed from the intent in initFilter. It stays a blank filter when
	 * the extra is absent or parsing throws.
	 */
	public JourneyFilter filter = new JourneyFilter();
	/**
	 * Id of the second-level entry to locate after loading. It is null unless the intent carries a
	 * non-empty destinationId.
	 */
	public String selectedFilter;
	/**
	 * One params object is shared by every label built in refreshSelectedLayout.
	 */
	public LinearLayout.LayoutParams itemLayoutParams;
	/**
	 * 上部TextView
	 */
	private LinearLayout continentLayout, nationLayout;
	private TextView continentText, nationText;
	private ListView continentList;
	ListView nationList;
	ContinentAdapter continentAdapter;
	NationAdapter nationAdapter;
	DestinationAdapter destinationAdapter;
	private LinearLayout selectedLayout;

	/**
	 * Data
	 */
	private DestinationLoader destinationLoader;

	private RegionLoader secondaryLoader;
	private XListView listView;
	/**
	 * 控件
	 */
	private RelativeLayout rootLayout;
	private TextView nextText;

	/**
	 * Rebuilt from scratch on every refreshSelectedLayout call.
	 */
	private ArrayList<Destination> selectedItems = new ArrayList<Destination>();

	public static void start(Context context, String selectedFilter, int requestCode) {
		Intent intent = new Intent(context, JourneyDestinationSelectActivity.class);
		JourneyFilter filter = new JourneyFilter();
		filter.destinationId = selectedFilter;
		try {
			// The filter travels as a JSON string under the "filter" key that initFilter reads. If
			// toJson throws, the screen is not started at all. context must be an Activity,
			// because it is cast in order to start for a result.
			intent.putExtra("filter", filter.toJson().toString());
			((Activity) context).startActivityForResult(intent, requestCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.journey_destination_select_activity);
		initViews();
	}

	private void initFilter() {
		String filterStr = getIntent().getStringExtra("filter");
		if (filterStr != null) {
			try {
				filter = JourneyFilter.fromJson(new JSONObject(filterStr));
				// An empty destinationId is treated like none, so selectedFilter stays null.
				if (filter.destinationId != null && !filter.destinationId.equals("")) {
					selectedFilter = filter.destinationId;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The load is started only after the filter has been read, so selectedFilter is already
		// set when the reply calls locateSelection.
		destinationLoader = new DestinationLoader(this);
		destinationLoader.addResponseListener(this);
		destinationLoader.loadDestinations();
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	private void initViews() {
		// Views are bound first because the loader's reply and the popups use them.
		bindViews();
		initFilter();
	}

	ArrayList<Destination> destinations = new ArrayList<Destination>();
	/**
	 * Saved pair: the last committed continent and nation indices, used to roll back when a popup
	 * closes without a pick. -1 means nothing has been chosen.
	 */
	private int savedContinentIndex = -1;
	private int savedNationIndex = -1;
	/**
	 * Working pair edited by the popups. The code that sets these keeps them either both -1 or
	 * both valid.
	 */
	int continentIndex = -1;
	int nationIndex = -1;
	boolean popupOpen = false;
	
	private void bindViews() {
		((TextView) findViewById(R.id.tab_title)).setText("第二步：选择目的地");
		findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While popupOpen is set, Back closes the popup instead of leaving the screen.
				if (popupOpen) {
					popupOpen = false;
					popupWindow.dismiss();
				} else {
					finish();
				}
			}
		});
		nextText = (TextView) findViewById(R.id.nextTextView);
		nextText.setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.productListActivityRoot);

		continentLayout = (LinearLayout) findViewById(R.id.continentLinearLayout);
		continentLayout.setOnClickListener(this);
		continentText = (TextView) findViewById(R.id.continentTextView);
		nationLayout = (LinearLayout) findViewById(R.id.nationLinearLayout);
		nationLayout.setOnClickListener(this);
		nationText = (TextView) findViewById(R.id.nationTextView);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setRefreshTime();
		selectedLayout = (LinearLayout) findViewById(R.id.selectedLayout);
	}

	final void refreshSelectedLayout() {
		// Clears both the list and the labels, then walks the whole tree again, so the labels
		// match the current selected flags.
		selectedItems.clear();
		selectedLayout.removeAllViews();
		collectSelected(destinations);
		int len = selectedItems.size();
		Logger.e(TAG, "refreshSeletedLayout,size = " + len);
		for (int i = 0; i < len; i++) {
			Destination d = selectedItems.get(i);
			TextView tv = new TextView(this);
			// Margins are set again on the shared params object on each pass. The values never
			// change, so every label gets 8 on all sides.
			itemLayoutParams.setMargins(8, 8, 8, 8);
			tv.setLayoutParams(itemLayoutParams);
			tv.setText(d.name);
			tv.setTextColor(getResources().getColor(R.color.text_color_light_gray));
			tv.setBackgroundResource(R.drawable.bg_stroke_green);
			tv.setTextSize(15.0f);
			tv.setGravity(Gravity.CENTER);
			// The id is stored as the tag so the click handler can find the leaf again; it is
			// parsed back with Integer.parseInt.
			tv.setTag(d.id);
			tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int id = Integer.parseInt(v.getTag().toString());
					deselectItem(destinations, id);
				}

			});
			selectedLayout.addView(tv);
		}
	}

	/**
	 * Clears selected on every leaf with this id, at any depth, then rebuilds the labels and
	 * refreshes the list. Nodes that have children are only descended into and are never cleared
	 * themselves.
	 */
	private void deselectItem(ArrayList<Destination> destinations, int id) {
		for (int i = 0; i < destinations.size(); i++) {
			if (destinations.get(i).children.size() > 0) {
				deselectItem(destinations.get(i).children, id);
			} else {
				Destination d = destinations.get(i);
				if (d.id == id) {
					d.selected = false;
				}
			}
		}
		refreshSelectedLayout();
		destinationAdapter.notifyDataSetChanged();
	}

	@Override
	public void onMessageResponse(String callUrl, JSONObject response, AjaxStatus status) throws JSONException {
		if (destinationLoader.destinationList != null && destinationLoader.destinationList.size() > 0) {
			// Appends to destinations rather than replacing it, and does not look at callUrl. When
			// the loader's list is null or empty nothing happens, and the root is not made
			// visible.
			destinations.addAll(destinationLoader.destinationList);
			refreshDestinationList();
			rootLayout.setVisibility(View.VISIBLE);
		}
	}

	private void refreshDestinationList() {
		// Sets both the working and saved pairs when selectedFilter matches a second-level id;
		// otherwise they keep their values.
		locateSelection(destinations, selectedFilter);

		if (continentIndex != -1 && nationIndex != -1) {
			continentText.setText(destinations.get(continentIndex).name);
			nationText.setText(destinations.get(continentIndex).children.get(nationIndex).name);
			// A nation with no children of its own is itself a leaf, so the list then shows its
			// continent's nations instead. For example, the pair (2, 1) with a childless nation 1
			// lists all of continent 2's children.
			if (destinations.get(continentIndex).children.get(nationIndex).children.size() == 0) {
				destinationAdapter = new DestinationAdapter(this, destinations.get(continentIndex).children);
			} else {
				destinationAdapter = new DestinationAdapter(this, destinations.get(continentIndex).children.get(nationIndex).children);
			}
		}
		// When no pair was located, destinationAdapter keeps its previous value, which is null on
		// the first reply.
		listView.setAdapter(destinationAdapter);
		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The first adapter row arrives as position 1, so the index is shifted down to
				// line up with items.
				position--;
				// Picks the same list the adapter was given, so the shifted position indexes the
				// tapped row.
				ArrayList<Destination> items = destinations.get(continentIndex).children.get(nationIndex).children;
				if (items.size() == 0) {
					items = destinations.get(continentIndex).children;
				}
				Destination d = items.get(position);
				d.selected = !d.selected;
				destinationAdapter.notifyDataSetChanged();
				refreshSelectedLayout();
			}
		});
	}

	/**
	 * Adds selected leaves in depth-first order, so the labels appear in tree order. The selected
	 * flags of parent entries are ignored.
	 */
	private void collectSelected(ArrayList<Destination> before) {
		for (int i = 0; i < before.size(); i++) {
			if (before.get(i).children.size() > 0) {
				collectSelected(before.get(i).children);
			} else {
				Destination d = before.get(i);
				if (d.selected) {
					selectedItems.add(d);
				}
			}
		}
	}

	// 定位到selectedId
	public boolean locateSelection(ArrayList<Destination> regions, String selectedId) {
		// Only the second level is searched, comparing each child's id as a decimal string, and
		// when several match the last one wins. For example, selectedId "12" found as child 3 of
		// entry 1 sets both pairs to (1, 3). The method returns false whether or not a match is
		// found.
		if (regions == null || regions.size() <= 0) {
			return false;
		}
		int regionSize = regions.size();
		for (int i = 0; i < regionSize; i++) {
			ArrayList<Destination> tempChilds = regions.get(i).children;
			int childSize = tempChilds.size();
			for (int j = 0; j < childSize; j++) {
				if (new StringBuilder(String.valueOf(tempChilds.get(j).id)).toString().equals(selectedId)) {
					continentIndex = i;
					savedContinentIndex = continentIndex;
					nationIndex = j;
					savedNationIndex = nationIndex;
				}
			}
		}
		return false;
	}

	/**
	 * id 1 shows only the continent list, and id 2 also fills the nation list with the current
	 * pair highlighted. Any other id leaves the lists without adapters.
	 */
	public void showPopup(View parent, final int id) {
		View view = LayoutInflater.from(this).inflate(R.layout.journey_destinaion_selector_popupwindow, null);
		popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A background, even a blank one, is what lets setOutsideTouchable close the popup on a
		// touch outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		view.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);

		continentList = (ListView) view.findViewById(R.id.lv1);
		nationList = (ListView) view.findViewById(R.id.lv2);

		// Rebuilt over destinations each time the popup is shown.
		continentAdapter = new ContinentAdapter(this, destinations);
		switch (id) {
		case 1:
			setupContinentPopup();
			break;
		case 2:
			setupNationPopup();
			break;
		default:
			break;
		}
		// Every close, whether by a pick or by a touch outside, ends in onDismiss.
		popupWindow.setOnDismissListener(this);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(parent);
	}

	/**
	 * Needs a valid continentIndex; onClick opens this popup only once one is set.
	 */
	private void setupNationPopup() {
		nationList.setVisibility(View.VISIBLE);
		continentAdapter.setSelectedPosition(continentIndex);
		continentList.setAdapter(continentAdapter);

		nationAdapter = new NationAdapter(this, destinations.get(continentIndex).children);
		nationAdapter.setSelectedPosition(nationIndex);

		nationList.setAdapter(nationAdapter);
		nationList.setSelection(nationIndex);

		nationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a nation keeps the continent and marks the choice as confirmed before
				// closing.
				nationIndex = position;
				confirmed = true;
				popupWindow.dismiss();
			}
		});

		continentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				continentIndex = position;
				// A new continent starts at its first nation, so picking continent 3 gives the
				// pair (3, 0).
				nationIndex = 0;
				confirmed = true;
				popupWindow.dismiss();
			}
		});
	}

	private void setupContinentPopup() {
		continentList.setAdapter(continentAdapter);
		continentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				continentIndex = position;
				nationIndex = 0;
				confirmed = true;
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nextTextView:
			JourneyDetailsActivity.start3(this);
			break;
		case R.id.continentLinearLayout:
			showPopup(findViewById(R.id.ll_layout), 1);
			break;
		case R.id.nationLinearLayout:
			// The nation popup needs a continent, so without one the continent popup opens
			// instead.
			if (continentIndex == -1) {
				showPopup(findViewById(R.id.ll_layout), 1);
			} else {
				showPopup(findViewById(R.id.ll_layout), 2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Set by any list pick just before dismiss. onDismiss reads it to tell a pick from a plain
	 * close, then clears it.
	 */
	boolean confirmed = false;

	@Override
	public void onDismiss() {
		// Example: with the saved pair (2, 1), picking continent 0 makes the pair (0, 0), which is
		// applied and becomes the new saved pair. Closing without a pick restores (2, 1) and
		// applies it again.
		if (confirmed) {
			applyCurrentSelection();
			// reset saved selection
			savedContinentIndex = continentIndex;
			savedNationIndex = nationIndex;
		} else {
			continentIndex = savedContinentIndex;
			nationIndex = savedNationIndex;
			// Nothing is applied while no pair has ever been committed.
			if (continentIndex != -1 && nationIndex != -1) {
				applyCurrentSelection();
			}
		}
		confirmed = false;
		popupOpen = false;
	}

	/**
	 * Both indices must be valid; destinationAdapter is built here if none exists yet. A childless nation shows its
	 * continent's nations, as in refreshDestinationList.
	 */
	public void applyCurrentSelection() {
		continentText.setText(destinations.get(continentIndex).name);
		nationText.setText(destinations.get(continentIndex).children.get(nationIndex).name);
		// The adapter is attached to the list only when it is first created. Later calls swap its
		// list and notify.
		if (destinationAdapter == null) {
			destinationAdapter = new DestinationAdapter(this, destinations.get(continentIndex).children);
			listView.setAdapter(destinationAdapter);
		}
		if (destinations.get(continentIndex).children.get(nationIndex).children.size() == 0) {
			destinationAdapter.list = destinations.get(continentIndex).children;
		} else {
			destinationAdapter.list = destinations.get(continentIndex).children.get(nationIndex).children;
		}
		destinationAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh(int id) {

	}

	@Override
	public void onLoadMore(int id) {

	}
}
