/*
 * Shows the message list screen. initData sets the title and asks HomeMar to load the list, with
 * this activity as the callback. On success the empty-state panel is hidden and the list is built;
 * on failure the list is hidden and the panel is shown. Tapping a row whose entry has both a
 * message type and a title opens ShopItemMessageActivity, with those two strings as extras.
 */
package com.market.liwanjia.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.adapter.MessageQuickAdapter;
import com.market.liwanjia.common.home.presenter.HomeMar;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMsgListListener;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity;

import java.util.List;

public class HomeMessageActivity extends BaseActivity implements HomePageRequestMsgListListener {
    @BindView(R.id.recycler_home_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
   @Override
    protected void initData() {
       setTittle("消息");
       // The result comes back through one of the two listener methods below.
       HomeMar.getInstance().requestMessageList(this);
   }

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_home_message;
    }

    @Override
    public void successfulHomePageRequestMsgList(List<MeaaageEntry.ResultBean> result) {
        // Setting both visibilities in each callback keeps exactly one of the list and the empty
        // panel on screen.
        ll_no_result.setVisibility(View.GONE);
       mRecyclerView.setVisibility(View.VISIBLE);
        initMessageRecycler(result);
    }

    @Override
    public void failHomePageRequestMsgList(int code, String msg) {
        ll_no_result.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Every successful reply builds a new layout manager and adapter, replacing any earlier ones.
     */
    public void initMessageRecycler(List<MeaaageEntry.ResultBean> result) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        MessageQuickAdapter messageQuickAdapter = new MessageQuickAdapter(R.layout.home_meaage_item_index, result);
        mRecyclerView.setAdapter(messageQuickAdapter);
        messageQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the captured list rather than from the adapter, so position must
                // index the same list the adapter was given.
                MeaaageEntry.ResultBean resultBean = result.get(position);
                // Rows missing a type or a title are ignored silently. ShopItemMessageActivity
                // later parses messageType as an integer.
                if(resultBean!=null&&!TextUtils.isEmpty(resultBean.getMessageType())&&!TextUtils.isEmpty(resultBean.getTitle())){
                    Intent intent = new Intent(mContext, ShopItemMessageActivity.class);
                    intent.putExtra("messageType",resultBean.getMessageType());
                    intent.putExtra("messageTitle",resultBean.getTitle());
                    startActivity(intent);
                }

            }
        });

    }
}
