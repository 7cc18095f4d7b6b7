/*
 * Builds an input dialog in code and shows it as a focusable PopupWindow centred over an anchor
 * view. showPopupWindow first closes any window this instance already shows and then builds a
 * fresh layout, so each call replaces the previous window and EditText. The OK button trims the
 * text. Empty input shows the hint as a toast and keeps the window open; otherwise the window
 * closes and PopCallback receives the text. changOrdinaryInputType works on the EditText from the
 * latest show, so call it after showPopupWindow.
 */
package com.market.bluetoothprinter.bluetooth.Manaer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 描述：输入框弹窗（标题 + 标签 + 输入框 + 取消/确定），确定时把输入的文字交给 PopCallback
 */
public class PopupWindowManager {

	/**
	 * Used to build the views, show toasts and convert dp; when it is an Activity, show also
	 * checks whether that Activity is finishing.
	 */
	private final Context context;
	private PopupWindow popupWindow;
	/**
	 * Replaced on every show; the OK click and changOrdinaryInputType both read it.
	 */
	private EditText inputEt;
	/**
	 * May stay null; the OK click then only closes the window.
	 */
	private PopCallback popCallback;

	private PopupWindowManager(Context context) {
		this.context = context;
	}

	/**
	 * 弹窗依附于传入的界面，每次返回新的实例
	 */
	public static PopupWindowManager getInstance(Context context) {
		return new PopupWindowManager(context);
	}

	public void setPopCallback(PopCallback popCallback) {
		this.popCallback = popCallback;
	}

	/**
	 * 显示弹窗
	 *
	 * @param title  标题
	 * @param hint   输入框提示
	 * @param label  输入框前的标签
	 * @param anchor 弹窗依附的 View
	 */
	public void showPopupWindow(String title, final String hint, String label, View anchor) {
		// Closes a window still open from an earlier call, so two windows from one instance never
		// stack.
		dismiss();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		int padding = dp(16);
		root.setPadding(padding, padding, padding, padding);

		TextView titleTv = new TextView(context);
		titleTv.setText(title);
		titleTv.setTextColor(Color.parseColor("#333333"));
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		titleTv.setGravity(Gravity.CENTER);
		root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout inputRow = new LinearLayout(context);
		inputRow.setOrientation(LinearLayout.HORIZONTAL);
		inputRow.setGravity(Gravity.CENTER_VERTICAL);
		inputRow.setPadding(0, dp(12), 0, dp(12));
		TextView labelTv = new TextView(context);
		labelTv.setText(label);
		labelTv.setTextColor(Color.parseColor("#666666"));
		inputRow.addView(labelTv);
		inputEt = new EditText(context);
		inputEt.setHint(hint);
		inputEt.setSingleLine(true);
		// Zero width with weight 1 lets the input take all of the row that the label leaves.
		LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		inputParams.leftMargin = dp(8);
		inputRow.addView(inputEt, inputParams);
		root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttonRow = new LinearLayout(context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		Button cancelBtn = new Button(context);
		cancelBtn.setText("取消");
		Button okBtn = new Button(context);
		okBtn.setText("确定");
		// Both buttons have zero width and weight 1, so they split the row evenly.
		buttonRow.addView(cancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttonRow.addView(okBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputEt.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					// The hint doubles as the message for empty input.
					Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
					return;
				}
				// Only non-empty trimmed text reaches the callback, and only after the window has
				// closed.
				dismiss();
				if (popCallback != null) {
					popCallback.callBack(text);
				}
			}
		});

		// The last argument makes the window focusable, so the EditText can receive keyboard
		// input.
		popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background is set so that, together with setOutsideTouchable, a touch outside the
		// window closes it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Showing over a finishing Activity would fail, so the window is built but not shown;
		// popupWindow stays set, but isShowing is false.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	/**
	 * 输入框改为普通文本输入
	 */
	public void changOrdinaryInputType() {
		if (inputEt != null) {
			inputEt.setInputType(InputType.TYPE_CLASS_TEXT);
		}
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Cleared even when the window was not showing, so a second dismiss does nothing.
		popupWindow = null;
	}

	private int dp(int value) {
		// Converts dp to px using the display density; for example, 16 dp at density 2.0 gives 32
		// px, and the cast truncates any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}

	/**
	 * 确定后的回调
	 */
	public interface PopCallback {
		void callBack(String text);
	}
}
