/*
 * Binds CurrencyBean entries to rows of a letter-indexed list. For each row, getView takes the
 * bean's section from sectionOf and asks getPositionForSection for the first position with that
 * letter; the header shows only when that position is the current one. Flags load through the
 * shared ImageLoader with options chosen by the caller, and a dot view follows isSelect. The list
 * must be sorted by sortLetters, or a letter's header appears only above its first occurrence and
 * not above the others in that group.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.model.instrument.CurrencyBean;

import java.util.List;

/**
 * All currencies sorted by the first letter of their pinyin: flag, Chinese and English name, the
 * letter above the first currency of each letter, and a dot on currencies already in use
 * (isSelect).
 */
public class CurrencyLanguageAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<CurrencyBean> list;
    /**
     * The image options come from the caller instead of the application-wide defaults.
     */
    private final DisplayImageOptions options;
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public CurrencyLanguageAdapter(Activity context, List<CurrencyBean> list, DisplayImageOptions options) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.options = options;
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
            convertView = inflater.inflate(R.layout.item_select_currency_list, parent, false);
        }
        CurrencyBean bean = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        // With letters A, A, B: position 1 has section 'A', the lookup returns 0 and 0 ≠ 1, so the
        // header is hidden; position 2 has 'B', the lookup returns 2 and the header is shown.
        if (position == getPositionForSection(sectionOf(bean))) {
            catalog.setVisibility(View.VISIBLE);
            // The header shows the whole sortLetters string, not just the single char used for
            // matching.
            catalog.setText(bean.sortLetters);
        } else {
            catalog.setVisibility(View.GONE);
        }
        imageLoader.displayImage(bean.icon, (ImageView) convertView.findViewById(R.id.ivIcon), options);
        ((TextView) convertView.findViewById(R.id.title)).setText(bean.curName);
        ((TextView) convertView.findViewById(R.id.titleEn)).setText(bean.curEnName);
        // Both branches set the visibility, so a recycled row never keeps the dot of a currency it
        // showed earlier.
        convertView.findViewById(R.id.circleView).setVisibility(bean.isSelect ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static char sectionOf(CurrencyBean bean) {
        // A null or empty sortLetters puts the bean in the '#' section.
        return bean.sortLetters == null || bean.sortLetters.isEmpty() ? '#' : bean.sortLetters.charAt(0);
    }

    /**
     * Position of the first currency under the given letter, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // The scan is linear and runs once per bound row, so its cost grows with the list length.
        for (int i = 0; i < list.size(); i++) {
            // Each bean's letter is uppercased but section is not, so section must be passed in
            // uppercase to match; '#' is unchanged by toUpperCase.
            if (Character.toUpperCase(sectionOf(list.get(i))) == section) {
                return i;
            }
        }
        return -1;
    }
}
