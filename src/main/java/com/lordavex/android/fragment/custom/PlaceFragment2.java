/*
 * Filters the static DestModelFetch.destArrayList in memory. Each textStr call stores the key and,
 * once the view exists, rebuilds the results by a depth-first walk of the destination tree. If the
 * list is still empty when the view is created, this fragment starts a load and searches again
 * when the DEST reply arrives; otherwise it sends no request. Matching ignores case by lowering
 * both sides with Locale.ROOT, and an empty key gives no results.
 */
package com.lordavex.android.fragment.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.DEST;
import com.lordavex.android.modelfetch.DestModelFetch;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Destination search of the destination pickers: the destinations (at any level of the destination
 * tree) whose Chinese or English name contains the text passed through textStr. A tap hands the
 * destination back like the browsing page does: "dest_name" and "dest_id" with result code 1001,
 * then the picker closes.
 */
public class PlaceFragment2 extends BaseFragment implements StringText, BusinessResponse {

    private Activity mActivity;
    private ListView listView;
    private TextView tvEmpty;
    private PlaceSearchAdapter adapter;
    /**
     * Empty until textStr is called; a key set before onCreateView is applied by the search made
     * there.
     */
    private String key = "";
    private final List<DEST> results = new ArrayList<>();
    private DestModelFetch destModelFetch;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place2, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        tvEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        adapter = new PlaceSearchAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DEST dest = results.get(position);
                Intent intent = new Intent();
                intent.putExtra("dest_name", dest.name);
                intent.putExtra("dest_id", dest.id);
                // Both extras go into the hosting activity's result before it finishes.
                mActivity.setResult(1001, intent);
                mActivity.finish();
            }
        });
        // The destinations are loaded once per process; a search opened before that loads them.
        if (DestModelFetch.destArrayList.isEmpty()) {
            // destModelFetch is created only in this case, so it stays null when the list was
            // already loaded.
            destModelFetch = new DestModelFetch(mActivity);
            destModelFetch.addResponseListener(this);
            destModelFetch.getDest(null);
        }
        // Runs now so a key passed before the view existed is applied. While the list is still
        // loading, the results stay empty until OnMessageResponse searches again.
        search();
        return view;
    }

    /**
     * The text typed in the picker's search box, already trimmed.
     */
    @Override
    public void textStr(String str) {
        // A null key counts as empty.
        key = str == null ? "" : str;
        // Before onCreateView the views are null, so only the key is stored.
        if (adapter != null) {
            search();
        }
    }

    private void search() {
        results.clear();
        if (!TextUtils.isEmpty(key)) {
            // The key is lowered once here and each name in collect. A fresh seen set per search
            // lets a destination match again in the next search.
            collect(DestModelFetch.destArrayList, key.toLowerCase(Locale.ROOT), new HashSet<String>());
        }
        // The empty notice shows only when a non-empty key found nothing; an empty key shows a
        // blank list with no notice.
        tvEmpty.setVisibility(results.isEmpty() && !TextUtils.isEmpty(key) ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks the tree depth first; a destination listed twice (a parent also stands first among its
     * own children) is kept once.
     */
    private void collect(List<DEST> dests, String lowerKey, Set<String> seen) {
        for (DEST dest : dests) {
            boolean matches = (dest.name != null && dest.name.toLowerCase(Locale.ROOT).contains(lowerKey))
                    || (dest.en_name != null && dest.en_name.toLowerCase(Locale.ROOT).contains(lowerKey));
            // seen.add returns false for an id already kept, so the second listing of a
            // destination is skipped.
            if (matches && seen.add(dest.id)) {
                results.add(dest);
            }
            // Children are searched whether or not the parent matched, so a match deep in the tree
            // is found under a parent that does not match.
            if (dest.children != null && !dest.children.isEmpty()) {
                collect(dest.children, lowerKey, seen);
            }
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only the destination reply is used, and only once the views exist.
        if (url.equals(UrlConst.DEST) && adapter != null) {
            search();
        }
    }

    /**
     * A failed load leaves the list empty, so searches go on finding nothing.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) throws JSONException {
    }

    private class PlaceSearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_place_search, parent, false);
            }
            DEST dest = results.get(position);
            ((TextView) convertView.findViewById(R.id.tvName)).setText(dest.name);
            ((TextView) convertView.findViewById(R.id.tvEnName)).setText(dest.en_name);
            return convertView;
        }
    }
}
