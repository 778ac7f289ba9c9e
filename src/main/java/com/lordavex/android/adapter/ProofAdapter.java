/*
 * Shows a list of picture file names as rows, splitting each name into a time part and a title
 * part, and opens the matching file in an external image viewer when a row is tapped. Rows are
 * recycled through a ViewHolder kept in the view tag. Every bind rewrites the holder's path and
 * texts, so a reused row never shows an earlier item.
 */
package com.lordavex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.consts.ConfigConst;

public class ProofAdapter extends BaseAdapter {

    private LayoutInflater          mInflater;
    /**
     * Joined directly in front of each file name to form the full path, so it has to end with a
     * path separator.
     */
    public String                   savePath = ConfigConst.PROOF_DIR_PATH;
    private String[]                allPictureFiles;
    private Context                 context;

    /**
     * Caches the child views of one inflated row and is stored as that row's tag; picturePath and
     * titleString hold the item currently bound to the row.
     */
    class ViewHolder {
        public int                  position;
        public TextView             time;
        public TextView             title;
        public RelativeLayout       my_proof_list_item;
        public String               picturePath;
        public String               titleString;
    }

    public ProofAdapter(Context context, String[] allPictureFiles) {
        this.allPictureFiles = allPictureFiles;
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null array yields an empty list.
        return allPictureFiles == null ? 0 : allPictureFiles.length;
    }

    @Override
    public Object getItem(int position) {

        return allPictureFiles[position];
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.proof_list_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.my_proof_list_item_text_time);
            holder.title = (TextView) convertView.findViewById(R.id.my_proof_list_item_text_content);
            holder.my_proof_list_item = (RelativeLayout) convertView.findViewById(R.id.my_proof_list_item);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.picturePath = savePath + allPictureFiles[position];
        holder.titleString = allPictureFiles[position];
        // The name must have at least 11 characters, and its first "." must come after index 11.
        // For example, "abcdefghij_note.png" gives time "abcdefghij" and title "note", which is
        // the text from index 11 up to the first dot. A shorter name, or a name whose first dot
        // comes too early or is absent, throws StringIndexOutOfBoundsException.
        holder.time.setText(holder.titleString.subSequence(0, 10));
        holder.title.setText(holder.titleString.subSequence(11, holder.titleString.indexOf(".")));
        holder.position = position;
        final ViewHolder holder1 = holder;
        // The listener is replaced on every bind and reads holder1.picturePath at click time,
        // which is the path last bound to this row.
        holder.my_proof_list_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri mUri = Uri.parse("file://" + holder1.picturePath);
                intent.setDataAndType(mUri, "image/*");
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
