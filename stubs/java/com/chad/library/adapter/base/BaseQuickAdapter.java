// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, not served here): only the members
// this app calls, written from its callers.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: each row is inflated from a layout id and bound by
 * {@link #convert}. A tap on a row goes to the {@link OnItemClickListener}, a tap on a child view
 * registered with {@link BaseViewHolder#addOnClickListener} to the {@link OnItemChildClickListener};
 * both get the row's position in {@link #getData()}.
 *
 * <p>K is the view holder class. The app uses {@link BaseViewHolder} itself, so the holder is
 * created with {@code new BaseViewHolder(view)}; a subclass using its own holder class overrides
 * {@link #createBaseViewHolder(View)}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** The context of the RecyclerView the rows are created in; set before the first convert. */
    protected Context mContext;

    private int mLayoutResId;

    private List<T> mData;

    private OnItemClickListener mOnItemClickListener;

    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * @param data kept as the adapter's list (not copied); null starts with an empty list
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one row. */
    protected abstract void convert(K helper, T item);

    /** The layout a row of the given view type is inflated from. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final K holder = createBaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    /** Creates the holder of a row view. K is BaseViewHolder unless a subclass overrides this. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The adapter's own list: changes to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    /** Shows the given list (kept, not copied; null = empty). */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Replaces the items of the adapter's list with the given ones. */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends the given items to the adapter's list. */
    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /** Called by the holder when a registered child view of the row at position is tapped. */
    void onChildClick(View view, int position) {
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /** A tap on a row. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** A tap on a child view registered with {@link BaseViewHolder#addOnClickListener}. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
