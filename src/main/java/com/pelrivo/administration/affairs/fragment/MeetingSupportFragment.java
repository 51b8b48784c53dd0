/*
 * Shows a paged, pull-to-refresh list of meeting support records and lets the user open, cancel,
 * approve, reject or batch-review one. The construction arguments fix the title, an optional
 * status filter and an examine flag. initView reads them once, and onRefresh and onLoadMore pass
 * the filter, flag and page number to the presenter. The presenter answers through the view
 * callbacks: list results fill the shared entities list, update results replace or drop one entry,
 * and stopLoading closes whichever indicator is running. Row actions go through confirmation
 * dialogs that set a new state and send the record back to the presenter.
 */
package com.pelrivo.administration.affairs.fragment;

import app.presenter.MeetingAffairsPresenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.meeting.MeetingDetailsActivity;
import com.pelrivo.administration.affairs.adapter.MeetingSupportAdapter;
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import contract.MeetingAffairsView;

import decoration.ItemSpacingDecoration;

import base.BaseMvpFragment;

import dialog.CommonDialog;

public class MeetingSupportFragment extends BaseMvpFragment<MeetingAffairsPresenter> implements MeetingAffairsView,
                                                                                               OnRefreshLoadMoreListener,
                                                                                               OnItemClickListener<MeetingAffairsBean> {

    /**
     * A null status leaves the "status" key out of the bundle, so initView leaves state null and
     * updateMeetingAffairsSuccess then replaces entries in place instead of removing them.
     */
    public static MeetingSupportFragment newInstance(String title, Integer status, boolean examine) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (status != null) {
            bundle.putInt("status", status);
        }
        bundle.putBoolean("examine", examine);
        MeetingSupportFragment fragment = new MeetingSupportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private MeetingSupportAdapter mAdapter;
    /**
     * Page last requested. It starts at 0, is set to 1 by onRefresh, raised by onLoadMore and
     * lowered again by showErrorTip when a load-more fails.
     */
    private int                   pageNo;
    private boolean               isExamine;
    /**
     * Status filter from the arguments, or null when none was given. It is sent with every list
     * request and decides whether an updated record stays in the list.
     */
    private Integer               state;
    /**
     * Backing list handed to the adapter in initView; the fragment changes it in place and then
     * notifies the adapter.
     */
    private List<MeetingAffairsBean> entities;
 
    @Override
    public int getLayoutResource() { return R.layout.fragment_refresh_list; }

    @Override
    public CharSequence getTitle() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("title")) {
            return arguments.getString("title");
        }
        return super.getTitle();
    }

    @Override
    public MeetingAffairsPresenter initPresenter() { return new MeetingAffairsPresenter(this); }

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments.containsKey("status")) {
            state = arguments.getInt("status");
        }
        isExamine = arguments.getBoolean("examine", false);
        // Load-more stays off until a page comes back full; meetingAffairsListSuccess turns it on
        // or off after each page.
        mRefreshLayout.setOnRefreshLoadMoreListener(this).setEnableLoadMore(false);
        entities = new ArrayList<>();
        mAdapter = new MeetingSupportAdapter();
        mAdapter.setMeetings(entities);
        // Rows offer their edit actions only in examine mode.
        mAdapter.setEditable(isExamine);
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
        ItemSpacingDecoration decoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);
        // The dimension is a float in pixels, and the cast drops its fractional part.
        decoration.setSpacing((int)getResources().getDimension(R.dimen.mine_item_margin));
        mRecycler.addItemDecoration(decoration);
    }

    /**
     * autoRefresh runs the refresh listener, so each call requests page 1 again and rebuilds the
     * list.
     */
    @Override
    public void initVisible() { mRefreshLayout.autoRefresh(); }

    @Override
    public void meetingAffairsListSuccess(int status, List<MeetingAffairsBean> meetingAffairs) {
        // Page 1 replaces the list; later pages append to it.
        if (pageNo == 1) {
            entities.clear();
        }
        // Only a page of exactly 10 records enables load-more: 10 results turn it on and 7 turn it
        // off. When the last real page holds exactly 10 records, one extra request is made and it
        // returns fewer.
        mRefreshLayout.setEnableLoadMore(meetingAffairs.size() == 10);
        entities.addAll(meetingAffairs);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position, MeetingAffairsBean item) {
        // Dispatches on the id of the tapped child view, which the adapter reports together with
        // the row position and its record.
        switch (view.getId()) {
            case R.id.enter: {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                startActivity(MeetingDetailsActivity.class, bundle);
                break;
            }
            //取消
            case R.id.cancel:
                // Cancel, approve and reject hand their dialog item.copy(). The state each dialog
                // sets is written to that returned object, and that object is what the presenter
                // receives.
                showCancelDialog((TextView)view, item.copy());
                break;
            //确认
            case R.id.confirm:
                showApproveDialog((TextView)view, item.copy());
                break;
            //拒绝
            case R.id.disagree: {
                // Rejection is refused once the meeting day has fully passed. A record with no
                // meeting date can always be rejected.
                boolean dateExpired = false;
                if (item.getMeetingDate() != null) {
                    Calendar end = Calendar.getInstance();
                    end.setTime(item.getMeetingDate());
                    // Moves the meeting date to 23:59:59.999 of the same day. A meeting at 09:00
                    // on day D can still be rejected at 22:00 on D, but not at 00:00 on D+1.
                    end.set(Calendar.HOUR_OF_DAY, 23);
                    end.set(Calendar.MINUTE, 59);
                    end.set(Calendar.SECOND, 59);
                    end.set(Calendar.MILLISECOND, 999);
                    Date now = Calendar.getInstance().getTime();
                    dateExpired = end.getTime().before(now);
                }
                if (dateExpired) {
                    showToast("当前时间已过保障日期，不能拒绝");
                    // Instead of opening a dialog, the row is rebound with a "disagree" payload.
                    mAdapter.notifyItemChanged(position, "disagree");
                } else {
                    showRejectDialog((TextView)view, item.copy());
                }
                break;
            }
            case R.id.examine: {
                // Batch review passes the row's own item, not a copy.
                showBatchExamineDialog(view, item);
                break;
            }
            default: break;
        }
    }
    
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request is sent, and showErrorTip lowers it again if that
        // request fails.
        pageNo++;
        getPresenter().loadMeetingAffairs(isExamine, state, pageNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next list result clear entities before adding to it.
        pageNo = 1;
        getPresenter().loadMeetingAffairs(isExamine, state, pageNo);
    }


    @Override
    public void showErrorTip(String code, String message) {
        // A failed load-more gives its page number back, so the next one asks for that page again.
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading) {
            pageNo--;
        }
        // The message is shown for refresh and load-more failures alike.
        showToast(message);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // The binding's unbind sets the layout field to null, so a callback that arrives after
        // that returns here.
        if (mRefreshLayout == null) {
            return;
        }
        // Only the indicator that is actually running is finished. In any other state nothing is
        // closed.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        } else if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void updateMeetingAffairsSuccess(MeetingAffairsBean value) {
        // 筛选状态为 2 或 3 时，处理后的条目从列表中移除
        if (state == null) {
            // With no filter, the returned record takes the old entry's position, which is found
            // through the bean's equals. A record not in the list is ignored and nothing is
            // notified.
            int index = entities.indexOf(value);
            if (index == -1) return;
            entities.remove(index);
            entities.add(index, value);
        } else if (state == 2 || state == 3) {
            entities.remove(value);
        } else {
            // Any other filter keeps the list as it is and skips the notify.
            return;
        }
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void verifyAppendPersonSuccess(MeetingAffairsBean value) {
        // The count is cleared on the returned object before the row is looked up. Only a record
        // found in entities triggers a row rebind.
        value.setPendingVerifyCount(0);
        int index = entities.indexOf(value);
        if (index != -1) {
            mAdapter.notifyItemChanged(index);
        }
    }
    /**
     * The cancel button only dismisses the dialog. Confirm sets the state and passes the record
     * and the tapped view to the presenter.
     */
    public final void showCancelDialog(TextView view, MeetingAffairsBean item) {
        new CommonDialog.CommonDialogBuilder(view.getContext())
            .setTitle(getString(R.string.Reminder))
            .setMessage("确定取消该会务？")
            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
            .setPositiveButton(R.string.confirm, (dialog, which) -> {
                dialog.dismiss();
                item.setState(5); // 取消状态
                getPresenter().updateMeetingAffairs(item, view);
            }).create().show();
    }
    public final void showApproveDialog(TextView view, MeetingAffairsBean item) {
        new CommonDialog.CommonDialogBuilder(view.getContext())
            .setTitle(getString(R.string.Reminder))
            .setMessage("是否同意审核？")
            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
            .setPositiveButton(R.string.confirm, (dialog, which) -> {
                dialog.dismiss();
                item.setState(3); // 审核通过
                getPresenter().updateMeetingAffairs(item, view);
            }).create().show();
    }

    public final void showRejectDialog(TextView view, MeetingAffairsBean item) {
        // Inflated without a parent because the dialog hosts it through setContentView.
        View content = getLayoutInflater().inflate(R.layout.dialog_input_layout, null);
        final EditText remark = content.findViewById(R.id.remark);
        remark.setHint("请输入拒绝理由");
        new CommonDialog.CommonDialogBuilder(view.getContext())
            .setTitle(getString(R.string.Reminder))
            .setMessage("是否拒绝审核？")
            .setContentView(content)
            .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
            .setPositiveButton(R.string.confirm, (dialog, which) -> {
                dialog.dismiss();
                // The reason is read when confirm is pressed, not when the dialog opens.
                item.setRemake(remark.getText().toString());
                item.setState(4); // 审核拒绝
                getPresenter().updateMeetingAffairs(item, view);
            }).create().show();
    }

    /**
     * The reject button sends "2" and the agree button sends "1" as the review result, each
     * together with the tapped view.
     */
    public final void showBatchExamineDialog(View view, MeetingAffairsBean item) {
        new CommonDialog.CommonDialogBuilder(view.getContext())
            .setTitle("审核")
            .setMessage("一键审核")
            .setNegativeButton("拒绝", (dialog, which) -> {
                dialog.dismiss();
                getPresenter().verifyAppendPerson(item, "2", view);
            })
            .setPositiveButton("同意", (dialog, which) -> {
                dialog.dismiss();
                getPresenter().verifyAppendPerson(item, "1", view);
            }).create().show();
    }
}
