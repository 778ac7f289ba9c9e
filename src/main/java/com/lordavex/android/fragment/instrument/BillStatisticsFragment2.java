/*
 * Shows a spending breakdown for a host-chosen time range and set of destinations as a pie chart
 * plus one row per charge type. The host calls setShaiXuan after onCreateView has created the
 * model fetch. The fetch's reply reaches OnMessageResponse, and initDataView reads the fetch's
 * anglysisBean to rebuild both the rows and the chart. Each slice is one charge's share of the
 * total, coloured from that charge's colour resource, and the ring's centre shows the total.
 */
package com.lordavex.android.fragment.instrument;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.AnglysisBean;
import com.lordavex.android.modelfetch.instrument.BillStatisticsModelFetch;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BillStatisticsFragment2 extends BaseFragment implements BusinessResponse {
    @Bind(R.id.pieChart)
    PieChart pieChart;
    @Bind(R.id.lyCharges)
    LinearLayout lyCharges;

    /**
     * Created in onCreateView; it holds the last analysis result in anglysisBean, and setShaiXuan
     * does nothing while it is null.
     */
    public BillStatisticsModelFetch billStatisticsModelFetch;

    private Activity mActivity;
    private View mainView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mainView = inflater.inflate(R.layout.fragment_bill_statistics2, null);
        ButterKnife.bind(this, mainView);
        initModelFetch();
        return mainView;
    }

    private void initModelFetch() {
        billStatisticsModelFetch = new BillStatisticsModelFetch(mActivity);
        billStatisticsModelFetch.addResponseListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops replies from reaching a destroyed view, whose pieChart and lyCharges are null
        // after unbind.
        billStatisticsModelFetch.removeResponseListener(this);
    }

    public void setShaiXuan(String strTime, String endTime, List<String> mcurrentShuDestId) {
        // Requests made before onCreateView are dropped rather than queued.
        if (billStatisticsModelFetch != null) {
            requestGetChargeAnalysis(strTime, endTime, mcurrentShuDestId);
        }
    }


    /**
     * 请求网络：我的账单统计
     */
    private void requestGetChargeAnalysis(String start_time, String end_time, List<String> dest_ids) {
        billStatisticsModelFetch.getChargeAnalysis(start_time, end_time, dest_ids);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        if (url.equals(UrlConst.TOOLS_CHARGE_GET_CHARGE_ANGLYSIS)) {
            initDataView();
        }
    }

    @Override
    public void OnNetWorkError(int reason, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {

    }

    /**
     * 初始化UI
     * PieChart & LinearLayout
     */
    private void initDataView() {
        // A null result leaves the previous rows and chart as they were.
        if (billStatisticsModelFetch.anglysisBean != null) {
            // Clears the rows from any earlier filter so repeated calls don't stack duplicates.
            lyCharges.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            for (int i = 0; i < billStatisticsModelFetch.anglysisBean.charges.size(); i++) {
                AnglysisBean.ChargesBean chargesBean = billStatisticsModelFetch.anglysisBean.charges.get(i);
                View lyView = inflater.inflate(R.layout.item_fragment_bill_statistics2, null);
                ViewHolder holder = new ViewHolder(lyView);
                holder.tvChargeType.setText(chargesBean.chargeTypeStr);
                holder.ivIconResId.setImageResource(chargesBean.IconResId);
                // The amount is appended after a yuan sign with no number formatting applied.
                holder.tvAmount.setText("¥" + chargesBean.amount);
                lyCharges.addView(lyView);
            }

            // The chart is built from the same charges list, so row order matches slice order.
            PieData mPieData = getPieData(billStatisticsModelFetch.anglysisBean);
            showChart(pieChart, mPieData);
        }
    }

    /**
     * Holds one row's widgets; the constructor binds them from the row view.
     */
    static class ViewHolder {
        @Bind(R.id.tvChargeType)
        TextView tvChargeType;
        @Bind(R.id.tvAmount)
        TextView tvAmount;
        @Bind(R.id.ivIconResId)
        ImageView ivIconResId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 设置饼图数据
     */
    private PieData getPieData(AnglysisBean anglysisBean) {
        ArrayList<String> xValues = new ArrayList<String>();  //xVals用来表示每个饼块上的内容
        ArrayList<Entry> yValues = new ArrayList<Entry>();  //yVals用来表示封装每个饼块的实际数据
        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int i = 0; i < anglysisBean.charges.size(); i++) {
            AnglysisBean.ChargesBean chargesBean = anglysisBean.charges.get(i);
            xValues.add(chargesBean.chargeTypeStr);
            // The value is the charge's fraction of the total, for example amount 30 of total 120
            // gives 0.25; x index i ties it to label i in xValues.
            yValues.add(new Entry((float) (chargesBean.amount / anglysisBean.total.doubleValue()), i));
            // Colour resources are resolved to colour ints through the activity.
            colors.add(ContextCompat.getColor(mActivity, chargesBean.ColorsResId));
        }
        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离
        pieDataSet.setColors(colors);

        // 饼图点击后突起长度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);

        return new PieData(xValues, pieDataSet);
    }

    /**
     * 初始化圆形图表
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        // With percent values on, each slice is labelled as its percent of the data set's sum
        // rather than as its raw fraction.
        pieChart.setUsePercentValues(true);
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(60f); //半径
        pieChart.setTransparentCircleRadius(64f); // 半透明圈
        //自定义数据标签
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转

        // The base label is nine characters: the three-character word, the bracketed RMB tag and a
        // newline. The total, when not null, is appended after it.
        String centerTextStr = "总支出（RMB）\n";
        if (billStatisticsModelFetch.anglysisBean.total != null) {
            centerTextStr += billStatisticsModelFetch.anglysisBean.total;
        }
        //圆环中心文字
        SpannableString spannableString = new SpannableString(centerTextStr);
        // Styles apply by position: 0-3 is the word, 3-8 is the bracketed tag, and from 8 on are
        // the newline and total. For example, total 120 gives a 12-character string whose
        // positions 8-12 take style2.
        spannableString.setSpan(new TextAppearanceSpan(mActivity, R.style.style0), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mActivity, R.style.style1), 3, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (centerTextStr.length() > 8) {
            spannableString.setSpan(new TextAppearanceSpan(mActivity, R.style.style2), 8, centerTextStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        pieChart.setCenterText(spannableString);
        pieChart.setData(pieData);
        //设置比例图
        Legend mLegend = pieChart.getLegend();   //设置比例图
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);  //底部居中显示
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);
        // Animates both axes over 1000 ms each once the data is set.
        pieChart.animateXY(1000, 1000);
    }
}
