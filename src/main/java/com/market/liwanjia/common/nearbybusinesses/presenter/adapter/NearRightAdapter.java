/*
 * Binds merchant rows. Each row shows the merchant name, a delivery-fee line built from the
 * dispatching type and price, and the monthly sales count. It also shows the distance in metres or
 * kilometres and a head image loaded with Glide. The new-shop badge is hidden on every row.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearRightBean;
import com.market.liwanjia.newliwanjia.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class NearRightAdapter extends SuperBaseAdapter<ResponseNearRightBean.ResultBean.ListBean> {

    private Context context;

    public NearRightAdapter(Context context, List<ResponseNearRightBean.ResultBean.ListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, ResponseNearRightBean.ResultBean.ListBean item) {
        return R.layout.item_market;
    }

    @Override
    protected void convert(BaseViewHolder holder, ResponseNearRightBean.ResultBean.ListBean item, int position) {

        String deliveryFee;
        // Type "0" shows free delivery, and type "1" shows the price alone, for example a price of
        // 5 gives "¥5". Any other value, null included, shows a free-delivery threshold: a price
        // of 30 gives "满¥30免费配送". Calling equals on the literal avoids a NullPointerException when
        // the type is null.
        if("0".equals(item.getDispatchingType())){
            deliveryFee = "免费配送";
        }else if("1".equals(item.getDispatchingType())){
            deliveryFee = "¥"+item.getDispatchingPrice();
        }else{
            deliveryFee = "满¥"+item.getDispatchingPrice()+"免费配送";
        }
        holder.setText(R.id.item_market_name,item.getMerchantName())
                .setText(R.id.item_market_distance,"配送费:"+deliveryFee )
                .setText(R.id.item_market_sales,"月销 "+item.getSalesVolume()+"笔");
        // A missing distance counts as 0, so such a row reads "距您0.0m".
        Double distance = 0.0;
        if (item.getDistance()!=null){
            distance = Double.valueOf(item.getDistance());
        }
        // Under 1000 the value is shown as metres, otherwise it is divided by 1000 and shown as
        // km. For example, 850 gives "距您850.0m" and 2500 gives "距您2.5km", since string
        // concatenation of a Double keeps the ".0".
        if (distance<1000){
            holder.setText(R.id.tv_dance,"距您"+distance+"m");
        }else{
            holder.setText(R.id.tv_dance,"距您"+distance/1000+"km");
        }
        ImageView view = holder.getView(R.id.item_market_pic);
        // Glide loads the image in the background into the ImageView, and with(context) ties the
        // request to that context's lifecycle.
        Glide.with(context).load(item.getHeadUrl()).into(view);
        // Set on every bind, so no recycled row ever shows the badge.
        holder.setVisible(R.id.item_new_shop,false);

    }
}
