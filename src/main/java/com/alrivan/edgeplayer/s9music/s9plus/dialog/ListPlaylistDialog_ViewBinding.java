/*
 * Binds ListPlaylistDialog's rcvPlayList field to the RecyclerView in its layout, and clears the
 * field again on unbind.
 */
package com.alrivan.edgeplayer.s9music.s9plus.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;

public class ListPlaylistDialog_ViewBinding implements Unbinder {
  private ListPlaylistDialog target;

  @UiThread
  public ListPlaylistDialog_ViewBinding(ListPlaylistDialog target) {
    // The dialog window's decor view is the root in which the view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListPlaylistDialog_ViewBinding(ListPlaylistDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks this id or the view is not a
    // RecyclerView.
    target.rcvPlayList = Utils.findRequiredViewAsType(source, R.id.rcv_play_list, "field 'rcvPlayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPlaylistDialog target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPlayList = null;
  }
}
