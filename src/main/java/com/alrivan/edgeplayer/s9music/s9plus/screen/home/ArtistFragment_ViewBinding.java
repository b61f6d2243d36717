/*
 * Wires an ArtistFragment to its layout: the constructor finds the artist list, the sort icon and
 * the fast scroller inside the given root view and stores them in the fragment's fields. It also
 * makes a debounced click on the icon call clickSort. unbind later nulls those fields and detaches
 * the listener, undoing what the constructor set.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;

public class ArtistFragment_ViewBinding implements Unbinder {
  private ArtistFragment target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached to this view.
   */
  private View imSortView;

  @UiThread
  public ArtistFragment_ViewBinding(final ArtistFragment target, View source) {
    this.target = target;

    target.rcvArtist = Utils.findRequiredViewAsType(source, R.id.rcv_artists, "field 'rcvArtist'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.im_sort, "field 'imSort' and method 'clickSort'");
    target.imSort = Utils.castView(view, R.id.im_sort, "field 'imSort'", ImageView.class);
    imSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
    target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", AlphabetScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvArtist = null;
    target.imSort = null;
    target.fastscroller = null;

    imSortView.setOnClickListener(null);
    imSortView = null;
  }
}
