/*
 * Runs a vehicle visit registration form that can be prefilled from a VehicleBean passed under the
 * "data" extra and is submitted through VehicleApplyPresenter. Five choice fields share one list
 * dialog: a click either opens it with the cached list, or asks the presenter to load the list,
 * whose matching show* callback caches it and opens the dialog. The shared SelectListener's type
 * decides which field a pick is written to. Each choice field keeps its chosen item in its view
 * tag, and the visit-time field keeps two tags. validateForm and onSubmit read these tags rather
 * than the displayed text.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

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

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import contract.VehicleApplyView;

import com.bigkoo.pickerview.view.TimePickerView;

import keyboard.KeyboardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import model.SelectableItem;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import androidx.core.content.ContextCompat;

import util.DateUtils;

import dialog.ConfirmDialog;

import event.RefreshEvent;

/**
 * @des 车辆信息登记
 */
public class VehicleRegisterActivity extends BasePowerActivity<VehicleApplyPresenter> implements VehicleApplyView {


    @BindView(R.id.licensePlate)
    public EditText etPlateNumber;
    /**
     * Like the other choice fields, the text only shows the name; the tag holds the SelectableItem
     * whose getId() is submitted, and a null tag counts as unfilled.
     */
    @BindView(R.id.carTypeValue)
    public TextView carTypeValue;
    @BindView(R.id.carBrandValue)
    public EditText etCarBrand;
    @BindView(R.id.addressValue)
    public TextView addressValue;
    @BindView(R.id.releaseTypeValue)
    public TextView releaseTypeValue;
    @BindView(R.id.releaseNumbersValue)
    public TextView releaseNumbersValue;
    /**
     * Its text is built by the date picker as day plus time slot; the plain tag and the tag keyed
     * by this view's id are written only by the picker's confirm path.
     */
    @BindView(R.id.visit_time)
    public TextView mTvVisitTime;
    @BindView(R.id.personnel)
    public EditText etPersonnel;
    @BindView(R.id.company)
    public EditText etCompany;
    @BindView(R.id.guikou)
    public TextView mTvGuikou;
    @BindView(R.id.reasonValue)
    public TextView mTvReasonValue;
    @BindView(R.id.remark)
    public EditText mEtRemark;

    /**
     * Area of the custom plate keyboard; touches inside it must not close that keyboard in
     * dispatchTouchEvent.
     */
    @BindView(R.id.keyboard_view)
    public KeyboardView keyboardView;

    /**
     * Custom keyboard for the plate field, created in initView; dispatchTouchEvent shows or hides
     * it and onBackPressed closes it first.
     */
    public KeyboardHelper keyboardHelper;

    public DialogAutoListSelect dialog;//车辆类型、访问办公点、放行类型、放行次数、来访事由的选择框
    /**
     * Built lazily on the first onTimeSelect and reused afterwards.
     */
    public TimePickerView timePicker;
    /**
     * Assigned inside customLayout so it can reach the slot wheel; the picker's own change
     * listener forwards dates to it.
     */
    public OnTimeSelectChangeListener dateListener;//时间选择器的监听


    /**
     * These caches stay null until the presenter's matching show* callback fills them; while null
     * or empty, each click on the field reloads the list.
     */
    public List<SelectableItem> carTypes;//汽车类型
    public List<SelectableItem> addresses;//访问办公点
    public List<SelectableItem> releaseTypes;//放行类型
    public List<SelectableItem> releaseNumbers;//放行次数
    public List<SelectableItem> reasons;//来访事由


