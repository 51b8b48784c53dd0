/*
 * Provides the form for inviting a visitor, or for changing an existing visit when started with a
 * "modify" extra. initView reads the extras and fillForm copies a VisitorBean into the views.
 * Choices for visit reason, meeting address and time are kept as view tags, and onSubmit reads
 * those tags back into a parameter map. Reason and address lists are requested from the presenter
 * on first use, cached, and shown in DialogAutoListSelect dialogs. A new invitation goes to
 * inviteVisitor after validateInput; a change goes straight to modifyVisit. Success posts a
 * VisitListEvent and closes the screen.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import app.presenter.AffairPresenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import app.ui.MinuteWheelAdapter;
import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import dialog.ConfirmDialog;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;
import event.VisitListEvent;
import contract.AffairView;
import androidx.core.content.ContextCompat;
import util.DateUtils;
import util.EncryptUtil;
import model.SelectableItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationVisitActivity extends BasePowerActivity<AffairPresenter> implements AffairView,
		DialogAutoListSelect.AutoSelectListener {

	public DialogAutoListSelect causeDialog;
	public DialogAutoListSelect addressDialog;
	public List<TypeBean> typeBeans;
	public List<UnitBean> unitBeans;

	// 时间选择器
	public TimePickerView timePicker;

	/**
	 * Set only when the extras carry "modify"; it switches fillForm and onSubmit into edit
	 * behaviour.
	 */
	public boolean isModify;
	public VisitorBean visitorToModify;

	@BindView(R.id.mobile)
	public TextView mTvMobile;
	@BindView(R.id.name)
	public TextView mTvName;
	@BindView(R.id.editUnit)
	public EditText mEditUnit;
	@BindView(R.id.number)
	public EditText mEditNumber;
	@BindView(R.id.accompany)
	public LinearLayout mAccompanyView;
	@BindView(R.id.radio_acc)
	public RadioGroup mAccRadio;
	@BindView(R.id.visit_time)
	public TextView mTvVisitTime;
	@BindView(R.id.causeValue)
	public TextView mTvCauseValue;
	@BindView(R.id.addressValue)
	public TextView mTvAddress;
	@BindView(R.id.addressDetail)
	public EditText mEditAddress;
	@BindView(R.id.remark)
	public EditText mEditRemark;
	@BindView(R.id.submit)
	public Button mBtnSubmit;

	@Override
	public void initView() {
		// "No companions" is the default before any prefilled data can override it.
		mAccRadio.check(R.id.not);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			VisitorBean bean = null;
			// "data" is checked first, so a bundle holding both keys is treated as a prefilled new
			// invitation.
			if (bundle.containsKey("data")) {
				bean = (VisitorBean) bundle.getSerializable("data");
			} else if (bundle.containsKey("modify")) {
				isModify = true;
				visitorToModify = (VisitorBean) bundle.getSerializable("modify");
				bean = visitorToModify;
			}
			fillForm(bean);
		}
	}

	public final void fillForm(VisitorBean bean) {
		if (bean == null) {
			return;
		}
		mTvName.setText(bean.getVisitorName());
		mTvMobile.setText(bean.getVisitorPhone());
		mEditUnit.setText(bean.getVisitorOrganizationName());
		// visitorNumber counts the visitor as well, so 3 shows as 2 companions with "have"
		// checked, and 1 or less shows "not".
		int number = bean.getVisitorNumber();
		if (number > 1) {
			mAccRadio.check(R.id.have);
			mEditNumber.setText(String.valueOf(number - 1));
		} else {
			mAccRadio.check(R.id.not);
		}
		mTvCauseValue.setText(bean.getVisitReasonName());
		// The tag is a TypeBean so onSubmit can read its value without the reason dialog being
		// opened.
		mTvCauseValue.setTag(new TypeBean(bean.getVisitReasonName(), bean.getVisitReason()));
		mEditRemark.setVisibility(View.VISIBLE);
		mEditRemark.setText(bean.getRemark());
		// In edit mode the time is shown as text only and no tag is set, so onSubmit sends
		// visitTime only after the user picks a new time.
		if (isModify) {
			mTvName.setEnabled(false);
			mTvMobile.setEnabled(false);
			Date date = DateUtils.parse(bean.getVisitTime());
			mTvVisitTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
			mBtnSubmit.setText(R.string.modify_confirm);
		}
		mTvAddress.setText(bean.getVisitAddressName());
		// The address tag is filled the same way so an unchanged address still passes validation
		// and is sent with its id.
		mTvAddress.setTag(new UnitBean(bean.getVisitAddressId(), bean.getVisitAddressName()));
		mEditAddress.setText(bean.getVisitAddressDetail());
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_invitation_visit;
	}

	@Override
	public AffairPresenter initPresenter() {
		return new AffairPresenter(this);
	}


	@Override
	public void showErrorTip(String code, String err) {
		showToast(err);
	}

	@OnCheckedChanged({R.id.have, R.id.not})
	public void onRadioCheckChanged(CompoundButton button, boolean isChecked) {
		// Both radio buttons report here; only the newly checked one acts.
		if (isChecked) {
			switch (button.getId()) {
				case R.id.have:
					mAccompanyView.setVisibility(View.VISIBLE);
					break;
				case R.id.not:
					mAccompanyView.setVisibility(View.GONE);
					// Clearing the count makes onSubmit fall back to a visitorNumber of 1.
					mEditNumber.getText().clear();
					break;
			}
		}
	}

	@Override
	public void onSelect(SelectableItem item) {
		mTvCauseValue.setTag(item);
		mTvCauseValue.setText(item.getName());
		// The remark field appears once a reason has been chosen, if it was not shown already.
		if (mEditRemark.getVisibility() != View.VISIBLE) {
			mEditRemark.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.cause)
	public void onCauseSelect() {
		// An empty cache starts a load; onTypesLoaded then caches the list and opens the dialog.
		if (typeBeans == null || typeBeans.isEmpty()) {
			getPresenter().loadTypes();
		} else {
			showCauseDialog();
		}
	}

	public final void showCauseDialog() {
		if (causeDialog == null) {
			causeDialog = new DialogAutoListSelect(this);
			causeDialog.setListener(this);
		}
		// A fresh list is passed on each open, so a null cache gives an empty dialog instead of a
		// failure.
		List<SelectableItem> itemBeans = new ArrayList<>();
		if (typeBeans != null) {
			itemBeans.addAll(typeBeans);
		}
		causeDialog.notifyData(itemBeans);
		if (!causeDialog.isShowing()) {
			causeDialog.show();
		}
	}

	public final void showAddressDialog() {
		if (addressDialog == null) {
			addressDialog = new DialogAutoListSelect(this);
			// This listener writes the address choice to its own view, apart from the reason
			// choice.
			addressDialog.setListener(new DialogAutoListSelect.AutoSelectListener() {
				@Override
				public void onSelect(SelectableItem item) {
					mTvAddress.setText(item.getName());
					mTvAddress.setTag(item);
				}
			});
		}
		// notifyData runs on every open, so the list follows the latest unitBeans.
		List<SelectableItem> itemBeans = new ArrayList<>();
		if (unitBeans != null) {
			itemBeans.addAll(unitBeans);
		}
		addressDialog.notifyData(itemBeans);
		if (!addressDialog.isShowing()) {
			addressDialog.show();
		}
	}

	@Override
	public void onTypesLoaded(List<TypeBean> beans) {
		// The reply is cached so later clicks open the dialog without another request.
		typeBeans = beans;
		showCauseDialog();
	}

	@Override
	public void onUnitsLoaded(List<UnitBean> beans) {
		unitBeans = beans;
		showAddressDialog();
	}

	@Override
	public void onUserLoaded(UserBean userBean) {

	}

	@Override
	public void onSubmitSuccess() {
		// The event is posted before finish so list screens can refresh.
		EventBus.getDefault().post(new VisitListEvent());
		finish();
	}

	@Override
	public void onSaveSuccess() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setType(1);
		dialog.setOnConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts the refresh event, closes the dialog and returns RESULT_OK to the caller
				// before finishing.
				EventBus.getDefault().post(new VisitListEvent());
				dialog.dismiss();
				setResult(RESULT_OK);
				finish();
			}
		});
		dialog.show();
	}


	@OnClick(R.id.address)
	public void onAddressSelect() {
		// Same lazy loading as the reason list, completed by onUnitsLoaded.
		if (unitBeans == null || unitBeans.isEmpty()) {
			getPresenter().loadUnits();
		} else {
			showAddressDialog();
		}
	}

	@OnClick(R.id.back)
	public void onBack() {
		onBackPressed();
	}

	@OnClick(R.id.submit)
	public void onSubmit() {
		// The edit branch does not call validateInput; fields whose tags are null are left out of
		// the map.
		if (isModify && visitorToModify != null) {
			Map<String, Object> updateMap = new HashMap<>(0);
			updateMap.put("id", visitorToModify.getId());
			updateMap.put("visitorOrganization", mEditUnit.getText().toString());
			String numberString = mEditNumber.getText().toString();
			// The field holds companions; visitorNumber counts the visitor too.
			updateMap.put("visitorNumber", TextUtils.isEmpty(numberString) ? 1 : Integer.parseInt(numberString) + 1);
			// Only a time picked in this session has a tag.
			if (mTvVisitTime.getTag() != null) {
				updateMap.put("visitTime", mTvVisitTime.getTag());
			}
			TypeBean typeBean = (TypeBean) mTvCauseValue.getTag();
			if (typeBean != null) {
				updateMap.put("visitReason", typeBean.getValue());
			}
			updateMap.put("remark", mEditRemark.getText().toString());
			updateMap.put("visitAddressDetail", mEditAddress.getText().toString());
			SelectableItem selectableItem = (SelectableItem) mTvAddress.getTag();
			if (selectableItem != null) {
				updateMap.put("visitAddressId", selectableItem.getId());
			}
			getPresenter().modifyVisit(updateMap, mBtnSubmit);
		} else {
			if (!validateInput()) {
				return;
			}
			Map<String, Object> params = new HashMap<>(0);
			// The invitation is sent with the current user as the person being visited.
			params.put("intervieweeId", HelpApplication.instance.getUserId());
			params.put("visitType", 1);
			params.put("visitorName", mTvName.getText().toString());
			// The phone number is passed through EncryptUtil before it goes into the request.
			String encryptMobile = EncryptUtil.encrypt(mTvMobile.getText().toString());
			params.put("visitorPhone", encryptMobile);
			TypeBean typeBean = (TypeBean) mTvCauseValue.getTag();
			if (typeBean != null) {
				params.put("visitReason", typeBean.getValue());
			}
			params.put("visitorOrganization", mEditUnit.getText().toString());
			String numberString = mEditNumber.getText().toString();
			// An empty field gives 1; a field holding "2" gives 3.
			params.put("visitorNumber", TextUtils.isEmpty(numberString) ? 1 : Integer.parseInt(numberString) + 1);
			// validateInput has already checked the time and address tags, so this value and the
			// cast below are not null.
			params.put("visitTime", mTvVisitTime.getTag());
			params.put("remark", mEditRemark.getText().toString());
			params.put("visitAddressDetail", mEditAddress.getText().toString());
			params.put("visitAddressId", ((SelectableItem) mTvAddress.getTag()).getId());
			getPresenter().inviteVisitor(params, mBtnSubmit);
		}
	}

	public final boolean validateInput() {
		boolean valid = true;
		String message = null;
		if (TextUtils.isEmpty(mTvName.getText())) {
			// Name and mobile reuse each view's hint text as the toast message.
			message = mTvName.getHint().toString();
		} else if (TextUtils.isEmpty(mTvMobile.getText())) {
			message = mTvMobile.getHint().toString();
		} else if (mTvVisitTime.getTag() == null) {
			message = "请选择来访时间";
		} else if (mTvCauseValue.getTag() == null) {
			message = "请选择来访事由";
		} else if (mTvAddress.getTag() == null) {
			message = "请选择会见地点";
		}
		// Only the first missing item is reported, in the order name, mobile, time, reason,
		// address.
		if (message != null) {
			valid = false;
			showToast(message);
		}
		return valid;
	}

	@OnClick(R.id.time)
	public void onTimeSelect() {
		// Any open picker is closed before a new one is built, since each tap builds a fresh
		// picker.
		if (timePicker != null && timePicker.isShowing()) {
			// 关闭已显示的时间选择器
			timePicker.dismiss();
		}
		Calendar calendar = Calendar.getInstance();
		timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				Calendar calendar = Calendar.getInstance();
				// A time earlier than now is refused and the picker stays open; for example, at
				// 10:20 a choice of 10:15 is rejected.
				if (date.getTime() < calendar.getTimeInMillis()) {
					showToast("请正确选择来访时间，不能选择过时时间");
				} else {
					mTvVisitTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
					// The text shows minutes while the tag carries seconds, and the tag is what
					// gets submitted.
					mTvVisitTime.setTag(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
					timePicker.dismiss();
				}
			}
		}).setType(new boolean[]{true, true, true, true, false, false})
				.setTitleText("请选择时间")
				.setLayoutRes(R.layout.pickerview_custom_minute_time, new CustomListener() {
					@Override
					public void customLayout(View v) {
						View topBar = v.findViewById(R.id.rv_topbar);
						TextView tvTitle = v.findViewById(R.id.tvTitle);
						TextView tvCancelView = v.findViewById(R.id.btnCancel);
						TextView tvSubmitView = v.findViewById(R.id.btnSubmit);

						// 分钟按15分钟一档选择
						final WheelView min = v.findViewById(R.id.min);
						final WheelView minute = v.findViewById(R.id.minute);
						minute.postDelayed(new Runnable() {
							@Override
							public void run() {
								// After 200 ms the custom wheel is synced from the library's
								// minute wheel; a value of 37 gives index 37 / 15 = 2.
								minute.setCurrentItem(min.getCurrentItem() / 15);
							}
						}, 200);
						minute.setAdapter(new MinuteWheelAdapter());
						minute.setLabel("分");
						minute.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
						minute.setTextSize(18f);
						minute.setCyclic(false);
						// Starts at index 0; the delayed sync above later moves it to the matching
						// step.
						minute.setCurrentItem(0);

						tvTitle.setText("请选择时间");
						tvTitle.setTextColor(Color.WHITE);
						tvCancelView.setTextColor(Color.WHITE);
						tvSubmitView.setTextColor(Color.WHITE);
						topBar.setBackgroundColor(ContextCompat.getColor(topBar.getContext(), R.color.btn_blue));
						tvCancelView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								timePicker.dismiss();
							}
						});
						tvSubmitView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The chosen step is written back as minutes, so index 2 becomes
								// 30, before returnData hands the date to onTimeSelect.
								min.setCurrentItem(minute.getCurrentItem() * 15);
								timePicker.returnData();
							}
						});
					}
				}).isDialog(true).setRangDate(calendar, null)
				.setSubmitColor(ContextCompat.getColor(this, R.color.white))
				.setCancelColor(ContextCompat.getColor(this, R.color.white))
				.setTitleColor(ContextCompat.getColor(this, R.color.white))
				.setTitleBgColor(ContextCompat.getColor(this, R.color.btn_blue))
				.build();
		timePicker.show();
	}
}
