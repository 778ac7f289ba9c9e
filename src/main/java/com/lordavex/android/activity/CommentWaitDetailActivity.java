/*
 * Screen for writing a review of one ordered item, opened through the static starter with the
 * item's details as intent extras. onCreate inflates the layout and binds views, reads the extras,
 * and then wires the star bar, two three-way radio groups, a photo strip and the submit button.
 * Photo tiles open a picker or a viewer under request code 2, and onActivityResult rebuilds the
 * strip from the returned paths. Submitting sends the text, stars, ranks and paths through
 * MyCommentModelFetch. The reply arrives in OnMessageResponse, which on success returns result
 * 1001 to the caller and closes.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.lordavex.android.model.STATUS;
import com.lordavex.android.modelfetch.MyCommentModelFetch;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentWaitDetailActivity extends BaseActivity implements BusinessResponse{
    /**
     * Filled only from intent extras in initIntent. They stay null if a key was not supplied.
     */
    private String goods_thumb, goods_name,svr_date, goods_attr, goods_price,goods_id ,order_id,book_date;
    /** 评论星等(1~5) */
    private int ratingCount = 5;
    /**
     * First radio group's rank: button 01 gives 3, 02 gives 2 and 03 gives 1. initView sets it to
     * 3.
     */
    private int comment_ranka;
    /**
     * Second radio group's rank: button 04 gives 3, 05 gives 2 and 06 gives 1. initView sets it to
     * 3.
     */
    private int comment_rankb;
    @Bind(R.id.ac_c_radioButton_01)
    RadioButton acCRadioButton01;
    @Bind(R.id.ac_c_radioButton_02)
    RadioButton acCRadioButton02;
    @Bind(R.id.ac_c_radioButton_03)
    RadioButton acCRadioButton03;
    @Bind(R.id.ac_c_radioButton_04)
    RadioButton acCRadioButton04;
    @Bind(R.id.ac_c_radioButton_05)
    RadioButton acCRadioButton05;
    @Bind(R.id.ac_c_radioButton_06)
    RadioButton acCRadioButton06;
    /** 自定义星评等 */
    private MyRatingBar myRatingBar;
    /** 几星 */
    private TextView rating_level;
    /** 评论内容*/
    private EditText comment_content;
    /** 商品图片*/
    private ImageView goods_image;
    /** 提交*/
    private TextView submit_comment;
    /** 商品名称  */
    private TextView goods_name_text;
    /** 服务日期*/
    private TextView svr_date_text;
    /** 预订日期*/
    private TextView booking_date_text;

    @Bind(R.id.ac_commodity_wait_detailss)
    TextView acCommodityWaitDetailss;
    /**
     * The extra keys must match the ones initIntent reads. The caller gets 1001 in
     * onActivityResult when the comment has been accepted.
     */
    public  static  void startActivityForResult(Activity mContext, int requestCode,String goods_thumb,String goods_name,
            String svr_date, String goods_attr,String goods_price,String goods_id,String order_id,String book_date){
        Intent intent =new Intent(mContext,CommentWaitDetailActivity.class);
        intent.putExtra("goods_thumb",goods_thumb);
        intent.putExtra("goods_name",goods_name);
        intent.putExtra("svr_date",svr_date);
        intent.putExtra("goods_attr",goods_attr);
        intent.putExtra("goods_price",goods_price);
        intent.putExtra("goods_id",goods_id);
        intent.putExtra("order_id",order_id);
        intent.putExtra("book_date",book_date);
        mContext.startActivityForResult(intent, requestCode);
    }
    /**
     * Created in initModelFetch. It is first used when submit is pressed, so it must exist before
     * the user can tap.
     */
    private MyCommentModelFetch myCommentModelFetch;

    /** 选择的多张照片的地址集合 */
    private ArrayList<String> mSelectedPhotoPaths;
    /**
     * Caps how many thumbnails are shown and is passed to the picker as its limit.
     */
    private final int PHOTO_COUNT_MAX_VALUE = 9;

    private FlowLayout wrap_icon;

    private TextView mNumber;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must exist before ButterKnife binds, and initIntent must
        // run before initView, which shows the extras. initView also creates comment_content and
        // mNumber, which initListener uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_wait_detail);
        ButterKnife.bind(this);
        initIntent();
        initActionBar();
        initView();
        initListener();
        initModelFetch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择或查看照片返回后，更新照片列表并刷新
        if (2 == requestCode && RESULT_OK == resultCode) {
            if (null != data) {
                mSelectedPhotoPaths = data.getStringArrayListExtra("images");
            }else if (null != mSelectedPhotoPaths){
                mSelectedPhotoPaths.clear();
            }

            refreshViewOfActivityResult();

        }

    }
    /**
     * 根据照片数目，刷新添加照片
     */
    private void refreshViewOfActivityResult() {
        // Rebuilds from scratch each time. For example, 3 paths give 3 thumbnails plus the add
        // tile. 12 paths give 9 thumbnails and no add tile. No paths give only the add tile.
        wrap_icon.removeAllViews();
        if (null != mSelectedPhotoPaths && mSelectedPhotoPaths.size() > 0) {
            int length = mSelectedPhotoPaths.size();
            if (length > PHOTO_COUNT_MAX_VALUE){
                length = PHOTO_COUNT_MAX_VALUE;
            }
            for (int i = 0; i < length; i++) {
                wrap_icon.addView(initCommonPhotoView(mSelectedPhotoPaths.get(i), i));
            }

            if (length < PHOTO_COUNT_MAX_VALUE){
                wrap_icon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
            }
        } else {
            for (int i = 0; i < 1; i++) {
                if (0 == i) {
                    wrap_icon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
                } else {
                    wrap_icon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
                }
            }
        }
    }


    private ImageView initCommonPhotoView(String FilePath, int position){
        ImageView img = new ImageView(this);

        // Tiles are 64dp squares. The margins are set in raw pixels, so they are not scaled by
        // density.
        int k = DensityUtils.dp2px(64);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(k, k);
        lp.setMargins(8, 8, 8, 8);
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage("file://" + FilePath, img, LordavexApplication.options);
        // The tag stores the index into mSelectedPhotoPaths, so the viewer opens at the tapped
        // photo. The viewer's result comes back through onActivityResult under code 2.
        img.setTag(position);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int position = (Integer)v.getTag();
                PhotoCheckActivity.startActivityForResult(CommentWaitDetailActivity.this, mSelectedPhotoPaths, 2, position);
            }
        });
        return img;
    }

    private void initView() {
        comment_ranka = 3;
        comment_rankb = 3;
        // The initial checks match the default ranks of 3 set above.
        acCRadioButton01.setChecked(true);
        acCRadioButton04.setChecked(true);
        // Each trio of buttons is kept mutually exclusive by hand: every listener checks its own
        // button, unchecks the other two, and sets the matching rank.
        acCRadioButton01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_ranka = 3;
                acCRadioButton01.setChecked(true);
                acCRadioButton02.setChecked(false);
                acCRadioButton03.setChecked(false);

            }
        });
        acCRadioButton02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_ranka = 2;
                acCRadioButton01.setChecked(false);
                acCRadioButton02.setChecked(true);
                acCRadioButton03.setChecked(false);
            }
        });
        acCRadioButton03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_ranka = 1;
                acCRadioButton01.setChecked(false);
                acCRadioButton02.setChecked(false);
                acCRadioButton03.setChecked(true);


            }
        });

        acCRadioButton04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_rankb = 3;
                acCRadioButton04.setChecked(true);
                acCRadioButton05.setChecked(false);
                acCRadioButton06.setChecked(false);


            }
        });
        acCRadioButton05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_rankb = 2;
                acCRadioButton04.setChecked(false);
                acCRadioButton05.setChecked(true);
                acCRadioButton06.setChecked(false);
            }
        });
        acCRadioButton06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_rankb = 1;
                acCRadioButton04.setChecked(false);
                acCRadioButton05.setChecked(false);
                acCRadioButton06.setChecked(true);
            }
        });

        myRatingBar = (MyRatingBar) findViewById(R.id.myRatingBar);
        // Starts at 5 stars, in line with ratingCount and the label set below.
        myRatingBar.setStar(5);// 设置星数
        myRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                ratingCount = RatingCount;
                setRatingLevelText(ratingCount);
            }
        });
        rating_level = (TextView)findViewById(R.id.rating_level);
        rating_level.setText("(非常满意)");
        goods_image = (ImageView)findViewById(R.id.goods_thumb_image);
        imageLoader.displayImage(goods_thumb, goods_image,LordavexApplication.options);
        goods_name_text = (TextView)findViewById(R.id.goods_name_text);
        goods_name_text.setText(goods_name);

        svr_date_text = (TextView)findViewById(R.id.svr_date_text);
        svr_date_text.setText(svr_date);

        booking_date_text = (TextView)findViewById(R.id.booking_date_text);
        booking_date_text.setText(book_date);

        comment_content = (EditText)findViewById(R.id.comment_content);
        submit_comment = (TextView)findViewById(R.id.submit_comment);
        submit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                 // Blank text is rejected with a toast and nothing is sent. Non-blank text shorter
                 // than 20 characters, counted untrimmed, asks for confirmation first. For
                 // example, "good service" has 12 characters and shows the dialog. Text of 20 or
                 // more characters submits at once.
                 if(StringUtils.isBlank(comment_content.getText().toString())){
                     ToastUtils.show("您的评论内容不完整，请补充");
                 }else if(comment_content.getText().toString().length() < 20){
                     new SweetAlertDialog(CommentWaitDetailActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                             .setContentText("点评需发表 20 字以上才能获得基金奖，现字数不足20字，是否确定提交？")
                             .setConfirmText("确定")
                             .setCancelText("取消")
                             .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                 @Override
                                 public void onClick(SweetAlertDialog sDialog) {

                                     updateComment(v);
                                     sDialog.dismiss();
                                 }
                             }).show();
                 }else{
                     updateComment(v);

                 }
            }
        });
        wrap_icon = (FlowLayout)findViewById(R.id.wrap_icon);

        // This loop runs once and adds a single add tile as the starting strip.
        for (int i = 0; i < 1; i++) {
            if (0 == i) {
                wrap_icon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
            } else {
                wrap_icon.addView(initAddPhotoView(R.drawable.ic_comment_upload_add));
            }
        }

        mNumber = (TextView)findViewById(R.id.mNumber);
    }

    private void updateComment(View v) {
        // Sends the current star rating, both ranks and the photo paths as they are at the moment
        // of submit. The photo paths are null if none were ever picked. The outcome is reported to
        // OnMessageResponse through the listener registered in initModelFetch.
        InputMethodUtils.hideSoftInput(this,v);
        myCommentModelFetch.addComment(goods_id,order_id,ratingCount,comment_content.getText().toString(),mSelectedPhotoPaths,comment_ranka,comment_rankb,SweetAlertDialog.getSweetAlertDialog(this));
    }


    private ImageView initAddPhotoView(int resId){
        ImageView img = new ImageView(this);
        int k = DensityUtils.dp2px(64);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(k, k);
        lp.setMargins(8, 8, 8, 8);
        img.setLayoutParams(lp);

        img.setImageResource(resId);
        img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hands the picker the current selection and the limit of 9. The chosen paths
                // return through onActivityResult under code 2.
                PhotoAlbumPickActivity.startActivityForResult(CommentWaitDetailActivity.this, 2, false, mSelectedPhotoPaths, PHOTO_COUNT_MAX_VALUE);
            }
        });
        return img;
    }
    private void setRatingLevelText(int rating) {
        // Covers ratings 0 to 5. Any other value leaves the previous label in place.
        if(rating==0){
            rating_level.setText("(请选择)");
        }else if (rating==1){
            rating_level.setText("(非常不满)");

        }else if(rating==2){
            rating_level.setText("(不满意)");

        }else if(rating==3){
            rating_level.setText("(一般)");

        }else if(rating==4){
            rating_level.setText("(满意)");

        }else if(rating==5){
            rating_level.setText("(非常满意)");

        }
    }

    private void initListener() {
        comment_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so "  hello " displays "5/512". The submit
                // check counts the untrimmed text instead.
                int number = s.toString().trim().length();
                mNumber.setText(number + "/512");
            }
        });
    }

    private void initModelFetch() {
        myCommentModelFetch = new MyCommentModelFetch(this);
        // Registers this activity so that server replies reach OnMessageResponse.
        myCommentModelFetch.addResponseListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        // With no intent the activity finishes early, and every extra field stays null.
        if (null == intent) {
            finish();
            return;
        }
        goods_thumb = intent.getStringExtra("goods_thumb");
        goods_id =  intent.getStringExtra("goods_id");
        order_id = intent.getStringExtra("order_id");
        goods_name = intent.getStringExtra("goods_name");
        svr_date = intent.getStringExtra("svr_date");
        goods_attr = intent.getStringExtra("goods_attr");
        goods_price = intent.getStringExtra("goods_price");
        book_date = intent.getStringExtra("book_date");
    }

    private void initActionBar() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("发表点评");
        // Closes without setting a result, so the caller receives the default canceled result
        // instead of 1001.
        findViewById(R.id.logoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void OnMessageResponse(String requestUrl, JSONObject response, boolean isCache) throws JSONException {

        // Only replies whose URL ends with the add-comment path are handled here.
        if (requestUrl.endsWith(UrlConst.ADD_MY_COMMENT)) {
            STATUS responseStatus = STATUS.fromJson(response.optJSONObject("status"));
            if (responseStatus.succeed == 1) {
                // The try covers a reply with no data object: the optional success message is
                // skipped, and the success path still completes.
                try {
                    String succeed_msg = response.optJSONObject("data").optString("succeed_msg");
                    if (!StringUtils.isBlank(succeed_msg)) {
                        ToastUtils.show(succeed_msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 1001 tells the caller that the comment was accepted. On failure the screen stays
                // open so the user can resubmit.
                setResult(1001);
                finish();
            } else {
                ToastUtils.show("提交评论失败");
            }
        }
    }

    @Override
    public void OnNetWorkError(int statusCode, Header[] headers, Throwable throwable,
                               JSONObject errorResponse) throws JSONException {

    }
}
