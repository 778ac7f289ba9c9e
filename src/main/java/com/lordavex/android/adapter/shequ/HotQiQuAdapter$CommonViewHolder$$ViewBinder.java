/*
 * Finds each shared child view of a community list row by resource id and stores it in the
 * matching field of a holder, then clears those fields in unbind. bind takes a ButterKnife Finder
 * together with a source object, and the Finder does the actual searching, so the same lookups
 * work for whatever source the Finder handles. The binders for holders with more images extend
 * this class. They call this bind before finding their extra views, and this unbind before
 * clearing them.
 */
package com.lordavex.android.adapter.shequ;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The bound T extends CommonViewHolder, so every field assigned here also exists on each subclass
 * holder that reuses this binder.
 */
public class HotQiQuAdapter$CommonViewHolder$$ViewBinder<T extends HotQiQuAdapter.CommonViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines does the same two steps. It looks the id up in source, then casts the
     * result to the field's declared type. findRequiredView fails when the id is absent, so the
     * row layout must contain all nineteen ids. The quoted description names the field in that
     * failure. Fields are set one by one, so a failure part-way leaves the earlier fields already
     * assigned.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is needed only until it is cast
        // and stored.
        View view;
        view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.ivIcon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.linearClick, "field 'linearClick'");
        target.linearClick = finder.castView(view, R.id.linearClick, "field 'linearClick'");
        view = finder.findRequiredView(source, R.id.ivIsConcern, "field 'ivIsConcern'");
        target.ivIsConcern = finder.castView(view, R.id.ivIsConcern, "field 'ivIsConcern'");
        view = finder.findRequiredView(source, R.id.tvIsConcern, "field 'tvIsConcern'");
        target.tvIsConcern = finder.castView(view, R.id.tvIsConcern, "field 'tvIsConcern'");
        view = finder.findRequiredView(source, R.id.linearConcern, "field 'linearConcern'");
        target.linearConcern = finder.castView(view, R.id.linearConcern, "field 'linearConcern'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.ivImg1, "field 'ivImg1'");
        target.ivImg1 = finder.castView(view, R.id.ivImg1, "field 'ivImg1'");
        view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
        target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.linearComment, "field 'linearComment'");
        target.linearComment = finder.castView(view, R.id.linearComment, "field 'linearComment'");
        view = finder.findRequiredView(source, R.id.ivIsFavour, "field 'ivIsFavour'");
        target.ivIsFavour = finder.castView(view, R.id.ivIsFavour, "field 'ivIsFavour'");
        view = finder.findRequiredView(source, R.id.tvFavourCount, "field 'tvFavourCount'");
        target.tvFavourCount = finder.castView(view, R.id.tvFavourCount, "field 'tvFavourCount'");
        view = finder.findRequiredView(source, R.id.linearFavour, "field 'linearFavour'");
        target.linearFavour = finder.castView(view, R.id.linearFavour, "field 'linearFavour'");
        view = finder.findRequiredView(source, R.id.linearShare, "field 'linearShare'");
        target.linearShare = finder.castView(view, R.id.linearShare, "field 'linearShare'");
        view = finder.findRequiredView(source, R.id.tvDest, "field 'tvDest'");
        target.tvDest = finder.castView(view, R.id.tvDest, "field 'tvDest'");
        // castView converts this view to whatever type flowLayout is declared with on the holder,
        // so that declared type must match the view in the layout.
        view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
        target.ivCommunityAdmin = finder.castView(view, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
    }

    /**
     * Sets every field that bind assigned back to null, so the holder stops referring to the row's
     * views. The views themselves are not touched. A subclass binder calls this first and then
     * clears its own extra fields.
     */
    @Override public void unbind(T target) {
        target.ivIcon = null;
        target.tvUserName = null;
        target.tvCreateTime = null;
        target.linearClick = null;
        target.ivIsConcern = null;
        target.tvIsConcern = null;
        target.linearConcern = null;
        target.tvContent = null;
        target.ivImg1 = null;
        target.linearContent = null;
        target.tvCommentCount = null;
        target.linearComment = null;
        target.ivIsFavour = null;
        target.tvFavourCount = null;
        target.linearFavour = null;
        target.linearShare = null;
        target.tvDest = null;
        target.flowLayout = null;
        target.ivCommunityAdmin = null;
    }
}
