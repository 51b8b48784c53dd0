/*
 * Displays a read-only regular vehicle visit record from a `VehicleBean` and lets the user dial a
 * contact number or submit the record again. `newInstance` stores the bean in the arguments,
 * `initView` reads it back, and `showDetails` writes it into the bound views, including a combined
 * organization and department line and a visit reason that can be replaced by the remark.
 * `onCallPhone` reads the number from the text view that `showDetails` filled, and `onAgain`
 * passes the stored bean to VehicleRegisterActivity.
 */
package com.pelrivo.administration.affairs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import com.pelrivo.administration.affairs.bean.VehicleBean;

import util.ActivityUtils;

import mvp.BasePresenter;

import base.BaseMvpFragment;

import androidx.core.content.ContextCompat;

/**
 * 普通车辆详情fragment
 */
public class DetailsVehicleFragment extends BaseMvpFragment<BasePresenter<?, ?>> {
    @BindView(R.id.company)
    public TextView tvCompany;
    @BindView(R.id.personnel)
    public TextView tvPersonnel;
    @BindView(R.id.status)
    public TextView tvStatus;
    @BindView(R.id.licensePlate)
    public TextView tvPlateNumber;
    @BindView(R.id.visit_time)
    public TextView mTvVisitTime;
    @BindView(R.id.carTypeValue)
    public TextView carTypeValue;
    @BindView(R.id.carBrandValue)
    public TextView carBrandValue;
    @BindView(R.id.addressValue)
    public TextView addressValue;
    @BindView(R.id.releaseTypeValue)
    public TextView releaseTypeValue;
    @BindView(R.id.releaseNumbersValue)
    public TextView releaseNumbersValue;
    @BindView(R.id.guikou)
    public TextView mTvGuikou;
    @BindView(R.id.auditor)
    public TextView mTvAuditor;
    @BindView(R.id.guikou_units)
    public TextView mTvGuikouUnits;
    @BindView(R.id.reasonValue)
    public TextView mTvReasonValue;
    @BindView(R.id.remark)
    public TextView mTvRemark;
    @BindView(R.id.audit)
    public ImageView mIvAudit;
    //guikou_phone
    @BindView(R.id.guikou_phone)
    public TextView mTvGuikouPhone;

    /**
     * Filled from the arguments in `initView`; it is null if none were supplied, and `onAgain`
     * then forwards null.
     */
    public VehicleBean vehicle;

    /**
     * The key "data" must match the key `initView` reads.
     */
    public static DetailsVehicleFragment newInstance(VehicleBean bean){
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        DetailsVehicleFragment fragment = new DetailsVehicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bean leaves every view untouched. Otherwise the status picks the color and stamp, and
     * the text fields are filled from the bean.
     */
    public final void showDetails(VehicleBean bean){
        if(bean == null){
            return;
        }
        // status 1: approved, 2: rejected, anything else: pending
        if(bean.getStatus() == 1){
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.btn_blue));
            mIvAudit.setImageResource(R.mipmap.ic_audit_agree);
            mIvAudit.setVisibility(View.VISIBLE);
        }else if(bean.getStatus() == 2){
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.btn_red));
            mIvAudit.setImageResource(R.mipmap.ic_audit_disagree);
            mIvAudit.setVisibility(View.VISIBLE);
        }else{
            tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.bleak));
            // INVISIBLE keeps the stamp's space reserved, so the layout does not move between
            // pending and decided records.
            mIvAudit.setVisibility(View.INVISIBLE);
        }
        tvStatus.setText(bean.getStatusName());
        tvPlateNumber.setText(bean.getCarNo());
        tvPersonnel.setText(bean.getBaohaoName());
        tvCompany.setText(bean.getVisitOrganization());
        // The first space-separated token of the visit time is kept, so "A B" becomes "A". An
        // empty string splits to an empty array, and `date` then stays "".
        String[] dates = TextUtils.split(bean.getVisitTime(), " ");
        String date = "";
        if(dates.length > 0){
            date = dates[0];
        }
        mTvVisitTime.setText(String.format("%s %s", date, bean.getTimeSlot()));
        carTypeValue.setText(bean.getCarTypeName());
        carBrandValue.setText(bean.getCarBrand());
        addressValue.setText(bean.getAddressName());
        releaseTypeValue.setText(bean.getReleaseTypeName());
        releaseNumbersValue.setText(bean.getReleaseNumbersName());
        mTvGuikou.setText(bean.getGuikouName());
        mTvAuditor.setText(bean.getManagerName());

        //guikouOrganization, guikouDepartment, guikouPhone
        String guikouUnits = null;
        if(!TextUtils.isEmpty(bean.getGuikouOrganization()) && !TextUtils.isEmpty(bean.getGuikouDepartment())){
            guikouUnits = bean.getGuikouOrganization() + "-" + bean.getGuikouDepartment();
        }else if(!TextUtils.isEmpty(bean.getGuikouOrganization())){
            guikouUnits = bean.getGuikouOrganization();
        }else if(!TextUtils.isEmpty(bean.getGuikouDepartment())){
            guikouUnits = bean.getGuikouDepartment();
        }
        mTvGuikouUnits.setText(guikouUnits);
        mTvGuikouPhone.setText(bean.getGuikouPhone());
        // The reason name is replaced by the free-text remark only when the name equals that exact
        // literal and the remark is non-empty; otherwise the name is shown, even if it is empty.
        String reason = bean.getVisitReasonName();
        if(TextUtils.equals(bean.getVisitReasonName(), "其他") && !TextUtils.isEmpty(bean.getRemark())){
            reason = bean.getRemark();
        }
        mTvReasonValue.setText(reason);
        // The check opinion row is shown only when it has text, and GONE collapses it otherwise.
        if (!TextUtils.isEmpty(bean.getCheckOpinion())) {
            mTvRemark.setText(bean.getCheckOpinion());
            mTvRemark.setVisibility(View.VISIBLE);
        } else {
            mTvRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_details_vehicle;
    }

    @Override
    public BasePresenter<?, ?> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if(bundle != null){
            vehicle = (VehicleBean) bundle.getSerializable("data");
            showDetails(vehicle);
        }
    }

    /**
     * Dials whatever text the phone view currently holds, i.e. the value `showDetails` wrote from
     * `getGuikouPhone()`; it is empty if no bean was shown.
     */
    @OnClick(R.id.guikou_phone)
    public void onCallPhone(){
        //callPhone
        ActivityUtils.callPhone(mTvGuikouPhone.getContext(), mTvGuikouPhone.getText().toString());
    }

    /**
     * Reopens the registration screen with the current bean under the same "data" key, using the
     * base class helper.
     */
    @OnClick(R.id.again)
    public void onAgain(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", vehicle);
        startActivity(VehicleRegisterActivity.class, bundle);
    }

}
