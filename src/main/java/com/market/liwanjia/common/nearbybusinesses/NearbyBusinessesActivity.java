/*
 * Drives a browse screen with a banner, a horizontal category strip, a vertical sub-category list
 * and a merchant list. A manager fetches the data for each part and reports back through the four
 * listener interfaces this activity implements. Loading cascades: onCreate requests the banner and
 * the top categories, a category result selects its first entry and requests that entry's
 * sub-categories, and a sub-category result selects its first entry and requests merchants. The
 * state shared between steps is the three lists the adapters were built on and the current
 * top-category id, which every merchant request reuses.
 */
package com.market.liwanjia.common.nearbybusinesses;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.MyBaseActivity;
import com.market.liwanjia.common.nearbybusinesses.presenter.NearBusinessesMar;
import com.market.liwanjia.common.nearbybusinesses.presenter.adapter.NearHRecyclerViewAdapter;
import com.market.liwanjia.common.nearbybusinesses.presenter.adapter.NearLeftAdapter;
import com.market.liwanjia.common.nearbybusinesses.presenter.adapter.NearRightAdapter;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearBannerListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearFirstClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearLeftClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearRightClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.RequestNearLeftBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearMaketBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearRightBean;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.BannerViewHolder;
import com.market.liwanjia.view.activity.near.MarketIndexActivity;
import com.market.liwanjia.view.activity.near.bean.MarketClassifyBean;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家（首页九宫格 03）：顶部 banner，横向一级分类，左侧二级分类，右侧商家列表。
 * 选中一级分类后请求左侧分类，选中左侧分类后请求右侧商家；点击商家进入商家首页。
 */
