/*
 * Shows one visit loaded by id and lets the user act on it. initView starts the load. showVisitor
 * stores the bean in visitBean and picks the visible controls from its visit type and status. The
 * action handlers read visitBean, so they depend on a load having completed. Edits to time and
 * place are held in view tags until onModifyConfirm sends them, and each successful status change
 * or save posts a VisitListEvent and closes the screen.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.contrarywind.view.WheelView;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.adapter.ImageAdapter;
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.dialog.DialogAutoListSelect;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.presenter.VisitorPresenter;
import app.ui.MinuteWheelAdapter;
import contract.VisitorView;
import dialog.CommonDialog;
import event.VisitListEvent;
import model.SelectableItem;
import util.ApkStorage;
import util.DateUtils;

/**
 * 访客详情: one visit seen by the person visited, loaded by the "id" extra; confirm, decline, edit
 * time and place, cancel, modify or invite again.
 */
public class VisitorDetailsActivity extends BasePowerActivity<VisitorPresenter> implements VisitorView {

    @BindView(R.id.status)
    public TextView mTvStatus;
    @BindView(R.id.card)
    public CardView mCardView;
    @BindView(R.id.avatar)
    public ImageView mIvAvatar;
    @BindView(R.id.name)
    public TextView mTvName;
    @BindView(R.id.phone)
    public TextView mTvPhone;
    @BindView(R.id.unit)
    public TextView mTvUnit;
    @BindView(R.id.info_type)
    public TextView mTvType;
    @BindView(R.id.time)
    public TextView mTvTime;
    @BindView(R.id.iv_edit)
    public ImageView mIvEdit;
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
    @BindView(R.id.iv_edit_address)
    public ImageView mIvEtAddress;
    @BindView(R.id.addressDetail)
    public EditText mTvAddressDetail;
    @BindView(R.id.cancel)
    public Button mBtnCancel;
    @BindView(R.id.modify)
    public Button mBtnModify;
    @BindView(R.id.again)
    public Button mBtnAgain;
    @BindView(R.id.confirm)
    public Button mBtnConfirm;
    @BindView(R.id.modifyConfirm)
    public Button mBtnModifyConfirm;
    @BindView(R.id.decline)
    public Button mBtnDecline;
    @BindView(R.id.photoList)
    public RecyclerView mRecycler;

