/*
 * Binds FavourBean entries to list rows. getView inflates a row on first use and fills avatar,
 * user name, the preformatted time and the post picture from the entry. It then sets a click
 * listener that starts the note detail activity with the entry's message id. Views are looked up
 * by id on every bind rather than cached, and both pictures load asynchronously through the shared
 * ImageLoader.
 */
package com.lordavex.android.adapter.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.activity.NoteDetailActivity;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.model.community.COMMUNITY_MSG;

import java.util.List;

/**
 * Likes on the user's posts: who liked, when, and the liked post's picture. Tapping a row opens
 * that post.
 */
public class FriendMsgLikeAdapter extends BaseAdapter {

    /**
     * The Activity is kept because the click listener starts the note detail screen from it.
     */
    private final Activity myActivity;
    private final LayoutInflater inflater;
    private final List<COMMUNITY_MSG.FavourBean> favourList;
    /**
     * This is the library's shared instance; it must be initialised with a configuration before
     * displayImage runs.
     */
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public FriendMsgLikeAdapter(Activity activity, List<COMMUNITY_MSG.FavourBean> favourList) {
        this.myActivity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.favourList = favourList;
    }

    @Override
    public int getCount() {
        return favourList.size();
    }

    @Override
    public Object getItem(int position) {
        return favourList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false keeps the root's layout parameters;
            // the list view attaches the row.
            convertView = inflater.inflate(R.layout.item_friend_msg_like, parent, false);
        }
        // The entry is final so the click listener created below captures this row's entry.
        final COMMUNITY_MSG.FavourBean favour = favourList.get(position);
        // The avatar loads with options_head and the post picture below with options, so each
        // picture follows its own display settings.
        imageLoader.displayImage(favour.getHead_pic(), (ImageView) convertView.findViewById(R.id.ivHead), LordavexApplication.options_head);
        ((TextView) convertView.findViewById(R.id.tvUserName)).setText(favour.getUser_name());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(favour.timeFormt);
        imageLoader.displayImage(favour.getNews_img(), (ImageView) convertView.findViewById(R.id.ivImg), LordavexApplication.options);
        // A new listener is set on every bind, so a recycled row opens the post of its current
        // entry rather than an earlier one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteDetailActivity.startNoteDetail(myActivity, 1000, favour.getMsg_id(), 0);
            }
        });
        return convertView;
    }
}
