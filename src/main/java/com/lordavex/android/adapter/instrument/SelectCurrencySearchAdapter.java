/*
 * Lists currencies for a search: each CurrencyBean fills a row with its icon, loaded by the shared
 * Universal Image Loader instance with the application-wide display options, plus curName and
 * curEnName. Rows reuse convertView and keep the holder in the view's tag, and the item id is
 * simply the position.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.instrument.CurrencyBean;

import java.util.List;

public class SelectCurrencySearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CurrencyBean> currencyBeanListByName;
    private Activity myActivity;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public SelectCurrencySearchAdapter(Activity context, List<CurrencyBean> currencyBeanListByName) {

        this.myActivity = context;
        this.currencyBeanListByName = currencyBeanListByName;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return currencyBeanListByName.size();
    }

    @Override
    public Object getItem(int position) {
        return currencyBeanListByName.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final CurrencyBean bean = currencyBeanListByName.get(position);

        ViewHolder holder;
        // Only a new view is inflated and bound; a recycled one hands back the holder stored in
        // its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_currency_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // displayImage loads in the background and ties the request to the ImageView, so binding a
        // recycled row to a new icon URL replaces the load started for its previous row.
        imageLoader.displayImage(bean.icon, holder.ivIcon, LordavexApplication.options);
        holder.title.setText(bean.curName);
        holder.titleEn.setText(bean.curEnName);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.titleEn)
        TextView titleEn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
