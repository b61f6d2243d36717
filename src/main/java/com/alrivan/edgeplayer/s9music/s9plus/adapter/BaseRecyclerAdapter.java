/*
 * Base for the list adapters below. It stores the item list, the context and an inflater made from
 * that context, and reports the list's size as the item count. Subclasses read list, mContext and
 * layoutInflater directly in their create and bind methods.
 */
package com.alrivan.edgeplayer.s9music.s9plus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Keeps the caller's list by reference: callers may sort or change their own list and then only
 * notify. addAll and clear change that same list and notify.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> list;
    protected Context mContext;
    protected LayoutInflater layoutInflater;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
        // Made once here and reused by every subclass's onCreateViewHolder.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(List<T> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }
}
