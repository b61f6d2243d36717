/*
 * Connects a ViewHolder's four view fields to views looked up in an item layout, and later
 * detaches them. The constructor fills each field from the source view. unbind works only once: it
 * clears the target and every field so the views can be released, and a second call throws.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class SelectTracksAddPlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectTracksAddPlaylistAdapter.ViewHolder target;

  @UiThread
  public SelectTracksAddPlaylistAdapter$ViewHolder_ViewBinding(SelectTracksAddPlaylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // has the wrong type, so a layout change fails here rather than at first use.
    target.imAudio = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imAudio'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvName'", CustomTextView.class);
    target.tvAdrits = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvAdrits'", CustomTextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTracksAddPlaylistAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imAudio = null;
    target.tvName = null;
    target.tvAdrits = null;
    target.cbSelect = null;
  }
}
