/*
 * Connects IdentityActivity to its layout. The constructor finds each required view by id under
 * source, puts five of them into the activity's fields, and gives the two card images, back and
 * submit click listeners that call the matching activity methods. The four clickable views are
 * kept so that unbind can remove their listeners after it clears the activity's fields; unbind
 * works only once.
 */
package com.pelrivo.administration.affairs.activity.perfect;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class IdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  public IdentityActivity target;

  public View viewCardPositive;

  public View viewCardVerso;

  public View viewBack;

  public View viewSubmit;

  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    target.mKeyboardParent = Utils.findRequiredViewAsType(source, R.id.keyboard_group, "field 'mKeyboardParent'", FrameLayout.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'mEdName'", EditText.class);
    target.mEdCard = Utils.findRequiredViewAsType(source, R.id.idcode_value, "field 'mEdCard'", EditText.class);
    // Each card image is both a field and a click target, so it is found once as a plain View and
    // then cast to ImageView; a missing id or a wrong view type throws here.
    view = Utils.findRequiredView(source, R.id.card_positive, "field 'mCardPositive' and method 'onCameraPositive'");
    target.mCardPositive = Utils.castView(view, R.id.card_positive, "field 'mCardPositive'", ImageView.class);
    viewCardPositive = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables clicks, so a
    // quick double tap starts the camera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraPositive();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_verso, "field 'mCardVerso' and method 'onCameraVerso'");
    target.mCardVerso = Utils.castView(view, R.id.card_verso, "field 'mCardVerso'", ImageView.class);
    viewCardVerso = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraVerso();
      }
    });
    // Back and submit are click targets only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyboardParent = null;
    target.mEdName = null;
    target.mEdCard = null;
    target.mCardPositive = null;
    target.mCardVerso = null;

    // Removing the listeners stops these views from calling into the activity whose bindings are
    // now cleared.
    viewCardPositive.setOnClickListener(null);
    viewCardPositive = null;
    viewCardVerso.setOnClickListener(null);
    viewCardVerso = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
