/*
 * Binds the message-center entry rows and fills each row's unread badge from the server. convert
 * hides the badge. Then, for five known titles, it asks the HomeMar singleton for that section's
 * count and hands over the badge view, with this adapter as the callback. The success callback
 * writes the count into that view and shows it only when it is non-zero. The failure callback does
 * nothing, so the badge stays hidden.
 */
package com.market.liwanjia.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.common.home.presenter.HomeMar;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMessageCenterListener;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.message.MeaaageCountEntry;
import com.market.liwanjia.view.activity.message.MeaaageEntry;

import java.util.List;

public class MessageQuickAdapter extends BaseQuickAdapter<MeaaageEntry.ResultBean, BaseViewHolder>  implements HomePageRequestMessageCenterListener {


    public MessageQuickAdapter(int layoutResId, List<MeaaageEntry.ResultBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MeaaageEntry.ResultBean bean) {


        if(bean !=null){
            helper.setText(R.id.message_title,bean.getTitle());
            // The nested content object must be present here; the "" prefix makes a null text show
            // as "null".
            helper.setText(R.id.meaage_content,""+ bean.getContent().getContent());
            // Hidden first so that a recycled row shows no stale count before its own request
            // answers.
            helper.getView(R.id.tv_img_red).setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(bean.getIndexUrl())
                    .into((ImageView) helper.getView(R.id.message_image));

            if(!TextUtils.isEmpty(bean.getTitle())){
                // The title text picks the request. A title outside these five sends no request
                // and leaves the badge hidden.
                switch (bean.getTitle()){
                    case "消息中心":
                        HomeMar.getInstance().requestMsgCenter(helper.getView(R.id.tv_img_red),this);
                        break;
                    case "网上商城":
                        HomeMar.getInstance().requestEShop(helper.getView(R.id.tv_img_red),this);

                        break;
                    case "消费动态":
                        HomeMar.getInstance().requestConsumptionTrends(helper.getView(R.id.tv_img_red),this);

                        break;
                    case "本地服务":
                        HomeMar.getInstance().requestLocalServer(helper.getView(R.id.tv_img_red),this);

                        break;
                    case "附近商家":
                        HomeMar.getInstance().requestNearCount(helper.getView(R.id.tv_img_red),this);
                        break;
                }
            }

          }
    }

    @Override
    public void successfulHomePageRequestMessageCenter(View view, MeaaageCountEntry resp) {
        redMessageCount(view,resp.getResult());

    }

    @Override
    public void failHomePageRequestMessageCenter(View view, int status, String message) {

    }

    /**
     * Casts the view to TextView, so the view handed to HomeMar must be one. For example, a count
     * of 3 shows "3", and 0 hides the badge.
     */
    public void redMessageCount(View view, int messageUnreadCount){
        TextView tvMessageUnreadCount = (TextView)view;
        tvMessageUnreadCount.setText(String.valueOf(messageUnreadCount));
        if (messageUnreadCount == 0) {
            tvMessageUnreadCount.setVisibility(View.GONE);
        } else {
            tvMessageUnreadCount.setVisibility(View.VISIBLE);
        }
    }
}
