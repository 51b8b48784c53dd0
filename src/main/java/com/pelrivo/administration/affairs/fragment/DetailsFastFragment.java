/*
 * Displays a read-only fast-lane vehicle record from a `VehicleBean` and offers a button to submit
 * it again. `newInstance` stores the bean in the fragment arguments, `initView` reads it back and
 * passes it to `showDetails`, and `showDetails` fills the bound views. `onAgain` forwards the same
 * stored bean to ExpressLaneActivity. The bound views must exist before `showDetails` runs, which
 * is why it is called from `initView`.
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
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.bean.VehicleBean;

import mvp.BasePresenter;

import base.BaseMvpFragment;

import androidx.core.content.ContextCompat;

/**
 * 快速通道详情
 */
public class DetailsFastFragment extends BaseMvpFragment<BasePresenter<?, ?>> {
    @BindView(R.id.status)
    public TextView tvStatus;
    @BindView(R.id.licensePlate)
    public TextView tvPlateNumber;
    @BindView(R.id.carBrandValue)
    public TextView tvCarBrandValue;
    @BindView(R.id.visit_time)
    public TextView mTvVisitTime;
    @BindView(R.id.addressValue)
    public TextView addressValue;
    @BindView(R.id.releaseTypeValue)
    public TextView releaseTypeValue;
    @BindView(R.id.releaseNumbersValue)
    public TextView releaseNumbersValue;
    @BindView(R.id.guikou)
    public TextView mTvGuikou;
    @BindView(R.id.remark)
    public TextView mTvRemark;
    @BindView(R.id.audit)
    public ImageView mIvAudit;

    /**
     * The bean read from the arguments in `initView`; it stays null when no arguments were set,
     * and in that case `onAgain` forwards null.
     */
    public VehicleBean vehicle;

    /**
     * The bean is stored as a Serializable under the key "data", and `initView` reads that same
     * key, so the two must stay in step.
     */
    public static DetailsFastFragment newInstance(VehicleBean bean){
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        DetailsFastFragment fragment = new DetailsFastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bean returns early and leaves every view as it was; otherwise the status value picks
     * the text color and audit stamp, and the remaining fields are copied into the views as they
     * are.
     */
    public final void showDetails(VehicleBean bean){
        if(bean == null) return;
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
            // INVISIBLE, not GONE, so the stamp's space stays reserved and the layout does not
            // shift between pending and decided records.
            mIvAudit.setVisibility(View.INVISIBLE);
        }
        tvStatus.setText(bean.getStatusName());
        tvPlateNumber.setText(bean.getCarNo());
        tvCarBrandValue.setText(bean.getCarBrand());
        // Keeps only the first space-separated token of the visit time: "A B" splits to ["A",
        // "B"], giving "A". An empty visit time gives an empty array, and the length check then
        // leaves `date` as "".
        String[] dates = TextUtils.split(bean.getVisitTime(), " ");
        String date = "";
        if(dates.length > 0){
            date = dates[0];
        }
        // The date token and the time slot are joined with a single space, e.g. "A" and "S" give
        // "A S".
        mTvVisitTime.setText(String.format("%s %s", date, bean.getTimeSlot()));
        addressValue.setText(bean.getAddressName());
        releaseTypeValue.setText(bean.getReleaseTypeName());
        releaseNumbersValue.setText(bean.getReleaseNumbersName());
        mTvGuikou.setText(bean.getGuikouName());
        // The check opinion row is shown only when it has text; GONE removes it from the layout
        // entirely.
        if (!TextUtils.isEmpty(bean.getCheckOpinion())) {
            mTvRemark.setText(bean.getCheckOpinion());
            mTvRemark.setVisibility(View.VISIBLE);
        } else {
            mTvRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_details_vehicle_fast;
    }

    @Override
    public BasePresenter<?, ?> initPresenter() {
        // A plain base presenter, since this screen only displays the bean it was given.
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        // With no arguments, nothing is shown and `vehicle` stays null.
        Bundle bundle = getArguments();
        if(bundle != null){
            vehicle = (VehicleBean) bundle.getSerializable("data");
            showDetails(vehicle);
        }
    }

    @OnClick(R.id.again)
    public void onAgain(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", vehicle);
        startActivity(ExpressLaneActivity.class, bundle);
    }

}
