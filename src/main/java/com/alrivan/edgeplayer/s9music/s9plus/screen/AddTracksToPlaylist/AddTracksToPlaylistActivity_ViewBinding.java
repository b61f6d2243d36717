/*
 * Connects AddTracksToPlaylistActivity's view fields to views found by id under a root view and
 * routes clicks on three of them to the activity's click method. A lookup fails with an exception
 * naming the field or method when the layout lacks the id, or when a typed lookup finds a view of
 * another type. The three clickable views are kept in fields, so unbind can detach their listeners
 * and then drop every reference it set, leaving the activity's fields null.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.AddTracksToPlaylist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class AddTracksToPlaylistActivity_ViewBinding implements Unbinder {

    private AddTracksToPlaylistActivity target;

    /**
     * Views given click listeners, held only so unbind can remove those listeners.
     */
    private View view2131230782;
    private View view2131230854;
    private View view2131231089;

    @UiThread
    public AddTracksToPlaylistActivity_ViewBinding(AddTracksToPlaylistActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTracksToPlaylistActivity_ViewBinding(final AddTracksToPlaylistActivity target, View source) {
        this.target = target;

        View view;
        target.rcvLstAudio = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rcvLstAudio'", RecyclerView.class);
        // The select-all checkbox is both a bound field and a click source, so one lookup serves
        // both, and castView checks that it is a CheckBox.
        view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'click'");
        target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
        view2131230782 = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled; otherwise it forwards the view to click, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.loSelectAll = Utils.findRequiredView(source, R.id.lo_select_all, "field 'loSelectAll'");
        target.loInfoSelect = Utils.findRequiredView(source, R.id.lo_infor_select, "field 'loInfoSelect'");
        target.tvNumberSelect = Utils.findRequiredViewAsType(source, R.id.tv_number_select, "field 'tvNumberSelect'", CustomTextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.im_close, "method 'click'");
        view2131230854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_done, "method 'click'");
        view2131231089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTracksToPlaylistActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvLstAudio = null;
        target.cbSelectAll = null;
        target.loSelectAll = null;
        target.loInfoSelect = null;
        target.tvNumberSelect = null;
        target.tvEmpty = null;

        // Listeners are removed so the views no longer call into the activity after unbinding.
        view2131230782.setOnClickListener(null);
        view2131230782 = null;
        view2131230854.setOnClickListener(null);
        view2131230854 = null;
        view2131231089.setOnClickListener(null);
        view2131231089 = null;
    }
}
