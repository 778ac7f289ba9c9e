/*
 * Runs on its own thread to fill a travel proof layout with proof and order fields, load the
 * voucher picture into it, and render the view to a PNG under external storage. run() creates the
 * folder and calls init(). init() fills the fields, calls down() for the picture, then SaveView().
 * SaveView() sends the UI handler a message with what 8 and the order only when the file was
 * written.
 */
package com.lordavex.android.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.android.R;
import com.lordavex.android.model.ORDER_DETAIL_INFO;
import com.lordavex.android.model.TRAVEL_PROOF_LIST;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SaveTravelProofTool extends Thread {
	
	/**
	 * Only read and written through its getter and setter; nothing here sends through it.
	 */
	private Handler handler;
	/**
	 * Placeholder for the travel-date part of the file name; init() replaces it before SaveView()
	 * uses it.
	 */
	String travelTime="00-00-00";
	String saveName="7zhou";
	/**
	 * Created by run() before init(). SaveView() requires the final file path to stay inside it.
	 */
	String savePath= Environment.getExternalStorageDirectory() + "/galmeto/myproof/";
	private Handler uiHandler;
	private TRAVEL_PROOF_LIST myProof;
	private View view;
	ORDER_DETAIL_INFO order;
	/**
	 * Set false by a failed SaveView() and reset to true at the end of that call, so a failure
	 * only suppresses that call's message.
	 */
	Boolean downloadStatus=true;
	/**
	 * Looked up in init(); down() writes into it, so down() must not run before that lookup.
	 */
	ImageView imageView;
	
	
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public SaveTravelProofTool(Handler uiHandler,View view,TRAVEL_PROOF_LIST myProof,ORDER_DETAIL_INFO orderInfo)
	{
		this.uiHandler=uiHandler;
		this.myProof=myProof;
		this.view=view;
		this.order=orderInfo;
	}
	
	
	@Override
	public void run() {
		Log.e("thread","run()----"+Thread.currentThread().getId());
		// A Looper is prepared so this thread can host handlers. No loop follows, so the thread ends
		// once init() finishes.
		Looper.prepare();
		isFolderExists(savePath);
		init();
		
	}

	/**
	 * Returns false on a malformed URL or an I/O error, and true otherwise. The stream and
	 * connection are closed in finally before the decoded bitmap is shown.
	 */
	public Boolean down(String url) {
		Bitmap downBitmap;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL pictureUrl = new URL(url);
			conn = (HttpURLConnection) pictureUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();

			downBitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e1) {
			Log.e("downBitmap", "图片下载错误:" + url);
			e1.printStackTrace();
			return false;
		} catch (IOException e) {
			Log.e("downBitmap", "图片下载错误:" + url);
			e.printStackTrace();
			return false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		Log.e("downBitmap", "图片下载成功");
		imageView.setImageBitmap(downBitmap);
		return true;
	}

	
	
	/**
	 * Html.fromHtml turns markup in each field into styled text. The goods name and travel date
	 * are kept as plain strings because they also form the saved file name.
	 */
	private void init() {

		TextView order_sn=(TextView) view.findViewById(R.id.order_sn);
		TextView goods_name=(TextView) view.findViewById(R.id.goods_name);
		TextView goods_en_name=(TextView) view.findViewById(R.id.goods_en_name);
		TextView localcontact=(TextView) view.findViewById(R.id.localcontact);
		TextView en_name=(TextView) view.findViewById(R.id.en_name);
		TextView passport_no=(TextView) view.findViewById(R.id.passport_no);
		TextView goods_attr=(TextView) view.findViewById(R.id.goods_attr);
		TextView traveldate=(TextView) view.findViewById(R.id.traveldate);
		TextView number=(TextView) view.findViewById(R.id.number);
		TextView remind_a=(TextView) view.findViewById(R.id.remind_a);
		TextView remind_b=(TextView) view.findViewById(R.id.remind_b);
		TextView cn_name=(TextView) view.findViewById(R.id.cn_name);
		TextView cus_info_phone=(TextView) view.findViewById(R.id.cus_info_phone);
		TextView hotel=(TextView) view.findViewById(R.id.hotel);
		TextView flight=(TextView) view.findViewById(R.id.flight);
		TextView contact7zhou=(TextView) view.findViewById(R.id.contact7zhou);
		TextView costinclude=(TextView) view.findViewById(R.id.costinclude);
		LinearLayout hotel_layout=(LinearLayout) view.findViewById(R.id.hotel_layout);
		LinearLayout flight_layout=(LinearLayout) view.findViewById(R.id.flight_layout);
		imageView=(ImageView)view.findViewById(R.id.voucher);
		
		
		saveName=Html.fromHtml(myProof.goods_name).toString();
		travelTime=Html.fromHtml(myProof.traveldate).toString();
		order_sn.setText(Html.fromHtml(order.order_sn));
		goods_name.setText(saveName);
		goods_en_name.setText(Html.fromHtml(myProof.goods_en_name));
		localcontact.setText(Html.fromHtml(myProof.localcontact));
		en_name.setText(Html.fromHtml(order.en_name));
		passport_no.setText(Html.fromHtml(order.passport_no));
		goods_attr.setText(Html.fromHtml(myProof.goods_attr));
		traveldate.setText(travelTime);
		number.setText(Html.fromHtml(myProof.number));
		remind_a.setText(Html.fromHtml(myProof.remind_a));
		remind_b.setText(Html.fromHtml(myProof.remind_b));
		cn_name.setText(Html.fromHtml(order.cn_name));
		
			// If tel is present, the phone view shows mobile and tel on two lines; otherwise it
			// shows mobile only.
			if(order.tel.isEmpty())
			{
				cus_info_phone.setText(order.mobile);
			}
			else
			{
				cus_info_phone.setText(order.mobile+"\n"+order.tel);
			}
		
			// An empty hotel or flight string hides its whole row with GONE, so the row takes no
			// space in the rendered image.
			if(myProof.hotel.isEmpty())
			{
				hotel_layout.setVisibility(View.GONE);
			}
			else
			{
				hotel_layout.setVisibility(View.VISIBLE);
				hotel.setText(Html.fromHtml(myProof.hotel));
			}
		
			if(myProof.flight.isEmpty())
			{
				flight_layout.setVisibility(View.GONE);
			}
			else 
			{
				flight_layout.setVisibility(View.VISIBLE);
				flight.setText(Html.fromHtml(myProof.flight));
			}
		
		costinclude.setText(Html.fromHtml(myProof.costinclude));
		contact7zhou.setText(Html.fromHtml(myProof.contact7zhou));

		// the proof image is saved whether or not the voucher picture could be downloaded
		if(down(myProof.voucher))
		{
			SaveView();
		}
		else {
			SaveView();
		}
		
		

	}
	/**
	 * UNSPECIFIED specs let the view take its full content size rather than a screen-bound size.
	 * layout then uses that measured size, and the view is drawn onto an RGB_565 bitmap, which has
	 * no alpha channel. A 0x0 measurement makes createBitmap throw, and the catch in SaveView
	 * reports that as a failure.
	 */
	public static Bitmap convertViewToBitmap(View view){
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap newbmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newbmp);
        view.draw(canvas);
        return newbmp;
	}
	public void SaveView() {
		try
		{
			Bitmap bitmap=convertViewToBitmap(view);
			// The name is travelTime, a dash and saveName. The canonical-path check rejects names
			// whose separators or ".." would resolve outside savePath.
			File file = new File(savePath+travelTime+"-"+saveName+".png");
			String baseDir = new File(savePath).getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(baseDir))
				throw new IOException("proof file outside " + savePath);
			// Any file with the same name is deleted first so the new PNG replaces it.
			if (file.exists())
				file.delete();
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		}
		catch(Exception e)
		{
			Log.e("thread","生成--失败!!");
			downloadStatus=false;
		}
		
		if(downloadStatus)
		{
			Log.e("thread","生成--成功");
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = order;
			uiHandler.sendMessage(msg);
		}
		
		downloadStatus=true;
	}
	
	
	/**
	 * Returns true if the folder exists or mkdirs creates it. run() ignores the result, so a
	 * missing folder surfaces later as a SaveView() failure.
	 */
	private boolean isFolderExists(String strFolder)
	{
		File file=new File(strFolder);
		
		if (!file.exists())
		{
			if (file.mkdirs())
			{
		 		return true;
		 	}
		 	else
		 		return false;
		}
		return true;
	}

	
	
}
