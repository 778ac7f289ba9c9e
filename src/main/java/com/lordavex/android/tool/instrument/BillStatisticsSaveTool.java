/*
 * Renders a bill statistics image on a worker thread and reports the outcome through a Handler.
 * run prepares a Looper and calls init. init inflates the image layout offscreen and fills in the
 * title, one row per ChargeListBean with a nested entry per charge, and, when an AnglysisBean is
 * given, the per-category table plus a pie chart of each category's share of the total. SaveView
 * then measures the content view at the given width, draws it into a bitmap and writes it as a PNG
 * into the configured picture folder. The handler gets a message with what 2 and arg1 1 on success
 * or 0 on failure. The four nested holders exist only to bind views for init.
 */
package com.lordavex.android.tool.instrument;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.FolderUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lordavex.android.R;
import com.lordavex.android.consts.ConfigConst;
import com.lordavex.android.model.instrument.AnglysisBean;
import com.lordavex.android.model.instrument.ChargeListBean;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BillStatisticsSaveTool extends Thread {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Folder for the PNG. init tries to create it, including missing parents, before anything is
     * drawn.
     */
    private String savePath = ConfigConst.PIC_DIR_PATH;
    private List<ChargeListBean> chargeListBeanList;
    private Handler myHandler;
    private View view;

    private ViewHolder holder;

    private AnglysisBean anglysisBean;
    /**
     * Pixel width of the image. It sets the title row width and the exact measure width in
     * convertViewToBitmap, and the height then follows from the content.
     */
    private int width;
    private String titleStr;

    /**
     * Only stores its arguments and gets an inflater, so no view work happens until the thread
     * runs. chargeListBeanList and anglysisBean may each be null, which leaves that section of the
     * image empty.
     */
    public BillStatisticsSaveTool(Handler myHandler, Context context, List<ChargeListBean> chargeListBeanList,
                                  AnglysisBean anglysisBean, int width, String titleStr) {
        this.myHandler = myHandler;
        this.context = context;
        this.chargeListBeanList = chargeListBeanList;
        this.anglysisBean = anglysisBean;
        this.width = width;
        this.titleStr = titleStr;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void run() {
        super.run();

        // Gives this worker thread a Looper, so any Handler created while views are inflated or
        // built has one to attach to. Looper.prepare throws if called twice on one thread, so run
        // must execute at most once per thread.
        Looper.prepare();

        // No loop follows, so the thread ends once the image is saved.
        init();
    }

    private void init() {
        // The title row is forced to the image width and a 44 dp height, for example 132 px at
        // density 3.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                DensityUtils.dp2px(context, 44));
        isFolderExists(savePath);
        // Inflated with no parent, so the tree is never attached to a window and gets laid out
        // only later, by convertViewToBitmap.
        view = inflater.inflate(R.layout.layout_to_jpg_bill_statistics, null);
        holder = new ViewHolder(view);

        holder.tvTitle.setLayoutParams(params);
        holder.tvTitle.setText(titleStr);

        // 账单列表
        if (null != chargeListBeanList) {
            // Each bill becomes one row appended to lyList1 in list order. Each bean's charges
            // list is walked without a null check, so it must be non-null, though it may be empty.
            for (int i = 0; i < chargeListBeanList.size(); i++) {
                ChargeListBean bean = chargeListBeanList.get(i);
                View convertView = inflater.inflate(R.layout.item_diary_book_fragment1_list, null);
                ViewHolder1 holder1 = new ViewHolder1(convertView);
                holder1.tvTime.setText(bean.date + "  " + bean.week);
                holder1.tvDest.setText(bean.dest);
                holder1.tvTotal.setText(bean.total);

                // Clears any children the row layout itself declares before the charge entries are
                // added.
                holder1.lyContent.removeAllViews();
                for (int j = 0; j < bean.charges.size(); j++) {
                    ChargeListBean.ChargesBean chargesBean = bean.charges.get(j);

                    View itmeView = inflater.inflate(R.layout.item_diary_book_fragment1_adapter, null);
                    ViewHolder2 holder2 = new ViewHolder2(itmeView);

                    holder2.tvChargeType.setText(chargesBean.chargeTypeStr);
                    holder2.ivIconResId.setImageResource(chargesBean.IconResId);
                    // An empty remark hides its view with GONE, so the entry takes no space for
                    // it.
                    if (TextUtil.isEmpty(chargesBean.remark)) {
                        holder2.tvRemark.setVisibility(View.GONE);
                    } else {
                        holder2.tvRemark.setVisibility(View.VISIBLE);
                        holder2.tvRemark.setText(chargesBean.remark);
                    }
                    holder2.tvAmount.setText(chargesBean.formated_amount);
                    // The attachment icon shows only when the charge has at least one image
                    // string. A null or zero-length array hides it.
                    if (chargesBean.imgStrs != null && chargesBean.imgStrs.length > 0) {
                        holder2.ivIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder2.ivIcon.setVisibility(View.GONE);
                    }
                    holder1.lyContent.addView(itmeView);
                }
                holder.lyList1.addView(convertView);
            }
        }

        // 账单表
        if (anglysisBean != null) {
            // Categories fill lyCharges in the same order as the pie slices built in getPieData,
            // because both walk anglysisBean.charges by index.
            holder.lyCharges.removeAllViews();

            for (int i = 0; i < anglysisBean.charges.size(); i++) {
                AnglysisBean.ChargesBean chargesBean = anglysisBean.charges.get(i);
                View inflate = inflater.inflate(R.layout.item_fragment_bill_statistics2, null);
                ViewHolder3 holder3 = new ViewHolder3(inflate);
                holder3.tvChargeType.setText(chargesBean.chargeTypeStr);
                holder3.ivIconResId.setImageResource(chargesBean.IconResId);
                // The amount is prefixed with the yuan sign and shown in its default string form,
                // whereas list entries use the preformatted value.
                holder3.tvAmount.setText("¥" + chargesBean.amount);
                holder.lyCharges.addView(inflate);
            }

            PieData mPieData = getPieData(anglysisBean);
            showChart(holder.pieChart, mPieData);
        }

        //保存View
        SaveView();

    }

    /**
     * PieData
     */
    private PieData getPieData(AnglysisBean anglysisBean) {

        ArrayList<String> xValues = new ArrayList<String>();  //xVals用来表示每个饼块上的内容

        ArrayList<Entry> yValues = new ArrayList<Entry>();  //yVals用来表示封装每个饼块的实际数据

        ArrayList<Integer> colors = new ArrayList<>();

        // Each slice value is that category's amount divided by the total; for example, 30 of 120
        // gives 0.25, which setUsePercentValues in showChart then displays as a percentage. total
        // must be non-null here, and a zero total yields non-finite values.
        for (int i = 0; i < anglysisBean.charges.size(); i++) {
            AnglysisBean.ChargesBean chargesBean = anglysisBean.charges.get(i);
            xValues.add(chargesBean.chargeTypeStr);
            yValues.add(new Entry((float) (chargesBean.amount / anglysisBean.total.doubleValue()), 0));
            // ColorsResId is a color resource id resolved against the context, giving one color
            // per slice in the same order.
            colors.add(ContextCompat.getColor(context, chargesBean.ColorsResId));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colors);

        //突出的距离，值越大离中心越远
        float px = 5 * (context.getResources().getDisplayMetrics().densityDpi / 160f);
        // Converts 5 dp by hand: densityDpi / 160 is the display density, so 480 dpi gives a 15 px
        // shift.
        pieDataSet.setSelectionShift(px);

        // Labels and slice values pair up by index, so xValues and yValues must stay the same
        // length.
        return new PieData(xValues, pieDataSet);
    }

    /**
     * The center text reads anglysisBean.total from the field rather than from pieData. Hole
     * radius 60 and translucent ring 64 are percentages of the chart radius, which leaves a 4
     * percent ring.
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(60f);  //半径
        pieChart.setTransparentCircleRadius(64f); // 半透明圈
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);  // 饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setUsePercentValues(true);  //显示成百分比

        //设置饼状图中间的文字
        String centerText = "总支出（RMB）\n";
        if (anglysisBean.total != null)
            centerText += anglysisBean.total;

        SpannableString styledText = new SpannableString(centerText);

        // Offsets are tied to the label text: 0–3 cover the first three characters, 3–8 cover
        // "（RMB）", and 8 onward covers the newline and total. Editing the label means updating
        // these offsets.
        styledText.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(context, R.style.style1), 3, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label alone is already 9 characters, with the newline at index 8, so this span is
        // applied even when total is null and then covers just the newline.
        if (centerText.length() > 8)
            styledText.setSpan(new TextAppearanceSpan(context, R.style.style2), 8, centerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pieChart.setCenterText(styledText);

        //设置数据
        pieChart.setData(pieData);

        Legend mLegend = pieChart.getLegend();  //设置比例图
        //设置比例图的位置
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setXEntrySpace(7f);

        mLegend.setYEntrySpace(5f);
    }

    /**
     * Reports the result in a single message: what 2, with arg1 1 after the PNG is written or 0 if
     * any step throws an Exception. The fname entry is attached before the write starts, so a
     * failure while writing still carries the path, while a failure while drawing does not.
     */
    public void SaveView() {
        Message msg = Message.obtain();
        msg.what = 2;

        try {
            Bitmap bitmap = convertViewToBitmap(holder.lyContext);

            // Names carry second precision, so two saves within the same second map to the same
            // file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String svrDate = sdf.format(new Date());

            File file = FolderUtils.getFilePath(savePath, svrDate + "-Bill.png");

            Bundle bundle = new Bundle();
            bundle.putString("fname", file.getAbsolutePath());
            msg.setData(bundle);

            FileOutputStream fos = new FileOutputStream(file);

            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

        } catch (Exception e) {
            msg.arg1 = 0;
            myHandler.sendMessage(msg);
            return;
        }

        msg.arg1 = 1;
        myHandler.sendMessage(msg);
    }

    /**
     * The view is never attached to a window, so it is measured and laid out by hand: exact width,
     * and unspecified height so the content decides it. It is then drawn onto an ARGB_8888 bitmap
     * of that size at 4 bytes per pixel; for example, 1080 by 3000 px takes about 13 MB. A zero
     * measured height makes createBitmap throw, which SaveView reports as arg1 0.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        view.layout(0, 0, width, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    /**
     * Returns true when the folder already exists or mkdirs creates it along with any missing
     * parents. init ignores the result.
     */
    private boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);

        if (file.exists()) {
            return true;
        } else {
            if (file.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Holds the image layout's views. The constructor binds them through ButterKnife, so the
     * annotated ids must exist in the view passed in.
     */
    static class ViewHolder {

        @Bind(R.id.lyList1)
        LinearLayout lyList1;

        @Bind(R.id.pieChart)
        PieChart pieChart;

        @Bind(R.id.lyCharges)
        LinearLayout lyCharges;

        @Bind(R.id.lyContext)
        LinearLayout lyContext;

        @Bind(R.id.tvTitle)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //  账单列表
    static class ViewHolder1 {

        @Bind(R.id.tvTime)
        TextView tvTime;

        @Bind(R.id.tvDest)
        TextView tvDest;

        @Bind(R.id.lyContent)
        LinearLayout lyContent;

        @Bind(R.id.tvTotal)
        TextView tvTotal;

        /**
         * Binding happens in the constructor, so the fields are usable as soon as it returns, as
         * init relies on.
         */
        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //  item_diary_book_fragment1_adapter
    static class ViewHolder2 {

        @Bind(R.id.tvChargeType)
        TextView tvChargeType;

        @Bind(R.id.ivIcon)
        ImageView ivIcon;

        @Bind(R.id.tvRemark)
        TextView tvRemark;

        @Bind(R.id.tvAmount)
        TextView tvAmount;

        @Bind(R.id.ivIconResId)
        ImageView ivIconResId;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //  账单表
    static class ViewHolder3 {
        @Bind(R.id.tvChargeType)
        TextView tvChargeType;

        @Bind(R.id.tvAmount)
        TextView tvAmount;

        @Bind(R.id.ivIconResId)
        ImageView ivIconResId;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
