/*
 * Local mall landing screen. It shows the classify list from APIManager in a four-column grid, and
 * tapping a cell opens CategoryActivity with that cell's id as the classifyId extra. The grid
 * adapter shares listData with the response callback, which appends the results and refreshes the
 * grid. A non-200 reply shows its message as a toast instead.
 */
package com.market.liwanjia.view.category;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.adapter.LocalMallAdapter;
import com.market.liwanjia.car.shoppingcar.util.ToastUtil;
import com.market.liwanjia.entry.ClassifyListBean;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.activity.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LocalMallActivity extends BaseActivity {

    /**
     * Assigned from R.id.rv by LocalMallActivity_ViewBinding.
     */
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private LocalMallAdapter adapter;


    /**
     * Backing list shared with adapter; click positions index into it, so its order must match
     * what the grid shows.
     */
    List<ClassifyListBean.ResultBean.ListBean> listData = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_local_mall;
    }

    @Override
    protected void initData() {
        mtTitle.setText("本地商城");

        adapter = new LocalMallAdapter(com.qd.testcodeobfuscation.R.layout.item_local_mall, listData);
        // Four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped cell's id becomes the classifyId that CategoryActivity sends with its
                // top-category request.
                startActivity(new Intent(LocalMallActivity.this, CategoryActivity.class).putExtra("classifyId", listData.get(position).getId()));
            }
        });

        // Called after the adapter is attached, so the callback's notify reaches a grid that is
        // ready.
        getClassifyList();
    }


    public void getClassifyList() {
        Observer<ClassifyListBean> observer = new Observer<ClassifyListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ClassifyListBean value) {
                if (value.getCode() == 200) {
                    List<ClassifyListBean.ResultBean.ListBean> data = value.getResult().getList();
                    // Results are appended, not swapped in; this runs once from initData, so the
                    // grid holds a single copy of the list.
                    listData.addAll(data);
                    adapter.notifyDataSetChanged();
                } else {
                    // On any code other than 200 the server message is shown and the grid stays as
                    // it was.
                    ToastUtil.makeText(LocalMallActivity.this, value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        };
        APIManager.getApiManagerInstance().getClassifyList(observer);
    }
}
