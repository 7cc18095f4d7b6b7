/*
 * Lists the user's favourites in one RecyclerView that switches between two sources: mall products
 * and service providers. Each tab click marks its TextView selected, fetches its list through
 * APIManager with the stored user id and, on code 200, either shows the list with a fresh adapter
 * or swaps in the empty-state layout. onResume reloads the product tab, so returning to the screen
 * refreshes it and switches back to that tab. Item clicks build a web URL from the tapped entry
 * and open it in MyWebViewOneActivity.
 */
package com.market.liwanjia.view.activity.mystart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.common.search.SearchAdapter;
import com.market.liwanjia.common.search.entry.SearchEnty;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.RecyclerViewInitUtil;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyStartActivity extends BaseActivity {

    @Override
    protected void initData() {
        setTittle("我的收藏");
        // Only the tab selection is set here; the product list itself is loaded in onResume.
        tv_fuwu.setSelected(false);
        shangcheng.setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to the screen, so a provider tab the user had selected is replaced
        // by the product tab and reloaded.
        showMallStartList();
    }

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_my_start ;
    }

    @BindView(R.id.recycler_search)
    RecyclerView recyclerView ;
    @BindView(R.id.ll_no_result)
    LinearLayout ll_no_result ;
    @BindView(R.id.tv_fuwu)
    TextView tv_fuwu ;
    @BindView(R.id.shangcheng)
    TextView shangcheng ;


    /**
     *
     * 我的服务商收藏列表
     */

    @OnClick(R.id.tv_fuwu)
    public void showStartList(){
        // The selection flips before the request, so the tab highlights at once even if the
        // response never arrives or fails.
        tv_fuwu.setSelected(true);
        shangcheng.setSelected(false);
        APIManager.getApiManagerInstance().getMyStartList(new Observer<SearchEnty>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchEnty searchEnty) {

                // Responses with any other code are ignored, leaving whatever list or empty view
                // was shown before.
                if(searchEnty.getCode() == 200){
                    list = searchEnty.getList();
                    // An empty list hides the RecyclerView and shows ll_no_result, so zero saved
                    // providers yields only the empty-state layout.
                    if(list.size() != 0){
                        ll_no_result.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        showResultList(list);
                    }else {
                        ll_no_result.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the screen keeps its previous content.
                LogUtils.e("eeee"+e.toString());
            }

            @Override
            public void onComplete() {
                LogUtils.e("onComplete>>>");
            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * Latest provider list stored by showStartList.
     */
    private List<SearchEnty.ListBean> list ;

    public void showResultList(List<SearchEnty.ListBean> list){
        // The recycler is reinitialized and given a new adapter on every load rather than updating
        // an existing one.
        RecyclerViewInitUtil.recyclerViewInit(recyclerView,mContext);
        SearchAdapter searchAdapter = new SearchAdapter(R.layout.item_search_result, list);
        recyclerView.setAdapter(searchAdapter);
        //RecyclerView的点击事件
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click reads the list passed to this method, which backs the adapter, so the
                // position maps to the tapped entry; for example, an entry with id 12 appends
                // &storeId=12 to the converted search URL.
                String e_href = PublicMethod.urlChange(BaseAPI.SEARCH_URL)+"&storeId="+list.get(position).getId() ;
                MyWebViewOneActivity.startActivity(mContext,"",e_href,false);
            }
        });
    }
    /**
     * Latest product list stored by showMallStartList.
     */
    private List<StartMallEnty.ResultBean> mallList ;

    public void showMallResultList(List<StartMallEnty.ResultBean> list){
        RecyclerViewInitUtil.recyclerViewInit(recyclerView,mContext);
        MallStartAdapter searchAdapter = new MallStartAdapter(R.layout.item_shopcat_product, list);
        recyclerView.setAdapter(searchAdapter);
        //RecyclerView的点击事件
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Product clicks use urlChangeShangcheng and pass the skuId as refSkuId instead of
                // a store id.
                String e_href = PublicMethod.urlChangeShangcheng(BaseAPI.MALL_PRODUCT)+"&refSkuId="+list.get(position).getSkuId() ;
                MyWebViewOneActivity.startActivity(mContext,"",e_href,false);
            }
        });
    }

    /**
     *
     * 我的商品收藏列表
     */

    @OnClick(R.id.shangcheng)
    public void showMallStartList() {
        tv_fuwu.setSelected(false);
        shangcheng.setSelected(true);
        // Same flow as showStartList, but the response is a StartMallEnty whose entries come from
        // getResult.
        APIManager.getApiManagerInstance().getMyMallstartList(new Observer<StartMallEnty>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StartMallEnty searchEnty) {

                if(searchEnty.getCode() == 200){
                    mallList = searchEnty.getResult();
                    if(mallList.size() != 0){
                        ll_no_result.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        showMallResultList(mallList);
                    }else {
                        ll_no_result.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged through both Logs and the stack trace; the visible list and
                // empty view are left unchanged.
                Logs.e(e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }
}
