/*
 * Dialog showing details of one track. initData fills labelled text views from the Tracks object
 * and, when the file at its data path exists, also shows the file size and reads the audio header
 * with jaudiotagger to show sample rate, bit rate and format. If the file is missing, only the
 * name and length are filled. OK closes the dialog.
 */
package com.alrivan.edgeplayer.s9music.s9plus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.TagException;

public class TracksInforDialog extends Dialog {

    private Context mContext;
    private Tracks mTracks;

    @BindView(R.id.tv_file_path)
    CustomTextView tvPath;

    @BindView(R.id.tv_file_name)
    CustomTextView tvName;

    @BindView(R.id.tv_file_length)
    CustomTextView tvLength;

    @BindView(R.id.tv_file_size)
    CustomTextView tvSize;

    @BindView(R.id.tv_file_samplingrate)
    CustomTextView tvSamplingRate;

    @BindView(R.id.tv_file_bitrate)
    CustomTextView tvBitRate;

    @BindView(R.id.tv_file_format)
    CustomTextView tvFileFormat;

    /**
     * Fields are set before initData, which needs both mTracks and mContext.
     */
    public static TracksInforDialog getInstance(Context context, Tracks tracks) {
        TracksInforDialog tracksInforDialog = new TracksInforDialog(context);
        tracksInforDialog.mTracks = tracks;
        tracksInforDialog.mContext = context;
        tracksInforDialog.initData();
        return tracksInforDialog;
    }

    public TracksInforDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_infor_tracks);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
    }

    private void initData() {
        if (mTracks != null) {
            File file = new File(mTracks.getData());
            // The existence check decides how much is shown: an existing file fills all seven
            // views, a missing one only name and length.
            if (file.exists()) {
                tvPath.setText(mContext.getResources().getString(R.string.file_path) + ": " + mTracks.getData());
                tvName.setText(mContext.getResources().getString(R.string.file_name) + ": " + mTracks.getTitle());
                // Duration comes from the Tracks record via Toolbox.converstTime, not from the
                // audio header.
                tvLength.setText(mContext.getResources().getString(R.string.file_length) + ": " + Toolbox.converstTime(mTracks.getDuration()));
                // Size is the file length in bytes, formatted by Toolbox.getFileSize.
                tvSize.setText(mContext.getResources().getString(R.string.file_size) + ": " + Toolbox.getFileSize(new File(mTracks.getData()).length()));
                try {
                    // AudioFileIO.read parses the file, so any of the five caught exceptions
                    // leaves the sample rate, bit rate and format views as the layout left them.
                    AudioFile audioFile = AudioFileIO.read(file);
                    AudioHeader audioHeader = audioFile.getAudioHeader();

                    tvSamplingRate.setText(mContext.getResources().getString(R.string.label_sampling_rate) + ": " + audioHeader.getSampleRate() + " Hz");
                    // The "kb/s" suffix is appended to whatever string the header returns for the
                    // bit rate.
                    tvBitRate.setText(mContext.getResources().getString(R.string.label_bit_rate) + ": " + audioHeader.getBitRate() + " kb/s");
                    tvFileFormat.setText(mContext.getResources().getString(R.string.label_file_format) + ": " + audioHeader.getFormat());
                } catch (CannotReadException | IOException | TagException | ReadOnlyFileException | InvalidAudioFrameException e) {
                    // Sets the length text to the same value already written above, so the visible
                    // result is unchanged.
                    tvLength.setText(mContext.getResources().getString(R.string.file_length) + ": " + Toolbox.converstTime(mTracks.getDuration()));
                }
            } else {
                tvName.setText(mContext.getResources().getString(R.string.file_name) + ": " + mTracks.getTitle());
                tvLength.setText(mContext.getResources().getString(R.string.file_length) + ": " + Toolbox.converstTime(mTracks.getDuration()));
            }

        }
    }

    /**
     * Bound by ButterKnife to the OK button, which only closes the dialog.
     */
    @OnClick(R.id.btn_ok)
    void click() {
        dismiss();
    }
}