public class NearbyBusinessesActivity extends MyBaseActivity implements RequestNearBannerListener,
        RequestNearFirstClassificationListener, RequestNearLeftClassificationListener,
        RequestNearRightClassificationListener {

    private MZBannerView<HomeBanner.ListBean> bannerView;
    private ImageView bannerZW;
    private TextView emptyTv;

    /**
     * Sets up the list layouts and performs all four requests. Results come back through this
     * activity's listener methods.
     */
    private NearBusinessesMar mMar;
    private NearHRecyclerViewAdapter firstAdapter;
    private NearLeftAdapter leftAdapter;
    private NearRightAdapter rightAdapter;
    // The adapters keep these lists, so they are changed in place and never replaced.
    private final List<MarketClassifyBean.ResultBean> firstList = new ArrayList<>();
    private final List<RequestNearLeftBean.ListBean> leftList = new ArrayList<>();
    private final List<ResponseNearRightBean.ResultBean.ListBean> rightList = new ArrayList<>();

    //当前选中的一级分类id
    private int mCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_businesses);

        findViewById(R.id.iv_near_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bannerView = (MZBannerView<HomeBanner.ListBean>) findViewById(R.id.mzv_near_banner);
        bannerZW = (ImageView) findViewById(R.id.iv_near_banner_zhanwei);
        emptyTv = (TextView) findViewById(R.id.tv_near_empty);
        RecyclerView firstRv = (RecyclerView) findViewById(R.id.rv_near_first);
        RecyclerView leftRv = (RecyclerView) findViewById(R.id.rv_near_left);
        RecyclerView rightRv = (RecyclerView) findViewById(R.id.rv_near_right);

        mMar = NearBusinessesMar.getInstance();
        // Horizontal layout for the category strip, vertical for both side lists.
        mMar.recyclerViewHInit(firstRv, this);
        mMar.recyclerViewVInit(leftRv, this);
        mMar.recyclerViewVInit(rightRv, this);

        firstAdapter = new NearHRecyclerViewAdapter(this, firstList);
        firstRv.setAdapter(firstAdapter);
        leftAdapter = new NearLeftAdapter(this, leftList);
        leftRv.setAdapter(leftAdapter);
        rightAdapter = new NearRightAdapter(this, rightList);
        rightRv.setAdapter(rightAdapter);

        // Plain RecyclerViews: the position given to the listener is the item's index.
        firstAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against an out-of-range position, such as a tap arriving after a failed
                // load has cleared the list.
                if (position < 0 || position >= firstList.size()) return;
                // The highlight is set before the request, so the strip shows the new choice while
                // its sub-categories load.
                firstAdapter.setSelectItem(position);
                selectFirstClassification(firstList.get(position));
            }
        });
        leftAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0 || position >= leftList.size()) return;
                leftAdapter.setSelectItem(position);
                // Combines the stored top-category id with this sub-category, so the merchants
                // match both current selections.
                requestMerchants(leftList.get(position));
            }
        });
        rightAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position < 0 || position >= rightList.size()) return;
                Intent intent = new Intent(NearbyBusinessesActivity.this, MarketIndexActivity.class);
                // The merchant id is sent as a string extra, e.g. 42 becomes "42".
                intent.putExtra(Meta.SUPERMARKET_MARKET_ID, String.valueOf(rightList.get(position).getId()));
                startActivity(intent);
            }
        });

        // Both requests start together. The banner callbacks touch only the banner views, so the
        // order in which the replies arrive does not matter.
        mMar.requestNearBanner(this);
        mMar.requestNearFirstClassification(this);
    }

    /**
     * 选中一级分类：请求它的左侧分类
     */
    private void selectFirstClassification(MarketClassifyBean.ResultBean bean) {
        // Stored before the request so that every later merchant request uses this category,
        // whether its sub-categories load or fail.
        mCategoryId = bean.getId();
        mMar.requestNearLeftClassification(mCategoryId, this);
    }

    /**
     * 请求右侧商家列表；leftBean 为 null 时只按一级分类查询
     */
    private void requestMerchants(RequestNearLeftBean.ListBean leftBean) {
        ResponseNearMaketBean bean = new ResponseNearMaketBean();
        // Area code and coordinates are read from preferences at request time, so a stored
        // location change takes effect on the next request.
        bean.setAreaCode(SPUtils.getInstance().getString(Meta.AREA_CODE_LOCATION));
        bean.setLat(SPUtils.getInstance().getString(Meta.LAT_LOCATION));
        bean.setLng(SPUtils.getInstance().getString(Meta.LNG_LOCATION));
        bean.setCategoryId(mCategoryId);
        // With null, classId keeps its int default, so the request carries classId 0, which the
        // request model describes as unrestricted.
        if (leftBean != null) {
            bean.setClassId(leftBean.getId());
        }
        mMar.requestNearRightClassification(bean, this);
    }

    @Override
    public void successfulNearBanner(List<HomeBanner.ListBean> result) {
        // The finishing check keeps a late network reply from touching the views of a closing
        // screen. Every callback below does the same.
        if (isFinishing()) return;
        bannerView.setPages(result, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // The indicator is hidden and autoplay started, then the banner takes the placeholder's
        // place.
        bannerView.setIndicatorVisible(false);
        bannerView.start();
        bannerZW.setVisibility(View.GONE);
        bannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void failNearBanner() {
        if (isFinishing()) return;
        // On failure, the placeholder image is shown instead of the banner.
        bannerZW.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void successfulFirstClassification(List<MarketClassifyBean.ResultBean> result) {
        if (isFinishing()) return;
        firstList.clear();
        // Expects a non-empty result, because get(0) below needs at least one category.
        firstList.addAll(result);
        // Selecting index 0 continues the cascade: the first category's sub-categories are
        // requested right away.
        firstAdapter.setSelectItem(0);
        selectFirstClassification(firstList.get(0));
    }

    @Override
    public void failFirstClassification() {
        if (isFinishing()) return;
        Logs.e("附近商家：没有一级分类");
        // Empties both category lists and the merchant list. showMerchants then shows the
        // empty-state text because no merchants remain.
        firstList.clear();
        firstAdapter.notifyDataSetChanged();
        leftList.clear();
        leftAdapter.notifyDataSetChanged();
        showMerchants(null);
    }

    @Override
    public void successfulLeftClassification(List<RequestNearLeftBean.ListBean> result) {
        if (isFinishing()) return;
        leftList.clear();
        leftList.addAll(result);
        // The first sub-category is highlighted and its merchants requested, which is the last
        // step of the cascade.
        leftAdapter.setSelectItem(0);
        requestMerchants(leftList.get(0));
    }

    @Override
    public void failLeftClassification() {
        if (isFinishing()) return;
        // Without sub-categories the merchants of the whole category are shown.
        leftList.clear();
        leftAdapter.notifyDataSetChanged();
        requestMerchants(null);
    }

    @Override
    public void successfulRightClassification(List<ResponseNearRightBean.ResultBean.ListBean> result) {
        if (isFinishing()) return;
        showMerchants(result);
    }

    @Override
    public void failRightClassification() {
        if (isFinishing()) return;
        // A failed merchant request is shown the same way as an empty result.
        showMerchants(null);
    }

    private void showMerchants(List<ResponseNearRightBean.ResultBean.ListBean> result) {
        // Clearing first means a null result leaves the list empty. For example,
        // failFirstClassification ends with zero merchants and the empty text visible.
        rightList.clear();
        if (result != null) {
            rightList.addAll(result);
        }
        rightAdapter.notifyDataSetChanged();
        // The empty text follows the size after refilling, so it hides as soon as at least one
        // merchant is shown.
        emptyTv.setVisibility(rightList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
