/*
 * Shows medals: each MedalBean becomes a row whose icon is the drawable that ReminderImgConst maps
 * to its medal_id, with ivIconShow visible unless has_medal is "1". Tapping the icon of a medal
 * whose has_medal is "1" converts the bean to a ReminderBean and opens a MedalReminderPopWindow
 * anchored on the ProgressLayout given to the constructor. Rows reuse convertView and keep their
 * holder in the view's tag.
 */
package com.lordavex.android.adapter.instrument;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.ReminderImgConst;
import com.lordavex.android.model.instrument.MedalBean;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;

import java.util.List;

public class MedalFragmentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<MedalBean> medalBeanList;
    private Activity myActivity;
    private ProgressLayout progressLayout;

    public MedalFragmentAdapter(Activity context, List<MedalBean> medalBeanList, ProgressLayout progressLayout) {
        this.myActivity = context;
        this.medalBeanList = medalBeanList;
        this.inflater = LayoutInflater.from(context);
        this.progressLayout = progressLayout;
    }

    @Override
    public int getCount() {
        return medalBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return medalBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final MedalBean bean = medalBeanList.get(position);

        ViewHolder holder;
        // A recycled view already carries its holder as its tag, so inflation and binding happen
        // only for new views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_medal_fragment2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The map gives a drawable resource id for each known medal_id; an id not in the map
        // leaves the row blank.
        if (ReminderImgConst.getInstance().getImgMapNewList().containsKey(bean.medal_id)) {
            holder.ivIcon.setImageResource(ReminderImgConst.getInstance().getImgMapNewList().get(bean.medal_id));

            if (bean.has_medal.equals("1")) {
                holder.ivIconShow.setVisibility(View.GONE);
            } else {
                holder.ivIconShow.setVisibility(View.VISIBLE);
            }

            // A fresh listener is set on every bind so a recycled icon refers to this row's bean
            // and not an earlier one.
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null && "1".equals(bean.has_medal)) {
                        MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(myActivity, convert(bean));
                        medalReminderPopWindow.showPopupWindow(progressLayout);
                    }
                }
            });
        } else {
            // Image, ivIconShow and listener are all reset because a recycled view may still show,
            // and react for, the medal it held before.
            holder.ivIcon.setImageDrawable(null);
            holder.ivIconShow.setVisibility(View.GONE);
            holder.ivIcon.setOnClickListener(null);
        }


        return convertView;
    }

    /**
     * Copies id, name, tips and type into a new ReminderBean, the form the popup takes.
     */
    private ReminderBean convert(MedalBean medal) {
        ReminderBean rb = new ReminderBean();
        rb.setMedal_id(medal.medal_id);
        rb.setMedal_name(medal.medal_name);
        rb.setTips(medal.tips);
        rb.setType(medal.type);
        return rb;
    }

    static class ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.ivIconShow)
        ImageView ivIconShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
