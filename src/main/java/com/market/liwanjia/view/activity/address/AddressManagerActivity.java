/*
 * Lists the user's saved addresses and lets them delete, edit, create or pick one. Each onResume
 * fetches the list again through APIManager for the USER_ID stored in SPUtils. A non-empty result
 * rebuilds the adapter, and an empty one shows the no-address layout instead. The "from" extra
 * read in initData decides whether tapping a row returns that address to the caller with result
 * code 300 or opens it for editing. A successful delete triggers a fresh fetch.
 */
package com.market.liwanjia.view.activity.address;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.adapter.AddressAdapter;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.dialog.CustomAddressDialog;
import com.market.liwanjia.entry.Address;
import com.market.liwanjia.entry.BaseBean;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.RecyclerViewInitUtil;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.address.entry.SubmitAddressEnty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 地址管理界面
 */
public class AddressManagerActivity extends BaseActivity {
    @BindView(R.id.super_recycleview)
    RecyclerView superRecyclerView;
    private AddressAdapter addressAdapter;
    /**
     * Holds the last list shown; backfinish checks its size to tell the caller that no addresses
     * exist. It starts empty, so backing out before any response arrives also reports none.
     */
    private List<Address.ListBean> addressLis = new ArrayList<>();
    /**
     * A non-empty value means the screen was opened to pick an address. Null or empty means plain
     * management mode.
     */
    private String fromWebview;

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_address_manager;
    }

    @Override
    protected void initData() {
        setTittle("地址管理");
        fromWebview = getIntent().getStringExtra("from");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in initData also refreshes the list after returning from
        // NewAddressActivity.
        getAddressList();
    }

    /**
     * Each load builds a new layout setup and a new adapter rather than updating the old one.
     * After this, addressLis refers to the same list object that came in the response.
     */
    public void initRecyclerView(List<Address.ListBean> list) {
        addressLis = list;
        RecyclerViewInitUtil.recyclerViewInit(superRecyclerView, mContext);
        addressAdapter = new AddressAdapter(R.layout.item_address, list);
        superRecyclerView.setAdapter(addressAdapter);

        // A child click on the delete control opens the confirmation dialog, and one on the edit
        // control opens the editor. position indexes the same list the adapter was built with.
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {               //子控件点击：删除或编辑
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Logs.i("position:" + position);
                final Address.ListBean bean = list.get(position);
                if (view.getId() == R.id.item_ed_del) {
                    confirmDelete(AddressManagerActivity.this, list.get(position).getId());
                } else if (view.getId() == R.id.item_tv_edit) {
                    editAddress(bean);
                }
            }
        });
        // This has to run after the adapter is assigned, because setonItemSelect calls a method on
        // addressAdapter.
        setonItemSelect();
        addressAdapter.notifyDataSetChanged();
    }

    public void notifyData() {
        // Works only after initRecyclerView has created addressAdapter; before the first non-empty
        // load the field is null.
        addressAdapter.notifyDataSetChanged();
    }

    //地址删除
    public void deleteAddress(int id) {
        Logs.i(id);
        // A response code of 200 fetches the list again so the deleted row disappears. Any other
        // code shows the server's message as a toast. Errors are only logged.
        APIManager.getApiManagerInstance().deleteAddress(new Observer<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                Logs.i("onSubscribe");
            }

            @Override
            public void onNext(BaseBean baseBean) {
                Logs.i("onNext");
                if (baseBean.getCode() == 200) {
                    getAddressList();
                } else {
                    ToastUtils.showShort(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e("onError>" + e);
            }

            @Override
            public void onComplete() {
                Logs.e("onComplete>>111");
            }
        }, id);
    }

    public void confirmDelete(AddressManagerActivity activity, int id) {
        // The dialog receives the address id and this activity; what happens on confirm is up to
        // the dialog.
        CustomAddressDialog customDialog = new CustomAddressDialog(this);
        customDialog.setAddressId(id);
        customDialog.setActivity(activity);
        customDialog.showDialog();
    }

    /**
     * Copies the row into a SubmitAddressEnty and passes it to NewAddressActivity under the key
     * submitAddressEnty. The stored USER_ID is added, and defaultFlag is turned into text by
     * concatenation, for example 1 becomes "1".
     */
    public void editAddress(Address.ListBean bean) {
        Intent intent = new Intent(mContext, NewAddressActivity.class);
        SubmitAddressEnty enty = new SubmitAddressEnty();
        enty.setContactName(bean.getContactName());
        enty.setAreaAddress(bean.getAreaAddress());
        enty.setDetailAddress(bean.getDetailAddress());
        enty.setDefaultFlag(bean.getDefaultFlag() + "");
        enty.setId(bean.getId());
        enty.setAreaCode(bean.getAreaCode());
        enty.setTag(bean.getTag());
        enty.setTagName(bean.getTagName());
        enty.setSuid(SPUtils.getInstance().getInt("USER_ID"));
        enty.setContactTell(bean.getContactTell());
        intent.putExtra("submitAddressEnty", enty);
        startActivity(intent);
    }

    //地址被点击
    public void setonItemSelect() {
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Logs.v("地址被选中");
                // The row is read from the adapter's data, which is the list passed to
                // initRecyclerView.
                Address.ListBean bean = (Address.ListBean) adapter.getData().get(position);
                if (!StringUtils.isEmpty(fromWebview)) {
                    String areaCode = bean.getAreaCode();
                    // In pick mode, an address with no area code is refused with a toast and the
                    // screen stays open.
                    if (StringUtils.isEmpty(areaCode)) {
                        ToastUtils.showLong("该地址未获取到村级信息，请补全地址信息！");
                        return;
                    }
                    // The two parts are joined with no separator, so area "A" and detail "B" give
                    // "AB".
                    String address = bean.getAreaAddress() + bean.getDetailAddress();
                    Intent intent = new Intent();
                    intent.putExtra("addressId", bean.getId());
                    intent.putExtra("number", bean.getContactTell());
                    intent.putExtra("name", bean.getContactName());
                    // The chosen location is stored through PublicMethod before returning. The
                    // intent itself carries only the id, phone and name.
                    PublicMethod.addLocationData(areaCode, "", address, bean.getLat(), bean.getLng(), bean.getPrefectureName(), bean.getCityName(), bean.getProvinceName());
                    // backfinish uses the same result code 300 when there are no addresses, so the
                    // caller must read the extras to tell the two cases apart.
                    AddressManagerActivity.this.setResult(300, intent);
                    AddressManagerActivity.this.finish();
                } else {
                    editAddress(bean);
                }
            }
        });
    }

    public void getAddressList() {
        // Only code 200 with a non-null list changes the screen. Other codes, a null list and
        // errors leave the current display as it is.
        APIManager.getApiManagerInstance().getAddressService(new Observer<Address>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Address address) {
                if (address.getCode() == 200) {
                    if (address.getList() == null)
                        return;
                    if (address.getList().size() > 0) {
                        linearLayout.setVisibility(View.GONE);
                        superRecyclerView.setVisibility(View.VISIBLE);
                        initRecyclerView(address.getList());
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                        superRecyclerView.setVisibility(View.GONE);
                        // Emptying addressLis makes backfinish report that no addresses remain.
                        addressLis.clear();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, SPUtils.getInstance().getInt("USER_ID"));


    }

    @OnClick(R.id.tv_create_address)
    public void createNewAddress() {
        startActivity(new Intent(this, NewAddressActivity.class));
    }

    @OnClick(R.id.image_back)
    public void backfinish() {
        // With no addresses, the caller receives result 300 with the extra none set to "0".
        // Otherwise the activity finishes without setting any result here.
        if (addressLis.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("none", "0");
            this.setResult(300, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through backfinish, so it sets the same result as the
        // on-screen back image.
        if (keyCode == (KeyEvent.KEYCODE_BACK)) {
            backfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Empty-state layout, shown when the fetched list has no entries.
     */
    @BindView(R.id.ll_no_address)
    LinearLayout linearLayout;
}
