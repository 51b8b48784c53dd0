/*
 * Binds GestureEditActivity's views for ButterKnife. The constructor fills the lock view, result
 * text, save text and reset button fields from the root view. Clicks on save, reset and back go to
 * onConserve, onReset and onBack through debouncing listeners. Those three views are kept so
 * unbind can remove their listeners after nulling the activity's fields, and a second unbind
 * throws IllegalStateException.
 */
package com.pelrivo.administration.affairs.activity.gesture;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.lockpattern.widget.LockPatternView;
import com.pelrivo.administration.affairs.R;

public class GestureEditActivity_ViewBinding implements Unbinder {
  public GestureEditActivity target;

  public View viewConserve;

  public View viewReset;

  public View viewBack;

  public GestureEditActivity_ViewBinding(final GestureEditActivity target, View source) {
    this.target = target;

    View view;
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLockView'", LockPatternView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResultTv'", TextView.class);
    // conserve is looked up once as a plain View for the click listener. It is then cast to
    // TextView for the field, so a wrong view type fails with a message naming that field.
    view = Utils.findRequiredView(source, R.id.conserve, "field 'mConserveTv' and method 'onConserve'");
    target.mConserveTv = Utils.castView(view, R.id.conserve, "field 'mConserveTv'", TextView.class);
    viewConserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConserve();
      }
    });
    // Same pattern as conserve: one lookup serves both the mResetBtn field and the onReset click
    // handler.
    view = Utils.findRequiredView(source, R.id.reset, "field 'mResetBtn' and method 'onReset'");
    target.mResetBtn = Utils.castView(view, R.id.reset, "field 'mResetBtn'", Button.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReset();
      }
    });
    // back has no field, only the onBack handler, so it is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    GestureEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLockView = null;
    target.mResultTv = null;
    target.mConserveTv = null;
    target.mResetBtn = null;

    // Listeners are detached after the fields are nulled; this needs all three views, set in the
    // constructor.
    viewConserve.setOnClickListener(null);
    viewConserve = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
