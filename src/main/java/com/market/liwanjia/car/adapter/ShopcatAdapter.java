/*
 * Feeds a shopping-cart ExpandableListView in which each group row is a StoreInfo from groups and
 * each child row is a GoodsInfo taken from childrens under that store's id. Rows are recycled
 * through holders kept in the view tag, and every bind rewires the click listeners so they capture
 * the current positions and model objects. Checkbox taps write the new state into the model and
 * then report to CheckInterface; quantity buttons are handed to ModifyCountInterface, so both must
 * be set before the user taps those controls. Tapping a quantity opens a dialog that edits a
 * working count, keeps typed values between 1 and the product's on-sale stock, and writes the
 * result back only on confirm.
 */
package com.market.liwanjia.car.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.market.liwanjia.car.entry.GoodsInfo;
import com.market.liwanjia.car.entry.StoreInfo;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.utils.log.LogUtil;

import java.util.List;
import java.util.Map;

public class ShopcatAdapter extends BaseExpandableListAdapter {
    /**
     * Store rows in display order; group positions index straight into this list.
     */
    private List<StoreInfo> groups;
    /**
     * Goods per store, keyed by StoreInfo.getId(); every store in groups needs an entry here,
     * because getChildrenCount and getChild read it without a fallback.
     */
    private Map<String, List<GoodsInfo>> childrens;
    //上下文
    private Context mcontext;
    //商品数量
    private EditText num;
    /**
     * Working quantity of the open dialog: reset from the product each time showDialog runs,
     * changed by its plus and minus buttons, and read by the decrease check.
     */
    private int count = 0;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEditorListener groupEditorListener;
    /**
     * When true, child rows read the store's editor state instead of its action-bar editor state,
     * and every child checkbox is enabled regardless of stock status.
     */
    private boolean flag = false;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Keeps the caller's list and map themselves, so the caller's later edits to them show up
     * after notifyDataSetChanged.
     */
    public ShopcatAdapter(List<StoreInfo> groups, Map<String, List<GoodsInfo>> childs, Context mContext) {
        this.groups = groups;
        this.childrens = childs;
        this.mcontext = mContext;
    }

