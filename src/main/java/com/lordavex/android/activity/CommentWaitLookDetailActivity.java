/*
 * Shows one service comment for review and, in edit mode, lets the user attach photos and resubmit
 * it. onCreate runs in a fixed order: layout and ButterKnife binding, the action bar, the comment
 * fetch with this activity as listener, the intent extras copied into fields, and then
 * initViewData, which needs those fields filled. The commentStatus extra picks the mode: "1" shows
 * the passed pic_path images read-only, and any other value shows a submit button plus an
 * add-photo tile whose picker result returns through onActivityResult. Submitting sends the ranks,
 * text and selected photo paths through MyCommentModelFetch. A successful reply, handled in
 * OnMessageResponse, returns result code 1001 and closes the screen.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.external.sweetalert.SweetAlertDialog;
import com.framework.android.activity.BaseActivity;
import com.framework.android.interfaces.BusinessResponse;
import com.framework.android.tool.DensityUtils;
import com.framework.android.tool.InputMethodUtils;
import com.framework.android.tool.StringUtils;
import com.framework.android.tool.ToastUtils;
import com.framework.android.view.FlowLayout;
import com.framework.android.view.MyRatingBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;
import com.lordavex.android.consts.UrlConst;
import com.lordavex.android.model.PHOTO;
import com.lordavex.android.model.STATUS;
import com.lordavex.android.modelfetch.MyCommentModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 我的评价Activity
 * 
 */
public class CommentWaitLookDetailActivity extends BaseActivity implements BusinessResponse {

    @Bind(R.id.goods_thumb_image)
    ImageView goodsThumbImage;
    @Bind(R.id.goods_name_text)
    TextView goodsNameText;
    @Bind(R.id.booking_date_text)
    TextView bookingDateText;
    @Bind(R.id.svr_date_text)
    TextView svrDateText;
    @Bind(R.id.getFund)
    TextView getFund;
    private String svr_date;
    private String book_date;
    @Bind(R.id.myRatingBar)
    MyRatingBar myRatingBar;

    @Bind(R.id.rating_level)
    TextView ratingLevel;

    @Bind(R.id.comment_content)
    EditText commentContent;
    @Bind(R.id.wrap_icon)
    FlowLayout wrapIcon;

    // 上传照片的路径
    private ArrayList<String> mSelectedPhotoPaths = new ArrayList<String>();

    @Bind(R.id.mTip)
    TextView mTip;

    @Bind(R.id.submit_comment)
    TextView submitComment;

    /**
     * Created and subscribed in initModelFetch; its replies arrive in OnMessageResponse.
     */
    private MyCommentModelFetch myCommentModelFetch;

