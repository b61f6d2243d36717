/*
 * Finds PlaylistFragment's two lists and its sort icon by id and stores them in its fields. Clicks
 * on the sort icon and the add-playlist view go to its click method with the clicked view, so
 * click must branch on that view. Both clicked views are kept in private fields so unbind can null
 * the fragment's fields and remove both listeners.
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

/**
 * Binds PlaylistFragment's @BindView fields from its inflated view and routes its @OnClick ids to
 * click.
 */
public class PlaylistFragment_ViewBinding implements Unbinder {
    private PlaylistFragment target;

    /**
     * Held only for unbind; the add-playlist view has no fragment field, so this is the only
     * reference to it here.
     */
    private View imSortView;
    private View tvAddPlaylistView;

    @UiThread
    public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.rcvTemplate = Utils.findRequiredViewAsType(source, R.id.rcv_template, "field 'rcvTemplate'", RecyclerView.class);
        target.rcvPlayList = Utils.findRequiredViewAsType(source, R.id.rcv_play_list, "field 'rcvPlayList'", RecyclerView.class);
        // The sort icon is both field and click target: it is found once without a type, cast for
        // the field, then kept and given the listener.
        view = Utils.findRequiredView(source, R.id.im_sort, "field 'imSort' and method 'click'");
        target.imSort = Utils.castView(view, R.id.im_sort, "field 'imSort'", ImageView.class);
        imSortView = view;
        // The debouncing listener lets one click through per frame, so a fast double tap reaches
        // click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The add-playlist view only routes clicks, so it is found without a type check or cast.
        view = Utils.findRequiredView(source, R.id.tv_add_playlist, "method 'click'");
        tvAddPlaylistView = view;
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
        PlaylistFragment target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvTemplate = null;
        target.rcvPlayList = null;
        target.imSort = null;

        // Removing the listeners drops the views' references to the target.
        imSortView.setOnClickListener(null);
        imSortView = null;
        tvAddPlaylistView.setOnClickListener(null);
        tvAddPlaylistView = null;
    }
}
