/*
 * Lists albums loaded from MusicProvider and lets the user open one or reorder the list.
 * onCreateView binds the views, builds the adapter over listAlbums, and asks the host BaseActivity
 * for storage permission through a Callable. That Callable starts LoadAblumAsynTask, which queries
 * MusicProvider off the main thread and refills the adapter on it. Tapping an album starts
 * AlbumInforActivity with the album as an extra and a shared-element transition on its image. The
 * sort icon opens a popup whose choice sorts listAlbums in place and notifies the adapter.
 */
package com.alrivan.edgeplayer.s9music.s9plus.screen.home;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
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
import butterknife.Unbinder;

import com.google.android.gsm.ads.formats.adutils.MasterAd;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListAlbumAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Album;
import com.alrivan.edgeplayer.s9music.s9plus.screen.albumInfor.AlbumInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.GET_ALL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ALBUM_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.TRANSITION;

public class AlbumFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener {
    @BindView(R.id.rcv_albums)
    RecyclerView rcvAlbums;
    @BindView(R.id.im_sort)
    ImageView imSort;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private ListAlbumAdapter adapter;
    /**
     * The same list is passed to the adapter in initUI and sorted in place by onMenuItemClick.
     */
    private List<Album> listAlbums = new ArrayList<>();

    public static AlbumFragment newInstance() {

        // The bundle stays empty; it only makes getArguments() return a non-null value.
        Bundle args = new Bundle();
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_album, container, false);
        // Binding must come before initUI, which reads rcvAlbums. bindData runs after initUI so
        // the adapter exists before the load task can deliver results.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        bindData();
        return view;
    }


    public void bindData() {
        // Loading is wrapped in a Callable handed to the activity's askPermissionStorage. Any
        // exception thrown here, including a failed cast when the host is not a BaseActivity, is
        // only printed.
        try {
            ((BaseActivity) getActivity()).askPermissionStorage(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    new LoadAblumAsynTask(getContext()).execute();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUI() {
        // The adapter is built over listAlbums, so sorting that list changes the order the adapter
        // sees.
        adapter = new ListAlbumAdapter(getContext(), listAlbums);
        adapter.setOnSelectFunction(new ListAlbumAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(View itemView, Album item) {
                // A null item is ignored, so no activity starts.
                if (item != null) {
                    View imAvatar = itemView.findViewById(R.id.iv_image);
                    // The row's iv_image view becomes the shared element under the TRANSITION
                    // name.
                    ActivityOptionsCompat scaleUp = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imAvatar, TRANSITION);

                    Intent intent = new Intent(getActivity(), AlbumInforActivity.class);
                    intent.putExtra(OPEN_ALBUM_DETAIL, item);
                    // startActivity with an options Bundle needs API 16; older devices start the
                    // detail screen without the transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        startActivity(intent, scaleUp.toBundle());
                    } else {
                        startActivity(intent);
                    }


                }
            }
        });
        rcvAlbums.setAdapter(adapter);
        // Asks the MasterAd singleton to show ads each time the album view is built.
        MasterAd.getInstance(getContext()).showAds();

    }


    /**
     * ButterKnife routes im_sort clicks here. The ContextThemeWrapper applies PopupMenuStyle to
     * the popup anchored on imSort.
     */
    @OnClick(R.id.im_sort)
    void clickSort() {
        Context wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, imSort);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_sort_album, popup.getMenu());
        popup.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and the click listener; the binding throws IllegalStateException
        // if unbind runs a second time.
        unbinder.unbind();
    }

    /**
     * Each case sorts listAlbums in place with its own comparator, then notifyDataSetChanged
     * redraws every row. An empty list returns false without sorting. An unmatched id still
     * notifies the adapter and returns true.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (listAlbums.size() == 0) {
            return false;
        }
        switch (menuItem.getItemId()) {
            case R.id.by_artist:
                // Compares artist names with String.compareTo, which is case-sensitive; a pair
                // with a null element returns 1.
                Collections.sort(listAlbums, new Comparator<Album>() {
                    @Override
                    public int compare(Album album, Album t1) {
                        if (album != null && t1 != null) {
                            return album.getArtistName().compareTo(t1.getArtistName());
                        }
                        return 1;
                    }
                });
                break;
            case R.id.by_date:
                Collections.sort(listAlbums, new Comparator<Album>() {
                    @Override
                    public int compare(Album album, Album t1) {
                        if (album != null && t1 != null) {
                            return album.getAlbumName().compareTo(t1.getAlbumName());
                        }
                        return 1;
                    }
                });
                break;
            case R.id.by_release:
                // Sorts by year in ascending order: with years 2010 and 2005, compare returns 1,
                // so 2005 ends up first.
                Collections.sort(listAlbums, new Comparator<Album>() {
                    @Override
                    public int compare(Album album, Album t1) {
                        if (album != null && t1 != null) {
                            if (album.getYear() > t1.getYear()) {
                                return 1;
                            } else if (album.getYear() < t1.getYear()) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                        return 1;
                    }
                });
                break;
        }
        adapter.notifyDataSetChanged();
        return true;
    }


    /**
     * A non-static inner class, so onPostExecute reaches the fragment's adapter directly.
     */
    public class LoadAblumAsynTask extends AsyncTask<Void, Void, List<Album>> {
        private Context mContext;

        public LoadAblumAsynTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Album> doInBackground(Void... voids) {
            // Runs on a background thread; -1 and GET_ALL go unchanged to
            // MusicProvider.getListAlbumWith.
            return MusicProvider.getListAlbumWith(mContext, -1, GET_ALL);
        }

        @Override
        protected void onPostExecute(List<Album> albums) {
            super.onPostExecute(albums);
            // Runs on the main thread. A null result leaves the current rows as they are;
            // otherwise clear then addAll replaces them.
            if (albums != null) {
                adapter.clear();
                adapter.addAll(albums);
            }
        }
    }

}
