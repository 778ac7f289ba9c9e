/*
 * Renders a pass-style image on a worker thread: it inflates a layout, hides three icons, fills a
 * vertical text view from the order bean, draws the view into a bitmap and writes it as a PNG
 * under the configured picture directory. The outcome goes to the supplied Handler as a message
 * with what 2 and arg1 1 for success or 0 for failure. Start it with start(): run prepares a
 * Looper, then init builds the view and calls SaveView.
 */
package com.lordavex.android.tool.instrument;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.FolderUtils;
import com.lordavex.android.R;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.model.instrument.OrderNoticeBean;
import com.lordavex.android.view.instrument.TextViewVertical;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each instance makes one image, since the view fields are created during run.
 */
public class SavePassPortImage extends Thread {

    private Handler myHandler;
    private OrderNoticeBean orderNoticeBean;
    private Activity myActivity;
    private LayoutInflater inflater;
    private View conentView;
    private ViewHolder holder;

    /**
     * Output directory, passed with a generated file name to FolderUtils.getFilePath.
     */
    private String savePath = ConfigConst.PIC_DIR_PATH;

    /**
     * Runs on the calling thread and only creates the inflater; inflation waits until run.
     */
    public SavePassPortImage(Handler myHandler, Activity myActivity, OrderNoticeBean orderNoticeBean) {
        this.myHandler = myHandler;
        this.myActivity = myActivity;
        this.orderNoticeBean = orderNoticeBean;
        inflater = LayoutInflater.from(myActivity);
    }

    @Override
    public void run() {
        // This thread needs a Looper before it inflates views. No loop follows, so the thread ends
        // once the image is written.
        Looper.prepare();
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        // Inflated with no parent, so the view is measured on its own in convertViewToBitmap.
        conentView = inflater.inflate(R.layout.pop_window_pass_port, null);
        holder = new ViewHolder(conentView);
        // The search, save and close icons are hidden so they are left out of the saved image.
        holder.ivSearch.setVisibility(View.GONE);
        holder.ivSave.setVisibility(View.GONE);
        holder.ivClose.setVisibility(View.GONE);
        // Built from user_name, svr_date_str and dest_name with fixed line breaks; a null field
        // appears as the text "null".
        holder.tvUserName.setText("今特派" + orderNoticeBean.user_name + "\n于" + orderNoticeBean.svr_date_str + "\n前往" + orderNoticeBean.dest_name + "进行旅\n游文化交流\n\n特频发此牒\n请予通行");
        SaveView();
    }

    public void SaveView() {
        // what is 2 for both outcomes; only arg1 tells success from failure.
        Message msg = Message.obtain();
        msg.what = 2;
        try {
            Bitmap bitmap = convertViewToBitmap(conentView);

            // 自定义日期格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:s", Locale.US);
            // 格式化当前时间
            String svrDate = sdf.format(new Date());

            // The name uses the pattern yyyy-MM-dd HH:mm:s, so seconds are not padded: a time of
            // 09:05:03 yields "09:05:3", then "_pass_port.png" is appended.
            File file = FolderUtils.getFilePath(savePath, svrDate + "_pass_port.png");

            Bundle bundle = new Bundle();
            // The path is stored before writing, so a failure in compress or close still sends it
            // under "fname" with arg1 0; a failure earlier sends no path.
            bundle.putString("fname", file.getAbsolutePath());
            msg.setData(bundle);

            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

        } catch (Exception e) {
            // Any exception from drawing, file lookup or writing lands here; the handler gets arg1
            // 0 and the method returns before the success message.
            msg.arg1 = 0;
            myHandler.sendMessage(msg);
            return;
        }
        msg.arg1 = 1;
        myHandler.sendMessage(msg);
    }

    // 将View转换成Bitmap
    public Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // Both specs are UNSPECIFIED with size 0, so the view takes its own desired width and
        // height rather than a screen-bound size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        // layout must follow measure so the view has bounds before draw; a measured width or
        // height of 0 makes createBitmap throw, which SaveView catches.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Holds the views of the inflated layout; ButterKnife fills its fields through the matching
     * generated binder.
     */
    static class ViewHolder {
        @Bind(R.id.ivClose)
        ImageView ivClose;
        @Bind(R.id.tvUserName)
        TextViewVertical tvUserName;
        @Bind(R.id.ly1)
        LinearLayout ly1;
        @Bind(R.id.ivSearch)
        ImageView ivSearch;
        @Bind(R.id.ivSave)
        ImageView ivSave;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
