/*
 * Shows a supermarket's front page: a header with logo, name, area and hours, a search box, and a
 * tab pager. initData requires the "SUPERMARKET_MARKET_ID" extra; without it, it clears
 * BaseConfig.SUPERMARKET_ID and finishes, otherwise it stores the id there and requests the store
 * details. The pager starts with setData(null) and gets its tab titles when the details arrive,
 * with the layout type deciding whether a category tab comes first. Clicks open the search screen,
 * the store detail screen or a main navigation tab, and the detail request's Disposable is kept so
 * onDestroy can dispose it.
 */
package com.market.liwanjia.view.activity.near;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.market.liwanjia.common.search.SearchHotActivity;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.StatusBarUtils;
import com.market.liwanjia.view.activity.near.adapter.MarketIndexTableAdapter;
import com.market.liwanjia.view.activity.near.bean.HotGoodsBean;
import com.market.liwanjia.view.activity.near.bean.MarketInfoBean;
import com.market.liwanjia.view.tabview.BottomTabViewListener;
import com.market.liwanjia.view.tabview.MyBottomTabView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class MarketIndexActivity extends SupportActivity implements BottomTabViewListener {

    @BindView(R.id.mtv_tab_view)
    MyBottomTabView tabView;

    @BindView(R.id.iv_market_logo)
    ImageView iv_market_logo;

    @BindView(R.id.tv_market_range)
    TextView tv_market_range;

    @BindView(R.id.title_right)
    TextView title_right;

    @BindView(R.id.tv_market_name)
    TextView tv_market_name;

    @BindView(R.id.tv_market_hours)
    TextView tv_market_hours;

    @BindView(R.id.cp_search_box)
    EditText cp_search_box;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private MarketIndexTableAdapter tableAdapter;

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;

    private String supermarketID;


    /**
     * Layout type value that selects the two-tab layout without the category tab.
     */
    private static final String SIMPLE = "SIMPLE";

    private GridLayoutManager manager;

    private List<HotGoodsBean> goodsList = new ArrayList<>();

    /** The store detail request, disposed at onDestroy so its reply never reaches a closed screen. */
    private Disposable marketInfoDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_index);
        StatusBarUtils.setDarkStatusIcon(true, this);
        StatusBarUtils.setColor(this, MyUIUtils.getColor(R.color.base_layout_color));
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // A missing or empty extra resets the shared id to "" so no earlier store id remains, then
        // finishes; the return skips the setup below.
        if (TextUtils.isEmpty(getIntent().getStringExtra("SUPERMARKET_MARKET_ID"))) {
            BaseConfig.SUPERMARKET_ID = "";
            Logs.e("Meta.SUPERMARKET_MARKET is null!");
            finish();
            return;
        } else {
            supermarketID = getIntent().getStringExtra("SUPERMARKET_MARKET_ID");
            // Also written to the static BaseConfig.SUPERMARKET_ID before the detail request is
            // sent.
            BaseConfig.SUPERMARKET_ID = supermarketID;
            getMarketInfo();
        }

        title_right.setVisibility(View.GONE);
        cp_search_box.setCursorVisible(false);
        tabView.addChangeListener(this);
        // Hidden, but the listener registered above still routes its clicks to bottomTabViewClick.
        tabView.setVisibility(View.GONE);

        manager = new GridLayoutManager(this, 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items whose getTitltType() is -1 span both columns (getSpanCount() is 2); all
                // others take one column. The position must be valid in goodsList.
                if (goodsList.get(position).getTitltType() == -1) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // The adapter gets supermarketID; it starts with setData(null) and receives its tab titles
        // in showSupermarketInfo.
        tableAdapter = new MarketIndexTableAdapter(getSupportFragmentManager(),supermarketID);
        viewPager.setAdapter(tableAdapter);
        tableAdapter.setData(null);
        // Bound now and bound again in showSupermarketInfo once the tab titles are known.
        tablayout.setViewPager(viewPager);



        /**
         * 设置中间的分割线
         */
        LinearLayout linearLayout = (LinearLayout) tablayout.getChildAt(0);
        // The first child of the tab layout is treated as the row of tabs; it gets a vertical
        // divider between tabs only, not at the edges, inset 30 pixels top and bottom.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(30);
    }

    @OnClick(R.id.image_back)
    public void backFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when the request never subscribed, for example when initData finished early.
        if (marketInfoDisposable != null) {
            marketInfoDisposable.dispose();
        }
        super.onDestroy();
    }


    @OnClick(R.id.cp_search_box)
    public void intentSearchActivity() {
        Intent intent = new Intent(MarketIndexActivity.this, SearchHotActivity.class);
        intent.putExtra("merchantId", supermarketID);
        intent.putExtra("market_index", "2");
        intent.putExtra("ENTRANCE", "3");
        startActivity(intent);
    }

    @Override
    public void bottomTabViewClick(int position) {
        // Positions 0 to 2 open the matching main navigation tab and close this screen; any other
        // position does nothing.
        switch (position) {
            case 0:
                PublicMethod.goBottpmNavigation(this, 0);
                finish();
                break;
            case 1:
                PublicMethod.goBottpmNavigation(this, 1);
                finish();
                break;
            case 2:
                PublicMethod.goBottpmNavigation(this, 2);
                finish();
                break;
        }
    }

    @OnClick(R.id.inddex_head)
    public void intentDeatil() {
        Intent intent = new Intent(MarketIndexActivity.this, MarketInfoActivity.class);
        intent.putExtra("supermarketId", supermarketID);
        startActivity(intent);
    }

    /**
     * 获取店铺详情
     */
    private void getMarketInfo() {
        APIManager.getApiManagerInstance().getSupermarketDetail(new Observer<MarketInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can stop a reply from arriving after the screen is closed.
                marketInfoDisposable = d;
            }

            @Override
            public void onNext(MarketInfoBean supermarketInfo) {
                // 200 with a result fills the header and tabs; a non-200 code with a message shows
                // that message; anything else, including a null reply, shows a fixed error toast.
                if (supermarketInfo != null && supermarketInfo.getCode() == 200 && supermarketInfo.getResult() != null) {
                    showSupermarketInfo(supermarketInfo);//赋值给控件
                }else if (supermarketInfo != null && supermarketInfo.getCode() != 200 &&
                        !TextUtils.isEmpty(supermarketInfo.getMsg())){
                    ToastUtils.showShort(supermarketInfo.getMsg());
                } else {
                    ToastUtils.showShort("服务器返回错误数据！");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                ToastUtils.showShort("服务器访问失败！");
            }

            @Override
            public void onComplete() {
            }
        }, supermarketID);
    }

    //赋值操作
    private void showSupermarketInfo(MarketInfoBean supermarketInfo) {

        // Example: "SIMPLE" gives ["热卖", "新品"]; null, empty or any other value gives ["分类", "热卖",
        // "新品"].
        if (!TextUtils.isEmpty(supermarketInfo.getResult().getMerIndexLayoutType()) && SIMPLE.equals(supermarketInfo.getResult().getMerIndexLayoutType())) {
            tableAdapter.setData(getTabList(false));
        } else {
            tableAdapter.setData(getTabList(true));
        }
        // Rebinds the tab layout so it shows the titles just given to the adapter.
        tablayout.setViewPager(viewPager);


        tv_market_range.setText(supermarketInfo.getResult().getAreaInfo());
        tv_market_name.setText(supermarketInfo.getResult().getMerchantName());

        // A null opening time hides the hours; otherwise "08:00" and "22:00" show as
        // "营业时间:08:00-22:00".
        if (supermarketInfo.getResult().getOpenStart() == null) {
            tv_market_hours.setVisibility(View.GONE);
        } else {
            tv_market_hours.setText("营业时间:" + supermarketInfo.getResult().getOpenStart() + "-" + supermarketInfo.getResult().getOpenEnd());
            tv_market_hours.setVisibility(View.VISIBLE);
        }

        // The same placeholder image is shown while loading and when loading fails; dontTransform
        // shows the logo without any transformation.
        Glide.with(this).load(supermarketInfo.getResult().getHeadImg()).placeholder(R.mipmap.zhanwei_da).error(R.mipmap.zhanwei_da)
                .apply(new RequestOptions().dontTransform()).into(iv_market_logo);
    }


    private List<String> getTabList(boolean isShowCategory) {
        List<String> tabList = new ArrayList<>();
        if (isShowCategory) {
            tabList.add("分类");
            tabList.add("热卖");
            tabList.add("新品");
        } else {
            tabList.add("热卖");
            tabList.add("新品");
        }
        return tabList;
    }






}
