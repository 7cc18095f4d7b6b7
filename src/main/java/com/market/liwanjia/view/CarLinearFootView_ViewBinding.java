/*
 * Wires CarLinearFootView's views and its clear tap to the inflated layout, and undoes that in
 * unbind.
 */
package com.market.liwanjia.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class CarLinearFootView_ViewBinding implements Unbinder {
    private CarLinearFootView target;

    /**
     * Kept so unbind can remove the click listener from the clear view.
     */
    private View clearFootView;

    @UiThread
    public CarLinearFootView_ViewBinding(CarLinearFootView target) {
        this(target, target);
    }

    @UiThread
    public CarLinearFootView_ViewBinding(final CarLinearFootView target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the view; the message names the field and method that need
        // it.
        view = Utils.findRequiredView(source, R.id.tv_clear_foot, "field 'textView' and method 'clear'");
        target.textView = Utils.castView(view, R.id.tv_clear_foot, "field 'textView'", TextView.class);
        clearFootView = view;
        // Rapid repeated clicks are debounced, so a quick double tap calls clear once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clear();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_foot, "field 'recyclerView'", RecyclerView.class);
        target.ll_foot = Utils.findRequiredViewAsType(source, R.id.ll_foot, "field 'll_foot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarLinearFootView target = this.target;
        // A second unbind throws, as target is cleared on the first call before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.recyclerView = null;
        target.ll_foot = null;

        clearFootView.setOnClickListener(null);
        clearFootView = null;
    }
}
