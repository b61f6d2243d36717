/*
 * Lists folders as rows of name, path and image. The tap handler comes through the constructor and
 * receives only the folder. onBindViewHolder passes each folder to its holder, which fills the
 * texts from the path, loads the image through Glide and installs the tap listener.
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
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Folder;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

import java.io.File;
import java.util.List;

/**
 * Binds folders to item_folder rows: the last path segment as name, the full path below it.
 */
public class ListFolderAdapter extends BaseRecyclerAdapter<Folder, ListFolderAdapter.ViewHolder> {
    /**
     * Fixed at construction; it may be null, and then taps are ignored.
     */
    private OnResult mOnResult;

    public ListFolderAdapter(Context context, List<Folder> list, OnResult onResult) {
        super(context, list);
        this.mOnResult = onResult;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.binData(list.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_folder, viewGroup, false);
        return new ViewHolder(view);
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

        public void binData(final Folder folder) {
            // File.getName takes the text after the last separator, so /storage/Music/Rock shows
            // Rock. The path is only split, not checked on disk, and a null path throws
            // NullPointerException.
            tvTitle.setText(new File(folder.getPath()).getName());
            tvDescription.setText(folder.getPath());
            // Same Glide options as the other list rows: centre crop, with the default icon while
            // loading and on failure.
            Glide.with(mContext)
                    .load(folder.getUrlImage())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_music_default)
                            .error(R.drawable.ic_music_default))
                    .into(ivImage);
            itemView.setOnClickListener(v -> {
                if (mOnResult != null) {
                    // Only the folder is reported, not the row view or its position.
                    mOnResult.clickItem(folder);
                }
            });
        }
    }

    public interface OnResult {
        void clickItem(Folder folder);
    }
}
