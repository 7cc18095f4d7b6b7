/*
 * Shows one image full screen in a dialog and closes it on tap. The constructor inflates the
 * layout and sets a transparent or translucent status bar, and loadImg then loads a URL into the
 * PhotoView. Each tap stamps clickTime and posts a delayed message whose handler closes the
 * dialog.
 */
package com.market.liwanjia.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.market.liwanjia.newliwanjia.R;

public class BigPhonoDialog extends Dialog {

    private Context context;
    /**
     * 整个弹窗的所在的布局
     */
    private View dialogView;
    private PhotoView photoview;
    public BigPhonoDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public BigPhonoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Views are built in the constructor, so loadImg can be called right after construction.
        initView();

    }

    private void initView() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_big_iv, null, false);
        setContentView(dialogView);
        photoview = (PhotoView) dialogView.findViewById(R.id.photoview);
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTime = System.currentTimeMillis();
                // Message 100 is handled 250 ms later: a tap at t=1000 gives s=1250-1000=250 in
                // the handler, which is not negative, so the dialog is cancelled and dismissed.
                handler.sendEmptyMessageDelayed(100,250);
            }
        });
            setTranslucentStatus();


    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTranslucentStatus() {
        // From Lollipop on, content is laid out behind a transparent status bar; earlier versions
        // only get the translucent status flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window =getWindow();
            window.getDecorView().setSystemUiVisibility( View. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View. SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Created with no Looper argument, it runs its messages on the thread that built the dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            long s = System.currentTimeMillis() - clickTime;
            if(s >=0){
                BigPhonoDialog.this.cancel();
                dismiss();
            }
        }
    };
    long clickTime = 0;
    public void loadImg(String url) {

        Glide.with(context).load(url).into(photoview);
        photoview.enable();

    }
}
