/*
 * Shows the home screen as a two-column grid of feature cards and opens the matching screen when a
 * card is tapped. Until a user is known, initView fills the grid with only the two common cards.
 * Each UserEvent delivered through EventBus on the main thread then rebuilds the cards from that
 * user's type and permission codes. createHomeModels pairs each index of the home_item_names
 * string array with the icon at the same index, so the array and the drawables table must stay
 * aligned. onItemClick dispatches on a card's display name, so those names must match its case
 * labels.
 */
package com.pelrivo.administration.affairs.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.meeting.MeetingSupportActivity;
import com.pelrivo.administration.affairs.activity.vehicle.ExpressLaneActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleApplyActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleAuditActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRecordActivity;
import com.pelrivo.administration.affairs.activity.vehicle.VehicleRegisterActivity;
import com.pelrivo.administration.affairs.activity.visitor.AppointmentRecordActivity;
import com.pelrivo.administration.affairs.activity.visitor.InterviewedActivity;
import com.pelrivo.administration.affairs.activity.visitor.InvitationVisitActivity;
import com.pelrivo.administration.affairs.activity.visitor.VisitorAuditActivity;
import com.pelrivo.administration.affairs.bean.HomeModelBean;
import com.pelrivo.administration.affairs.bean.PermissionBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import app.ui.HomeModelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import mvp.BasePresenter;

import base.BaseMvpFragment;

import event.UserEvent;

