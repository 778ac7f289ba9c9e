/*
 * Supplies rows for a list of MY_FRIEND_FOLLOWERS entries using the friend_fragment_list_item_2
 * layout, showing an avatar, a user name, a sex icon and a follow icon with its label. The count,
 * items and ids come straight from the list passed to the constructor, which is held by reference,
 * so changes the caller makes show up after the adapter is told to refresh. getView recycles rows
 * through a ViewHolder kept in the view's tag and resets every visible widget from the entry at
 * that position. Unlike the concerns adapter, rows here carry no admin badge.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.MY_FRIEND_FOLLOWERS;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

public class FriendFragment2Adapter extends BaseAdapter {

    private Context myContext;
    private List<MY_FRIEND_FOLLOWERS> list;
    private LayoutInflater inflater;
    private Resources res;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public FriendFragment2Adapter(Context context, List<MY_FRIEND_FOLLOWERS> list) {
        this.myContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(myContext);
        // Kept so getView can resolve label colors for each row without asking the Context again.
        res = context.getResources();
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
        // Ids are just positions, so they describe slots, not particular followers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MY_FRIEND_FOLLOWERS my_friend_followers = list.get(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when nothing is recycled; tagging it with its holder lets
            // later calls reuse the bound widgets.
            convertView = inflater.inflate(R.layout.friend_fragment_list_item_2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Called for every row, so a recycled view always gets this entry's avatar rather than a
        // stale one.
        imageLoader.displayImage(my_friend_followers.getIcon(), viewHolder.ivIcon, LordavexApplication.options_head);
        viewHolder.tvUserName.setText(my_friend_followers.getUser_name());

        // A null sex throws on equals here; "1" and "2" select one of two icons and every other
        // value hides the icon.
        if (my_friend_followers.getSex().equals("1")) {
            viewHolder.ivSex.setVisibility(View.VISIBLE);
            viewHolder.ivSex.setImageResource(R.drawable.appicon20160627_19);
        } else if (my_friend_followers.getSex().equals("2")) {
            viewHolder.ivSex.setVisibility(View.VISIBLE);
            viewHolder.ivSex.setImageResource(R.drawable.appicon20160627_20);
        } else {
            viewHolder.ivSex.setVisibility(View.GONE);
        }


        // "1" marks a followed user, with the gray "已关注" label; "0" shows the action_bar colored
        // "关注" label.
        if (my_friend_followers.getIs_concern().equals("1")) {
            viewHolder.ivIsConcern.setVisibility(View.VISIBLE);
            viewHolder.tvIsConcern.setVisibility(View.VISIBLE);

            viewHolder.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
            viewHolder.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
            viewHolder.tvIsConcern.setText("已关注");

        } else if (my_friend_followers.getIs_concern().equals("0")) {
            viewHolder.ivIsConcern.setVisibility(View.VISIBLE);
            viewHolder.tvIsConcern.setVisibility(View.VISIBLE);

            viewHolder.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
            viewHolder.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
            viewHolder.tvIsConcern.setText("关注");

        } else {
            // Any other is_concern value hides both follow widgets, and a null value throws at the
            // first check above.
            viewHolder.ivIsConcern.setVisibility(View.GONE);
            viewHolder.tvIsConcern.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one row's widgets; the fields are package-private so the binder can assign them
     * directly.
     */
    static class ViewHolder {

        @Bind(R.id.ivIcon)
        RoundImageView ivIcon;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.ivSex)
        ImageView ivSex;
        @Bind(R.id.ivIsConcern)
        ImageView ivIsConcern;
        @Bind(R.id.linearConcern)
        LinearLayout linearConcern;
        @Bind(R.id.tvIsConcern)
        TextView tvIsConcern;

        ViewHolder(View view) {
            // Every @Bind id must be present in friend_fragment_list_item_2, otherwise binding
            // fails when the row is first created.
            ButterKnife.bind(this, view);
        }

    }
}
