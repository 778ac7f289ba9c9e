/*
 * Shows a consultation tab made of a banner, contact buttons and an FAQ list whose data lives in
 * the ContactModelFetch instance obtained for the activity. onCreateView binds the views, clears
 * the fetch object and registers this fragment as its response listener, and starts a progress
 * indicator. It then renders any questions already held and requests the FAQ without a dialog. A
 * GET_FAQ reply rebuilds the list through OnMessageResponse, and a failure shows the network-error
 * state. mActivity must already be set by onAttach, because every step after it uses that value.
 */
package com.lordavex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.fragment.BaseFragment;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DynamicSizeUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.view.ProgressLayout;
import com.lordavex.android.R;
import com.lordavex.android.activity.CounselingCentersActivity;
import com.lordavex.android.activity.FAQDetailActivity;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.FAQ;
import com.lordavex.android.modelfetch.ContactModelFetch;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TabsFragmentConsult extends BaseFragment implements BusinessResponse {

    private Activity mActivity;

    @Bind(R.id.mImageView1)
    ImageView mImageView1;
    @Bind(R.id.mContact1)
    ImageView mContact1;
    @Bind(R.id.mContact2)
    ImageView mContact2;
    @Bind(R.id.mContact3)
    ImageView mContact3;
    @Bind(R.id.mFAQLayoutRoot)
    LinearLayout mFAQLayoutRoot;
    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.progressLayout)
    ProgressLayout progressLayout;
    @Bind(R.id.reload)
    TextView reload;

    private ContactModelFetch mContactModelFetch;

    /**
     * mContact1 is bound for clicks but falls to default, so tapping it does nothing. Reload
     * differs from the first load only in passing a SweetAlertDialog to the request.
     */
    @OnClick({ R.id.mContact1, R.id.mContact2, R.id.mContact3, R.id.more, R.id.reload })
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mContact2:
                // The number is read from the shared fetch object at click time, so it reflects
                // whatever the last response stored. A blank number means no call. ACTION_CALL
                // dials immediately and needs the CALL_PHONE permission.
                if (!StringUtils.isBlank(ContactModelFetch.getInstance(mActivity).phone1)) {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ContactModelFetch.getInstance(mActivity).phone1));
                    startActivity(intent);
                }
                break;
            case R.id.mContact3:
                if (!StringUtils.isBlank(ContactModelFetch.getInstance(mActivity).phone2)) {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ContactModelFetch.getInstance(mActivity).phone2));
                    startActivity(intent);
                }
                break;
            case R.id.more:
                // Request code 1000 is shared with the FAQ detail screen.
                CounselingCentersActivity.startActivityForResult(mActivity, 1000);
                break;
            case R.id.reload:
                this.getData(SweetAlertDialog.getSweetAlertDialog(mActivity));
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This reference is needed by initModelFetch, initView and the click handlers, all of
        // which run after onAttach.
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The listener registration is what routes fetch results to OnMessageResponse and
     * OnNetWorkError below.
     */
    private void initModelFetch() {
        mContactModelFetch = ContactModelFetch.getInstance(mActivity);
        mContactModelFetch.clear();
        mContactModelFetch.addResponseListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs_fragment_consult, null);
        ButterKnife.bind(this, view);

        this.initModelFetch();
        this.initView();

        // Questions already held are drawn before any network round trip. With an empty list, the
        // progress indicator from initView stays up until a response arrives.
        if (null != mContactModelFetch && mContactModelFetch.normalQuestionList.size() > 0) {
            this.setFAQList();
        }
        // No dialog is passed here because progressLayout already shows progress.
        getData(null);
        return view;
    }

    private void initView() {
        DynamicSizeUtils.adaptiveImageByScreenWidth(mActivity, mImageView1, 250, 750);

        progressLayout.showProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * removeAllViews makes the method safe to call repeatedly, once from onCreateView and again
     * per response, without duplicating rows. Separators go only between rows: with 3 questions,
     * i=0 and i=1 add a line and i=2 does not, giving 3 rows and 2 lines.
     */
    private void setFAQList() {
        mFAQLayoutRoot.removeAllViews();
        for (int i = 0; i < mContactModelFetch.normalQuestionList.size(); i++) {
            // item is final so each row's click listener opens its own question and answer.
            final FAQ item = mContactModelFetch.normalQuestionList.get(i);
            View rootView = LayoutInflater.from(mActivity).inflate(R.layout.tabs_fragment_consult_fag_item, null);
            TextView mTitle = (TextView) rootView.findViewById(R.id.mTitle);
            mTitle.setText(item.getQuestion());
            mTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FAQDetailActivity.startActivityForResult(mActivity, 1000, item.getQuestion(), item.getAnswer());
                }
            });
            mFAQLayoutRoot.addView(rootView);

            if (i + 1 < mContactModelFetch.normalQuestionList.size()) {
                View lineView = LayoutInflater.from(mActivity).inflate(R.layout.line, null);
                mFAQLayoutRoot.addView(lineView);
            }
        }
        // Content is shown even when the list is empty, replacing the progress indicator.
        progressLayout.showContent();
    }

    private void getData(SweetAlertDialog sweetAlertDialog) {
        mContactModelFetch.getFAQ(sweetAlertDialog);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, boolean isCache) throws JSONException {
        // Responses can arrive after the view is gone and ButterKnife has nulled the fields;
        // isVisible skips the UI work then. jo is unused because the list is read back from the
        // fetch object.
        if (isVisible()) {
            if (url.equals(UrlConst.GET_FAQ)) {
                this.setFAQList();
            }
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) throws JSONException {
        if (isVisible()) {
            // The reload view is bound here, so the error state offers retry through onViewClick.
            progressLayout.showNetError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the bound fields are null, which is why both response callbacks check
        // isVisible first.
        ButterKnife.unbind(this);
    }
}
