/*
 * Shows captured debug log strings in a RecyclerView and opens a detail screen for the tapped row.
 * setData stores the log kind and replaces the adapter's own copy of the rows, then rebinds
 * everything. onBindViewHolder sets each row's text and attaches a click handler. The handler
 * reads the holder's current position and the shared kind flag when the tap happens, not when the
 * row was bound.
 */
package com.market.liwanjia.common.debug.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.market.liwanjia.common.debug.DeBugMsgActivity;
import com.market.liwanjia.newliwanjia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug log list: one row per captured entry. A tap opens DeBugMsgActivity with "currentNum" = the
 * row index and "flag" = true for the network log, false for the H5 log.
 */
public class DebugAdapter extends RecyclerView.Adapter<DebugAdapter.DebugViewHolder> {
    /**
     * Used both to inflate rows and as the context that starts the detail activity.
     */
    private final Activity mActivity;
    /**
     * Owned copy of the rows. Only setData writes to it, and getItemCount reports its size.
     */
    private final List<String> mData = new ArrayList<>();
    /**
     * true：网络
     * false：H5
     */
    private boolean isNet;

    public DebugAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Copies the rows, so clearing the caller's list afterwards does not change what is shown.
     */
    public void setData(List<String> rows, boolean isNet) {
        // The click handlers read this field at tap time, so rows already on screen send the new
        // value without being rebound.
        this.isNet = isNet;
        mData.clear();
        // A null list leaves the adapter empty instead of failing.
        if (rows != null) {
            mData.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public DebugViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_debug_list, parent, false);
        return new DebugViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DebugViewHolder holder, int position) {
        holder.textView.setText(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the bound position can be out of date
                // after the data changes. NO_POSITION means the holder has no valid position, such
                // as right after notifyDataSetChanged, so the tap is ignored.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(mActivity, DeBugMsgActivity.class);
                // The index counts from zero in the list last given to setData, e.g. tapping the
                // third row sends 2.
                intent.putExtra("currentNum", index);
                intent.putExtra("flag", isNet);
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class DebugViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        DebugViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_debug_item_text);
        }
    }
}
