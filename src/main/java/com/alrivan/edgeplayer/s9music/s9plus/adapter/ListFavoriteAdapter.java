/*
 * Shows favorites as rows of image, name and description. onBindViewHolder hands the favorite at
 * each index to the holder, which sets the texts, loads the image with Glide and installs a tap
 * handler. The tap reaches the OnSelectFunction set by the caller, with the row view and the
 * favorite.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.util.List;

/**
 * Binds favorites (albums, artists, playlists, folders) to item_favorite rows.
 */
public class ListFavoriteAdapter extends BaseRecyclerAdapter<Favorite, ListFavoriteAdapter.ViewHolder> {
    private OnSelectFunction onSelectFunction;

    public ListFavoriteAdapter(Context context, List<Favorite> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses item_favorite whatever the view type; attachToRoot false leaves adding
        // the view to RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_favorite, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnSelectFunction(OnSelectFunction onSelectFunction) {
        this.onSelectFunction = onSelectFunction;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;
        @BindView(R.id.tv_description)
        CustomTextView tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called on each bind, so all three views and the listener are reset for a recycled
         * holder.
         */
        public void binData(final Favorite favorite) {
            tvTitle.setText(favorite.getName());
            tvDescription.setText(favorite.getDescription());
            // The placeholder covers the load and the error image a failed or missing URL; into()
            // also cancels the load still pending from the holder's previous item.
            Glide.with(mContext)
                    .load(favorite.getUrlImage())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_music_default)
                            .error(R.drawable.ic_music_default))
                    .into(ivImage);
            itemView.setOnClickListener(v -> {
                // Looked up when tapped, so setOnSelectFunction may come after binding; null makes
                // the tap a no-op.
                if (onSelectFunction != null) {
                    onSelectFunction.onClickItem(itemView, favorite);
                }
            });
        }
    }

    public interface OnSelectFunction {
        void onClickItem(View itemView, Favorite favorite);
    }
}
