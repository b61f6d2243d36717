/*
 * Connects SearchActivity to its layout. The constructor looks up each view by id in the source
 * view, stores it in the matching activity field and fails on any missing view, then routes clicks
 * on the back and clean buttons to SearchActivity.click. unbind undoes all of this and nulls the
 * target, so each binder can be unbound only once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private SearchActivity target;

    /**
     * The back and clean button views, kept only so that unbind can detach their click listeners.
     */
    private View view7f0b0071;
    private View view7f0b0074;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root to search, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // The quoted string names the field in the error that is thrown when the id is missing or
        // the view has another type.
        target.rcvSong = Utils.findRequiredViewAsType(source, R.id.rcv_songs, "field \'rcvSong\'", RecyclerView.class);
        target.rcvAlbum = Utils.findRequiredViewAsType(source, R.id.rcv_albums, "field \'rcvAlbum\'", RecyclerView.class);
        target.rcvArtist = Utils.findRequiredViewAsType(source, R.id.rcv_artists, "field \'rcvArtist\'", RecyclerView.class);
        target.mediaDetailBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_media, "field \'mediaDetailBottomSheet\'", MediaDetailBottomSheet.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field \'edtSearch\'", EditText.class);
        target.tvTitleArtist = Utils.findRequiredViewAsType(source, R.id.tv_title_artist, "field \'tvTitleArtist\'", TextView.class);
        target.tvTitleAlbum = Utils.findRequiredViewAsType(source, R.id.tv_title_album, "field \'tvTitleAlbum\'", TextView.class);
        target.tvTitleSong = Utils.findRequiredViewAsType(source, R.id.tv_title_song, "field \'tvTitleSong\'", TextView.class);
        target.loListSong = Utils.findRequiredView(source, R.id.lo_list_song, "field \'loListSong\'");
        target.loListAlbum = Utils.findRequiredView(source, R.id.lo_list_album, "field \'loListAlbum\'");
        target.loListArtist = Utils.findRequiredView(source, R.id.lo_list_artist, "field \'loListArtist\'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field \'mScrollView\'", NestedScrollView.class);
        target.tvFirstNotifi = Utils.findRequiredViewAsType(source, R.id.tv_first_notifi, "field \'tvFirstNotifi\'", TextView.class);
        // Here the quoted string names the click method in the error thrown if iv_back is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method \'click\'");
        view7f0b0071 = view;
        // DebouncingOnClickListener lets one click through and drops later ones on any such
        // listener until the main thread runs again, so a fast double tap cannot finish or clear
        // the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean, "method \'click\'");
        view7f0b0074 = view;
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
        // Taking a local copy lets the fields be cleared after this.target is nulled.
        SearchActivity target = this.target;
        if (target == null) {
            // A second call to unbind ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields drops the activity's references to its views.
        target.rcvSong = null;
        target.rcvAlbum = null;
        target.rcvArtist = null;
        target.mediaDetailBottomSheet = null;
        target.edtSearch = null;
        target.tvTitleArtist = null;
        target.tvTitleAlbum = null;
        target.tvTitleSong = null;
        target.loListSong = null;
        target.loListAlbum = null;
        target.loListArtist = null;
        target.mScrollView = null;
        target.tvFirstNotifi = null;

        // The listeners are removed so the buttons no longer call click on the old target.
        view7f0b0071.setOnClickListener(null);
        view7f0b0071 = null;
        view7f0b0074.setOnClickListener(null);
        view7f0b0074 = null;
    }
}
