/*
 * Shows a form for restricting one vehicle, passed in the intent extras under "data", at one or
 * more locations over a date range. initView reads the vehicle and calls populateAddressOptions,
 * which fills in the plate number, hooks the two date fields to date pickers and adds a location
 * checkbox for each location the user's permission codes allow, using the location number as the
 * view id. onSubmit checks the form and hands a parameter map to the presenter. The presenter
 * answers through handleCarDeny, which may post a MessageEvent on EventBus before the screen
 * closes.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import app.presenter.CarDenyPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.app.HelpApplication;
import com.pelrivo.administration.affairs.bean.CarDenyBean;
import com.pelrivo.administration.affairs.bean.PermissionBean;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;
import com.pelrivo.administration.affairs.widget.WarpLinearLayout;

import androidx.core.content.ContextCompat;

import contract.CarDenyView;

import event.MessageEvent;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficRestrictionActivity extends BasePowerActivity<CarDenyPresenter> implements CarDenyView {

    @BindView(R.id.toolbar)
    public CustomTitleBar mTitleBar;
    @BindView(R.id.vehicle_num_value)
    public TextView mCarNo;
    @BindView(R.id.company_name_value)
    public TextView mCompanyName;
    @BindView(R.id.name_value)
    public TextView mNameValue;
    @BindView(R.id.start_time_value)
    public TextView mStartTime;
    @BindView(R.id.end_time_value)
    public TextView mEndTime;
    @BindView(R.id.remark)
    public TextView mRemark;
    @BindView(R.id.address_layout)
    public WarpLinearLayout mAddressLayout;

    /**
     * Vehicle read from the "data" extra. It stays null when that extra is absent;
     * populateAddressOptions then returns early and no location checkbox exists.
     */
    public VehicleBean vehicle;

    @Override
    public CarDenyPresenter initPresenter() {

        return new CarDenyPresenter(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_traffic_restriction;
    }

    @Override
    public void initView() {
        mTitleBar.setOnBackClickListener(v -> goBack(v));

        Bundle bundle = getIntent().getExtras();

        // The extra is optional. Without it nothing below runs, so the form stays empty and has no
        // location choices.
        if (bundle != null && bundle.containsKey("data")) {

            vehicle = (VehicleBean) bundle.getSerializable("data");
            populateAddressOptions();
        }
    }

    private void goBack(View v) {
        onBackPressed();
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showToast(msg);
    }

    @Override
    public void handleCarDeny(CarDenyBean data) {

        // The vehicle's address id is compared as a string with the location ids in the response,
        // e.g. address id 2 matches when the list holds "2". Only on a match is an update
        // broadcast to EventBus subscribers.
        if (data.getLocationIds().contains(String.valueOf(vehicle.getAddressId()))) {

            Map<String, Object> map = new HashMap<>(0);
            map.put("id", vehicle.getId());
            map.put("addressId", vehicle.getAddressId());
            // Listeners receive status 2 with a fixed restriction opinion; the other entries are
            // copied from the vehicle so receivers can tell which record changed.
            map.put("status", 2);
            map.put("checkOpinion", "车辆限行");
            map.put("carNo", vehicle.getCarNo());
            map.put("carTag", vehicle.getCarTag());

            MessageEvent msg = new MessageEvent();
            msg.setData(map);

            EventBus.getDefault().post(msg);
        }
        // Runs whether or not the address matched, so every response that reaches this method
        // closes the screen.
        finish();

    }

    @OnClick(R.id.btn_confirm)
    public void onSubmit() {

        // Start time, end time and locations are checked in this order, and each failure returns,
        // so one tap shows at most one toast.
        if (TextUtils.isEmpty(mStartTime.getText())) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(mEndTime.getText())) {
            showToast("请选择结束时间");
            return;
        }


        List<String> ids = new ArrayList<>();

        if (mAddressLayout.getChildCount() > 0) {

            for (int index = 0; index < mAddressLayout.getChildCount(); index++) {

                // Every child of the address layout is taken to be a CheckBox;
                // populateAddressOptions adds only views of that kind.
                CheckBox checkBox = (CheckBox) mAddressLayout.getChildAt(index);

                if (checkBox != null && checkBox.isChecked()) {

                    // the location id is the checkbox id set in populateAddressOptions
                    ids.add(String.valueOf(checkBox.getId()));
                }
            }
        }

        // Empty when no box is checked, and also when the user had no matching permission, because
        // the layout then has no children.
        if (ids.isEmpty()) {
            showToast("请选择地点");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("plateNo", vehicle.getCarNo());
        map.put("dept", mCompanyName.getText().toString());
        map.put("jbr", mNameValue.getText().toString());
        map.put("startTime", mStartTime.getText().toString());
        map.put("endTime", mEndTime.getText().toString());
        // Checked ids are joined in layout order, e.g. boxes 1 and 3 checked give "1,3".
        map.put("locationIds", TextUtils.join(",", ids));
        map.put("remark", mRemark.getText().toString());

        // The dates are sent as the yyyy-MM-dd text shown in the two fields.
        getPresenter().loadCarDenyList(map);
    }

    /**
     * 加载地点设置
     */
    public final void populateAddressOptions() {

        if (vehicle == null) return;

        mCarNo.setText(vehicle.getCarNo());

        mStartTime.setOnClickListener(this::showStartTimePicker);

        mEndTime.setOnClickListener(this::showEndTimePicker);

        // Each flag turns on if either of its two permission codes is present. Several matching
        // codes still add only one checkbox per location.
        boolean visible1 = false, visible2 = false, visible3 = false;

        try {

            // A NullPointerException here, such as from a missing user object, is caught below and
            // shown as a toast. Flags already set before it was thrown keep their value.
            List<PermissionBean> permissions = HelpApplication.instance.getUserBean().getPermissionsList();

            if (permissions != null && !permissions.isEmpty()) {

                for (PermissionBean permission : permissions) {

                    if (TextUtils.equals(permission.getCode(), "0106012") ||
                            TextUtils.equals(permission.getCode(), "0106011")) {

                        visible1 = true;

                    } else if (TextUtils.equals(permission.getCode(), "0106022") ||
                            TextUtils.equals(permission.getCode(), "0106021")) {

                        visible2 = true;

                    } else if (TextUtils.equals(permission.getCode(), "0106032") ||
                            TextUtils.equals(permission.getCode(), "0106031")) {

                        visible3 = true;
                    }
                }


            }
        } catch (NullPointerException e) {
            showToast(e.getMessage());
        }

        if (visible1) {

            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_checkbox, mAddressLayout, false);
            // The view id is the location id that onSubmit reads back from checked boxes, so the
            // three ids must stay distinct.
            checkBox.setId(1);
            checkBox.setText("示例路1号");
            mAddressLayout.addView(checkBox);
        }
        if (visible2) {

            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_checkbox, mAddressLayout, false);
            checkBox.setId(2);
            checkBox.setText("示例路2号");
            mAddressLayout.addView(checkBox);
        }
        if (visible3) {

            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.layout_checkbox, mAddressLayout, false);
            checkBox.setId(3);
            checkBox.setText("示例路3号");
            mAddressLayout.addView(checkBox);
        }
    }

    private void showStartTimePicker(View v) {

        // With no end date chosen the upper bound is passed as null. Otherwise the picker is
        // limited to the range from today to the chosen end date, so the start cannot fall after
        // the end.
        Calendar time = null;
        if (!TextUtils.isEmpty(mEndTime.getText())) {

            // Parses the same yyyy-MM-dd pattern that updateEndTime writes.
            Date date = DateUtils.parse(mEndTime.getText().toString(), "yyyy-MM-dd");
            time = Calendar.getInstance();
            time.setTime(date);
        }

        new TimePickerBuilder(v.getContext(),
                (date, opView) -> updateStartTime(date, opView))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(Calendar.getInstance(), time)
                .setTitleText("请选择开始时间")
                .setTitleBgColor(ContextCompat.getColor(v.getContext(), R.color.btn_blue))
                .setTitleColor(ContextCompat.getColor(v.getContext(), R.color.white))
                .setCancelColor(ContextCompat.getColor(v.getContext(), R.color.white))
                .setSubmitColor(ContextCompat.getColor(v.getContext(), R.color.white))
                .build()
                .show();
    }

    /**
     * Stored as yyyy-MM-dd; showEndTimePicker parses this text back as its lower bound.
     */
    private void updateStartTime(Date date, View opView) {

        String time = DateUtils.format(date, "yyyy-MM-dd");
        mStartTime.setText(time);
    }

    private void showEndTimePicker(View v) {

        // The lower bound defaults to today and moves to the chosen start date when there is one,
        // so the end cannot come before the start. No upper bound is passed.
        Calendar time = Calendar.getInstance();
        if (!TextUtils.isEmpty(mStartTime.getText())) {

            Date date = DateUtils.parse(mStartTime.getText().toString(), "yyyy-MM-dd");
            time.setTime(date);
        }

        new TimePickerBuilder(v.getContext(),
                (date, opView) -> updateEndTime(date, opView))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(time, null)
                .setTitleText("请选择结束时间")
                .setTitleBgColor(ContextCompat.getColor(v.getContext(), R.color.btn_blue))
                .setTitleColor(ContextCompat.getColor(v.getContext(), R.color.white))
                .setCancelColor(ContextCompat.getColor(v.getContext(), R.color.white))
                .setSubmitColor(ContextCompat.getColor(v.getContext(), R.color.white))
                .build()
                .show();
    }

    /**
     * Writes the picked date as yyyy-MM-dd, which showStartTimePicker parses back as its upper
     * bound.
     */
    private void updateEndTime(Date date, View opView) {

        String time = DateUtils.format(date, "yyyy-MM-dd");
        mEndTime.setText(time);
    }
}
