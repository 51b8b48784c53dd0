/*
 * Shows a pull-to-refresh list of visitor records, optionally filtered by a status passed in its
 * arguments, and lets the user open, re-invite, edit, cancel or reject a visit from each row. Each
 * refresh asks VisitorAuditPresenter for the list, results arrive through getVisitorListSuccess,
 * and stopLoading ends whichever refresh animation is running. Status changes confirmed in a
 * dialog go to the presenter, and updateVisitStatusSuccess reloads the list. A VisitListEvent only
 * marks the list stale; the reload happens the next time the fragment becomes visible.
 */
package com.pelrivo.administration.affairs.fragment;

import app.presenter.VisitorAuditPresenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.visitor.InvitationVisitActivity;
import com.pelrivo.administration.affairs.activity.visitor.VisitorDetailsActivity;
import com.pelrivo.administration.affairs.adapter.VisitorAuditAdapter;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

import base.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import event.VisitListEvent;

import decoration.ItemSpacingDecoration;

import contract.VisitorAuditSearchView;

public class VisitorAuditFragment extends BaseMvpFragment<VisitorAuditPresenter> implements VisitorAuditSearchView,
    OnItemClickListener<VisitorBean>, OnRefreshLoadMoreListener {
  @BindView(R.id.recycler)
  public RecyclerView mRecycler;
  @BindView(R.id.refresh)
  public SmartRefreshLayout mRefreshLayout;
  /**
   * Created in initView; getVisitorListSuccess replaces its whole data set.
   */
  private VisitorAuditAdapter adapter;
  /**
   * Set by notifyVisitList and cleared in onVisible after it triggers one refresh.
   */
  private boolean isModify;
  /**
   * Stays null unless newInstance got a status; in that case initView reads it and every load
   * passes it on.
   */
  private Integer status;

  /**
   * A null status is left out of the Bundle rather than stored, so initView leaves the field null
   * and loads pass null.
   */
  public static VisitorAuditFragment newInstance(String title, Integer status) {
    Bundle args = new Bundle();
    args.putString("title", title);
    if (status != null) {
      args.putInt("status", status);
    }

    VisitorAuditFragment fragment = new VisitorAuditFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Confirming sends status 3 for the visitor's id to the presenter. The prompt asks whether to
   * cancel the invitation when the visit type is 1, and whether to cancel the appointment
   * otherwise. The negative button only closes the dialog.
   */
  public final void showCancelVisitDialog(Context context, VisitorBean visitor) {
    // 定义对话框建造者
    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
    builder.setTitle(getString(R.string.Reminder))
        .setMessage(visitor.getVisitType() == 1 ? "是否取消邀请？" : "是否取消预约？")
        .setNegativeButton(R.string.cancel, (d, w) -> {
          d.dismiss();
        })
        .setPositiveButton(R.string.confirm, (d, w) -> {
          d.dismiss();
          getPresenter().setVisitStatus(visitor.getId(), 3);
        })
        .create()
        .show();
  }

  /**
   * Same flow as the cancel dialog, but it always asks whether to reject the appointment and sends
   * status 6.
   */
  public final void showRejectVisitDialog(Context context, VisitorBean visitor) {
    // 定义对话框建造者
    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
    builder.setTitle(getString(R.string.Reminder))
        .setMessage("是否拒绝预约？")
        .setNegativeButton(R.string.cancel, (d, w) -> {
          d.dismiss();
        })
        .setPositiveButton(R.string.confirm, (d, w) -> {
          d.dismiss();
          getPresenter().setVisitStatus(visitor.getId(), 6);
        })
        .create()
        .show();
  }

  @Override
  public int getLayoutResource() {
    return R.layout.fragment_refresh_list;
  }

  @Override
  public CharSequence getTitle() {
    // Falls back to the base title when there are no arguments or no title was set.
    Bundle args = getArguments();
    if (args != null && args.containsKey("title")) {
      return args.getString("title");
    }
    return super.getTitle();
  }

  @Override
  public void getVisitorListSuccess(List<VisitorBean> visitors) {
    adapter.setVisitors(visitors);
    adapter.notifyDataSetChanged();
  }

  @Override
  public VisitorAuditPresenter initPresenter() {
    return new VisitorAuditPresenter(this);
  }

  @Override
  public void initView() {
    Bundle args = getArguments();
    // The default 0 is never used, because the key is checked first.
    if (args != null && args.containsKey("status")) {
      status = args.getInt("status", 0);
    }

    mRefreshLayout.setOnRefreshLoadMoreListener(this);
    // Only pull-to-refresh is used, so onLoadMore stays empty.
    mRefreshLayout.setEnableLoadMore(false);

    adapter = new VisitorAuditAdapter(mRecycler.getContext());

    adapter.setOnItemClickListener(this);
    mRecycler.setAdapter(adapter);
    // getDimension returns pixels as a float and the cast truncates, so a margin of 12.75px
    // becomes 12.
    ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(mRecycler.getContext(), 0);
    itemSpacingDecoration.setSpacing((int) getResources().getDimension(R.dimen.mine_item_margin));
    mRecycler.addItemDecoration(itemSpacingDecoration);
  }

  @Override
  public void initVisible() {
    // autoRefresh starts the refresh animation, which calls onRefresh and so runs the first load.
    mRefreshLayout.autoRefresh();

    // Registered here and unregistered in onDestroyView, so events only arrive while the view
    // exists.
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void notifyVisitList(VisitListEvent event) {
    isModify = true;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onItemClick(View view, int position, VisitorBean item) {
    Bundle args;
    switch (view.getId()) {
      // Passes the whole bean under "data", while the cancer branch passes it under "modify" to
      // the same activity.
      case R.id.again:
        args = new Bundle();
        args.putSerializable("data", item);
        startActivity(InvitationVisitActivity.class, args);
        break;
      case R.id.cancer:
        if (item.getVisitType() == 1) {
          args = new Bundle();
          args.putSerializable("modify", item);
          startActivity(InvitationVisitActivity.class, args);
        } else {
          showRejectVisitDialog(view.getContext(), item);
        }
        break;
      // The details screen receives only the id, not the bean.
      case R.id.parent:
        args = new Bundle();
        args.putInt("id", item.getId());
        startActivity(VisitorDetailsActivity.class, args);
        break;
      case R.id.right:
        if (item.getVisitType() == 1) {
          showCancelVisitDialog(view.getContext(), item);
        } else {
          args = new Bundle();
          args.putInt("id", item.getId());
          startActivity(VisitorDetailsActivity.class, args);
        }
        break;
    }
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    getPresenter().loadVisitors(status, null);
  }

  @Override
  public void onVisible() {
    // Consumes the flag so that one event causes one reload.
    if (isModify) {
      mRefreshLayout.autoRefresh();
      isModify = false;
    }
  }

  @Override
  public void showErrorTip(String code, String info) {
    showToast(info);
  }

  @Override
  public void showLoading(String message) {
  }

  @Override
  public void stopLoading() {
    // Guards against calls that arrive after the binding has cleared the field.
    if (mRefreshLayout == null) {
      return;
    }

    // Ends whichever animation is running; in any other state nothing is done.
    if (mRefreshLayout.getState() == RefreshState.Refreshing) {
      mRefreshLayout.finishRefresh();
    } else if (mRefreshLayout.getState() == RefreshState.Loading) {
      mRefreshLayout.finishLoadMore();
    }
  }

  @Override
  public void updateVisitStatusSuccess() {
    getPresenter().loadVisitors(status, null);
  }
}
