/*
 * Finds TracksFragment's sort icon, song list and alphabet fast scroller by id and stores them in
 * its fields. Clicks on the sort icon and the shuffle and play layouts go to onViewClicked with
 * the clicked view. Because all three share one handler, onViewClicked must tell them apart by the
 * view it receives. The three click targets are kept in private fields so unbind can remove their
 * listeners after nulling the fragment's fields.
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

/**
 * Binds TracksFragment's @BindView fields from its inflated view and routes its @OnClick ids to
 * onViewClicked.
 */
public class TracksFragment_ViewBinding implements Unbinder {
    private TracksFragment target;

    /**
     * Held only so unbind can take the listeners off; shuffle and play have no fragment field.
     */
    private View imSortView;
    private View loShuffleView;
    private View loPlayView;

    @UiThread
    public TracksFragment_ViewBinding(final TracksFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        view = Utils.findRequiredView(source, R.id.im_sort, "field 'imSort' and method 'onViewClicked'");
        target.imSort = Utils.castView(view, R.id.im_sort, "field 'imSort'", ImageView.class);
        imSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcvSongs = Utils.findRequiredViewAsType(source, R.id.rcv_songs, "field 'rcvSongs'", RecyclerView.class);
        // Must be an AlphabetScrollRecyclerView or a subclass of it, or the typed lookup throws.
        target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", AlphabetScrollRecyclerView.class);
        // Shuffle and play are click targets with no field, found without a type check.
        view = Utils.findRequiredView(source, R.id.lo_shuffle, "method 'onViewClicked'");
        loShuffleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_play, "method 'onViewClicked'");
        loPlayView = view;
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
        TracksFragment target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imSort = null;
        target.rcvSongs = null;
        target.fastscroller = null;

        // Removing the listeners drops the views' references to the target.
        imSortView.setOnClickListener(null);
        imSortView = null;
        loShuffleView.setOnClickListener(null);
        loShuffleView = null;
        loPlayView.setOnClickListener(null);
        loPlayView = null;
    }
}