    /**
     * 获取组的个数
     *
     * @return
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 获取指定组中的子元素个数
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Children are found by the store's id, not by position: a store whose id maps to a list
        // of 5 goods yields 5.
        StoreInfo storeInfo = groups.get(groupPosition);
        String id = storeInfo.getId();
        return childrens.get(id).size();
    }

    /**
     * 获取指定组中的数据
     *
     * @param groupPosition
     * @return
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * 获取指定组中的指定子元素数据。
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        StoreInfo storeInfo = groups.get(groupPosition);

        // Same id lookup as getChildrenCount, then the goods at childPosition in that store's
        // list.
        return childrens.get(storeInfo.getId()).get(childPosition);
    }

    /**
     * 获取指定组的ID
     *
     * @param groupPosition
     * @return
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change when rows move; hasStableIds reports false to
        // match.
        return groupPosition;
    }

    /**
     * 获取指定组中的指定子元素ID
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取显示指定组的视图对象
     *
     * @param groupPosition
     * @param isExpanded    组是否处于展开状态
     * @param view
     * @param parent
     * @return
     */

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and given a holder; a recycled row already carries its holder in
        // the tag.
        if (view == null) {
            view = View.inflate(mcontext, R.layout.item_shopcat_group, null);
            holder = new GroupViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }
        final StoreInfo group = (StoreInfo) getGroup(groupPosition);
        holder.storeName.setText(group.getName());
        holder.storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("0".equals(group.getId())) {
                }
            }
        });

        // An OnClickListener is used rather than a checked-change listener, so the setChecked
        // refresh below does not call back into checkInterface; only a user tap updates the
        // store's flag and reports it.
        holder.storeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                group.setChoosed(((CheckBox) view).isChecked());
                checkInterface.checkGroup(groupPosition, ((CheckBox) view).isChecked());// 暴露组选接口
            }
        });
        // 商店条目中元素的业务逻辑
        holder.storeCheckBox.setChecked(group.isChoosed());

        holder.tvRule.setText(group.getRule());
        return view;
    }

    /**
     * 获取一个视图对象，显示指定组中的指定子元素数据。
     *
     * @param groupPosition 组位置
     * @param childPosition 子元素位置
     * @param isLastChild   子元素是否处于组中的最后一个
     * @param view
     * @param parent
     * @return
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mcontext, R.layout.item_mall_product_item, null);
            holder = new ChildViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }
        // Picks the store's editor flag or its action-bar editor flag depending on flag.
        if (flag) {
            if (groups.get(groupPosition).isEditor()) {//为true表示要处于编辑状态
                holder.goodsData.setVisibility(View.VISIBLE);
            } else {
                holder.goodsData.setVisibility(View.VISIBLE);
            }
        } else {
            if (groups.get(groupPosition).isActionBarEditor()) {//为true表示要处于编辑状态
                holder.goodsData.setVisibility(View.VISIBLE);
            } else {
                holder.goodsData.setVisibility(View.VISIBLE);

            }
        }
        GoodsInfo product = (GoodsInfo) getChild(groupPosition, childPosition);
        LogUtil.e("child.toString()------------------------" + product.toString());
        if (product != null) {
            holder.goodsName.setText(product.getName());
            String price = "";
            // Pads the price to two decimals: "￥12.5" splits at the dot into "￥12" and "5", and
            // the length 1 adds a trailing zero to give "￥12.50"; "￥12.50" stays as it is.
            String[] split = ("￥" + product.getPrice()).split("\\.");
            if (split[1].length() == 2) {
                price = "￥" + product.getPrice();
            } else {
                price = "￥" + product.getPrice() + "0";
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            // Shrinks the currency sign and the decimal part to 70%: in "￥12.50" the spans cover
            // index 0 to 1 and 3 to 6, leaving "12" at full size.
            builder.setSpan(new RelativeSizeSpan(0.7f), price.indexOf("￥"), price.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.7f), price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A promotion hides the plain price and shows the original price struck through next
            // to the promotional one; setFlags replaces all paint flags with the strike-through
            // flag.
            if (product.isIscuxiao()) {
                holder.goodsPrice.setVisibility(View.GONE);
                holder.ll_cuxiao.setVisibility(View.VISIBLE);
                holder.old_price.setText("原价:¥" + product.getPrice());
                holder.cuoxiao_price.setText("促销价:¥" + product.getCuoxxiao());
                holder.old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.goodsPrice.setVisibility(View.VISIBLE);
                holder.ll_cuxiao.setVisibility(View.GONE);
            }
            // The formatted price is set in both branches, even when its view is hidden.
            holder.goodsPrice.setText(builder);
            holder.goodsNum.setText(product.getCount() + "");
            Glide.with(mcontext).load(product.getImageUrl()).into(holder.goodsImage);
            // Status 1 makes the row purchasable with quantity controls. Statuses 0 and 2 disable
            // the checkbox, hide the controls and show the status icon with a label (insufficient
            // stock, taken off sale). Any other value does the same without setting the label
            // text.
            if (product.getStatus() == 1) {
                holder.singleCheckBox.setEnabled(true);
                holder.goodsStatus.setVisibility(View.GONE);
                holder.item_tv_none.setVisibility(View.GONE);
                holder.rl_choose_num.setVisibility(View.VISIBLE);
            } else if (product.getStatus() == 0) {
                holder.singleCheckBox.setEnabled(false);
                holder.item_tv_none.setText("库存不足");
                holder.goodsStatus.setVisibility(View.VISIBLE);
                holder.rl_choose_num.setVisibility(View.GONE);
                holder.item_tv_none.setVisibility(View.VISIBLE);
            } else if (product.getStatus() == 2) {
                holder.singleCheckBox.setEnabled(false);
                holder.item_tv_none.setText("已下架");
                holder.goodsStatus.setVisibility(View.VISIBLE);
                holder.rl_choose_num.setVisibility(View.GONE);
                holder.item_tv_none.setVisibility(View.VISIBLE);
            } else {
                holder.singleCheckBox.setEnabled(false);
                holder.goodsStatus.setVisibility(View.VISIBLE);
                holder.rl_choose_num.setVisibility(View.GONE);
                holder.item_tv_none.setVisibility(View.VISIBLE);
            }
            holder.goods_desc.setText(product.getDesc());
            SpannableString spannableString = new SpannableString("￥" + product.getPrice());
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.goodsBuyNum.setText("x" + product.getCount());

            // Runs after the status block and can override it: an already chosen product keeps an
            // enabled checkbox even when unavailable, and with flag true an unchosen product is
            // enabled as well.
            if (product.isChoosed()) {
                holder.singleCheckBox.setEnabled(true);
                holder.singleCheckBox.setChecked(product.isChoosed());
            } else {
                if (flag) {
                    holder.singleCheckBox.setEnabled(true);
                }
                holder.singleCheckBox.setChecked(product.isChoosed());
            }


            LogUtil.e("setFlag(flag)----------------" + flag);
            // Listeners are rebuilt on every bind and capture this holder, the current positions
            // and this product, so a recycled row does not report for the goods it showed before.
            final ChildViewHolder childViewHolder = holder;
            holder.item_ll_goodsinfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (product.getStatus() == 1) {
                    }
                }
            });

            // Writes the new checked state into the product first, then reports it; the store's
            // own checkbox is not updated here.
            holder.singleCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    LogUtil.e("childViewHolder.singleCheckBox--------" + ((CheckBox) view).isChecked());
                    product.setChoosed(((CheckBox) view).isChecked());
                    childViewHolder.singleCheckBox.setChecked(checkBox.isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) view).isChecked());// 暴露组选接口
                }
            });
            // Quantity changes are left to modifyCountInterface, which receives the count view to
            // refresh and whether the row is checked; product.getCount() is not changed here.
            holder.increaseGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modifyCountInterface.doIncrease(groupPosition, childPosition, childViewHolder.goodsNum, childViewHolder.singleCheckBox.isChecked());// 暴露增加接口

                }
            });
            holder.reduceGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    modifyCountInterface.doDecrease(groupPosition, childPosition, childViewHolder.goodsNum, childViewHolder.singleCheckBox.isChecked());// 暴露删减接口

                }
            });

            // Tapping the count opens the dialog for typing a quantity directly.
            holder.goodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(groupPosition, childPosition, childViewHolder.goodsNum, childViewHolder.singleCheckBox.isChecked(), product);
                }
            });
        }

        return view;
    }

    /**
     * Bound to the looper of the thread that creates the adapter. It writes a corrected quantity
     * into the dialog's current EditText after the text watcher returns, instead of the watcher
     * editing the text inside its own callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            num.setText(msg.getData().getString("count"));
        }
    };

    /**
     * Shows a quantity dialog for one product. It shares the num and count fields, so handler and
     * the plus and minus buttons act on the most recently opened dialog. The product's count
     * changes only on confirm, which then asks modifyCountInterface.doUpdate to refresh
     * showCountView.
     */
    private void showDialog(final int groupPosition, final int childPosition, final View showCountView, final boolean isChecked, final GoodsInfo product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
        View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_change_num, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        //当前商品数量
        count = product.getCount();
        //商家给商品设的最大库存量
        final int goodsCount = product.getOnSaleGoodsCount();
        num = (EditText) view.findViewById(com.qd.testcodeobfuscation.R.id.et_num);
        // The watcher is attached before the current count is written, so that first text also
        // passes through it: a cart count of 7 with stock 5 opens showing 5.
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                try {
                    // An empty field is allowed while typing; confirm rejects it later with a
                    // toast.
                    if (TextUtils.isEmpty(cs)) {
                        return;
                    }
                    // Text too long for an int lands in the catch below and shows a toast.
                    int typedCount = Integer.parseInt(cs.toString());
                    // Example: with stock 5, typing 8 replaces the text with "5"; the product keeps
                    // its count until confirm.
                    if (typedCount > goodsCount) {
                        Message m = Message.obtain();
                        Bundle b = new Bundle();
                        b.putString("count", goodsCount + "");
                        m.setData(b);
                        ToastUtils.showLong("已是最大库存");
                        handler.sendMessage(m);
                    } else if (cs.toString().equals("0")) {
                        Message m = Message.obtain();
                        Bundle b = new Bundle();
                        b.putString("count", "1");
                        m.setData(b);
                        ToastUtils.showLong("最小数量为1");
                        handler.sendMessage(m);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("请输入正确的数量");
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设当前商品的数量
        num.setText(count + "");
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

            }
        });


        TextView increase = (TextView) view.findViewById(com.qd.testcodeobfuscation.R.id.tv_increase);
        TextView decrease = (TextView) view.findViewById(com.qd.testcodeobfuscation.R.id.tv_decrease);
        TextView confirm = (TextView) view.findViewById(com.qd.testcodeobfuscation.R.id.tv_confirm);
        TextView cancel = (TextView) view.findViewById(com.qd.testcodeobfuscation.R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int confirmedCount;
                try {
                    // Reads the field again at confirm time; empty or non-numeric text shows a
                    // toast and leaves the dialog open.
                    confirmedCount = Integer.parseInt(num.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("请输入正确的数量");
                    return;
                }
                // A zero closes the dialog without changing the product.
                if (confirmedCount == 0) {
                    dialog.dismiss();
                } else {
                    try {
                        LogUtil.e("数量=" + confirmedCount);
                        num.setText(String.valueOf(confirmedCount));
                        // The count goes into the model before doUpdate, so the callback sees the
                        // new value.
                        product.setCount(confirmedCount);
                        modifyCountInterface.doUpdate(groupPosition, childPosition, showCountView, isChecked);
                        dialog.dismiss();
                    } catch (Exception e) {
                        ToastUtils.showLong("请输入正确的数量");
                        e.printStackTrace();
                    }

                }
            }
        });
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Resyncs count from the field first, so a typed value is the base: typing 3
                    // and tapping plus shows 4. There is no upper check here; the watcher clamps a
                    // value above stock back down to it.
                    count = Integer.valueOf(num.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLong("请输入正确的数量");
                    return;
                }
                count++;
                num.setText(String.valueOf(count));
            }
        });
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum check reads count before it is resynced from the field. For example,
                // with count 3 and the user having typed 1, the tap reads 1 and sets "0", which
                // the watcher then replaces with "1".
                if (count == 1) {
                    ToastUtils.showLong("最小数量为1");
                }
                if (count > 1) {
                    try {
                        count = Integer.valueOf(num.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong("请输入正确的数量");
                        return;
                    }
                    count--;
                    num.setText(String.valueOf(count));
                }
            }
        });
        dialog.show();
    }

    /**
     * 子元素是否可选中
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself; interaction with a child row runs
        // only through the listeners set in getChildView.
        return false;
    }

    public GroupEditorListener getGroupEditorListener() {
        return groupEditorListener;
    }

    public void setGroupEditorListener(GroupEditorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }

    public CheckInterface getCheckInterface() {
        return checkInterface;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public ModifyCountInterface getModifyCountInterface() {
        return modifyCountInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    static class GroupViewHolder {
        @BindView(R.id.store_checkBox)
        CheckBox storeCheckBox;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.tv_rule)
        TextView tvRule;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {//CheckBox
        @BindView(R.id.single_checkBox)
        CheckBox singleCheckBox;
        //商品图片
        @BindView(com.qd.testcodeobfuscation.R.id.goods_image)
        ImageView goodsImage;
        //商品标题
        @BindView(com.qd.testcodeobfuscation.R.id.goods_name)
        TextView goodsName;
        @BindView(com.qd.testcodeobfuscation.R.id.goods_desc)
        TextView goods_desc;
        @BindView(R.id.old_price)
        TextView old_price;//商品原价
        @BindView(com.qd.testcodeobfuscation.R.id.cuoxiao_price)
        TextView cuoxiao_price;//商品促销价
        @BindView(R.id.ll_cuxiao)
        LinearLayout ll_cuxiao;
        @BindView(com.qd.testcodeobfuscation.R.id.goods_price)
        TextView goodsPrice;//商品价格(￥)
        @BindView(com.qd.testcodeobfuscation.R.id.goods_buyNum)
        TextView goodsBuyNum;
        @BindView(com.qd.testcodeobfuscation.R.id.goods_data)
        RelativeLayout goodsData;

        @BindView(R.id.reduce_goodsNum)
        TextView reduceGoodsNum;
        @BindView(com.qd.testcodeobfuscation.R.id.goods_Num)
        TextView goodsNum;
        @BindView(R.id.increase_goods_Num)
        TextView increaseGoodsNum;
        @BindView(R.id.item_tv_goods_status)
        ImageView goodsStatus;
        @BindView(R.id.rl_choose_num)
        RelativeLayout rl_choose_num;
        @BindView(R.id.item_tv_none)
        TextView item_tv_none;
        @BindView(R.id.item_ll_goodsinfo)
        LinearLayout item_ll_goodsinfo;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 商家改变商品选中状态接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition  组元素位置
         * @param isChecked      组元素选中与否
         */
        public void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked 子元素选中与否
         */
        public void checkChild(int groupPosition, int childPosition, boolean isChecked);

    }

    /**
     * 商品增加或删减
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition
         * @param childPosition
         * @param showCountView
         * @param isChecked
         */
        public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition
         * @param childPosition
         * @param showCountView
         * @param isChecked
         */
        public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 删除child
         *
         * @param groupPosition
         * @param childPosition
         */
        public void childDelete(int groupPosition, int childPosition);

        /**
         * 输入框点击事件
         *
         * @param groupPosition
         * @param childPosition
         * @param showCountView
         * @param isChecked
         */
        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }

    /**
     * 商品可编辑变成不可编辑
     */
    public interface GroupEditorListener {
        /**
         * Called with the clicked store's position by GroupViewClick, before that store's editor
         * flag is flipped.
         */
        public void groupEditor(int groupPosition);
    }

    /**
     * Click handler for a store's editor toggle: it reacts only when the clicked view has the
     * editor's id, then flips the group's editor flag and rebinds the list.
     */
    private class GroupViewClick implements View.OnClickListener {

        private StoreInfo group;
        private int groupPosition;
        private TextView editor;

        public GroupViewClick(StoreInfo group, int groupPosition, TextView editor) {
            this.group = group;
            this.groupPosition = groupPosition;
            this.editor = editor;

        }

        @Override
        public void onClick(View v) {
            if (editor.getId() == v.getId()) {
                // The listener runs before the flag flips, so it sees the store's old editor
                // state.
                groupEditorListener.groupEditor(groupPosition);
                if (group.isEditor()) {
                    group.setEditor(false);//false表示不可编辑
                } else {
                    group.setEditor(true);//true表示可编辑
                }

                // Rebinds the rows so getChildView picks up the new editor state.
                notifyDataSetChanged();
            }
        }
    }

}
