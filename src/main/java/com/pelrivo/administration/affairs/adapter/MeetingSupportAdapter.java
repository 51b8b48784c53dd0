/*
 * Shows a list of MeetingAffairsBean records in a RecyclerView, one card per meeting with name,
 * state label, address, date, time slot, organization, head and vehicle counts, and contact. The
 * adapter must be attached to a RecyclerView before rows are created, because the attach step
 * supplies the Context and date formatter that inflation and binding use. Binding picks which
 * action buttons appear from the editable flag, the meeting state and whether the meeting day has
 * ended. A partial rebind with the "disagree" payload recomputes only that button. Taps on a
 * card's buttons reach the registered listener with the row position and bean.
 */
package com.pelrivo.administration.affairs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import util.ApkStorage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class MeetingSupportAdapter extends RecyclerView.Adapter<MeetingSupportAdapter.ViewHolder> {
    
    /**
     * Can be null, which gives an empty list; positions index straight into it.
     */
    private List<MeetingAffairsBean> meetings;
    
    //编辑模式(非编辑模式时只供查看)
    private boolean editable;
    /**
     * Optional; if it is null, taps on a row's buttons are ignored.
     */
    private OnItemClickListener<MeetingAffairsBean> itemClickListener;
    /**
     * Null until onAttachedToRecyclerView runs; it is used for inflation, string lookup and
     * colours.
     */
    private Context context;
    /**
     * Created together with context when the adapter is attached, so dates cannot be formatted
     * before that.
     */
    private DateFormat dateFormat;
    
    /**
     * Only stores the reference; nothing here triggers a redraw.
     */
    public void setMeetings(List<MeetingAffairsBean> meetings) {
        this.meetings = meetings;
    }
    
    /**
     * When false, binding hides the confirm, disagree and examine buttons whatever the meeting
     * state.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    
    public void setOnItemClickListener(OnItemClickListener<MeetingAffairsBean> listener) {
        this.itemClickListener = listener;
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView asks for no bindings.
        return meetings != null ? meetings.size() : 0;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, because the RecyclerView adds the item
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_meeting_support, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Taken from the RecyclerView, so layouts and resources follow that view's theme.
        context = recyclerView.getContext();
        // The pattern includes the time of day; a meeting date stored at midnight therefore shows
        // as 00:00:00.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeetingAffairsBean meeting = meetings.get(position);
        holder.meetingName.setText(format(getString(R.string.meeting_name), meeting.getMeetingName()));
        String stateStr = "";
        // Any state other than 1 to 5 leaves the label empty. Labels in order: preparing, pending
        // review, agreed, rejected, cancelled.
        switch (meeting.getState()) {
            case 1:
                stateStr = "准备中";
                break;
            case 2:
                stateStr = "待审核";
                break;
            case 3:
                stateStr = "已同意";
                break;
            case 4:
                stateStr = "已拒绝";
                break;
            case 5:
                stateStr = "已取消";
                break;
        }
        holder.meetingState.setText(stateStr);
        //如果该会议已取消或者已拒绝，则显示灰色字体
        if (meeting.getState() == 4 || meeting.getState() == 5) {
            holder.meetingState.setTextColor(ContextCompat.getColor(context, R.color.font_hint));
        } else {
            holder.meetingState.setTextColor(ContextCompat.getColor(context, R.color.font_blue2));
        }
        // Confirm only applies to meetings pending review (state 2).
        if (editable && meeting.getState() == 2) {
            holder.confirm.setVisibility(View.VISIBLE);
        } else {
            holder.confirm.setVisibility(View.GONE);
        }
        
        /*
          判断当前日期是否小于或者等于该会议召开的日期。因为会议召开的日期只有目标日期而时间部分显示的都是0时0分0秒0毫秒(即00:00:00:000)。
          所以比较的时候需要设置当前日期(指目标日期的所在日)结束之时(23时59分59秒999毫秒)进行比较。
         */
        boolean beforeMeetingDayEnds = true;
        // With no meeting date the meeting is treated as not yet over, so the time checks below do
        // not hide any buttons.
        if (meeting.getMeetingDate() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(meeting.getMeetingDate());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            // Example: for a meeting stored at midnight of its day, the calendar moves to
            // 23:59:59.999 of that same day; a check at 18:00 that day gives true, and one at
            // 00:00 the next day gives false.
            beforeMeetingDayEnds = Calendar.getInstance().getTime().before(calendar.getTime());
        }
        
        //未开始之前状态为待审核或者已同意都可以改为拒绝
        if (editable && beforeMeetingDayEnds && (meeting.getState() == 3 || meeting.getState() == 2)) {
            holder.disagree.setVisibility(View.VISIBLE);
        } else {
            holder.disagree.setVisibility(View.GONE);
        }
        //接待审核状态为已同意时，如存放审核人数大于0，则代表可以进行审核
        if (editable && beforeMeetingDayEnds && meeting.getState() == 3 && meeting.getPendingVerifyCount() > 0) {
            holder.examine.setVisibility(View.VISIBLE);
        } else {
            holder.examine.setVisibility(View.GONE);
        }
        
        // The address is looked up by id in ApkStorage, and format turns a null result into empty
        // text.
        holder.meetingAddress.setText(format(getString(R.string.meeting_address), ApkStorage.getAddressName(meeting.getAddressId())));
        holder.date.setText(format(getString(R.string.meeting_date),
                (meeting.getMeetingDate() != null ? dateFormat.format(meeting.getMeetingDate()) : "")));
        holder.periodTime.setText(format(getString(R.string.meeting_period_time), meeting.getTimeSlot()));
        holder.company.setText(format(getString(R.string.meeting_company), meeting.getOrganization()));
        // Counts are joined with an empty string to form text; a zero count shows as "0".
        holder.meetingPersonnel.setText(format(getString(R.string.meeting_personnel), meeting.getSum() + ""));
        holder.certifiedPersonnel.setText(format(getString(R.string.certified_personnel), meeting.getHolderSum() + ""));
        holder.registrationPersonnel.setText(format(getString(R.string.registration_personnel), meeting.getRegisterSum() + ""));
        holder.licensedVehicles.setText(format(getString(R.string.licensed_vehicles), meeting.getHolderCarSum() + ""));
        holder.numberReportingVehicle.setText(format(getString(R.string.number_reporting_vehicle), meeting.getRegisterCarSum() + ""));
        holder.contacts.setText(format(getString(R.string.contacts), meeting.getContacts()));
        holder.telephone.setText(format(getString(R.string.telephone), meeting.getPhone()));
    }
    
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payloads this is a full rebind, handled by the base method, which calls the
        // two-argument onBindViewHolder; the loop below then has nothing to process.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
        MeetingAffairsBean meeting = meetings.get(position);
        for (Object payload : payloads) {
            // Only the "disagree" payload is handled, and it re-runs the same date and state check
            // as a full bind; any other payload changes nothing.
            if (TextUtils.equals(payload.toString(), "disagree")) {
                //未开始之前状态为待审核或者已同意都可以改为拒绝
                boolean beforeMeetingDayEnds = true;
                if (meeting.getMeetingDate() != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(meeting.getMeetingDate());
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    beforeMeetingDayEnds = Calendar.getInstance().getTime().before(calendar.getTime());
                }
                if (editable && beforeMeetingDayEnds && (meeting.getState() == 3 || meeting.getState() == 2)) {
                    holder.disagree.setVisibility(View.VISIBLE);
                } else {
                    holder.disagree.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * A null value becomes empty text; otherwise String.format would print "null" for a %s
     * placeholder.
     */
    private String format(String format, Object value) {
        return String.format(format, value == null ? "" : value);
    }
    
    /**
     * Depends on context, so it fails if called before the adapter is attached.
     */
    private String getString(int resId) {
        return context.getString(resId);
    }
    
    /**
     * Inner, not static, because onClick reads the adapter's listener and meeting list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.meeting_name)
        TextView meetingName;
        @BindView(R.id.meeting_state)
        TextView meetingState;
        
        @BindView(R.id.meeting_address)
        TextView meetingAddress;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.period_time)
        TextView periodTime;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.meeting_personnel)
        TextView meetingPersonnel;
        @BindView(R.id.certified_personnel)
        TextView certifiedPersonnel;
        @BindView(R.id.registration_personnel)
        TextView registrationPersonnel;
        @BindView(R.id.licensed_vehicles)
        TextView licensedVehicles;
        @BindView(R.id.number_reporting_vehicle)
        TextView numberReportingVehicle;
        @BindView(R.id.contacts)
        TextView contacts;
        @BindView(R.id.telephone)
        TextView telephone;
        
        @BindView(R.id.cancel)
        TextView cancel;
        @BindView(R.id.disagree)
        TextView disagree;
        @BindView(R.id.confirm)
        TextView confirm;
        @BindView(R.id.examine)
        TextView examine;
        
        /**
         * The binding step fills every annotated field from itemView and throws if a required id
         * is missing from the layout.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        /**
         * One handler serves all five buttons; the listener can tell them apart by the id of the
         * view it receives.
         */
        @OnClick({R.id.cancel, R.id.disagree, R.id.confirm, R.id.enter, R.id.examine})
        public void onClick(View view) {
            // No position while the item is being removed or the data set changed; the tap is dropped.
            int position = getAdapterPosition();
            // The bean is read at click time, so it matches the row's current position even after
            // other rows moved.
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(view, position, meetings.get(position));
            }
        }
    }
}