    private String user_id;
    private String order_id;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.backIconImageView)
    ImageView backIconImageView;
    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;

    private String cmt_name;
    private String goods_img;
    private String giveFundContent;
    private String content;
    private String id_value;
    private String comment_rank;
    private ArrayList<String> pic_path;
    private String commentStatus;// 0 编辑操作 1预览操作

    @Bind(R.id.ac_comment_wait_look_01)
    RadioButton acCommentWaitLook01;
    @Bind(R.id.ac_comment_wait_look_02)
    RadioButton acCommentWaitLook02;
    @Bind(R.id.ac_comment_wait_look_03)
    RadioButton acCommentWaitLook03;

    @Bind(R.id.ac_comment_wait_look_04)
    RadioButton acCommentWaitLook04;
    @Bind(R.id.ac_comment_wait_look_05)
    RadioButton acCommentWaitLook05;
    @Bind(R.id.ac_comment_wait_look_06)
    RadioButton acCommentWaitLook06;

    /**
     * Two extra ranks sent with the comment, each from 1 to 3. updateComment sets them from the
     * first and second radio groups.
     */
    private int comment_ranka;
    private int comment_rankb;

    /**
     * Filled only in preview mode, with one PHOTO per pic_path entry. It is handed to
     * PhotoActivity so that a tapped thumbnail opens at its index.
     */
    private ArrayList<PHOTO> mPictures = new ArrayList<PHOTO>();

    /**
     * Packs every argument under the key that initIntent reads back; a key changed on only one
     * side leaves the matching field null. After a successful submit the caller receives result
     * code 1001.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String goods_img, String cmt_name,
            String svr_date, String book_date, String giveFundContent, String comment_rank, String content,
            ArrayList<String> pic_path, String id_value, String user_id, String order_id, String commentStatus) {
        Intent intent = new Intent(activity, CommentWaitLookDetailActivity.class);
        intent.putExtra("goods_img", goods_img);
        intent.putExtra("cmt_name", cmt_name);
        intent.putExtra("svr_date", svr_date);
        intent.putExtra("book_date", book_date);
        intent.putExtra("giveFundContent", giveFundContent);
        intent.putExtra("comment_rank", comment_rank);
        intent.putExtra("content", content);
        intent.putExtra("pic_path", pic_path);
        intent.putExtra("id_value", id_value);
        intent.putExtra("user_id", user_id);
        intent.putExtra("order_id", order_id);
        intent.putExtra("commentStatus", commentStatus);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_wait_look_detail);
        ButterKnife.bind(this);
        initActionBar();
        initModelFetch();
        // initIntent must come before initViewData, which reads the fields it fills. In particular
        // comment_rank is parsed as an int there, so a missing or non-numeric value throws
        // NumberFormatException.
        initIntent();
        initViewData();
    }

    /**
     * Leaving through logoLayout finishes without setResult, so the caller gets the default
     * cancelled result, not 1001.
     */
    private void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("待评论服务");
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentWaitLookDetailActivity.this.finish();
            }
        });
    }

    private void initModelFetch() {
        myCommentModelFetch = new MyCommentModelFetch(this);
        // Registers this activity so that OnMessageResponse receives the addComment reply.
        myCommentModelFetch.addResponseListener(this);
    }

    private void initViewData() {
        ImageLoader.getInstance().displayImage(goods_img, goodsThumbImage, LordavexApplication.options);
        goodsNameText.setText(cmt_name);
        bookingDateText.setText(book_date);
        svrDateText.setText(svr_date);
        getFund.setText(giveFundContent);

        // The star bar and the text box are locked in both modes; only the photos and the radio
        // groups are left for the user to change.
        myRatingBar.setStar(Integer.parseInt(comment_rank));
        myRatingBar.setmClickable(false);
        commentContent.setText(content);
        commentContent.setFocusable(false);
        commentContent.setFocusableInTouchMode(false);

        // Defaults are 03 in the first radio group and 05 in the second; they stay unless one of
        // the rank checks below matches.
        acCommentWaitLook03.setChecked(true);
        acCommentWaitLook05.setChecked(true);
        if (comment_ranka == 1) {
            acCommentWaitLook03.setChecked(true);
            acCommentWaitLook02.setChecked(false);
            acCommentWaitLook01.setChecked(false);
        }

        if (comment_ranka == 2) {
            acCommentWaitLook02.setChecked(true);
            acCommentWaitLook01.setChecked(false);
            acCommentWaitLook03.setChecked(false);
        }

        if (comment_ranka == 3) {
            acCommentWaitLook03.setChecked(true);
            acCommentWaitLook01.setChecked(false);
            acCommentWaitLook02.setChecked(false);
        }

        // The second group mirrors updateComment: rank 3 checks 04, rank 2 checks 05 and rank 1
        // checks 06, each clearing the other two.
        if (comment_rankb == 3) {
            acCommentWaitLook04.setChecked(true);
            acCommentWaitLook05.setChecked(false);
            acCommentWaitLook06.setChecked(false);
        }

        if (comment_rankb == 2) {
            acCommentWaitLook05.setChecked(true);
            acCommentWaitLook04.setChecked(false);
            acCommentWaitLook06.setChecked(false);
        }

        if (comment_rankb == 1) {
            acCommentWaitLook06.setChecked(true);
            acCommentWaitLook04.setChecked(false);
            acCommentWaitLook05.setChecked(false);
        }

        // Preview mode hides the submit button and the tip. Each pic_path entry becomes a PHOTO in
        // mPictures and a thumbnail tagged with its index, so pic_path must be non-null here.
        if (StringUtils.equals("1", commentStatus)) {
            submitComment.setVisibility(View.GONE);
            mTip.setVisibility(View.GONE);

            for (int i = 0; i < pic_path.size(); i++) {
                String item = pic_path.get(i);

                // The same path is passed as every PHOTO constructor argument.
                mPictures.add(new PHOTO(item, item, item, item, item, item));

                wrapIcon.addView(initCommonPhotoView(item, i));
            }
        } else {
            submitComment.setVisibility(View.VISIBLE);
            mTip.setVisibility(View.VISIBLE);

            submitComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting requires at least one selected photo; with none, only a toast is
                    // shown.
                    if (mSelectedPhotoPaths.size() <= 0) {
                        ToastUtils.show("请添加照片");
                    } else {
                        updateComment(v);
                    }
                }
            });

            // Edit mode starts with just the add tile; refreshViewOfActivityResult rebuilds the
            // row after each pick.
            wrapIcon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
        }
    }

    private void updateComment(View v) {
        InputMethodUtils.hideSoftInput(this, v);
        // First group: 01 gives 3, 02 gives 2, otherwise 1. Second group: 04 gives 3, 05 gives 2,
        // otherwise 1. For example, with 02 and 06 checked, ranka is 2 and rankb is 1.
        comment_ranka = acCommentWaitLook01.isChecked() ? 3 : (acCommentWaitLook02.isChecked() ? 2 : 1);
        comment_rankb = acCommentWaitLook04.isChecked() ? 3 : (acCommentWaitLook05.isChecked() ? 2 : 1);

        // The star rank is re-parsed from the intent string and the text is the passed content, so
        // neither reflects anything on this screen. A SweetAlertDialog built for this activity is
        // handed to the fetch along with them.
        myCommentModelFetch.addComment(id_value, order_id, Integer.parseInt(comment_rank), content, mSelectedPhotoPaths,
                comment_ranka, comment_rankb, SweetAlertDialog.getSweetAlertDialog(this));

    }

    /**
     * 初始化添加图片
     * 
     * @param resId
     *            添加图片的资源id
     */
    private ImageView initAddPhotoView(int resId) {
        ImageView img = new ImageView(this);
        // The tile is 64 dp square converted to pixels, but setMargins takes raw pixels, so the 8
        // px gaps look different at different screen densities.
        int k = DensityUtils.dp2px(64);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(k, k);
        lp.setMargins(8, 8, 8, 8);
        img.setLayoutParams(lp);
        img.setImageResource(resId);
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 2 routes the picker's result to onActivityResult. The current
                // selection is passed along with 9, the same cap that refreshViewOfActivityResult
                // enforces.
                PhotoAlbumPickActivity.startActivityForResult(CommentWaitLookDetailActivity.this, 2, false,
                        mSelectedPhotoPaths, 9);
            }
        });
        return img;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 2 with RESULT_OK is handled. The album picker and PhotoCheckActivity both use
        // code 2, so either one replaces the whole selection, and a cancelled pick keeps the
        // previous one.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Replaces the list instead of merging into it. If the extra is absent, the field
                // becomes null, which the refresh checks for.
                mSelectedPhotoPaths = data.getStringArrayListExtra("images");
            } else {
                mSelectedPhotoPaths.clear();
            }
            refreshViewOfActivityResult();
        }

    }

    /**
     * 在activity返回时刷新视图
     */
    private void refreshViewOfActivityResult() {
        // Rebuilds the row from scratch. For example, 4 paths give 4 thumbnails plus the add tile;
        // 9 give 9 thumbnails and no tile; 12 show only the first 9; null or empty shows the add
        // tile alone.
        wrapIcon.removeAllViews();

        if (mSelectedPhotoPaths != null && mSelectedPhotoPaths.size() > 0) {
            int length = mSelectedPhotoPaths.size();
            if (length > 9) {
                length = 9;
            }
            for (int i = 0; i < length; i++) {
                wrapIcon.addView(initCommonPhotoView(mSelectedPhotoPaths.get(i), i));
            }
            if (length < 9) {
                wrapIcon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
            }
        } else {
            wrapIcon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
        }
    }

    /**
     * 添加已选择的图片
     * 
     * @param FilePath
     *            文件在sd卡中的路径
     */
    private ImageView initCommonPhotoView(String FilePath, int position) {
        ImageView img = new ImageView(this);
        int k = DensityUtils.dp2px(64);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(k, k);
        lp.setMargins(8, 8, 8, 8);
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The index is stored as the tag and read back on click, so the listener needs no captured
        // loop variable.
        img.setTag(position);

        if (StringUtils.equals("1", commentStatus)) {
            ImageLoader.getInstance().displayImage(FilePath, img, LordavexApplication.options);
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    PhotoActivity.startActivityForResult(CommentWaitLookDetailActivity.this, "0", 1000, mPictures,
                            position);
                }
            });
        } else {
            ImageLoader.getInstance().displayImage("file://" + FilePath, img, LordavexApplication.options);
            img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();

                    PhotoCheckActivity.startActivityForResult(CommentWaitLookDetailActivity.this, mSelectedPhotoPaths,
                            2, position);

                }
            });
        }
        return img;
    }

    /**
     * Each key matches one written by startActivityForResult; an absent extra leaves its field
     * null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        goods_img = intent.getStringExtra("goods_img");
        cmt_name = intent.getStringExtra("cmt_name");
        svr_date = intent.getStringExtra("svr_date");
        book_date = intent.getStringExtra("book_date");
        giveFundContent = intent.getStringExtra("giveFundContent");
        comment_rank = intent.getStringExtra("comment_rank");
        content = intent.getStringExtra("content");
        pic_path = intent.getStringArrayListExtra("pic_path");
        id_value = intent.getStringExtra("id_value");
        user_id = intent.getStringExtra("user_id");
        order_id = intent.getStringExtra("order_id");
        commentStatus = intent.getStringExtra("commentStatus");

    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {

        // Only the addComment reply is handled, matched by URL suffix.
        if (requestUrl.endsWith(UrlConst.ADD_MY_COMMENT)) {
            STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
            if (responseStatus.succeed == 1) {

                try {
                    // If data is missing, optJSONObject returns null and the resulting exception
                    // is caught, so the success path still sets the result and finishes.
                    String succeed_msg = response
                            .optJSONObject("data")
                            .optString(
                                    "succeed_msg",
                                    "");

                    if (StringUtils.isBlank(succeed_msg) == false) {
                        ToastUtils.show(succeed_msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 1001 tells the caller that the comment was submitted.
                setResult(1001);

                CommentWaitLookDetailActivity.this.finish();
            } else {
                // On failure the screen stays open with the selection intact, so the user can
                // submit again.
                ToastUtils.show("提交评论失败");
            }
        }
    }

    /**
     * Network failures get no handling here, so the screen simply stays as it was.
     */
    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
            throws JSONException {

    }
}
