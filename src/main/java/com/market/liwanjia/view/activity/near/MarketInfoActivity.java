/*
 * Shows a store's detail page. It requests the detail for the supermarketId in the intent and
 * fills the name, delivery rule, hours, address, images and two qualification image lists. Each
 * list can be collapsed and any image enlarged in a dialog. The request's disposable is kept so
 * onDestroy can dispose it. A tap on the service phone goes through
 * MarketInfoActivityPermissionsDispatcher, which calls back callPhone, showDenied or
 * showNeverAskAgain. callPhone shows number_phone, which is set only once showSupermarketDetail
 * has run.
 */
package com.market.liwanjia.view.activity.near;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.dialog.CustomServerDialog;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.rating.RatingStarView;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.RecyclerViewInitUtil;
import com.market.liwanjia.view.BigPhonoDialog;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.near.adapter.ImageViewAdapter;
import com.market.liwanjia.view.activity.near.bean.MarketInfoBean;
import com.mumu.alertdialog.MMAlertDialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MarketInfoActivity extends BaseActivity {
    /**
     * Grid of the images from getAptitudeList; the businessQualification button shows and hides
     * it.
     */
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.tv_score)
    TextView score;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_name_market)
    TextView marketName;
    @BindView(R.id.tv_market_rule)
    TextView sendRule;
    @BindView(R.id.tv_send_rule_time)
    TextView tvMarketTime;
    @BindView(R.id.iv_info_market)
    ImageView ivMarket;
    @BindView(R.id.tv_location)
    TextView tvSite;
    /**
     * List holding the single getAptitude image; the shopSpread button shows and hides it.
     */
    @BindView(R.id.listshop)
    RecyclerView listShop;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_main_phone)
    TextView tv_main_phone;
    @BindView(R.id.tv_send_rule)
    TextView tv_send_rule;
    @BindView(R.id.tv_goods_evaluate)
    RatingStarView goodsEvaluate;
    @BindView(R.id.tv_goods_flow)
    RatingStarView goodsFlow;
    @BindView(R.id.tv_goods_service)
    RatingStarView goodsService;
    @BindView(com.qd.testcodeobfuscation.R.id.business_qualification)
    ImageView businessQualification;
    @BindView(R.id.shop_spread)
    ImageView shopSpread;
    private PopupMenu popupMenu;
    private ImageViewAdapter imageViewAdapter;
    /**
     * True while listview is visible; each tap on businessQualification flips it.
     */
    boolean switchTop = true;
    /**
     * True while listShop is visible; each tap on shopSpread flips it.
     */
    boolean switchBelow = true;
    MarketInfoBean InfoBeanData;
    private String bigIMGUrl;
    private String shopIMGUrl;
    private String supermarketId;
    /** The detail request, disposed at onDestroy so its reply never reaches a closed screen. */
    private Disposable marketInfoDisposable;

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_market_info;
    }

    @Override
    protected void initData() {
        mtTitle.setText("店铺详情");
        // Without the extra no request is sent, so the layout keeps its default texts and
        // onDestroy finds no disposable.
        if (getIntent().hasExtra("supermarketId")) {
            supermarketId = getIntent().getStringExtra("supermarketId");
            getMarketInfo(supermarketId);
        }
    }

    /**
     * Sends one detail request. A valid reply fills the page; a failed reply with a message shows
     * it as a toast and is also logged.
     */
    public void getMarketInfo(String supermarketId) {
        APIManager.getApiManagerInstance().getSupermarketDetail(new Observer<MarketInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel a request that is still running.
                marketInfoDisposable = d;
            }

            @Override
            public void onNext(MarketInfoBean infoBean) {
                // A reply counts as valid only with code 200 and a non-null result, which
                // showSupermarketDetail relies on.
                if (infoBean != null && infoBean.getCode() == 200 && infoBean.getResult() != null) {
                    showSupermarketDetail(infoBean);
                } else {
                    // A code-200 reply with no result, or an error without a message, is only
                    // logged and shows nothing to the user.
                    if (infoBean != null && infoBean.getCode() != 200 && !TextUtils.isEmpty(infoBean.getMsg())) {
                        ToastUtils.showShort(infoBean.getMsg());
                    }
                    Logs.e("后端返回错误数据！");
                }

            }

            @Override
            public void onError(Throwable e) {
                // Request errors are logged only; the page stays unfilled and no message is shown.
                Logs.e(e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        }, supermarketId);

    }

    @Override
    protected void onDestroy() {
        // Null when no request was made because the intent had no supermarketId.
        if (marketInfoDisposable != null) {
            marketInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Set from getContractMobile in showSupermarketDetail, so it stays null until the detail has
     * loaded.
     */
    private String number_phone;


    @OnClick(R.id.tv_main_phone)
    public void call() {
        // After callPhone has run once, the flag is true and later taps open the dialog without
        // going through the dispatcher.
        if (!isAllowPermissions) {
            MarketInfoActivityPermissionsDispatcher.callPhoneWithPermissionCheck(this);
        } else {
            callPhone();
        }
    }

    /**
     * Set to true only inside callPhone.
     */
    private boolean isAllowPermissions = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which matches request code 0 and calls callPhone,
        // showDenied or showNeverAskAgain.
        MarketInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached either directly or from the dispatcher once the permission is granted; it passes the
     * dialog the number loaded with the detail.
     */
    public void callPhone() {
        isAllowPermissions = true;
        CustomServerDialog dialog = new CustomServerDialog(this);
        dialog.setNumber(number_phone);
        dialog.showDialog();
    }


    /**
     * Called by the dispatcher when the permission is denied but the system would still show a
     * rationale.
     */
    void showDenied() {
        Toast.makeText(this, "无法获得权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the dispatcher when the permission is denied and no rationale will be shown. The
     * dialog cannot be cancelled by touching outside it, and it offers to open the app's settings.
     */
    void showNeverAskAgain() {
        MMAlertDialogUtils.showDialog(this, "权限设置提示", "应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限", "取消", "进入设置", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI naming this app makes the settings intent open this app's
                // details screen.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    private String phoneNumber;

    /**
     * Expects a reply whose getResult() is non-null, which the caller checks.
     */
    public void showSupermarketDetail(MarketInfoBean infoBean) {
        MarketInfoBean.ResultBean resultBean = infoBean.getResult();
        Glide.with(this).load(resultBean.getHeadImg()).into(ivMarket);
        marketName.setText(resultBean.getMerchantName());
        String shopto;
        // Type "0" means free delivery and "1" a flat fee; any other value, including null, means
        // free delivery above a threshold. For example, type "2" with price 30 gives "满¥30免费配送".
        if ("0".equals(resultBean.getDispatchingType())) {
            shopto = "免费配送";
        } else if ("1".equals(resultBean.getDispatchingType())) {
            shopto = "配送费¥" + resultBean.getDispatchingPrice();
        } else {
            shopto = "满¥" + resultBean.getDispatchingPrice() + "免费配送";
        }
        sendRule.setText("配送规则：" + shopto);
        tv_send_rule.setText("主营范围：" + resultBean.getAreaInfo());
        tvMarketTime.setText("营业时间：" + resultBean.getOpenStart() + "-" + resultBean.getOpenEnd());
        tvSite.setText("详细地址：" + resultBean.getAreaDetail());

        photoview.disenable();
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPhonoDialog bigPhonoDialog = new BigPhonoDialog(MarketInfoActivity.this);
                bigPhonoDialog.loadImg(bigIMGUrl);
                bigPhonoDialog.show();
            }
        });

        List<String> urls = new ArrayList<>();
        // The adapter and its click listener share this list, so a tap at position n enlarges the
        // nth URL.
        List<String> finalUrls = resultBean.getAptitudeList();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(gridLayoutManager);
        imageViewAdapter = new ImageViewAdapter(R.layout.item_image, finalUrls);
        listview.setAdapter(imageViewAdapter);
        imageViewAdapter.notifyDataSetChanged();
        imageViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BigPhonoDialog bigPhonoDialog = new BigPhonoDialog(MarketInfoActivity.this);
                bigPhonoDialog.loadImg(finalUrls.get(position));
                bigPhonoDialog.show();
            }
        });
        imageViewAdapter.notifyDataSetChanged();
        shopIMGUrl = resultBean.getHeadImg();
        // The same head image appears in both ivMarket and photoview.
        Glide.with(this).load(resultBean.getHeadImg()).into(photoview);
        // Replaces the listener set earlier on photoview, so a tap now enlarges shopIMGUrl.
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPhonoDialog bigPhonoDialog = new BigPhonoDialog(MarketInfoActivity.this);
                bigPhonoDialog.loadImg(shopIMGUrl);
                bigPhonoDialog.show();
            }
        });

        List<String> shopurls = new ArrayList<>();
        // A one-item list; a null aptitude is added as a null entry.
        shopurls.add(resultBean.getAptitude());
        List<String> finalShopurls = resultBean.getAptitudeList();
        RecyclerViewInitUtil.recyclerViewInit(listShop, MarketInfoActivity.this);
        // imageViewAdapter now refers to this second adapter; the first adapter stays attached to
        // listview.
        imageViewAdapter = new ImageViewAdapter(R.layout.item_image, shopurls);
        listShop.setAdapter(imageViewAdapter);

        imageViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BigPhonoDialog bigPhonoDialog = new BigPhonoDialog(MarketInfoActivity.this);
                bigPhonoDialog.loadImg(shopurls.get(position));
                bigPhonoDialog.show();
            }
        });

        // Stored for callPhone; the same value is shown in tv_main_phone.
        number_phone = resultBean.getContractMobile();
        tv_main_phone.setText("服务电话：" + number_phone);
        tv_site.setText("详细地址：" + resultBean.getAreaDetail());
        phoneNumber = resultBean.getNum();
        // Each tap swaps the arrow icon and toggles listview between GONE and VISIBLE.
        businessQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (switchTop) {
                    businessQualification.setImageResource(R.drawable.btn_packup);
                    switchTop = false;
                    listview.setVisibility(View.GONE);
                } else {
                    businessQualification.setImageResource(R.drawable.btn_spread);
                    switchTop = true;
                    listview.setVisibility(View.VISIBLE);
                }

            }
        });
        shopSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (switchBelow) {
                    shopSpread.setImageResource(R.drawable.btn_packup);
                    switchBelow = false;
                    listShop.setVisibility(View.GONE);
                } else {
                    shopSpread.setImageResource(R.drawable.btn_spread);
                    switchBelow = true;
                    listShop.setVisibility(View.VISIBLE);
                }

            }
        });
    }

}
