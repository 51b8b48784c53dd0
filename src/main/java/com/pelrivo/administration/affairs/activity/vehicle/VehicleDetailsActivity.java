/*
 * Shows the details of one vehicle registration and picks which fragment to show from the screen
 * mode and the loaded record. A vehicle id and mode arrive from the starting intent, from a later
 * intent through onNewIntent, or from a notification click's JSON content in onResume. Each of
 * these asks the presenter to load the vehicle, and showVehicle then swaps the matching fragment
 * into the container. Edits from fragments arrive as MessageEvent on the EventBus, which is
 * registered in initView and unregistered in onDestroy. After a successful change,
 * modifyParkingSuccess posts a RefreshEvent and reloads the same vehicle.
 */
package com.pelrivo.administration.affairs.activity.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import base.BaseMvpFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.fragment.DetailsAuditFragment;
import com.pelrivo.administration.affairs.fragment.DetailsFastFragment;
import com.pelrivo.administration.affairs.fragment.DetailsVehicleFragment;
import com.pelrivo.administration.affairs.fragment.VehicleModifyFragment;
import com.pelrivo.administration.affairs.widget.CustomTitleBar;

import contract.VehicleView;

import event.MessageEvent;
import event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.presenter.VehiclePresenter;

/*
 * 车辆详情
 */
public class VehicleDetailsActivity extends BasePowerActivity<VehiclePresenter> implements VehicleView {

    @BindView(R.id.titleBar)
    public CustomTitleBar mTitleBar;

    /**
     * vehicleId is the record that is loaded and reloaded after a save. activityType 1 means audit
     * mode; any other value, including 0 when no type was passed, means plain details mode.
     */
    public int vehicleId, activityType;  // activityType = 1 审核

    @Override
    public VehiclePresenter initPresenter() {
        return new VehiclePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_vehicle;
    }

    @Override
    public void initView() {
        // Registering here lets onEditVehicle receive events for the whole life of the screen, and
        // it must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
    }

    public final void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when "type" is absent, so a missing type falls into details
            // mode.
            activityType = bundle.getInt("type");
            // Without an "id" extra nothing is loaded, and vehicleId keeps its earlier value.
            if (bundle.containsKey("id")) {
                vehicleId = bundle.getInt("id");
                getPresenter().loadVehicle(vehicleId);
            }
        }
        // The title is set even when there are no extras, so it always matches the current
        // activityType.
        mTitleBar.setTitleValue(activityType == 1 ? "车辆审核" : "车辆登记详情");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras instead of
        // the first launch's.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null result carries the clicked notification's custom content, which can point
        // this screen at a different vehicle.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            //处理通知消息
            String content = click.getCustomContent();
            if (!TextUtils.isEmpty(content)) {
                try {
                    // For content {"id":12,"type":1}, this sets vehicleId 12 and audit mode, loads
                    // 12 and sets the title 车辆审核. If "type" is missing, optInt gives 0, which
                    // means details mode.
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("id")) {
                        activityType = obj.optInt("type");
                        vehicleId = obj.optInt("id");
                        getPresenter().loadVehicle(vehicleId);
                        mTitleBar.setTitleValue(activityType == 1 ? "车辆审核" : "车辆登记详情");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and whatever vehicle was already shown stays
                    // on screen.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onActivityStarted call in onResume.
        XGPushManager.onActivityStoped(this);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    /**
     * 展示车辆详情
     */
    @Override
    public void showVehicle(VehicleBean item) {
        BaseMvpFragment fragment;
        // Audit mode always shows DetailsAuditFragment. Otherwise status 0 gives the editable
        // VehicleModifyFragment, visitType 1 gives DetailsVehicleFragment and anything else gives
        // DetailsFastFragment; for example, mode 0, status 1 and visitType 2 lead to
        // DetailsFastFragment.
        if (activityType == 1) {
            if (item.getVisitType() == 1) {     //带入车登记时显示
                mTitleBar.setRightValue("添加限行");
                // The listener captures the item from this load and passes it on to the traffic
                // restriction screen.
                mTitleBar.setOnRightClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // putSerializable requires VehicleBean to be Serializable, and the bean is
                    // sent whole under the key "data".
                    bundle.putSerializable("data", item);
                    startActivity(TrafficRestrictionActivity.class, bundle);
                });
            }
            fragment = DetailsAuditFragment.newInstance(item);
        } else {
            if (item.getStatus() == 0) //待审核 可编辑
                fragment = VehicleModifyFragment.newInstance(item);
            else {
                if (item.getVisitType() == 1)   //带入车
                    fragment = DetailsVehicleFragment.newInstance(item);
                else
                    fragment = DetailsFastFragment.newInstance(item);
            }
        }
        showFragment(fragment);
    }

    public final void showFragment(BaseMvpFragment fragment) {
        // replace drops the fragment from the previous load, so a reload never stacks fragments in
        // the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public void modifyParkingSuccess() {
        showToast("修改成功");
        // The event is posted before the reload so other subscribers can refresh their own data.
        EventBus.getDefault().post(new RefreshEvent());
        getPresenter().loadVehicle(vehicleId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditVehicle(MessageEvent messageEvent) {
        View view = null;
        // A viewId of 0 means no view was given, so null is passed to the presenter.
        if (messageEvent.getViewId() != 0)
            view = findViewById(messageEvent.getViewId());
        // Only audit mode with isUpdate false creates a record through saveParking. Every other
        // combination updates one; for example, details mode with isUpdate false still calls
        // updateParking.
        if (activityType == 1 && !messageEvent.isUpdate()) {    //审核时 新建
            getPresenter().saveParking(messageEvent.getData(), view);
        } else {    //修改
            getPresenter().updateParking(messageEvent.getData(), view);
        }
    }

    @Override
    public void showErrorTip(String code, String errorMsg) {
        // The error code is ignored and only the message is shown.
        showToast(errorMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
