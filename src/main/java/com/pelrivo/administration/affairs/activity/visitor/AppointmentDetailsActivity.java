/*
 * Shows a single visitor appointment, loaded by id through VisitorPresenter, and lets the user
 * cancel it, edit it or book it again. The id comes from the launching intent's "id" extra in
 * initView, or from a push click's JSON payload in onResume. Either path calls loadVisitor, and
 * the presenter answers through showVisitor, which stores the bean in visitBean and fills the
 * views. visitBean is the shared state that the click handlers and the list-changed event handler
 * read, so they act on whatever visitor was shown last. A confirmed cancel goes back through the
 * presenter; on success a VisitListChangedEvent is posted and the screen closes.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import app.presenter.VisitorPresenter;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.adapter.ImageAdapter;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;

import dialog.CommonDialog;
import event.VisitListChangedEvent;
import androidx.core.content.ContextCompat;
import util.DateUtils;
import contract.VisitorView;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentDetailsActivity extends BasePowerActivity<VisitorPresenter> implements VisitorView, ImageAdapter.OnImageClickListener {

    @BindView(R.id.status)
    public TextView mTvStatus;
    @BindView(R.id.name)
    public TextView mTvName;
    @BindView(R.id.nature)
    public TextView mTvNature;
    @BindView(R.id.unit)
    public TextView mTvUnit;
    @BindView(R.id.department)
    public TextView mTvDepartment;
    @BindView(R.id.info_type)
    public TextView mTvType;
    @BindView(R.id.time)
    public TextView mTvTime;
    @BindView(R.id.number)
    public TextView mTvNumber;
    @BindView(R.id.causeValue)
    public TextView mTvCauseValue;
    @BindView(R.id.remark)
    public TextView mTvRemark;
    @BindView(R.id.iv_address)
    public ImageView mIvAddress;
    @BindView(R.id.address)
    public TextView mTvAddress;
    @BindView(R.id.addressValue)
    public TextView mTvAddressValue;
    @BindView(R.id.addressDetail)
    public TextView mTvAddressDetail;
    @BindView(R.id.cancel)
    public Button mBtnCancel;
    @BindView(R.id.modify)
    public Button mBtnModify;
    @BindView(R.id.again)
    public Button mBtnAgain;
    @BindView(R.id.photoList)
    public RecyclerView mRecycler;

    /**
     * Last visitor received from the presenter. It stays null until the first showVisitor call,
     * and the modify and again handlers do nothing while it is null.
     */
    public VisitorBean visitBean;
    /**
     * Resolved colors indexed 0 neutral text, 1 blue and 2 green. They are filled in initView,
     * which must run before any status or type is drawn.
     */
    public int[] statusColors;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_details;
    }

    @Override
    public VisitorPresenter initPresenter() {
        return new VisitorPresenter(this);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so list-change events reach
        // notifyVisitList for the whole life of the screen.
        EventBus.getDefault().register(this);
        statusColors = new int[3];
        statusColors[0] = ContextCompat.getColor(this, R.color.font_color);
        statusColors[1] = ContextCompat.getColor(this, R.color.btn_blue);
        statusColors[2] = ContextCompat.getColor(this, R.color.font_green);

        // Converts 5dp and 8dp to pixels, truncating toward zero. At a density of 2.0, spacing is
        // 10 px and rowSpacing is 16 px.
        final int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        final int rowSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 四列网格，首行不留上边距
                int pos = parent.getChildAdapterPosition(view);
                // Column is pos % 4. The first column gets only a right gap, the last only a left
                // gap, middle columns both. pos < 4 is the first row, which gets no top gap. A
                // view with no adapter position (-1) gives column -1 and takes the middle-column
                // branch.
                int column = pos % 4;
                if (column == 0) {
                    outRect.set(0, pos < 4 ? 0 : rowSpacing, spacing, 0);
                } else if (column == 3) {
                    outRect.set(spacing, pos < 4 ? 0 : rowSpacing, 0, 0);
                } else {
                    // Example at density 2.0: pos 5 is column 1 and not in the first row, so it
                    // gets left 10, top 16 and right 10.
                    outRect.set(spacing, pos < 4 ? 0 : rowSpacing, spacing, 0);
                }
            }
        });
        // The adapter is attached before any load starts, because bindVisitorInfo reads it back
        // from the RecyclerView and skips the photos when none is set.
        ImageAdapter adapter = new ImageAdapter(this);
        adapter.setListener(this);
        mRecycler.setAdapter(adapter);

        // Without extras or an "id" key, nothing is requested here, and the screen stays empty
        // unless onResume finds a push payload.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                int id = bundle.getInt("id");
                getPresenter().loadVisitor(id);
            }
        }

        setLoadingCancelable(false);
    }

    public void onLoadFinished() {

    }

    @Override
    public void showVisitor(VisitorBean visitor) {
        // Stored before binding so that later clicks and event reloads use this visitor's id.
        visitBean = visitor;
        bindVisitorInfo(visitor);
    }

    public final void bindVisitorInfo(VisitorBean bean) {
        // A null bean leaves every view as it was.
        if (bean == null) return;

        mTvName.setText(bean.getIntervieweeName());
        // The unit name and the department name are each inserted into a string resource that
        // takes one format argument.
        mTvUnit.setText(String.format(getString(R.string.unit_value), bean.getVisitOrganizationName()));
        mTvDepartment.setText(String.format(getString(R.string.department_value), bean.getVisitDepartmentName()));
        // The raw visit time is parsed and then formatted again as year-month-day hour:minute.
        Date date = DateUtils.parse(bean.getVisitTime());
        mTvTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
        mTvNumber.setText(String.valueOf(bean.getVisitorNumber()));
        mTvCauseValue.setText(bean.getVisitReasonName());
        // TextUtils.isEmpty treats null and empty the same way, so a missing remark hides the row
        // instead of showing blank text.
        if (!TextUtils.isEmpty(bean.getRemark())) {
            mTvRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(bean.getRemark());
        } else {
            mTvRemark.setVisibility(View.GONE);
        }
        // The icon and label are shared by both address rows. This block may hide them, and the
        // detail block below shows them again when a detail exists. Example: an empty name with a
        // non-empty detail leaves the icon, label and detail visible and the value hidden.
        // Swapping the two blocks would let an empty name hide the icon after a detail had shown
        // it.
        if (!TextUtils.isEmpty(bean.getVisitAddressName())) {
            mIvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddressValue.setVisibility(View.VISIBLE);
            mTvAddressValue.setText(bean.getVisitAddressName());
        } else {
            mIvAddress.setVisibility(View.GONE);
            mTvAddress.setVisibility(View.GONE);
            mTvAddressValue.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getVisitAddressDetail())) {
            mIvAddress.setVisibility(View.VISIBLE);
            mTvAddress.setVisibility(View.VISIBLE);
            mTvAddressDetail.setVisibility(View.VISIBLE);
            mTvAddressDetail.setText(bean.getVisitAddressDetail());
        } else {
            mTvAddressDetail.setVisibility(View.GONE);
        }

        // The photo list is replaced and the whole grid redrawn each time a visitor is bound.
        ImageAdapter adapter = (ImageAdapter) mRecycler.getAdapter();
        if (adapter != null) {
            adapter.setImages(bean.getVisitorPhotos());
            adapter.notifyDataSetChanged();
        }

        // Type and status decide the badge, the status text and which buttons show.
        updateTypeAndButtons(bean.getVisitType(), bean.getStatus());
    }

    @Override
    public void showUnits(List<UnitBean> beans) {

    }

    @Override
    public void saveVisitorSuccess() {

    }

    @Override
    public void onItemClick(List<String> images, int position) {

    }

    public final void updateStatusText(int status) {
        // Only status 1 uses the blue color, and any value outside 0 to 5 falls to the default
        // text.
        switch (status) {
            case 0:
                mTvStatus.setText("预约待确认");
                mTvStatus.setTextColor(statusColors[0]);
                break;
            case 1:
                mTvStatus.setText("预约已确认");
                mTvStatus.setTextColor(statusColors[1]);
                break;
            case 2:
                mTvStatus.setText("预约已结束");
                mTvStatus.setTextColor(statusColors[0]);
                break;
            case 3:
                mTvStatus.setText("预约已取消");
                mTvStatus.setTextColor(statusColors[0]);
                break;
            case 4:
                mTvStatus.setText("预约来访中");
                mTvStatus.setTextColor(statusColors[0]);
                break;
            case 5:
                mTvStatus.setText("预约已过期");
                mTvStatus.setTextColor(statusColors[0]);
                break;
            default:
                mTvStatus.setText("预约已拒绝");
                mTvStatus.setTextColor(statusColors[0]);
                break;
        }
    }

    public final void updateTypeAndButtons(int type, int status) {
        //visitType 访客类型--0预约 1.邀请
        //status 预约状态--0待确认 1已确认 2已结束 3已取消 4来访中 5已过期 其他已拒绝
        updateStatusText(status);
        // Type 1 hides all three action buttons whatever the status. Every other type shows the
        // again button and decides modify and cancel from the status.
        if (type == 1) {
            mTvType.setText("邀请");
            mTvType.setBackgroundResource(R.drawable.bg_type_invite);
            mTvType.setTextColor(statusColors[2]);
            mBtnAgain.setVisibility(View.GONE);
            mBtnModify.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);
        } else {
            mTvType.setText("预约");
            mTvType.setBackgroundResource(R.drawable.bg_type_appoin);
            mTvType.setTextColor(statusColors[1]);
            mBtnAgain.setVisibility(View.VISIBLE);
            // Example: status 0 shows modify and cancel, status 1 shows only cancel, and any other
            // status shows neither.
            switch (status) {
                case 0:
                    mBtnModify.setVisibility(View.VISIBLE);
                    mBtnCancel.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mBtnCancel.setVisibility(View.VISIBLE);
                    mBtnModify.setVisibility(View.GONE);
                    break;
                default:
                    mBtnModify.setVisibility(View.GONE);
                    mBtnCancel.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyVisitList(VisitListChangedEvent event) {
        // Reloads the visitor held in visitBean, so the view reflects a change made elsewhere,
        // including the cancel posted by this activity itself.
        getPresenter().loadVisitor(visitBean.getId());
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.cancel)
    public void onVisitCancel() {
        // The negative button only closes the dialog; the status change is sent only from the
        // positive button.
        new CommonDialog.CommonDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("是否取消预约？")
                .setNegativeButton(R.string.cancel, (dialog, id) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.confirm, (dialog, id) -> {
                    dialog.dismiss();
                    // Status 3 is the cancelled code listed in updateTypeAndButtons. The presenter
                    // reports back through updateVisitStatusSuccess or showErrorTip.
                    getPresenter().updateVisitStatus(visitBean.getId(), 3, 1);
                })
                .create()
                .show();
    }

    @OnClick(R.id.modify)
    public void onModifyInfo() {
        if (visitBean != null) {
            Bundle bundle = new Bundle();
            // The bean goes under the "modify" key here and under "data" in onAgainAppointment.
            // The key is the only difference between the two launches of AppointmentVisitActivity.
            bundle.putSerializable("modify", visitBean);
            startActivity(AppointmentVisitActivity.class, bundle);
        }
    }

    @OnClick(R.id.again)
    public void onAgainAppointment() {
        if (visitBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", visitBean);
            startActivity(AppointmentVisitActivity.class, bundle);
        }
    }

    @Override
    public void showErrorTip(String code, String msg) {
        // Only the message is shown; the code is not used.
        showToast(msg);
    }

    @Override
    public void updateVisitStatusSuccess() {
        // This activity is registered too, so the post also reaches its own notifyVisitList as
        // well as any other subscribers.
        EventBus.getDefault().post(new VisitListChangedEvent());
        showToast("已取消");
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView. Without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取当前的点击事件响应内容
        XGPushClickedResult response = XGPushManager.onActivityStarted(this);
        if (response != null) {
            String custom = response.getCustomContent();
            if (!TextUtils.isEmpty(custom)) {
                try {
                    JSONObject json = new JSONObject(custom);
                    if (json.has("id")) {
                        // optInt gives 0 when the value cannot be read as a number.
                        int id = json.optInt("id");
                        getPresenter().loadVisitor(id);
                    }
                } catch (JSONException e) {
                    // Malformed push content is only logged, and nothing is loaded.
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

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new extras rather than
        // the launching ones.
        setIntent(intent);
    }
}
