/*
 * Binds the views of an InvatedActivity to its fields and sends four clicks to its methods:
 * checkLeft, checkRight, createCodePic and shareFenxiang. The constructors must run after the
 * activity's layout is set, because each lookup throws if its id is not found under the source
 * view. unbind undoes the work in the reverse direction. It nulls the fields, detaches the four
 * listeners and then lets the base binding clear its own part, so the views stop holding a
 * reference to the activity.
 */
package com.market.liwanjia.view.activity.invate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

/**
 * The base binding takes the same target and source first, so any views it binds are in place
 * before these lookups run.
 */
public class InvatedActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private InvatedActivity target;
    /**
     * Each viewXXXX field keeps a clicked view only so unbind can remove its listener later.
     */
    private View view7f0801a9;
    private View view7f0801ae;
    private View view7f080198;
    private View view7f0801b1;

    public InvatedActivity_ViewBinding(InvatedActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public InvatedActivity_ViewBinding(final InvatedActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'linearLayout'", LinearLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        // The description names both the field and the method, so a missing view fails with a
        // message that points at both.
        view = Utils.findRequiredView(source, R.id.invate_left, "field 'invate_left' and method 'checkLeft'");
        target.invate_left = Utils.castView(view, R.id.invate_left, "field 'invate_left'", TextView.class);
        view7f0801a9 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so checkLeft runs at most once
        // per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.invate_right, "field 'invate_right' and method 'checkRight'");
        target.invate_right = Utils.castView(view, R.id.invate_right, "field 'invate_right'", TextView.class);
        view7f0801ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkRight();
            }
        });
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_daidao = Utils.findRequiredViewAsType(source, R.id.tv_daidao, "field 'tv_daidao'", TextView.class);
        target.tv_yidao = Utils.findRequiredViewAsType(source, R.id.tv_yidao, "field 'tv_yidao'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_invated, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        // The view with id image_code is cast to ImageView and stored in imageButton; its click
        // runs createCodePic.
        view = Utils.findRequiredView(source, R.id.image_code, "field 'imageButton' and method 'createCodePic'");
        target.imageButton = Utils.castView(view, R.id.image_code, "field 'imageButton'", ImageView.class);
        view7f080198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createCodePic();
            }
        });
        // invated_friend is looked up only for its click handler; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.invated_friend, "method 'shareFenxiang'");
        view7f0801b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareFenxiang();
            }
        });
    }

    @Override
    public void unbind() {
        InvatedActivity target = this.target;
        // A second unbind call fails here instead of running into null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.ll_tips = null;
        target.invate_left = null;
        target.invate_right = null;
        target.tv_total = null;
        target.tv_daidao = null;
        target.tv_yidao = null;
        target.mRecyclerView = null;
        target.ll_right = null;
        target.imageButton = null;

        // Removing each listener drops the anonymous class, and with it the captured target, from
        // the view.
        view7f0801a9.setOnClickListener(null);
        view7f0801a9 = null;
        view7f0801ae.setOnClickListener(null);
        view7f0801ae = null;
        view7f080198.setOnClickListener(null);
        view7f080198 = null;
        view7f0801b1.setOnClickListener(null);
        view7f0801b1 = null;

        // Runs after this class has cleared its own fields, so the base binding finishes the
        // teardown.
        super.unbind();
    }
}
