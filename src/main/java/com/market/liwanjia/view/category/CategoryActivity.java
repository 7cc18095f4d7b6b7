/*
 * Two-level category browser, opened with a classifyId extra. On start it fetches the top
 * categories for that id into a horizontal strip, marks the first one and fetches its
 * subcategories. Each subcategory becomes a left menu entry and a right-hand section whose grid
 * lists that subcategory's children with icons. Picking a strip item refetches the sections for
 * it. Tapping a menu entry jumps the right list to its section, and scrolling the list moves the
 * menu highlight. menuList, homeList and showTitle are filled together, index for index, and are
 * shared with the adapters.
 */
package com.market.liwanjia.view.category;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.market.liwanjia.adapter.FirstLsCategoryAdapter;
import com.market.liwanjia.car.shoppingcar.util.ToastUtil;
import com.market.liwanjia.entry.FirstLsCategoryBean;
import com.market.liwanjia.entry.FirstLsCategoryV2Bean;
import com.market.liwanjia.entry.ProductListBean;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;
import com.qd.testcodeobfuscation.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Left menu labels; menuAdapter holds this same list object, so it is cleared and refilled
     * rather than replaced.
     */
    private final List<String> menuList = new ArrayList<>();
    private ListView lv_menu;
    private TextView tv_title;
    private ListView lv_home;
    private MenuAdapter menuAdapter;

    /**
     * One entry per right-hand section, shared with categoryRightAdapter; entry i belongs to menu
     * label i.
     */
    private List<CategoryBean.DataBean> homeList = new ArrayList<>();
    private CategoryRightAdapter categoryRightAdapter;
    /**
     * Maps a menu index to the list row of its section; each section is one row, so entry i holds
     * i. It is created in loadData, after initView.
     */
    private List<Integer> showTitle;
    private RecyclerView topRc;
    private FirstLsCategoryAdapter categoryAdapter;
    /**
     * Top-strip categories shared with categoryAdapter; after a load or tap only one of them has
     * its on flag set.
     */
    List<FirstLsCategoryBean.ResultBean> firstLsData = new ArrayList<>();
    /**
     * Menu index last highlighted by scrolling; it starts at 0.
     */
    private int currentItem;

    /**
     * Sent with the top-category request; it is 0 when the starting intent has no classifyId
     * extra.
     */
    private int classifyId;

    private int topPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhite();
        setContentView(R.layout.activity_category);
        // Fresco is set up here, before initView and before any rows with images are bound.
        Fresco.initialize(this);
        // initView creates the adapters that the callbacks started by loadData notify, so it must
        // run first.
        initView();
        loadData();
    }


    public void setStatusBarWhite() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23 (M), so below that the window is left as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // 设置状态栏底色白色
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LIGHT_STATUS_BAR
            // makes its icons dark so they show on the white background.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
    }


    private void loadData() {
        classifyId = getIntent().getIntExtra("classifyId", 0);

        showTitle = new ArrayList<>();

        // showTitle must already exist when this request starts, because the callbacks clear and
        // refill it.
        getClassifyList();
    }

    private void initView() {
        lv_menu = (ListView) findViewById(com.market.liwanjia.newliwanjia.R.id.lv_menu);
        tv_title = (TextView) findViewById(com.market.liwanjia.newliwanjia.R.id.tv_titile);
        lv_home = (ListView) findViewById(com.market.liwanjia.newliwanjia.R.id.lv_home);
        topRc = (RecyclerView) findViewById(com.market.liwanjia.newliwanjia.R.id.topRc);

        menuAdapter = new MenuAdapter(this, menuList);
        lv_menu.setAdapter(menuAdapter);
        categoryRightAdapter = new CategoryRightAdapter(this, homeList);
        lv_home.setAdapter(categoryRightAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A tap highlights the entry, shows its name as the header and jumps the right
                // list to row showTitle.get(position).
                menuAdapter.setSelectItem(position);
                // Invalidating makes the menu rebuild its rows so the new highlight is drawn.
                menuAdapter.notifyDataSetInvalidated();
                tv_title.setText(menuList.get(position));
                lv_home.setSelection(showTitle.get(position));
            }
        });

        lv_home.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only scrolls the user is driving (touch or fling) move the menu highlight; in
                // the idle state the current selection stays.
                if (scrollState == SCROLL_STATE_IDLE) {
                    return;
                }
                // indexOf gives -1 when firstVisibleItem is not in showTitle, and the check below
                // skips that. With showTitle [0, 1, 2] and row 2 at the top, menu entry 2 is
                // selected.
                int position = showTitle.indexOf(firstVisibleItem);
                // Comparing with currentItem keeps the menu from being redrawn on every scroll
                // frame inside the same section.
                if (currentItem != position && position >= 0) {
                    currentItem = position;
                    tv_title.setText(menuList.get(currentItem));
                    menuAdapter.setSelectItem(currentItem);
                    menuAdapter.notifyDataSetInvalidated();
                }
            }
        });


        categoryAdapter = new FirstLsCategoryAdapter(R.layout.item_first_ls_category, firstLsData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topRc.setLayoutManager(layoutManager);
        topRc.setAdapter(categoryAdapter);

        //点击顶部的分类，重新加载菜单和内容
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Stores the tapped position; setHomeData then moves the on flag to that item and
                // reloads its sections.
                topPos = position;
                setHomeData(position);
            }
        });
    }

    private void setHomeData(int position) {
        // Every on flag is cleared before the tapped one is set, so only one strip item is marked.
        for (int i = 0; i < firstLsData.size(); i++) {
            firstLsData.get(i).setOn(false);
        }
        firstLsData.get(position).setOn(true);

        categoryAdapter.notifyDataSetChanged();
        // Requests level-2 children of the tapped category, with the same areaCode string as the
        // first load.
        findFirstLsCategoryV2(2, firstLsData.get(position).getId(), "110105000000");
    }


    /**
     * Reads a text asset line by line and joins the lines with nothing between them, so line
     * breaks are dropped. On an IOException it returns whatever it read before the failure, which
     * may be nothing.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Fetches the top categories for classifyId (first argument 0) and fills the strip; the first
     * one's sections load next.
     */
    public void getClassifyList() {
        Observer<FirstLsCategoryBean> observer = new Observer<FirstLsCategoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FirstLsCategoryBean value) {
                if (value.getCode() == 200) {
                    List<FirstLsCategoryBean.ResultBean> data = value.getResult();
                    // For a non-empty result the first category's sections are requested and it is
                    // marked on before the list is copied, so the strip shows it selected; an
                    // empty result requests no sections.
                    if (data.size() > 0) {
                        findFirstLsCategoryV2(2, data.get(0).getId(), "110105000000");
                        data.get(0).setOn(true);
                    }
                    // clear and addAll keep the list object the adapter already holds.
                    firstLsData.clear();
                    firstLsData.addAll(data);
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    // Any code other than 200 shows the server message as a toast, and the strip
                    // keeps its old content.
                    ToastUtil.makeText(CategoryActivity.this, value.getMsg());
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
        APIManager.getApiManagerInstance().findFirstLsCategory(observer, 0, classifyId);
    }

    /**
     * Fetches the children of parentId at the given level and rebuilds the left menu, the right
     * sections and showTitle from them.
     */
    public void findFirstLsCategoryV2(int levels, int parentId, String areaCode) {
        Observer<FirstLsCategoryV2Bean> observer = new Observer<FirstLsCategoryV2Bean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FirstLsCategoryV2Bean value) {
                //处理左边的菜单
                if (value.getCode() == 200) {
                    List<FirstLsCategoryV2Bean.ResultBean> data = value.getResult();
                    // The three lists are cleared together so their indexes stay aligned. On a
                    // non-200 reply they keep their old content, but both adapters are still
                    // notified at the end.
                    menuList.clear();
                    showTitle.clear();
                    homeList.clear();
                    for (int i = 0; i < data.size(); i++) {
                        // Each result becomes one section. Its name is both the menu label and the
                        // section title, and each of its children becomes a grid cell with a name
                        // and an icon.
                        CategoryBean.DataBean dataBean = new CategoryBean.DataBean();
                        List<FirstLsCategoryV2Bean.ResultBean.ChildrenBean> children = data.get(i).getChildren();
                        List<CategoryBean.DataBean.DataListBean> dataListBeans = new ArrayList<>();
                        dataBean.setModuleTitle(data.get(i).getCategoryName());

                        menuList.add(data.get(i).getCategoryName());
                        // Section i is row i of the right list, so its row is simply i.
                        showTitle.add(i);
                        for (int j = 0; j < children.size(); j++) {
                            CategoryBean.DataBean.DataListBean dataListBean = new CategoryBean.DataBean.DataListBean();
                            dataListBean.setTitle(children.get(j).getCategoryName());
                            dataListBean.setImgURL(children.get(j).getIconRef());
                            dataListBeans.add(dataListBean);

                        }
                        dataBean.setDataList(dataListBeans);
                        homeList.add(dataBean);
                    }
                    // After a reload the header shows the first section's name; an empty result
                    // leaves the old header text.
                    if (menuList.size() > 0) {
                        tv_title.setText(menuList.get(0));
                    }

                } else {
                    ToastUtil.makeText(CategoryActivity.this, value.getMsg());
                }
                menuAdapter.notifyDataSetChanged();
                categoryRightAdapter.notifyDataSetChanged();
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
        APIManager.getApiManagerInstance().findFirstLsCategoryV2(observer, levels, parentId, areaCode);
    }


    public void getAppProductList(int categoryId, String type, int pageNum, int pageSize) {
        Observer<ProductListBean> observer = new Observer<ProductListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ProductListBean value) {
                if (value.getCode() == 200) {
                    value.getList();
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
        APIManager.getApiManagerInstance().getAppProductList(observer, categoryId, type, pageNum, pageSize);
    }


}
