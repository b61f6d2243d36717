/*
 * Wires a ListArtistAdapter.ViewHolder to its row layout by assigning each of its four view fields
 * from the row view, and clears them again on unbind. It keeps the holder only between
 * construction and the first unbind.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class ListArtistAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListArtistAdapter.ViewHolder target;

    @UiThread
    public ListArtistAdapter$ViewHolder_ViewBinding(ListArtistAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is a required one, so a layout lacking any of these ids, or holding a view
        // of another type, fails here with an exception naming the field.
        target.imAva = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imAva'", ImageView.class);
        target.tvArtistName = Utils.findRequiredViewAsType(source, R.id.tv_artist_name, "field 'tvArtistName'", CustomTextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", CustomTextView.class);
        target.loItemMain = Utils.findRequiredViewAsType(source, R.id.lo_item_main, "field 'loItemMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListArtistAdapter.ViewHolder target = this.target;
        // Unbind works once: the held target is cleared before its fields are nulled, so a second
        // call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imAva = null;
        target.tvArtistName = null;
        target.tvInfor = null;
        target.loItemMain = null;
    }
}
