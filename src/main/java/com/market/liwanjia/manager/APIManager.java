/*
 * Puts every backend call behind one lazily created singleton. A public method picks a *Server
 * interface, gets the cached Retrofit proxy for it from server(), calls the endpoint to get an
 * Observable, and passes that to toSubscribe with the caller's observer. The Retrofit instance and
 * its OkHttp client are built once, on the first request, and shared by all interfaces. Every
 * request goes through TokenInterceptor and then NetLogInterceptor, so the logged headers already
 * include the token.
 */
package com.market.liwanjia.manager;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.car.entry.UpdateCarenry;
import com.market.liwanjia.car.server.ShoppingCartServer;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.debug.presenter.DeBugBean;
import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResponse;
import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResquest;
import com.market.liwanjia.common.hplocation.presenter.entity.AredCodeByNameRequest;
import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChange;
import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChangeHistory;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.RequestNearLeftBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearMaketBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearRightBean;
import com.market.liwanjia.common.search.entry.SearchEnty;
import com.market.liwanjia.common.search.entry.SearchHistroryEnry;
import com.market.liwanjia.common.search.entry.SearchHotEnry;
import com.market.liwanjia.common.search.server.SearchServer;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ResponseCheckDefaultAddress;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.entry.AddLableRequest;
import com.market.liwanjia.entry.Address;
import com.market.liwanjia.entry.AddressEditBean;
import com.market.liwanjia.entry.AppAutoPrint;
import com.market.liwanjia.entry.AppInstallInfo;
import com.market.liwanjia.entry.BaseBean;
import com.market.liwanjia.entry.ClassifyListBean;
import com.market.liwanjia.entry.FirstLsCategoryBean;
import com.market.liwanjia.entry.FirstLsCategoryV2Bean;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.entry.MyAddressEntry;
import com.market.liwanjia.entry.ProductListBean;
import com.market.liwanjia.entry.SaveOrUpdateAddressEntry;
import com.market.liwanjia.entry.SmdlRequest;
import com.market.liwanjia.entry.SmdlResponse;
import com.market.liwanjia.entry.VersionBean;
import com.market.liwanjia.pay.entry.AliOneCardPay;
import com.market.liwanjia.pay.entry.OneCardPay;
import com.market.liwanjia.pay.entry.PayApplyJoinWxOrAlientry;
import com.market.liwanjia.pay.entry.PayWxOrAlientry;
import com.market.liwanjia.pay.entry.Payentry;
import com.market.liwanjia.pay.server.PayServer;
import com.market.liwanjia.view.activity.address.entry.LableBean;
import com.market.liwanjia.view.activity.address.entry.SubmitAddressEnty;
import com.market.liwanjia.view.activity.address.server.AddressServer;
import com.market.liwanjia.view.activity.car.CarEntry;
import com.market.liwanjia.view.activity.home.server.HomeServer;
import com.market.liwanjia.view.activity.invate.InvateCityBean;
import com.market.liwanjia.view.activity.invate.InvateMoneyBean;
import com.market.liwanjia.view.activity.invate.InvatedBean;
import com.market.liwanjia.view.activity.invate.InvatedRightBean;
import com.market.liwanjia.view.activity.invate.InvatedServer;
import com.market.liwanjia.view.activity.login.entry.GetCode;
import com.market.liwanjia.view.activity.login.entry.LoginBean;
import com.market.liwanjia.view.activity.login.entry.LoginCodeBean;
import com.market.liwanjia.view.activity.login.entry.Loginentry;
import com.market.liwanjia.view.activity.login.server.GetCodeAndRegisterServer;
import com.market.liwanjia.view.activity.login.server.LoginServer;
import com.market.liwanjia.view.activity.message.CheckTokenEntry;
import com.market.liwanjia.view.activity.message.MeaaageCountEntry;
import com.market.liwanjia.view.activity.message.MeaaageEntry;
import com.market.liwanjia.view.activity.message.MessTypeItemBean;
import com.market.liwanjia.view.activity.message.server.MessageServer;
import com.market.liwanjia.view.activity.mycard.MyCardEntry;
import com.market.liwanjia.view.activity.mycard.MyCardServer;
import com.market.liwanjia.view.activity.mystart.StartMallEnty;
import com.market.liwanjia.view.activity.myvip.NeedSetBean;
import com.market.liwanjia.view.activity.myvip.PaySetBean;
import com.market.liwanjia.view.activity.near.bean.MarketClassifyBean;
import com.market.liwanjia.view.activity.near.bean.MarketInfoBean;
import com.market.liwanjia.view.activity.near.bean.NearShopPageBean;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;
import com.market.liwanjia.view.activity.near.bean.SuperRightResultBean;
import com.market.liwanjia.view.activity.near.server.MarkerServer;
import com.market.liwanjia.view.activity.sugguest.entry.ResultSugguest;
import com.market.liwanjia.view.activity.sugguest.entry.SuggustEntry;
import com.market.liwanjia.view.activity.sugguest.server.SugguestServer;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：一个 Retrofit（BaseAPI.HOST_URL、Gson、RxJava2、OkHttp3）承载所有 *Server 接口。
 * 每个方法第一个参数是观察者；请求在 io 线程发出，结果回到主线程。
 * Meta.NET_STATE 打开时，每次请求都以 DeBugBean 记录到 BaseConfig.URL_NET_LOG（调试页显示）。
 */
