/*
 * Wires a VisitorAuditAdapter.ViewHolder to its row layout. The constructor looks up each required
 * view in the source row, casts it and stores it in the holder's fields. It then routes clicks on
 * four views to the holder's onViewClick. References to those clickable views are kept so unbind
 * can detach the listeners again. unbind may run only once: it clears the holder's fields and the
 * listeners and leaves this object empty.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class VisitorAuditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VisitorAuditAdapter.ViewHolder target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners from them.
   */
  private View againView;

  private View cancerView;

  private View parentView;

  private View rightView;

  public VisitorAuditAdapter$ViewHolder_ViewBinding(final VisitorAuditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the row or the view has a different type, and
    // names the field in the message.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mTvPhone'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTvType'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.again, "field 'mBtnAgain' and method 'onViewClick'");
    target.mBtnAgain = Utils.castView(view, R.id.again, "field 'mBtnAgain'", TextView.class);
    againView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancer, "field 'mBtnCancer' and method 'onViewClick'");
    target.mBtnCancer = Utils.castView(view, R.id.cancer, "field 'mBtnCancer'", TextView.class);
    cancerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'mBtnRight' and method 'onViewClick'");
    target.mBtnRight = Utils.castView(view, R.id.right, "field 'mBtnRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The row's parent view gets a click handler only; the holder has no field for it.
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorAuditAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvStatus = null;
    target.mBtnAgain = null;
    target.mBtnCancer = null;
    target.mBtnRight = null;

    // Listeners are removed so the views no longer reach the released holder through the click
    // callbacks.
    againView.setOnClickListener(null);
    againView = null;
    cancerView.setOnClickListener(null);
    cancerView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
