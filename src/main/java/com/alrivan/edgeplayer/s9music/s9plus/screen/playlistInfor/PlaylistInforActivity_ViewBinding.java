/*
 * Connects PlaylistInforActivity to its layout. Lookups in the constructor fill the activity's
 * view fields, and seven ids get click listeners that all call the activity's click method. Four
 * of the clickable views are also stored in activity fields; the other three are kept only here.
 * The constructor needs the content already set. Unbind reverses everything once, nulling the
 * activity's fields and detaching the listeners it kept.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

/**
 * Binds PlaylistInforActivity's @BindView fields from its window and routes its @OnClick ids to
 * click.
 */
public class PlaylistInforActivity_ViewBinding implements Unbinder {
    private PlaylistInforActivity target;

    /**
     * Every view given a listener is kept here, including those the activity also holds, so unbind
     * can detach each one.
     */
    private View ivAddView;
    private View ivFavoriteView;
    private View ivMoreView;
    private View imSortView;
    private View ivBackView;
    private View loPlayView;
    private View loShuffleView;

    @UiThread
    public PlaylistInforActivity_ViewBinding(PlaylistInforActivity target) {
        // Looks up views under the decor view, so the content must be set before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaylistInforActivity_ViewBinding(final PlaylistInforActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.rcvAudios = Utils.findRequiredViewAsType(source, R.id.rcv_audios, "field 'rcvAudios'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        // One lookup serves both the field and the listener: the view is found once, then castView
        // checks that it is an ImageView and throws with the field name if not. The description
        // string names both uses, so the error points to either one.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'imAdd' and method 'click'");
        target.imAdd = Utils.castView(view, R.id.iv_add, "field 'imAdd'", ImageView.class);
        ivAddView = view;
        // The tapped view is passed through to click, which must branch on its id because all
        // seven ids share that one method. The debounced listener lets only the first of two very
        // quick clicks through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'imFavorite' and method 'click'");
        target.imFavorite = Utils.castView(view, R.id.iv_favorite, "field 'imFavorite'", ImageView.class);
        ivFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'imMore' and method 'click'");
        target.imMore = Utils.castView(view, R.id.iv_more, "field 'imMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_sort, "field 'imSort' and method 'click'");
        target.imSort = Utils.castView(view, R.id.im_sort, "field 'imSort'", ImageView.class);
        imSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // These fields get a view but no listener, so unbind only nulls them.
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTile'", CustomTextView.class);
        target.tvInfor = Utils.findRequiredViewAsType(source, R.id.tv_infor, "field 'tvInfor'", CustomTextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", CustomTextView.class);
        target.mediaDetailBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_media, "field 'mediaDetailBottomSheet'", MediaDetailBottomSheet.class);
        target.fastscroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastscroller'", AlphabetScrollRecyclerView.class);
        // Back, play and shuffle have no field in the activity; their views live only in this
        // binding's fields.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // lo_play and lo_shuffle are required too. A layout without either one makes binding
        // throw, even though only their clicks are used.
        view = Utils.findRequiredView(source, R.id.lo_play, "method 'click'");
        loPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_shuffle, "method 'click'");
        loShuffleView = view;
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
        PlaylistInforActivity target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field nulling mirrors the constructor's lookups. A field added there needs its null here
        // too, or the activity keeps the view after unbind.
        target.rcvAudios = null;
        target.progressBar = null;
        target.imAdd = null;
        target.imFavorite = null;
        target.imMore = null;
        target.imSort = null;
        target.tvTile = null;
        target.tvInfor = null;
        target.tvEmpty = null;
        target.mediaDetailBottomSheet = null;
        target.fastscroller = null;

        // Removing the listeners drops the views' references to the target.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivFavoriteView.setOnClickListener(null);
        ivFavoriteView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        imSortView.setOnClickListener(null);
        imSortView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        loPlayView.setOnClickListener(null);
        loPlayView = null;
        loShuffleView.setOnClickListener(null);
        loShuffleView = null;
    }
}
