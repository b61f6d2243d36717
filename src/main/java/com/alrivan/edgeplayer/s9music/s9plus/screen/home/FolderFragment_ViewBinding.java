/*
 * Connects a FolderFragment to its layout: the constructor finds the folder list and the sort icon
 * in the root view and stores them in the fragment's fields. A debounced click on the icon calls
 * clickSort. unbind reverses this once, nulling the fields and removing the listener, and a second
 * call throws.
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

public class FolderFragment_ViewBinding implements Unbinder {
  private FolderFragment target;

  private View imSortView;

  @UiThread
  public FolderFragment_ViewBinding(final FolderFragment target, View source) {
    this.target = target;

    // The folder list is found under R.id.rcv_favorite, the same id that the fragment's field is
    // bound to.
    target.rcvFolder = Utils.findRequiredViewAsType(source, R.id.rcv_favorite, "field 'rcvFolder'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'imSort' and method 'clickSort'");
    target.imSort = Utils.castView(view, R.id.iv_sort, "field 'imSort'", ImageView.class);
    // Kept only so unbind can detach the listener that the next line attaches.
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
    FolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFolder = null;
    target.imSort = null;

    imSortView.setOnClickListener(null);
    imSortView = null;
  }
}
