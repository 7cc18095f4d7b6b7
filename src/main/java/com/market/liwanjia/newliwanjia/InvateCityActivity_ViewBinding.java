/*
 * Connects InvateCityActivity to its layout: the constructor looks up each required view, assigns
 * the layout field and attaches click listeners that forward to the activity's handlers. Each
 * clickable view is kept in a field so that unbind can detach its listener, clear the references
 * and then let the base binding unbind. Construct once per activity and call unbind only once; a
 * second call throws.
 */
package com.market.liwanjia.newliwanjia;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class InvateCityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvateCityActivity target;

  private View viewBtnProvince;

  private View viewBtnCity;

  private View viewBtnCountry;

  private View viewBtnCountryXiang;

  private View viewBtnCountryCun;

  private View viewTxSubmit;

  @UiThread
  public InvateCityActivity_ViewBinding(InvateCityActivity target) {
    // The window's decor view serves as the root for every view lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvateCityActivity_ViewBinding(final InvateCityActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from source or is not a ConstraintLayout; the quoted text names
    // the field in the error message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.con_select_city, "field 'layout'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_province, "method 'getProvince'");
    viewBtnProvince = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so one tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getProvince(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "method 'getCity'");
    viewBtnCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country, "method 'getCountry'");
    viewBtnCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_xiang, "method 'getCountryXiang'");
    viewBtnCountryXiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountryXiang(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country_cun, "method 'getCountryCun'");
    viewBtnCountryCun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCountryCun(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'summitCode'");
    viewTxSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // summitCode takes no arguments, so the clicked view is not passed on.
        target.summitCode();
      }
    });
  }

  @Override
  public void unbind() {
    InvateCityActivity target = this.target;
    // The target is nulled below, so a second unbind reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewBtnProvince.setOnClickListener(null);
    viewBtnProvince = null;
    viewBtnCity.setOnClickListener(null);
    viewBtnCity = null;
    viewBtnCountry.setOnClickListener(null);
    viewBtnCountry = null;
    viewBtnCountryXiang.setOnClickListener(null);
    viewBtnCountryXiang = null;
    viewBtnCountryCun.setOnClickListener(null);
    viewBtnCountryCun = null;
    viewTxSubmit.setOnClickListener(null);
    viewTxSubmit = null;

    // The base binding unbinds last, after this class has released its own views.
    super.unbind();
  }
}
