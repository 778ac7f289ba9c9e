/*
 * A centered popup that pages through pass cards, one per OrderNoticeBean, and lets the user share
 * or save each card. The constructor inflates the frame with a pager, indicator and close button,
 * and fixes the popup at 300 dp wide by full height. setDate then builds one page per bean and
 * attaches the pages to the pager. showPopupWindow dims the activity behind the popup, and
 * dismissing restores it. Saving goes through myHandler. Message 1 shows a progress dialog and
 * starts SavePassPortImage with that handler. Message 2 with arg1 equal to 1 turns the dialog into
 * a success notice and asks the media scanner to index the file.
 */
package com.lordavex.android.view.instrument;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.autoscrollviewpager.AutoScrollViewPager;
import com.external.sweetalert.SweetAlertDialog;
import com.external.viewpagerindicator.CirclePageIndicator;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.ToastUtils;
import com.lordavex.android.R;
import com.lordavex.android.adapter.instrument.ViewPagerDeleteAdapter;
import com.lordavex.android.model.instrument.OrderNoticeBean;
import com.lordavex.android.tool.ShareTool;
import com.lordavex.android.tool.instrument.SavePassPortImage;

import java.util.ArrayList;
import java.util.List;

public class PassPortPagerPopWindow extends PopupWindow {

    /**
     * Views of the outer frame: the pager, the indicator and the frame's close button.
     */
    private ViewHolder1 holder1;
    private LayoutInflater inflater;
    private Activity myActivity;
    private List<OrderNoticeBean> orderNoticeBeanList;
    /**
     * Pages handed to the pager adapter. setDate appends to this list and to holder2List without
     * clearing them, so entry i of each matches orderNoticeBeanList entry i after the first call.
     */
    private List<View> bannerListView = new ArrayList<>();
    private List<ViewHolder2> holder2List = new ArrayList<>();
    private ViewPagerDeleteAdapter bannerPageAdapter;
    /**
     * Progress dialog for the latest save request. Message 2 later switches it to the success
     * style; a newer save replaces the reference.
     */
    private SweetAlertDialog sweetAlertDialog;