public class APIManager {
    /**
     * checkUserToken 调用的接口需要 skuId，调用方没有商品，传这个占位值
     */
    private static final int CHECK_TOKEN_SKU_ID = 0;
    /**
     * Charset for logging request bodies when the content type names none.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * volatile so the double-checked locking in getApiManagerInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile APIManager mApiManager;

    /**
     * Built once under the lock in getRetrofit and then reused; only getRetrofit reads or writes
     * it.
     */
    private Retrofit retrofit;
    /**
     * One Retrofit proxy per interface class, created on first use by server(); a
     * ConcurrentHashMap because requests can start on any thread.
     */
    private final Map<Class<?>, Object> servers = new ConcurrentHashMap<>();

    /**
     * Private so the only instance comes from getApiManagerInstance.
     */
    private APIManager() {
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static APIManager getApiManagerInstance() {
        if (mApiManager == null) {
            synchronized (APIManager.class) {
                if (mApiManager == null) {
                    mApiManager = new APIManager();
                }
            }
        }
        return mApiManager;
    }

    /**
     * 第一次请求时才创建 Retrofit：BaseAPI 在类加载时读取 MainApplication 的配置，
     * 所以要等应用设置好配置之后再读 HOST_URL
     */
    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            String baseUrl = BaseAPI.HOST_URL;
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }
            // Application interceptors run in the order added, so NetLogInterceptor sees the
            // request after TokenInterceptor has set the token header.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new NetLogInterceptor())
                    .build();
            // Gson converts request bodies and replies for every bean, and the RxJava2 adapter
            // lets interface methods return Observable.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Returns the cached proxy for the interface, or creates one through the shared Retrofit and
     * stores it. The unchecked cast holds because each key is only stored with a proxy created
     * from that same class.
     */
    @SuppressWarnings("unchecked")
    private <T> T server(Class<T> serverClass) {
        Object server = servers.get(serverClass);
        if (server == null) {
            // On the very first request, getRetrofit here triggers the one-time client build.
            server = getRetrofit().create(serverClass);
            servers.put(serverClass, server);
        }
        return (T) server;
    }

