/*
 * Binds message list rows of several kinds, each kind with its own layout. The constructor maps
 * each item type code to a layout, and convert switches on the row's view type to fill the views
 * that layout has. Types 5 and 8 share one layout and one binding branch.
 */
package com.market.liwanjia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.message.MessTypeItemBean;

import java.util.List;

public class MessageTypeQuickAdapter extends BaseMultiItemQuickAdapter<MessTypeItemBean.ListBean, BaseViewHolder>  {
    public MessageTypeQuickAdapter(List<MessTypeItemBean.ListBean> data) {
        super(data);
        // Each code must match the item type a bean reports, and the layout chosen decides which
        // view ids exist for the matching branch below.
        addItemType(10, R.layout.home_meaage_item_near_sh);
        addItemType(8, R.layout.home_meaage_item_type);
        addItemType(5, R.layout.home_meaage_item_type);
        addItemType(6, R.layout.home_meaage_item_pay_type);
        addItemType(1, R.layout.home_meaage_news_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessTypeItemBean.ListBean bean) {
        switch (helper.getItemViewType()){
            case 1:
                // Needs both the bean and its content; otherwise the row is left unfilled.
                if(bean !=null && bean.getContent() !=null){
                    helper.setText(R.id.message_title,bean.getTitle());
                    helper.setText(R.id.meaage_content,bean.getContent().getTitle());
                    Glide.with(mContext)
                            .load(bean.getIndexUrl())
                            .into((ImageView) helper.getView(R.id.message_image));
                }
                break;

            case 5:
            case 8:
                // Only the bean is checked here, and its content is read without a null check, so
                // items of these types need a content object.
                if(bean !=null){
                    helper.setText(R.id.message_title,bean.getTitle());
                    helper.setText(R.id.message_content_title,bean.getContent().getTitle());
                    helper.setText(R.id.time,bean.getCreateTime());
                    helper.setText(R.id.message_content_content,""+bean.getContent().getContent());
                    Glide.with(mContext)
                            .load(bean.getIndexUrl())
                            .into((ImageView) helper.getView(R.id.message_image));
                }
                break;
            case 6:
                    if(bean !=null){
                        helper.setText(R.id.message_title,bean.getTitle());

                        // The title is bound even with no content. The transaction fields are
                        // filled only when content exists; for example, a content text of 25.00
                        // shows as "¥25.00".
                        if(bean.getContent() !=null){
                            helper.setText(R.id.message_content_title,bean.getContent().getTitle());
                            helper.setText(R.id.time,bean.getCreateTime());
                            helper.setText(R.id.pay_time,"交易时间：" +bean.getContent().getTransactionTime());
                            helper.setText(R.id.pay_mum,"交易卡号：" +bean.getContent().getTransactionCode());
                            helper.setText(R.id.message_content_content,"¥"+bean.getContent().getContent());
                        }



                    }


                break;
            case 10:
                // The near-shop layout uses its own view ids, so this branch shares no binding
                // code with the others.
                if(bean !=null && bean.getContent() !=null){
                    helper.setText(R.id.tv_msg_center_item_title,bean.getContent().getTitle());
                    helper.setText(R.id.tv_msg_center_item_content,bean.getContent().getContent());
                    helper.setText(R.id.tv_msg_center_item_time,bean.getCreateTime());
                }
                break;


        }


    }
}
