/*
 * Lists the items of one message category. initData reads the numeric type and the title passed by
 * the caller, sets the title, and requests the items from HomeMar with this activity as the
 * callback. When the items arrive, each one's item type is set to the category and the list is
 * shown. Only category 1 gets tap handling, which opens a web page. A failed request leaves the
 * list empty.
 */
package com.market.liwanjia.view.activity.message;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.adapter.MessageTypeQuickAdapter;
import com.market.liwanjia.car.shoppingcar.util.ToastUtil;
import com.market.liwanjia.common.home.presenter.HomeMar;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMsgCenterConcreteContentListener;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import java.util.List;

public class ShopItemMessageActivity extends BaseActivity implements HomePageRequestMsgCenterConcreteContentListener {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private String title;
    private int messageType;

    @Override
    protected void initData() {
        // The extra must be a numeric string; Integer.parseInt throws NumberFormatException for a
        // non-number or a missing (null) extra.
        messageType = Integer.parseInt(getIntent().getStringExtra("messageType"));
        title = getIntent().getStringExtra("messageTitle");
        setTittle(title);
        // messageType must be set before this request, because the success path reads it.
        HomeMar.getInstance().requestMsgCenterConcreteContent(messageType, this);
    }

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_shop_item_message;
    }

    @Override
    public void successfulHomePageRequestMsgCenterConcreteContent(List<MessTypeItemBean.ListBean> list) {
        initMessageRecycler(list);
    }

    @Override
    public void failHomePageRequestMsgCenterConcreteContent(int code, String msg) {

    }

    public void initMessageRecycler(List<MessTypeItemBean.ListBean> list) {
        // Every item gets the same type, which is this screen's category.
        for (MessTypeItemBean.ListBean listBean : list) {
            listBean.setItemType(messageType);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        MessageTypeQuickAdapter messageTypeQuickAdapter = new MessageTypeQuickAdapter(list);
        mRecyclerView.setAdapter(messageTypeQuickAdapter);
        intentToWebView(list, messageTypeQuickAdapter);

    }


    public void intentToWebView(List<MessTypeItemBean.ListBean> result, MessageTypeQuickAdapter adapter) {
        // Only category 1 gets a click listener, so rows of other categories do nothing when
        // tapped.
        if (messageType == 1) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row with an empty index URL is skipped, yet the page opened is the third
                    // URL, which is checked separately below. Both must be non-empty for
                    // navigation to happen.
                    if (StringUtils.isEmpty(result.get(position).getIndexUrl())) {
                        return;
                    }
                    String indexPageUrl = result.get(position).getThirdUrl();
                    if(TextUtils.isEmpty(indexPageUrl)){
                        ToastUtil.makeText(ShopItemMessageActivity.this, "无效地址");
                        return;
                    }

                    // Opens the page with an empty title string and false as the last argument.
                    MyWebViewOneActivity.startActivity(mContext, "", indexPageUrl, false);

                }
            });
        }


    }
}
