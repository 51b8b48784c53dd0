/*
 * Shows one vehicle visit application for audit and lets the reviewer change the release type,
 * release numbers, remark and tags before posting a decision as an EventBus MessageEvent.
 * newInstance stores a VehicleBean in the arguments, and initView reads it back. initView then
 * calls showDetails to fill the views and choose which controls the status allows, builds the
 * shared selection dialog with its SelectHandler, and appends the add-tag button. The edit icons
 * ask the presenter for option lists while none are cached; the presenter answers through
 * showReleaseTypes or showReleaseNumbers, and the handler's mode decides which field takes the
 * chosen item as its tag. onBtnClick gathers those tags, the remark and the labels list into the
 * posted parameter map.
 */
package com.pelrivo.administration.affairs.fragment;

import app.presenter.VehicleApplyPresenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.TypeBean;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;
import com.pelrivo.administration.affairs.widget.WarpLinearLayout;

import util.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseMvpFragment;

import util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import dialog.CommonDialog;

import androidx.core.content.ContextCompat;

import event.MessageEvent;

import model.SelectableItem;

import contract.VehicleApplyView;

/**
 * 审核详情页面
 */
public class DetailsAuditFragment extends BaseMvpFragment<VehicleApplyPresenter> implements VehicleApplyView {

    /**
     * ButterKnife fills each of these fields from the view id in its annotation, so they can only
     * be used once the fragment's view is bound.
     */
    @BindView(R.id.status)
    public TextView mTvStatus;
    @BindView(R.id.carNo)
    public TextView mTvCarNo;
    @BindView(R.id.address)
    public TextView mTvAddress;
    @BindView(R.id.baohao)
    public TextView mTvBaohao;
    @BindView(R.id.company)
    public TextView mTvCompany;
    @BindView(R.id.guikou)
    public TextView mTvGuikou;
    @BindView(R.id.guikou_units)
    public TextView mTvGuikouUnits;
    @BindView(R.id.guikou_phone)
    public TextView mTvGuikouPhone;
    @BindView(R.id.runTime)
    public TextView mTvRunTime;
    @BindView(R.id.vehicle_type)
    public TextView mTvVehicleType;
    @BindView(R.id.vehicle_brand)
    public TextView mTvVehicleBrand;
    @BindView(R.id.visit_reason)
    public TextView mTvVisitReason;
    @BindView(R.id.release_type)
    public TextView mTvReleaseType;
    @BindView(R.id.release_numbers)
    public TextView mTvReleaseNumbers;
    @BindView(R.id.auditor)
    public TextView mTvAuditor;
    @BindView(R.id.audit_time)
    public TextView mTvAuditTime;
    @BindView(R.id.visit_time)
    public TextView mTvVisitTime;
    @BindView(R.id.remark)
    public EditText mEtRemark;
    @BindView(R.id.edit_type)
    public ImageView mIvTypeModify;
    @BindView(R.id.edit_numbers)
    public ImageView mIvNumberModify;
    /**
     * Stamp image that shows the agree picture for status 1 and the disagree picture for status 2,
     * and is hidden otherwise.
     */
    @BindView(R.id.audit)
    public ImageView mIvAudit;
    @BindView(R.id.modify)
    public TextView btnModify;
    @BindView(R.id.confirm)
    public TextView btnConfirm;
    @BindView(R.id.cancel)
    public TextView btnCancel;
    /**
     * Holds one TextView per tag at indexes 0 to labels.size() - 1, followed by the add button
     * when the status allows editing.
     */
    @BindView(R.id.label_layout)
    public WarpLinearLayout mLabelLayout;

    /**
     * Filled on the first presenter reply; while null or empty, the edit icon triggers a load
     * instead of opening the dialog.
     */
    public List<SelectableItem> releaseTypes;
    public List<SelectableItem> releaseNumbers;
    /**
     * A single dialog serves both pickers; listener.mode is set before each use so a selection
     * reaches the right field.
     */
    public DialogAutoListSelect selectDialog;
    public SelectHandler listener;
    /**
     * Read from the arguments in initView; stays null when there are no arguments, and then
     * onBtnClick returns without doing anything.
     */
    public VehicleBean vehicle;
    /**
     * Tag texts in the same order as the tag views in mLabelLayout; addLabel relies on that order
     * and uses the list size as the insertion index.
     */
    public final List<String> labels = new ArrayList<>();

