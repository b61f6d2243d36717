/*
 * Scrolling view that shows the lyrics of the track currently playing in the host activity.
 * Construction inflates view_lyric into the view itself and binds the text and progress views;
 * loading starts only when initData is called. LoadLyric shows the spinner, fetches the lyrics off
 * the main thread, then swaps the spinner for the lyrics or for a not-found message.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.lyrics;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.utils.MusicUtils;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class LyricsScreen extends NestedScrollView {
    private Context mContext;
    @BindView(R.id.tv_lyric)
    CustomTextView tvLyric;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    public LyricsScreen(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView(){
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_lyric, this);
        ButterKnife.bind(this, v);

    }

    public void initData(){
        // The view's context must be a BaseActivity, or this cast fails. With no current track,
        // the view keeps whatever it showed before.
        Tracks tracks = ((BaseActivity)mContext).getUseAudio();
        if(tracks==null)
            return;
        new LoadLyric(tracks).execute();
    }

    public class LoadLyric extends AsyncTask<Void, Void, String>{
        private Tracks tracks;

        public LoadLyric(Tracks tracks) {
            this.tracks = tracks;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the text while loading, so lyrics from an earlier track are not visible during
            // the fetch.
            mProgressBar.setVisibility(VISIBLE);
            tvLyric.setVisibility(GONE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return MusicUtils.getLyrics(tracks);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressBar.setVisibility(GONE);
            tvLyric.setVisibility(VISIBLE);
            // Both a null and an empty result count as missing and show lyrics_not_found.
            if(s!=null && !"".equals(s))
                tvLyric.setText(s);
            else
                tvLyric.setText(getResources().getString(R.string.lyrics_not_found));
        }
    }
}