    /**
     * One instance serves the one dialog, so its type must be set before every notifyData to route
     * the pick to the right field.
     */
    public SelectListener selectListener;

    
    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicle_register;
    }

    @Override
    public void initView() {
        //键盘助手
        keyboardHelper = new KeyboardHelper(VehicleRegisterActivity.this, etPlateNumber);

        // Sets the plate length limit from the current text: 7 characters when it contains 港, 澳 or
        // 学, otherwise 8.
        etPlateNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns early, so clearing the field keeps the last limit that was
                // set.
                if (TextUtils.isEmpty(s)) return;

                String plateNumber = s.toString();

                if (plateNumber.contains("港") || plateNumber.contains("澳") || plateNumber.contains("学")) {//7位车牌
                    etPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                } else {//8位车牌
                    etPlateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A single dialog is reused for all five choice lists.
        dialog = new DialogAutoListSelect(this);

        selectListener = new SelectListener();

        dialog.setListener(selectListener);

        //在创建时获取
        try {
            // Any exception here is printed and swallowed, leaving the field as laid out.
            UserBean user = HelpApplication.instance.getUserBean();
            mTvGuikou.setText(user.getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //默认选中
        TypeBean defaultReleaseType = new TypeBean("直行", 0);
        releaseTypeValue.setText(defaultReleaseType.getName());
        releaseTypeValue.setTag(defaultReleaseType);

        TypeBean defaultReleaseNumbers = new TypeBean("一次", 0);
        releaseNumbersValue.setText(defaultReleaseNumbers.getName());
        releaseNumbersValue.setTag(defaultReleaseNumbers);


        //是否携带的又数据？
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {//有，则进行数据回显
            // Refills the form when extras are present; a missing "data" entry gives null, which
            // fillForm ignores.
            VehicleBean bean = (VehicleBean) bundle.getSerializable("data");
            fillForm(bean);
        }
    }


    //填充表单
    public final void fillForm(VehicleBean bean) {
        // Rebuilds each choice tag as TypeBean or UnitBean so submit can read ids through
        // SelectableItem; note UnitBean takes the id first and TypeBean takes the name first. The
        // visit-time tags are not set here.
        if (bean == null) return;


        etPlateNumber.setText(bean.getCarNo());
        mTvVisitTime.setText(bean.getStartTime());
        etPersonnel.setText(bean.getBaohaoName());
        etCompany.setText(bean.getVisitOrganization());

        carTypeValue.setText(bean.getCarTypeName());
        carTypeValue.setTag(new TypeBean(bean.getCarTypeName(), bean.getCarType()));

        etCarBrand.setText(bean.getCarBrand());

        addressValue.setText(bean.getAddressName());
        addressValue.setTag(new UnitBean(bean.getAddressId(), bean.getAddressName()));

        releaseTypeValue.setText(bean.getReleaseTypeName());
        releaseTypeValue.setTag(new TypeBean(bean.getReleaseTypeName(), bean.getReleaseType()));

        releaseNumbersValue.setText(bean.getReleaseNumbersName());
        releaseNumbersValue.setTag(new TypeBean(bean.getReleaseNumbersName(), bean.getReleaseNumbers()));

        mTvGuikou.setText(bean.getGuikouName());

        mTvReasonValue.setText(bean.getVisitReasonName());

        mTvReasonValue.setTag(new TypeBean(bean.getVisitReasonName(), bean.getVisitReason()));

        //判断是否为其他
        if (TextUtils.equals(bean.getVisitReasonName(), "其他")) {
            mEtRemark.setVisibility(View.VISIBLE);
            mEtRemark.setText(bean.getRemark());
        } else {
            //隐藏备注
            mEtRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press decides keyboard visibility; all events still go to super.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev);
        }
        // A press on the plate field hides the system keyboard and resets and shows the custom
        // one; a press outside both the field and the keyboard area hides the custom one.
        if (isViewContains(etPlateNumber, ev)) {
            keyboardHelper.hideSystemKeyboard();
            keyboardHelper.resetKeyboard();
            if (!keyboardHelper.isShowing()) {
                keyboardHelper.showKeyboard();
            }
        } else if (!isViewContains(keyboardView, ev)) {
            if (keyboardHelper.isShowing()) {
                keyboardHelper.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // When the custom keyboard is up, back only closes it and the screen stays open.
        if (keyboardHelper.isShowing()) {
            keyboardHelper.hideKeyboard();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.back)
    public void onBack(){
        onBackPressed();
    }

    @OnClick({R.id.address, R.id.carType, R.id.releaseType, R.id.releaseNumbers, R.id.reason})
    public void onClick(View view) {
        // Each case either requests the list and returns before the dialog is shown, or sets the
        // route type, preselects the current item and falls through to show. With no tag the
        // preselect index passed is null.
        switch (view.getId()) {
            case R.id.carType://显示字典表中的车辆类型
                if (carTypes == null || carTypes.isEmpty()) {
                    getPresenter().loadCarTypes();
                    return;
                }
                selectListener.setType(0);
                SelectableItem tag = (SelectableItem) carTypeValue.getTag();
                dialog.notifyData(carTypes, tag!=null?carTypes.indexOf(tag):null);//设置dialog的初始值
                break;
            case R.id.address://管理单位
                if (addresses == null || addresses.isEmpty()) {
                    getPresenter().loadUnits();
                    return;
                }
                selectListener.setType(1);
                tag = (SelectableItem) addressValue.getTag();
                dialog.notifyData(addresses, tag!=null?addresses.indexOf(tag):null);//设置dialog的初始值
                break;
            case R.id.releaseType://放行类型
                if (releaseTypes == null || releaseTypes.isEmpty()) {
                    getPresenter().loadReleaseTypes();//字典:放行类型访问
                    return;
                }
                selectListener.setType(2);
                tag = (SelectableItem) releaseTypeValue.getTag();
                dialog.notifyData(releaseTypes, tag!=null?releaseTypes.indexOf(tag):null);//设置dialog的初始值
                break;
            case R.id.releaseNumbers://放行次数
                if (releaseNumbers == null || releaseNumbers.isEmpty()) {
                    getPresenter().loadReleaseNumbers();//字典:放行次数
                    return;
                }
                selectListener.setType(3);
                tag = (SelectableItem) releaseNumbersValue.getTag();
                dialog.notifyData(releaseNumbers, tag!=null?releaseNumbers.indexOf(tag):null);//设置dialog的初始值
                break;
            case R.id.reason://来访事由
                if (reasons == null || reasons.isEmpty()) {
                    getPresenter().loadVisitReasons();//字典:来访事由
                    return;
                }
                selectListener.setType(4);
                tag = (SelectableItem) mTvReasonValue.getTag();
                dialog.notifyData(reasons, tag!=null?reasons.indexOf(tag):null);//设置dialog的初始值
                break;
            default:
                return;
        }
        // Guards against showing an already visible dialog when a field is clicked again.
        if (!dialog.isShowing()) dialog.show();
    }

    @OnClick(R.id.submit)
    public void onSubmit(View v) {
        // Every tag cast below relies on validateForm having rejected null tags; the time-slot tag
        // is not checked there and may be put as null.
        if (validateForm()) {//判断所有必填项是否填写
            // Initial capacity 0 only sizes the map; it grows as entries are added.
            Map<String, Object> param = new HashMap<>(0);
            param.put("guikouId", HelpApplication.instance.getUserId());
            param.put("carNo", etPlateNumber.getText().toString());
            param.put("carBrand", etCarBrand.getText().toString());

            // The plain tag is the date-time string written in onTimeSelect, and the keyed tag
            // below is the hour label. Both are written only by the picker; the validation checks
            // the plain tag, so a refilled form needs a picked time.
            param.put("visitTime", mTvVisitTime.getTag().toString());


            param.put("timeSlot", mTvVisitTime.getTag(mTvVisitTime.getId()));
            param.put("baohaoName", etPersonnel.getText().toString());
            param.put("visitOrganization", etCompany.getText().toString());
            param.put("carType", ((SelectableItem) carTypeValue.getTag()).getId());
            param.put("addressId", ((SelectableItem) addressValue.getTag()).getId());
            param.put("releaseType", ((SelectableItem) releaseTypeValue.getTag()).getId());
            param.put("releaseNumbers", ((SelectableItem) releaseNumbersValue.getTag()).getId());
            param.put("visitReason", ((SelectableItem) mTvReasonValue.getTag()).getId());

            // Always sent; it is empty when SelectListener cleared it for a reason other than 其他.
            param.put("remark", mEtRemark.getText().toString());
            getPresenter().registerVehicle(param, v);
        }
    }


    @Override
    public void showErrorTip(String msgCode, String desc) {
        showToast(desc);
    }

    @Override
    public void showCarTypes(List<TypeBean> items) {
        // A fresh list replaces the cache; a null or empty result still caches an empty list, so
        // the next click asks again.
        carTypes = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            carTypes.addAll(items);
        }
        selectListener.setType(0);
        SelectableItem tag=(SelectableItem) carTypeValue.getTag();
        // Unlike onClick, the index passed here comes straight from indexOf, so it is -1 when the
        // current tag is not in the loaded list.
        dialog.notifyData(carTypes, carTypes.indexOf(tag));//设置dialog的初始值
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void showAddresses(List<UnitBean> items) {
        // Same load-cache-open flow as showCarTypes, routed to the address field by type 1.
        addresses = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            addresses.addAll(items);
        }
        selectListener.setType(1);
        SelectableItem tag=(SelectableItem)addressValue.getTag();
        dialog.notifyData(addresses, addresses.indexOf(tag));//设置dialog的初始值
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void showReleaseTypes(List<TypeBean> items) {

        // Same flow as showCarTypes for release types, routed by type 2.
        releaseTypes = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            releaseTypes.addAll(items);
        }
        selectListener.setType(2);

        SelectableItem tag=(SelectableItem)releaseTypeValue.getTag();
        dialog.notifyData(releaseTypes, releaseTypes.indexOf(tag));//设置dialog的初始值
        if (!dialog.isShowing()) dialog.show();
    }


    @Override
    public void showReleaseNumbers(List<TypeBean> items) {
        // Same flow as showCarTypes for release counts, routed by type 3.
        releaseNumbers = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            releaseNumbers.addAll(items);
        }
        selectListener.setType(3);

        SelectableItem tag=(SelectableItem)releaseNumbersValue.getTag();
        dialog.notifyData(releaseNumbers, releaseNumbers.indexOf(tag));//设置dialog的初始值
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void showReasons(List<TypeBean> items) {
        // Same flow as showCarTypes for visit reasons, routed by type 4, where picking 其他 shows
        // the remark field.
        reasons = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            reasons.addAll(items);
        }
        selectListener.setType(4);

        SelectableItem tag=(SelectableItem)mTvReasonValue.getTag();
        dialog.notifyData(reasons, reasons.indexOf(tag));//设置dialog的初始值
        if (!dialog.isShowing()) dialog.show();
    }

    @Override
    public void showExitDialog() {
        // The refresh event is posted as soon as registration succeeds, before the user confirms
        // the dialog.
        EventBus.getDefault().post(new RefreshEvent());

        final ConfirmDialog dialogConfirm = new ConfirmDialog(VehicleRegisterActivity.this);
        dialogConfirm.setType(2);
        dialogConfirm.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming both closes the dialog and finishes the activity.
                dialogConfirm.dismiss();
                finish();
            }
        });
        dialogConfirm.show();
    }

    @Override
    public VehicleApplyPresenter initPresenter() {
        return new VehicleApplyPresenter(this);
    }


    @OnClick(R.id.time)
    public void onTimeSelect() {
        // The range runs from now to nine days ahead; only year, month and day wheels are shown,
        // and the time of day comes from the custom slot wheel.
        if (timePicker == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 9);
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Example: a picked day with slot label S shows as that day's yyyy-MM-dd, a
                    // space, then S, while the plain tag keeps the full date-time string.
                    String time = DateUtils.format(date, "yyyy-MM-dd");
                    String suffix = mTvVisitTime.getTag(mTvVisitTime.getId()).toString();
                    mTvVisitTime.setText(String.format("%s %s", time, suffix));
                    mTvVisitTime.setTag(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(Calendar.getInstance(), calendar)
                    .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            View rtTopbar = v.findViewById(R.id.rv_topbar);
                            TextView tvTitle = v.findViewById(R.id.tvTitle);
                            TextView btnCancel = v.findViewById(R.id.btnCancel);
                            TextView btnSubmit = v.findViewById(R.id.btnSubmit);
                            final WheelView wheelView = v.findViewById(R.id.noon);

                            // Initial slots come from the current time and are replaced whenever
                            // the picked day changes.
                            wheelView.setAdapter(new ArrayWheelAdapter<>(DateUtils.getTimeSlots(Calendar.getInstance().getTime())));//设置默认数据
                            wheelView.setGravity(Gravity.CENTER);
                            wheelView.setTextSize(18f);
                            wheelView.setCyclic(false);
                            wheelView.setCurrentItem(0);

                            tvTitle.setText("请选择时间");
                            tvTitle.setTextColor(Color.WHITE);
                            btnCancel.setTextColor(Color.WHITE);
                            btnSubmit.setTextColor(Color.WHITE);

                            rtTopbar.setBackgroundColor(ContextCompat.getColor(rtTopbar.getContext(), R.color.btn_blue));


                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePicker.dismiss();
                                }
                            });

                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The slot label must be stored under the keyed tag before
                                    // returnData, because the OnTimeSelectListener that returnData
                                    // feeds reads that tag to build the text.
                                    String hour = wheelView.getAdapter().getItem(wheelView.getCurrentItem()).toString();
                                    mTvVisitTime.setTag(mTvVisitTime.getId(), hour);

                                    timePicker.returnData();
                                    timePicker.dismiss();
                                }
                            });

                            //观察日期选择，如果有改变则要重新设置可选的小时范围
                            dateListener = new OnTimeSelectChangeListener() {
                                @Override
                                public void onTimeSelectChanged(Date date) {
                                    ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(DateUtils.getTimeSlots(date));
                                    // Clamps the wheel when the new day offers fewer slots; for
                                    // example, with item 5 selected and 3 slots, it moves to item
                                    // 2 before the adapter is swapped.
                                    if (adapter.getItemsCount() <= wheelView.getCurrentItem()) {
                                        wheelView.setCurrentItem(adapter.getItemsCount() - 1);
                                    }
                                    wheelView.setAdapter(adapter);
                                }
                            };
                        }
                    }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                    // Guarded because dateListener only exists once customLayout has run.
                    if (dateListener != null) {
                        dateListener.onTimeSelectChanged(date);
                    }
                }
            })
                    .build();
        }
        // Reopening reuses the same picker with its last wheel state.
        timePicker.show();
    }


    public class SelectListener implements DialogAutoListSelect.AutoSelectListener {

        /**
         * Defaults to 0 and is overwritten by every onClick and show* call; values outside 0 to 4
         * make onSelect do nothing.
         */
        public int type;  //0:车辆类型  1：管理单位  2：放行类型 3：放行次数 4：来访事由

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void onSelect(SelectableItem item) {
            // Writes the tag as well as the text, because validation and submit read only the tag.
            switch (type) {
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
                    //判断是否为其他
                    if (TextUtils.equals(item.getName(), "其他")) {
                        mEtRemark.setVisibility(View.VISIBLE);
                    } else {
                        // Leaving 其他 clears the remark before hiding it, so a stale remark is not
                        // submitted.
                        mEtRemark.getText().clear();
                        mEtRemark.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    //检查是否填写了必填项
    public final boolean validateForm() {
        // Checks run in form order and stop at the first empty field; its message, taken either
        // from a fixed prompt or from the field's hint, is shown as a toast.
        String msg = null;
        if (TextUtils.isEmpty(etPlateNumber.getText())) {
            msg = "请输入车牌号码";
        } else if (mTvVisitTime.getTag() == null) {
            msg = mTvVisitTime.getHint().toString();
        } else if (TextUtils.isEmpty(etPersonnel.getText())) {
            msg = etPersonnel.getHint().toString();
        } else if (TextUtils.isEmpty(etCompany.getText())) {
            msg = etCompany.getHint().toString();
        } else if (carTypeValue.getTag() == null) {
            msg = "请选择车辆类型";
        } else if (TextUtils.isEmpty(etCarBrand.getText())) {
            msg = etCarBrand.getHint().toString();
        } else if (addressValue.getTag() == null) {
            msg = "请选择访问办公点";
        } else if (releaseTypeValue.getTag() == null) {
            msg = "请选择放行类型";
        } else if (releaseNumbersValue.getTag() == null) {
            msg = "请选择放行次数";
        } else if (mTvReasonValue.getTag() == null) {
            msg = "请选择来访事由";
        } else {
            // Reached only when every required field and tag is present.
            return true;
        }

        showToast(msg);

        return false;
    }


}
