/*
 * Lays out a set of TextView labels that wrap onto new lines, built from a data list. setLabels
 * rebuilds all children and keeps mLabels in the same order, so a click is mapped back to its data
 * by child index. onMeasure and onLayout walk the visible children with the same wrap rule: a new
 * line starts when the next label plus wordMargin would pass the content width, and lines are
 * stacked with lineMargin between them. Style attributes are read once in the constructor and
 * applied to each label as it is created.
 */
package com.market.liwanjia.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.market.liwanjia.newliwanjia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签控件：每个标签是一个 TextView，一行放不下就换行。
 * 样式可在布局里设置（labelTextColor、labelTextSize、labelBackground、labelTextPadding*、wordMargin、lineMargin）。
 * 点击标签回调 OnLabelClickListener，data 是 setLabels 传入列表里对应的那一项。
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private ColorStateList mTextColor;
    private float mTextSize;
    private int mBackgroundResId;
    private int mBackgroundColor;
    private boolean mHasBackgroundColor;
    private int mTextPaddingLeft;
    private int mTextPaddingTop;
    private int mTextPaddingRight;
    private int mTextPaddingBottom;
    private int mWordMargin;
    private int mLineMargin;

    /**
     * 每个标签对应的数据，和子 View 的顺序一致
     */
    private final ArrayList<Object> mLabels = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelsView);
        mTextColor = a.getColorStateList(R.styleable.LabelsView_labelTextColor);
        if (mTextColor == null) {
            mTextColor = ColorStateList.valueOf(0xFF333333);
        }
        // The size is held in pixels, and the default is 14sp converted by sp2px.
        mTextSize = a.getDimension(R.styleable.LabelsView_labelTextSize, sp2px(14));
        // labelBackground may be a color literal or a reference. A color is kept as a value and
        // anything else as a resource id, and when neither is set, newLabelBackground falls back
        // to a grey rounded rectangle.
        if (a.hasValue(R.styleable.LabelsView_labelBackground)) {
            TypedValue value = a.peekValue(R.styleable.LabelsView_labelBackground);
            if (value != null && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                mHasBackgroundColor = true;
                mBackgroundColor = value.data;
            } else {
                mBackgroundResId = a.getResourceId(R.styleable.LabelsView_labelBackground, 0);
            }
        }
        mTextPaddingLeft = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingLeft, dp2px(10));
        mTextPaddingTop = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingTop, dp2px(5));
        mTextPaddingRight = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingRight, dp2px(10));
        mTextPaddingBottom = a.getDimensionPixelSize(R.styleable.LabelsView_labelTextPaddingBottom, dp2px(5));
        mWordMargin = a.getDimensionPixelSize(R.styleable.LabelsView_wordMargin, dp2px(8));
        mLineMargin = a.getDimensionPixelSize(R.styleable.LabelsView_lineMargin, dp2px(8));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing forces a wrap, so every label stays on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int contentHeight = 0;
        int maxLineWidth = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Labels are added without layout params, so each gets the ViewGroup default of
            // wrap_content and is measured against this view's specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The first label on a line never wraps, even when it is wider than maxWidth. Example:
            // with maxWidth 300, wordMargin 16 and widths 100, 120, 90, the line grows to 100 and
            // then 236. Since 236+16+90=342 is over 300, the third label wraps, maxLineWidth ends
            // at 236, and two line heights plus one lineMargin are summed.
            if (!lineEmpty && lineWidth + mWordMargin + childWidth > maxWidth) {
                // 换行
                contentHeight += lineHeight + mLineMargin;
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineEmpty ? 0 : mWordMargin) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            lineEmpty = false;
        }
        // Adds the last line, which the loop never closes. With no visible children both values
        // stay 0 and only the padding is measured.
        contentHeight += lineHeight;
        maxLineWidth = Math.max(maxLineWidth, lineWidth);

        setMeasuredDimension(
                resolveSize(maxLineWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the same wrap test as onMeasure against the laid-out width, so lines break where
        // they were measured when that width matches the measured one.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (!lineEmpty && x + mWordMargin + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineMargin;
                // Reset for each line, so the next y step uses only the tallest label on the line
                // being filled.
                lineHeight = 0;
                lineEmpty = true;
            }
            if (!lineEmpty) {
                x += mWordMargin;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineEmpty = false;
        }
    }

    /**
     * 设置文字标签，替换原有标签；null 清空
     */
    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                // A null string shows as an empty label.
                return data == null ? "" : data;
            }
        });
    }

    /**
     * 设置任意数据的标签，标签文字由 provider 给出，替换原有标签；null 清空
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Clearing both lists together keeps child i paired with mLabels entry i, which onClick
        // relies on.
        removeAllViews();
        mLabels.clear();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                T data = labels.get(i);
                TextView label = newLabel();
                mLabels.add(data);
                // The provider is called for every item and receives the new TextView so it can
                // style it, so it must be non-null whenever the list has items.
                label.setText(provider.getLabelText(label, i, data));
                addView(label);
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setPadding(mTextPaddingLeft, mTextPaddingTop, mTextPaddingRight, mTextPaddingBottom);
        // mTextSize already holds pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        label.setTextColor(mTextColor);
        label.setGravity(Gravity.CENTER);
        label.setBackground(newLabelBackground());
        // All labels share this view as their click listener, and onClick tells them apart by
        // child index.
        label.setOnClickListener(this);
        return label;
    }

    /**
     * 每个标签一个新的背景，互不影响
     */
    private Drawable newLabelBackground() {
        if (mHasBackgroundColor) {
            return new ColorDrawable(mBackgroundColor);
        }
        if (mBackgroundResId != 0) {
            return ContextCompat.getDrawable(getContext(), mBackgroundResId);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFF2F2F2);
        drawable.setCornerRadius(dp2px(4));
        return drawable;
    }

    @Override
    public void onClick(View v) {
        if (mLabelClickListener == null) {
            return;
        }
        int position = indexOfChild(v);
        // The bounds check skips any child that has no matching data entry.
        if (position >= 0 && position < mLabels.size()) {
            mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
        }
    }

    private int dp2px(float dp) {
        // The cast truncates. For example, 4dp at density 2.75 gives 11 px, and 5dp gives 13.75,
        // which becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * 标签点击
     */
    public interface OnLabelClickListener {
        /**
         * @param label    被点击的标签
         * @param data     标签对应的数据
         * @param position 标签位置
         */
        void onLabelClick(TextView label, Object data, int position);
    }

    /**
     * 给出每个标签显示的文字
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
