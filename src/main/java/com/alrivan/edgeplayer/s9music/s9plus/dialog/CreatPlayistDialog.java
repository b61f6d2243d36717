/*
 * Dialog that asks for a new playlist name and creates the playlist. On Create it rejects an empty
 * name or one for which PlaylistsUtil reports an existing playlist, showing a toast in either
 * case. Otherwise it creates the playlist through PlaylistsUtil, passes the returned id to the
 * OnResult callback, hides the keyboard and closes. Cancel just hides the keyboard and closes.
 */
package com.alrivan.edgeplayer.s9music.s9plus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

public class CreatPlayistDialog extends Dialog {

    private Context mContext;
    private OnResult mOnResult;

    @BindView(R.id.edt_playlist_name)
    EditText edtName;

    /**
     * Use this factory rather than the constructor alone, because click reads mContext and
     * mOnResult, and only this method sets them.
     */
    public static CreatPlayistDialog getInstance(Context context, OnResult onResult) {
        CreatPlayistDialog dialogCreatPlayList = new CreatPlayistDialog(context);
        dialogCreatPlayList.mContext = context;
        dialogCreatPlayList.mOnResult = onResult;
        return dialogCreatPlayList;
    }

    public CreatPlayistDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_create_playlist);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binds edtName and routes both button clicks to click, so it must run after
        // setContentView has inflated the layout.
        ButterKnife.bind(this);
        // The keyboard opens as soon as the dialog is built, before show is called.
        Toolbox.showKeyboard(context);
    }

    @OnClick({R.id.btn_create, R.id.btn_cancel})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_create:
                String name = edtName.getText().toString();

                // The text is not trimmed, so a name of only spaces passes this check.
                if (name == null || "".equals(name)) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.playlist_name_not_empty), Toast.LENGTH_LONG).show();
                } else if (PlaylistsUtil.doesPlaylistExist(mContext, name)) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.playlist_exists, name), Toast.LENGTH_SHORT).show();
                } else {
                    // Creation and the callback happen before the keyboard is hidden and the
                    // dialog dismissed; the callback gets whatever id createPlaylist returns.
                    int playlistId = PlaylistsUtil.createPlaylist(mContext, name);
                    mOnResult.createSuccess(playlistId);
                    Toolbox.hideKeyboard(mContext, edtName);
                    dismiss();
                }

                break;

            case R.id.btn_cancel:
                Toolbox.hideKeyboard(mContext, edtName);
                dismiss();
                break;
        }
    }

    public interface OnResult {
        void createSuccess(final int playlistId);
    }
}
