/*
 * Holds process-wide objects that are created once in onCreate: the API config, a main-thread
 * Handler, a single-thread executor and the WeChat API object. Other code reaches them through
 * getInstance() and the getters, which return null until onCreate has run.
 */
package com;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.net.ConfigFactory;
import com.market.liwanjia.config.net.IConfig;
import com.market.liwanjia.util.Logs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用入口：持有接口配置、主线程 Handler、线程池和微信 api
 */
public class MainApplication extends Application {
    /**
     * 接口环境：0 测试，1 灰度，其他为正式（BuildConfig 为 release 构建）
     */
    private static final int CONFIG_TYPE = 2;

    /**
     * Set in onCreate; static access before that point returns null.
     */
    private static MainApplication instance;
    public static IWXAPI api;

    private IConfig config;
    private Handler handler;
    private ExecutorService cachedThreadPool;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // BaseAPI 在类加载时读取配置，所以配置必须最先创建
        config = ConfigFactory.newInstance(CONFIG_TYPE);
        // Bound to the main looper, so work posted to it from background threads runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        // 只有打印机用它：一个线程依次执行，同时到达的几张小票不会交错打印
        cachedThreadPool = Executors.newSingleThreadExecutor();
        Utils.init(this);
        Logs.registerUncaughtExceptionHandler(this, "liwanjia");
        // Creates the API object for the configured app id and then registers that same id with
        // it.
        api = WXAPIFactory.createWXAPI(this, BaseConfig.APP_ID, true);
        api.registerApp(BaseConfig.APP_ID);
    }

    public IConfig getConfig() {
        return config;
    }

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getCachedThreadPool() {
        return cachedThreadPool;
    }
}
