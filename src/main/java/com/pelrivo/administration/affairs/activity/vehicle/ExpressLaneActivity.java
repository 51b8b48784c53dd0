/*
 * Collects an express-lane vehicle registration and sends it through the presenter: plate, brand,
 * visit date and time slot, office, release type, release count and remark. Three picker fields
 * share one list dialog. A click loads the field's list through the presenter if it is not cached,
 * the presenter calls back into the matching show method, and SelectHandler writes the picked item
 * into that field's tag, which validation and submit later read. The visit time comes from a date
 * picker with an added time-slot wheel: the slot sits in a keyed tag and the full timestamp in the
 * plain tag. A custom plate keyboard is shown or hidden from the touch dispatcher and the back
 * button.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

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
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;

import contract.ExpressLaneView;
import dialog.ConfirmDialog;
import event.RefreshEvent;
import keyboard.KeyboardHelper;
import model.SelectableItem;
import app.presenter.ExpressLanePresenter;
import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

public class ExpressLaneActivity extends BasePowerActivity<ExpressLanePresenter> implements ExpressLaneView {

    @BindView(R.id.licensePlate)
    public EditText etPlateNumber;

    @BindView(R.id.carBrandValue)
    public EditText etCarBrand;

    @BindView(R.id.visit_time)
    public TextView mTvVisitTime;

    @BindView(R.id.addressValue)
    public TextView addressValue;

    @BindView(R.id.releaseTypeValue)
    public TextView releaseTypeValue;

    @BindView(R.id.releaseNumbersValue)
    public TextView releaseNumbersValue;

    @BindView(R.id.remark)
    public EditText mEtRemark;

    @BindView(R.id.keyboard_view)
    public KeyboardView keyboardView;

    /**
     * Built on the first time click and reused for every later click.
     */
    public TimePickerView timePickerView;
    /**
     * Assigned inside the picker's custom layout callback, so it stays null until that layout is
     * inflated; the picker's change listener forwards to it only when it is set.
     */
    public OnTimeSelectChangeListener dateSelectListener;

    public DialogAutoListSelect listSelectDialog;
    /**
     * Tells the shared dialog which field it is serving: 1 for address, 2 for release type, 3 for
     * release count.
     */
    public SelectHandler selectHandler;

    public KeyboardHelper keyboardHelper;
    /**
     * Cached option lists; null or empty means the next click asks the presenter to load them
     * instead of opening the dialog.
     */
    public List<SelectableItem> addressItems;
    public List<SelectableItem> releaseTypeItems;
    public List<SelectableItem> releaseNumberItems;

    @Override
    public void showExitConfirm() {
        // The bus gets a RefreshEvent before the dialog appears, so the event goes out even if the
        // user never confirms.
        EventBus.getDefault().post(new RefreshEvent());

        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setType(2);
        // Only confirming closes the screen; other ways of dismissing the dialog leave the
        // activity open.
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Fills the form from a passed vehicle; a null bean leaves it unchanged. The tags receive item
     * objects carrying the ids that validation and submit read, because text alone would not pass
     * validation. Brand and visit time are not filled here.
     */
    public final void fillVehicle(VehicleBean vehicleBean) {
        if (vehicleBean != null) {

            etPlateNumber.setText(vehicleBean.getCarNo());

            addressValue.setText(vehicleBean.getAddressName());
            addressValue.setTag(new UnitBean(vehicleBean.getAddressId(), vehicleBean.getAddressName()));

            releaseNumbersValue.setText(vehicleBean.getReleaseNumbersName());
            releaseNumbersValue.setTag(new TypeBean(vehicleBean.getReleaseNumbersName(), vehicleBean.getReleaseNumbers()));

            releaseTypeValue.setText(vehicleBean.getReleaseTypeName());
            releaseTypeValue.setTag(new TypeBean(vehicleBean.getReleaseTypeName(), vehicleBean.getReleaseType()));
        }
    }

    /**
     * Presenter callback for the office list. It replaces the cache, with an empty list when units
     * is null or empty, and points the handler at the address field. It then opens the dialog with
     * the current tag's index preselected, which is -1 when the tag is absent or not in the list.
     */
    @Override
    public void showAddressList(List<UnitBean> units) {
        addressItems = new ArrayList<>();
        if (units != null && !units.isEmpty()) {
            addressItems.addAll(units);
        }
        selectHandler.setType(1);
        UnitBean selectedItem = (UnitBean) addressValue.getTag();
        listSelectDialog.notifyData(addressItems, addressItems.indexOf(selectedItem));
        if (!listSelectDialog.isShowing()) {
            listSelectDialog.show();
        }
    }

    @Override
    public ExpressLanePresenter initPresenter() {
        return new ExpressLanePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_lane;
    }

    @Override
    public void initView() {
        // The default release type, id 1, is set before the intent data is applied, so a passed
        // vehicle overrides it.
        TypeBean releaseType = new TypeBean("登记", 1);
        releaseTypeValue.setText(releaseType.getName());
        releaseTypeValue.setTag(releaseType);

        Bundle arguments = getIntent().getExtras();
        if (arguments != null && arguments.containsKey("data")) {
            fillVehicle((VehicleBean) arguments.getSerializable("data"));
        }

        // onBackPressed and dispatchTouchEvent both dereference this helper, so it has to exist
        // before either runs.
        keyboardHelper = new KeyboardHelper(this, etPlateNumber);
        etPlateNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Plates containing these characters are one character shorter
                if (text.contains("港") || text.contains("澳") || text.contains("学")) {
                    // With one of those characters the cap is 7, otherwise 8. The filter is
                    // replaced on every change, so deleting the character raises the cap back to
                    // 8.
                    etPlateNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
                } else {
                    etPlateNumber.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // One dialog instance and one handler serve all three selectable fields, switched by the
        // handler's type.
        listSelectDialog = new DialogAutoListSelect(this);
        selectHandler = new SelectHandler();
        listSelectDialog.setListener(selectHandler);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void showErrorTip(String code, String errorTip) {
        showToast(errorTip);
    }

    @Override
    public void onBackPressed() {
        // A first back press only closes an open plate keyboard; the screen is left only when the
        // keyboard is already hidden.
        if (keyboardHelper.isShowing()) {
            keyboardHelper.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checks fields in a fixed order and toasts only the first problem; brand and visit time reuse
     * their hints as the message. The pickers are judged by tag, not by text, so a field showing
     * text without a tag still fails. The remark is optional.
     */
    public final boolean validateInput() {
        String tip = null;
        if (TextUtils.isEmpty(etPlateNumber.getText())) {
            tip = "请输入车牌号码";
        } else if (TextUtils.isEmpty(etCarBrand.getText())) {
            tip = etCarBrand.getHint().toString();
        } else if (TextUtils.isEmpty(mTvVisitTime.getText())) {
            tip = mTvVisitTime.getHint().toString();
        } else if (addressValue.getTag() == null) {
            tip = "请选择访问办公点";
        } else if (releaseTypeValue.getTag() == null) {
            tip = "请选择放行类型";
        } else if (releaseNumbersValue.getTag() == null) {
            tip = "请选择放行次数";
        }

        if (tip != null) {
            showToast(tip);
            return false;
        }
        return true;
    }

    @OnClick(R.id.submit)
    public void onSubmit(View view) {
        if (!validateInput()) {
            return;
        }

        // visitTime comes from the plain tag holding the full timestamp and timeSlot from the
        // keyed tag holding the slot string. The three ids come from the items stored as tags,
        // which validateInput has just checked are present.
        Map<String, Object> params = new HashMap<>(0);
        params.put("guikouId", HelpApplication.instance.getUserId());
        params.put("carNo", etPlateNumber.getText().toString());
        params.put("carBrand", etCarBrand.getText().toString());
        params.put("visitTime", mTvVisitTime.getTag().toString());
        params.put("timeSlot", mTvVisitTime.getTag(mTvVisitTime.getId()));
        params.put("addressId", ((SelectableItem)addressValue.getTag()).getId());
        params.put("releaseType", ((SelectableItem)releaseTypeValue.getTag()).getId());
        params.put("releaseNumbers", ((SelectableItem)releaseNumbersValue.getTag()).getId());
        params.put("checkOpinion", mEtRemark.getText().toString());
        // The clicked view is handed to the presenter together with the parameters.
        getPresenter().registerExpressLane(params, view);
    }

    @OnClick(R.id.time)
    public void onTimeSelect() {
        if (timePickerView == null) {

            // Selectable dates run from now to nine days ahead, and only the year, month and day
            // wheels are shown; the slot comes from the extra wheel in the custom layout.
            Calendar selectable = Calendar.getInstance();
            selectable.add(Calendar.DAY_OF_MONTH, 9);
            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String day = DateUtils.format(date, "yyyy-MM-dd");
                    // Reads the slot that the custom submit button stored just before calling
                    // returnData. The text becomes the formatted day, a space, then that slot.
                    String noon = mTvVisitTime.getTag(mTvVisitTime.getId()).toString();
                    mTvVisitTime.setText(String.format("%s %s", day, noon));
                    // The plain tag keeps the full timestamp for submit, while the visible text
                    // shows day plus slot.
                    mTvVisitTime.setTag(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
                }
            }).setType(new boolean[] { true, true, true, false, false, false })
                    .setRangDate(Calendar.getInstance(), selectable)
                    .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            View topbar = v.findViewById(R.id.rv_topbar);
                            TextView title = v.findViewById(R.id.tvTitle);
                            TextView btnCancel = v.findViewById(R.id.btnCancel);
                            TextView btnSubmit = v.findViewById(R.id.btnSubmit);
                            final WheelView wheelView = v.findViewById(R.id.noon);
                            // The first slot list is computed from the current moment; later date
                            // changes rebuild it.
                            wheelView.setAdapter(new ArrayWheelAdapter<>(DateUtils.getTimeSlots(Calendar.getInstance().getTime())));
                            wheelView.setGravity(Gravity.CENTER);
                            wheelView.setTextSize(18);
                            wheelView.setCyclic(false);
                            wheelView.setCurrentItem(0);
                            title.setText("请选择时间");
                            title.setTextColor(Color.WHITE);
                            btnCancel.setTextColor(Color.WHITE);
                            btnSubmit.setTextColor(Color.WHITE);

                            topbar.setBackgroundColor(ContextCompat.getColor(topbar.getContext(), R.color.btn_blue));

                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePickerView.dismiss();
                                }
                            });
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The selected time slot is kept as a keyed tag before the date is returned
                                    String noon = wheelView.getAdapter().getItem(wheelView.getCurrentItem()).toString();
                                    mTvVisitTime.setTag(mTvVisitTime.getId(), noon);
                                    // returnData fires the onTimeSelect callback above, which
                                    // reads the keyed tag, so the tag must be written first.
                                    timePickerView.returnData();
                                    timePickerView.dismiss();
                                }
                            });

                            // Rebuilds the slots for the newly scrolled date. If the current index
                            // is past the end of the new list it moves to the last entry before
                            // the adapter is swapped; for example, index 3 with two slots becomes
                            // 1.
                            dateSelectListener = new OnTimeSelectChangeListener() {
                                @Override
                                public void onTimeSelectChanged(Date date) {
                                    ArrayWheelAdapter noonWheelAdapter = new ArrayWheelAdapter<>(DateUtils.getTimeSlots(date));
                                    if (noonWheelAdapter.getItemsCount() <= wheelView.getCurrentItem()) {
                                        wheelView.setCurrentItem(noonWheelAdapter.getItemsCount() - 1);
                                    }
                                    wheelView.setAdapter(noonWheelAdapter);
                                }
                            };
                        }
                    }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            if (dateSelectListener != null) {
                                dateSelectListener.onTimeSelectChanged(date);
                            }
                        }
                    }).build();
        }
        timePickerView.show();
    }

    /**
     * On first use a field asks the presenter to load its list and returns; the matching show
     * method then opens the dialog. Later clicks reuse the cached list directly.
     */
    @OnClick({ R.id.address, R.id.releaseType, R.id.releaseNumbers })
    public void onClickSelect(View view) {
        switch (view.getId()) {
            case R.id.address:
                if (addressItems == null || addressItems.isEmpty()) {
                    getPresenter().loadUnits();
                    return;
                }
                selectHandler.setType(1);
                SelectableItem selectedItem = (SelectableItem) addressValue.getTag();
                // Preselection passes null when the field has no tag yet.
                listSelectDialog.notifyData(addressItems, selectedItem != null ? addressItems.indexOf(selectedItem) : null);
                break;
            case R.id.releaseType:
                if (releaseTypeItems == null || releaseTypeItems.isEmpty()) {
                    getPresenter().loadReleaseTypes();
                    return;
                }
                selectHandler.setType(2);
                SelectableItem selectItem = (SelectableItem) releaseTypeValue.getTag();
                listSelectDialog.notifyData(releaseTypeItems, selectItem != null ? releaseTypeItems.indexOf(selectItem) : null);
                break;
            case R.id.releaseNumbers:
                if (releaseNumberItems == null || releaseNumberItems.isEmpty()) {
                    getPresenter().loadReleaseNumbers();
                    return;
                }
                selectHandler.setType(3);
                selectItem = (SelectableItem) releaseNumbersValue.getTag();
                listSelectDialog.notifyData(releaseNumberItems, selectItem != null ? releaseNumberItems.indexOf(selectItem) : null);
                break;
            default:
                return;
        }
        // The dialog is shown only if it is not already open, since notifyData has refreshed its
        // contents either way.
        if (!listSelectDialog.isShowing()) {
            listSelectDialog.show();
        }
    }

    /**
     * Same flow as showAddressList, for release types under handler type 2.
     */
    @Override
    public void showReleaseTypes(List<TypeBean> data) {
        releaseTypeItems = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            releaseTypeItems.addAll(data);
        }
        selectHandler.setType(2);
        SelectableItem selectedItem = (SelectableItem) releaseTypeValue.getTag();
        listSelectDialog.notifyData(releaseTypeItems, releaseTypeItems.indexOf(selectedItem));
        if (!listSelectDialog.isShowing()) {
            listSelectDialog.show();
        }
    }

    /**
     * Same flow as showAddressList, for release counts under handler type 3.
     */
    @Override
    public void showReleaseNumbers(List<TypeBean> data) {
        releaseNumberItems = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            releaseNumberItems.addAll(data);
        }
        selectHandler.setType(3);
        SelectableItem selectedItem = (SelectableItem) releaseNumbersValue.getTag();
        listSelectDialog.notifyData(releaseNumberItems, releaseNumberItems.indexOf(selectedItem));
        if (!listSelectDialog.isShowing()) {
            listSelectDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch down is inspected; moves and releases pass straight through.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev);
        }

        // A tap inside the plate field hides the system keyboard, resets the custom one and shows
        // it. A tap outside both the field and the keyboard view hides the custom keyboard. The
        // event is passed on in every case, so the touched views still receive it.
        if (isViewContains(etPlateNumber, ev)) {
            keyboardHelper.hideSystemKeyboard();
            keyboardHelper.resetKeyboard();
            if (!keyboardHelper.isShowing()) keyboardHelper.showKeyboard();
        } else if (!isViewContains(keyboardView, ev)) {
            if (keyboardHelper.isShowing()) keyboardHelper.hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives the dialog's pick and writes it to the field named by the current type. The tag
     * stores the whole item for validation and submit, and the text shows its name. An unknown
     * type drops the pick without changing any field.
     */
    public class SelectHandler implements DialogAutoListSelect.AutoSelectListener {

        public int type;

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void onSelect(SelectableItem item) {
            TextView targetView;
            switch (type) {
                case 1:
                    targetView = addressValue;
                    targetView.setTag(item);
                    break;
                case 2:
                    targetView = releaseTypeValue;
                    targetView.setTag(item);
                    break;
                case 3:
                    targetView = releaseNumbersValue;
                    targetView.setTag(item);
                    break;
                default:
                    return;
            }
            targetView.setText(item.getName());
        }
    }
}
