/*
 * Lists the users found by a search, with one row for each CONCERN_SEARCH_USER entry, and reuses
 * row views through a holder stored as the view tag. getView reads the entry at the given position
 * and fills the avatar, name, sex icon and follow state into the holder's views. Unlike
 * MyFriendSearchAdapter, these rows get no click listener here. The list is held by reference, so
 * the adapter shows whatever that list contains at draw time.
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
import com.lordavex.android.model.community.CONCERN_SEARCH_USER;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

public class MyFriendSearchUserAdapter extends BaseAdapter {

    private Context myContext;
    private LayoutInflater inflater;
    private List<CONCERN_SEARCH_USER> list;
    private Resources res;
    private ImageLoader imageLoader = ImageLoader.getInstance();


    public MyFriendSearchUserAdapter(Context context, List<CONCERN_SEARCH_USER> list) {
        myContext = context;
        this.list = list;
        inflater = LayoutInflater.from(myContext);
        res = context.getResources();
    }

    @Override
    public int getCount() {
        // The count is the list size, so the list must be non-null from construction onward.
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the entry itself, unlike getItemId, which returns just the position.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CONCERN_SEARCH_USER concernSearchUser = list.get(position);
        ViewHolder holder;
        // Inflates and binds a row only when nothing is recycled. Because holders are reused,
        // every branch below must set the state of each view it touches. This is why the visible
        // branches set VISIBLE again after a previous row may have set the views to GONE.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.friend_fragment_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage(concernSearchUser.getIcon(), holder.ivIcon, LordavexApplication.options_head);
        holder.tvUserName.setText(concernSearchUser.getUser_name());
        // Sex code "1" and "2" choose between the two icons, and any other value hides the icon.
        if (concernSearchUser.getSex().equals("1")) {
            holder.ivSex.setVisibility(View.VISIBLE);
            holder.ivSex.setImageResource(R.drawable.appicon20160627_19);
        } else if (concernSearchUser.getSex().equals("2")) {
            holder.ivSex.setVisibility(View.VISIBLE);
            holder.ivSex.setImageResource(R.drawable.appicon20160627_20);
        } else {
            holder.ivSex.setVisibility(View.GONE);
        }
        // Is_concern "0" shows the "关注" label in the action_bar colour, "1" shows "已关注" in light
        // grey with a different icon, and any other value hides both views.
        if (concernSearchUser.getIs_concern().equals("0")) {
            holder.ivIsConcern.setVisibility(View.VISIBLE);
            holder.tvIsConcern.setVisibility(View.VISIBLE);
            holder.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
            holder.tvIsConcern.setText("关注");
            holder.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
        } else if (concernSearchUser.getIs_concern().equals("1")) {
            holder.ivIsConcern.setVisibility(View.VISIBLE);
            holder.tvIsConcern.setVisibility(View.VISIBLE);
            holder.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
            holder.tvIsConcern.setText("已关注");
            holder.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
        } else {
            holder.ivIsConcern.setVisibility(View.GONE);
            holder.tvIsConcern.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the views of friend_fragment_list_item. These are the same ids that
     * MyFriendSearchAdapter looks up by hand for its inner rows.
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
        @Bind(R.id.tvIsConcern)
        TextView tvIsConcern;
        @Bind(R.id.linearConcern)
        LinearLayout linearConcern;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
