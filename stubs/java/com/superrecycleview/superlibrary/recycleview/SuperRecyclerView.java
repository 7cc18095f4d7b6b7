// Stand-in for the SuperRecyclerView library's list view (com.superrecycleview.superlibrary, not served here). No
// Java code names it: it is for layouts, e.g. fragment_category's lv_menu, whose click handler
// (CategoryFragment) counts the refresh header as position 0.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose list starts with a pull-to-refresh header row, collapsed (zero height)
 * while no refresh runs, followed by the rows of the adapter given to {@link #setAdapter}. So
 * the adapter's first item is at position 1 of the list, as the library's click positions count
 * it. Pull-to-refresh itself is not rebuilt (the app never enables it).
 */
public class SuperRecyclerView extends RecyclerView {

    public SuperRecyclerView(Context context) {
        super(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new ConcatAdapter(new RefreshHeaderAdapter(), adapter));
    }

    /** The one collapsed refresh-header row. */
    private static class RefreshHeaderAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View header = new View(parent.getContext());
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            return new ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
