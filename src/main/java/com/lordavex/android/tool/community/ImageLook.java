/*
 * Opens a row of pictures full screen, each growing out of its thumbnail, and shrinks the current
 * one back when tapped. zoomImageFromThumb builds a fresh page adapter, measures the thumbnail and
 * the container, and animates the pager from the thumbnail's bounds to the container's. A tap on
 * any page calls zoomBack, which measures the thumbnail of the page now shown and animates back to
 * it; hide then puts the pager away. Both animations share currentAnimator, and each start cancels
 * the one before it, so only one runs at a time.
 */
package com.lordavex.android.tool.community;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.lordavex.android.application.LordavexApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows pictures full screen, zooming each one out of its thumbnail: the pager (on top of the
 * screen's content, inside container) holds one zoomable picture per URL, and a tap zooms the
 * picture back into its thumbnail and hides the pager.
 */
public class ImageLook {

    private static final int DURATION = 300;

    private Context context;
    private View container;
    private ViewPager expandedImage;
    private String[] imgs;
    /**
     * The thumbnail views, in the order of imgs.
     */
    private List thumbViews;
    /**
     * True when each picture has its own thumbnail in thumbViews; false when the first thumbnail
     * stands for all of them.
     */
    private boolean eachHasThumb;
    /**
     * The animation now running, or null; cleared when an animation ends or is cancelled.
     */
    private AnimatorSet currentAnimator;

    public ImageLook(Context context, View container, ViewPager expandedImage, String[] imgs, List thumbViews,
                     boolean eachHasThumb) {
        this.context = context;
        this.container = container;
        this.expandedImage = expandedImage;
        this.imgs = imgs;
        this.thumbViews = thumbViews;
        this.eachHasThumb = eachHasThumb;
    }

    /**
     * Opens the pager at picture index, growing it out of that picture's thumbnail.
     */
    public void zoomImageFromThumb(int index) {
        // Stops a zoom still running, so two animations never move the pager at once.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        // A new adapter each time rebuilds the pages for imgs. It is set before setCurrentItem,
        // because the index counts that adapter's pages.
        expandedImage.setAdapter(new ImagePagerAdapter());
        expandedImage.setCurrentItem(index);

        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        thumbOf(index).getGlobalVisibleRect(startBounds);
        container.getGlobalVisibleRect(finalBounds, globalOffset);
        // Both rectangles are shifted by the container's screen offset, so they share its origin
        // and match the pager's X and Y.
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        // This call also widens or heightens startBounds, so the X and Y below start from the
        // adjusted thumbnail corner.
        final float startScale = startScale(startBounds, finalBounds);

        expandedImage.setVisibility(View.VISIBLE);
        // With the pivot at the top-left corner, scaling keeps that corner fixed, so animating X
        // and Y alone places the picture over the thumbnail.
        expandedImage.setPivotX(0f);
        expandedImage.setPivotY(0f);

        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImage, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale, 1f));
        set.setDuration(DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                currentAnimator = null;
            }
        });
        set.start();
        // Kept after start so the next zoom or tap can cancel this animation.
        currentAnimator = set;
    }

    /**
     * Shrinks the shown picture back into its thumbnail and hides the pager.
     */
    private void zoomBack() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        // Measures the thumbnail of the page now shown, which may differ from the one that was
        // opened if the user has swiped.
        thumbOf(expandedImage.getCurrentItem()).getGlobalVisibleRect(startBounds);
        container.getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        float startScale = startScale(startBounds, finalBounds);

        AnimatorSet set = new AnimatorSet();
        // Only the end values are given, so each property moves from where the pager is now to the
        // thumbnail.
        set.play(ObjectAnimator.ofFloat(expandedImage, View.X, startBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImage, View.Y, startBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale));
        set.setDuration(DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the pager whether the animation ends or is cancelled, so it never stays
                // half-shrunk on screen.
                hide();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                hide();
            }
        });
        set.start();
        currentAnimator = set;
    }

    private void hide() {
        expandedImage.setVisibility(View.GONE);
        // Puts position and scale back to normal, so the pager is not left at thumbnail size.
        expandedImage.setX(0f);
        expandedImage.setY(0f);
        expandedImage.setScaleX(1f);
        expandedImage.setScaleY(1f);
        currentAnimator = null;
    }

    private View thumbOf(int index) {
        // Falls back to the first thumbnail when pictures share one or when index has no thumbnail
        // of its own. For example, with 3 thumbnails and index 5, thumbnail 0 is used.
        int i = eachHasThumb && index < thumbViews.size() ? index : 0;
        return (View) thumbViews.get(i);
    }

    /**
     * The scale at which the full picture covers the thumbnail, keeping its proportions. The
     * start bounds are widened or heightened to those proportions.
     */
    private static float startScale(Rect startBounds, Rect finalBounds) {
        float startScale;
        // Compares width-to-height ratios. For a 1080x1920 container and a 200x200 thumbnail, 0.56
        // is not above 1, so the else branch gives a scale of 200/1080 ≈ 0.185. The height becomes
        // about 356, and top and bottom each move out by about 77. The compound assignments
        // truncate to whole pixels.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float startHeight = startScale * finalBounds.height();
            float deltaHeight = (startHeight - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        return startScale;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            // Each page is its own zoomable view, loaded from its URL with the application's
            // shared display options.
            PhotoView photoView = new PhotoView(context);
            ImageLoader.getInstance().displayImage(imgs[position], photoView, LordavexApplication.options);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    zoomBack();
                }
            });
            parent.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }
    }
}
