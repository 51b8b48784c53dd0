/*
 * Shows one vehicle visit registration in an editable form and publishes the user's edits or
 * cancellation over EventBus instead of submitting them itself. The bean arrives through the
 * fragment arguments, fillForm copies it into the views, and each selectable field keeps its
 * chosen SelectableItem in the view's tag. The five option fields share one list dialog and one
 * OptionSelectListener, whose type code must be set before the dialog opens. Option lists are
 * fetched through the presenter only on first use; its show callbacks cache them and open the
 * dialog. The visit time combines a day from a time picker with a slot from a custom wheel, and
 * both are stored as tags on mTvVisitTime.
 */
package com.pelrivo.administration.affairs.fragment;

import app.presenter.VehicleApplyPresenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import contract.VehicleApplyView;

import com.bigkoo.pickerview.view.TimePickerView;

import com.contrarywind.view.WheelView;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseMvpFragment;

import event.MessageEvent;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import dialog.CommonDialog;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import model.SelectableItem;

/**
 * 车辆修改
 */
public class VehicleModifyFragment extends BaseMvpFragment<VehicleApplyPresenter> implements VehicleApplyView {

    @BindView(R.id.status)
    public TextView mTvStatus;
    @BindView(R.id.licensePlate)
    public EditText etPlateNumber;
    //品牌
    @BindView(R.id.carBrandValue)
    public EditText etCarBrand;
    //人员
    @BindView(R.id.personnel)
    public EditText etPersonnel;
    //单位
    @BindView(R.id.company)
    public EditText etCompany;
    //拜访时间
    @BindView(R.id.visit_time)
    public TextView mTvVisitTime;
    //车型
    @BindView(R.id.carTypeValue)
    public TextView carTypeValue;
    //拜访区域
    @BindView(R.id.addressValue)
    public TextView addressValue;
    //出入类型
    @BindView(R.id.releaseTypeValue)
    public TextView releaseTypeValue;
    //出入次数
    @BindView(R.id.releaseNumbersValue)
    public TextView releaseNumbersValue;
    /**
     * Display only: fillForm fills it, but onModify never reads it into the parameters.
     */
    @BindView(R.id.guikou)
    public TextView mTvGuikou;
    //拜访缘由
    @BindView(R.id.reasonValue)
    public TextView mTvReasonValue;
    /**
     * Visible only when the visit reason is named 其他. onModify sends its text even while it is
     * hidden; switching to another reason clears it first.
     */
    @BindView(R.id.remark)
    public EditText mEtRemark;

    /**
     * 车辆信息
     */
    public VehicleBean vehicle;
    /**
     * Built lazily on the first time click and reused afterwards, so its day range is fixed from
     * that first build.
     */
    public TimePickerView timePicker;
    /**
     * 弹出式选择器
     */
    public DialogAutoListSelect autoListDialog;
    /**
     * 选项选择监听器
     */
    public OptionSelectListener selectListener;
    /**
     * Each options list stays null until its presenter callback arrives. Once a list is non-empty,
     * later clicks reuse it without reloading.
     */
    public List<SelectableItem> carTypeOptions;
    public List<SelectableItem> addressOptions;
    public List<SelectableItem> releaseTypeOptions;
    public List<SelectableItem> releaseNumbersOptions;
    public List<SelectableItem> reasonOptions;
    /**
     * Assigned inside the picker's customLayout, so it stays null until the custom layout has been
     * inflated; the picker's forwarding listener checks for that.
     */
    public OnTimeSelectChangeListener timeChangeListener;

