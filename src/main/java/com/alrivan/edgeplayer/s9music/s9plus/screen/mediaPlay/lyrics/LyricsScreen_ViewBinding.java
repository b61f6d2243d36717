/*
 * Fills LyricsScreen's lyric text and progress bar fields by searching its own child views, and
 * clears both on unbind.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.lyrics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

/**
 * Binds LyricsScreen's @BindView fields from its own view tree.
 */
public class LyricsScreen_ViewBinding implements Unbinder {
    private LyricsScreen target;

    @UiThread
    public LyricsScreen_ViewBinding(LyricsScreen target) {
        // The view itself is the source that its child lookups search.
        this(target, target);
    }

    @UiThread
    public LyricsScreen_ViewBinding(LyricsScreen target, View source) {
        this.target = target;

        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.tvLyric = Utils.findRequiredViewAsType(source, R.id.tv_lyric, "field 'tvLyric'", CustomTextView.class);
        // The progress bar must have the id progress inside this view. The lookup searches only
        // the source tree, so a match elsewhere in the window is not found.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LyricsScreen target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind both fields are null, so code that runs later on the screen must check
        // them.
        target.tvLyric = null;
        target.mProgressBar = null;
    }
}
