/*
 * Connects AlbumInforActivity to its window. Eleven view fields are filled from their ids, and six
 * tappable views (favorite, sort, back, search, shuffle and play) all send their taps to the
 * activity's one onViewClicked. Favorite and sort are both fields and tap targets, so one lookup
 * serves both roles. The binding holds the activity and the six tap views until unbind, which
 * nulls the fields, detaches every listener and may run only once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

/**
 * Binds AlbumInforActivity's @BindView fields from its window and routes its @OnClick ids to
 * onViewClicked.
 */
public class AlbumInforActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind relies on this.
     */
    private AlbumInforActivity target;

    /**
     * The six click views are held apart from the activity's fields, so unbind can detach their
     * listeners even where the activity has no field for them.
     */
    private View ivFavoriteView;
    private View imSortView;
    private View ivBackView;
    private View ivSearchView;
    private View loShuffleView;
    private View loPlayView;

    @UiThread
    public AlbumInforActivity_ViewBinding(AlbumInforActivity target) {
        // Looks up views under the decor view, so the content must be set before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumInforActivity_ViewBinding(final AlbumInforActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // A plain TextView, while the body titles are CustomTextViews; each lookup checks its own
        // type.
        target.tvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitleToolbar'", TextView.class);
        // One lookup feeds both the imFavorite field and the click listener, and its description
        // names both roles for the error message.
        view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'imFavorite' and method 'onViewClicked'");
        // castView checks that the view found is an ImageView and throws, naming imFavorite, if it
        // is not.
        target.imFavorite = Utils.castView(view, R.id.iv_favorite, "field 'imFavorite'", ImageView.class);
        ivFavoriteView = view;
        // onViewClicked receives the tapped view and must use it to tell the six sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // loInfor is taken as a plain View, so no type check is made on it.
        target.loInfor = Utils.findRequiredView(source, R.id.lo_info_genre, "field 'loInfor'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", CustomTextView.class);
        target.tvSumDuration = Utils.findRequiredViewAsType(source, R.id.tv_sum_duration, "field 'tvSumDuration'", CustomTextView.class);
        // Same pattern as favorite: one lookup makes the sort icon both a field and a tap target.
        view = Utils.findRequiredView(source, R.id.im_sort, "field 'imSort' and method 'onViewClicked'");
        target.imSort = Utils.castView(view, R.id.im_sort, "field 'imSort'", ImageView.class);
        imSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rcvAudio = Utils.findRequiredViewAsType(source, R.id.rcv_audios, "field 'rcvAudio'", RecyclerView.class);
        // Must be a MediaDetailBottomSheet, the same type MainActivity binds under the same
        // bottom_sheet_media id.
        target.mediaDetailBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_media, "field 'mediaDetailBottomSheet'", MediaDetailBottomSheet.class);
        // Back, search, shuffle and play have no fields in the activity; they are found only to
        // carry listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        AlbumInforActivity target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field bound above, so the activity stops holding its views after
        // unbind.
        target.appBarLayout = null;
        target.tvTitleToolbar = null;
        target.imFavorite = null;
        target.loInfor = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvSumDuration = null;
        target.imSort = null;
        target.rcvAudio = null;
        target.mediaDetailBottomSheet = null;

        // Removing the listeners drops the views' references to the target.
        ivFavoriteView.setOnClickListener(null);
        ivFavoriteView = null;
        // imFavorite and imSort were already nulled above, but their views still carry listeners,
        // so those are detached here too.
        imSortView.setOnClickListener(null);
        imSortView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        loShuffleView.setOnClickListener(null);
        loShuffleView = null;
        loPlayView.setOnClickListener(null);
        // After this the binding holds no views, and a second unbind throws at the null check.
        loPlayView = null;
    }
}
