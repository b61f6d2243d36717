/*
 * Shows the now-playing panel as a bottom sheet: a collapsed mini player that opens, by drag or
 * tap, into a full player with cover art, a blurred background, a seek bar, and lyrics and queue
 * panels that fade in over the content. Track data arrives through bindData, which observer events
 * for play, next and previous also call, and each call restarts a once-a-second loop that reads
 * length and position from the host activity. Playback commands such as pause, seek, next and
 * delete are forwarded to the hosting BaseActivity, so the view must be created with such an
 * activity as its context. Repeat and shuffle live in PreferenceUtils and are only shown and
 * cycled here, while favorites are membership in the favorite playlist, edited through
 * PlaylistsUtil.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.arch.lifecycle.Lifecycle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.kabouzeid.appthemehelper.util.TintHelper;
import com.alrivan.edgeplayer.s9music.s9plus.MediaplayerApplication;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.ServiceConstant;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsChangeFavorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsDeleteTracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObsNotifiAll;
import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObserverAction;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverInterface;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.screen.equalizer.EqualizerAct;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.addTo.AddToListActivity;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.lyrics.LyricsScreen;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.playlistQueue.PlaylistQueueScreen;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextViewBold;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomZoomInAnimator;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomZoomOutAnimator;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.PlayPauseDrawable;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.SlideInDownAnimator;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.SlideOutUpAnimator;
import com.vansuita.gaussianblur.GaussianBlur;

import java.io.IOException;

/**
 * Is both the popup-menu listener for the more button and an observer of app-wide actions,
 * registered in the constructor and removed on detach.
 */
public class MediaDetailBottomSheet extends LinearLayout implements PopupMenu.OnMenuItemClickListener, ObserverInterface<ObserverAction> {

