/*
 * Renders a home-page row of two recommended products side by side and handles taps on them.
 * bindView keeps the HomePageBean and fills each card through setDataView, or makes the card
 * invisible when its product is null. onClick first requires a stored location and area code. It
 * then opens a product page in a web view, or, for the add buttons, checks for a login token
 * before sending a cart request. The result of that request comes back through the listener
 * callbacks, and after a known result type an update event is posted.
 */
package com.market.liwanjia.common.home.presenter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.common.home.presenter.entity.HomePageBean;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;
import com.market.liwanjia.common.shoppingcart.presenter.request.ShoppingCartRequest;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartIncreaseReduceListener;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.event.ShoppingCartGoodsUpdateDataEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.RusherHolder;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表 首页推荐
 */

public class HomePageRecommendHolder implements RusherHolder<HomePageBean>, View.OnClickListener,RequestShoppingCartIncreaseReduceListener {

    private Context mContext;
    private View mRootView;
    private RelativeLayout oneLayout;//第1个
    private RelativeLayout twoLayout;//第2个
    private ImageView oneImageView;//产品图片
    private ImageView twoImageView;//产品图片
    private TextView oneTitle;//产品名称
    private TextView twoTitle;//产品名称
    private TextView oneDisprice;//产品规格
    private TextView twoDisprice;//产品规格
    private TextView onePrice;//售价
    private TextView twoPrice;//售价
    private TextView addOneBtn;// 添加商品
    private TextView addTwoBtn;// 添加商品
    private ImageView sellOneIv;//商品已售罄
    private ImageView sellTwoIv;//商品已售罄
    /**
     * Bean from the most recent bindView; onClick reads the products from it, so taps that arrive
     * before the first bind do nothing.
     */
    private HomePageBean mBean;



    /**
     * Inflates with attachToRoot false so the list parent decides when to add the view. Both add
     * buttons and both cards then share this holder as their click listener, and onClick tells
     * them apart by view id.
     */
    public HomePageRecommendHolder(Context context, ViewGroup parent){
        this.mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.holder_fragment_new_homepage_recommend,parent,false);
        oneLayout = (RelativeLayout)mRootView.findViewById(R.id.rl_home_hot_item_one);
        twoLayout = (RelativeLayout)mRootView.findViewById(R.id.rl_home_hot_item_two);
        oneImageView = (ImageView)mRootView.findViewById(R.id.home_hot_item_one_img);
        twoImageView = (ImageView)mRootView.findViewById(R.id.home_hot_item_two_img);
        oneTitle = (TextView)mRootView.findViewById(R.id.home_hot_item_one_title);
        twoTitle = (TextView)mRootView.findViewById(R.id.home_hot_item_two_title);
        oneDisprice = (TextView)mRootView.findViewById(R.id.home_hot_item_one_disprice);
        twoDisprice = (TextView)mRootView.findViewById(R.id.home_hot_item_two_disprice);
        onePrice = (TextView)mRootView.findViewById(R.id.item_home_hot_item_one_goods_price);
        twoPrice = (TextView)mRootView.findViewById(R.id.item_home_hot_item_two_goods_price);
        addOneBtn = (TextView)mRootView.findViewById(R.id.home_hot_item_one_goods_add);
        addTwoBtn = (TextView)mRootView.findViewById(R.id.home_hot_item_two_goods_add);
        sellOneIv = (ImageView)mRootView.findViewById(R.id.home_hot_item_one_no);
        sellTwoIv = (ImageView)mRootView.findViewById(R.id.home_hot_item_two_no);

