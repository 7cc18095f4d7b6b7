/*
 * Hosts a web page for subclasses: onCreate finds the title bar, address line, share bar, error
 * view and WebView, then enables JavaScript and DOM storage and installs a bridge object.
 * Subclasses load content through addWeb or addFwb; the WebViewClient shows the loading dialog
 * when a page starts and hides it when the page finishes, and it swaps the WebView for the error
 * view when the main frame fails. The loadError flag ties these callbacks together. Bridge calls
 * open native pickers with startActivityForResult, so their results arrive in onActivityResult.
 */
package com.market.liwanjia.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.StatusBarUtils;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;
import com.market.liwanjia.view.activity.address.CreateAddressWithMapActivity;

/**
 * H5 容器的基类：标题栏、分享栏（toolbar）、WebView、加载框、加载失败重试，以及给页面调用的 JS 接口。
 * 子类在 onActivityResult 中把结果交给页面：定位选择返回 resultCode 200，地址选择返回 300。
 */
public class CustomWebViewOneActivity extends AppCompatActivity {

    /** 页面里调用原生方法用的对象名：window.android.getLocation() / window.android.selectAddress() */
    public static final String JS_INTERFACE_NAME = "android";
    //请求码
    public static final int REQUEST_CODE_LOCATION = 200;
    /**
     * Both codes are request codes passed to startActivityForResult by the bridge methods, and
     * onActivityResult can tell the two pickers apart by them.
     */
    public static final int REQUEST_CODE_ADDRESS = 300;

    /** 分享栏，默认隐藏 */
    protected View toolbar;
    /** onDestroy 后为 null */
    protected WebView webView;

    private View titleBar;
    private TextView titleTv;
    private TextView addressTv;
    private View errorView;
    private ProgressDialog loadingDialog;
    private Unbinder unbinder;
    /** true：返回键先在网页历史中后退；false：返回键直接关闭页面 */
    private boolean isStartLocalBack;
    /**
     * Set by showError and cleared by addWeb, addFwb and againLoad; onPageFinished reads it so
     * that a finished but failed load does not bring the blank WebView back.
     */
    private boolean loadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_web_view_one);
        // Binds the subclass's @OnClick handlers (the share button) through its _ViewBinding.
        unbinder = ButterKnife.bind(this);
        StatusBarUtils.setColor(this, MyUIUtils.getColor(R.color.color_fff));

        titleBar = findViewById(R.id.web_title_bar);
        titleTv = (TextView) findViewById(R.id.web_title);
        addressTv = (TextView) findViewById(R.id.web_address);
        toolbar = findViewById(R.id.toolbar);
        errorView = findViewById(R.id.web_error);
        webView = (WebView) findViewById(R.id.web_view);

        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againLoad();
            }
        });
        // Runs last, after errorView and webView have been found, because the client callbacks use
        // both views.
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Per the WebView API, compatibility mode lets an HTTPS page load some HTTP subresources
        // such as images, while other insecure content stays blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Only the @JavascriptInterface methods of JsInterface can be called from page script
        // through this object.
        webView.addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web addresses itself; any other scheme is
                // handed to the system below, and true is returned so the WebView does not try to
                // load it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // tel:, weixin:, alipays: ... go to the app that handles them.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Logs.e(Meta.LOG_H5_TAG, "无法打开：" + url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
                // onPageFinished can also run after a failed main-frame load, so the flag keeps
                // the error view that showError put up.
                if (!loadError) {
                    errorView.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page counts, not a failed picture or script inside it.
                if (request.isForMainFrame()) {
                    Logs.e(Meta.LOG_H5_TAG, "加载失败：" + request.getUrl() + "," + error.getDescription());
                    showError();
                }
            }
        });
    }

    /**
     * 加载网页
     */
    protected void addWeb(String url) {
        Logs.i(Meta.LOG_H5_TAG, "addWeb:" + url);
        // Logging happens before the null and empty checks, so empty addresses and calls made
        // after destroy are recorded too.
        if (Meta.NET_STATE) {
            BaseConfig.URL_H5_LOG.add(url);
        }
        if (webView == null) return;
        if (TextUtils.isEmpty(url)) {
            showError();
            return;
        }
        // The flag is cleared before loading so that an earlier failure does not hold the error
        // view once this page finishes.
        loadError = false;
        webView.loadUrl(url);
    }

    /**
     * 加载富文本内容（不是网址）
     */
    protected void addFwb(String content) {
        Logs.i(Meta.LOG_H5_TAG, "addFwb:" + content);
        if (webView == null) return;
        loadError = false;
        // Wraps the fragment in a page with a device-width viewport and an img rule that caps
        // images at the view width and keeps their proportions; null content gives an empty body.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content) + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * 加载失败后点击重试：这里恢复网页的显示，子类再重新加载
     */
    protected void againLoad() {
        loadError = false;
        errorView.setVisibility(View.GONE);
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示原生标题栏
     */
    protected void setTabViewState(boolean isShow) {
        titleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected void setIsStartLocalBack(boolean isStartLocalBack) {
        this.isStartLocalBack = isStartLocalBack;
    }

    /**
     * 标题栏下方显示的地址
     */
    protected void setAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            addressTv.setVisibility(View.GONE);
        } else {
            addressTv.setText(address);
            addressTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 准备加载框（页面开始加载时显示，加载完成或失败时关闭）
     */
    protected void initDialog(String title) {
        // Until this is called loadingDialog is null, and showLoading and dismissLoading do
        // nothing, so pages load with no dialog.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history only when this is enabled and there is history to go
        // back to; otherwise, and after destroy, the activity handles back as usual.
        if (isStartLocalBack && webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // The bridge is removed and the WebView is detached from its parent before destroy(), and
        // then the field is set to null; the null checks in addWeb, addFwb, againLoad and
        // onBackPressed rely on that.
        if (webView != null) {
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void showError() {
        loadError = true;
        dismissLoading();
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        // Shows nothing while the activity is finishing, because showing a dialog over a closing
        // window can fail; the isShowing check stops a second show.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 页面可以调用的原生方法（在 JavaBridge 线程回调，转到主线程执行）
     */
    public class JsInterface {

        /**
         * 选择定位：打开地图选点，返回 resultCode 200 后子类调用页面的 showInfoFromJava
         */
        @JavascriptInterface
        public void getLocation() {
            Logs.i(Meta.LOG_H5_TAG, "H5 getLocation");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Drops a request that reaches the UI thread after the activity has started
                    // closing.
                    if (isFinishing()) return;
                    startActivityForResult(new Intent(CustomWebViewOneActivity.this, CreateAddressWithMapActivity.class),
                            REQUEST_CODE_LOCATION);
                }
            });
        }

        /**
         * 选择收货地址：打开地址管理（选择模式），返回 resultCode 300 后子类调用页面的 appreap
         */
        @JavascriptInterface
        public void selectAddress() {
            Logs.i(Meta.LOG_H5_TAG, "H5 selectAddress");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    Intent intent = new Intent(CustomWebViewOneActivity.this, AddressManagerActivity.class);
                    // Sends "webview" under the key "from" with the request; the result comes back
                    // under REQUEST_CODE_ADDRESS.
                    intent.putExtra("from", "webview");
                    startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                }
            });
        }
    }
}
