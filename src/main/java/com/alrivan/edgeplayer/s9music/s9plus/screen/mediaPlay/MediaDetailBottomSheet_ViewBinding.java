/*
 * Wires MediaDetailBottomSheet's player views. The constructor finds each required view in the
 * sheet's tree and assigns the ones backed by a field. It also sets a listener on each click
 * target that hands the clicked view to onViewClicked. Views that are only click targets get no
 * field, but every clicked view is kept privately so unbind can remove its listener. unbind clears
 * the target reference, nulls all assigned fields, then removes and forgets every listener.
 * Lookups run in a fixed order, so a missing view stops binding at that point.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.lyrics.LyricsScreen;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.playlistQueue.PlaylistQueueScreen;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextViewBold;

/**
 * Binds MediaDetailBottomSheet's @BindView fields from its own view tree and routes its @OnClick
 * ids to onViewClicked.
 */
public class MediaDetailBottomSheet_ViewBinding implements Unbinder {
    private MediaDetailBottomSheet target;

    /**
     * One field per view that received a listener, named after its id. Views with no target field
     * would otherwise be out of unbind's reach.
     */
    private View ivAddView;
    private View ivPlayView;
    private View icPlayCircleView;
    private View ivAudioView;
    private View tvLyricView;
    private View ivShuffleView;
    private View ivRepeatView;
    private View ivFavoriteMediaView;
    private View ivMoreMediaView;
    private View loPlayerView;
    private View ivNextView;
    private View ivPreviousView;
    private View ivNextAudioView;
    private View ivPreviousAudioView;
    private View ivCloseMediaView;
    private View ivPlaylistView;
    private View ivCloseLyricView;
    private View ivPlaylistMediaView;
    private View ivVolumeView;
    private View ivEqualizerView;

    @UiThread
    public MediaDetailBottomSheet_ViewBinding(MediaDetailBottomSheet target) {
        // The view itself is the source that its child lookups search.
        this(target, target);
    }

