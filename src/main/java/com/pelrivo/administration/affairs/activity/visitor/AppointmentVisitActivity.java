/*
 * Lets the user book a visit with an interviewee, or edit an existing booking, by collecting
 * organisation, companion count, visit time, reason and remark into a parameter map for
 * AffairPresenter. initView picks one of three modes from the intent extras: an interviewee id
 * alone, a VisitorBean under "data" that prefills a new booking, or one under "modify" that is
 * edited. Picked values live in view tags: the visit time string sits on mTvVisitTime and the
 * chosen reason on mTvCauseValue. onSubmit reads those tags, not the shown text. Presenter results
 * come back through the AffairView callbacks, which refresh the user header, open the reason
 * dialog, or post a list-changed event and close.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.ui.MinuteWheelAdapter;

import com.anthonycr.grant.PermissionsManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.activity.MainActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;

import contract.AffairView;
import util.EncryptUtil;
import util.DateUtils;
import dialog.ConfirmDialog;
import event.VisitListChangedEvent;
import org.greenrobot.eventbus.EventBus;
import model.SelectableItem;
import app.presenter.AffairPresenter;
import util.ActivityUtils;
import util.ApkStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentVisitActivity extends BasePowerActivity<AffairPresenter> implements AffairView,
		DialogAutoListSelect.AutoSelectListener {
	public HelpApplication application;
	@BindView(R.id.card)
	public CardView mCardView;
	@BindView(R.id.avatar)
	public ImageView mIvAvatar;
	@BindView(R.id.radio_acc)
	public RadioGroup mAccRadio;
	@BindView(R.id.accompany)
	public LinearLayout mAccompanyView;
	@BindView(R.id.name)
	public TextView mTvName;
	@BindView(R.id.mobile)
	public TextView mTvMobile;
	@BindView(R.id.editUnit)
	public EditText mEditUnit;
	@BindView(R.id.number)
	public EditText mEditNumber;
	@BindView(R.id.visit_time)
	public TextView mTvVisitTime;
	@BindView(R.id.causeValue)
	public TextView mTvCauseValue;
	@BindView(R.id.remark)
	public EditText mEditRemark;
	@BindView(R.id.submit)
	public Button mBtnSubmit;
	public DialogAutoListSelect causeDialog;
	/**
	 * Set from the "id" extra, or from the prefilled VisitorBean outside modify mode. It is sent
	 * on a new booking and stays 0 if neither source supplies it.
	 */
	public int intervieweeId;
	/**
	 * True only when the intent carried "modify". It must be set before fillVisitorData runs,
	 * because that method checks it to choose between showing the old visit time and copying the
	 * interviewee id.
	 */
	public boolean modifyMode;
	public VisitorBean visitorBean;
	/**
	 * Reason options from the presenter. It is null until onTypesLoaded runs, so the first click
	 * fetches them and later clicks reuse them.
	 */
	public List<TypeBean> typeList;
	/**
	 * Rebuilt on every time click. The listeners inside the picker refer to this field, so it must
	 * hold the picker that is showing.
	 */
	public TimePickerView timePicker;

	@Override
	public AffairPresenter initPresenter() {
		return new AffairPresenter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_appointment_visit;
	}

	@Override
	public void initView() {
		application = (HelpApplication) getApplication();
		// Starts with no companions; fillVisitorData may switch this to have.
		mAccRadio.check(R.id.not);
		// Keys are checked in the order id, data, modify, and only the first one found is used. A
		// bundle carrying both id and modify therefore stays in new-booking mode.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("id")) {
			intervieweeId = bundle.getInt("id");
		} else if (bundle != null && bundle.containsKey("data")) {
			visitorBean = (VisitorBean) bundle.getSerializable("data");
			fillVisitorData(visitorBean);
		} else if (bundle != null && bundle.containsKey("modify")) {
			modifyMode = true;
			visitorBean = (VisitorBean) bundle.getSerializable("modify");
			fillVisitorData(visitorBean);
		}
		// If the cached user is null or a getter fails, the exception sends control to
		// loadUserInfo, and onUserLoaded fills the header later.
		try {
			UserBean user = application.getUserBean();
			RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.ic_default_user)
				.error(R.mipmap.ic_default_user);
			// Converts 3 dp to pixels for the current screen density, for example 9 px at density
			// 3.0.
			int dp3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
			options = options.transform(new CenterCrop(), new RoundedCorners(dp3));
			Glide.with(this).load(ApkStorage.getFileUrl(user.getFacePhoto()))
				.apply(options).into(mIvAvatar);
			mTvName.setText(user.getUserName());
			mTvMobile.setText(user.getPhone());
		} catch (Exception e) {
			loadUserInfo();
		}
	}

	public final void loadUserInfo() {
		getPresenter().loadUser(ActivityUtils.getUserId());
	}

	/**
	 * visitorNumber includes the visitor, so the companion field shows one less. A stored 3 checks
	 * have and shows 2, while 1 or less checks not. The reason is restored as a TypeBean tag so
	 * onSubmit can read its value without reopening the dialog.
	 */
	public final void fillVisitorData(VisitorBean visitor) {
		if (visitor == null) {
			return;
		}
		mEditUnit.setText(visitor.getVisitorOrganizationName());
		if (visitor.getVisitorNumber() > 1) {
			mAccRadio.check(R.id.have);
			mEditNumber.setText(String.valueOf(visitor.getVisitorNumber() - 1));
		} else {
			mAccRadio.check(R.id.not);
		}
		if (modifyMode) {
			mBtnSubmit.setText(R.string.modify_confirm);
			// Only the shown text is set here and the tag stays null. onSubmit therefore leaves
			// visitTime out unless a new time is picked.
			Date visitDate = DateUtils.parse(visitor.getVisitTime());
			mTvVisitTime.setText(DateUtils.format(visitDate, "yyyy-MM-dd HH:mm"));
		} else {
			intervieweeId = visitor.getIntervieweeId();
		}
		mTvCauseValue.setText(visitor.getVisitReasonName());
		mTvCauseValue.setTag(new TypeBean(visitor.getVisitReasonName(),
			visitor.getVisitReason()));
		// The remark field is shown once a reason exists, the same as after onSelect.
		mEditRemark.setVisibility(View.VISIBLE);
		mEditRemark.setText(visitor.getRemark());
	}
	
	@OnClick(R.id.back)
	public void onBack() {
		onBackPressed();
	}
	
	@OnClick(R.id.cause)
	public void onCauseSelect() {
		// With no cached reasons the click only starts loadTypes. The dialog opens later from
		// onTypesLoaded.
		if (typeList != null && !typeList.isEmpty()) {
			showCauseDialog();
		} else {
			getPresenter().loadTypes();
		}
	}
	
	@OnCheckedChanged({R.id.not, R.id.have})
	public void onRadioCheckChanged(CompoundButton btn, boolean isChecked) {
		// Both buttons report changes, so the unchecked one's callback arrives with isChecked
		// false and is ignored. Choosing not also clears the count, so onSubmit sends
		// visitorNumber 1.
		if (isChecked) {
			switch (btn.getId()) {
			case R.id.not:
				mAccompanyView.setVisibility(View.GONE);
				mEditNumber.getText().clear();
				break;
			case R.id.have:
				mAccompanyView.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Passes the grant results to PermissionsManager so its pending permission requests get
		// their answers.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}
	
	@OnClick(R.id.submit)
	public void onSubmit() {
		// A new booking is sent when not in modify mode or when no VisitorBean was passed. Only
		// this path runs validateForm.
		if (!modifyMode || visitorBean == null) {
			if (!validateForm()) {
				return;
			}
			Map<String, Object> param = new HashMap<>(0);
			param.put("intervieweeId", intervieweeId);
			param.put("visitType", 0);
			param.put("visitorName", mTvName.getText().toString());
			param.put("visitorPhone", EncryptUtil.encrypt(mTvMobile.getText().toString()));
			TypeBean typeBean = (TypeBean) mTvCauseValue.getTag();
			// validateForm has already rejected a null reason tag, so typeBean is non-null here.
			param.put("visitReason", typeBean.getValue());
			param.put("visitorId", application.getUserId());
			param.put("visitorOrganization", mEditUnit.getText().toString());
			String number = mEditNumber.getText().toString();
			// The field holds companions; visitorNumber counts the visitor too.
			param.put("visitorNumber", TextUtils.isEmpty(number) ? 1 : Integer.parseInt(number) + 1);
			// Sends the tag in yyyy-MM-dd HH:mm:ss form, not the shown text.
			param.put("visitTime", mTvVisitTime.getTag());
			param.put("remark", mEditRemark.getText().toString());
			getPresenter().appointVisitor(param, mBtnSubmit);
		} else {
			// The edit path sends the id plus the form values. Visit time and reason are added
			// only when their tags are set.
			Map<String, Object> param = new HashMap<>(0);
			param.put("id", visitorBean.getId());
			param.put("visitorOrganization", mEditUnit.getText().toString());
			String number = mEditNumber.getText().toString();
			// Same arithmetic as a new booking: a blank field sends 1, and 2 companions sends 3.
			param.put("visitorNumber", TextUtils.isEmpty(number) ? 1 : Integer.parseInt(number) + 1);
			if (mTvVisitTime.getTag() != null) {
				param.put("visitTime", mTvVisitTime.getTag());
			}
			TypeBean typeBean = (TypeBean) mTvCauseValue.getTag();
			if (typeBean != null) {
				param.put("visitReason", typeBean.getValue());
			}
			param.put("remark", mEditRemark.getText().toString());
			getPresenter().modifyVisit(param, mBtnSubmit);
		}
	}
	
	@OnClick(R.id.time)
	public void onTimeSelect() {
		// A picker still on screen is closed before the field is replaced by a new one.
		if (timePicker != null && timePicker.isShowing()) {
			timePicker.dismiss();
		}
		// Captured when the picker opens and passed to setRangDate as the earliest selectable
		// date, with no upper bound.
		Calendar start = Calendar.getInstance();
		timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View view) {
				// Checks against the moment of confirming, because time may have passed since the
				// range start was captured.
				if (date.getTime() < Calendar.getInstance().getTimeInMillis()) {
					showToast("请正确选择来访时间，不能选择过时时间");
				} else {
					mTvVisitTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
					// The shown text drops the seconds, while the tag keeps them and is what gets
					// submitted.
					mTvVisitTime.setTag(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
					timePicker.dismiss();
				}
			}
		}).setType(new boolean[] {true, true, true, true, false, false}).setTitleText("请选择时间")
		.setLayoutRes(R.layout.pickerview_custom_minute_time, new CustomListener() {
			@Override
			public void customLayout(View view) {
				View topBarView = view.findViewById(R.id.rv_topbar);
				final TextView titleView = view.findViewById(R.id.tvTitle);
				final TextView cancelBtn = view.findViewById(R.id.btnCancel);
				final TextView confirmBtn = view.findViewById(R.id.btnSubmit);
				final WheelView minuteTimeView = view.findViewById(R.id.min);
				final WheelView minuteView = view.findViewById(R.id.minute);
				// After 200 ms the quarter-hour wheel is aligned with the built-in minute wheel by
				// integer division. Built-in index 45 becomes 3, and 10 becomes 0.
				minuteView.postDelayed(new Runnable() {
					@Override
					public void run() {
						minuteView.setCurrentItem(minuteTimeView.getCurrentItem() / 15);
					}
				}, 200);
				minuteView.setAdapter(new MinuteWheelAdapter());
				minuteView.setLabel("分");
				minuteView.setGravity(Gravity.CENTER);
				minuteView.setTextSize(18);
				minuteView.setCyclic(false);
				titleView.setText("请选择时间");
				titleView.setTextColor(Color.WHITE);
				cancelBtn.setTextColor(Color.WHITE);
				confirmBtn.setTextColor(Color.WHITE);
				topBarView.setBackgroundColor(ContextCompat.getColor(topBarView.getContext(), R.color.btn_blue));
				cancelBtn.setOnClickListener(v -> onCancelClick(v));
				confirmBtn.setOnClickListener(v -> onSubmitClick(minuteTimeView, minuteView, v));
			}

			private void onCancelClick(View v) {
				timePicker.dismiss();
			}

			// For example, custom index 2 writes minute 30 before returnData hands the selection
			// to the listener above. That listener dismisses the picker only when the time is not
			// in the past.
			private void onSubmitClick(WheelView minuteTimeView, WheelView minuteView, View v) {
				// the custom wheel steps in quarter hours; map its index back to minutes
				minuteTimeView.setCurrentItem(minuteView.getCurrentItem() * 15);
				timePicker.returnData();
			}
		}).isDialog(true).setRangDate(start , null).setTitleColor(ContextCompat.getColor(this, R.color.white))
				.setCancelColor(ContextCompat.getColor(this, R.color.white))
				.setSubmitColor(ContextCompat.getColor(this, R.color.white))
				.setTitleBgColor(ContextCompat.getColor(this, R.color.btn_blue)).build();
		timePicker.show();
	}
	
	/**
	 * Checks name, phone, time tag and reason tag in that order and toasts only the first failure.
	 * An empty name or phone shows that view's hint text.
	 */
	public final boolean validateForm() {
		String message = null;
		if (TextUtils.isEmpty(mTvName.getText())) {
			message = mTvName.getHint().toString();
		} else if (TextUtils.isEmpty(mTvMobile.getText())) {
			message = mTvMobile.getHint().toString();
		} else if (mTvVisitTime.getTag() == null) {
			message = "请选择来访时间";
		} else if (mTvCauseValue.getTag() == null) {
			message = "请选择来访事由";
		}
		if (message != null) {
			showToast(message);
			return false;
		}
		return true;
	}
	
	/**
	 * Creates the dialog once and reuses it, refilling it from a copy of typeList on each call.
	 * Calling it while the dialog is open only refreshes the items.
	 */
	public final void showCauseDialog() {
		if (causeDialog == null) {
			causeDialog = new DialogAutoListSelect(this);
			causeDialog.setListener(this);
		}
		List<SelectableItem> dataList = new ArrayList<>();
		if (typeList != null) {
			dataList.addAll(typeList);
		}
		causeDialog.notifyData(dataList);
		if (!causeDialog.isShowing()) {
			causeDialog.show();
		}
	}
	
	@Override
	public void onSelect(SelectableItem item) {
		// The tag holds the chosen item itself, and onSubmit reads it back as a TypeBean.
		mTvCauseValue.setTag(item);
		mTvCauseValue.setText(item.getName());
		if (mEditRemark.getVisibility() != View.VISIBLE) {
			mEditRemark.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onSubmitSuccess() {
		// Posts the event before finishing so screens listening for VisitListChangedEvent can
		// reload.
		EventBus.getDefault().post(new VisitListChangedEvent());
		finish();
	}
	
	@Override
	public void onUserLoaded(UserBean user) {
		// Stores the loaded user on the application. The avatar here is circle-cropped, unlike the
		// rounded corners used in initView.
		HelpApplication.instance.setUser(user);
		// 加载头像信息
		RequestOptions options = RequestOptions.circleCropTransform()
			.placeholder(R.mipmap.ic_default_user)
			.error(R.mipmap.ic_default_user);
		Glide.with(this).load(ApkStorage.getFileUrl(user.getFacePhoto()))
			.apply(options).into(mIvAvatar);
		mTvName.setText(user.getUserName());
		mTvMobile.setText(user.getPhone());
	}
	
	@Override
	public void onTypesLoaded(List<TypeBean> typeList) {
		// Caches the reasons so later clicks open the dialog directly.
		this.typeList = typeList;
		showCauseDialog();
	}
	
	@Override
	public void onUnitsLoaded(List<UnitBean> unitList) {
		
	}
	
	@Override
	public void onSaveSuccess() {
		// Confirming stores the active flag and starts MainActivity in a cleared task, which drops
		// this screen and its back stack.
		ConfirmDialog dialog = new ConfirmDialog(AppointmentVisitActivity.this);
		dialog.setType(0);
		dialog.setOnConfirmListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				HelpApplication.instance.putBoolean("active", true);
				Intent intent = new Intent(AppointmentVisitActivity.this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
		dialog.show();
	}
	
	@Override
	public void showErrorTip(String code, String msg) {
		showToast(msg);
	}

}
