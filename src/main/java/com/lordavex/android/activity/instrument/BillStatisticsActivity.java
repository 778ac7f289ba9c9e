/*
 * Shows bill statistics in two tabbed fragments and filters them by a date range and a set of tags
 * chosen in a popup. onCreate binds views, then creates the model fetch, the popup, the fragments
 * and the popup listeners, in an order where later steps use objects built by earlier ones. On the
 * first focus gain the activity restores the filter stored in the ConstantCache row named
 * "billstatistics". If no usable row is found it writes a default one and opens the popup, then
 * requests the tag list. The tag response clears the tag selection and reloads the first fragment.
 * Date picks return through onActivityResult, and the export button hands both fragments' data to
 * BillStatisticsSaveTool, which reports back through myHandler.
 */
package com.lordavex.android.activity.instrument;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.litepal.crud.DataSupport;
import com.nineoldandroids.animation.ObjectAnimator;
import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.ToastUtils;
import com.framework.android.tool.logger.Logger;
import com.lordavex.android.R;
import com.lordavex.android.activity.CalendarActivity;
import com.lordavex.android.adapter.instrument.BillStatisticsPopAdapter;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.fragment.instrument.BillStatisticsFragment1;
import com.lordavex.android.fragment.instrument.BillStatisticsFragment2;
import com.lordavex.android.model.ConstantCache;
import com.lordavex.android.model.instrument.ChargeDests;
import com.lordavex.android.modelfetch.instrument.BillStatisticsModelFetch;
import com.lordavex.android.tool.instrument.BillStatisticsSaveTool;
import com.lordavex.android.tool.instrument.DateUtil;
import com.lordavex.android.tool.instrument.TextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记账统计
 */
