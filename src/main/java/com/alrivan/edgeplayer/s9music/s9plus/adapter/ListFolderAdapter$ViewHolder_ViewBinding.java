/*
 * Connects the image, title and description fields of a ListFolderAdapter.ViewHolder to views of
 * its row. ButterKnife.bind in the holder's constructor creates this object, and unbind reverses
 * the lookups once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.utils.widget.CustomTextView;

public class ListFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListFolderAdapter.ViewHolder target;

    @UiThread
    public ListFolderAdapter$ViewHolder_ViewBinding(ListFolderAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type fails here with an exception naming the field.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListFolderAdapter.ViewHolder target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's hold on the views.
        target.ivImage = null;
        target.tvTitle = null;
        target.tvDescription = null;
    }
}
