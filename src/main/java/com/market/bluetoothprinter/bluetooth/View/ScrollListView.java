/*
 * A ListView that caps its own measured height, so it can sit inside a scrolling parent without
 * growing to show every row. The cap is fixed once in the constructor. initAttrs reads an optional
 * ratio and an optional absolute height from XML. init then turns them into one pixel limit based
 * on the screen height. onMeasure applies that limit to every height spec it receives.
 */
package com.market.bluetoothprinter.bluetooth.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.market.liwanjia.newliwanjia.R;

/**
 * 定义一个scrollview笼罩高度的listview
 */

public class ScrollListView extends ListView {
    /**
     * Fraction of the screen height; only init reads it.
     */
    private float mMaxRatio = DEFAULT_MAX_RATIO;
    /**
     * Holds the XML dimension until init runs, then holds the final cap in pixels.
     */
    private float mMaxHeight = DEFAULT_MAX_HEIGHT;

    private static final float DEFAULT_MAX_HEIGHT = 0;
    private static final float DEFAULT_MAX_RATIO = 0.6f;

    public ScrollListView(Context context) {
        this(context, null);
    }

    public ScrollListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScrollListView(Context context, AttributeSet attributeSet, int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
        initAttrs(context, attributeSet);
        init();
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        // Views built in code have no attributes, so the defaults stand: a ratio of 0.6 and no
        // absolute height.
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attTypeId = typedArray.getIndex(i);
            // index 1: ratio of screen height, index 0: absolute max height
            if (attTypeId == R.styleable.MaxHeightView_mhv_HeightRatio) {
                mMaxRatio = typedArray.getFloat(attTypeId, DEFAULT_MAX_RATIO);
            } else if (attTypeId == R.styleable.MaxHeightView_mhv_HeightDimen) {
                mMaxHeight = typedArray.getDimension(attTypeId, DEFAULT_MAX_HEIGHT);
            }
        }
        typedArray.recycle();
    }

    //定义获取当前手机的高度
    private int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    private void init() {
        //获取最大高度
        if (mMaxHeight <= 0) {
            mMaxHeight = getScreenHeight(getContext()) * mMaxRatio;
        } else {
            mMaxHeight = Math.min(mMaxHeight, getScreenHeight(getContext()) * mMaxRatio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In every mode the offered size is cut down to the cap, so the list never measures taller
        // than the cap. An unspecified height (a scrolling parent) becomes at most the cap, so the
        // list shows its rows up to the cap rather than one row.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An exact size of 1500 with a cap of 1152 becomes EXACTLY 1152; an exact size below the
        // cap is left as it is.
        if (mode == MeasureSpec.EXACTLY && height > mMaxHeight) {
            height = (int) mMaxHeight;
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = (int) mMaxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        if (mode == MeasureSpec.AT_MOST && height > mMaxHeight) {
            height = (int) mMaxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
