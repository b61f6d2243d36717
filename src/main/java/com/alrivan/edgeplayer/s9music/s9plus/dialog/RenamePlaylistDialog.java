/*
 * Dialog for renaming an existing playlist. getInstance stores the context, callback and playlist
 * and then runs initData, which opens the keyboard and pre-fills the current name. Rename trims
 * the text, refuses an empty result with a toast, and otherwise renames through PlaylistsUtil,
 * confirms with a toast, closes and calls OnResult. Cancel closes without changing anything.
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
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PlaylistsUtil;
import com.alrivan.edgeplayer.s9music.s9plus.utils.Toolbox;

public class RenamePlaylistDialog extends Dialog {

    private Context mContext;
    private OnResult mOnResult;
    private Playlist playList;

    @BindView(R.id.edt_playlist_name)
    EditText edtName;

    /**
     * The fields must be set before initData, which reads both mContext and playList.
     */
    public static RenamePlaylistDialog getInstance(Context context, Playlist playlist, OnResult onResult) {
        RenamePlaylistDialog dialog = new RenamePlaylistDialog(context);
        dialog.mContext = context;
        dialog.mOnResult = onResult;
        dialog.playList = playlist;
        dialog.initData();
        return dialog;
    }

    public RenamePlaylistDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rename_playlist);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);

    }

    private void initData() {
        Toolbox.showKeyboard(mContext);
        // With a null playlist the field simply stays empty.
        if (playList != null) {
            edtName.setText(playList.getName());
        }
    }

    @OnClick({R.id.btn_rename, R.id.btn_cancel})
    void click(View view) {
        // The keyboard is hidden on every click, including a rejected empty name where the dialog
        // stays open.
        Toolbox.hideKeyboard(mContext, edtName);
        switch (view.getId()) {
            case R.id.btn_rename:
                // Trimming rejects names made only of spaces, and the stored name has no leading
                // or trailing blanks.
                String name = edtName.getText().toString().trim();
                if (!name.isEmpty()) {
                    // playList must be non-null here, since its id is read without a check.
                    PlaylistsUtil.renamePlaylist(mContext, playList.getId(), name);

                    Toast.makeText(mContext, mContext.getResources().getString(R.string.rename_successfuly), Toast.LENGTH_LONG).show();
                    // The dialog is dismissed before the callback runs.
                    dismiss();
                    mOnResult.createSuccess();
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.playlist_name_not_empty), Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public interface OnResult {
        void createSuccess();
    }
}