    /**
     * io 线程请求，主线程回调
     */
    private <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // The Observable sends nothing until subscribe, so the request starts here. subscribeOn
        // moves the network work off the main thread, and observeOn delivers onNext, onError and
        // onComplete on the main thread, so observers can touch views directly. Cancelling is left
        // to the observer through the Disposable it receives in onSubscribe.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 每个请求都带上保存的登录 token（请求头 token），服务器凭它认出用户，如 checkUserToken
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any token header already set, so each request carries exactly one.
            // The token is read from SPUtils at send time, so a token saved after login applies to
            // the next request without rebuilding the client.
            return chain.proceed(chain.request().newBuilder()
                    .header("token", SPUtils.getInstance().getString(BaseConfig.USER_TOKEN)).build());
        }
    }

    /**
     * 调试开关打开时记录每次请求和返回
     */
    private static class NetLogInterceptor implements Interceptor {
        /**
         * Main-looper Handler, created with the interceptor, used to post log entries back to the
         * main thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // With the switch off, the request passes through unchanged and nothing is recorded.
            if (!Meta.NET_STATE) {
                return chain.proceed(request);
            }
            final DeBugBean bean = new DeBugBean();
            bean.setRequestMethod(request.method());
            bean.setRequestURL(request.url().toString());
            bean.setRequestHeaders(request.headers().toString());
            RequestBody body = request.body();
            if (body != null) {
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    bean.setRequestContentType(contentType.toString());
                }
                // contentLength can be -1 when the length is not known in advance.
                bean.setRequestBodyContentLength(String.valueOf(body.contentLength()));
                Buffer buffer = new Buffer();
                // Writing into a separate Buffer copies the body text for the log; the request
                // itself still goes out through proceed below.
                body.writeTo(buffer);
                // Uses the charset named in the content type, or UTF-8 when it names none or there
                // is no content type.
                Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;
                bean.setRequestBody(buffer.readString(charset));
            }
            Response response;
            // A network failure still produces a log entry, with the exception text as the error.
            // The exception is then rethrown so Retrofit reports it to the observer's onError.
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                bean.setResponsError(e.toString());
                addNetLog(bean);
                throw e;
            }
            bean.setRequestProtocol(response.protocol().toString());
            bean.setResponsCode(String.valueOf(response.code()));
            // This can differ from the request URL when OkHttp has followed a redirect.
            bean.setResponsURL(response.request().url().toString());
            bean.setResponsHeaders(response.headers().toString());
            if (response.body() != null) {
                // peekBody copies the body without consuming it, so Gson can still read the real
                // body afterwards; Long.MAX_VALUE copies all of it into memory.
                bean.setResponsBody(response.peekBody(Long.MAX_VALUE).string());
            }
            // Non-2xx replies are logged with the HTTP reason phrase as the error but are still
            // returned, so Retrofit decides how the observer sees them.
            if (!response.isSuccessful()) {
                bean.setResponsError(response.message());
            }
            // The entry is posted, so it appears in the list just after the response returns;
            // posts from one interceptor keep their order.
            addNetLog(bean);
            return response;
        }

        /**
         * 日志列表由调试页在主线程读取，所以也在主线程添加
         */
        private void addNetLog(final DeBugBean bean) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BaseConfig.URL_NET_LOG.add(bean);
                }
            });
        }
    }

    //================ 首页 HomeServer ================

    public void getBinnerList(Observer<HomeBanner> observer, String areaCode, String bannerType) {
        // areaCode and bannerType are passed through unchanged; HomeBanner's class comment lists
        // the bannerType values in use.
        toSubscribe(server(HomeServer.class).getBinnerList(areaCode, bannerType), observer);
    }

    /**
     * parentId travels as a String; getNextAreaCodeByName returns the same reply type but sends a
     * request body.
     */
    public void getNextAreaCode(Observer<ResponseCityChange> observer, String parentId) {
        toSubscribe(server(HomeServer.class).getNextAreaCode(parentId), observer);
    }

    public void getNextAreaCodeByName(Observer<ResponseCityChange> observer, AredCodeByNameRequest request) {
        toSubscribe(server(HomeServer.class).getNextAreaCodeByName(request), observer);
    }

    /**
     * Takes no parameters; the VersionBean reply decides whether the app must update or stop.
     */
    public void getLastAppVersion(Observer<VersionBean> observer) {
        toSubscribe(server(HomeServer.class).getLastAppVersion(), observer);
    }

    /**
     * The reply is parsed into AppInstallInfo too, so the observer receives the same bean type it
     * sent.
     */
    public void addAppInstallInfo(Observer<AppInstallInfo> observer, AppInstallInfo info) {
        toSubscribe(server(HomeServer.class).addAppInstallInfo(info), observer);
    }

    /**
     * userId is an int here, while some endpoints below take it as a String, such as
     * getHistoryList and getCarCount.
     */
    public void getAddressRecordByUserId(Observer<ResponseCityChangeHistory> observer, int userId) {
        toSubscribe(server(HomeServer.class).getAddressRecordByUserId(userId), observer);
    }

    public void updateAddAppAreaDetail(Observer<AddCityResponse> observer, AddCityResquest request) {
        toSubscribe(server(HomeServer.class).updateAddAppAreaDetail(request), observer);
    }

    /**
     * Uses ResultShopPageBean, the same reply type as getSupermarketGoodsList; pageNum and
     * pageSize are passed as given.
     */
    public void getHomePageProductList(Observer<ResultShopPageBean> observer, int userId, int pageNum, int pageSize) {
        toSubscribe(server(HomeServer.class).getHomePageProductList(userId, pageNum, pageSize), observer);
    }

    /**
     * The reply's result is true when the login succeeded and null when the reply omits it.
     */
    public void loginByErCodeWithUserId(Observer<SmdlResponse> observer, SmdlRequest request) {
        toSubscribe(server(HomeServer.class).loginByErCodeWithUserId(request), observer);
    }

    /**
     * The state comes back as a string in AppAutoPrint.result, so compare it with equals.
     */
    public void merchantAutoPrintState(Observer<AppAutoPrint> observer, int userId) {
        toSubscribe(server(HomeServer.class).merchantAutoPrintState(userId), observer);
    }

    //================ 消息 MessageServer ================

    public void getMessageAllCOunt(Observer<MeaaageCountEntry> observer, int userId) {
        // The count methods from here to waitShipmentsCount all share MeaaageCountEntry and differ
        // only in which MessageServer method they call.
        toSubscribe(server(MessageServer.class).getMessageAllCOunt(userId), observer);
    }

    public void getMessageCOunt(Observer<MeaaageCountEntry> observer, int userId) {
        toSubscribe(server(MessageServer.class).getMessageCOunt(userId), observer);
    }

    public void getMessageCenterCOunt(Observer<MeaaageCountEntry> observer, int userId) {
        toSubscribe(server(MessageServer.class).getMessageCenterCOunt(userId), observer);
    }

    public void getMessageFinanceCOunt(Observer<MeaaageCountEntry> observer, int userId) {
        toSubscribe(server(MessageServer.class).getMessageFinanceCOunt(userId), observer);
    }

    public void getMessageLocalServerCOunt(Observer<MeaaageCountEntry> observer, int userId) {
        toSubscribe(server(MessageServer.class).getMessageLocalServerCOunt(userId), observer);
    }

    public void getUnreadLocalStoreMessage(Observer<MeaaageCountEntry> observer, int userId) {
        toSubscribe(server(MessageServer.class).getUnreadLocalStoreMessage(userId), observer);
    }

    public void waitShipmentsCount(Observer<MeaaageCountEntry> observer, int userId) {
        toSubscribe(server(MessageServer.class).waitShipmentsCount(userId), observer);
    }

    /**
     * 消息中心首页（MessageServer.getMessageList）
     */
    public void getHomeMessage(Observer<MeaaageEntry> observer, String suid) {
        toSubscribe(server(MessageServer.class).getMessageList(suid), observer);
    }

    /**
     * messageType selects the list; the paging values are passed through unchanged.
     */
    public void getMessageTypeList(Observer<MessTypeItemBean> observer, int userId, int pageNum, int pageSize, int messageType) {
        toSubscribe(server(MessageServer.class).getMessageTypeList(userId, pageNum, pageSize, messageType), observer);
    }

    /**
     * 校验登录状态（MessageServer.checkUserToken），调用方不带参数，skuId 传占位值；服务器按请求头的 token 判断
     */
    public void checkUserToken(Observer<CheckTokenEntry> observer) {
        toSubscribe(server(MessageServer.class).checkUserToken(CHECK_TOKEN_SKU_ID), observer);
    }

    //================ 登录注册 LoginServer / GetCodeAndRegisterServer ================

    /**
     * 获取验证码（GetCodeAndRegisterServer.getCodeString）
     */
    public void getRegistCode(Observer<GetCode> observer, String phoneNumber) {
        toSubscribe(server(GetCodeAndRegisterServer.class).getCodeString(phoneNumber), observer);
    }

    /**
     * 校验验证码（GetCodeAndRegisterServer.verifyNextButton）
     */
    public void verifyNextCode(Observer<GetCode> observer, String phoneNumber, String verifyCode) {
        toSubscribe(server(GetCodeAndRegisterServer.class).verifyNextButton(phoneNumber, verifyCode), observer);
    }

    /**
     * 验证码登录（GetCodeAndRegisterServer.getCodeTologin）
     */
    public void getLoginCodeTologin(Observer<Loginentry> observer, LoginCodeBean loginCodeBean) {
        toSubscribe(server(GetCodeAndRegisterServer.class).getCodeTologin(loginCodeBean), observer);
    }

    /**
     * 注册（GetCodeAndRegisterServer.submitRegist）：参数顺序与接口不同，按含义对应；
     * 注册页没有支付密码，payPassWord 为 null（不发送）
     */
    public void sumitRegist(Observer<GetCode> observer, String phone, String verifyCode, String password,
                            String inviterPhone, int appId) {
        // The interface takes password before verifyCode, so swapping the arguments here would
        // send the code as the password.
        toSubscribe(server(GetCodeAndRegisterServer.class)
                .submitRegist(phone, password, verifyCode, null, inviterPhone, appId), observer);
    }

    /**
     * 重置密码（GetCodeAndRegisterServer.resetPassword，POST）
     */
    public void resetPassword(Observer<GetCode> observer, String phoneNumber, String password) {
        toSubscribe(server(GetCodeAndRegisterServer.class).resetPassword(phoneNumber, password), observer);
    }

    /**
     * 密码登录（LoginServer.loginAppServer）
     */
    public void appLogin(Observer<Loginentry> observer, LoginBean loginBean) {
        toSubscribe(server(LoginServer.class).loginAppServer(loginBean), observer);
    }

    public void verifyPhone(Observer<Loginentry> observer, String phoneNumber, String type) {
        // type is passed through as a string, with values chosen by the callers.
        toSubscribe(server(LoginServer.class).verifyPhone(phoneNumber, type), observer);
    }

    /**
     * 退出登录（LoginServer.loginOutApp）
     */
    public void appLoginOut(Observer<Loginentry> observer, String phoneNumber) {
        toSubscribe(server(LoginServer.class).loginOutApp(phoneNumber), observer);
    }

    //================ 收货地址 AddressServer ================

    /**
     * 收货地址列表（AddressServer.getAddressList）
     */
    public void getAddressService(Observer<Address> observer, int userId) {
        toSubscribe(server(AddressServer.class).getAddressList(userId), observer);
    }

    /**
     * 删除收货地址（AddressServer.deletAddressList）
     */
    public void deleteAddress(Observer<BaseBean> observer, int id) {
        // The reply is a plain BaseBean, so only code and msg tell whether the delete worked.
        toSubscribe(server(AddressServer.class).deletAddressList(id), observer);
    }

    /**
     * 地址标签列表（AddressServer.getAddressLable）
     */
    public void getAddressLableList(Observer<LableBean> observer, int userId) {
        toSubscribe(server(AddressServer.class).getAddressLable(userId), observer);
    }

    public void getOneEditAddressInfo(Observer<AddressEditBean> observer, int id) {
        // The reply carries one address's area ids and names in AddressEditBean.result.
        toSubscribe(server(AddressServer.class).getOneEditAddressInfo(id), observer);
    }

    /**
     * 下一级区域（AddressServer.getCityParentId）
     */
    public void getCityCodeId(Observer<MyAddressEntry> observer, String parentId) {
        // parentId is a String, matching the string ids in MyAddressEntry.
        toSubscribe(server(AddressServer.class).getCityParentId(parentId), observer);
    }

    /**
     * 新增收货地址（AddressServer.submitAddress）
     */
    public void saveSubmitAddress(Observer<SaveOrUpdateAddressEntry> observer, SubmitAddressEnty enty) {
        // Add and update share the SubmitAddressEnty body and the SaveOrUpdateAddressEntry reply,
        // which has only code and msg; just the endpoint differs.
        toSubscribe(server(AddressServer.class).submitAddress(enty), observer);
    }

    public void updateAddress(Observer<SaveOrUpdateAddressEntry> observer, SubmitAddressEnty enty) {
        toSubscribe(server(AddressServer.class).updateAddress(enty), observer);
    }

    /**
     * 新增地址标签（AddressServer.addLables）
     */
    public void addLable(Observer<AddressEditBean> observer, AddLableRequest request) {
        // Shares the AddressEditBean reply type with getOneEditAddressInfo.
        toSubscribe(server(AddressServer.class).addLables(request), observer);
    }

    //================ 邀请 InvatedServer ================

    /**
     * 我邀请的用户（InvatedServer.getInvatedList）
     */
    public void getInvatedServer(Observer<InvatedBean> observer, int userId) {
        toSubscribe(server(InvatedServer.class).getInvatedList(userId), observer);
    }

    /**
     * 分佣明细（InvatedServer.findDivideMoneyList）
     */
    public void getInvatedRightServer(Observer<InvatedRightBean> observer, int userId) {
        toSubscribe(server(InvatedServer.class).findDivideMoneyList(userId), observer);
    }

    public void getMoneyServer(Observer<InvateMoneyBean> observer, int userId) {
        // userId is passed through unchanged, and the reply is read into InvateMoneyBean.
        toSubscribe(server(InvatedServer.class).getMoneyServer(userId), observer);
    }

    public void submitInvatedCode(Observer<InvatedBean> observer, InvateCityBean cityBean) {
        // Returns InvatedBean, the same type as the list reply of getInvatedServer.
        toSubscribe(server(InvatedServer.class).submitInvatedCode(cityBean), observer);
    }

    //================ 搜索、收藏、分类 SearchServer ================

    public void getHotList(Observer<SearchHotEnry> observer, int pageNum, int pageSize, int type) {
        // type is an int here, while getAppProductList takes type as a String.
        toSubscribe(server(SearchServer.class).getHotList(pageNum, pageSize, type), observer);
    }

    /**
     * 搜索历史（SearchServer.getUserSearchRecord）
     */
    public void getHistoryList(Observer<SearchHistroryEnry> observer, String userId) {
        // userId is a String for the search-history endpoints, here and in deleteHistory.
        toSubscribe(server(SearchServer.class).getUserSearchRecord(userId), observer);
    }

    /**
     * 清空搜索历史（SearchServer.deleteHistroyList）
     */
    public void deleteHistory(Observer<SearchHistroryEnry> observer, String userId) {
        toSubscribe(server(SearchServer.class).deleteHistroyList(userId), observer);
    }

    /**
     * 记录搜索词（SearchServer.searchContentAdd）
     */
    public void searchServerAdd(Observer<SearchEnty> observer, String content, String userId) {
        // Arguments go out in the same order as the interface: content, then userId.
        toSubscribe(server(SearchServer.class).searchContentAdd(content, userId), observer);
    }

    /**
     * 收藏的商家（SearchServer.getMystartList）
     */
    public void getMyStartList(Observer<SearchEnty> observer, int userId) {
        // Returns SearchEnty, the same type as searchServerAdd; getMyMallstartList uses
        // StartMallEnty instead.
        toSubscribe(server(SearchServer.class).getMystartList(userId), observer);
    }

    public void getMyMallstartList(Observer<StartMallEnty> observer, int userId) {
        toSubscribe(server(SearchServer.class).getMyMallstartList(userId), observer);
    }

    public void getClassifyList(Observer<ClassifyListBean> observer) {
        // Takes no parameters; the reply nests the categories under result.list.
        toSubscribe(server(SearchServer.class).getClassifyList(), observer);
    }

    public void findFirstLsCategory(Observer<FirstLsCategoryBean> observer, int type, int classifyId) {
        // type and classifyId pass through unchanged; the reply is a flat category list.
        toSubscribe(server(SearchServer.class).findFirstLsCategory(type, classifyId), observer);
    }

    /**
     * 二级分类（SearchServer.findFirstLsCategoryV2）：levels 为 type，areaCode 为 villageId
     */
    public void findFirstLsCategoryV2(Observer<FirstLsCategoryV2Bean> observer, int levels, int parentId, String areaCode) {
        toSubscribe(server(SearchServer.class).findFirstLsCategoryV2(levels, parentId, areaCode), observer);
    }

    /**
     * 商品列表（SearchServer.getAppProductList）：接口按用户和区县查询，不接受分类和类型，
     * 用户 id 和区县编码取当前保存的 USER_ID、areaCode
     */
    public void getAppProductList(Observer<ProductListBean> observer, int categoryId, String type, int pageNum, int pageSize) {
        // USER_ID and the saved location area code are read at call time, so a location change
        // applies from the next page request.
        toSubscribe(server(SearchServer.class).getAppProductList(SPUtils.getInstance().getInt(BaseConfig.USER_ID),
                SPUtils.getInstance().getString(Meta.AREA_CODE_LOCATION), pageNum, pageSize), observer);
    }

    //================ 我的身份卡 MyCardServer ================

    public void getMyCardList(Observer<MyCardEntry> observer, int userId) {
        // userId is passed through unchanged, and the reply is read into MyCardEntry.
        toSubscribe(server(MyCardServer.class).getMyCardList(userId), observer);
    }

    //================ 意见反馈 SugguestServer ================

    /**
     * 提交反馈（SugguestServer.submitSugguest）
     */
    public void subMitSugguest(Observer<ResultSugguest> observer, SuggustEntry suggustEntry) {
        toSubscribe(server(SugguestServer.class).submitSugguest(suggustEntry), observer);
    }

    //================ 购物车 ShoppingCartServer ================

    /**
     * 购物车列表（ShoppingCartServer.getCarList）
     */
    public void getMyCarList(Observer<ShoppingCarNewDataBean> observer, int userId) {
        toSubscribe(server(ShoppingCartServer.class).getCarList(userId), observer);
    }

    public void addOrUpdateShoppingCard(Observer<ShoppingCartAddGoodsResponse> observer, UpdateCarenry updateCarenry) {
        toSubscribe(server(ShoppingCartServer.class).addOrUpdateShoppingCard(updateCarenry), observer);
    }

    /**
     * 删除购物车商品（ShoppingCartServer.deleteCarlist），ids 以逗号分隔
     */
    public void deletCarList(Observer<BaseBean> observer, String ids, int userId) {
        // For example, items 12 and 15 give "12,15"; the reply is only a BaseBean.
        toSubscribe(server(ShoppingCartServer.class).deleteCarlist(ids, userId), observer);
    }

    public void getCarCount(Observer<CarEntry> observer, String userId) {
        // userId is a String here but an int for getMyCarList.
        toSubscribe(server(ShoppingCartServer.class).getCarCount(userId), observer);
    }

    /**
     * 默认收货地址（ShoppingCartServer.checkDefaultAddress）
     */
    public void getCheckDefaultAddress(Observer<ResponseCheckDefaultAddress> observer, String userId) {
        toSubscribe(server(ShoppingCartServer.class).checkDefaultAddress(userId), observer);
    }

    //================ 附近、超市 MarkerServer ================

    /**
     * 超市详情（MarkerServer.getSupermarketInfo）
     */
    public void getSupermarketDetail(Observer<MarketInfoBean> observer, String merchantId) {
        toSubscribe(server(MarkerServer.class).getSupermarketInfo(merchantId), observer);
    }

    public void getProductCategoryTree(Observer<SuperRightResultBean> observer, String merId) {
        // merId is a String merchant id, as is merchantId in getSupermarketDetail.
        toSubscribe(server(MarkerServer.class).getProductCategoryTree(merId), observer);
    }

    /**
     * 超市热卖/新品（MarkerServer.getPageNearList）
     */
    public void getSupermarketGoodsList(Observer<ResultShopPageBean> observer, NearShopPageBean bean, int pageNum, int pageSize) {
        // The filter bean and the paging values are sent separately; the reply type is shared with
        // getHomePageProductList.
        toSubscribe(server(MarkerServer.class).getPageNearList(bean, pageNum, pageSize), observer);
    }

    /**
     * 附近商家分类（MarkerServer.getMarketClassifyList）
     */
    public void getNearFirstServer(Observer<MarketClassifyBean> observer, String areaCode) {
        toSubscribe(server(MarkerServer.class).getMarketClassifyList(areaCode), observer);
    }

    public void getLeftNearMarketList(Observer<RequestNearLeftBean> observer, int mMCId) {
        // mMCId is passed through unchanged as an int.
        toSubscribe(server(MarkerServer.class).getLeftNearMarketList(mMCId), observer);
    }

    public void getAppMerchantList(Observer<ResponseNearRightBean> observer, ResponseNearMaketBean bean) {
        // Sends ResponseNearMaketBean as the request and receives ResponseNearRightBean.
        toSubscribe(server(MarkerServer.class).getAppMerchantList(bean), observer);
    }

    //================ 支付 PayServer ================

    /**
     * 是否已设置支付密码（PayServer.isNeedSetPassWord）
     */
    public void isNeedSetPassWordServer(Observer<NeedSetBean> observer, int userId) {
        toSubscribe(server(PayServer.class).isNeedSetPassWord(userId), observer);
    }

    public void setPayPassword(Observer<PaySetBean> observer, PaySetBean paySetBean) {
        // The same PaySetBean type serves as both the request body and the reply.
        toSubscribe(server(PayServer.class).setPayPassword(paySetBean), observer);
    }

    /**
     * 余额充值，微信（PayServer.payPostServer）
     */
    public void subPayPostWexinServer(Observer<OneCardPay> observer, Payentry payentry) {
        // WeChat and Alipay recharge take the same Payentry but return different reply types:
        // OneCardPay here, AliOneCardPay for Alipay.
        toSubscribe(server(PayServer.class).payPostServer(payentry), observer);
    }

    /**
     * 余额充值，支付宝（PayServer.payPostAliServer）
     */
    public void subPayAliPostServer(Observer<AliOneCardPay> observer, Payentry payentry) {
        toSubscribe(server(PayServer.class).payPostAliServer(payentry), observer);
    }

    /**
     * 第三方支付，微信（PayServer.payPostTypeServer）
     */
    public void subPayPostWexinTypeServer(Observer<OneCardPay> observer, PayWxOrAlientry payentry) {
        // WeChat and Alipay third-party payment take the same PayWxOrAlientry and differ in
        // endpoint and reply type.
        toSubscribe(server(PayServer.class).payPostTypeServer(payentry), observer);
    }

    /**
     * 第三方支付，支付宝（PayServer.payPostAliTypeServer）
     */
    public void subPayAliPostTypeServer(Observer<AliOneCardPay> observer, PayWxOrAlientry payentry) {
        toSubscribe(server(PayServer.class).payPostAliTypeServer(payentry), observer);
    }

    /**
     * 品保申请支付（PayServer.payPostApplyJoinTypeServer），微信和支付宝共用
     */
    public void subPayPostApplyJoinWexinTypeServer(Observer<OneCardPay> observer, PayApplyJoinWxOrAlientry payentry) {
        toSubscribe(server(PayServer.class).payPostApplyJoinTypeServer(payentry), observer);
    }

    public void payMemberStar(Observer<OneCardPay> observer, PayApplyJoinWxOrAlientry payentry) {
        // Reuses the PayApplyJoinWxOrAlientry body and OneCardPay reply of
        // subPayPostApplyJoinWexinTypeServer; only the endpoint differs.
        toSubscribe(server(PayServer.class).payMemberStar(payentry), observer);
    }

    public void payUpdateApplyJoin(Observer<OneCardPay> observer, PayApplyJoinWxOrAlientry payentry) {
        // Same body and reply types as payMemberStar, sent to a different PayServer endpoint.
        toSubscribe(server(PayServer.class).payUpdateApplyJoin(payentry), observer);
    }
}
