/*
 * Connects PayMoneyActivity's view fields and click methods to the views of its layout, and
 * disconnects them in unbind. The constructor looks up three required views and casts them into
 * the target's fields. It then wires three buttons to aliPayType, weixinpayType and subPayInfo,
 * keeping each button so unbind can clear its listener. unbind nulls target first, so a second
 * call throws.
 */
package com.market.liwanjia.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class PayMoneyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayMoneyActivity target;

  private View view2131230893;

  private View view2131230918;

  private View view2131230917;

  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.editText_money = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'editText_money'", EditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.id_card_number = Utils.findRequiredViewAsType(source, R.id.id_card_number, "field 'id_card_number'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_ali_pay, "method 'aliPayType'");
    view2131230893 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliPayType();
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_wx_pay, "method 'weixinpayType'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinpayType();
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.sub_pay_info, "method 'subPayInfo'");
    view2131230917 = view;
    // This button triggers subPayInfo, which sends the payment request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subPayInfo();
      }
    });
  }

  @Override
  public void unbind() {
    PayMoneyActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_money = null;
    target.tv_money = null;
    target.id_card_number = null;

    // Removing each listener drops the button's reference to the target, since every listener
    // calls back into the activity.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;

    // The parent's bindings are released only after this class's own.
    super.unbind();
  }
}
