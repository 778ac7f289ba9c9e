/*
 * Supplies rows for a list of MY_FRIEND_CONCERNS entries, each showing an avatar, a user name, a
 * sex icon, a follow icon and label, and an admin badge. getCount, getItem and getItemId read
 * straight from the list given to the constructor, which is kept by reference rather than copied.
 * getView reuses a recycled row when one is passed in, gets its ViewHolder from the row's tag, and
 * then rewrites every widget from the entry at that position. Because rows are recycled, each
 * branch sets visibility explicitly so a previous entry's state does not carry over.
 */
package com.lordavex.android.adapter.community;

import android.content.Context;
import android.content.res.Resources;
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
import com.lordavex.android.model.community.MY_FRIEND_CONCERNS;
import com.lordavex.android.view.RoundImageView;

import java.util.List;

public class FriendFragment1Adapter extends BaseAdapter {

    private Context myContext;
    private List<MY_FRIEND_CONCERNS> list;
    private LayoutInflater inflater;
    private Resources res;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public FriendFragment1Adapter(Context context, List<MY_FRIEND_CONCERNS> list) {
        this.myContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(myContext);
        // Cached so getView can resolve colors for every row without fetching Resources each time.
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
        // The position doubles as the id, so an id follows the slot rather than the entry if the
        // list is reordered.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MY_FRIEND_CONCERNS my_friend_concerns = list.get(position);
        final ViewHolder viewHolder;
        if (convertView == null) {
            // On the first use of a row, the views are bound once and the holder is stored as the
            // tag, so later calls with this recycled view skip the id lookups.
            convertView = inflater.inflate(R.layout.friend_fragment_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Runs on every call, so a recycled row's old avatar is replaced by the one for this
        // position.
        imageLoader.displayImage(my_friend_concerns.getIcon(), viewHolder.ivIcon, LordavexApplication.options_head);

        viewHolder.tvUserName.setText(my_friend_concerns.getUser_name());

        // getSex() is dereferenced directly, so a null value throws here; "1" and "2" each pick an
        // icon, and any other value hides the view.
        if (my_friend_concerns.getSex().equals("1")) {
            viewHolder.ivSex.setVisibility(View.VISIBLE);
            viewHolder.ivSex.setImageResource(R.drawable.appicon20160627_19);
        } else if (my_friend_concerns.getSex().equals("2")) {
            viewHolder.ivSex.setVisibility(View.VISIBLE);
            viewHolder.ivSex.setImageResource(R.drawable.appicon20160627_20);
        } else {
            viewHolder.ivSex.setVisibility(View.GONE);
        }

        // 0=没有关注，1=已经关注
        if (my_friend_concerns.getIs_concern().equals("1")) {
            viewHolder.ivIsConcern.setVisibility(View.VISIBLE);
            viewHolder.tvIsConcern.setVisibility(View.VISIBLE);

            // Followed entries get the light gray label "已关注", while the "0" branch below uses the
            // action_bar color and "关注".
            viewHolder.ivIsConcern.setImageResource(R.drawable.appicon20160627_8);
            viewHolder.tvIsConcern.setTextColor(res.getColor(R.color.text_color_light_gray_1));
            viewHolder.tvIsConcern.setText("已关注");
        } else if (my_friend_concerns.getIs_concern().equals("0")) {
            viewHolder.ivIsConcern.setVisibility(View.VISIBLE);
            viewHolder.tvIsConcern.setVisibility(View.VISIBLE);

            viewHolder.ivIsConcern.setImageResource(R.drawable.appicon20160627_9);
            viewHolder.tvIsConcern.setTextColor(res.getColor(R.color.action_bar));
            viewHolder.tvIsConcern.setText("关注");
        } else {
            // Any is_concern value other than "1" or "0" hides the icon and the label together.
            viewHolder.ivIsConcern.setVisibility(View.GONE);
            viewHolder.tvIsConcern.setVisibility(View.GONE);
        }

        // The constant is on the left here, so a null admin flag just hides the badge instead of
        // throwing as the checks above would.
        viewHolder.ivCommunityAdmin.setVisibility("1".equals(my_friend_concerns.getIs_community_admin()) ? View.VISIBLE : View.GONE);


        return convertView;
    }

    /**
     * Holds one row's widgets so that the id lookups happen once for each inflated row; the fields
     * are package-private because the binder assigns them directly.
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
        @Bind(R.id.ivCommunityAdmin)
        ImageView ivCommunityAdmin;

        ViewHolder(View view) {
            // Fills the annotated fields from view, and every @Bind id must exist in
            // friend_fragment_list_item or binding fails.
            ButterKnife.bind(this, view);
        }

    }
}
