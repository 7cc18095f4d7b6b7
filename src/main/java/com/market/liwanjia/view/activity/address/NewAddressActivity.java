/*
 * Runs a form that creates a delivery address or, when the launching intent carries a
 * "submitAddressEnty" extra, edits that address. In edit mode the fields are filled from the extra
 * and getAddressinfo restores the region hierarchy from the server. The six region levels are
 * picked top-down: each level's click handler sets selectAreaType and asks showAreaCodeListNew for
 * the children of the code one level up. show() then anchors the shared popup under that level's
 * button, and its item click stores the pick and resets every lower level. Contacts and the map
 * screen return through onActivityResult to fill name, phone and area text. saveAddress validates
 * the form, and newAddress or updateAddress sends a fresh getAddressInfo() snapshot and finishes
 * the screen on code 200.
 */
package com.market.liwanjia.view.activity.address;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.adapter.AreaAdapter;
import com.market.liwanjia.common.location.GaoDeLocation;
import com.market.liwanjia.dialog.LableBottomDialog;
import com.market.liwanjia.dialog.UniversalDialog;
import com.market.liwanjia.entry.AddressEditBean;
import com.market.liwanjia.entry.MyAddressEntry;
import com.market.liwanjia.entry.SaveOrUpdateAddressEntry;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.ContinuityCheckUtils;
import com.market.liwanjia.utils.RecycleViewDivider;
import com.market.liwanjia.utils.RecyclerViewInitUtil;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.address.entry.LableBean;
import com.market.liwanjia.view.activity.address.entry.SubmitAddressEnty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建收货地址
 */
public class NewAddressActivity extends BaseActivity implements LableBottomDialog.LableListener{
    /**
     * Its opened state becomes defaultFlag "1" or "0" in getAddressInfo. In edit mode it starts
     * open only when the passed defaultFlag equals "1".
     */
    @BindView(R.id.switch_btn)
    SwitchView switchView;//开关
    @BindView(R.id.et_people)
    EditText et_people;//收货人
    @BindView(R.id.et_phone)
    EditText et_phone;//收货电话
    /**
     * Holds the concatenated region names. It is filled from the passed entry, from picks at the
     * county, town and village levels, or from the location string stored after the map screen
     * returns.
     */
    @BindView(R.id.et_area_content)
    TextView et_area_content;//服务地址

    @BindView(R.id.et_area_detail)
    EditText et_area_detail;//详细地址
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;//备注
    /**
     * Last successful response of getOneEditAddressInfo; it is read only inside that callback.
     */
    private AddressEditBean addressEditBean;
    private TextView btn_province; //省
    private TextView btn_city;//市
    private TextView btn_country;//县
    private TextView btn_country_xiang;//乡镇
    private TextView btn_country_cun;//村
    private TextView btn_country_floor;//组

    private AreaAdapter areaAdapter;
    private List<MyAddressEntry.ResultBean> myAddressList;

    /**
     * Codes of the picked province, city, county, town, village and group. Each level's lookup
     * passes the code of the level above, so tapping the city button before any province is chosen
     * passes null to showAreaCodeListNew.
     */
    private String shengCode;
    private String shiCode;
    private String xianCode;
    private String xiangCode;
    private String cunCode;
    private String floorCode;
    /**
     * Set only by picks at the county level or lower, or copied from the passed entry. Province
     * and city picks clear it, so saveAddress blocks saving until at least a county is chosen.
     */
    private String areaCode;//最后选择的一个地区
    /**
     * townName, villageName and groupName hold the three lowest levels' names; saveAddress asks for
     * confirmation unless all three are non-empty.
     */
    private String townName;
    private String villageName;
    private String groupName;

    /**
     * Which level (1 province to 6 group) the next popup belongs to. The click handlers set it
     * before the asynchronous lookup, and show() and the item click read it once the response
     * arrives.
     */
    private int selectAreaType=1;
    /**
     * Built once in initPopupWindow and reused for all six levels; only the anchor and the adapter
     * change between uses.
     */
    private PopupWindow bankWindow;
    private View popupview;
    private RecyclerView superRecyclerView;
    /**
     * Screen size, cached on the first initPopupWindow call while the field is still zero.
     */
    private int deviceWidth;
    private int deviceHeight;
    private ScaleAnimation mPopupAnimation;

