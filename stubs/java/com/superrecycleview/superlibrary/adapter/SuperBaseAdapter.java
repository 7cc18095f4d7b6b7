// Stand-in for the SuperRecyclerView library's adapter (com.superrecycleview.superlibrary, not served here): only the
// members this app calls, written from its callers.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list the caller owns (kept, not copied: changes show after a
 * notify call). Each row's layout comes from {@link #getItemViewLayoutId} and is bound by
 * {@link #convert} with the item's index in the list.
 *
 * <p>A tap on a row goes to the {@link OnItemClickListener} with the row's position in the list the
 * RecyclerView shows: in a {@link com.superrecycleview.superlibrary.recycleview.SuperRecyclerView}
 * that list starts with the refresh header, so the first item is at position 1; in a plain
 * RecyclerView the position equals the item's index.
 */
public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;

    private final List<T> mData;

    private OnItemClickListener mOnItemClickListener;

    public SuperBaseAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** The layout of the row at position. */
    protected abstract int getItemViewLayoutId(int position, T item);

    /** Binds the row of item, the position-th entry of the list. */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    /** The view type of a row is its layout id. */
    @Override
    public int getItemViewType(int position) {
        return getItemViewLayoutId(position, mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = mContext != null ? mContext : parent.getContext();
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAbsoluteAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** A tap on a row; position as described on the class. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
