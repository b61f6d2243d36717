/*
 * Wires AddToListActivity to its layout. The two-argument constructor fills the activity's two
 * view fields and attaches a click listener to each of four ids, and every listener calls the
 * activity's single click method. The binding keeps those four views itself, so unbind can later
 * null the activity's fields and detach every listener. Binding must happen after the activity's
 * content is set. Unbind must be called once, and afterwards the activity's view fields are null.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.addTo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;

/**
 * Binds AddToListActivity's @BindView fields from its window and routes its @OnClick ids to click.
 */
public class AddToListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; a null value means the bindings are
     * gone.
     */
    private AddToListActivity target;

    /**
     * These views only carry listeners. The activity has no fields for them, so this binding holds
     * them just for unbind.
     */
    private View ivBackView;
    private View loCreatPlaylistView;
    private View loFavoriteView;
    private View loQueueView;

    @UiThread
    public AddToListActivity_ViewBinding(AddToListActivity target) {
        // Looks up views under the decor view, so the content must be set before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddToListActivity_ViewBinding(final AddToListActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.rcvPlayList = Utils.findRequiredViewAsType(source, R.id.rcv_play_list, "field 'rcvPlayList'", RecyclerView.class);
        target.mediaDetailBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_media, "field 'mediaDetailBottomSheet'", MediaDetailBottomSheet.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        ivBackView = view;
        // Every id calls the same click method with the tapped view, so the activity tells the
        // buttons apart by the view's id. DebouncingOnClickListener drops a click that follows
        // another too quickly, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_creat_playlist, "method 'click'");
        loCreatPlaylistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_favorite, "method 'click'");
        loFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_queue, "method 'click'");
        loQueueView = view;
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
        AddToListActivity target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so nothing reads them after unbind.
        target.rcvPlayList = null;
        target.mediaDetailBottomSheet = null;

        // Removing the listeners drops the views' references to the target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        loCreatPlaylistView.setOnClickListener(null);
        loCreatPlaylistView = null;
        loFavoriteView.setOnClickListener(null);
        loFavoriteView = null;
        loQueueView.setOnClickListener(null);
        loQueueView = null;
    }
}
