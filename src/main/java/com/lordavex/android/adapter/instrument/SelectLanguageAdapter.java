/*
 * Binds LanguageBean entries to rows of a letter-indexed list. getView shows the letter header
 * only when getPositionForSection, given the bean's own section, returns the current position;
 * that is, only on the first row of each letter. It then sets the name, colours it by isSelect,
 * and loads the flag asynchronously. The list must be sorted by sortLetters so that each letter's
 * rows are contiguous under one header.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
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
 * Translation languages sorted by letter: flag and name, the letter above the first language of
 * each letter, and the current choice (isSelect) in orange.
 */
public class SelectLanguageAdapter extends BaseAdapter {

    /**
     * The Activity is kept for resolving colour resources in getView.
     */
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<LanguageBean> list;
    /**
     * This is the library's shared instance; it must be initialised with a configuration before
     * the first displayImage call.
     */
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public SelectLanguageAdapter(Activity activity, List<LanguageBean> list) {
        this.activity = activity;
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
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        // With letters A, B, B: position 2 has section 'B', the lookup returns 1 and 1 ≠ 2, so the
        // header is hidden; position 1 matches and shows "B".
        if (position == getPositionForSection(sectionOf(bean))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(bean.sortLetters);
        } else {
            // Hiding with GONE on every non-first row means a recycled header row does not keep
            // its old letter.
            catalog.setVisibility(View.GONE);
        }
        TextView title = (TextView) convertView.findViewById(R.id.title);
        title.setText(bean.name);
        // Both branches set a colour, so a recycled row never stays orange from a language chosen
        // earlier.
        title.setTextColor(ContextCompat.getColor(activity, bean.isSelect ? R.color.orange_1 : R.color.text_color_default_1));
        imageLoader.displayImage(bean.icon, (ImageView) convertView.findViewById(R.id.ivIcon), LordavexApplication.options);
        return convertView;
    }

    private static char sectionOf(LanguageBean bean) {
        // A null or empty sortLetters falls into the '#' section.
        return bean.sortLetters == null || bean.sortLetters.isEmpty() ? '#' : bean.sortLetters.charAt(0);
    }

    /**
     * Position of the first language under the given letter, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // The scan is linear, and getView runs it on every bind.
        for (int i = 0; i < list.size(); i++) {
            // Only the bean's letter is uppercased, so a lowercase section never matches and the
            // lookup then returns -1.
            if (Character.toUpperCase(sectionOf(list.get(i))) == section) {
                return i;
            }
        }
        return -1;
    }
}
