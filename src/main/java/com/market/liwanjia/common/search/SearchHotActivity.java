/*
 * Shows the search landing screen: a row of history labels, a row of hot-term labels, and a search
 * box in the title bar. onCreate binds the views, then initData reads the intent extras, picks the
 * hot-list type, wires the keyboard and label listeners and starts both network requests. onResume
 * fetches the history again, so a first start requests it twice. Every search path (keyboard
 * action, right title button, either label row) ends in PublicMethod.toSearchWebView with the
 * saved entrance value, and only label clicks also record the term with searchContentAdd.
 */
package com.market.liwanjia.common.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.search.entry.SearchHistroryEnry;
import com.market.liwanjia.common.search.entry.SearchHotEnry;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.StatusBarUtils;
import com.market.liwanjia.view.LabelsView;
import com.qd.testcodeobfuscation.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchHotActivity extends AppCompatActivity {
    /**
     * Holds the terms from the last successful history reply; it is cleared and refilled on each
     * one before being handed to historyLabel.
     */
    private ArrayList<String> arrayListHistory = new ArrayList<String>();
    /**
     * Plays the same role for the hot terms shown in hotLabel.
     */
    private ArrayList<String> arrayListHot = new ArrayList<String>();
    @BindView(com.market.liwanjia.newliwanjia.R.id.historyLabel)
    LabelsView historyLabel;
    @BindView(com.market.liwanjia.newliwanjia.R.id.hotLabel)
    LabelsView hotLabel;
    @BindView(R.id.cp_search_box)
    EditText editText;
    @BindView(butterknife.R.id.title)
    TextView mtTitle;
    @BindView(com.market.liwanjia.newliwanjia.R.id.title_right)
    TextView title_right;
    @BindView(com.market.liwanjia.newliwanjia.R.id.title_search)
    LinearLayout linearLayout_search;
    /**
     * Hot-list category sent to getHotList: 1 by default, set to 2 in initData when the caller
     * passed a non-empty fromShoping extra.
     */
    private int type = 1;
    /**
     * Entrance extra from the starting intent, passed unchanged to every toSearchWebView call; it
     * is null if the caller left it out.
     */
    private String entrance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hot);
        StatusBarUtils.setDarkStatusIcon(true, this);
        StatusBarUtils.setColor(this, MyUIUtils.getColor(com.market.liwanjia.newliwanjia.R.color.base_layout_color));
        // Binding has to follow setContentView so the views exist, and come before initData, whose
        // first lines use the bound fields.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {

        // The shared title bar hides its plain title and shows the search box and a right-hand
        // text button instead.
        mtTitle.setVisibility(View.GONE);
        title_right.setVisibility(View.VISIBLE);
        linearLayout_search.setVisibility(View.VISIBLE);

        String fromShoping = getIntent().getStringExtra("fromShoping");
        entrance = getIntent().getStringExtra("ENTRANCE");
        // For example, an intent without fromShoping, or with it set to "", gives type 1; any
        // other value, such as "1", gives type 2.
        if (StringUtils.isEmpty(fromShoping)) {
            type = 1;
        } else {
            type = 2;
        }
        // Registers the keyboard search action before any network reply can arrive.
        search();
        setTittleRight("搜索");

        getHistoryList();
        setSearchClick();
        getHotList(type);
    }

    @OnClick(com.market.liwanjia.newliwanjia.R.id.image_back)
    public void backFinish() {
        finish();
    }

    @OnClick(com.market.liwanjia.newliwanjia.R.id.title_right)
    public void searchContent() {
        // Searches the box text exactly as typed, even an empty string; this path does not record
        // the term.
        PublicMethod.toSearchWebView(SearchHotActivity.this, entrance, editText.getText().toString());
    }

    @OnClick(R.id.clear_history)
    public void goClear(View view){
        deleteHistory();
    }

    private void setTittleRight(String title) {
        title_right.setText(title);
    }


    /**
     * 热门搜索
     */
    public void getHotList(int type) {
        // Replies arrive in this Observer; only onNext changes the screen, and errors are just
        // printed and logged.
        APIManager.getApiManagerInstance().getHotList(new Observer<SearchHotEnry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchHotEnry enry) {
                // A null reply or any code other than 200 stops here. A non-empty message is shown
                // as a toast, except that code 1004 only logs it, and the generic log line follows
                // in every case.
                if (enry == null || enry.getCode() != 200) {
                    //服务器返回错误数据！！！
                    if (enry != null && !TextUtils.isEmpty(enry.getMsg())) {
                        if (enry.getCode() != 1004) {
                            ToastUtils.showShort(enry.getMsg());
                        } else {
                            Logs.e(enry.getMsg());
                        }
                    }
                    Logs.e("服务器返回错误数据！");
                    return;
                }
                arrayListHot.clear();
                List<SearchHotEnry.ListBean> list = enry.getList();
                for (SearchHotEnry.ListBean hotBean : list) {
                    arrayListHot.add(hotBean.getContent());
                }
                // An empty list leaves hotLabel showing whatever labels it had before.
                if (arrayListHot != null && arrayListHot.size() > 0 && enry.getCode() == 200) {
                    hotLabel.setLabels(arrayListHot);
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
        }, 1, 6, type);
    }

    /**
     * 子菜单点击事件
     */
    public void setSearchClick() {
        historyLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String textString = label.getText().toString();
                // A history label is made single-line and its text is copied into the search box
                // before the search opens, so the box holds the chosen term.
                label.setSingleLine(true);
                editText.setText(textString);
                PublicMethod.toSearchWebView(SearchHotActivity.this, entrance, textString);
                PublicMethod.searchContentAdd(textString);
            }
        });
        // Hot labels open the search and record the term the same way, but leave the search box
        // text unchanged.
        hotLabel.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                String textString = label.getText().toString();
                PublicMethod.toSearchWebView(SearchHotActivity.this, entrance, textString);
                PublicMethod.searchContentAdd(textString);
            }
        });
    }


    /**
     * 已搜索
     */
    public void getHistoryList() {
        // The stored USER_ID int is sent as its decimal string, so 42 becomes "42"; deleteHistory
        // sends it the same way.
        APIManager.getApiManagerInstance().getHistoryList(new Observer<SearchHistroryEnry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchHistroryEnry enry) {
                // Errors are handled as for the hot list: a null reply or any non-200 code stops
                // here, with a toast of the message unless the code is 1004.
                if (enry == null || enry.getCode() != 200) {
                    //服务器返回错误数据！！！
                    if (enry != null && !TextUtils.isEmpty(enry.getMsg())) {
                        if (enry.getCode() != 1004) {
                            ToastUtils.showShort(enry.getMsg());
                        } else {
                            Logs.e(enry.getMsg());
                        }
                    }
                    Logs.e("服务器返回错误数据！");
                    return;
                }
                arrayListHistory.clear();
                List<SearchHistroryEnry.ResultBean> result = enry.getResult();
                for (SearchHistroryEnry.ResultBean historyBean: result){
                    arrayListHistory.add(historyBean.getContent());
                }

                // Only a non-empty history makes historyLabel visible. An empty one leaves the row
                // as it was, so labels from an earlier reply stay until deleteHistory hides the
                // row.
                if (arrayListHistory != null && arrayListHistory.size() > 0 && enry.getCode() == 200) {
                    historyLabel.setVisibility(View.VISIBLE);
                    historyLabel.setLabels(arrayListHistory);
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
        }, "" + SPUtils.getInstance().getInt("USER_ID"));
    }


    /**
     * 删除搜索记录
     */
    public void deleteHistory() {
        APIManager.getApiManagerInstance().deleteHistory(new Observer<SearchHistroryEnry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchHistroryEnry enry) {
                // A failed delete shows nothing beyond the onError log. On code 200 only the view
                // is hidden, and arrayListHistory keeps its old terms until the next history
                // reply.
                if (enry == null || enry.getCode() != 200) {
                    return;
                }

                historyLabel.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        }, "" + SPUtils.getInstance().getInt("USER_ID"));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the history each time the screen comes back, for example after returning from
        // a search started here.
        getHistoryList();
    }


    public void search() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action lets the EditText handle it normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    PublicMethod.toSearchWebView(SearchHotActivity.this, entrance, editText.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }
}