    /**
     * source is the root searched for every id; the one-argument constructor passes the sheet
     * itself, so all ids must live inside the sheet's own tree.
     */
    @UiThread
    public MediaDetailBottomSheet_ViewBinding(final MediaDetailBottomSheet target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'imAdd' and method 'onViewClicked'");
        target.imAdd = Utils.castView(view, R.id.iv_add, "field 'imAdd'", ImageView.class);
        ivAddView = view;
        // Every listener calls the same onViewClicked with the clicked view, so the sheet must
        // tell the controls apart by that view, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field-only bindings like this one get no listener and no kept view; unbind only nulls
        // the field.
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Id ic_play_circle fills field ivPlayCircle, while the kept view is named after the id,
        // so search by id rather than by field name when changing it.
        view = Utils.findRequiredView(source, R.id.ic_play_circle, "field 'ivPlayCircle' and method 'onViewClicked'");
        target.ivPlayCircle = Utils.castView(view, R.id.ic_play_circle, "field 'ivPlayCircle'", ImageView.class);
        icPlayCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Id iv_image fills imAudio, while iv_audio below fills ivAudio and is clickable; they are
        // separate views with close names.
        target.imAudio = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imAudio'", ImageView.class);
        target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
        // The field name, the id and the message text are matched by hand here, so a rename in the
        // layout or the sheet must be carried into this line and into unbind.
        target.tvAudioAritst = Utils.findRequiredViewAsType(source, R.id.tv_audio_aritst, "field 'tvAudioAritst'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio' and method 'onViewClicked'");
        target.ivAudio = Utils.castView(view, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
        ivAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Id tv_lyric binds to field tvLyrics; the kept view follows the id's name.
        view = Utils.findRequiredView(source, R.id.tv_lyric, "field 'tvLyrics' and method 'onViewClicked'");
        target.tvLyrics = Utils.castView(view, R.id.tv_lyric, "field 'tvLyrics'", TextView.class);
        tvLyricView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Shuffle and repeat follow the same field-plus-click pattern as play.
        view = Utils.findRequiredView(source, R.id.iv_shuffle, "field 'ivShuffle' and method 'onViewClicked'");
        target.ivShuffle = Utils.castView(view, R.id.iv_shuffle, "field 'ivShuffle'", ImageView.class);
        ivShuffleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onViewClicked'");
        target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
        ivRepeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The timeline bar and both time labels are fields only; no listener is set on them here.
        target.sbTimeLine = Utils.findRequiredViewAsType(source, R.id.sb_timeline, "field 'sbTimeLine'", SeekBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvProgress'", TextView.class);
        target.tvTimeMax = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvTimeMax'", TextView.class);
        target.mCardImgCenter = Utils.findRequiredViewAsType(source, R.id.card_image_center, "field 'mCardImgCenter'", CardView.class);
        target.loInforCenter = Utils.findRequiredViewAsType(source, R.id.lo_infor_center, "field 'loInforCenter'", LinearLayout.class);
        target.imAudioV2 = Utils.findRequiredViewAsType(source, R.id.iv_image_v2, "field 'imAudioV2'", ImageView.class);
        target.toolBarMedia = Utils.findRequiredViewAsType(source, R.id.tool_bar_media, "field 'toolBarMedia'", RelativeLayout.class);
        // loContent and toolBarLyric are typed as plain View, so only the view's presence is
        // checked and no cast is made.
        target.loContent = Utils.findRequiredView(source, R.id.lo_content, "field 'loContent'");
        target.toolBarLyric = Utils.findRequiredView(source, R.id.tool_bar_lyric, "field 'toolBarLyric'");
        // The typed lookups need the layout to hold these widget classes or subclasses of them; a
        // plain TextView with this id would throw.
        target.tvSongNameToolbar = Utils.findRequiredViewAsType(source, R.id.tv_song_name_toolbar, "field 'tvSongNameToolbar'", CustomTextViewBold.class);
        target.tvArtistNameToolbar = Utils.findRequiredViewAsType(source, R.id.tv_artist_name_toolbar, "field 'tvArtistNameToolbar'", CustomTextView.class);
        // The lyrics and queue screens are bound as views of these two classes from ids view_lyric
        // and view_queue inside the sheet.
        target.mLyricsScreen = Utils.findRequiredViewAsType(source, R.id.view_lyric, "field 'mLyricsScreen'", LyricsScreen.class);
        target.mPlaylistQueueScreen = Utils.findRequiredViewAsType(source, R.id.view_queue, "field 'mPlaylistQueueScreen'", PlaylistQueueScreen.class);
        target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tvSongName'", CustomTextViewBold.class);
        target.tvArtistName = Utils.findRequiredViewAsType(source, R.id.tv_artist_name, "field 'tvArtistName'", CustomTextView.class);
        // Favorite and more are both fields and click targets, so each is kept for unbind as well.
        view = Utils.findRequiredView(source, R.id.iv_favorite_media, "field 'ivFavoriteMedia' and method 'onViewClicked'");
        target.ivFavoriteMedia = Utils.castView(view, R.id.iv_favorite_media, "field 'ivFavoriteMedia'", ImageView.class);
        ivFavoriteMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more_media, "field 'ivMoreMedia' and method 'onViewClicked'");
        target.ivMoreMedia = Utils.castView(view, R.id.iv_more_media, "field 'ivMoreMedia'", ImageView.class);
        ivMoreMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom panel is a field only.
        target.panelBottomSheet = Utils.findRequiredViewAsType(source, R.id.panel_bottom_sheet, "field 'panelBottomSheet'", LinearLayout.class);
        // The lo_player layout is a click target as well as a LinearLayout field, so taps on the
        // layout itself reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.lo_player, "field 'loPlayer' and method 'onViewClicked'");
        target.loPlayer = Utils.castView(view, R.id.lo_player, "field 'loPlayer'", LinearLayout.class);
        loPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Two background images, both fields only.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.ivBackgroundV2 = Utils.findRequiredViewAsType(source, R.id.iv_background_v2, "field 'ivBackgroundV2'", ImageView.class);
        // From here to the end, each view is a click target with no field: it is found without a
        // type check and kept only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onViewClicked'");
        ivPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_audio, "method 'onViewClicked'");
        ivNextAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous_audio, "method 'onViewClicked'");
        ivPreviousAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close buttons for the media and lyric views go through the same handler as playback
        // controls.
        view = Utils.findRequiredView(source, R.id.iv_close_media, "method 'onViewClicked'");
        ivCloseMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_playlist, "method 'onViewClicked'");
        ivPlaylistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_lyric, "method 'onViewClicked'");
        ivCloseLyricView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_playlist_media, "method 'onViewClicked'");
        ivPlaylistMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_volume, "method 'onViewClicked'");
        ivVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last binding; a new click target added after it also needs a kept-view field above and a
        // matching pair of lines at the end of unbind.
        view = Utils.findRequiredView(source, R.id.iv_equalizer, "method 'onViewClicked'");
        ivEqualizerView = view;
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
        MediaDetailBottomSheet target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the order they were bound, including those that are also click
        // targets; the kept views are cleared separately below.
        target.imAdd = null;
        target.bottomSheet = null;
        target.ivPlay = null;
        target.ivPlayCircle = null;
        target.imAudio = null;
        target.tvAudioName = null;
        target.tvAudioAritst = null;
        target.ivAudio = null;
        target.tvLyrics = null;
        target.ivShuffle = null;
        target.ivRepeat = null;
        target.sbTimeLine = null;
        target.tvProgress = null;
        target.tvTimeMax = null;
        target.mCardImgCenter = null;
        target.loInforCenter = null;
        target.imAudioV2 = null;
        target.toolBarMedia = null;
        target.loContent = null;
        target.toolBarLyric = null;
        target.tvSongNameToolbar = null;
        target.tvArtistNameToolbar = null;
        target.mLyricsScreen = null;
        target.mPlaylistQueueScreen = null;
        target.tvSongName = null;
        target.tvArtistName = null;
        target.ivFavoriteMedia = null;
        target.ivMoreMedia = null;
        target.panelBottomSheet = null;
        target.loPlayer = null;
        target.ivBackground = null;
        target.ivBackgroundV2 = null;

        // Removing the listeners drops the views' references to the target.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        icPlayCircleView.setOnClickListener(null);
        icPlayCircleView = null;
        ivAudioView.setOnClickListener(null);
        ivAudioView = null;
        tvLyricView.setOnClickListener(null);
        tvLyricView = null;
        ivShuffleView.setOnClickListener(null);
        ivShuffleView = null;
        ivRepeatView.setOnClickListener(null);
        ivRepeatView = null;
        ivFavoriteMediaView.setOnClickListener(null);
        ivFavoriteMediaView = null;
        ivMoreMediaView.setOnClickListener(null);
        ivMoreMediaView = null;
        loPlayerView.setOnClickListener(null);
        loPlayerView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        ivNextAudioView.setOnClickListener(null);
        ivNextAudioView = null;
        ivPreviousAudioView.setOnClickListener(null);
        ivPreviousAudioView = null;
        ivCloseMediaView.setOnClickListener(null);
        ivCloseMediaView = null;
        ivPlaylistView.setOnClickListener(null);
        ivPlaylistView = null;
        ivCloseLyricView.setOnClickListener(null);
        ivCloseLyricView = null;
        ivPlaylistMediaView.setOnClickListener(null);
        ivPlaylistMediaView = null;
        ivVolumeView.setOnClickListener(null);
        ivVolumeView = null;
        ivEqualizerView.setOnClickListener(null);
        ivEqualizerView = null;
    }
}