public class BillStatisticsActivity extends BaseActivity implements BusinessResponse {
    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ivDc)
    ImageView ivDc;
    @Bind(R.id.ivSx)
    ImageView ivSx;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.lySelect)
    LinearLayout lySelect;
    @Bind(R.id.fyContent)
    FrameLayout fyContent;
    @Bind(R.id.tvSelect1)
    TextView tvSelect1;
    @Bind(R.id.tvSelect2)
    TextView tvSelect2;
    @Bind(R.id.tabLine)
    LinearLayout tabLine;//滑动线

    /**
     * Fetches the tag list. Its chargeDestsList backs the popup grid and is indexed directly by
     * grid position on item clicks.
     */
    private BillStatisticsModelFetch billStatisticsModelFetch;

    private BillStatisticsFragment1 billStatisticsFragment1;
    private BillStatisticsFragment2 billStatisticsFragment2;

    /**
     * Screen width in pixels, used to make the tab underline half the screen wide.
     */
    private int screenWidth;

    private ViewHolder holder;
    private PopupWindow popupWindow;
    private BillStatisticsPopAdapter popAdapter;//popwindow gridView适配器
    /**
     * Both date buttons open CalendarActivity under request code 1001, so this is the only way
     * onActivityResult knows which end to fill.
     */
    private int timeIndex;//时间索引（0：起始时间，1结束时间）

    /**
     * Held as "yyyy-MM-dd" strings; a cleared end is "", and an end never set stays null.
     */
    private String startTime, endTime;//开始时间,结束时间
    /**
     * Selected tag ids; an empty list is what the "all" cell produces. The same list object is
     * passed to the adapter and the fragments.
     */
    private List<String> destIdList = new ArrayList<>();//标签id列表

    private SweetAlertDialog sweetAlertDialog;

    /**
     * Guards the first-focus setup in onWindowFocusChanged so it runs once; hasFilter also sets it
     * when it restores a saved filter.
     */
    private boolean isShowWindow;

    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, BillStatisticsActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_statistics);
        // Views must be bound before initView reads tabLine's layout params.
        ButterKnife.bind(this);

        initView();
        // initModelFetch must precede initWindow, whose adapter takes the fetch's chargeDestsList.
        // initWindow must precede initListener, which reads the holder created there.
        initModelFetch();
        initWindow();
        initFragment();
        initListener();
    }


    /**
     * The setup runs on focus rather than in onCreate because showWindow anchors the popup to
     * actionBar, which must already be attached to a window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isShowWindow) {
            // On success hasFilter has already copied the saved times into startTime, endTime and
            // the popup labels.
            boolean hasFilter = hasFilter();
            if (!hasFilter) {//没有保存的筛选,保存默认筛选并显示筛选窗口
                saveFilter();
                showWindow();
            }
            // Runs in both branches. After a default save, startTime and endTime are still unset
            // because saveFilter writes only to the database.
            requestGetChargeDests(startTime, endTime);
            isShowWindow = true;
        }
    }

    /**
     * For example, a screen 1080 px wide gives a 540 px underline, one tab's width.
     */
    private void initView() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;

        // The cast assumes tabLine's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tabLine.getLayoutParams();
        lp.width = screenWidth / 2;
        tabLine.setLayoutParams(lp);
    }

    private void initModelFetch() {
        billStatisticsModelFetch = new BillStatisticsModelFetch(this);
        billStatisticsModelFetch.addResponseListener(this);
    }

    /**
     * Both fragments are added up front, with the second hidden. This keeps both non-null, which
     * the export handler and the Confirm button rely on.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        billStatisticsFragment2 = new BillStatisticsFragment2();
        billStatisticsFragment1 = new BillStatisticsFragment1();
        transaction.add(R.id.fyContent, billStatisticsFragment2);
        transaction.hide(billStatisticsFragment2);
        transaction.add(R.id.fyContent, billStatisticsFragment1);
        transaction.show(billStatisticsFragment1);
        transaction.commit();
    }

    private void initListener() {
        //'全部'
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "all" cell and clears the selection. Any other position
                // toggles that tag's id, so tapping the same tag twice adds it and then removes it
                // again.
                if (position != 0) {
                    // Grid position indexes chargeDestsList directly, so the list's first entry is
                    // the one treated as "all".
                    ChargeDests dests = billStatisticsModelFetch.chargeDestsList.get(position);
                    if (destIdList.contains(dests.dest_id)) {//如果在，移除
                        destIdList.remove(dests.dest_id);
                    } else {
                        destIdList.add(dests.dest_id);
                    }
                } else {
                    destIdList.clear();
                }
                // Gives the adapter the updated selection so the grid can redraw its highlights.
                popAdapter.setDestIdList(destIdList);
            }
        });

        //开始时间
        holder.tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before launching so onActivityResult writes the pick into the start field.
                timeIndex = 0;
                String selectTime = "";
                // When an end date exists, the calendar gets a date one month earlier as its first
                // date argument. Date.setMonth rolls a January end back into December of the
                // previous year.
                if (!TextUtil.isEmpty(endTime)) {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date endDate = sDateFormat.parse(endTime);
                        endDate.setMonth(endDate.getMonth() - 1);//当前时间上个月
                        selectTime = sDateFormat.format(endDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The shared request code 1001 is why timeIndex is needed.
                CalendarActivity.startActivityForResult(BillStatisticsActivity.this, 1001, selectTime, endTime, true);
            }
        });

        //关闭开始时间
        holder.ivCloseStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTime = "";
                holder.tvStartTime.setText("起始时间");
                holder.ivCloseStart.setVisibility(View.GONE);
                // After clearing only the start, tags are refetched just when the end is empty
                // too; otherwise the old tag list stays.
                if (TextUtil.isEmpty(startTime) && TextUtil.isEmpty(endTime)) {//起止时间都没选,请求所有数据
                    requestGetChargeDests(startTime, endTime);
                }
            }
        });

        //结束时间
        holder.tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start button: when a start exists, the calendar's second date
                // argument is one month after it.
                timeIndex = 1;
                String selectTime = "";
                if (!TextUtil.isEmpty(startTime)) {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date endDate = sDateFormat.parse(startTime);
                        endDate.setMonth(endDate.getMonth() + 1);//当前时间下个月
                        selectTime = sDateFormat.format(endDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                CalendarActivity.startActivityForResult(BillStatisticsActivity.this, 1001, startTime, selectTime, true);//结束时间
            }
        });

        //关闭结束时间
        holder.ivCloseEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTime = "";
                holder.tvEndTime.setText("结束时间");
                holder.ivCloseEnd.setVisibility(View.GONE);
                // Refetches with both ends empty, which is the "all data" request.
                if (TextUtil.isEmpty(startTime) && TextUtil.isEmpty(endTime)) {//起止时间都没选,请求所有数据
                    requestGetChargeDests(startTime, endTime);
                }
            }
        });

        //取消
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup. Dates and tags already picked stay in the fields
                // and are not saved.
                popupWindow.dismiss();
            }
        });

        //确定
        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm pushes the same range and tag list into each fragment. updateFilter
                // stores the popup's label text, not these fields.
                if (billStatisticsFragment1 != null) {
                    billStatisticsFragment1.setShaiXuan(startTime, endTime, destIdList);
                    updateFilter();
                }
                if (billStatisticsFragment2 != null) {
                    billStatisticsFragment2.setShaiXuan(startTime, endTime, destIdList);
                    updateFilter();
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * One handler serves the five views wired in the binder and dispatches on view id.
     */
    @OnClick({R.id.logoLayout, R.id.tvSelect1, R.id.tvSelect2, R.id.ivSx, R.id.ivDc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoLayout:
                finish();
                break;

            case R.id.tvSelect1:
                // The underline animation and text colours are changed before the fragment swap.
                alterRootStyle(0);
                showFragment(0);
                break;

            case R.id.tvSelect2:
                alterRootStyle(1);
                showFragment(1);
                break;

            case R.id.ivSx:
                showWindow();
                break;

            case R.id.ivDc:
                /*动态获取写权限*/
                if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show("检测到APP没有访问SD卡的权限，请先授权!");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
                    }
                    return;
                }

                // The export is started through myHandler as message 1, not run inline.
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
                break;
        }
    }

    /**
     * Handles two messages. Message 1 starts the export. Message 2 comes from
     * BillStatisticsSaveTool, which is given this handler, with arg1 == 1 on success and the file
     * path under "fname".
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Both fragments are needed: the tool reads the first one's chargeListBeanList and
                // the second one's anglysisBean.
                if (billStatisticsFragment1 != null && billStatisticsFragment2 != null) {
                    //初始化对话框
                    sweetAlertDialog = new SweetAlertDialog(BillStatisticsActivity.this, 6);
                    sweetAlertDialog.setTitleText("");
                    sweetAlertDialog.setContentText("正在努力下载您的记账统计,请给小七一点时间...");
                    // Cancelling the dialog only shows a toast; the save started below keeps
                    // running.
                    sweetAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            ToastUtils.show("还没下载完成");
                        }
                    });
                    sweetAlertDialog.show();

                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int width = metric.widthPixels;//屏幕宽度(像素)
                    // The export title is the two range ends joined by "至".
                    String titleStr = startTime + "至" + endTime;
                    /*初始化各项数据*/
                    BillStatisticsSaveTool billStatisticsSaveTool = new BillStatisticsSaveTool(myHandler, BillStatisticsActivity.this, billStatisticsFragment1.addDiaryBook1ModelFetch.chargeListBeanList, billStatisticsFragment2.billStatisticsModelFetch.anglysisBean, width, titleStr);
                    billStatisticsSaveTool.start();//保存图片
                }
            } else if (msg.what == 2) {
                if (msg.arg1 == 1) {//下载成功
                    // The success text and the media scan run only while the dialog is still
                    // showing, so a dismissed dialog means neither happens.
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        String fname = msg.getData().getString("fname");
                        //修改对话框
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText("下载成功");
                        sweetAlertDialog.setContentText("记账统计下载位置：" + fname);
                        sweetAlertDialog.setConfirmText("确定");
                        sweetAlertDialog.setCancelClickListener(null);

                        //通知系统图库更新
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fname)));
                    }
                }
            }
        }
    };

    /**
     * Hides every existing fragment, then shows the chosen one, creating and adding it first if it
     * is null.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hinderFragment(transaction);

        switch (position) {
            case 0:
                if (billStatisticsFragment1 == null) {
                    billStatisticsFragment1 = new BillStatisticsFragment1();
                    transaction.add(R.id.fyContent, billStatisticsFragment1);
                }
                transaction.show(billStatisticsFragment1);
                break;

            case 1:
                if (billStatisticsFragment2 == null) {
                    billStatisticsFragment2 = new BillStatisticsFragment2();
                    transaction.add(R.id.fyContent, billStatisticsFragment2);
                }
                transaction.show(billStatisticsFragment2);
                break;
        }

        transaction.commit();
    }

    private void hinderFragment(FragmentTransaction transaction) {
        if (billStatisticsFragment1 != null) {
            transaction.hide(billStatisticsFragment1);
        }
        if (billStatisticsFragment2 != null) {
            transaction.hide(billStatisticsFragment2);
        }
    }

    /**
     * Slides the underline over 500 ms from its current x to the chosen tab's x. The chosen tab
     * turns red and the other goes back to the default colour.
     */
    private void alterRootStyle(int position) {
        switch (position) {
            case 0:
                ObjectAnimator.ofFloat(tabLine, "translationX", tabLine.getX(), tvSelect1.getX()).setDuration(500).start();
                tvSelect1.setTextColor(ContextCompat.getColor(this, R.color.text_color_red));
                tvSelect2.setTextColor(ContextCompat.getColor(this, R.color.text_color_default_1));
                break;

            case 1:
                ObjectAnimator.ofFloat(tabLine, "translationX", tabLine.getX(), tvSelect2.getX()).setDuration(500).start();
                tvSelect1.setTextColor(ContextCompat.getColor(this, R.color.text_color_default_1));
                tvSelect2.setTextColor(ContextCompat.getColor(this, R.color.text_color_red));
                break;
        }
    }

    private void initWindow() {
        // Inflated with no parent because the popup, not a layout, owns this view.
        RelativeLayout popWindowBillStatistics = (RelativeLayout) getLayoutInflater().inflate(R.layout.pop_window_bill_statistics, null);
        holder = new ViewHolder(popWindowBillStatistics);
        // The adapter is given billStatisticsModelFetch.chargeDestsList, which is why the fetch
        // must exist before this runs.
        popAdapter = new BillStatisticsPopAdapter(this, billStatisticsModelFetch.chargeDestsList);//pop gv适配器
        holder.gridView.setAdapter(popAdapter);
        popupWindow = new PopupWindow(popWindowBillStatistics, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);//动画
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);//设置点击窗口外边窗口消失

        // A non-null background is what lets outside touches and the back key dismiss the popup on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal, whether from Cancel, Confirm or an outside touch, restores full opacity
        // here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Rebuilds the popup if it is missing, drops it below actionBar and dims the activity to 0.4
     * until dismissal.
     */
    public void showWindow() {
        if (popupWindow == null) {
            initWindow();
        }

        popupWindow.showAsDropDown(actionBar);
        backgroundAlpha(0.4f);//设置屏幕透明度 1为正常
    }

    /**
     * An alpha of exactly 1f clears the dim flag; any other value sets it. The attributes are
     * applied in one setAttributes call.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picks confirmed by CalendarActivity with result code 1001 are used.
        if (requestCode == 1001 && resultCode == 1001) {
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            int day = data.getIntExtra("day", 0);
            String monthStr;
            // Zero-pads month and day, so month 3 and day 7 become "03" and "07". The month is
            // written as received, so a valid yyyy-MM-dd needs a 1-based month.
            if (month < 10) {
                monthStr = "0" + month;
            } else {
                monthStr = month + "";
            }
            String dayStr;
            if (day < 10) {
                dayStr = "0" + day;
            } else {
                dayStr = day + "";
            }
            String svrData = year + "-" + monthStr + "-" + dayStr;

            if (timeIndex == 0) {
                holder.tvStartTime.setText(svrData);
                startTime = svrData;
                holder.ivCloseStart.setVisibility(View.VISIBLE);
            } else if (timeIndex == 1) {
                holder.tvEndTime.setText(svrData);
                endTime = svrData;
                holder.ivCloseEnd.setVisibility(View.VISIBLE);
            }

            // Tags are refetched only once both ends are set; picking a single end just updates
            // the label.
            if (!TextUtil.isEmpty(startTime) && !TextUtil.isEmpty(endTime)) {
                requestGetChargeDests(startTime, endTime);
            }
        }
    }

    /**
     * The result arrives asynchronously in OnMessageResponse.
     */
    private void requestGetChargeDests(String startTime, String endTime) {
        billStatisticsModelFetch.getChargeDests(startTime, endTime);//获取标签
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Any earlier tag selection is dropped whenever a new tag list arrives. Only the first
        // fragment reloads, with the current range and an empty tag list.
        if (url.equals(UrlConst.TOOLS_CHARGE_GET_CHARGE_DESTS)) {
            destIdList.clear();
            popAdapter.setDestIdList(destIdList);
            popAdapter.notifyDataSetChanged();

            billStatisticsFragment1.setShaiXuan(startTime, endTime, destIdList);//获取统计列表
        }
    }

    /**
     * Network errors are ignored, so the popup keeps whatever tag list it already had.
     */
    @Override
    public void OnNetWorkError(int tag, Header[] header, Throwable error, JSONObject content) throws JSONException {

    }

    /**
     * The popup's views are held here, bound by its own binder when the holder is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTime)
        TextView tvEndTime;
        @Bind(R.id.gridView)
        GridView gridView;
        @Bind(R.id.tvCancel)
        TextView tvCancel;
        @Bind(R.id.tvConfirm)
        TextView tvConfirm;
        @Bind(R.id.ivCloseStart)
        ImageView ivCloseStart;
        @Bind(R.id.ivCloseEnd)
        ImageView ivCloseEnd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the fetch so later responses no longer reach it.
        billStatisticsModelFetch.removeResponseListener(this);
    }

    /**
     * Reads the saved filter JSON {"st","et"} from the "billstatistics" row. It restores each end
     * that is non-empty and not the placeholder label.
     */
    private boolean hasFilter() {
        Cursor cursor = DataSupport.findBySQL("select data from ConstantCache where name='billstatistics'");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            String data = cursor.getString(0);
            cursor.close();
            Logger.i("BillStatisticsActivity data=" + data);
            if (data != null && !"".equals(data.trim())) {
                try {
                    JSONObject jo = new JSONObject(data);
                    String sTime = jo.optString("st");
                    String eTime = jo.optString("et");

                    // Returns true as soon as the JSON parses, even when neither end is usable. It
                    // returns false for a missing row, blank data or a parse failure.
                    isShowWindow = true;

                    if (sTime != null && !"".equals(sTime.trim()) && !"起始时间".equals(sTime.trim())) {
                        holder.tvStartTime.setText(sTime);
                        this.startTime = sTime;
                        holder.ivCloseStart.setVisibility(View.VISIBLE);
                    }

                    if (eTime != null && !"".equals(eTime.trim()) && !"结束时间".equals(eTime.trim())) {
                        holder.tvEndTime.setText(eTime);
                        holder.ivCloseEnd.setVisibility(View.VISIBLE);
                        this.endTime = eTime;
                    }

                    return true;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            cursor.close();
        }
        return false;
    }

    /**
     * The table's current maximum id, from DataSupport.max, is the id handed to getConstanctCache
     * before saving.
     */
    private void saveFilter() {
        Integer maxId = DataSupport.max(ConstantCache.class, "id", Integer.class);
        ConstantCache cc = getConstanctCache(maxId);
        cc.save();
    }

    /**
     * Overwrites the existing "billstatistics" row with the popup's current labels; it does
     * nothing when no such row exists.
     */
    private void updateFilter() {
        Cursor cursor = DataSupport.findBySQL("select id from ConstantCache where name='billstatistics'");
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            Integer id = cursor.getInt(0);
            Logger.i("BillStatisticsActivity id=" + id);
            cursor.close();
            if (id != null) {
                ConstantCache cc = getConstanctCache(id);
                cc.update(id);
            }
        }
    }

    /**
     * Builds the row from the popup labels, not from startTime and endTime. If either label is
     * blank or shows its placeholder, both ends become today and one month earlier.
     */
    private ConstantCache getConstanctCache(Integer id) {
        String stime = holder.tvStartTime.getText().toString();
        String etime = holder.tvEndTime.getText().toString();
        if ("".equals(stime.trim()) || "".equals(etime.trim())
                || "起始时间".equals(stime) || "结束时间".equals(etime)) {
            Calendar calendar = Calendar.getInstance();
            etime = DateUtil.format(calendar.getTime(), "yyyy-MM-dd");
            // Calendar.add clamps the day to the target month, so the 31st becomes the 30th when
            // the previous month has 30 days.
            calendar.add(Calendar.MONTH, -1);
            stime = DateUtil.format(calendar.getTime(), "yyyy-MM-dd");
        }
        ConstantCache cc = new ConstantCache();
        cc.setId(id);
        cc.setName("billstatistics");
        // The JSON is built by string concatenation with the keys "st" and "et" that hasFilter
        // reads back.
        cc.setData("{\"st\":\"" + stime + "\", \"et\":\"" + etime + "\"}");
        return cc;
    }
}