    private void onAddLabelClick(View view) {
        showAddLabelDialog();
    }

    /**
     * Asks whether to delete the tag; on confirm it removes the text from labels and the view from
     * the layout, keeping the two in step. List.remove(Object) removes only the first equal entry.
     */
    private boolean onLabelLongClick(TextView tvLabel, View label) {
        new CommonDialog.CommonDialogBuilder(label.getContext())
                .setTitle("温馨提示")
                .setMessage("是否删除标签？")
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    labels.remove(tvLabel.getText().toString());
                    mLabelLayout.removeView(label);
                    dialog.dismiss();
                }).create().show();
        return false;
    }

    public static DetailsAuditFragment newInstance(VehicleBean param) {
        Bundle arguments = new Bundle();
        // The bean goes under the "data" key, which is the key initView reads it back from.
        arguments.putSerializable("data", param);
        DetailsAuditFragment fragment = new DetailsAuditFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public final void showDetails(VehicleBean param) {
        if (null == param) {
            return;
        }
        labels.clear();
        if (!TextUtils.isEmpty(param.getCarTag())) {
            // Splits the comma-joined tags; for example "A,B" gives ["A", "B"]. Walking from the
            // end and inserting each view at index 0 leaves A before B, matching the order in
            // labels.
            String[] split = param.getCarTag().split(",");
            labels.addAll(Arrays.asList(split));
            for (int i = split.length - 1; i >= 0; i--) {
                String text = split[i];
                TextView label = createLabelView();
                label.setText(text);
                mLabelLayout.addView(label, 0);
            }
        }

        // The status name is placed into a fixed prefix and shown as is, without going through
        // formatText.
        mTvStatus.setText(String.format("车辆%s", param.getStatusName()));
        mTvCarNo.setText(param.getCarNo());
        mTvAddress.setText(formatText(getString(R.string.visitor_address), param.getAddressName()));
        mTvBaohao.setText(formatText(getString(R.string.vehicle_baohao), param.getBaohaoName()));
        mTvCompany.setText(formatText(getString(R.string.visiting_units), param.getVisitOrganization()));
        mTvGuikou.setText(formatText(getString(R.string.guikou), param.getGuikouName()));
        String guikouUnits = null;
        // Builds the unit text from organization and department. With both set, organization "X"
        // and department "Y" give "X-Y"; with one set, that one is used; with neither, it stays
        // null and formatText shows an empty value.
        if (!TextUtils.isEmpty(param.getGuikouOrganization()) && !TextUtils.isEmpty(param.getGuikouDepartment())) {
            guikouUnits = param.getGuikouOrganization() + "-" + param.getGuikouDepartment();
        } else if (!TextUtils.isEmpty(param.getGuikouOrganization())) {
            guikouUnits = param.getGuikouOrganization();
        } else if (!TextUtils.isEmpty(param.getGuikouDepartment())) {
            guikouUnits = param.getGuikouDepartment();
        }
        mTvGuikouUnits.setText(formatText(getString(R.string.guikou_units), guikouUnits));
        mTvGuikouPhone.setText(param.getGuikouPhone());
        // Keeps only the part before the first space, so "D T" gives "D". An empty visit time
        // yields an empty array, and date then stays "".
        String[] visitTime = TextUtils.split(param.getVisitTime(), " ");
        String date = "";
        if (visitTime.length > 0) {
            date = visitTime[0];
        }
        mTvRunTime.setText(String.format(getString(R.string.start_time), date, param.getTimeSlot()));
        mTvVehicleType.setText(formatText(getString(R.string.vehicle_type), param.getCarTypeName()));
        mTvVehicleBrand.setText(formatText(getString(R.string.vehicle_brand), param.getCarBrand()));
        String visitReason = param.getVisitReasonName();
        // When the reason name is "其他" (other) and a remark exists, the remark is shown as the
        // reason instead of the name.
        if (TextUtils.equals(param.getVisitReasonName(), "其他")
                && !TextUtils.isEmpty(param.getRemark())) {
            visitReason = param.getRemark();
        }
        mTvVisitReason.setText(formatText(getString(R.string.visit_reason), visitReason));
        mTvReleaseType.setText(formatText(getString(R.string.release_type), param.getReleaseTypeName()));
        mTvReleaseNumbers.setText(formatText(getString(R.string.release_numbers), param.getReleaseNumbersName()));
        mTvAuditor.setText(formatText(getString(R.string.auditor), param.getManagerName()));
        // The audit time row is shown only when a verify date exists and is then formatted to
        // minute precision.
        if (null == param.getVerifyDate()) {
            mTvAuditTime.setVisibility(View.GONE);
        } else {
            mTvAuditTime.setVisibility(View.VISIBLE);
            String auditTime = DateUtils.format(param.getVerifyDate(), "yyyy-MM-dd HH:mm");
            mTvAuditTime.setText(formatText(getString(R.string.audit_time), auditTime));
        }
        // Any visit type other than 1 hides the company, baohao, vehicle type and visit reason
        // rows.
        if (param.getVisitType() != 1) {
            mTvCompany.setVisibility(View.GONE);
            mTvBaohao.setVisibility(View.GONE);
            mTvVehicleType.setVisibility(View.GONE);
            mTvVisitReason.setVisibility(View.GONE);
        }
        // The creation time string is parsed into a Date and reformatted to the same
        // minute-precision pattern as the audit time.
        Date createTime = DateUtils.parse(param.getCreateTime());
        mTvVisitTime.setText(formatText(getString(R.string.Time_of_appointment), DateUtils.format(createTime, "yyyy-MM-dd HH:mm")));
        mEtRemark.setText(param.getCheckOpinion());
        switch (param.getStatus()) {
            // Status 0: the reviewer can confirm or cancel, both edit icons are shown and no stamp
            // appears.
            case 0:
                btnModify.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                mIvAudit.setVisibility(View.GONE);
                mIvTypeModify.setVisibility(View.VISIBLE);
                mIvNumberModify.setVisibility(View.VISIBLE);
                break;
            // Status 1: confirm is replaced by modify, cancel is still offered, and the agree
            // stamp is shown.
            case 1:
                btnModify.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                mIvAudit.setVisibility(View.VISIBLE);
                mIvAudit.setImageResource(R.mipmap.ic_audit_agree);
                mIvTypeModify.setVisibility(View.VISIBLE);
                mIvNumberModify.setVisibility(View.VISIBLE);
                break;
            // Status 2: all action buttons and edit icons are hidden, the disagree stamp is shown,
            // and the remark is locked with its hint cleared.
            case 2:
                btnModify.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                mIvAudit.setVisibility(View.VISIBLE);
                mIvAudit.setImageResource(R.mipmap.ic_audit_disagree);
                mEtRemark.setEnabled(false);
                mEtRemark.setHint("");
                mIvTypeModify.setVisibility(View.GONE);
                mIvNumberModify.setVisibility(View.GONE);
                break;
            // Any other status locks everything the same way as status 2 but shows no stamp.
            default:
                btnModify.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                mIvAudit.setVisibility(View.GONE);
                mEtRemark.setEnabled(false);
                mEtRemark.setHint("");
                mIvTypeModify.setVisibility(View.GONE);
                mIvNumberModify.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null value is replaced with "" so a %s in the template shows as empty rather than the text
     * "null".
     */
    public final String formatText(String template, Object param) {
        if (null == param) param = "";
        return String.format(template, param);
    }

    /**
     * Builds one tag chip. It reads vehicle.getStatus(), so vehicle must be set before this runs;
     * long-press deletion is wired only for status 0 or 1.
     */
    public final TextView createLabelView() {
        TextView label = new TextView(getContext());
        label.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color));
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundResource(R.drawable.bg_label_add);
        if (vehicle.getStatus() == 0 || vehicle.getStatus() == 1) {
            label.setOnLongClickListener(v -> onLabelLongClick(label, v));
        }
        return label;
    }

    @Override
    public VehicleApplyPresenter initPresenter() {
        return new VehicleApplyPresenter(this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_vehicle_audit;
    }

    /**
     * Inserts at index labels.size(), directly after the existing tags and before the add button.
     * For example, with 2 tags and the button at index 2, the new tag goes to index 2 and the
     * button moves to 3. A duplicate only shows a toast.
     */
    public final void addLabel(String content) {
        if (!labels.contains(content)) {
            TextView label = createLabelView();
            label.setText(content);
            mLabelLayout.addView(label, labels.size());
            labels.add(content);
        } else {
            showToast("标签不能重复");
        }
    }

    public final void showAddLabelDialog() {
        EditText input = new EditText(getContext());

        // 40dp converted to pixels is used both as the input height and as its left and right
        // margins.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, margin);
        params.setMargins(margin, 0, margin, 0);
        input.setLayoutParams(params);
        input.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color));
        input.setGravity(Gravity.CENTER);
        input.setHint("请输入标签");
        input.setHintTextColor(ContextCompat.getColor(getContext(), R.color.font_gray));
        input.setTextSize(14);

        new CommonDialog.CommonDialogBuilder(getContext())
                .setContentView(input)
                .setTitle("添加标签")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dismiss and addLabel are called only for non-empty text; empty text only
                        // shows a toast.
                        if (!TextUtils.isEmpty(input.getText())) {
                            dialog.dismiss();
                            addLabel(input.getText().toString());
                        } else {
                            showToast("添加标签不能为空");
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void initView() {
        // Arguments are read first so that vehicle is set before showDetails and createLabelView
        // need its status.
        Bundle arguments = getArguments();
        if (arguments != null) {
            vehicle = (VehicleBean) arguments.getSerializable("data");
            showDetails(vehicle);
        }
        // The dialog and handler are created here whether or not a vehicle was passed, so the edit
        // icons can always use them.
        selectDialog = new DialogAutoListSelect(mTvReleaseType.getContext());
        listener = new SelectHandler();
        selectDialog.setListener(listener);

        // The add button is appended only after showDetails has placed the labels, so it stays
        // the last child. It is only offered for status 0 or 1.
        if (null != vehicle && (vehicle.getStatus() == 0 || vehicle.getStatus() == 1)) {
            // Inflated with attachToRoot false and then added without an index, which places it
            // after every tag view.
            View addLabelButton = getLayoutInflater().inflate(R.layout.layout_label_add, mLabelLayout, false);
            addLabelButton.setOnClickListener(this::onAddLabelClick);
            mLabelLayout.addView(addLabelButton);
        }
    }

    @OnClick({R.id.modify, R.id.confirm, R.id.guikou_phone, R.id.cancel})
    public void onBtnClick(View view) {
        if (null == vehicle) {
            return;
        }
        // Each decision builds a parameter map and posts it as a MessageEvent carrying the clicked
        // view id; the phone row dials instead.
        switch (view.getId()) {
            case R.id.modify:
                // Modify resends the vehicle's current status and is the only event marked as an
                // update.
                Map<String, Object> params = new HashMap<>(0);
                params.put("id", vehicle.getId());
                params.put("addressId", vehicle.getAddressId());
                params.put("status", vehicle.getStatus());
                // The tag is set only after the reviewer picks an item, so releaseType is left out
                // of the map when nothing was picked.
                SelectableItem type = (SelectableItem) mTvReleaseType.getTag();
                if (null != type) {
                    params.put("releaseType", type.getId());
                }
                SelectableItem number = (SelectableItem) mTvReleaseNumbers.getTag();
                if (null != number) {
                    params.put("releaseNumbers", number.getId());
                }
                params.put("checkOpinion", mEtRemark.getText().toString());
                params.put("carNo", vehicle.getCarNo());
                // This is joined with commas, the same separator showDetails splits carTag on, so
                // the tags round-trip in their displayed order.
                params.put("carTag", TextUtils.join(",", labels));

                MessageEvent event = new MessageEvent();
                event.setViewId(view.getId());
                event.setData(params);
                event.setUpdate(true);
                EventBus.getDefault().post(event);
                break;
            // Confirm always sends status 1 together with any picked release type and numbers.
            case R.id.confirm:
                params = new HashMap<>(0);
                params.put("id", vehicle.getId());
                params.put("addressId", vehicle.getAddressId());
                params.put("status", 1);
                type = (SelectableItem) mTvReleaseType.getTag();
                if (null != type) {
                    params.put("releaseType", type.getId());
                }
                number = (SelectableItem) mTvReleaseNumbers.getTag();
                if (null != number) {
                    params.put("releaseNumbers", number.getId());
                }
                params.put("checkOpinion", mEtRemark.getText().toString());
                params.put("carNo", vehicle.getCarNo());
                params.put("carTag", TextUtils.join(",", labels));

                event = new MessageEvent();
                event.setViewId(view.getId());
                event.setData(params);
                EventBus.getDefault().post(event);
                break;
            // Cancel sends status 2 and never includes release type or release numbers.
            case R.id.cancel:
                params = new HashMap<>(0);
                params.put("id", vehicle.getId());
                params.put("addressId", vehicle.getAddressId());
                params.put("status", 2);
                params.put("checkOpinion", mEtRemark.getText().toString());
                params.put("carNo", vehicle.getCarNo());
                params.put("carTag", TextUtils.join(",", labels));

                event = new MessageEvent();
                event.setViewId(view.getId());
                event.setData(params);
                EventBus.getDefault().post(event);
                break;
            case R.id.guikou_phone:
                // Dials the number exactly as it is displayed in the phone row.
                ActivityUtils.callPhone(view.getContext(), mTvGuikouPhone.getText().toString());
                break;
        }
    }

    @OnClick(R.id.edit_type)
    public void onEditReleaseType() {
        // The first tap loads the list through the presenter, which then answers through
        // showReleaseTypes. Later taps reuse the cache and preselect the stored tag by its indexOf
        // position, or pass null when no tag exists.
        if (null == releaseTypes || releaseTypes.isEmpty()) {
            getPresenter().loadReleaseTypes();
        } else {
            listener.setMode(2);
            SelectableItem type = (SelectableItem) mTvReleaseType.getTag();
            selectDialog.notifyData(releaseTypes, null == type ? null : releaseTypes.indexOf(type));
            if (!selectDialog.isShowing()) {
                selectDialog.show();
            }
        }
    }

    @OnClick(R.id.edit_numbers)
    public void onEditReleaseNumber() {
        // Follows the same load-or-show flow as onEditReleaseType, but for release numbers and
        // mode 3.
        if (null == releaseNumbers || releaseNumbers.isEmpty()) {
            getPresenter().loadReleaseNumbers();
        } else {
            listener.setMode(3);
            SelectableItem type = (SelectableItem) mTvReleaseNumbers.getTag();
            selectDialog.notifyData(releaseNumbers, null == type ? null : releaseNumbers.indexOf(type));
            if (!selectDialog.isShowing()) {
                selectDialog.show();
            }
        }
    }

    @Override
    public void showCarTypes(List<TypeBean> types) {

    }

    @Override
    public void showReleaseTypes(List<TypeBean> types) {
        // A fresh list is created on every reply; a null or empty reply leaves it empty, so the
        // next tap loads again.
        releaseTypes = new ArrayList<>();
        if (null != types && !types.isEmpty()) {
            releaseTypes.addAll(types);
        }
        // The mode is set before the data so that a selection goes to the release type field; null
        // means no item is preselected.
        listener.setMode(2);
        selectDialog.notifyData(releaseTypes, null);
        if (!selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

    @Override
    public void showReleaseNumbers(List<TypeBean> types) {
        // Mirrors showReleaseTypes for release numbers, using mode 3.
        releaseNumbers = new ArrayList<>();
        if (null != types && !types.isEmpty()) {
            releaseNumbers.addAll(types);
        }
        listener.setMode(3);
        selectDialog.notifyData(releaseNumbers, null);
        if (!selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

    @Override
    public void showReasons(List<TypeBean> types) {

    }

    @Override
    public void showAddresses(List<UnitBean> units) {

    }

    @Override
    public void showExitDialog() {

    }

    @Override
    public void showErrorTip(String code, String message) {
        // Only the message is shown; the code is ignored.
        showToast(message);
    }

    /**
     * Receives picks from the shared dialog and stores each picked item both as the target view's
     * tag and as its displayed text.
     */
    public class SelectHandler implements DialogAutoListSelect.AutoSelectListener {

        // 2: release type, 3: release numbers
        public int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public void onSelect(SelectableItem item) {
            // Mode values other than 2 and 3 ignore the selection.
            switch (mode) {
                case 2:
                    // The tag keeps the whole item so onBtnClick can read its id and the editors
                    // can preselect it later.
                    mTvReleaseType.setTag(item);
                    mTvReleaseType.setText(item.getName());
                    mTvReleaseType.setText(formatText(getString(R.string.release_type), item.getName()));
                    break;
                case 3:
                    mTvReleaseNumbers.setTag(item);
                    mTvReleaseNumbers.setText(formatText(getString(R.string.release_numbers), item.getName()));
                    break;
            }
        }
    }

}
