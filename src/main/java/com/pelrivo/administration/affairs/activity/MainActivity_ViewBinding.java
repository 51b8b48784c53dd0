/*
 * Binds MainActivity's title, tab group and background view from the layout root and routes check
 * changes of the home and mine buttons to onRadioButtonCheckChanged. unbind, which is allowed only
 * once, clears the fields and the listeners.
 */
package com.pelrivo.administration.affairs.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View homeRadio;

  public View mineRadio;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleValue = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleValue'", TextView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.foot, "field 'mTabView'", RadioGroup.class);
    // Bound as a plain View, since only its background colour is changed.
    target.mLayout = Utils.findRequiredView(source, R.id.background, "field 'mLayout'");
    // Both buttons share one handler, which receives the button so that it can tell the tabs apart
    // by id; each lookup throws if its id is missing.
    view = Utils.findRequiredView(source, R.id.home, "method 'onRadioButtonCheckChanged'");
    homeRadio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine, "method 'onRadioButtonCheckChanged'");
    mineRadio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. The first unbind removes both listeners, so the buttons stop calling
    // into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleValue = null;
    target.mTabView = null;
    target.mLayout = null;

    ((CompoundButton) homeRadio).setOnCheckedChangeListener(null);
    homeRadio = null;
    ((CompoundButton) mineRadio).setOnCheckedChangeListener(null);
    mineRadio = null;
  }
}
