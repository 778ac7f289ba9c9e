/*
 * Binds each NewnessListBean to a recycled or newly inflated item_newness_list row. The cover
 * picture goes through the shared Universal Image Loader instance with the application's display
 * options, while the texts are set straight from the bean.
 */
package com.lordavex.android.adapter.shequ;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.shqu.NewnessListBean;

import java.util.List;

/**
 * Newness articles: cover picture, title, publish time, read and favour counts, one row each.
 */
public class NewnessListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<NewnessListBean> list;
    /**
     * One loader for the whole process; Universal Image Loader must be initialised before the
     * first displayImage call or it throws.
     */
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public NewnessListAdapter(Context context, List<NewnessListBean> list) {
        this.inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.item_newness_list, parent, false);
        }
        NewnessListBean bean = list.get(position);
        // Runs on every bind, recycled row or not, so the image view is pointed at this row's url
        // and does not keep the picture of the row it showed before.
        imageLoader.displayImage(bean.getFile_url(), (ImageView) convertView.findViewById(R.id.ivImg), LordavexApplication.options);
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(bean.timeFormat);
        ((TextView) convertView.findViewById(R.id.tvReadCount)).setText(bean.getReaded_count());
        ((TextView) convertView.findViewById(R.id.tvFavourCount)).setText(bean.getFavour_count());
        return convertView;
    }
}
