/*
 * Wires AlbumFragment's views for ButterKnife. The constructor looks up rcvAlbums and imSort in
 * the inflated view and attaches a debouncing click listener that calls clickSort. unbind nulls
 * those fields and detaches the listener.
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

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  private View imSortView;

  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    target.rcvAlbums = Utils.findRequiredViewAsType(source, R.id.rcv_albums, "field 'rcvAlbums'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_sort, "field 'imSort' and method 'clickSort'");
    target.imSort = Utils.castView(view, R.id.im_sort, "field 'imSort'", ImageView.class);
    // Kept so unbind can remove the click listener after target's field is cleared.
    imSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvAlbums = null;
    target.imSort = null;

    imSortView.setOnClickListener(null);
    imSortView = null;
  }
}
