/*
 * Shows one order's voucher. Once the activity is created it reads the order id from its arguments
 * and builds a JSON body from the session and that id. It posts the body to the order voucher
 * endpoint and parses the reply with Gson. It then fills the text views, loads the voucher HTML
 * into a WebView and lists any images in a RecyclerView. Two call buttons open the dialer with the
 * driver's number or the local contact. Views are bound in onCreateView and unbound in
 * onDestroyView, and the reply handler returns early once they are unbound.
 */
package com.lordavex.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.fragment.BaseFragment;
import com.google.gson.Gson;
import com.lordavex.android.R;
import com.lordavex.android.adapter.TraveiProveAdapter;
import com.lordavex.android.bean.TransferOrederSFragmentBean;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.SESSION;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//凭证


public class TraveiProveFragment extends BaseFragment {
    @Bind(R.id.fragment_transfer_order_text_view_01)
    TextView fragmentTransferOrderTextView01;//订单编号
    @Bind(R.id.fragment_transfer_order_text_view_02)
    TextView fragmentTransferOrderTextView02;//司机姓名
    @Bind(R.id.fragment_transfer_order_text_view_03)
    TextView fragmentTransferOrderTextView03;//司机电话
    @Bind(R.id.fragment_transfer_order_text_view_05)
    TextView fragmentTransferOrderTextView05;//当地联系电话
    @Bind(R.id.fragment_transfer_order_text_view_06)
    TextView fragmentTransferOrderTextView06;//全球
    @Bind(R.id.fragment_transfer_order_text_view_07)
    TextView fragmentTransferOrderTextView07;//东南亚
    @Bind(R.id.fragment_transfer_order_text_view_08)
    TextView fragmentTransferOrderTextView08;// 美欧澳
    /**
     * Receives the voucher HTML from the reply.
     */
    @Bind(R.id.fragment_transfer_order_web_01)
    WebView fragmentTransferOrderWeb01;
    @Bind(R.id.fragment_transfer_order_text_view_09)
    TextView fragmentTransferOrderTextView09;//注意
    @Bind(R.id.fragment_transfer_order_ll_011_sp)
    LinearLayout fragmentTransferOrderLl011Sp;
    @Bind(R.id.ac_transfer_oreder_fragment_cc)
    TextView acTransferOrederFragmentCc;//打电话
    /**
     * Tapping it dials the local contact number. It is hidden when that contact's text is seven
     * characters or shorter.
     */
    @Bind(R.id.ac_transfer_oreder_fragment_dd)
    TextView acTransferOrederFragmentDd;
    @Bind(R.id.activity_transfer_oreder_fragment_list_rec)
    RecyclerView activityTransferOrederFragmentListRec;//图片
    /**
     * Heading above the image list, shown or hidden together with the list.
     */
    @Bind(R.id.title_fragment_01)
    TextView titleFragment01;
    /**
     * Request body. It must be built by initJson before FragmentinitData serializes it.
     */
    private JSONObject json;
    private TransferOrederSFragmentBean transferOrederSFragmentBean;
    /**
     * Images from the reply. The list is replaced by the parsed list, which may be null.
     */
    private List<TransferOrederSFragmentBean.DataBean.ImageListBean> dataIamg = new ArrayList<TransferOrederSFragmentBean.DataBean.ImageListBean>();
    /**
     * Taken from the "args3" argument stored by newInstance.
     */
    private String order_id;
    private TraveiProveAdapter traveiProveAdapter;
    private View rootView;
    private String tel;
    private String tel_2;
    @Bind(R.id.fragment_transfer_order_text_view_0999)
    TextView fragment_transfer_order_text_view_0999;//确认码
    @Bind(R.id.activity_transfer_oreder_fragment_text_001)
    TextView activity_transfer_oreder_fragment_text_001;
    @Bind(R.id.fragment_transfer_order_text_view_0999_rl)
    RelativeLayout fragment_transfer_order_text_view_0999_rl;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once per view creation and bound straight away, so the annotated
        // fields are usable only between this point and onDestroyView.
        rootView = inflater.inflate(R.layout.activity_transfer_oreder_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects arguments set through newInstance. If the key is absent, String.valueOf turns
        // the null into the text "null", and that is what gets sent as order_id.
        order_id = String.valueOf(this.getArguments().get("args3"));
        // Order matters: the JSON must exist before the request reads it with
        // String.valueOf(json).
        initJson();
        FragmentinitData();
    }

