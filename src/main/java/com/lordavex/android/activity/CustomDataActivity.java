/*
 * Shows the detail of one custom order, identified by an id passed in the starting intent, and
 * lets the user reach its counselor or its trip product. onCreate binds the views, reads the id,
 * puts the screen into its loading state, registers the activity as listener on a
 * CustomDataModelFetch and starts the request. The fetch answers through callbacks. A success for
 * the detail URL fills the screen from the fetch's customOrderDetail field, and a network error
 * shows the error view unless data is already shown.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.instrument.ReminderBean;
import com.lordavex.android.modelfetch.CustomDataModelFetch;
import com.lordavex.android.view.CustomDielog;
import com.lordavex.android.view.instrument.MedalReminderPopWindow;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomDataActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tvOrderSn)
    TextView tvOrderSn;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tvDestName)
    TextView tvDestName;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.linear2)
    LinearLayout linear2;
    @Bind(R.id.linearContent)
    LinearLayout linearContent;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.relativeIco)
    RelativeLayout relativeIco;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.relativeContent)
    RelativeLayout relativeContent;

    private String customId;
    private CustomDataModelFetch customDataModelFetch;
    private LayoutInflater myinflater;

    /**
     * The id travels under the "customId" extra that initData reads back, so both keys must stay
     * the same.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String param_customId) {
        Intent intent = new Intent(activity, CustomDataActivity.class);
        intent.putExtra("customId", param_customId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_data);
        // Binding must follow setContentView, since views are looked up in the layout just set,
        // and must come before initView, which uses progressLayout and relativeIco.
        ButterKnife.bind(this);
        initActionBar();
        initData();
        initView();
        // The fetch must exist before the request below, which calls it directly. initData has
        // already set customId, which is null if the extra was missing.
        initModerFetch();
        // 请求定制订单详情
        requestGetCustomerOrderDetail(SweetAlertDialog.getSweetAlertDialog(this));
    }

    private void initActionBar() {
        // Tapping the logo area closes the screen without setting a result.
        logoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        customId = getIntent().getStringExtra("customId");// 获取上一页传过来的值
    }

    private void initView() {
        myinflater = LayoutInflater.from(this);
        // Starts in the loading state. The response handlers later switch it with showContent,
        // showErrorText or showNetError.
        progressLayout.showProgress();// 菊花.

        // 无网络或者数据请求失败的情况下显示的重新加载按钮
        TextView reload = (TextView) findViewById(R.id.reload);
        // reload is looked up directly rather than bound, and each tap sends the same detail
        // request again with a new SweetAlertDialog.
        reload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestGetCustomerOrderDetail(SweetAlertDialog.getSweetAlertDialog(CustomDataActivity.this));
            }
        });

        relativeIco.setVisibility(View.GONE);
        relativeContent.setVisibility(View.GONE);
    }

    private void initModerFetch() {
        // The null check creates the fetch and registers the listener once, so repeated calls
        // don't register this activity twice.
        if (customDataModelFetch == null) {
            customDataModelFetch = new CustomDataModelFetch(this);
            customDataModelFetch.addResponseListener(this);
        }
    }

    /** 请求定制订单详情 */
    private void requestGetCustomerOrderDetail(SweetAlertDialog sweetAlertDialog) {
        // Results come back through OnMessageResponse or OnNetWorkError rather than as a return
        // value.
        customDataModelFetch.getCustomOrderDetail(sweetAlertDialog, customId);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Only the detail URL is handled, and responses for other URLs from the same fetch are
        // ignored. The data itself is read from the fetch, not from jo.
        if (url.equals(UrlConst.CUSTOMERORDER_GET_CUSTOM_ORDER_DETAIL)) {
            initDataView();
        }
    }

    @Override
    public void OnNetWorkError(int errorno, Header[] headers, Throwable throwable, JSONObject rawResponse) throws JSONException {
        // 出现异常的情况下
        if (progressLayout.getState() != ProgressLayout.State.CONTENT) {
            // Once content is showing, a failed reload leaves the earlier data on screen.
            // Otherwise both layers are hidden and the network error state appears.
            relativeIco.setVisibility(View.GONE);
            relativeContent.setVisibility(View.GONE);
            progressLayout.showNetError();
        }
    }

    private void initDataView() {// 对后台数据加载到界面上

        // A null detail leads to the no-data text in the else branch instead of the content.
        if (customDataModelFetch.customOrderDetail != null) {

            // The icon is shown first and hidden again below if a counselor or a goods_id exists.
            // It stays visible only when both are missing.
            relativeIco.setVisibility(View.VISIBLE);
            relativeContent.setVisibility(View.VISIBLE);
            tvName.setText(customDataModelFetch.customOrderDetail.name);
            tvOrderSn.setText(customDataModelFetch.customOrderDetail.order_sn);

            // 目的地为空的处理
            if (TextUtils.isEmpty(customDataModelFetch.customOrderDetail.dest_name)) {
                // The placeholder is written back into the fetch's model, so later readers of
                // dest_name see it instead of the empty value.
                customDataModelFetch.customOrderDetail.dest_name = "待定";
            }
            tvDestName.setText(customDataModelFetch.customOrderDetail.dest_name);
            tvTime.setText(customDataModelFetch.customOrderDetail.time);

            // 顾问不为空的处理
            if (customDataModelFetch.customOrderDetail.counselor != null) {
                // A counselor adds the consult item, whose button opens the contact dialog.
                relativeIco.setVisibility(View.GONE);// 隐藏ico
                tvUserName.setText(customDataModelFetch.customOrderDetail.counselor.userName);
                addViewConsult();
            } else {
                // Without a counselor the name shows a placeholder in orange and no consult item
                // is added.
                tvUserName.setText("待定");
                tvUserName.setTextColor(getResources().getColor(R.color.button_color_orange_normal));
            }

            // Items are appended to linearContent in this order. The consult item comes first if a
            // counselor exists. Then comes the scheduling item when goods_id is non-blank, or the
            // plain consult text when there is a counselor but no goods_id. For example, a
            // counselor with a blank goods_id gives the consult item plus the consult text, and
            // neither gives no items.
            if (!StringUtils.isBlank(customDataModelFetch.customOrderDetail.goods_id)) {
                relativeIco.setVisibility(View.GONE);// 隐藏ico
                addViewScheduling();
            } else {
                if (customDataModelFetch.customOrderDetail.counselor != null) {
                    addViewConsultTv();
                }
            }

            // Medal popups are raised before the progress layout is switched to its content state.
            showOrigenalMedals();
            progressLayout.showContent();
        } else {// 返回的数据为null的时候显示的为：无数据提示

            relativeIco.setVisibility(View.GONE);
            relativeContent.setVisibility(View.GONE);
            progressLayout.showErrorText(getString(R.string.no_date_please_to_other_page));
        }
    }

    /** 动态添加一个view进去 咨询顾问 */
    private void addViewConsult() {
        // Inflating with a null parent returns the item's own root, which is then appended at the
        // end of linearContent.
        View convertView = myinflater.inflate(R.layout.custom_data_item, null);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tvInduceinfo);
        TextView tvBt = (TextView) convertView.findViewById(R.id.tvBt);

        tvTitle.setText("咨询顾问");
        tvContent.setText("任何定制问题都可以通过以下联系方式与顾问咨询...");
        tvBt.setText("联系方式");

        tvBt.setOnClickListener(new View.OnClickListener() {

            // The counselor's fields are read from the fetch at tap time, not captured when the
            // item was built, so they reflect the model as it is then.
            @Override
            public void onClick(View arg0) {
                // 显示顾问联系方式对话框
                CustomDielog customDielog = new CustomDielog(CustomDataActivity.this)//
                        .setTvNameText(customDataModelFetch.customOrderDetail.counselor.userName)//
                        .setTvEmailNumberText(customDataModelFetch.customOrderDetail.counselor.email)//
                        .setTvPhoneNumberText(customDataModelFetch.customOrderDetail.counselor.phone)//
                        .setTvQqNumberText(customDataModelFetch.customOrderDetail.counselor.qq)//
                        .setTvWxNumberText(customDataModelFetch.customOrderDetail.counselor.wechat);//
                customDielog.show();
            }
        });

        linearContent.addView(convertView);
    }

    /** 动态添加一个view进去 行程安排 */
    private void addViewScheduling() {
        View convertView = myinflater.inflate(R.layout.custom_data_item, null);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tvInduceinfo);
        TextView tvBt = (TextView) convertView.findViewById(R.id.tvBt);

        tvTitle.setText("行程安排");
        tvContent.setText("已为您设计好行程,请点击查看,如有疑问或修改可以电话咨询...");
        tvBt.setText("图文详情");

        tvBt.setOnClickListener(new View.OnClickListener() {

            // goods_id is read at tap time, and the two fixed strings are passed to
            // ProductDetailActivity unchanged.
            @Override
            public void onClick(View arg0) {
                // 打开行程的商品详情页
                ProductDetailActivity.startActivity(CustomDataActivity.this, //
                        customDataModelFetch.customOrderDetail.goods_id, "0", "222");
            }
        });

        linearContent.addView(convertView);
    }

    /** 动态添加一个view进去 咨询顾问 */
    private void addViewConsultTv() {
        // Used only when a counselor exists but there is no goods_id. It adds the fixed
        // consult_text layout with no listeners.
        View convertView = myinflater.inflate(R.layout.consult_text, null);
        linearContent.addView(convertView);
    }

    /**
     * <p>
     * 显示得到的勋章
     * </p>
     */
    private void showOrigenalMedals() {
        // 弹出得到勋章的popwindow
        if (customDataModelFetch.customOrderDetail != null && customDataModelFetch.customOrderDetail.medals != null && customDataModelFetch.customOrderDetail.medals.size() > 0) {

            // Each non-null medal gets its own popup anchored to progressLayout, so several medals
            // show several popups. Null entries are skipped, and an empty or null list shows none.
            for (ReminderBean medal : customDataModelFetch.customOrderDetail.medals) {
                if (null != medal) {
                    // 弹窗提醒勋章
                    MedalReminderPopWindow medalReminderPopWindow = new MedalReminderPopWindow(CustomDataActivity.this, medal);
                    medalReminderPopWindow.showPopupWindow(progressLayout);
                }
            }

        }
    }

}
