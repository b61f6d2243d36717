/*
 * Connects RenamePlaylistDialog to its layout. edtName is filled from the playlist-name field, and
 * taps on rename and cancel both reach the dialog's click method, which receives the tapped view
 * so it can tell them apart. unbind runs once, after construction, and nulls edtName and detaches
 * both listeners.
 */
package com.alrivan.edgeplayer.s9music.s9plus.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;

/**
 * Binds RenamePlaylistDialog's @BindView fields from its window and routes its @OnClick ids to
 * click.
 */
public class RenamePlaylistDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind.
     */
    private RenamePlaylistDialog target;

    /**
     * Held only so that unbind can detach the listeners set on them.
     */
    private View btnRenameView;
    private View btnCancelView;

    @UiThread
    public RenamePlaylistDialog_ViewBinding(RenamePlaylistDialog target) {
        // Looks up views under the decor view, so the content must be set before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenamePlaylistDialog_ViewBinding(final RenamePlaylistDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_playlist_name, "field 'edtName'", EditText.class);
        // Rename and cancel are not fields of the dialog; they are looked up only to take
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_rename, "method 'click'");
        btnRenameView = view;
        // Debounced, so a second tap that comes before the first has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'click'");
        btnCancelView = view;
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
        RenamePlaylistDialog target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;

        // Removing the listeners drops the views' references to the target.
        btnRenameView.setOnClickListener(null);
        btnRenameView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
