/*
 * Binds NewAddressActivity's input fields, switch and click handlers to views found under a source
 * view, and releases them again in unbind. The constructor sets the activity's fields through
 * required lookups, keeps each clickable view in its own field, and attaches a debouncing listener
 * that forwards the click to a method on the activity. unbind clears the activity's fields,
 * detaches each listener and then calls the base unbind. The target field is nulled on the first
 * unbind, so a second call throws.
 */
package com.market.liwanjia.view.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;
import com.qd.testcodeobfuscation.R;

public class NewAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only so unbind can clear the activity's fields; nulled by unbind, which is how a repeated
   * unbind is detected.
   */
  private NewAddressActivity target;

  /**
   * Each view field below holds one clickable view so unbind can remove its listener; all are
   * assigned in the constructor and nulled in unbind.
   */
  private View view7f0800bf;

  private View view7f0800b0;

  private View view7f0800b2;

  private View view7f0800b5;

  private View view7f0800b3;

  private View view7f0800b4;

  private View view7f080133;

  private View view7f080421;

  private View view7f0802a8;

  private View view7f0800c1;

  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    // The base binding runs first, before this class sets its own fields and listeners.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'et_people'", EditText.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_area_content = Utils.findRequiredViewAsType(source, R.id.et_area_content, "field 'et_area_content'", TextView.class);
    target.et_area_detail = Utils.findRequiredViewAsType(source, R.id.et_area_detail, "field 'et_area_detail'", EditText.class);
    // This id, and some below, come from a different R class than the others; each must still
    // resolve to a view under source.
    target.switchView = Utils.findRequiredViewAsType(source, com.market.liwanjia.newliwanjia.R.id.switch_btn, "field 'switchView'", SwitchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_province, "method 'getProvince'");
    view7f0800bf = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // is released, so a rapid double tap reaches getProvince only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getProvince(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "method 'getCity'");
    view7f0800b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country, "method 'getCountry'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_xiang, "method 'getCountryXiang'");
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountryXiang(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_cun, "method 'getCountryCun'");
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountryCun(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_floor, "method 'getCountryFloor'");
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountryFloor(p0);
      }
    });
    view = Utils.findRequiredView(source, com.market.liwanjia.newliwanjia.R.id.moreTV, "method 'getMore'");
    view7f0802a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_area_select, "method 'intentAreaSelect'");
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the handlers above, intentAreaSelect and the two handlers after it take no
        // argument, so the clicked view is not passed on.
        target.intentAreaSelect();
      }
    });
    view = Utils.findRequiredView(source, com.market.liwanjia.newliwanjia.R.id.tv_find_phone, "method 'intentPhoneActivity'");
    view7f080421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentPhoneActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveAddress'");
    view7f0800c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
  }

  @Override
  public void unbind() {
    NewAddressActivity target = this.target;
    // A null target means unbind has already run; without this check the loop below would
    // dereference view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_people = null;
    target.et_beizhu = null;
    target.et_phone = null;
    target.et_area_content = null;
    target.et_area_detail = null;
    target.switchView = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
    view7f0800b0.setOnClickListener(null);
    view7f0800b0 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0802a8.setOnClickListener(null);
    view7f0802a8 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
    view7f080421.setOnClickListener(null);
    view7f080421 = null;
    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;

    // The base unbind runs last, after this class has released its own bindings.
    super.unbind();
  }
}