    public PassPortPagerPopWindow(Activity myActivity, List<OrderNoticeBean> orderNoticeBeanList) {
        this.myActivity = myActivity;
        this.orderNoticeBeanList = orderNoticeBeanList;
        inflater = LayoutInflater.from(myActivity);
        /** 引导主view */
        View conentView = inflater.inflate(R.layout.pop_window_pass_port_pager, null);
        holder1 = new ViewHolder1(conentView);
        setContentView(conentView);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style_size_in);
        // 设置窗体大小
        this.setWidth(DensityUtils.dp2px(myActivity, 300));
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Being focusable and touchable outside, together with a non-null background, lets a tap
        // outside the popup or the back key dismiss it.
        this.setFocusable(true);
        // 设置窗口外可点击
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        //窗口回复和背景色
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置背景颜色
                backgroundAlpha(1f);
            }
        });

        holder1.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PassPortPagerPopWindow.this.dismiss();
            }
        });
    }

    /**
     * Builds two copies of the page layout for each bean. pageView is shown in the pager with
     * working save and share buttons. pageViewShear is never attached and exists only to be
     * rendered into the shared image. finalI captures the loop index, so each save button saves
     * its own bean.
     */
    public void setDate() {
        for (int i = 0; i < orderNoticeBeanList.size(); i++) {
            View pageView = inflater.inflate(R.layout.pop_window_pass_port, null);
            ViewHolder2 holder2 = new ViewHolder2(pageView);
            final OrderNoticeBean orderNoticeBean = orderNoticeBeanList.get(i);
            // Each page's own close icon is hidden; the frame's ivClose is the close control.
            holder2.ivClose.setVisibility(View.GONE);
            holder2.tvUserName.setText("今特派" + orderNoticeBean.user_name + "\n于" + orderNoticeBean.svr_date_str + "\n前往" + orderNoticeBean.dest_name + "进行旅\n游文化交流\n\n特频发此牒\n请予通行");
            final int finalI = i;
            holder2.ivSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveImage(finalI);
                }
            });

            // This copy has every icon hidden, so the bitmap produced at share time shows only the
            // card text, without buttons.
            final View pageViewShear = inflater.inflate(R.layout.pop_window_pass_port, null);
            ViewHolder2 holder2Shear = new ViewHolder2(pageViewShear);
            holder2Shear.ivSearch.setVisibility(View.GONE);
            holder2Shear.ivSave.setVisibility(View.GONE);
            holder2Shear.ivClose.setVisibility(View.GONE);
            holder2Shear.tvUserName.setText("今特派" + orderNoticeBean.user_name + "\n于" + orderNoticeBean.svr_date_str + "\n前往" + orderNoticeBean.dest_name + "进行旅\n游文化交流\n\n特频发此牒\n请予通行");
            // In this popup, ivSearch is the share trigger. The bitmap is rendered at click time
            // from the offscreen copy.
            holder2.ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareTool.startShare(myActivity, "云帆特派使者，旅游文化交流的重任就交给你啦~", "", "分享云帆颁发的通关文牒", orderNoticeBean.share_url, true, convertViewToBitmap(pageViewShear), true);
                }
            });

            bannerListView.add(pageView);
            holder2List.add(holder2);
        }

        // The adapter is created on the first call only. Later calls just notify it that
        // bannerListView has grown.
        if (bannerPageAdapter == null) {
            bannerPageAdapter = new ViewPagerDeleteAdapter(bannerListView);
            holder1.bannerViewpager.setAdapter(bannerPageAdapter);
        } else {
            bannerPageAdapter.notifyDataSetChanged();
        }

        // The indicator is re-attached and refreshed after the pages change, so the dot count
        // follows the page count.
        holder1.indicator.setViewPager(holder1.bannerViewpager);
        holder1.indicator.notifyDataSetChanged();
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: calling it while the popup is showing dismisses it instead.
        if (!this.isShowing()) {
            //显示位置在屏幕居中，不随父类view改变
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
            //设置背景色
            backgroundAlpha(0.4f);

        } else {
            this.dismiss();
        }
    }

    /**
     * 设置窗体背景透明度 1.0为不透明
     */
    private void backgroundAlpha(float f) {
        // Changes the activity window's alpha. A value of 1 also clears FLAG_DIM_BEHIND, and any
        // other value adds it. The exact float comparison holds because callers pass only the
        // literals 1f and 0.4f.
        WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
        lp.alpha = f;
        if (f == 1) {
            myActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            myActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        myActivity.getWindow().setAttributes(lp);
    }

    static class ViewHolder2 {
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

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder1 {
        @Bind(R.id.bannerViewpager)
        AutoScrollViewPager bannerViewpager;
        @Bind(R.id.indicator)
        CirclePageIndicator indicator;
        @Bind(R.id.ivClose)
        ImageView ivClose;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Saving is routed through myHandler as message 1, with the page index stored under the key
     * "index".
     */
    private void saveImage(int iPosition) {
        Message msg = new Message();
        msg.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("index", iPosition);
        msg.setData(bundle);
        myHandler.sendMessage(msg);

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this popup, so the
     * dialog work below runs on that thread.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Defaults to 0, the first bean, if the bundle has no index.
                int iIndex = msg.getData().getInt("index", 0);
                //加载的进度视图
                sweetAlertDialog = new SweetAlertDialog(myActivity, 6);
                sweetAlertDialog.setTitleText("");
                sweetAlertDialog.setContentText("正在努力下载您的通关文牒,请给小帆一点时间...");
                sweetAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ToastUtils.show("还没下载完成");
                    }
                });
                sweetAlertDialog.show();
                // The handler is passed along so the result can be posted back as message 2 on
                // this thread.
                SavePassPortImage savePassPortImage = new SavePassPortImage(myHandler, myActivity, orderNoticeBeanList.get(iIndex));
                savePassPortImage.start();

            } else if (msg.what == 2) {
                // Only arg1 equal to 1 is acted on. If the dialog has already been dismissed, the
                // user sees no success notice and no media scan is requested.
                if (msg.arg1 == 1) {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        String fname = msg.getData().getString("fname");
                        // 切换为成功样式
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("下载成功");
                        sweetAlertDialog.setContentText("通关文牒下载位置：" + fname);
                        sweetAlertDialog.setConfirmText("确定");
                        sweetAlertDialog.setCancelClickListener(null);

                        myActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fname)));
                    }
                }
            }
        }
    };


    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, lays it out at that
     * size, and draws it into an ARGB_8888 bitmap of the same size. This works on a view that was
     * never attached to a window. If the view measures to zero width or height, createBitmap
     * throws.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


}
