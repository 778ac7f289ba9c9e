// Stand-in for the vendored area-code picker com.external.listviewfilter.ui.SwitchAreaCodeActivity (custom list code,
// not in the tree), written from its callers: a searchable list of countries and regions with their telephone codes;
// tapping one returns result code 1001 with the extras "name" (e.g. "中国") and "code" (e.g. "86", without "+").
// Layout: res/layout/area_code_switch_activity.xml.
package com.external.listviewfilter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a list of country or region names with their telephone codes, narrows it as the search
 * text changes, and finishes with the chosen name and code as the result extras.
 */
public class SwitchAreaCodeActivity extends Activity {

    /** Result code of a chosen area. */
    public static final int RESULT_AREA_CHOSEN = 1001;

    /** Name and telephone code of each area, in list order. */
    private static final String[][] AREAS = {
            {"中国", "86"}, {"中国香港", "852"}, {"中国澳门", "853"}, {"中国台湾", "886"},
            {"日本", "81"}, {"韩国", "82"}, {"新加坡", "65"}, {"马来西亚", "60"}, {"泰国", "66"},
            {"越南", "84"}, {"菲律宾", "63"}, {"印度尼西亚", "62"}, {"印度", "91"}, {"阿联酋", "971"},
            {"土耳其", "90"}, {"俄罗斯", "7"}, {"英国", "44"}, {"法国", "33"}, {"德国", "49"},
            {"意大利", "39"}, {"西班牙", "34"}, {"葡萄牙", "351"}, {"荷兰", "31"}, {"比利时", "32"},
            {"瑞士", "41"}, {"奥地利", "43"}, {"瑞典", "46"}, {"挪威", "47"}, {"丹麦", "45"},
            {"芬兰", "358"}, {"希腊", "30"}, {"捷克", "420"}, {"埃及", "20"}, {"南非", "27"},
            {"肯尼亚", "254"}, {"美国", "1"}, {"加拿大", "1"}, {"墨西哥", "52"}, {"巴西", "55"},
            {"阿根廷", "54"}, {"智利", "56"}, {"澳大利亚", "61"}, {"新西兰", "64"}};

    private final List<String[]> shown = new ArrayList<String[]>();
    private BaseAdapter adapter;

    /**
     * Opens the picker; the choice comes back to the activity's onActivityResult with the request code.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SwitchAreaCodeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_code_switch_activity);

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Object getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : LayoutInflater.from(SwitchAreaCodeActivity.this)
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
                String[] area = shown.get(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(area[0]);
                ((TextView) row.findViewById(android.R.id.text2)).setText("+" + area[1]);
                return row;
            }
        };
        ListView list = (ListView) findViewById(R.id.area_code_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] area = shown.get(position);
                Intent data = new Intent();
                data.putExtra("name", area[0]);
                data.putExtra("code", area[1]);
                setResult(RESULT_AREA_CHOSEN, data);
                finish();
            }
        });

        EditText search = (EditText) findViewById(R.id.area_code_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
    }

    /** Shows the areas whose name or code contains the text (a leading "+" is ignored). */
    private void filter(String text) {
        String query = text.trim().toLowerCase(Locale.ROOT);
        if (query.startsWith("+")) {
            query = query.substring(1);
        }
        shown.clear();
        for (String[] area : AREAS) {
            if (area[0].toLowerCase(Locale.ROOT).contains(query) || area[1].contains(query)) {
                shown.add(area);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