    /**
     * Puts the bean under the "data" key, which initView reads back; the bean must be Serializable
     * to travel in the Bundle.
     */
    public static VehicleModifyFragment newInstance(VehicleBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        VehicleModifyFragment fragment = new VehicleModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public VehicleApplyPresenter initPresenter() {
        return new VehicleApplyPresenter(this);
    }

    @Override
    public void showErrorTip(String msgType, String message) {
        // Ignores msgType and shows only the message text as a toast.
        showToast(message);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_modify_vehicle;
    }

    /**
     * Runs after the views are bound. The shared dialog and listener are created before fillForm
     * runs, so every later click and presenter callback finds them set.
     */
    @Override
    public void initView() {
        // The plate number can be viewed but not edited; onModify still sends the text shown here.
        etPlateNumber.setEnabled(false);
        autoListDialog = new DialogAutoListSelect(releaseTypeValue.getContext());
        selectListener = new OptionSelectListener();
        autoListDialog.setListener(selectListener);
        // Removes the address field's side drawables.
        addressValue.setCompoundDrawables(null, null, null, null);
        Bundle arguments = getArguments();
        // Without arguments, vehicle stays null and the form stays empty; modify and cancel then
        // return early.
        if (arguments != null) {
            vehicle = (VehicleBean) arguments.getSerializable("data");
            fillForm(vehicle);
        }
    }

    /**
     * Builds the update map from the original bean plus the current views and posts it. Nothing is
     * sent to a server here; whichever subscriber handles a modify-id event does that.
     */
    @OnClick(R.id.modify)
    public void onModify() {
        if (vehicle == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>(0);
        params.put("id", vehicle.getId());
        params.put("baohaoName", etPersonnel.getText().toString());
        // Status is copied unchanged from the loaded bean.
        params.put("status", vehicle.getStatus());
        // 选定的时间段保存在以控件id为键的tag中
        if (mTvVisitTime.getTag() != null) {
            // The plain tag holds the full "yyyy-MM-dd HH:mm:ss" string written by the picker, and
            // the id-keyed tag holds the slot text. Both are set together, because the picker's
            // submit button stores the slot before returnData writes the date.
            params.put("visitTime", mTvVisitTime.getTag().toString());
            params.put("timeSlot", mTvVisitTime.getTag(mTvVisitTime.getId()));
        } else {
            // No new time was picked, so the bean's original values are sent unchanged.
            params.put("visitTime", vehicle.getVisitTime());
            params.put("timeSlot", vehicle.getTimeSlot());
        }

        params.put("carNo", etPlateNumber.getText().toString());
        params.put("carBrand", etCarBrand.getText().toString());
        params.put("visitOrganization", etCompany.getText().toString());
        // Tags are always present after fillForm, so these keys are normally sent. They are left
        // out only if a tag is null, which happens when no vehicle was loaded.
        SelectableItem selectItem = (SelectableItem) carTypeValue.getTag();
        if (selectItem != null) {
            params.put("carType", selectItem.getId());
        }
        selectItem = (SelectableItem) addressValue.getTag();
        if (selectItem != null) {
            params.put("addressId", selectItem.getId());
        }
        selectItem = (SelectableItem) releaseTypeValue.getTag();
        if (selectItem != null) {
            params.put("releaseType", selectItem.getId());
        }
        selectItem = (SelectableItem) releaseNumbersValue.getTag();
        if (selectItem != null) {
            params.put("releaseNumbers", selectItem.getId());
        }
        selectItem = (SelectableItem) mTvReasonValue.getTag();
        if (selectItem != null) {
            params.put("visitReason", selectItem.getId());
        }
        params.put("remark", mEtRemark.getText().toString());

        MessageEvent event = new MessageEvent();
        // The event's view id is the clicked button's id, so subscribers can tell modify from cancel.
        event.setViewId(R.id.modify);
        event.setData(params);
        EventBus.getDefault().post(event);
    }

    /**
     * Ignored when no vehicle was loaded, because the confirm handler dereferences vehicle.
     */
    @OnClick(R.id.cancel)
    public void onCancel() {
        if (vehicle == null) {
            return;
        }
        showCancelDialog(getActivity());
    }

    /**
     * Only the positive button posts anything; the negative button just closes the dialog.
     */
    public final void showCancelDialog(Context context) {
        new CommonDialog.CommonDialogBuilder(context).setTitle(getString(R.string.Reminder))
                .setMessage("是否取消登记？")
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The cancel payload carries only the id and a status fixed at 4, tagged
                        // with the cancel view id so subscribers can tell it apart from modify.
                        Map<String, Object> params = new HashMap<>(0);
                        params.put("id", vehicle.getId());
                        params.put("status", 4);
                        MessageEvent event = new MessageEvent();
                        event.setViewId(R.id.cancel);
                        event.setData(params);
                        EventBus.getDefault().post(event);
                    }
                }).create().show();
    }

    /**
     * Hands the current bean to the register screen to start a new registration. There is no null
     * check, so a null vehicle is passed on as is.
     */
    @OnClick(R.id.again)
    public void onAgain() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", vehicle);
        startActivity(VehicleRegisterActivity.class, bundle);
    }

    /**
     * Puts the bean's display names in the views and stores matching beans as tags, so onModify
     * can send ids even if the user changes nothing.
     */
    public final void fillForm(VehicleBean bean) {
        if (bean == null) return;
        mTvStatus.setText(bean.getStatusName());
        etPlateNumber.setText(bean.getCarNo());
        etCarBrand.setText(bean.getCarBrand());
        etPersonnel.setText(bean.getBaohaoName());
        etCompany.setText(bean.getVisitOrganization());
        // Keeps only the text before the first space. For example, a visitTime shaped like
        // "yyyy-MM-dd HH:mm:ss" yields just the date part. Android's TextUtils.split returns an
        // empty array for an empty string, and that case falls back to "".
        String[] parts = TextUtils.split(bean.getVisitTime(), " ");
        String date;
        if (parts.length > 0) {
            date = parts[0];
        } else {
            date = "";
        }
        // Shows the date part followed by the bean's time slot, separated by a single space.
        mTvVisitTime.setText(String.format("%s %s", date, bean.getTimeSlot()));

        carTypeValue.setText(bean.getCarTypeName());
        // These tags are what indexOf looks for when a picker opens, so the dialog can preselect
        // the current value when the list holds an equal item.
        carTypeValue.setTag(new TypeBean(bean.getCarTypeName(), bean.getCarType()));

        addressValue.setText(bean.getAddressName());
        addressValue.setTag(new UnitBean(bean.getAddressId(), bean.getAddressName()));
        releaseTypeValue.setText(bean.getReleaseTypeName());
        releaseTypeValue.setTag(new TypeBean(bean.getReleaseTypeName(), bean.getReleaseType()));

        releaseNumbersValue.setText(bean.getReleaseNumbersName());
        releaseNumbersValue.setTag(new TypeBean(bean.getReleaseNumbersName(), bean.getReleaseNumbers()));
        //车辆归口
        mTvGuikou.setText(bean.getGuikouName());
        //拜访缘由
        mTvReasonValue.setText(bean.getVisitReasonName());
        mTvReasonValue.setTag(new TypeBean(bean.getVisitReasonName(), bean.getVisitReason()));
        //车辆归口
        mTvGuikou.setText(bean.getGuikouName());
        // The remark is shown and filled only for the reason named 其他; for any other reason it is
        // hidden and its text is left as it was.
        if (TextUtils.equals(bean.getVisitReasonName(), "其他")) {
            mEtRemark.setVisibility(View.VISIBLE);
            mEtRemark.setText(bean.getRemark());
        } else {
            mEtRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExitDialog() {
        // do nothing
    }

    /**
     * Each field either asks the presenter to load its options, whose callback opens the dialog,
     * or reopens the dialog right away with the cached list.
     */
    @OnClick({R.id.carType, R.id.releaseType, R.id.releaseNumbers, R.id.reason})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.carType:
                // A null or empty cache triggers a load. An empty result is cached as an empty
                // list, so every later click loads again.
                if (carTypeOptions == null || carTypeOptions.isEmpty()) {
                    //加载车型
                    getPresenter().loadCarTypes();
                } else {
                    // The type code must be set before showing, because the shared listener uses
                    // it to decide which view receives the selection.
                    selectListener.setType(0);
                    SelectableItem item = (SelectableItem) carTypeValue.getTag();
                    // indexOf returns -1 when the current tag is not in the list.
                    autoListDialog.notifyData(carTypeOptions, carTypeOptions.indexOf(item));
                    if (!autoListDialog.isShowing()) {
                        autoListDialog.show();
                    }
                }

                break;
            case R.id.address:
                if (addressOptions == null || addressOptions.isEmpty()) {
                    //加载选项
                    getPresenter().loadUnits();
                } else {
                    selectListener.setType(1);
                    SelectableItem item = (SelectableItem) addressValue.getTag();
                    autoListDialog.notifyData(addressOptions, addressOptions.indexOf(item));
                    if (!autoListDialog.isShowing()) {
                        autoListDialog.show();
                    }
                }
                break;
            case R.id.releaseType:
                if (releaseTypeOptions == null || releaseTypeOptions.isEmpty()) {
                    //加载选项
                    getPresenter().loadReleaseTypes();
                } else {
                    selectListener.setType(2);
                    SelectableItem item = (SelectableItem) releaseTypeValue.getTag();
                    autoListDialog.notifyData(releaseTypeOptions, releaseTypeOptions.indexOf(item));
                    if (!autoListDialog.isShowing()) {
                        autoListDialog.show();
                    }
                }

                break;
            case R.id.releaseNumbers:
                if (releaseNumbersOptions == null || releaseNumbersOptions.isEmpty()) {
                    //加载选项
                    getPresenter().loadReleaseNumbers();
                } else {
                    selectListener.setType(3);
                    SelectableItem item = (SelectableItem) releaseNumbersValue.getTag();
                    autoListDialog.notifyData(releaseNumbersOptions, releaseNumbersOptions.indexOf(item));
                    if (!autoListDialog.isShowing()) {
                        autoListDialog.show();
                    }
                }
                break;
            case R.id.reason:
                if (reasonOptions == null || reasonOptions.isEmpty()) {
                    //加载选项
                    getPresenter().loadVisitReasons();
                } else {
                    selectListener.setType(4);
                    SelectableItem item = (SelectableItem) mTvReasonValue.getTag();
                    autoListDialog.notifyData(reasonOptions, reasonOptions.indexOf(item));
                    if (!autoListDialog.isShowing()) {
                        autoListDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Called by the presenter with the loaded car types. It replaces the cache with a new list,
     * then opens the dialog on the car type field with the current value preselected.
     */
    @Override
    public void showCarTypes(List<TypeBean> list) {
        // A null or empty input leaves an empty cache, and the dialog still opens with no options.
        carTypeOptions = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            carTypeOptions.addAll(list);
        }
        selectListener.setType(0);
        SelectableItem item = null;
        // If the tag is missing, an item rebuilt from the loaded bean is used for preselection.
        if (carTypeValue.getTag() != null) {
            item = (SelectableItem) carTypeValue.getTag();
        } else if (vehicle != null) {
            item = new TypeBean(vehicle.getCarTypeName(), vehicle.getCarType());
        }
        autoListDialog.notifyData(carTypeOptions, carTypeOptions.indexOf(item));

        if (!autoListDialog.isShowing()) {
            autoListDialog.show();
        }
    }

    /**
     * Same flow as showCarTypes for the address field, type code 1, with UnitBean as the fallback
     * item.
     */
    @Override
    public void showAddresses(List<UnitBean> list) {
        addressOptions = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            addressOptions.addAll(list);
        }
        selectListener.setType(1);
        SelectableItem item = null;
        if (addressValue.getTag() != null) {
            item = (SelectableItem) addressValue.getTag();
        } else if (vehicle != null) {
            item = new UnitBean(vehicle.getAddressId(), vehicle.getAddressName());
        }
        autoListDialog.notifyData(addressOptions, addressOptions.indexOf(item));

        if (!autoListDialog.isShowing()) {
            autoListDialog.show();
        }
    }

    /**
     * Same flow for release types, type code 2, but with no fallback to the bean. A null tag gives
     * indexOf a null argument, which is -1 unless the list holds null.
     */
    @Override
    public void showReleaseTypes(List<TypeBean> list) {
        releaseTypeOptions = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            releaseTypeOptions.addAll(list);
        }
        selectListener.setType(2);
        SelectableItem item = (SelectableItem) releaseTypeValue.getTag();
        autoListDialog.notifyData(releaseTypeOptions, releaseTypeOptions.indexOf(item));

        if (!autoListDialog.isShowing()) {
            autoListDialog.show();
        }
    }

    /**
     * Same flow for release counts, type code 3, using only the current tag for preselection.
     */
    @Override
    public void showReleaseNumbers(List<TypeBean> list) {
        releaseNumbersOptions = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            releaseNumbersOptions.addAll(list);
        }
        selectListener.setType(3);
        SelectableItem item = (SelectableItem) releaseNumbersValue.getTag();
        autoListDialog.notifyData(releaseNumbersOptions, releaseNumbersOptions.indexOf(item));

        if (!autoListDialog.isShowing()) {
            autoListDialog.show();
        }
    }

    /**
     * Same flow for visit reasons, type code 4, using only the current tag for preselection.
     */
    @Override
    public void showReasons(List<TypeBean> list) {
        reasonOptions = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            reasonOptions.addAll(list);
        }
        selectListener.setType(4);
        SelectableItem item = (SelectableItem) mTvReasonValue.getTag();
        autoListDialog.notifyData(reasonOptions, reasonOptions.indexOf(item));

        if (!autoListDialog.isShowing()) {
            autoListDialog.show();
        }
    }

    /**
     * The picker shows only year, month and day wheels; the time slot comes from a separate wheel
     * in the custom layout.
     */
    @OnClick(R.id.time)
    public void onTimeSelect() {
        if (timePicker == null) {
            Calendar nextDate = Calendar.getInstance();
            // Days can be chosen from now through nine days ahead.
            nextDate.add(Calendar.DAY_OF_MONTH, 9);
            timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String dateStr = DateUtils.format(date, "yyyy-MM-dd");
                    // Reads the slot that btnSubmit stored just before calling returnData, so this
                    // key is set whenever this callback runs from that button.
                    String time = mTvVisitTime.getTag(mTvVisitTime.getId()).toString();
                    mTvVisitTime.setText(String.format("%s %s", dateStr, time));
                    // Overwrites the plain tag with the full timestamp. onModify takes this as the
                    // signal that a new time was picked.
                    mTvVisitTime.setTag(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setRangDate(Calendar.getInstance(), nextDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final View topbar = v.findViewById(R.id.rv_topbar);
                            TextView tvTitle = v.findViewById(R.id.tvTitle);
                            TextView btnCancel = v.findViewById(R.id.btnCancel);
                            TextView btnSubmit = v.findViewById(R.id.btnSubmit);
                            final WheelView wheelView = v.findViewById(R.id.noon);
                            // The slot wheel starts with today's slots and its first entry; the
                            // change listener rebuilds the slot list whenever the selected day
                            // changes.
                            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(DateUtils.getTimeSlots(Calendar.getInstance().getTime()));
                            wheelView.setAdapter(adapter);
                            wheelView.setGravity(Gravity.CENTER);
                            wheelView.setTextSize(18f);
                            wheelView.setCyclic(false);
                            wheelView.setCurrentItem(0);
                            tvTitle.setText("请选择时间");
                            tvTitle.setTextColor(Color.WHITE);
                            btnCancel.setTextColor(Color.WHITE);
                            btnSubmit.setTextColor(Color.WHITE);
                            topbar.setBackgroundColor(ContextCompat.getColor(topbar.getContext(), R.color.btn_blue));
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePicker.dismiss();
                                }
                            });
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Stores the slot first, then calls returnData, which fires
                                    // onTimeSelect. Reversing these two steps would make
                                    // onTimeSelect read a missing or stale slot.
                                    final String value = wheelView.getAdapter().getItem(wheelView.getCurrentItem()).toString();
                                    mTvVisitTime.setTag(mTvVisitTime.getId(), value);
                                    timePicker.returnData();
                                    timePicker.dismiss();
                                }
                            });

                            // Built here because it needs the wheelView found in this layout; the
                            // outer listener forwards each day change to it.
                            timeChangeListener = new OnTimeSelectChangeListener() {
                                @Override
                                public void onTimeSelectChanged(Date date) {
                                    ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(DateUtils.getTimeSlots(date));
                                    // Keeps the slot wheel in range when the chosen day offers
                                    // fewer slots. For example, if index 3 is selected and the new
                                    // day has 3 slots or fewer, the index reaches the count, so it
                                    // moves to the last slot before the adapter is swapped.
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
                            if (timeChangeListener != null) {
                                timeChangeListener.onTimeSelectChanged(date);
                            }
                        }
                    }).build();
        }
        timePicker.show();
    }

    /**
     * Routes a selection from the shared dialog to one field according to type: 0 car type, 1
     * address, 2 release type, 3 release count, 4 visit reason.
     */
    public class OptionSelectListener implements DialogAutoListSelect.AutoSelectListener {
        /**
         * Holds the field code for the most recent open; a stale value would write the selection
         * into the wrong view.
         */
        public int type;

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Stores the item as the view's tag, which onModify reads for the id, and shows its name.
         * Any type outside 0 to 4 is ignored.
         */
        @Override
        public void onSelect(SelectableItem item) {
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
                    // Choosing 其他 shows the remark field; choosing anything else clears it and
                    // hides it, so onModify sends an empty remark.
                    if (TextUtils.equals(item.getName(), "其他")) {
                        mEtRemark.setVisibility(View.VISIBLE);
                    } else {
                        mEtRemark.getText().clear();
                        mEtRemark.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

}
