/*
 * Holds ButterKnife bindings for DetailsFastFragment: it assigns the ten display views to the
 * fragment's fields and wires the "again" view's click to `onAgain()`. Only the clickable view is
 * kept here, so `unbind()` can detach its listener after clearing the fragment's fields. Build it
 * once per inflated view tree, and call `unbind()` once.
 */
package com.pelrivo.administration.affairs.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class DetailsFastFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind()`, and that null is what makes a repeated `unbind()` throw.
   */
  public DetailsFastFragment target;

  /**
   * Kept only so `unbind()` can remove the click listener; the "again" view is not stored on the
   * fragment.
   */
  public View viewAgain;

  /**
   * Each lookup throws if its id is missing from `source` or has the wrong type, so the layout
   * must contain every id bound here.
   */
  public DetailsFastFragment_ViewBinding(final DetailsFastFragment target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'tvStatus'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.licensePlate, "field 'tvPlateNumber'", TextView.class);
    target.tvCarBrandValue = Utils.findRequiredViewAsType(source, R.id.carBrandValue, "field 'tvCarBrandValue'", TextView.class);
    target.mTvVisitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'mTvVisitTime'", TextView.class);
    target.addressValue = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'addressValue'", TextView.class);
    target.releaseTypeValue = Utils.findRequiredViewAsType(source, R.id.releaseTypeValue, "field 'releaseTypeValue'", TextView.class);
    target.releaseNumbersValue = Utils.findRequiredViewAsType(source, R.id.releaseNumbersValue, "field 'releaseNumbersValue'", TextView.class);
    target.mTvGuikou = Utils.findRequiredViewAsType(source, R.id.guikou, "field 'mTvGuikou'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mTvRemark'", TextView.class);
    target.mIvAudit = Utils.findRequiredViewAsType(source, R.id.audit, "field 'mIvAudit'", ImageView.class);
    // Bound for its click only, so the error description names just the method and there is no
    // fragment field to cast into.
    view = Utils.findRequiredView(source, R.id.again, "method 'onAgain'");
    viewAgain = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // one double tap does not start the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgain();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsFastFragment target = this.target;
    // A second `unbind()` throws, because the first one already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvPlateNumber = null;
    target.tvCarBrandValue = null;
    target.mTvVisitTime = null;
    target.addressValue = null;
    target.releaseTypeValue = null;
    target.releaseNumbersValue = null;
    target.mTvGuikou = null;
    target.mTvRemark = null;
    target.mIvAudit = null;

    // The listener is detached because it captures `target`; leaving it on the view would keep the
    // fragment reachable.
    viewAgain.setOnClickListener(null);
    viewAgain = null;
  }
}