        //左边添加商品
        addOneBtn.setOnClickListener(this);
        //右边添加商品
        addTwoBtn.setOnClickListener(this);
        //左边商品详情
        oneLayout.setOnClickListener(this);
        //右边商品详情
        twoLayout.setOnClickListener(this);
    }


    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void bindView(HomePageBean homePageBean) {

        // homePageBean must be non-null, since its getters are called right away; it is stored
        // first so clicks act on the same products the cards display.
        mBean = homePageBean;

        if(homePageBean.getHotSellOne() != null) {
            setDataView(homePageBean.getHotSellOne(), oneImageView, oneTitle, oneDisprice, onePrice, sellOneIv);
            oneLayout.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the empty card's space in the row layout.
            oneLayout.setVisibility(View.INVISIBLE);
        }

        if(homePageBean.getHotSellTwo() != null) {
            setDataView(homePageBean.getHotSellTwo(), twoImageView, twoTitle, twoDisprice, twoPrice, sellTwoIv);
            twoLayout.setVisibility(View.VISIBLE);
        }else{
            twoLayout.setVisibility(View.INVISIBLE);
        }

    }

    private void setDataView(ResultShopPageBean.ListBean info,ImageView imageView,TextView title,TextView disprice,TextView unitprice,ImageView isSellOut){

        // dontTransform asks Glide to apply no transformation such as cropping to the loaded
        // image.
        RequestOptions options = new RequestOptions().dontTransform();
        Glide.with(mContext).load(info.getProImageUrl()).apply(options).into(imageView);
        title.setText(info.getProName());
        String finalPrice = "";
        // A promotion flag of "0" shows the plain price; any other value, null included, shows the
        // promotion price instead.
        if ("0".equals(info.getPromotionFlag())) {//0:无促销价 不为0的时候都为有促销价
            finalPrice = info.getPrice();
        } else {
            finalPrice = info.getPromotionPrice();
        }
        // finalPrice must be non-null here. It is padded to two decimals by its text: "12.5"
        // splits into "12" and "5", and because the fraction has one digit a "0" is appended,
        // giving "￥12.50". "12.50" is kept as "￥12.50", and "12" has no dot and becomes "￥12.00".
        String[] prices = finalPrice.split("\\.");
        if (prices.length > 1) {
            String spStr = "";
            if (prices[1].length() == 2) {
                spStr = "￥" + finalPrice;
            } else {
                spStr = "￥" + finalPrice + "0";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(spStr);
            // The two spans draw the currency sign, and everything from the dot to the end, at 70%
            // size, so in "￥12.50" only "12" keeps the full size.
            builder.setSpan(new RelativeSizeSpan(0.7f), spStr.indexOf("￥"), spStr.indexOf("￥") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.7f), spStr.indexOf("."), spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            unitprice.setText(builder);
        } else {
            String spStr = "￥" + finalPrice + ".00";
            SpannableStringBuilder builder = new SpannableStringBuilder(spStr);
            builder.setSpan(new RelativeSizeSpan(0.7f), spStr.indexOf("￥"), spStr.indexOf("￥") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.7f), spStr.indexOf("."), spStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            unitprice.setText(builder);
        }
        // The sold-out badge shows only when the available count is exactly the string "0"; null
        // or any other value hides it.
        if ("0".equals(info.getVendibilityCount())) {
            isSellOut.setVisibility(View.VISIBLE);
        } else {
            isSellOut.setVisibility(View.GONE);
        }
        // Builds the spec line as the attribute followed by "x" and the pack unit when both are
        // present, so "500g" and "box" give "500gxbox". With no attribute the line is blank, even
        // when a pack unit exists.
        String proAttribute = "";
        if (!TextUtils.isEmpty(info.getProAttribute())) {
            proAttribute = info.getProAttribute();
            if (!TextUtils.isEmpty(info.getPackUnit())) {
                proAttribute += "x" + info.getPackUnit();
            }
        }
        disprice.setText(proAttribute);





    }

    @Override
    public void onClick(View v) {

        // The single | operator runs all four preference reads with no short-circuit. If any of
        // latitude, longitude, area code or address is empty, every tap, including opening
        // details, stops here with a toast.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("LAT_LOCATION"))
                | TextUtils.isEmpty(SPUtils.getInstance().getString("LNG_LOCATION"))
                | TextUtils.isEmpty(SPUtils.getInstance().getString("areaCode"))
                | TextUtils.isEmpty(SPUtils.getInstance().getString("ADDRESS_LOCATION"))){
            ToastUtils.showShort("请先定位当前位置！");
            return;
        }
        // Each case re-checks mBean and its slot, so a tap on a card whose product is null does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_home_hot_item_one://左边商品详情
                if(mBean != null && mBean.getHotSellOne() != null){
                    goToCommodityDetails(mBean.getHotSellOne());
                }

                break;
            case R.id.rl_home_hot_item_two://右边商品详情
                if(mBean != null && mBean.getHotSellTwo() != null){
                    goToCommodityDetails(mBean.getHotSellTwo());
                }

                break;
            case R.id.home_hot_item_one_goods_add://添加商品
                if(mBean != null && mBean.getHotSellOne() != null){
                    addShoppingCart(mBean.getHotSellOne());
                }
                break;
            case R.id.home_hot_item_two_goods_add://添加商品
                if(mBean != null && mBean.getHotSellTwo() != null){
                    addShoppingCart(mBean.getHotSellTwo());
                }
                break;
        }
    }

    private void goToCommodityDetails(ResultShopPageBean.ListBean homePageRec) {
        // productSource is -1 by default and becomes 2 only when the local store state is exactly
        // "1"; a state of "0" or an empty state still gives -1.
        int centerFlag = -1;

        if (!TextUtils.isEmpty(homePageRec.getLocalStoreState())) {
            if ("1".equals(homePageRec.getLocalStoreState())) {
                centerFlag = 2 ;
            }
        }

        // merchantId, refSkuId and productSource are appended with a leading & to the converted
        // mall product URL.
        String url = PublicMethod.urlChangeNeary(BaseAPI.MALL_PRODUCT) + "&merchantId=" + homePageRec.getMerchantId() + "&refSkuId=" + homePageRec.getSkuId() + "&productSource=" + centerFlag;
        MyWebViewOneActivity.startActivity(mContext, "", url, false);
    }

    private void addShoppingCart(ResultShopPageBean.ListBean homePageRec) {

        // With no stored user token, the login screen opens instead, and this tap adds nothing to
        // the cart.
        if(StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }else {
            addOrRemove(homePageRec);
        }

    }
    /**
     *  0：失败，表示库存不足
     *  1：成功，表示添加成功进购物车
     *  2：表示商品已下架
     * @param homePageRec
     */
    public void addOrRemove(ResultShopPageBean.ListBean homePageRec) {
        // centerFlag follows the same rule as in goToCommodityDetails and is sent as text, either
        // "2" or "-1".
        ShoppingCartRequest request = new ShoppingCartRequest();
        int centerFlag = -1 ;

        if (!TextUtils.isEmpty(homePageRec.getLocalStoreState())) {
            if ("1".equals(homePageRec.getLocalStoreState())) {
                centerFlag = 2 ;
            }
        }
        // The merchant and SKU ids are parsed from strings, so a null or non-numeric id throws
        // NumberFormatException here. A quantity of 1 is sent, and this holder receives the result
        // as the listener.
        request.requestShoppingCartIncreaseReduce(Integer.parseInt(homePageRec.getMerchantId()),-1,Integer.parseInt(homePageRec.getSkuId()),1,homePageRec.getIsWholesale(),centerFlag+"",HomePageRecommendHolder.this);
    }

    @Override
    public void successfulShoppingCartIncreaseReduce(ShoppingCartAddGoodsResponse.ResultBean response) {
        // Types 0, 1 and 2 each show their own toast and then fall through to post the update
        // event. Any other type returns early through the failure callback, so no event is posted
        // for it.
        switch (response.getType()) {
            case 0:
                ToastUtils.showShort("库存不足！");
                break;
            case 1:
                ToastUtils.showShort("加入购物车成功");
                break;
            case 2:
                ToastUtils.showShort("商品已下架");
                break;
            default:
                // Any other type code is shown as a failure.
                failShoppingCartIncreaseReduce(response.getType(), "返回未约定状态");
                return;
        }
        EventBus.getDefault().post(new ShoppingCartGoodsUpdateDataEvent());
    }

    @Override
    public void failShoppingCartIncreaseReduce(int code, String errorMsg) {
        // The toast shows only the numeric code; errorMsg is not part of the message.
        ToastUtils.showLong("添加商品失败：" + code);
    }
}
