/*
 * Shows one guide entry in a dialog. The constructor stores the subtitle, picture URL and
 * introduction text. onCreate inflates dialog_strategy_dielog, fills the two texts, and has the
 * shared ImageLoader load the picture with the application-wide display options.
 */
package com.lordavex.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lordavex.android.R;
import com.lordavex.android.application.LordavexApplication;

/**
 * Dialog showing one guide entry in full: its subtitle, picture and introduction. The close icon
 * or a tap outside dismisses it.
 */
public class StrategyDielog extends Dialog {

    private final String subtitle;
    private final String imgURL;
    private final String induceinfo;

    public StrategyDielog(Activity activity, String subtitle, String imgURL, String induceinfo) {
        // The dialog takes its look from the app's R.style.dialog theme.
        super(activity, R.style.dialog);
        this.subtitle = subtitle;
        this.imgURL = imgURL;
        this.induceinfo = induceinfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_strategy_dielog);
        // A tap outside the dialog dismisses it, just as the close icon does.
        setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        ImageView ivImg = (ImageView) findViewById(R.id.ivImg);
        TextView tvContent = (TextView) findViewById(R.id.tvContent);
        ImageView ivClose = (ImageView) findViewById(R.id.ivClose);
        tvTitle.setText(subtitle);
        tvContent.setText(induceinfo);
        // The picture is fetched from imgURL and set into ivImg by the shared image loader, using
        // the options held on the application class.
        ImageLoader.getInstance().displayImage(imgURL, ivImg, LordavexApplication.options);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
