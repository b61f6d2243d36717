/*
 * Connects ArtistInforActivity's annotated view fields to views inside a root view and sends
 * clicks on five views to its onViewClicked. The constructor looks up each view by id and assigns
 * it to the matching field. Views that are also click targets are kept in fields here, so unbind
 * can remove their listeners after clearing the activity's fields. The "required" lookups throw if
 * an id is missing from the layout, and unbind may be called only once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class ArtistInforActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ArtistInforActivity target;

  /**
   * This field and the four below hold the five click-bound views so unbind can detach their
   * listeners.
   */
  private View view2131230856;

  private View view2131230874;

  private View view2131230867;

  private View view2131230889;

  private View view2131230857;

  @UiThread
  public ArtistInforActivity_ViewBinding(ArtistInforActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistInforActivity_ViewBinding(final ArtistInforActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.loInfor = Utils.findRequiredView(source, R.id.lo_info_artist, "field 'loInfor'");
    target.tvArtistName = Utils.findRequiredViewAsType(source, R.id.tv_artist_name, "field 'tvArtistName'", CustomTextView.class);
    target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", CustomTextView.class);
    target.rcvAlbum = Utils.findRequiredViewAsType(source, R.id.rcv_album_artist, "field 'rcvAlbum'", RecyclerView.class);
    target.rcvAudio = Utils.findRequiredViewAsType(source, R.id.rcv_audios_artist, "field 'rcvAudio'", RecyclerView.class);
    target.tvSumDuration = Utils.findRequiredViewAsType(source, R.id.tv_sum_duration, "field 'tvSumDuration'", CustomTextView.class);
    target.mediaDetailBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_media, "field 'mediaDetailBottomSheet'", MediaDetailBottomSheet.class);
    // im_more is both a field and a click target, so one lookup serves both; castView checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.im_more, "field 'imMore' and method 'onViewClicked'");
    target.imMore = Utils.castView(view, R.id.im_more, "field 'imMore'", ImageView.class);
    view2131230856 = view;
    // Each listener forwards the clicked view to onViewClicked, which switches on its id; the
    // debouncing base suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_favorite, like im_more, is assigned to a field and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'imFavorite' and method 'onViewClicked'");
    target.imFavorite = Utils.castView(view, R.id.iv_favorite, "field 'imFavorite'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleAlbum = Utils.findRequiredViewAsType(source, R.id.tv_title_album, "field 'tvTitleAlbum'", TextView.class);
    target.tvTitleSong = Utils.findRequiredViewAsType(source, R.id.tv_title_song, "field 'tvTitleSong'", TextView.class);
    target.imArist = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imArist'", ImageView.class);
    // Back, search and shuffle are bound only as click targets, so the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_shuffle, "method 'onViewClicked'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistInforActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds its views.
    target.appBarLayout = null;
    target.loInfor = null;
    target.tvArtistName = null;
    target.tvInfor = null;
    target.rcvAlbum = null;
    target.rcvAudio = null;
    target.tvSumDuration = null;
    target.mediaDetailBottomSheet = null;
    target.imMore = null;
    target.imFavorite = null;
    target.tvTitleAlbum = null;
    target.tvTitleSong = null;
    target.imArist = null;

    // Removing each listener drops the listener's reference to the activity before the stored view
    // is released.
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
  }
}