    /**
     * Use this instead of the constructor so that the order id survives in the arguments bundle
     * under "args3".
     */
    public static TraveiProveFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("args3", content);
        TraveiProveFragment fragment = new TraveiProveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initJson() {
        json = new JSONObject();
        try {
            // The whole session object is nested as JSON next to the order id, and the combined
            // object is sent as one form parameter.
            json.put("session", SESSION.getInstance().toJson());
            json.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void FragmentinitData() {
        // The reply arrives asynchronously through the callback, so the view may already be
        // destroyed by the time onResponse runs.
        OkHttpUtils.post().url(UrlConst.NEW_SERVER_PRODUCTION + "order/getOrderVoucher")
                .addParams("json", String.valueOf(json))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // unbind nulls this field in onDestroyView, so a late reply stops here
                        // instead of touching views that no longer exist.
                        if (fragmentTransferOrderTextView01 == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // getData() is dereferenced below without a check, so the handler relies
                        // on the reply carrying a data object.
                        transferOrederSFragmentBean = gson.fromJson(response, TransferOrederSFragmentBean.class);
                        dataIamg = transferOrederSFragmentBean.getData().getImageList();
                        fragmentTransferOrderTextView01.setText(transferOrederSFragmentBean.getData().getOrder_sn());
                        fragmentTransferOrderTextView02.setText("司机名称：" + transferOrederSFragmentBean.getData().getDriver_name());
                        fragmentTransferOrderTextView03.setText("司机电话：" + transferOrederSFragmentBean.getData().getDriver_tel());
                        fragmentTransferOrderTextView05.setText(transferOrederSFragmentBean.getData().getLocalcontact());
                        fragmentTransferOrderTextView06.setText("全球：" + transferOrederSFragmentBean.getData().getTela());
                        fragmentTransferOrderTextView07.setText("东南亚：" + transferOrederSFragmentBean.getData().getTelb());
                        fragmentTransferOrderTextView08.setText("美欧澳：" + transferOrederSFragmentBean.getData().getTelc());
                        fragmentTransferOrderTextView09.setText("注意：" + transferOrederSFragmentBean.getData().getAttation());
                        fragment_transfer_order_text_view_0999.setText(transferOrederSFragmentBean.getData().getConfirmation_code());
                        // No base URL is given, so the voucher HTML is rendered as a standalone
                        // page.
                        fragmentTransferOrderWeb01.loadDataWithBaseURL(null, transferOrederSFragmentBean.getData().getVoucher(), "text/html", "UTF-8", null);

                        tel = transferOrederSFragmentBean.getData().getLocalcontact();
                        // No driver number means no driver call button.
                        if (transferOrederSFragmentBean.getData().getDriver_tel()==null){
                            acTransferOrederFragmentCc.setVisibility(View.GONE);
                        }
                        // The test uses the text shown in the view, trimmed. A contact of
                        // "1234567" (7 chars) hides the button, while "12345678" keeps it.
                        if (fragmentTransferOrderTextView05.getText().toString().trim().length()<=7){
                            acTransferOrederFragmentDd.setVisibility(View.GONE);
                        }

                        acTransferOrederFragmentDd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The contact is read again at click time from the stored bean.
                                // For "0123/4567", indexOf gives 4 and substring(5) yields "4567".
                                String telxx = transferOrederSFragmentBean.getData().getLocalcontact();
                                // The number after a "/", or the whole contact when it has none.
                                String tel_2xx = telxx.substring(telxx.indexOf("/") + 1);
                                callPhone1(tel_2xx);
                            }
                        });
                        acTransferOrederFragmentCc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callPhone1(transferOrederSFragmentBean.getData().getDriver_tel());
                            }
                        });
                        // The title and list are shown only for a non-empty image list; a null or
                        // empty list hides both.
                        if (dataIamg != null && !dataIamg.isEmpty()) {
                            if (dataIamg.size() > 0) {
                                // Keeps the list from taking part in nested scrolling with its
                                // parent.
                                activityTransferOrederFragmentListRec.setNestedScrollingEnabled(false);
                                activityTransferOrederFragmentListRec.setLayoutManager(new LinearLayoutManager(getContext()));
                                // The adapter receives the item layout and the image list it will
                                // display.
                                traveiProveAdapter = new TraveiProveAdapter(R.layout.travei_prove_imag_list, dataIamg);
                                activityTransferOrederFragmentListRec.setAdapter(traveiProveAdapter);
                                titleFragment01.setVisibility(View.VISIBLE);
                                activityTransferOrederFragmentListRec.setVisibility(View.VISIBLE);
                            } else {
                                titleFragment01.setVisibility(View.GONE);
                                activityTransferOrederFragmentListRec.setVisibility(View.GONE);
                            }
                        } else {
                            titleFragment01.setVisibility(View.GONE);
                            activityTransferOrederFragmentListRec.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void callPhone1(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is used as given. A null number becomes the text "null" through string
        // concatenation.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        // 打开系统拨号盘，不直接拨出
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, which is the signal the reply handler checks before updating
        // views.
        ButterKnife.unbind(this);
    }


}
