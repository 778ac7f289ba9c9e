/*
 * Binds LanguageBean search results to rows with a flag and a name, reusing the letter-indexed
 * language row layout. getView inflates a row only when none is recycled, hides its letter header,
 * sets the name and loads the flag asynchronously through the shared ImageLoader.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.instrument.LanguageBean;

import java.util.List;

/**
 * Languages found by the language search: flag and name, one row each. The list is the fetch's
 * own result list, refilled by each search.
 */
public class SelectLanguageSearchAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The reference is final, so results must be refilled into this same list followed by
     * notifyDataSetChanged; a new list object would never reach this adapter.
     */
    private final List<LanguageBean> list;
    /**
     * This is the library's shared instance, which must be initialised before displayImage is
     * used.
     */
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public SelectLanguageSearchAdapter(Activity activity, List<LanguageBean> list) {
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_language_list, parent, false);
        }
        LanguageBean bean = list.get(position);
        // Results are not grouped by letter, so the header from the shared layout is always
        // hidden, recycled rows included.
        convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.name);
        // The flag request is tied to this ImageView, so a reused row ends up showing the flag of
        // its current language.
        imageLoader.displayImage(bean.icon, (ImageView) convertView.findViewById(R.id.ivIcon), LordavexApplication.options);
        return convertView;
    }
}