public class HomeFragment
        extends BaseMvpFragment<BasePresenter<?, ?>>
        implements OnItemClickListener<HomeModelBean> {

    @BindView(R.id.recycler)
    public RecyclerView mRecycler;

    /**
     * Created once in initView and reused by notifyData, which replaces the adapter's models
     * instead of building a new adapter.
     */
    private HomeModelAdapter mAdapter;

    /**
     * The arguments bundle is empty, because the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the cards in a fixed order: indices 0 and 1 for everyone, 2 and 3 for users of type
     * 0, then 4 to 9 as permissions allow. The order of the user's permissions never changes the
     * card order. Example: a type 1 user holding one code from permission_audit and one from
     * permission_meeting_audit gets cards 0, 1, 6, 8 and 9.
     */
    public final List<HomeModelBean> createHomeModels(UserBean user) {
        List<HomeModelBean> models = new ArrayList<>();
        String[] names = getResources().getStringArray(R.array.home_item_names);
        // Indexed in step with names, and entries 8 and 9 share the same icon.
        int[] drawables = {
                R.mipmap.ic_card_appointment_visit,
                R.mipmap.ic_card_appointment_record,
                R.mipmap.ic_card_visitor_audit,
                R.mipmap.ic_card_invitation_visit,
                R.mipmap.ic_card_vehicle_registration,
                R.mipmap.ic_card_vehicle_registration_record,
                R.mipmap.ic_card_vehicle_audit,
                R.mipmap.ic_card_express_lane,
                R.mipmap.ic_card_meeting_support,
                R.mipmap.ic_card_meeting_support
        };
        for (int i = 0; i < 2; i++) {
            HomeModelBean model = new HomeModelBean();
            model.setName(names[i]);
            model.setBackground(drawables[i]);
            models.add(model);
        }
        // A null user, as initView passes before any UserEvent arrives, yields just the two common
        // cards.
        if (user == null) {
            return models;
        }
        if (user.getType() == 0) {
            for (int i = 2; i < 4; i++) {
                HomeModelBean model = new HomeModelBean();
                model.setName(names[i]);
                model.setBackground(drawables[i]);
                models.add(model);
            }
        }
        boolean visibleRegister = false;
        boolean visibleAudit = false;
        boolean visibleExpressLane = false;
        boolean visibleMeetingSupport = false;
        boolean visibleMeetingAudit = false;
        List<String> registerPermissions = Arrays.asList(getResources().getStringArray(R.array.permission_register));
        List<String> auditPermissions = Arrays.asList(getResources().getStringArray(R.array.permission_audit));
        List<String> expressPermissions = Arrays.asList(getResources().getStringArray(R.array.permission_express_lane));
        List<String> meetingAuditPermissions = Arrays.asList(getResources().getStringArray(R.array.permission_meeting_audit));
        List<String> meetingPermissions = Arrays.asList(getResources().getStringArray(R.array.permission_meeting));
        List<PermissionBean> permissions = user.getPermissionsList();

        // Each code is tested against the lists in the order below and enters at most one branch,
        // so a code found in several lists counts only for the first. Repeated codes are harmless
        // because they only set flags that are already true.
        if (permissions != null && !permissions.isEmpty()) {
            for (PermissionBean permission : permissions) {
                if (registerPermissions.contains(permission.getCode())) {
                    visibleRegister = true;
                } else if (auditPermissions.contains(permission.getCode())) {
                    visibleAudit = true;
                } else if (expressPermissions.contains(permission.getCode())) {
                    visibleExpressLane = true;
                } else if (!visibleMeetingAudit && meetingAuditPermissions.contains(permission.getCode())) {
                    visibleMeetingSupport = visibleMeetingAudit = true;
                } else if (!visibleMeetingSupport && meetingPermissions.contains(permission.getCode())) {
                    visibleMeetingSupport = true;
                }
            }
        }
        // A single register permission adds two cards, indices 4 and 5.
        if (visibleRegister) {
            models.add(new HomeModelBean(names[4], drawables[4]));
            models.add(new HomeModelBean(names[5], drawables[5]));
        }
        if (visibleAudit) {
            models.add(new HomeModelBean(names[6], drawables[6]));
        }
        if (visibleExpressLane) {
            models.add(new HomeModelBean(names[7], drawables[7]));
        }
        if (visibleMeetingSupport) {
            models.add(new HomeModelBean(names[8], drawables[8]));
        }
        if (visibleMeetingAudit) {
            models.add(new HomeModelBean(names[9], drawables[9]));
        }
        return models;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public BasePresenter<?, ?> initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void initView() {
        // This register is paired with the unregister in onDestroyView. EventBus rejects
        // registering the same subscriber twice, so each call here needs a matching onDestroyView
        // before the next.
        EventBus.getDefault().register(this);
        // Two spans per row, which is the layout the item decoration's even/odd column logic
        // assumes.
        GridLayoutManager layoutManager = new GridLayoutManager(mRecycler.getContext(), 2);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new HomeModelAdapter(mRecycler.getContext());
        // Starts with the two common cards, and notifyData swaps in the full list once a UserEvent
        // arrives.
        mAdapter.setModels(createHomeModels(null));
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
        // Converts dp to pixels for the current screen. At a density of 2.0, the 14, 7 and 15 dp
        // values become 28, 14 and 30 pixels.
        int spacingSide = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        int smallSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                getResources().getDisplayMetrics());
        int spacingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        // Two-column grid: the outer edge of each column gets the wider side spacing
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 and the else branch (position 1) form the first row, the only row
                // with top spacing; later rows rely on the bottom spacing of the row above. Even
                // positions sit in the left column with the wide gap on the left, and odd ones
                // mirror that. The two 7 dp inner gaps therefore add up to 14 dp, the same as each
                // outer edge.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(spacingSide, spacingVertical, smallSpacing, spacingVertical);
                } else if (position >= 2) {
                    if (position % 2 == 0) {
                        outRect.set(spacingSide, 0, smallSpacing, spacingVertical);
                    } else {
                        outRect.set(smallSpacing, 0, spacingSide, spacingVertical);
                    }
                } else {
                    outRect.set(smallSpacing, spacingVertical, spacingSide, spacingVertical);
                }
            }
        });
    }

    @Override
    public void initVisible() {

    }

    /**
     * Runs on the main thread, so the adapter is touched directly. It rebuilds the whole card list
     * and redraws every card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(UserEvent event) {
        mAdapter.setModels(createHomeModels(event.getUser()));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views have been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position, HomeModelBean item) {
        // Left null only on the default path, which returns before startActivity.
        Class<? extends Activity> cls = null;
        switch (item.getName()) {
            case "访客预约":
                cls = InterviewedActivity.class;
                break;
            case "邀请来访":
                cls = InvitationVisitActivity.class;
                break;
            case "预约记录":
                cls = AppointmentRecordActivity.class;
                break;
            case "访客审核":
                cls = VisitorAuditActivity.class;
                break;
            case "车辆申请":
                cls = VehicleApplyActivity.class;
                break;
            // Both record cards open the same activity. The case below passes type 1 in its
            // bundle, while this one passes no bundle.
            case "车辆记录":
                startActivity(VehicleRecordActivity.class);
                return;
            case "申请记录": {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(VehicleRecordActivity.class, bundle);
                return;
            }
            case "车辆审核":
                cls = VehicleAuditActivity.class;
                break;
            case "车辆登记":
                cls = VehicleRegisterActivity.class;
                break;
            case "快速通道":
                cls = ExpressLaneActivity.class;
                break;
            case "会务保障":
                cls = MeetingSupportActivity.class;
                break;
            // Opens the same meeting screen as the support card, but with examine set to true.
            case "保障审核": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("examine", true);
                startActivity(MeetingSupportActivity.class, bundle);
                return;
            }
            // Any name without a case here opens nothing.
            default:
                return;
        }
        startActivity(cls);
    }
}
