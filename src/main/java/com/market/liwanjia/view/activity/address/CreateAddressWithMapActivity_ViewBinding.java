/*
 * Binds click handlers for CreateAddressWithMapActivity on top of the base binding. Seven required
 * views each get a debouncing listener that calls one activity method. Two handlers take no
 * arguments, and five receive the clicked view. Each view is kept in its own field so unbind can
 * detach its listener. unbind clears all seven before the base binding clears the title and back
 * image.
 */
package com.market.liwanjia.view.activity.address;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class CreateAddressWithMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateAddressWithMapActivity target;

  private View view2131296464;

  private View view2131296621;

  private View view2131427831;

  private View view2131427845;

  private View view2131427851;

  private View view2131427853;

  private View view2131427855;

  public CreateAddressWithMapActivity_ViewBinding(CreateAddressWithMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAddressWithMapActivity_ViewBinding(final CreateAddressWithMapActivity target, View source) {
    // super runs first, so the title and back image are bound before these handlers are added.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the layout must contain every
    // one of the seven views, or binding fails at this point.
    view = Utils.findRequiredView(source, R.id.image_fangda, "method 'fangdaButton'");
    view2131296464 = view;
    // The debouncing wrapper filters rapid repeat taps before they reach the handler, so a quick
    // double tap on the zoom button does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fangdaButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_suoxiao, "method 'suoxiaoButton'");
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suoxiaoButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_province, "method 'getProvince'");
    view2131427853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed straight through, so each of the five region handlers gets
        // the button that was tapped.
        target.getProvince(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "method 'getCity'");
    view2131427831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country, "method 'getCountry'");
    view2131427845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_xiang, "method 'getCountryXiang'");
    view2131427851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountryXiang(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_cun, "method 'getCountryCun'");
    view2131427855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountryCun(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the other bindings here, this checks and nulls the field directly rather than through
    // a local copy. A second call still throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its field is nulled, because the field is the only handle
    // this class keeps on that view.
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131427853.setOnClickListener(null);
    view2131427853 = null;
    view2131427831.setOnClickListener(null);
    view2131427831 = null;
    view2131427845.setOnClickListener(null);
    view2131427845 = null;
    view2131427851.setOnClickListener(null);
    view2131427851 = null;
    view2131427855.setOnClickListener(null);
    view2131427855 = null;

    // Calling super last lets the base binding release the title and back image after this class's
    // listeners are gone.
    super.unbind();
  }
}