    /**
     * Set by showVisitor and read by the confirm, decline, cancel, save, modify and again
     * handlers, for the visit id or to pass the whole bean on.
     */
    public VisitorBean visitBean;
    /**
     * Holds the last units received. While it is null or empty, the address icon asks the
     * presenter again.
     */
    public List<UnitBean> unitBeans;
    public DialogAutoListSelect addressDialog;
    public TimePickerView timePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_details;
    }

    @Override
    public VisitorPresenter initPresenter() {
        return new VisitorPresenter(this);
    }

    @Override
    public void initView() {
        mRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycler.setAdapter(new ImageAdapter(this));
        // A missing "id" extra sends 0.
        getPresenter().loadVisitor(getIntent().getIntExtra("id", 0));
    }

    @Override
    public void showVisitor(VisitorBean bean) {
        visitBean = bean;
        Glide.with(this).load(ApkStorage.getFileUrl(bean.getVisitorPhoto()))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_default_user).error(R.mipmap.ic_default_user))
                .into(mIvAvatar);
        mTvName.setText(bean.getVisitorName());
        mTvPhone.setText(bean.getVisitorPhone());
        mTvUnit.setText(bean.getVisitorOrganizationName());
        mTvTime.setText(DateUtils.format(DateUtils.parse(bean.getVisitTime()), "yyyy-MM-dd HH:mm"));
        mTvNumber.setText(String.valueOf(bean.getVisitorNumber()));
        mTvCauseValue.setText(bean.getVisitReasonName());
        mTvRemark.setText(bean.getRemark());
        mTvAddressValue.setText(bean.getVisitAddressName());
        mTvAddressDetail.setText(bean.getVisitAddressDetail());
        ImageAdapter adapter = (ImageAdapter) mRecycler.getAdapter();
        // The cast holds because initView installed an ImageAdapter on this RecyclerView.
        adapter.setImages(bean.getVisitorPhotos());
        adapter.notifyDataSetChanged();
        String[] labels = {"待确认", "已确认", "已结束", "已取消", "来访中", "已过期", "已拒绝"};
        int status = bean.getStatus();
        // Status indexes the labels, so 6 shows 已拒绝 and 3 shows 已取消, the values sent by decline
        // and cancel. A value outside 0 to 6 leaves the text empty.
        mTvStatus.setText(status >= 0 && status < labels.length ? labels[status] : "");
        boolean invite = bean.getVisitType() == 1;
        mTvType.setText(invite ? "邀请" : "预约");
        mTvType.setBackgroundResource(invite ? R.drawable.bg_type_invite : R.drawable.bg_type_appoin);
        // A pending appointment can be confirmed, declined or moved; a confirmed invitation changed
        // or cancelled; an invitation sent again.
        int pending = !invite && status == 0 ? View.VISIBLE : View.GONE;
        mBtnConfirm.setVisibility(pending);
        mBtnDecline.setVisibility(pending);
        mBtnModifyConfirm.setVisibility(pending);
        mIvEdit.setVisibility(pending);
        mIvEtAddress.setVisibility(pending);
        // The detail field is editable only in the pending case, matching the edit icons shown
        // with it.
        mTvAddressDetail.setEnabled(pending == View.VISIBLE);
        int confirmed = invite && status == 1 ? View.VISIBLE : View.GONE;
        mBtnModify.setVisibility(confirmed);
        mBtnCancel.setVisibility(confirmed);
        // Again shows for every invitation, whatever its status. For example, an invitation with
        // status 1 shows modify, cancel and again, while an appointment with status 0 shows
        // confirm, decline, modifyConfirm and both edit icons.
        mBtnAgain.setVisibility(invite ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_edit)
    public void onEditTime() {
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            // A date earlier than now only shows a toast and leaves both the picker open and the
            // tag unchanged.
            if (date.getTime() < Calendar.getInstance().getTimeInMillis()) {
                showToast("请正确选择来访时间，不能选择过时时间");
            } else {
                mTvTime.setText(DateUtils.format(date, "yyyy-MM-dd HH:mm"));
                // The tag keeps the time with seconds for the request, while the text shows it to
                // the minute. onModifyConfirm sends visitTime only once this tag is set.
                mTvTime.setTag(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
                timePicker.dismiss();
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setTitleText("请选择时间")
                .setLayoutRes(R.layout.pickerview_custom_minute_time, v -> {
                    // Quarter-hour wheel over the picker's hidden minute wheel, as on the booking form.
                    final WheelView min = v.findViewById(R.id.min);
                    final WheelView minute = v.findViewById(R.id.minute);
                    minute.setAdapter(new MinuteWheelAdapter());
                    minute.setLabel("分");
                    minute.setCyclic(false);
                    // The current minute is read after a 200 ms delay and divided by 15, so minute
                    // 37 selects item 2.
                    minute.postDelayed(() -> minute.setCurrentItem(min.getCurrentItem() / 15), 200);
                    ((TextView) v.findViewById(R.id.tvTitle)).setText("请选择时间");
                    v.findViewById(R.id.btnCancel).setOnClickListener(b -> timePicker.dismiss());
                    v.findViewById(R.id.btnSubmit).setOnClickListener(b -> {
                        // Writing item times 15 back into the hidden minute wheel before
                        // returnData puts that minute in the picker's date, so item 2 becomes
                        // minute 30.
                        min.setCurrentItem(minute.getCurrentItem() * 15);
                        timePicker.returnData();
                    });
                }).isDialog(true).setRangDate(Calendar.getInstance(), null).build();
        timePicker.show();
    }

    @OnClick(R.id.iv_edit_address)
    public void onAddressSelect() {
        // With no cached units the presenter is asked to load them; otherwise the cached list is
        // shown again.
        if (unitBeans == null || unitBeans.isEmpty()) {
            getPresenter().loadUnits();
        } else {
            showUnits(unitBeans);
        }
    }

    @Override
    public void showUnits(List<UnitBean> units) {
        unitBeans = units;
        // The dialog and its listener are made only once, and later calls just refill and show it.
        if (addressDialog == null) {
            addressDialog = new DialogAutoListSelect(this);
            addressDialog.setListener(item -> {
                mTvAddressValue.setText(item.getName());
                // The chosen item is kept as the tag, which onModifyConfirm casts back to
                // SelectableItem to read its id.
                mTvAddressValue.setTag(item);
            });
        }
        // This copy compiles because UnitBean is a subtype of SelectableItem; it widens the
        // element type to SelectableItem.
        addressDialog.notifyData(new ArrayList<SelectableItem>(units));
        addressDialog.show();
    }

    @OnClick(R.id.modifyConfirm)
    public void onModifyConfirm() {
        // Only id and visitAddressDetail are always sent. Time and address are added only after
        // the picker or dialog has set their tags, so untouched fields are left out.
        Map<String, Object> params = new HashMap<>(0);
        params.put("id", visitBean.getId());
        if (mTvTime.getTag() != null) {
            params.put("visitTime", mTvTime.getTag());
        }
        if (mTvAddressValue.getTag() != null) {
            params.put("visitAddressId", ((SelectableItem) mTvAddressValue.getTag()).getId());
        }
        params.put("visitAddressDetail", mTvAddressDetail.getText().toString());
        getPresenter().saveVisitor(params, 0);
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        // Confirm sends status 1 with no prompt, while decline and cancel go through askStatus
        // first. The third argument is always 2 on this screen.
        getPresenter().updateVisitStatus(visitBean.getId(), 1, 2);
    }

    @OnClick(R.id.decline)
    public void onDecline() {
        askStatus("是否拒绝预约？", 6);
    }

    @OnClick(R.id.cancel)
    public void onVisitCancel() {
        askStatus("是否取消邀请？", 3);
    }

    public final void askStatus(String message, int status) {
        new CommonDialog.CommonDialogBuilder(this)
                .setTitle(getString(R.string.Reminder))
                .setMessage(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    dialog.dismiss();
                    // The request starts only from the positive button, after the dialog is
                    // dismissed; the negative button only dismisses.
                    getPresenter().updateVisitStatus(visitBean.getId(), status, 2);
                }).create().show();
    }

    @OnClick(R.id.modify)
    public void onModifyInfo() {
        Bundle bundle = new Bundle();
        // Modify passes the bean under "modify" and again passes it under "data"; the two launches
        // differ only in that key.
        bundle.putSerializable("modify", visitBean);
        startActivity(InvitationVisitActivity.class, bundle);
    }

    @OnClick(R.id.again)
    public void onAgainVisit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", visitBean);
        startActivity(InvitationVisitActivity.class, bundle);
    }

    @OnClick(R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void updateVisitStatusSuccess() {
        // The event is posted before finish, so subscribers on the default EventBus hear of the
        // change.
        EventBus.getDefault().post(new VisitListEvent());
        finish();
    }

    @Override
    public void saveVisitorSuccess() {
        EventBus.getDefault().post(new VisitListEvent());
        finish();
    }

    @Override
    public void showErrorTip(String code, String msg) {
        // Only the message is shown; the error code is dropped.
        showToast(msg);
    }
}
