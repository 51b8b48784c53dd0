/*
 * Binds the visitor-details screen's layout views into the activity's fields and routes clicks on
 * nine views to its handler methods, for ButterKnife. The constructor must run on the UI thread
 * after the activity's content view exists, because every lookup searches source by id and throws
 * if a view is missing or has the wrong type. Each clickable view is also kept in a private field
 * of this binder so that unbind can detach its listener later. unbind reverses the constructor
 * once: it clears the activity's view fields, removes the listeners and refuses a second call.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

/**
 * 访客详情
 */
public class VisitorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VisitorDetailsActivity target;

  /**
   * Kept only so that unbind can remove the click listener. The other view fields below follow the
   * same pattern, including viewBack, whose view has no matching activity field.
   */
  private View viewIvEdit;

  private View viewIvEditAddress;

  private View viewCancel;

  private View viewModify;

  private View viewAgain;

  private View viewConfirm;

  private View viewModifyConfirm;

  private View viewDecline;

  private View viewBack;

  @UiThread
  public VisitorDetailsActivity_ViewBinding(final VisitorDetailsActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is first found as a plain View so it can both
    // be cast into the activity field and receive a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException whose message includes the quoted
    // description when the id is missing from source. A layout change that drops any of these ids
    // therefore stops binding with an error instead of leaving a null field.
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mTvStatus'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCardView'", CardView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mTvPhone'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mTvUnit'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.info_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTime'", TextView.class);
    // The description names both the field and the handler, so an error for a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onEditTime'");
    // castView checks the type as a separate step after the lookup, so a view with this id that is
    // not an ImageView fails here.
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    viewIvEdit = view;
    // DebouncingOnClickListener drops a further tap that arrives before it re-enables clicks on
    // the main thread, so a quick double tap runs onEditTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTime();
      }
    });
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mTvNumber'", TextView.class);
    target.mTvCauseValue = Utils.findRequiredViewAsType(source, R.id.causeValue, "field 'mTvCauseValue'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mTvRemark'", TextView.class);
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.addressValue, "field 'mTvAddressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_address, "field 'mIvEtAddress' and method 'onAddressSelect'");
    target.mIvEtAddress = Utils.castView(view, R.id.iv_edit_address, "field 'mIvEtAddress'", ImageView.class);
    viewIvEditAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressSelect();
      }
    });
    // Unlike the other fields, this one is bound as an EditText, so the layout view with id
    // addressDetail must be editable.
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.addressDetail, "field 'mTvAddressDetail'", EditText.class);
    // The five buttons below follow the same order: find the view, cast it into the activity
    // field, remember it for unbind, then attach a listener that calls the named no-argument
    // handler.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mBtnCancel' and method 'onVisitCancel'");
    target.mBtnCancel = Utils.castView(view, R.id.cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVisitCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "field 'mBtnModify' and method 'onModifyInfo'");
    target.mBtnModify = Utils.castView(view, R.id.modify, "field 'mBtnModify'", Button.class);
    viewModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.again, "field 'mBtnAgain' and method 'onAgainVisit'");
    target.mBtnAgain = Utils.castView(view, R.id.again, "field 'mBtnAgain'", Button.class);
    viewAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgainVisit();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mBtnConfirm' and method 'onConfirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.confirm, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyConfirm, "field 'mBtnModifyConfirm' and method 'onModifyConfirm'");
    target.mBtnModifyConfirm = Utils.castView(view, R.id.modifyConfirm, "field 'mBtnModifyConfirm'", Button.class);
    viewModifyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifyConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.decline, "field 'mBtnDecline' and method 'onDecline'");
    target.mBtnDecline = Utils.castView(view, R.id.decline, "field 'mBtnDecline'", Button.class);
    viewDecline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDecline();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.photoList, "field 'mRecycler'", RecyclerView.class);
    // The back view is looked up without casting and without storing it in the activity, because
    // only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorDetailsActivity target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so that a repeated call hits the check above.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected even while the
    // activity object remains reachable.
    target.mTvStatus = null;
    target.mCardView = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvUnit = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mIvEdit = null;
    target.mTvNumber = null;
    target.mTvCauseValue = null;
    target.mTvRemark = null;
    target.mIvAddress = null;
    target.mTvAddress = null;
    target.mTvAddressValue = null;
    target.mIvEtAddress = null;
    target.mTvAddressDetail = null;
    target.mBtnCancel = null;
    target.mBtnModify = null;
    target.mBtnAgain = null;
    target.mBtnConfirm = null;
    target.mBtnModifyConfirm = null;
    target.mBtnDecline = null;
    target.mRecycler = null;

    // Each stored view loses its listener. Those anonymous listeners hold the activity, so this
    // stops them keeping it reachable from the views.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvEditAddress.setOnClickListener(null);
    viewIvEditAddress = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewModify.setOnClickListener(null);
    viewModify = null;
    viewAgain.setOnClickListener(null);
    viewAgain = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewModifyConfirm.setOnClickListener(null);
    viewModifyConfirm = null;
    viewDecline.setOnClickListener(null);
    viewDecline = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
