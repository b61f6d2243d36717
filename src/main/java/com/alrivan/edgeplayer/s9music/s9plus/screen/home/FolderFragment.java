/*
 * Lists each distinct folder that holds audio, built from the parent directories of every song
 * MusicProvider returns, and opens a playlist detail screen for a tapped folder. initView creates
 * the adapter over mFolderList. initData then starts a background load from the storage-permission
 * callback, and its onPostExecute appends unseen folders and refreshes the list. The sort icon
 * opens a popup whose choices reorder mFolderList in place, by folder name or by modification
 * time.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListFolderAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Folder;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Playlist;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.screen.playlistInfor.PlaylistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.ID_LIST_FOLDER;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_PLAYLIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.SORT_NAME;

public class FolderFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener {
    @BindView(R.id.rcv_favorite)
    RecyclerView rcvFolder;
    @BindView(R.id.iv_sort)
    ImageView imSort;

    private ListFolderAdapter mListFolderAdapter;
    /**
     * Shared by the adapter, the load task and the sort handler; this class only appends to it and
     * reorders it, never clearing or replacing it.
     */
    private List<Folder> mFolderList = new ArrayList<>();

    public static FolderFragment newInstance() {

        Bundle args = new Bundle();

        FolderFragment fragment = new FolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_folder, container, false);
        ButterKnife.bind(this, view);
        // initView must come first, so the adapter already exists when the load task's
        // onPostExecute calls notifyDataSetChanged.
        initView();
        initData();
        return view;
    }


    private void initView() {
        mListFolderAdapter = new ListFolderAdapter(getActivity(), mFolderList, new ListFolderAdapter.OnResult() {
            @Override
            public void clickItem(Folder folder) {
                Playlist playList = new Playlist();
                // marker id: the playlist stands for a folder path, not a stored playlist
                playList.setId(ID_LIST_FOLDER);
                playList.setUrlImage(folder.getUrlImage());
                // The full folder path travels in the name field, the only place this Playlist
                // carries which folder was tapped.
                playList.setName(folder.getPath());
                Intent playlistInforActivity = new Intent(getActivity(), PlaylistInforActivity.class);
                playlistInforActivity.putExtra(OPEN_PLAYLIST_DETAIL, playList);
                startActivity(playlistInforActivity);
            }
        });
        rcvFolder.setAdapter(mListFolderAdapter);
    }

    private void initData() {
        try {
            // The cast assumes a BaseActivity host; any exception is caught and printed, and the
            // folder list then stays empty.
            BaseActivity activity = (BaseActivity) (getActivity());
            activity.askPermissionStorage(() -> {
                new LoadAudioAsynTask(getContext()).execute();
                return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.iv_sort)
    void clickSort() {
        // The wrapper applies PopupMenuStyle to the popup, which is anchored under the sort icon.
        Context wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, imSort);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_sort_folder, popup.getMenu());
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // With no folders loaded there is nothing to sort, so the click is reported as not
        // handled.
        if (mFolderList.size() == 0) {
            return false;
        }
        switch (menuItem.getItemId()) {
            case R.id.by_name:
                // Compares only the last path segment with case-sensitive String order, so
                // "/sd/Rock" sorts before "/sd/jazz" because uppercase letters come first.
                Collections.sort(mFolderList, new Comparator<Folder>() {
                    @Override
                    public int compare(Folder folder, Folder t1) {
                        File file1 = new File(folder.getPath());
                        File file2 = new File(t1.getPath());
                        return (file1.getName().compareTo(file2.getName()));
                    }
                });
                break;
            case R.id.by_date:
                Collections.sort(mFolderList, new Comparator<Folder>() {
                    @Override
                    public int compare(Folder folder, Folder t1) {
                        File file1 = new File(folder.getPath());
                        File file2 = new File(t1.getPath());
                        // Ascending by lastModified, oldest first; File.lastModified returns 0 for
                        // a path that does not exist, so such folders move to the front.
                        return (new Long(file1.lastModified()).compareTo(file2.lastModified()));
                    }
                });
                break;
            default:
                break;
        }

        mListFolderAdapter.notifyDataSetChanged();

        // Reports the click as handled even for an id that fell through to default and changed
        // nothing.
        return true;
    }


    /**
     * Reads every song sorted by name in the background, then on the main thread turns their file
     * paths into folder entries.
     */
    public class LoadAudioAsynTask extends AsyncTask<Void, Void, List<Tracks>> {

        private Context mContext;

        public LoadAudioAsynTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Tracks> doInBackground(Void... voids) {
            return MusicProvider.getAllListSong(mContext, SORT_NAME);
        }

        @Override
        protected void onPostExecute(List<Tracks> tracksList) {
            super.onPostExecute(tracksList);

            // A null result leaves both the list and the adapter untouched.
            if (null != tracksList) {
                for (Tracks tracks : tracksList) {
                    File file = new File(tracks.getData());
                    // Example: a track at "/sdcard/Music/a.mp3" yields "/sdcard/Music"; the first
                    // track seen in a folder supplies that folder's image.
                    String path = file.getParent();
                    // The duplicate check scans the whole list for each track, and it also keeps a
                    // rerun of the task from adding folders that were already listed.
                    if (!checkContainList(mFolderList, path)) {
                        mFolderList.add(new Folder(path, tracks.getUriImage()));
                    }
                }

                mListFolderAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Returns true only when some folder's path equals txt exactly; a null or empty list gives
     * false without touching txt.
     */
    public boolean checkContainList(List<Folder> lstData, String txt) {
        if (lstData == null || lstData.size() == 0) {
            return false;
        } else {
            for (Folder folder : lstData) {
                if (txt.equals(folder.getPath())) {
                    return true;
                }
            }
            return false;
        }
    }


}
