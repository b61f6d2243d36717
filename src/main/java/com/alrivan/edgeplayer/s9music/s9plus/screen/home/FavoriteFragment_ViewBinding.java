/*
 * Finds FavoriteFragment's list and empty-state text by id in the given view and stores them in
 * the fragment's fields; unbind later nulls those fields. No listeners are set, so there is
 * nothing else to undo.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;

/**
 * Binds FavoriteFragment's @BindView fields from its inflated view.
 */
public class FavoriteFragment_ViewBinding implements Unbinder {
    private FavoriteFragment target;

    @UiThread
    public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
        this.target = target;

        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.rcvFavorite = Utils.findRequiredViewAsType(source, R.id.rcv_favorite, "field 'rcvFavorite'", RecyclerView.class);
        target.tvNoCard = Utils.findRequiredViewAsType(source, R.id.tv_no_card, "field 'tvNoCard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteFragment target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbind has run these fields are null, so fragment code that runs afterwards must
        // not read them.
        target.rcvFavorite = null;
        target.tvNoCard = null;
    }
}
