/*
 * Connects a SearchAdapter.MoreViewHolder to its row view. The constructor fills the holder's
 * title field from the row's tv_title, and unbind clears that field again. The binding keeps the
 * holder from construction until unbind, which may run only once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class SearchAdapter$MoreViewHolder_ViewBinding implements Unbinder {
    private SearchAdapter.MoreViewHolder target;

    @UiThread
    public SearchAdapter$MoreViewHolder_ViewBinding(SearchAdapter.MoreViewHolder target, View source) {
        this.target = target;

        // Throws if tv_title is missing under source or is not a CustomTextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAdapter.MoreViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
