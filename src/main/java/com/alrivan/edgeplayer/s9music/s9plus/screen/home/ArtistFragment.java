/*
 * Lists artists loaded from MusicProvider, with an alphabet fast-scroller, and lets the user open
 * one or reorder the list. onCreateView binds the views, builds the adapter over listArtist, and
 * asks the host BaseActivity for storage permission through a Callable that starts
 * LoadArtistAsynTask. That task queries off the main thread, prepends a null entry and refills the
 * adapter. A tap starts ArtistInforActivity with a shared-element transition. The sort popup sorts
 * listArtist in place and notifies the adapter.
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
import android.util.Log;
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

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.adapter.ListArtistAdapter;
import com.alrivan.edgeplayer.s9music.s9plus.component.contentProvider.MusicProvider;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Artist;
import com.alrivan.edgeplayer.s9music.s9plus.screen.artistInfor.ArtistInforActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseActivity;
import com.alrivan.edgeplayer.s9music.s9plus.utils.base.BaseFragment;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.AlphabetScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.GET_ALL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.OPEN_ARTIST_DETAIL;
import static com.alrivan.edgeplayer.s9music.s9plus.utils.GloballConstance.TRANSITION;

public class ArtistFragment extends BaseFragment implements PopupMenu.OnMenuItemClickListener {
    @BindView(R.id.rcv_artists)
    RecyclerView rcvArtist;
    @BindView(R.id.fastscroller)
    AlphabetScrollRecyclerView fastscroller;
    @BindView(R.id.im_sort)
    ImageView imSort;
    Unbinder unbinder;
    private ListArtistAdapter mListArtistAdapter;

    /**
     * The same list is passed to the adapter in initUI and sorted in place by onMenuItemClick.
     */
    private List<Artist> listArtist = new ArrayList<>();

    public static ArtistFragment newInstance() {

        // The bundle stays empty; it only makes getArguments() return a non-null value.
        Bundle args = new Bundle();
        ArtistFragment fragment = new ArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_artist, container, false);
        // Binding must come before initUI, which reads rcvArtist and fastscroller. bindData
        // follows so the adapter exists before results arrive.
        unbinder = ButterKnife.bind(this, view);
        initUI();
        bindData();
        return view;
    }

    private void initUI() {
        mListArtistAdapter = new ListArtistAdapter(getContext(), listArtist);
        mListArtistAdapter.setOnSelectFunction(new ListArtistAdapter.OnSelectFunction() {
            @Override
            public void onClickItem(View itemView, Artist artist) {
                // A null artist, such as the entry the load task puts at index 0, starts nothing.
                if (artist != null) {
                    View imAvatar = itemView.findViewById(R.id.iv_image);
                    ActivityOptionsCompat scaleUp = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imAvatar, TRANSITION);

                    Intent intent = new Intent(getActivity(), ArtistInforActivity.class);
                    intent.putExtra(OPEN_ARTIST_DETAIL, artist);
                    // startActivity with an options Bundle needs API 16; older devices skip the
                    // transition.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        startActivity(intent, scaleUp.toBundle());
                    } else {
                        startActivity(intent);
                    }


                }
            }
        });
        rcvArtist.setAdapter(mListArtistAdapter);
        // The fast-scroller is attached only after the adapter is set on rcvArtist.
        fastscroller.setRecyclerView(rcvArtist);
    }


    public void bindData() {
        // Any exception here, including a failed cast when the host is not a BaseActivity, is only
        // printed.
        try {
            ((BaseActivity) getActivity()).askPermissionStorage(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Logs at error level under the tag XXX each time a load starts.
                    Log.e("XXX", "load");
                    new LoadArtistAsynTask(getContext()).execute();
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.im_sort)
    void clickSort() {
        Context wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        PopupMenu popup = new PopupMenu(wrapper, imSort);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_sort_artist, popup.getMenu());
        popup.show();

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (listArtist.size() == 0) {
            return false;
        }
        switch (menuItem.getItemId()) {
            case R.id.by_date:
                // Sorts by song count with larger counts first: with counts 12 and 5, compare
                // returns -1, so 12 comes first. Any pair with null returns 1.
                Collections.sort(listArtist, new Comparator<Artist>() {
                    @Override
                    public int compare(Artist artist, Artist t1) {
                        if (artist != null && t1 != null) {
                            if (artist.getNumberSong() > t1.getNumberSong()) {
                                return -1;
                            } else if (artist.getNumberSong() < t1.getNumberSong()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                        return 1;
                    }
                });
                break;
            case R.id.by_name:
                // Compares names with case-sensitive String.compareTo; a pair with null returns 1.
                Collections.sort(listArtist, new Comparator<Artist>() {
                    @Override
                    public int compare(Artist artist, Artist t1) {
                        if (artist != null && t1 != null) {
                            return artist.getName().compareTo(t1.getName());
                        }
                        return 1;
                    }
                });
                break;

        }
        mListArtistAdapter.notifyDataSetChanged();


        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and the click listener.
        unbinder.unbind();
    }

    public class LoadArtistAsynTask extends AsyncTask<Void, Void, List<Artist>> {

        private Context mContext;

        public LoadArtistAsynTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<Artist> doInBackground(Void... voids) {
            // Runs on a background thread; -1 and GET_ALL go unchanged to
            // MusicProvider.getListArtistWith.
            return MusicProvider.getListArtistWith(mContext, -1, GET_ALL);
        }

        @Override
        protected void onPostExecute(List<Artist> artists) {
            super.onPostExecute(artists);
            if (artists != null) {
                // Puts a null element at index 0 before the list reaches the adapter. The click
                // handler skips null items, and each comparator returns 1 when it meets null.
                artists.add(0, null);
                // Runs on the main thread: clear then addAll replaces the rows, and a null result
                // leaves them unchanged.
                mListArtistAdapter.clear();
                mListArtistAdapter.addAll(artists);
            }

        }
    }

}
