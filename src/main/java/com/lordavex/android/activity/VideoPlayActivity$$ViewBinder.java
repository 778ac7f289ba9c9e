/*
 * Connects VideoPlayActivity's videoView and progressBar fields to the views with matching ids
 * when ButterKnife binds the activity. A missing view, or one of the wrong type, fails with the
 * quoted field description. unbind clears both fields again.
 */
package com.lordavex.android.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.lordavex.android.R;

public class VideoPlayActivity$$ViewBinder<T extends com.lordavex.android.activity.VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.progressBar = null;
  }
}