    @BindView(R.id.iv_add)
    ImageView imAdd;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ic_play_circle)
    ImageView ivPlayCircle;
    private Context context;

    private BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.iv_image)
    ImageView imAudio;
    @BindView(R.id.tv_audio_name)
    TextView tvAudioName;
    @BindView(R.id.tv_audio_aritst)
    TextView tvAudioAritst;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_lyric)
    TextView tvLyrics;
    @BindView(R.id.iv_shuffle)
    ImageView ivShuffle;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.sb_timeline)
    SeekBar sbTimeLine;
    /**
     * True while the seek bar is only being moved by the polling loop; false while the user drags
     * it, and only then does a progress change seek the player.
     */
    private boolean holdSeekBar = true;
    @BindView(R.id.tv_current_time)
    TextView tvProgress;
    @BindView(R.id.tv_duration)
    TextView tvTimeMax;
    @BindView(R.id.card_image_center)
    CardView mCardImgCenter;
    @BindView(R.id.lo_infor_center)
    LinearLayout loInforCenter;
    @BindView(R.id.iv_image_v2)
    ImageView imAudioV2;
    @BindView(R.id.tool_bar_media)
    RelativeLayout toolBarMedia;
    /**
     * The track currently bound; menu actions and favorite toggling act on it, and it stays null
     * until the first non-null bindData.
     */
    private Tracks tracks;
    /**
     * The track from the previous bindData, compared by id so that titles and the blurred
     * background are rebuilt only when the track actually changes.
     */
    private Tracks tracksOld;
    @BindView(R.id.lo_content)
    View loContent;
    @BindView(R.id.tool_bar_lyric)
    View toolBarLyric;
    @BindView(R.id.tv_song_name_toolbar)
    CustomTextViewBold tvSongNameToolbar;
    @BindView(R.id.tv_artist_name_toolbar)
    CustomTextView tvArtistNameToolbar;
    @BindView(R.id.view_lyric)
    LyricsScreen mLyricsScreen;
    @BindView(R.id.view_queue)
    PlaylistQueueScreen mPlaylistQueueScreen;
    @BindView(R.id.tv_song_name)
    CustomTextViewBold tvSongName;
    @BindView(R.id.tv_artist_name)
    CustomTextView tvArtistName;
    @BindView(R.id.iv_favorite_media)
    ImageView ivFavoriteMedia;
    /**
     * Mirrors whether the bound track is in the favorite playlist, and decides whether the heart
     * button adds or removes it.
     */
    private boolean isFavorite;
    @BindView(R.id.iv_more_media)
    ImageView ivMoreMedia;
    /**
     * Icon of the full player's circular play button; it is always set together with playPause so
     * both buttons show the same state.
     */
    private PlayPauseDrawable playPauseDrawable;
    /**
     * Icon of the mini player's play button, paired with playPauseDrawable.
     */
    private PlayPauseDrawable playPause;
    /**
     * Screen width in pixels, read once in initUI and used to size the cover requests.
     */
    private int sizeW;
    /**
     * Created anew in each bindData; together with runnable it lets a running poll loop be
     * cancelled.
     */
    private Handler handler;
    private Runnable runnable;
    @BindView(R.id.panel_bottom_sheet)
    LinearLayout panelBottomSheet;
    @BindView(R.id.lo_player)
    LinearLayout loPlayer;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_background_v2)
    ImageView ivBackgroundV2;

    /**
     * Binding must come before initUI, because initUI touches the bound views, for example to set
     * the play icons and the sheet behavior.
     */
    public MediaDetailBottomSheet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_mediaplay_title, this);
        ButterKnife.bind(this, view);
        initUI();
        // The observer stays registered until onDetachedFromWindow removes it.
        ObserverUtils.getInstance().registerObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The sheet of a screen that has gone away stops observing and polling.
        ObserverUtils.getInstance().removeObserver(this);
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Undoes one level of the sheet per call and returns false when it did so: lyrics or queue are
     * closed first, then an expanded sheet is collapsed. Only when none of these applies does it
     * return true.
     */
    public boolean checkBottomVisiable() {
        if (mLyricsScreen.isShown()) {
            showHideLyricQueue(false, true);
            return false;
        } else if (mPlaylistQueueScreen.isShown()) {
            showHideLyricQueue(false, false);
            return false;
        } else if (!loPlayer.isShown() && toolBarMedia.isShown()) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return false;
        }
        return true;
    }

    /**
     * Context is cast to Activity here and to BaseActivity elsewhere, so any other context type
     * would fail with a ClassCastException.
     */
    public void initUI() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        sizeW = display.getWidth();
        TintHelper.setTintAuto(ivPlay, getResources().getColor(R.color.color_202020), false);
        TintHelper.setTintAuto(ivPlayCircle, getResources().getColor(R.color.colorWhite), false);
        playPauseDrawable = new PlayPauseDrawable(getContext());
        playPause = new PlayPauseDrawable(getContext());
        ivPlay.setImageDrawable(playPause);
        ivPlayCircle.setImageDrawable(playPauseDrawable);
        // From Lollipop on, the panel is pushed down by the status bar height so its content does
        // not sit under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Toolbox.getHeightStatusBar((Activity) context) > 0 ){
            panelBottomSheet.setPadding(0, Toolbox.getHeightStatusBar((Activity) context), 0, 0);
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setHideable(false);
        // The sheet starts collapsed and hidden; the first bindData makes it visible, and it
        // cannot be swiped away because hiding is disabled.
        bottomSheet.setVisibility(GONE);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                // Any state change refreshes the cover animation to match whether audio is
                // playing.
                playPauseAnim(((BaseActivity) context).isPlaying());
            }

            // slideOffset runs from 0 when collapsed to 1 when expanded, and both blurred
            // backgrounds fade in with it.
            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                ivBackground.setAlpha(slideOffset);
                ivBackgroundV2.setAlpha(slideOffset);
                // Past halfway the mini player is removed and the full toolbar fades in; below it
                // the mini player shows again with the status bar made transparent.
                if (slideOffset > 0.5) {
                    // While lyrics or queue are open, their own toolbar holds the top, so the
                    // media toolbar is left alone.
                    if (!mLyricsScreen.isShown() && !mPlaylistQueueScreen.isShown()) {
                        toolBarMedia.setAlpha(slideOffset);
                        toolBarMedia.setVisibility(VISIBLE);
                    }
                    loPlayer.setVisibility(View.GONE);
                    Toolbox.setStatusBarHomeTransparent((BaseActivity) context, false);
                } else {
                    if (!mLyricsScreen.isShown() && !mPlaylistQueueScreen.isShown()) {
                        toolBarMedia.setVisibility(View.INVISIBLE);
                    }
                    // The mini player fades out twice as fast as the sheet opens: offset 0.25
                    // gives alpha 1 - 0.5 = 0.5, and from 0.4 on it is fully transparent.
                    loPlayer.setAlpha(slideOffset >= 0.4 ? 0 : 1 - slideOffset * 2);
                    loPlayer.setVisibility(VISIBLE);
                    Toolbox.setStatusBarHomeTransparent((BaseActivity) context, true);

                }
            }
        });

        // Seeking happens on every progress change during a drag, not only on release, and uses
        // the holdSeekBar flag instead of fromUser.
        sbTimeLine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!holdSeekBar) {
                    ((BaseActivity) context).seekTo(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                holdSeekBar = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                holdSeekBar = true;
            }
        });
        // Both are called with false, so they only draw the stored modes and change nothing.
        setUpViewRepeat(false);
        setUpShuffle(false);
    }

    /**
     * A null track leaves the heart icon and isFavorite as they were.
     */
    private void setUpFavorite() {
        if (tracks != null){
            if (PlaylistsUtil.doPlaylistContains(getContext(), PreferenceUtils.getIdFavorite(), tracks.getId())) {
                ivFavoriteMedia.setImageResource(R.drawable.ic_favorite_red);
                isFavorite = true;
            } else {
                ivFavoriteMedia.setImageResource(R.drawable.ic_favorite_border_white);
                isFavorite = false;
            }
        }

    }

    /**
     * With isChange true, the icon is first drawn for the old mode, the mode is advanced, and the
     * recursive call with false redraws the icon for the new one. The cycle is REPEAT_ALL to
     * REPEAT_ONLY_ONE to REPEAT_NON and back; a stored value outside these three leaves the icon
     * untouched.
     */
    private void setUpViewRepeat(boolean isChange) {
        switch (PreferenceUtils.getRepeatMode()){
            case PreferenceUtils.REPEAT_ALL:
                ivRepeat.setImageResource(R.drawable.ic_repeat_all);
                if (isChange){
                    PreferenceUtils.setRepeatMode(PreferenceUtils.REPEAT_ONLY_ONE);
                }
                break;
            case PreferenceUtils.REPEAT_ONLY_ONE:
                ivRepeat.setImageResource(R.drawable.ic_repeat_one);
                if (isChange){
                    PreferenceUtils.setRepeatMode(PreferenceUtils.REPEAT_NON);
                }
                break;
            case PreferenceUtils.REPEAT_NON:
                ivRepeat.setImageResource(R.drawable.ic_repeat_nomal);
                if (isChange){
                    PreferenceUtils.setRepeatMode(PreferenceUtils.REPEAT_ALL);
                }
                break;

        }
        if (isChange){
            setUpViewRepeat(false);
        }
    }

    /**
     * Works like setUpViewRepeat: it draws the stored mode, and with changeMode true flips it and
     * redraws, so a press turns shuffle from off to on or from on to off.
     */
    private void setUpShuffle(boolean changeMode) {
            if (PreferenceUtils.getShuffleMode()) {
                ivShuffle.setImageResource(R.drawable.ic_shuffle_while_24dp);
            } else {
                ivShuffle.setImageResource(R.drawable.ic_non_shuffle_while_24dp);
            }
            if (changeMode){
                PreferenceUtils.setShuffleMode(!PreferenceUtils.getShuffleMode());
                setUpShuffle(false);
            }

    }


    /**
     * A null track is ignored, so observer events with no current audio change nothing.
     */
    public void bindData(Tracks tracks) {
        if (tracks == null)
            return;
        this.tracks = tracks;
        mLyricsScreen.initData();
        // Lyrics and queue are refreshed on every call, even when the track is unchanged.
        mPlaylistQueueScreen.bindData();
        setUpFavorite();
        tvAudioName.setSelected(true);
        tvSongName.setSelected(true);
        // The cover is requested as a square of screen width minus 100 pixels, so on a
        // 1080-pixel-wide screen it is 980 by 980.
        Glide.with(MediaplayerApplication.getInstance()).load(tracks.getUriImage()).apply(new RequestOptions().override(sizeW - 100, sizeW - 100).centerCrop().error(R.drawable.ic_music_default)).transition(GenericTransitionOptions.with(R.anim.show_view_alpha)).into(imAudio);
        // The second cover view is filled 500 ms later with the same request.
        new Handler().postDelayed(() -> {
            Glide.with(MediaplayerApplication.getInstance()).load(tracks.getUriImage()).apply(new RequestOptions().override(sizeW - 100, sizeW - 100).centerCrop().error(R.drawable.ic_music_default)).transition(GenericTransitionOptions.with(R.anim.show_view_alpha)).into(imAudioV2);
        }, 500);
        // Titles, the small cover and the blurred background are rebuilt only on the first call or
        // when the track id changes, which skips this work when a play event rebinds the same
        // track.
        if (tracksOld == null || tracksOld.getId() != tracks.getId()) {
            tvAudioName.setText(tracks.getTitle());
            tvAudioAritst.setText(tracks.getArctis());
            tvSongName.setText(tracks.getTitle());
            tvSongNameToolbar.setText(tracks.getTitle());
            tvArtistName.setText(tracks.getArctis());
            tvArtistNameToolbar.setText(tracks.getArctis());
            Glide.with(MediaplayerApplication.getInstance()).load(tracks.getUriImage()).apply(new RequestOptions().centerCrop().error(R.drawable.ic_music_default)).transition(GenericTransitionOptions.with(R.anim.show_view_alpha)).into(ivAudio);
            Uri uriImage = Uri.parse(tracks.getUriImage());
            Bitmap bmImage = null;
            // The cover is decoded synchronously from the content URI; an IOException leaves the
            // bitmap null, so the fallbacks below take over.
            try {
                bmImage = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uriImage);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the decode returns nothing, the gradient drawable is tried through BitmapFactory,
            // and if that also returns null, through Toolbox.getBitmap.
            if (bmImage == null) {
                bmImage = BitmapFactory.decodeResource(getResources(), R.drawable.shape_gradient_f2f2f2_v2);
            }
            if (bmImage == null) {
                bmImage = Toolbox.getBitmap(context, R.drawable.shape_gradient_f2f2f2_v2);
            }
            if (bmImage != null) {
                // A bitmap of the same size filled with colorBlackTrans40 is merged over the
                // cover, which darkens it before the blur.
                Bitmap bitmapSecond = Bitmap.createBitmap(bmImage.getWidth(), bmImage.getHeight(), bmImage.getConfig());
                bitmapSecond.eraseColor(getResources().getColor(R.color.colorBlackTrans40));
                // The blur is rendered at size 800 with radius 25, and the result is shown in both
                // background views, the second 500 ms later, as with the covers.
                Bitmap blurredBitmap = GaussianBlur.with(context)
                        .size(800)
                        .radius(25)
                        .render(Toolbox.mergeBitmaps(bmImage, bitmapSecond));

              Glide.with(MediaplayerApplication.getInstance()).load(blurredBitmap).transition(GenericTransitionOptions.with(R.anim.show_view_alpha)).apply(new RequestOptions().centerCrop()).into(ivBackground);
              new Handler().postDelayed(() -> {
                  Glide.with(MediaplayerApplication.getInstance()).load(blurredBitmap).apply(new RequestOptions().centerCrop()).transition(GenericTransitionOptions.with(R.anim.show_view_alpha)).into(ivBackgroundV2);
              }, 500);


            }
        }
        // Play icons follow the host's actual play state on every bind, whether or not the track
        // changed.
        if (((BaseActivity) context).isPlaying()) {
            playPauseDrawable.setPause(true);
            playPause.setPause(true);
        } else {
            playPauseDrawable.setPlay(true);
            playPause.setPlay(true);
        }
        // Stored only after the comparison above, so the next call compares against this track.
        this.tracksOld = tracks;
        if (!bottomSheet.isShown()){
            bottomSheet.setVisibility(VISIBLE);
        }
        // stop the previous progress loop before starting a new one
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // A new Handler is paired with the fresh loop that lifeCycle starts straight away.
        handler = new Handler();
        lifeCycle();
    }

    public void closeMediaPlayer() {
        // Only hides the sheet view; the poll loop keeps running, and the next bindData shows the
        // sheet again.
        bottomSheet.setVisibility(GONE);
    }

    /**
     * This polls once a second and re-posts itself. getDuration()[0] is used as the track length
     * (seek bar max) and [1] as the current position, both in milliseconds formatted as mm:ss
     * (whole minutes, so an hour and five minutes shows 65:00).
     */
    private void lifeCycle() {
        // With no current audio the sheet is hidden, but the runnable below is still re-posted, so
        // polling carries on.
        if (((BaseActivity) context).getUseAudio() != null) {
            // The max is set before the progress because SeekBar clamps progress to its current
            // max.
            sbTimeLine.setMax(((BaseActivity) context).getDuration()[0]);
            sbTimeLine.setProgress(((BaseActivity) context).getDuration()[1]);
            String format = "%02d:%02d";
            int secondsDuration = ((BaseActivity) context).getDuration()[0] / 1000;
            // For example, a length of 245000 ms is 245 seconds and shows as 04:05.
            String duration = String.format(format, secondsDuration / 60, secondsDuration % 60);
            int secondsProgress = ((BaseActivity) context).getDuration()[1] / 1000;
            String progress = String.format(format, secondsProgress / 60, secondsProgress % 60);
            tvProgress.setText(progress);
            tvTimeMax.setText(duration);
            // A track within 500 ms of its end counts as finished. Both icons switch to play and the
            // bar resets to 0; what plays next is left to the service's completion listener, which
            // follows the repeat mode. For example, duration 180000 and position 179600 differ by 400.
            if (Math.abs(((BaseActivity) context).getDuration()[0] - ((BaseActivity) context).getDuration()[1]) < 500) {
                playPauseDrawable.setPlay(true);
                playPause.setPlay(true);
                sbTimeLine.setProgress(0);
            }
        } else {
            closeMediaPlayer();
        }
        // The runnable is replaced on every tick, so the field always holds the one that is
        // pending. That is the one bindData removes before it starts a new loop, and the one
        // onDetachedFromWindow removes when the sheet's screen goes away.
        runnable = () -> {
            lifeCycle();
        };
        handler.postDelayed(runnable, 1000);

    }

    /**
     * The card's scaleX acts as its state: playing enlarges it unless it is already at 1, and
     * pausing shrinks it unless it is already at 0.5. The lyrics link is shown on play and is not
     * hidden again here.
     */
    public void playPauseAnim(boolean isPlay) {
        if (isPlay && mCardImgCenter.getScaleX() != 1){
            YoYo.with(new CustomZoomInAnimator()).duration(300).playOn(mCardImgCenter);
            YoYo.with(new SlideInDownAnimator()).duration(300).playOn(loInforCenter);
            tvLyrics.setVisibility(View.VISIBLE);
        }else {
            if (!isPlay && mCardImgCenter.getScaleX() != 0.5){
                YoYo.with(new CustomZoomOutAnimator()).duration(300).playOn(mCardImgCenter);
                YoYo.with(new SlideOutUpAnimator()).duration(300).playOn(loInforCenter);
            }
        }
    }

    /**
     * isOpen chooses between showing and hiding, and isLyric chooses the lyrics panel over the
     * queue panel.
     */
    public void showHideLyricQueue(boolean isOpen, boolean isLyric) {
        if (isOpen ) {
            // Fades run only when the chosen panel is not already in the requested state, so
            // repeated calls do not replay them.
            if (isLyric ? !mLyricsScreen.isShown() : !mPlaylistQueueScreen.isShown()){
                YoYo.with(Techniques.FadeOut).duration(300).playOn(loContent);
                YoYo.with(Techniques.FadeOut).duration(300).playOn(toolBarMedia);
                YoYo.with(Techniques.FadeIn).duration(300).playOn(isLyric ? mLyricsScreen : mPlaylistQueueScreen);
                YoYo.with(Techniques.FadeIn).duration(300).playOn(toolBarLyric);
            }
        } else {
            if (isLyric ? mLyricsScreen.isShown() : mPlaylistQueueScreen.isShown()){
                YoYo.with(Techniques.FadeIn).duration(300).playOn(loContent);
                YoYo.with(Techniques.FadeIn).duration(300).playOn(toolBarMedia);
                YoYo.with(Techniques.FadeOut).duration(300).playOn(isLyric ? mLyricsScreen : mPlaylistQueueScreen);
                YoYo.with(Techniques.FadeOut).duration(300).playOn(toolBarLyric);
            }
        }
        // Visibilities are set after 300 ms, matching the fade length, and this runs even when the
        // fades were skipped.
        new Handler().postDelayed(() -> {
            loContent.setVisibility(isOpen ? GONE : VISIBLE);
            toolBarMedia.setVisibility(isOpen ? INVISIBLE : VISIBLE);
            toolBarLyric.setVisibility(isOpen ? VISIBLE : INVISIBLE);
            (isLyric ? mLyricsScreen : mPlaylistQueueScreen).setVisibility(isOpen ? VISIBLE : GONE);
            // Views still kept for their exit animations are dropped from both panels.
            mLyricsScreen.clearDisappearingChildren();
            mPlaylistQueueScreen.clearDisappearingChildren();
        }, 300);
    }

    /**
     * One handler serves the mini player and the full player, so paired buttons such as iv_next
     * and iv_next_audio share a case.
     */
    @OnClick({R.id.iv_play, R.id.iv_next, R.id.iv_previous, R.id.iv_next_audio, R.id.iv_previous_audio, R.id.ic_play_circle, R.id.iv_close_media, R.id.iv_more_media, R.id.iv_playlist, R.id.iv_favorite_media, R.id.tv_lyric, R.id.iv_audio, R.id.iv_close_lyric, R.id.iv_shuffle, R.id.iv_repeat, R.id.iv_playlist_media, R.id.iv_volume, R.id.iv_add, R.id.lo_player, R.id.iv_equalizer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
            case R.id.ic_play_circle:
                // The icons are switched before the command, to the state it is about to bring,
                // and the animation then reads isPlaying again after the call.
                if (((BaseActivity) context).isPlaying()) {
                    playPauseDrawable.setPlay(true);
                    playPause.setPlay(true);
                    ((BaseActivity) context).pauseAudio();
                } else {
                    playPauseDrawable.setPause(true);
                    playPause.setPause(true);
                    ((BaseActivity) context).replayAudio();
                }
                playPauseAnim(((BaseActivity) context).isPlaying());
                break;
            case R.id.iv_next:
            case R.id.iv_next_audio:
                ((BaseActivity) context).nextAudio();
                break;
            case R.id.iv_add:
                Intent intentAdd = new Intent(context, AddToListActivity.class);
                context.startActivity(intentAdd);
                break;
            case R.id.iv_previous:
            case R.id.iv_previous_audio:
                ((BaseActivity) context).previousAudio();
                break;
            case R.id.iv_close_media:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            // The lyrics are loaded again before the panel opens.
            case R.id.tv_lyric:
                mLyricsScreen.initData();
                showHideLyricQueue(true, true);
                break;
            case R.id.iv_more_media:
                // The popup is themed through a ContextThemeWrapper, and its item clicks return to
                // onMenuItemClick.
                Context wrapperMedia = new ContextThemeWrapper(context, R.style.PopupMenuStyle);
                PopupMenu popupMedia = new PopupMenu(wrapperMedia, ivMoreMedia);
                popupMedia.setOnMenuItemClickListener(this);
                MenuInflater inflaterMedia = popupMedia.getMenuInflater();
                inflaterMedia.inflate(R.menu.menu_song_in_media, popupMedia.getMenu());
                popupMedia.show();
                break;
            case R.id.iv_playlist:
            case R.id.iv_playlist_media:
                mPlaylistQueueScreen.bindData();
                showHideLyricQueue(true, false);
                break;
            case R.id.iv_close_lyric:
                // When both panels could count as shown, the queue is closed first.
                if (mPlaylistQueueScreen.isShown()) {
                    showHideLyricQueue(false, false);
                } else {
                    if (mLyricsScreen.isShown()) {
                        showHideLyricQueue(false, true);
                    }
                }
                break;
            case R.id.iv_shuffle:
                setUpShuffle(true);
                break;
            case R.id.iv_repeat:
                setUpViewRepeat(true);
                break;

            // The icon and flag change at once, before the playlist is edited, and isFavorite is
            // not re-read afterwards.
            case R.id.iv_favorite_media:
                if (isFavorite) {
                    ivFavoriteMedia.setImageResource(R.drawable.ic_favorite_border_white);
                    isFavorite = false;
                    PlaylistsUtil.removeFromPlaylist(getContext(), tracks, PreferenceUtils.getIdFavorite());
                } else {
                    ivFavoriteMedia.setImageResource(R.drawable.ic_favorite_red);
                    isFavorite = true;
                    PlaylistsUtil.addToPlaylist(getContext(), tracks, PreferenceUtils.getIdFavorite(), false);
                }
                // Other observers are told the favorites changed; this sheet's own notifyAction
                // does not handle ObsChangeFavorite.
                ObserverUtils.getInstance().notifyObservers(new ObsChangeFavorite());
                break;
            case R.id.iv_volume:
                ((BaseActivity) getContext()).openVolume();
                break;
            case R.id.lo_player:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.iv_equalizer:
                Intent intent = new Intent(context, EqualizerAct.class);
                context.startActivity(intent);
                break;
        }

    }


    /**
     * Every item acts on the bound track through the host activity, except track info, which asks
     * the service for its current audio and does nothing when the service or that audio is null.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_goto_artist:
                ((BaseActivity) getContext()).goToArtist(tracks);
                break;
            case R.id.menu_goto_album:
                ((BaseActivity) getContext()).goToAlbum(tracks);
                break;
            case R.id.menu_delete:
                ((BaseActivity) getContext()).deleteAudio(tracks);
                break;
            case R.id.set_notifi:
                ((BaseActivity) getContext()).setAudioSystem(tracks, RingtoneManager.TYPE_NOTIFICATION);
                break;
            case R.id.set_ringstone:
                ((BaseActivity) getContext()).setAudioSystem(tracks, RingtoneManager.TYPE_RINGTONE);
                break;
            case R.id.set_alarm:
                ((BaseActivity) getContext()).setAudioSystem(tracks, RingtoneManager.TYPE_ALARM);
                break;
            case R.id.menu_share:
                ((BaseActivity) getContext()).share(tracks);
                break;
            case R.id.info_tracks:
                if(MediaPlayerService.getInstance() != null && MediaPlayerService.getInstance().getUseAudio() != null)
                    ((BaseActivity) context).openDetails(MediaPlayerService.getInstance().getUseAudio());
                break;

        }
        // Returns false for every item, reporting the click as not consumed.
        return false;
    }

    /**
     * Only the play, next and previous types of ObsNotifiAll rebind the sheet, taking the track
     * from the host's current audio.
     */
    @Override
    public void notifyAction(ObserverAction action) {
        if (action instanceof ObsNotifiAll) {
            switch (((ObsNotifiAll) action).getType()) {
                case ServiceConstant.ACITON_PLAY:
                case ServiceConstant.ACITON_NEXT:
                case ServiceConstant.ACITON_PREVIOUS:
                    bindData(((BaseActivity) context).getUseAudio());
                    break;
            }
        }
        // When tracks are deleted, playback moves on to the next track, once: only the sheet of
        // the screen in front moves it.
        if (action instanceof ObsDeleteTracks && ((BaseActivity) context).getLifecycle().getCurrentState()
                .isAtLeast(Lifecycle.State.RESUMED)) {
            ((BaseActivity) context).nextAudio();
        }
    }
}
