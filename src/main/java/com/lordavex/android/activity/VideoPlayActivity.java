/*
 * Plays a video from the URL passed in the "video_url" extra, with the screen kept on, and closes
 * itself when playback completes. onCreate binds the views, reads the extra, then configures and
 * starts the VideoView. The binding has to come first because the later steps use videoView. A
 * runnable reposts itself every 500 ms on the handler created with the activity and shows or hides
 * the loading spinner based on playback position. onDestroy removes that runnable so the polling
 * stops with the activity.
 */
package com.lordavex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.android.activity.BaseActivity;
import com.lordavex.android.R;
import com.lordavex.android.tool.MyMediaController;

public class VideoPlayActivity extends BaseActivity {
    @Bind(R.id.videoView)
    VideoView videoView;

    // 视频地址
    private String video_url;

    public static void startActivityForResult(Activity activity, int requestCode, String video_url) {
        Intent mIntent = new Intent(activity, VideoPlayActivity.class);
        mIntent.putExtra("video_url", video_url);
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    
    /**
     * Playback position seen on the previous tick; 0 also means no progress has been seen yet.
     */
    private int old_duration=0;
    private Handler handler=new Handler();
    // 每500毫秒检查播放进度，进度未前进时显示加载圈
    private Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			int duration=videoView.getCurrentPosition();
			// Example: positions 0, 480, 980 on successive ticks give show, show, hide, because
			// the spinner stays up until a tick sees movement from a nonzero position; a stalled
			// position while playing shows it again.
			if(old_duration==duration&&videoView.isPlaying()){
				progressBar.setVisibility(View.VISIBLE);
			}else if(old_duration==0){
				progressBar.setVisibility(View.VISIBLE);
			}else{
				progressBar.setVisibility(View.GONE);
			}
			old_duration=duration;
			handler.postDelayed(runnable,500);
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        initIntent();
        initVideoView();
    }

    private void initIntent() {
        video_url = getIntent().getStringExtra("video_url");
    }

    private void initVideoView() {
        // Expects the "video_url" extra set by startActivityForResult; initIntent must run first
        // so video_url is assigned.
        Uri uri = Uri.parse(video_url);
        MyMediaController myMediaController=new MyMediaController(this);
        videoView.setMediaController(myMediaController);
        videoView.setVideoURI(uri);
        // Aligning all four edges stretches the VideoView over its parent; these RelativeLayout
        // rules take effect only under a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        videoView.setLayoutParams(layoutParams);
        videoView.start();
        videoView.requestFocus();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// No result is set before finishing, so the caller receives RESULT_CANCELED.
				VideoPlayActivity.this.finish();
			}
		});
        handler.postDelayed(runnable, 500);
    }
    
    @Override
    protected void onDestroy() {
    	handler.removeCallbacks(runnable);
    	super.onDestroy();
    }

}
