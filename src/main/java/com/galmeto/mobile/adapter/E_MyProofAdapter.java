/*
 * Lists picture files stored under savePath, one row per file name, splitting each name into a
 * time part and a title. Tapping a row asks the system to view the file as an image, through an
 * ACTION_VIEW intent with a file URI.
 */
package com.galmeto.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.android.R;

public class E_MyProofAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	public Handler parentHandler;
	public String savePath = Environment.getExternalStorageDirectory()
			+ "/galmeto/myproof/";
	private String[] allPictureFiles;
	private Context context;
	public E_MyProofAdapter(Context context, String[] files) {
		this.allPictureFiles = files;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null file array shows an empty list instead of failing.
		return allPictureFiles == null ? 0 : allPictureFiles.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public android.view.View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.my_proof_list_item, null);
			holder.time = (TextView) convertView
					.findViewById(R.id.my_proof_list_item_text_time);
			holder.title = (TextView) convertView
					.findViewById(R.id.my_proof_list_item_text_content);
			holder.my_proof_list_item = (RelativeLayout) convertView.findViewById(R.id.my_proof_list_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The holder is rebound on each call. The click listener below captures it, so it opens
		// the file currently shown in the row, even on a recycled view.
		holder.picturePath = savePath + allPictureFiles[position];
		holder.titleString = allPictureFiles[position];
		holder.titleString.subSequence(0, 10);
		// The name must hold a 10-character time prefix, a one-character separator, then the title
		// up to the first dot. For a 10-character prefix followed by "_receipt.jpg", the time is
		// the prefix and the title is "receipt". Shorter names, names with no dot, or names whose
		// first dot comes before index 11 throw StringIndexOutOfBoundsException.
		holder.time.setText(holder.titleString.subSequence(0, 10));
		holder.title.setText(holder.titleString.subSequence(11, holder.titleString.indexOf(".")));
		holder.position = position;
		final ViewHolder holder1 = holder;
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

	static class ViewHolder {
		public int position;
		public TextView time;
		public TextView title;
		public String titleString;
		public RelativeLayout my_proof_list_item;
		public String picturePath;
	}
}
