/*
 * Connects a list-row holder to its layout. bind looks up each of 19 required ids in the given
 * source and stores the cast result in the matching holder field. unbind sets the same 19 fields
 * back to null. The per-type binders in this package extend this class and call its bind and
 * unbind first, then handle their own extra ids, so every layout they serve must also contain all
 * 19 ids listed here.
 */
package com.lordavex.android.adapter.community;

import android.view.View;

import butterknife.ButterKnife;

import com.lordavex.android.R;

/**
 * The bound on T lets the subclass binders pass narrower holder types through, and each of those
 * types must still be a CommonViewHolder to satisfy it.
 */
public class HomePageListAdapter$CommonViewHolder$$ViewBinder<T extends HomePageListAdapter.CommonViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how an id is looked up in source, so the same steps serve any source kind
   * the finder supports. The results are written into target and nothing is returned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // message. A failure here stops bind, so the fields later in the sequence stay unset.
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'");
    // castView converts the found view to the field's declared type, and again names the field if
    // the view has a different class.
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
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
    target.ivCommunityAdmin = finder.castView(view, R.id.ivCommunityAdmin, "field 'ivCommunityAdmin'");
  }

  /**
   * Clears every field that bind set, so the holder no longer keeps the row's views reachable. The
   * views themselves are not touched, and calling this on a holder that was never bound just
   * writes null again.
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
