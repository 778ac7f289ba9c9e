/*
 * Shows one medal: an image loaded from a URL, a title, a tip line, an optional reward line and an
 * optional share button. Callers pass seven strings as intent extras through StartActivity. In
 * onCreate the views are bound first, then initInten copies the extras into fields, and initView
 * uses those fields to fill and show or hide views. The share button forwards the same fields to
 * ShareActivity.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lordavex.android.R;

public class ShowMedalActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    @Bind(R.id.logoLayout)
    RelativeLayout logoLayout;
    @Bind(R.id.ac_show_medal_imag)
    ImageView acShowMedalImag;
    @Bind(R.id.actionBar)
    RelativeLayout actionBar;
    @Bind(R.id.ac_show_medal_text)
    TextView acShowMedalText;
    @Bind(R.id.ac_ll)
    LinearLayout acLl;
    @Bind(R.id.ac_show_medal_button)
    ImageView acShowMedalButton;
    @Bind(R.id.ac_show_img)
    ImageView acShowImg;
    @Bind(R.id.ac_show_me_text_01)
    TextView acShowMeText01;
    @Bind(R.id.ac_show_me_text_02)
    TextView ac_show_me_text_02;

    /**
     * These seven fields mirror the intent extras one for one and are filled in initInten;
     * initView and onClick read them.
     */
    private String url;
    private String text;
    private String Tips;
    private String Fund_points;
    private String imagHeadPortrait;
    private String Fund_pointsXX;
    private String name;


    /**
     * Puts each argument under an extra key spelled the same as the parameter. initInten reads
     * them back with exactly these keys, so a key must be renamed in both places.
     */
    public static void StartActivity(Activity activity, String url,
                                     String text,
                                     String Tips,
                                     String Fund_points,
                                     String imagHeadPortrait,
                                     String Fund_pointsXX,
                                     String name
    ) {
        Intent intent = new Intent(activity, ShowMedalActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("text", text);
        intent.putExtra("Tips", Tips);
        intent.putExtra("Fund_points", Fund_points);
        intent.putExtra("imagHeadPortrait", imagHeadPortrait);
        intent.putExtra("Fund_pointsXX", Fund_pointsXX);
        intent.putExtra("name", name);


        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_medal);
        // On KitKat and later the status bar is first made translucent. The Lollipop branch below
        // replaces that with a colored bar drawn by the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_0666s));
        }
        // Binding has to come before the two setOnClickListener calls, because the view fields are
        // null until then.
        ButterKnife.bind(this);

        logoLayout.setOnClickListener(this);
        acShowMedalButton.setOnClickListener(this);

        // initInten must run before initView, since initView reads the fields that initInten fills
        // from the intent.
        initInten();
        initView();
    }

    private void initInten() {
        Intent intent = getIntent();

        url = intent.getStringExtra("url");
        text = intent.getStringExtra("text");
        Tips = intent.getStringExtra("Tips");
        Fund_points = intent.getStringExtra("Fund_points");
        imagHeadPortrait = intent.getStringExtra("imagHeadPortrait");
        Fund_pointsXX = intent.getStringExtra("Fund_pointsXX");
        name = intent.getStringExtra("name");
    }

    private void initView() {

        acShowMedalText.setText(text);
        acShowMeText01.setText(Tips);

        // The reward line appears only when Fund_pointsXX equals the string "789". For example,
        // with Fund_points "50" it reads "解锁奖励: +50元旅游基金"; for any other value the line is GONE
        // and takes no space.
        if (Fund_pointsXX.equals("789")) {
            ac_show_me_text_02.setVisibility(View.VISIBLE);
            ac_show_me_text_02.setText("解锁奖励: " + "+" + Fund_points + "元旅游基金");
        } else {
            ac_show_me_text_02.setVisibility(View.GONE);
        }

        // The share button is shown only when the name extra equals "555" and is hidden otherwise.
        if (name.equals("555")) {
            acShowMedalButton.setVisibility(View.VISIBLE);
        } else {
            acShowMedalButton.setVisibility(View.GONE);
        }

        // Glide loads the image asynchronously into the medal ImageView and ties the request to
        // this activity's lifecycle.
        Glide.with(this).load(url).into(acShowMedalImag);
    }

    @Override
    public void onClick(View v) {
        // The logo area closes the screen. The share button opens ShareActivity with the current
        // medal data and the literal "789" as its last argument; name and Fund_pointsXX are not
        // passed on.
        switch (v.getId()) {
            case R.id.logoLayout:
                finish();
                break;
            case R.id.ac_show_medal_button:
                ShareActivity.startActivity(this, url, text, Tips, Fund_points, imagHeadPortrait, "789");
                break;
        }
    }
}
