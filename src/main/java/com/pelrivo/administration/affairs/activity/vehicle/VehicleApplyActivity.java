/*
 * Runs a form for registering a vehicle visit: a plate field typed through a custom keyboard, five
 * pick-list fields, a date and time-slot picker, and a submit button that validates the form and
 * hands a parameter map to the presenter. All five pick-list fields share one list dialog. On the
 * first click a field's options are fetched through the presenter, then cached and shown, and the
 * chosen item is stored as that field view's tag. Those tags are the form's state: validateForm
 * checks them and onSubmit reads their ids. A VehicleBean passed in the intent prefills both the
 * text and the tags.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import app.presenter.VehicleApplyPresenter;

import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;

import contract.VehicleApplyView;

import com.bigkoo.pickerview.view.TimePickerView;

import keyboard.KeyboardHelper;

import util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import dialog.ConfirmDialog;

import androidx.core.content.ContextCompat;

import event.RefreshEvent;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import model.SelectableItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements VehicleApplyView, whose show methods receive the loaded option lists and whose
 * showExitDialog closes the screen once the user confirms.
 */
public class VehicleApplyActivity extends BasePowerActivity<VehicleApplyPresenter> implements VehicleApplyView {
    @BindView(R.id.carBrandValue)
    public EditText etCarBrand;
    @BindView(R.id.licensePlate)
    public EditText etPlateNumber;
    @BindView(R.id.company)
    public EditText etCompany;
    @BindView(R.id.carTypeValue)
    public TextView carTypeValue;
    @BindView(R.id.addressValue)
    public TextView addressValue;
    @BindView(R.id.releaseTypeValue)
    public TextView releaseTypeValue;
    @BindView(R.id.releaseNumbersValue)
    public TextView releaseNumbersValue;
    @BindView(R.id.visit_time)
    public TextView mTvVisitTime;
    @BindView(R.id.personnel)
    public TextView mTvPersonnel;
    @BindView(R.id.reasonValue)
    public TextView mTvReasonValue;
    /**
     * Area of the custom keyboard; dispatchTouchEvent leaves the keyboard open for touches inside
     * it.
     */
    @BindView(R.id.keyboard_view)
    public KeyboardView keyboardView;
    /**
     * One dialog serves all five pick-list fields; targetSelectListener.selectedType decides which
     * field a pick is written to.
     */
    public DialogAutoListSelect dialog;
    /**
     * Option caches, null until their first load. An empty list counts the same as null, so a
     * field whose load returned nothing asks the presenter again on the next click.
     */
    public List<SelectableItem> carTypes, addresses, releaseTypes, reasons, releaseNumbers;
    public TargetSelectListener targetSelectListener;
    public KeyboardHelper keyboardHelper;
    /**
     * Built on the first visit-time click and reused afterwards, keeping its layout and wheels.
     */
    public TimePickerView timePicker;
    /**
     * Assigned inside the picker's customLayout callback, because it needs the slot WheelView
     * found there; the builder's change listener forwards to it.
     */
    public OnTimeSelectChangeListener timeSelectListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_apply;
    }

    @Override
    public void initView() {
        // The helper is bound to the plate field here; dispatchTouchEvent and onBackPressed later
        // show and hide its keyboard.
        keyboardHelper = new KeyboardHelper(this, etPlateNumber);
        etPlateNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text leaves the current length filter in place.
                if(TextUtils.isEmpty(s)) return;
                // Text containing any of these three characters is capped at 7 characters, and any
                // other text at 8. setFilters replaces the whole filter array each time, so the
                // cap switches back when those characters are removed.
                if (s.toString().contains("港") || s.toString().contains("澳") || s.toString().contains("学")) {
                    etPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {
                    etPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog = new DialogAutoListSelect(this);
        targetSelectListener = new TargetSelectListener();
        // The listener is attached before any show method can open the dialog, since picks reach
        // the fields only through it.
        dialog.setListener(targetSelectListener);
        // Any failure while reading the signed-in user, such as a null bean, is only printed, and
        // the personnel field keeps its layout value.
        try {
            UserBean userBean = HelpApplication.instance.getUserBean();
            mTvPersonnel.setText(userBean.getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefill runs after the user name is set, so a passed VehicleBean's baohaoName overwrites
        // it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            VehicleBean bean = (VehicleBean) bundle.getSerializable("data");
            fillForm(bean);
        }

    }

    /**
     * Each pick-list tag is rebuilt from the bean's name and id, so validateForm and onSubmit
     * treat prefilled fields like picked ones. TypeBean takes name then id, while UnitBean takes
     * id then name.
     */
    public final void fillForm(VehicleBean vehicleBean) {
        if(vehicleBean == null) return;
        etPlateNumber.setText(vehicleBean.getCarNo());
        mTvVisitTime.setText(vehicleBean.getStartTime());
        mTvPersonnel.setText(vehicleBean.getBaohaoName());
        etCompany.setText(vehicleBean.getVisitOrganization());
        carTypeValue.setText(vehicleBean.getCarTypeName());
        carTypeValue.setTag(new TypeBean(vehicleBean.getCarTypeName(),vehicleBean.getCarType()));
        etCarBrand.setText(vehicleBean.getCarBrand());
        addressValue.setText(vehicleBean.getAddressName());
        addressValue.setTag(new UnitBean(vehicleBean.getAddressId(), vehicleBean.getAddressName()));
        releaseTypeValue.setText(vehicleBean.getReleaseTypeName());
        releaseTypeValue.setTag(new TypeBean(vehicleBean.getReleaseTypeName(),vehicleBean.getReleaseType()));
        releaseNumbersValue.setText(vehicleBean.getReleaseNumbersName());
        releaseNumbersValue.setTag(new TypeBean(vehicleBean.getReleaseNumbersName(),vehicleBean.getReleaseNumbers()));
        mTvReasonValue.setText(vehicleBean.getVisitReasonName());
        mTvReasonValue.setTag(new TypeBean(vehicleBean.getVisitReasonName(),vehicleBean.getVisitReason()));
    }

    @Override
    public VehicleApplyPresenter initPresenter() {
        return new VehicleApplyPresenter(this);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    /**
     * When the custom plate keyboard is up, the first back press only closes it; the next press
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (keyboardHelper.isShowing()) {
            keyboardHelper.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every case follows one pattern. With no cached options it asks the presenter to load them;
     * otherwise it points the listener at the field, preselects the field's current tag and opens
     * the dialog if it is not already showing.
     */
    @OnClick({R.id.carType, R.id.reason, R.id.address, R.id.releaseType, R.id.releaseNumbers})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.carType:
                if (carTypes == null || carTypes.isEmpty()) {
                    getPresenter().loadCarTypes();
                } else {
                    // selectedType has to be set before the dialog can deliver a pick, otherwise
                    // the pick would land on whichever field was set last.
                    targetSelectListener.setSelectedType(0);
                    SelectableItem item = (SelectableItem) carTypeValue.getTag();
                    // With no tag the preselect index is null. With a tag it comes from
                    // List.indexOf, which uses equals and gives -1 when nothing matches, for
                    // example a prefilled TypeBean that equals no loaded item.
                    dialog.notifyData(carTypes, item != null ? carTypes.indexOf(item) : null);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            case R.id.address:
                if (addresses == null || addresses.isEmpty()) {
                    getPresenter().loadUnits();
                } else {
                    targetSelectListener.setSelectedType(1);
                    SelectableItem item = (SelectableItem) addressValue.getTag();
                    dialog.notifyData(addresses, item != null ? addresses.indexOf(item) : null);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            case R.id.releaseType:
                if (releaseTypes == null || releaseTypes.isEmpty()) {
                    getPresenter().loadReleaseTypes();
                } else {
                    targetSelectListener.setSelectedType(2);
                    SelectableItem item = (SelectableItem) releaseTypeValue.getTag();
                    dialog.notifyData(releaseTypes, item != null ? releaseTypes.indexOf(item) : null);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            case R.id.releaseNumbers:
                if (releaseNumbers == null || releaseNumbers.isEmpty()) {
                    getPresenter().loadReleaseNumbers();
                } else {
                    targetSelectListener.setSelectedType(3);
                    SelectableItem item = (SelectableItem) releaseNumbersValue.getTag();
                    dialog.notifyData(releaseNumbers, item != null ? releaseNumbers.indexOf(item) : null);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            case R.id.reason:
                if (reasons == null || reasons.isEmpty()) {
                    getPresenter().loadVisitReasons();
                } else {
                    targetSelectListener.setSelectedType(4);
                    SelectableItem item = (SelectableItem) mTvReasonValue.getTag();
                    dialog.notifyData(reasons, item != null ? reasons.indexOf(item) : null);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
        }

    }

    /**
     * Copies the loaded car types into a fresh list, so a null or empty result caches an empty
     * list, then opens the dialog as onClick does. Here indexOf runs even when there is no tag,
     * giving -1 instead of null.
     */
    @Override
    public void showCarTypes(List<TypeBean> beans) {
        carTypes = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            carTypes.addAll(beans);
        }
        targetSelectListener.setSelectedType(0);
        SelectableItem item = (SelectableItem) carTypeValue.getTag();
        dialog.notifyData(carTypes, carTypes.indexOf(item));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same flow as showCarTypes for addresses, with selector value 1.
     */
    @Override
    public void showAddresses(List<UnitBean> beans) {
        addresses = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            addresses.addAll(beans);
        }
        targetSelectListener.setSelectedType(1);
        SelectableItem item = (SelectableItem) addressValue.getTag();
        dialog.notifyData(addresses, addresses.indexOf(item));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same flow as showCarTypes for release types, with selector value 2.
     */
    @Override
    public void showReleaseTypes(List<TypeBean> beans) {
        releaseTypes = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            releaseTypes.addAll(beans);
        }
        targetSelectListener.setSelectedType(2);
        SelectableItem item = (SelectableItem) releaseTypeValue.getTag();
        dialog.notifyData(releaseTypes, releaseTypes.indexOf(item));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same flow as showCarTypes for release numbers, with selector value 3.
     */
    @Override
    public void showReleaseNumbers(List<TypeBean> beans) {
        releaseNumbers = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            releaseNumbers.addAll(beans);
        }
        targetSelectListener.setSelectedType(3);
        SelectableItem item = (SelectableItem) releaseNumbersValue.getTag();
        dialog.notifyData(releaseNumbers, releaseNumbers.indexOf(item));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same flow as showCarTypes for visit reasons, with selector value 4.
     */
    @Override
    public void showReasons(List<TypeBean> beans) {
        reasons = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            reasons.addAll(beans);
        }
        targetSelectListener.setSelectedType(4);
        SelectableItem item = (SelectableItem) mTvReasonValue.getTag();
        dialog.notifyData(reasons, reasons.indexOf(item));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit(View v) {
        // The map is built only after validateForm passes, and that check makes every tag read
        // below non-null.
        if (validateForm()) {
            Map<String, Object> params = new HashMap<>(0);
            params.put("guikouId", HelpApplication.instance.getUserId());
            params.put("carNo", etPlateNumber.getText().toString());
            // visitTime is the full date-time string from the default tag. timeSlot is the slot
            // label stored under the view id; the picker's submit handler sets it before the
            // default tag is set, so it exists whenever the default tag does.
            params.put("visitTime", mTvVisitTime.getTag().toString());
            params.put("timeSlot", mTvVisitTime.getTag(mTvVisitTime.getId()));
            params.put("baohaoName", mTvPersonnel.getText().toString());
            params.put("visitOrganization", etCompany.getText().toString());
            params.put("carBrand", etCarBrand.getText().toString());
            // Every tag is a SelectableItem: either an item picked in the dialog, or the TypeBean
            // and UnitBean objects from fillForm. Those types are added into SelectableItem lists
            // by the show methods, so the cast holds.
            params.put("carType", ((SelectableItem) carTypeValue.getTag()).getId());
            params.put("addressId", ((SelectableItem) addressValue.getTag()).getId());
            params.put("releaseType", ((SelectableItem) releaseTypeValue.getTag()).getId());
            params.put("releaseNumbers", ((SelectableItem) releaseNumbersValue.getTag()).getId());
            params.put("visitReason", ((SelectableItem) mTvReasonValue.getTag()).getId());
            getPresenter().registerVehicle(params, v);
        }
    }

    /**
     * Checks the fields top to bottom and shows a toast only for the first one missing, using a
     * fixed message or the field's hint. It returns true only when all nine checks pass.
     */
    public final boolean validateForm() {
        if (TextUtils.isEmpty(etPlateNumber.getText())) {
            showToast("请输入车牌号码");
        } else {
            if (mTvVisitTime.getTag() == null) {
                showToast(mTvVisitTime.getHint().toString());
            } else if (TextUtils.isEmpty(etCompany.getText())) {
                showToast(etCompany.getHint().toString());
            } else if (carTypeValue.getTag() == null) {
                showToast("请选择车辆类型");
            } else if (TextUtils.isEmpty(etCarBrand.getText())) {
                showToast(etCarBrand.getHint().toString());
            } else if (addressValue.getTag() == null) {
                showToast("请选择访问办公点");
            } else if (releaseTypeValue.getTag() == null) {
                showToast("请选择放行类型");
            } else if (releaseNumbersValue.getTag() == null) {
                showToast("请选择放行次数");
            } else if (mTvReasonValue.getTag() == null) {
                showToast("请选择来访事由");
            } else {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.visit_time)
    public void onTimeSelect() {
        // The picker is built once, and its range is computed at that moment, so later openings
        // keep the same start and end days.
        if (timePicker == null) {
            // selectable range: today to nine days ahead
            Calendar endDate = Calendar.getInstance();
            // Calendar.add carries over, so near a month's end the last selectable day falls in
            // the next month.
            endDate.add(Calendar.DAY_OF_MONTH, 9);

            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The date part comes from the wheels. The hour text comes from the slot tag
                    // rather than from date, because the type array hides the hour, minute and
                    // second wheels.
                    String dateStr = DateUtils.format(date, "yyyy-MM-dd");
                    String hourStr = mTvVisitTime.getTag(mTvVisitTime.getId()).toString();
                    mTvVisitTime.setText(String.format("%s %s", dateStr, hourStr));
                    // The default tag holds the full date-time string sent as visitTime, while the
                    // tag keyed by the view's own id holds the slot label sent as timeSlot. Both
                    // tags must be set before validateForm() passes, even on a refilled form.
                    mTvVisitTime.setTag(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(Calendar.getInstance(), endDate)
                    .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // Styles the custom layout's top bar and wires its cancel and submit
                            // buttons: cancel only dismisses, and submit stores the slot and then
                            // delivers the result.
                            View topbar = v.findViewById(R.id.rv_topbar);
                            TextView title = v.findViewById(R.id.tvTitle);
                            TextView tvCancel = v.findViewById(R.id.btnCancel);
                            TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                            final WheelView wheelView = v.findViewById(R.id.noon);
                            // The initial slots come from the current time, and onTimeSelectChanged
                            // replaces them when the date wheel moves.
                            ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<>(DateUtils.getTimeSlots(Calendar.getInstance().getTime()));
                            // The slot wheel is a separate WheelView from the layout, not one of
                            // the picker's date wheels, so the submit handler reads its value
                            // directly.
                            wheelView.setAdapter(wheelAdapter);
                            wheelView.setGravity(Gravity.CENTER);
                            wheelView.setTextSize(18);
                            wheelView.setCyclic(false);
                            // Starts at the first slot each time this layout is set up.
                            wheelView.setCurrentItem(0);
                            title.setText("请选择时间");
                            title.setTextColor(Color.WHITE);
                            tvCancel.setTextColor(Color.WHITE);
                            tvSubmit.setTextColor(Color.WHITE);
                            topbar.setBackgroundColor(ContextCompat.getColor(topbar.getContext(), R.color.btn_blue));
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    timePicker.dismiss();
                                }
                            });
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Reads the label at the wheel's current position from
                                    // whatever adapter is in place, so after a date change it
                                    // reads from the refreshed slot list.
                                    String hour = wheelView.getAdapter().getItem(wheelView.getCurrentItem()).toString();
                                    // The slot must be stored before returnData(), because
                                    // returnData() runs onTimeSelect, which reads this tag under
                                    // the view's id to build the displayed text.
                                    mTvVisitTime.setTag(mTvVisitTime.getId(), hour);
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                }
                            });
                            // refresh the time slots whenever the picked date changes
                            timeSelectListener = new OnTimeSelectChangeListener() {
                                @Override
                                public void onTimeSelectChanged(Date date) {
                                    // The slot list depends on the chosen date through
                                    // DateUtils.getTimeSlots.
                                    ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<>(DateUtils.getTimeSlots(date));
                                    // If the new slot list has no entry at the current wheel
                                    // index, the index is moved to the last entry before the
                                    // adapter is swapped.
                                    if (wheelAdapter.getItemsCount() <= wheelView.getCurrentItem()) {
                                        wheelView.setCurrentItem(wheelAdapter.getItemsCount() - 1);
                                    }
                                    wheelView.setAdapter(wheelAdapter);
                                }
                            };
                        }
                    })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            // The null check covers change events that arrive before customLayout
                            // has assigned the field.
                            if (timeSelectListener != null) {
                                timeSelectListener.onTimeSelectChanged(date);
                            }
                        }
                    })
                    .build();
        }
        timePicker.show();
    }

    /**
     * Routes the shared dialog's pick to one of five fields: 0 car type, 1 address, 2 release
     * type, 3 release numbers, 4 reason. Any other value drops the pick. The item becomes the
     * field's tag for validation and submission, and its name becomes the text.
     */
    public class TargetSelectListener implements DialogAutoListSelect.AutoSelectListener {
        public int selectedType;

        public void setSelectedType(int selectedType) {
            this.selectedType = selectedType;
        }

        @Override
        public void onSelect(SelectableItem item) {
            switch (selectedType) {
                default:
                    return;
                case 0:
                    carTypeValue.setTag(item);
                    carTypeValue.setText(item.getName());
                    break;
                case 1:
                    addressValue.setTag(item);
                    addressValue.setText(item.getName());
                    break;
                case 2:
                    releaseTypeValue.setTag(item);
                    releaseTypeValue.setText(item.getName());
                    break;
                case 3:
                    releaseNumbersValue.setTag(item);
                    releaseNumbersValue.setText(item.getName());
                    break;
                case 4:
                    mTvReasonValue.setTag(item);
                    mTvReasonValue.setText(item.getName());
                    break;
            }
        }
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showToast(msg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // A touch on the plate field hides the system keyboard and resets the custom one,
                // then shows the custom keyboard if it is hidden.
                if (isViewContains(etPlateNumber, event)) {
                    keyboardHelper.hideSystemKeyboard();
                    keyboardHelper.resetKeyboard();
                    if (!keyboardHelper.isShowing()) {
                        keyboardHelper.showKeyboard();
                    }
                } else if (!isViewContains(keyboardView, event)) {
                    if (keyboardHelper.isShowing()) {
                        keyboardHelper.hideKeyboard();
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showExitDialog() {
        // The RefreshEvent is posted before the confirm dialog appears, so subscribers get it
        // whether or not the user confirms; finish runs only from the confirm button.
        EventBus.getDefault().post(new RefreshEvent());
        // This local dialog shadows the field of the same name, so dismiss in the listener closes
        // the confirm dialog.
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