    /**
     * Non-null only in edit mode; saveAddress uses it to choose between updateAddress and
     * newAddress.
     */
    private SubmitAddressEnty submitAddressEnty;
    private TextView lable_TV;
    /**
     * The label and region views are looked up before getIntentAddressEnty writes into lable_TV.
     * The popup is built before any region click can reach show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lable_TV = findViewById(R.id.lable_TV);
        btn_province = findViewById(R.id.btn_province);
        btn_city = findViewById(R.id.btn_city);
        btn_country = findViewById(R.id.btn_country);
        btn_country_xiang = findViewById(R.id.btn_country_xiang);
        btn_country_cun = findViewById(R.id.btn_country_cun);
        btn_country_floor = findViewById(R.id.btn_country_floor);
        // Also copies the entry into the form, so it must run after the bound views exist.
        submitAddressEnty = getIntentAddressEnty();
        myAddressList = new ArrayList<>();
        initPopupWindow();
        // The server lookup runs only for an existing address, because getAddressinfo reads
        // submitAddressEnty.getId().
        if (submitAddressEnty!=null){
            getAddressinfo();
        }

    }

    /**
     * Loads the labels stored for the USER_ID kept in SPUtils and opens a new LableBottomDialog
     * each time. Each label is copied with flag false, so none starts selected. The copies are
     * stored in the shared lableBeanDate.
     */
    public void getAddressLable() {
        APIManager.getApiManagerInstance().getAddressLableList(new io.reactivex.Observer<LableBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LableBean lableBean) {
                if (lableBean != null && lableBean.getCode() == 200) {
                    // When the result is empty, lableBeanDate keeps whatever list an earlier call
                    // stored, and the dialog still opens with it.
                    if (lableBean.getResult() != null && lableBean.getResult().size() > 0) {
                        List<LableBean.ResultBean> resultBeanList = new ArrayList<LableBean.ResultBean>();
                        for (int i = 0; i < lableBean.getResult().size(); i++) {
                            LableBean.ResultBean bean = new LableBean.ResultBean();
                            bean.setFlag(false);
                            bean.setLabelName(lableBean.getResult().get(i).getLabelName());
                            bean.setId(lableBean.getResult().get(i).getId());
                            resultBeanList.add(bean);
                        }
                        lableBeanDate.setResult(resultBeanList);
                    }
                    // The activity is passed as the listener, so the chosen label comes back
                    // through clickLableCallback.
                    lableBottomDialog = new LableBottomDialog(NewAddressActivity.this, NewAddressActivity.this, lableBeanDate);
                    lableBottomDialog.showDialog();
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
    /**
     * Fetches the stored address by the id of the passed entry and restores the codes of levels 1
     * to 5 so that lower-level lookups have a parent code. floorCode is not restored.
     */
    public void getAddressinfo() {
        APIManager.getApiManagerInstance().getOneEditAddressInfo(new io.reactivex.Observer<AddressEditBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddressEditBean data) {
                // Any code other than 200, or a null response, leaves all codes and labels as they
                // were.
                if (data != null && data.getCode()== 200) {
                    addressEditBean=data;
                    //获取省id
                    shengCode = addressEditBean.getResult().getProvinceId();
                    //获取市id
                     shiCode = addressEditBean.getResult().getCityId();
                    //获取县id
                     xianCode = addressEditBean.getResult().getCountyId();
                    //获取乡镇id
                     xiangCode = addressEditBean.getResult().getTownId();
                    //获取村id
                     cunCode = addressEditBean.getResult().getVillageId();
                    // Province, city and county are shown as text only. The name fields that
                    // saveAddress checks cover just the three lowest levels.
                    btn_province.setText(addressEditBean.getResult().getProvinceName());
                    btn_city.setText(addressEditBean.getResult().getCityName());
                    btn_country.setText(addressEditBean.getResult().getCountyName());

                    // A name is copied to its field only when non-null, so missing lower levels
                    // later trigger the incomplete-address prompt.
                    if (addressEditBean.getResult().getTownName() != null) {
                        btn_country_xiang.setText(addressEditBean.getResult().getTownName());
                        townName = addressEditBean.getResult().getTownName();
                    } else {
                        btn_country_xiang.setText("请选择乡镇/街道");
                    }


                    if (addressEditBean.getResult().getVillageName() != null) {
                        btn_country_cun.setText(addressEditBean.getResult().getVillageName());
                        villageName = addressEditBean.getResult().getVillageName();
                    } else {
                        btn_country_cun.setText("请选择村/楼宇名称/小区");
                    }

                    if (addressEditBean.getResult().getGroupName() != null) {
                        btn_country_floor.setText(addressEditBean.getResult().getGroupName());
                        groupName = addressEditBean.getResult().getGroupName();
                    } else {
                        btn_country_floor.setText("请选择组/楼栋号");
                    }

                } else {
                    // The server message is toasted only when it is non-empty; otherwise the
                    // failure is only logged.
                    if(data!=null){
                        if(!TextUtils.isEmpty(data.getMsg())){
                            Toast.makeText(mContext,data.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                    Logs.e("接口返回错误数据！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures are only logged, so the region buttons keep their layout text.
                Logs.e(e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        }, submitAddressEnty.getId());
    }

    @Override
    protected void initData() {
        setTittle("新建收货/服务地址");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_site;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from the
        // map or contacts screen.
        restartLocation();
    }
    private void restartLocation() {
        // Stopping first means each resume begins a new location run instead of only calling
        // start.
        GaoDeLocation.getInstance().stopLocation();
        GaoDeLocation.getInstance().startLocation();
    }


    /**
     * 获取省
     */

    @OnClick(R.id.btn_province)
    public  void getProvince(View view){
          // The province list is requested with the fixed parent code "0", while every other level
          // passes the code picked one level above.
          selectAreaType=1;
         showAreaCodeListNew("0");
    }

    /**
     * 获取市
     */

    @OnClick(R.id.btn_city)
    public  void getCity(View view){
        selectAreaType=2;
        // shengCode is null until a province is picked or restored by getAddressinfo.
        showAreaCodeListNew(shengCode);
    }

    /**
     * 获取县/区
     */

    @OnClick(R.id.btn_country)
    public  void getCountry(View view){
        selectAreaType = 3;
        showAreaCodeListNew(shiCode);
    }
    /**
     * 获取镇/街
     */

    @OnClick(R.id.btn_country_xiang)
    public  void getCountryXiang(View view){
        selectAreaType = 4;
        showAreaCodeListNew(xianCode);
    }

    /**
     * 获取村
     */

    @OnClick(R.id.btn_country_cun)
    public  void getCountryCun(View view){
        selectAreaType = 5;
        showAreaCodeListNew(xiangCode);
    }

    /**
     * 获取组
     */

    @OnClick(R.id.btn_country_floor)
    public  void getCountryFloor(View view){
        selectAreaType = 6;
        showAreaCodeListNew(cunCode);
    }

    /**
     * 获取地址标签
     */
    @OnClick(R.id.moreTV)
    public  void getMore(View view){
        // The label request is sent only when ContinuityCheckUtils does not flag the tap as a fast
        // double click; otherwise a wait toast is shown.
        if (!ContinuityCheckUtils.isFastDoubleClick()) {
            getAddressLable();
        } else {
            Toast.makeText(mContext, "请稍后再点", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden before the activity is torn down, so it does not stay showing over
        // a destroyed screen.
        if(lableBottomDialog!=null){
            lableBottomDialog.hideDialog();
        }
        super.onDestroy();
    }


    /**
     * 获取高德服务地址
     */

    @OnClick(R.id.btn_area_select)
    public  void intentAreaSelect(){
        Intent intent=new Intent(NewAddressActivity.this,CreateAddressWithMapActivity.class);
        // Request code 200 is matched by the case 200 branch in onActivityResult, which reads
        // province, city and prefecture from the result.
        startActivityForResult(intent,200);
    }


    /**
     * Requests the child regions of code. The popup opens only for a code 200 response with a
     * non-empty list. show() runs before the new entries are added to myAddressList, the same list
     * object the new adapter is built on.
     */
    public  void showAreaCodeListNew(String code){
        APIManager.getApiManagerInstance().getCityCodeId(new Observer<MyAddressEntry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyAddressEntry myAddressEntry) {
                // The old entries are dropped on every response, so a failed or empty lookup
                // leaves myAddressList empty and opens no popup.
                if (myAddressList != null && myAddressList.size() > 0) {
                    myAddressList.clear();
                }
                if (myAddressEntry != null && myAddressEntry.getCode() == 200
                        && myAddressEntry.getResult() != null && myAddressEntry.getResult().size() > 0) {
                    //弹出弹出框
                    NewAddressActivity.this.show();
                    myAddressList.addAll(myAddressEntry.getResult());
                } else {
                    if(myAddressEntry!=null){
                        TextUtils.isEmpty(myAddressEntry.getMsg());
                    }
                    Logs.e("接口返回错误数据！");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        }, code);
    }

    /**
     * Reads the Serializable "submitAddressEnty" extra and, when it is present, copies its
     * contact, area, detail, label, default flag, id and areaCode into the form and fields. A null
     * result means create mode.
     */
    public SubmitAddressEnty getIntentAddressEnty(){
        Intent intent=getIntent();

        submitAddressEnty= (SubmitAddressEnty) intent.getSerializableExtra("submitAddressEnty");
        if (submitAddressEnty!=null){
            et_people.setText(submitAddressEnty.getContactName());
            et_phone.setText(submitAddressEnty.getContactTell());
            et_area_content.setText(submitAddressEnty.getAreaAddress());
            et_area_detail.setText(submitAddressEnty.getDetailAddress());
            // Keeping the passed areaCode lets an edited address pass saveAddress's region check
            // without picking the regions again.
            areaCode = submitAddressEnty.getAreaCode();
            if(!TextUtils.isEmpty(submitAddressEnty.getTagName())){
                // A missing or empty tag name clears the label text instead of keeping the
                // layout's default.
                lable_TV.setText(""+submitAddressEnty.getTagName());
            }else{
                lable_TV.setText("");
            }
            isDefOpen=submitAddressEnty.getDefaultFlag();
            savaId = submitAddressEnty.getId();
            // Any defaultFlag other than "1" leaves the switch closed.
            switchView.setOpened(submitAddressEnty.getDefaultFlag().equals("1")?true:false);
            lableId = submitAddressEnty.getTag();
        }
        return submitAddressEnty;
    }
    /**
     * Stays 0 in create mode and is sent as the id in every getAddressInfo snapshot.
     */
    private int savaId;
    /**
     * Taken from the passed entry's tag in edit mode, then replaced by each clickLableCallback.
     */
    private int lableId;

    @OnClick(R.id.tv_find_phone)
    public  void  intentPhoneActivity(){
        selectConnection();
    }

    /**
     * Holds the passed defaultFlag, then is overwritten with "1" or "0" on every getAddressInfo
     * call.
     */
    private String isDefOpen;

    /**
     * Builds a new entry from the current form on every call. newAddress and updateAddress both
     * send this snapshot, so the field submitAddressEnty is not what reaches the server. province,
     * city and prefecture stay null unless the map screen has returned data.
     */
    public SubmitAddressEnty getAddressInfo(){
        String  people=et_people.getText().toString();
        String phone=et_phone.getText().toString();
        String worldIsplace=et_area_content.getText().toString();
        String tag=lable_TV.getText().toString();
        String detailIsplace=et_area_detail.getText().toString();
        // This local shares the field's name and shadows it, so the edit-mode entry is not changed
        // here.
        SubmitAddressEnty submitAddressEnty = new SubmitAddressEnty();
        submitAddressEnty.setContactName(people);
        submitAddressEnty.setAreaAddress(worldIsplace);
        submitAddressEnty.setAreaCode(areaCode);
        submitAddressEnty.setTag(lableId);
        submitAddressEnty.setId(savaId);
        submitAddressEnty.setProvince(province);
        submitAddressEnty.setCity(city);
        submitAddressEnty.setPrefecture(prefecture);
        submitAddressEnty.setDetailAddress(detailIsplace);
        // Both user-id setters receive the same USER_ID value from SPUtils.
        submitAddressEnty.setSuid(SPUtils.getInstance().getInt("USER_ID"));
        submitAddressEnty.setSuId(SPUtils.getInstance().getInt("USER_ID"));
        submitAddressEnty.setContactTell(phone);
        // Converts the switch state to the "1"/"0" form that getIntentAddressEnty reads back.
        isDefOpen = switchView.isOpened()?"1":"0";
        submitAddressEnty.setDefaultFlag(isDefOpen);
        return  submitAddressEnty;
    }





    /**
     * The checks run in order: contact, phone, areaCode, detail address, then completeness of the
     * lower levels. The first failing check shows its toast and stops the save. An empty detail
     * address has no return, but since it is part of the same else-if chain nothing is saved.
     */
    @OnClick(R.id.btn_save)
    public  void  saveAddress(){
        if(StringUtils.isEmpty(et_people.getText().toString())){
            Toast.makeText(mContext,"请填写联系人",Toast.LENGTH_LONG).show();
            return;
        }else if(StringUtils.isEmpty(et_phone.getText().toString())){
            Toast.makeText(mContext,"请填写手机号",Toast.LENGTH_LONG).show();
            return;
        }else if(StringUtils.isEmpty(areaCode)){
            Toast.makeText(mContext,"请选择省/直辖市/自治区",Toast.LENGTH_LONG).show();
            return;
        }
        else if(StringUtils.isEmpty(et_area_detail.getText().toString())){
            Toast.makeText(mContext,"请填写详细地址",Toast.LENGTH_LONG).show();
        }else if (!StringUtils.isEmpty(townName) && !StringUtils.isEmpty(villageName) && !StringUtils.isEmpty(groupName)) {//填写完整地址保存地址
            if(submitAddressEnty==null){
                //保存地址
                if (!ContinuityCheckUtils.isFastDoubleClick()) {
                    newAddress();
                } else {
                    Toast.makeText(mContext, "请稍后再点", Toast.LENGTH_LONG).show();
                }
            }else{
                //修改地址
                submitAddressEnty.setSuId(SPUtils.getInstance().getInt("USER_ID"));
                if (!ContinuityCheckUtils.isFastDoubleClick()) {
                    updateAddress();
                } else {
                    Toast.makeText(mContext, "请稍后再点", Toast.LENGTH_LONG).show();
                }
            }
        } else {//不完整地址，弹出提示框
            // Confirming with 确定 saves the incomplete address through the same create-or-update
            // choice as the complete path.
            UniversalDialog.showMyDialog(mContext, "返回", "确定", "为了您能更快的收到包裹，请尽量完善乡镇/街道，村/楼宇名称/小区，组/楼栋号",
                    new UniversalDialog.MyDialogListener() {

                        @Override
                        public void rightClickBtn() {
                            if(submitAddressEnty==null){
                                //保存地址
                                if (!ContinuityCheckUtils.isFastDoubleClick()) {
                                    newAddress();
                                } else {
                                    Toast.makeText(mContext, "请稍后再点", Toast.LENGTH_LONG).show();
                                }
                            }else{
                                //修改地址
                                submitAddressEnty.setSuId(SPUtils.getInstance().getInt("USER_ID"));
                                if (!ContinuityCheckUtils.isFastDoubleClick()) {
                                    updateAddress();
                                } else {
                                    Toast.makeText(mContext, "请稍后再点", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void leftClickBtn() {


                        }
                    });

        }
    }

    /**
     * Posts the getAddressInfo() snapshot as a new address. A code 200 response closes the screen;
     * any other response keeps the form open and shows the server message when there is one.
     */
    public  void newAddress(){
        APIManager.getApiManagerInstance().saveSubmitAddress(new Observer<SaveOrUpdateAddressEntry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SaveOrUpdateAddressEntry saveOrUpdateAddressEntry) {
                if (saveOrUpdateAddressEntry != null && saveOrUpdateAddressEntry.getCode() == 200) {
                    Toast.makeText(mContext,"地址保存成功",Toast.LENGTH_LONG).show();
                    NewAddressActivity.this.finish();
                } else {
                    if(saveOrUpdateAddressEntry!=null){
                        if(!TextUtils.isEmpty(saveOrUpdateAddressEntry.getMsg())){
                            Toast.makeText(mContext,saveOrUpdateAddressEntry.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                    Logs.e("接口未返回正确数据！");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
            },getAddressInfo());
    }

    /**
     * Same flow as newAddress but with the update call; the id sent comes from savaId in the
     * snapshot.
     */
    public  void updateAddress(){
        APIManager.getApiManagerInstance().updateAddress(new Observer<SaveOrUpdateAddressEntry>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SaveOrUpdateAddressEntry saveOrUpdateAddressEntry) {
                    if (saveOrUpdateAddressEntry != null && saveOrUpdateAddressEntry.getCode() == 200) {
                        Toast.makeText(mContext,"地址更新成功",Toast.LENGTH_LONG).show();
                        NewAddressActivity.this.finish();
                    } else {
                        if(saveOrUpdateAddressEntry!=null){
                            if(!TextUtils.isEmpty(saveOrUpdateAddressEntry.getMsg())){
                                Toast.makeText(mContext,saveOrUpdateAddressEntry.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }
                        Logs.e("接口未返回正确数据！");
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
            },getAddressInfo());
    }


    /**
     * Filled only by the map screen's result (request 200) and copied into every getAddressInfo
     * snapshot.
     */
    private   String  province;
    private   String  city;
    private   String  prefecture;
    /**
     * Keeps the contacts picker result so onRequestPermissionsResult can read the contact after
     * READ_CONTACTS is granted.
     */
    private Intent mIntent;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the request code only. resultCode is not checked, so a cancelled picker
        // arrives here with data usually null, which getContacts ignores.
        switch (requestCode) {
            case PICK_CONTACT:
                mIntent=data;
                // Below Android M, permissions are granted at install time, so the contact is read
                // directly.
                if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED){
                            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                            //After this point you wait for callback in onRequestPermissionsResult(int, String[], int[]) overriden method
                    } else {
                            //The permission is already granted.
                            getContacts(data);
                    }
                }else{
                    getContacts(data);
                }
                break;
            case 200:
                    // A null result leaves the area text and the three map fields unchanged.
                    if(data!=null){
                        province = data.getStringExtra("province");
                        city = data.getStringExtra("city");
                        prefecture = data.getStringExtra("prefecture");
                        // The displayed area text comes from the "ADDRESS_LOCATION" value stored
                        // in SPUtils, not from the result intent.
                        String detail = SPUtils.getInstance().getString("ADDRESS_LOCATION");
                        et_area_content.setText(detail);
                    }
                    // fall through

            default:
                // Every request code, including 200 after its branch, reaches the base
                // implementation here.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }



    /**
     * Request code of the contacts picker that selectConnection starts.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * Matched in onRequestPermissionsResult to resume a contact read that was waiting for
     * permission.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS=2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if  (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS)  {
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before index 0 is read.
            if  (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
                getContacts(mIntent);
            } else  {
                Toast.makeText(this, "你拒绝了此应用对读取联系人权限的申请！",  Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the system contacts picker; the chosen contact returns under PICK_CONTACT.
     */
    private void selectConnection() {
            Intent intent_contacts = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent_contacts, PICK_CONTACT);
        }


    /**
     * Reads the picked contact's display name from its URI, then looks up its phone rows by
     * contact id. It fills the contact and phone fields only when the first query returns a row.
     */
    private void getContacts(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String phoneNo = "";
            String name = "";
            if (uri != null) {
                Cursor cursor = getContentResolver()
                        .query(uri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    name = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String hasPhone = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    String contactId = cursor
                            .getString(cursor
                                    .getColumnIndex(ContactsContract.Contacts._ID));
                    // HAS_PHONE_NUMBER is "1" when the contact has at least one number, and only
                    // then is the phone table queried.
                    if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true"
                            : "false")) {
                        Cursor phones = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                        + " = ?", new String[]{contactId}, null);
                        // Each row overwrites phoneNo, so the last number is kept. For example,
                        // with a mobile and then a landline row, the landline ends up in the
                        // field.
                        while (phones.moveToNext()) {
                            phoneNo = phones
                                    .getString(phones
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                    }
                    cursor.close();
                    // A contact without numbers still fills the name and sets the phone field to
                    // an empty string.
                    et_people.setText(name);
                    et_phone.setText(phoneNo);
                }

            }

        }
    }



    /**
     * Sizes the shared popup to three quarters of the screen width and one third of its height. On
     * a 1080×1920 screen that is 810×640.
     */
    private  void  initPopupWindow(){
        if (deviceWidth == 0) {
            deviceWidth = getWindowManager().getDefaultDisplay().getWidth();
            deviceHeight = getWindowManager().getDefaultDisplay().getHeight();
        }
        popupview = View.inflate(getApplicationContext(), R.layout.popup_bank, null);
        bankWindow = new PopupWindow(popupview, deviceWidth * 3 / 4,
                deviceHeight / 3);
        superRecyclerView = popupview.findViewById(R.id.super_recycleview);
        bankWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置分隔线
        superRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL));
        RecyclerViewInitUtil.recyclerViewInit(superRecyclerView, mContext);
        // Focusable lets the popup take touches and the back key. Together with the transparent
        // background and outside-touch flag, a tap outside closes it.
        bankWindow.setFocusable(true);
        //设置ColorDrawable，会能够点击popUp意外的位置取消popup
        bankWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部收回。。必须要设置好背景才能够点击外部收起
        bankWindow.setOutsideTouchable(true);
        bankWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置动画
        mPopupAnimation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        mPopupAnimation.setDuration(400);
    }

    /**
     * Anchors the popup under the button of the level in selectAreaType; a value outside 1 to 6
     * anchors nothing but still builds the adapter.
     */
    private  void show(){
        if(selectAreaType==1){
            bankWindow.showAsDropDown(btn_province);
        }else if(selectAreaType ==2){
            bankWindow.showAsDropDown(btn_city);
        }else if(selectAreaType ==3){
            bankWindow.showAsDropDown(btn_country);
        }else if(selectAreaType ==4){
            bankWindow.showAsDropDown(btn_country_xiang);
        }else if(selectAreaType ==5){
            bankWindow.showAsDropDown(btn_country_cun);
        }else if(selectAreaType ==6){
            bankWindow.showAsDropDown(btn_country_floor);
        }
        popupview.startAnimation(mPopupAnimation);
        // A new adapter is built on every show, so the click handler always reads from the current
        // myAddressList.
        areaAdapter = new AreaAdapter(R.layout.item_area, myAddressList);
        superRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
                () {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a level resets the labels of every lower level to their prompt text and drops
                // their codes and names; a pick above the county drops areaCode too.
                if(selectAreaType==1){
                    // Each level reads a different id getter from the same entry type: province
                    // id, city id, county id and so on.
                    btn_province.setText(myAddressList.get(position).getName());
                    btn_city.setText("请选择市");
                    btn_country.setText("请选择县/区");
                    btn_country_xiang.setText("请选择乡镇/街道");
                    btn_country_cun.setText("请选择村/楼宇名称/小区");
                    btn_country_floor.setText("请选择组/楼栋号");
                    shengCode = myAddressList.get(position).getProvinceId();
                    shiCode = xianCode = xiangCode = cunCode = floorCode = areaCode = null;
                    townName = villageName = groupName = null;
                }else if(selectAreaType==2){
                    String shi=myAddressList.get(position).getName();

                    btn_city.setText(shi);
                    btn_country.setText("请选择县/区");
                    btn_country_xiang.setText("请选择乡镇/街道");
                    btn_country_cun.setText("请选择村/楼宇名称/小区");
                    btn_country_floor.setText("请选择组/楼栋号");
                    shiCode = myAddressList.get(position).getCityId();
                    xianCode = xiangCode = cunCode = floorCode = areaCode = null;
                    townName = villageName = groupName = null;
                }else if(selectAreaType==3){                             //xian
                    xianCode = myAddressList.get(position).getCountyId();
                    areaCode = myAddressList.get(position).getCountyId();
                    btn_country.setText(myAddressList.get(position).getName());
                    btn_country_xiang.setText("请选择乡镇/街道");
                    btn_country_cun.setText("请选择村/楼宇名称/小区");
                    btn_country_floor.setText("请选择组/楼栋号");
                    xiangCode = cunCode = floorCode = null;
                    townName = villageName = groupName = null;
                    // The area text becomes the plain concatenation of the button texts, for
                    // example province + city + county, with no separators.
                    et_area_content.setText(btn_province.getText().toString()+btn_city.getText().toString()+btn_country.getText().toString());
                }else if(selectAreaType==4){                            //xiang
                    areaCode = myAddressList.get(position).getTownId();
                    xiangCode = myAddressList.get(position).getTownId();
                    btn_country_xiang.setText(myAddressList.get(position).getName());
                    btn_country_cun.setText("请选择村/楼宇名称/小区");
                    btn_country_floor.setText("请选择组/楼栋号");
                    cunCode = floorCode = null;
                    villageName = groupName = null;
                    et_area_content.setText(btn_province.getText().toString()+btn_city.getText().toString()
                            +btn_country.getText().toString()+btn_country_xiang.getText().toString());
                    // The name is read back from the button after setting it, so townName equals
                    // the picked entry's name.
                    townName=btn_country_xiang.getText().toString();
                }else if(selectAreaType==5){                       //cun
                    btn_country_cun.setText(myAddressList.get(position).getName());
                    areaCode = myAddressList.get(position).getVillageId();
                    cunCode = myAddressList.get(position).getVillageId();
                    btn_country_floor.setText("请选择组/楼栋号");
                    // A village pick leaves the town and higher levels untouched and clears only
                    // the group.
                    floorCode = groupName = null;
                    et_area_content.setText(btn_province.getText().toString()+btn_city.getText().toString()
                            +btn_country.getText().toString()+btn_country_xiang.getText().toString()+btn_country_cun.getText().toString());
                    villageName = btn_country_cun.getText().toString();
                }else if(selectAreaType==6){                      //floor
                    // The group is the lowest level, so picking it resets nothing and only
                    // replaces areaCode and the group fields.
                    areaCode = myAddressList.get(position).getGroupId();
                    floorCode = myAddressList.get(position).getGroupId();
                    btn_country_floor.setText(myAddressList.get(position).getName());
                    groupName = btn_country_floor.getText().toString();
                }
                // The popup closes after every pick, so each level needs a new button tap.
                bankWindow.dismiss();
            }
        });
    }

    private LableBottomDialog lableBottomDialog;

    /**
     * A single instance shared across all label dialogs; getAddressLable replaces its result list
     * on each non-empty response.
     */
    private LableBean lableBeanDate = new LableBean();

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void clickLableCallback(String lable, String lableName, int lableId) {
        if (!TextUtils.isEmpty(lable)) {
            lable_TV.setText(lable);
        } else if (!TextUtils.isEmpty(lableName)) {
            lable_TV.setText(lableName);
        }
        this.lableId = lableId;
    }

}
