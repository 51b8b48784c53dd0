/*
 * Shows VehicleBean entries in a RecyclerView. Each item gets a full or a compact row, chosen from
 * its visit type, and the adapter fills in the row's labels, action buttons, status colour and
 * background. onCreateViewHolder picks the layout and the holder class, and onBindViewHolder
 * writes every field from the bean at the given position. Both holder types report taps through
 * the one OnItemClickListener, passing the item's current adapter position. The vehicles list, the
 * listener and the three cached colours are shared by the adapter and its inner holders.
 * setVehicles does not notify RecyclerView, so callers must trigger a refresh themselves.
 */
package com.pelrivo.administration.affairs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.VehicleBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.Date;
import java.util.List;

import util.DateUtils;

import androidx.core.content.ContextCompat;

public class VehicleAuditAdapter extends RecyclerView.Adapter<VehicleAuditAdapter.FastHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<VehicleBean> vehicles;

    /**
     * Index 0 is the default font colour, 1 colours status 1, and 2 colours statuses 2 and 4. The
     * colours are resolved once here, so binding does no colour lookups for them.
     */
    public int[] colors;
    public OnItemClickListener<VehicleBean> onItemClickListener;

    public VehicleAuditAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        colors = new int[3];
        colors[0] = ContextCompat.getColor(context, R.color.font_color);
        colors[1] = ContextCompat.getColor(context, R.color.btn_blue);
        colors[2] = ContextCompat.getColor(context, R.color.btn_red);
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up only after the caller
     * notifies the adapter.
     */
    public void setVehicles(List<VehicleBean> vehicles) {
        this.vehicles = vehicles;
    }
    public void setOnItemClickListener(OnItemClickListener<VehicleBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public FastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 1 uses the full audit layout, anything else the fast one
        @LayoutRes
        int layout = viewType == 1 ? R.layout.item_vehicle_audit : R.layout.item_vehicle_audit_fast;
        View view = inflater.inflate(layout, parent, false);
        // This choice must match the layout choice above. ViewHolder binds extra ids that only the
        // full layout provides, and binding it to the fast layout would throw.
        return viewType == 1 ? new ViewHolder(view) : new FastHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FastHolder holder, int position) {
        VehicleBean vehicle = vehicles.get(position);
        holder.carNo.setText(formatLabel(getStringRes(R.string.vehicle_no), vehicle.getCarNo()));
        holder.vehicleBrand.setText(formatLabel(getStringRes(R.string.vehicle_brand), vehicle.getCarBrand()));
        holder.address.setText(formatLabel(getStringRes(R.string.visitor_address), vehicle.getAddressName()));
        // Only the text before the first space is kept; for "D T" the date is "D". An empty visit
        // time makes TextUtils.split return an empty array, so the date falls back to an empty
        // string.
        String[] visitTime = TextUtils.split(vehicle.getVisitTime(), " ");
        String date = visitTime.length > 0 ? visitTime[0] : "";
        holder.startTime.setText(String.format(getStringRes(R.string.start_time), date, vehicle.getTimeSlot()));
        holder.releaseType.setText(formatLabel(getStringRes(R.string.release_type), vehicle.getReleaseTypeName()));
        holder.releaseNumbers.setText(formatLabel(getStringRes(R.string.release_numbers), vehicle.getReleaseNumbersName()));
        Date dateTime = DateUtils.parse(vehicle.getCreateTime());
        holder.visitTime.setText(formatLabel(getStringRes(R.string.Time_of_appointment), DateUtils.format(dateTime,"yyyy-MM-dd HH:mm")));
        holder.status.setText(vehicle.getStatusName());
        // Only ViewHolder has the extra fields. The guikou label differs by row type: the full row
        // uses a string resource, while the fast row uses the fixed literal format below.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder)holder;
            vh.baohao.setText(formatLabel(getStringRes(R.string.vehicle_baohao), vehicle.getBaohaoName()));
            vh.company.setText(formatLabel(getStringRes(R.string.visiting_units), vehicle.getVisitOrganization()));
            vh.vehicleType.setText(formatLabel(getStringRes(R.string.vehicle_type), vehicle.getCarTypeName()));
            String visitReason = vehicle.getVisitReasonName();
            // When the reason name equals the fixed literal and the remark is non-empty, the
            // remark is shown instead. An empty remark keeps the reason name.
            if (TextUtils.equals(visitReason, "其他") && !TextUtils.isEmpty(vehicle.getRemark())) {
                visitReason = vehicle.getRemark();
            }
            vh.visitReason.setText(formatLabel(getStringRes(R.string.visit_reason), visitReason));
            vh.guikou.setText(formatLabel(getStringRes(R.string.guikou), vehicle.getGuikouName()));
            // The units text is built as follows. With organization "A" and department "B" it is
            // "A-B". With only one of them set, that value is used alone. With neither, it stays
            // null and formatLabel renders it as blank.
            String guikouUnits = null;
            if (!TextUtils.isEmpty(vehicle.getGuikouOrganization()) && !TextUtils.isEmpty(vehicle.getGuikouDepartment())) {
                guikouUnits = vehicle.getGuikouOrganization() + "-" + vehicle.getGuikouDepartment();
            } else if (!TextUtils.isEmpty(vehicle.getGuikouOrganization())) {
                guikouUnits = vehicle.getGuikouOrganization();
            } else if (!TextUtils.isEmpty(vehicle.getGuikouDepartment())) {
                guikouUnits = vehicle.getGuikouDepartment();
            }
            vh.mTvGuikouUnits.setText(formatLabel(getStringRes(R.string.guikou_units), guikouUnits));
            vh.mTvGuikouPhone.setText(vehicle.getGuikouPhone());
            // 审核结果
            vh.mTvAuditor.setText(formatLabel(getStringRes(R.string.auditor), vehicle.getManagerName()));
            // Visibility is set in both branches because a recycled row keeps whatever state the
            // previous item left on it.
            if (vehicle.getVerifyDate() == null) {
                vh.mTvAuditTime.setVisibility(View.GONE);
            } else {
                vh.mTvAuditTime.setVisibility(View.VISIBLE);
                String auditTime = DateUtils.format(vehicle.getVerifyDate(), "yyyy-MM-dd HH:mm");
                vh.mTvAuditTime.setText(formatLabel(getStringRes(R.string.audit_time), auditTime));
            }
            if (TextUtils.isEmpty(vehicle.getCarTag())) {
                vh.vehicleTags.setVisibility(View.GONE);
            } else {
                vh.vehicleTags.setVisibility(View.VISIBLE);
                vh.vehicleTags.setText(formatLabel(getStringRes(R.string.vehicle_tags), vehicle.getCarTag()));
            }
        } else {
            holder.guikou.setText(formatLabel("登记人员：%s", vehicle.getGuikouName()));
        }
        // Status 0 shows confirm and disagree, status 1 shows modify and cancel, and any other
        // status hides all four. Each branch sets all four buttons because rows are recycled.
        if (vehicle.getStatus() == 0) {
            holder.btnModify.setVisibility(View.GONE);
            holder.btnConfirm.setVisibility(View.VISIBLE);
            holder.btnCancel.setVisibility(View.GONE);
            holder.btnDisagree.setVisibility(View.VISIBLE);
            holder.status.setTextColor(colors[0]);
        } else if (vehicle.getStatus() == 1) {
            holder.btnModify.setVisibility(View.VISIBLE);
            holder.btnConfirm.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.VISIBLE);
            holder.btnDisagree.setVisibility(View.GONE);
            holder.status.setTextColor(colors[1]);
        } else {
            holder.btnModify.setVisibility(View.GONE);
            holder.btnConfirm.setVisibility(View.GONE);
            holder.btnCancel.setVisibility(View.GONE);
            holder.btnDisagree.setVisibility(View.GONE);
            // Statuses 2 and 4 use colors[2]; any other value outside 0 and 1 uses the default
            // colour, so status 3 shows in colors[0].
            holder.status.setTextColor(vehicle.getStatus() == 2 || vehicle.getStatus() == 4 ? colors[2] : colors[0]);
        }
        // background tinted by visit address
        switch (vehicle.getAddressId()) {
            case 1:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_address_100));
                break;
            case 2:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_address_200));
                break;
            case 3:
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_address_300));
                break;
            default:
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so nothing is bound before setVehicles is
        // called.
        return vehicles != null ? vehicles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The visit type returned here arrives as viewType in onCreateViewHolder, where only 1
        // selects the full layout.
        return vehicles.get(position).getVisitType();
    }



    /**
     * Holds the views common to both layouts. As an inner class it reads the adapter's listener
     * and list directly, so both are current at the time of a tap.
     */
    public class FastHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carNo)
        public TextView carNo;
        @BindView(R.id.vehicle_brand)
        public TextView vehicleBrand;
        @BindView(R.id.status)
        public TextView status;
        @BindView(R.id.address)
        public TextView address;
        @BindView(R.id.release_type)
        public TextView releaseType;
        @BindView(R.id.guikou)
        public TextView guikou;
        @BindView(R.id.start_time)
        public TextView startTime;
        @BindView(R.id.release_numbers)
        public TextView releaseNumbers;
        @BindView(R.id.visit_time)
        public TextView visitTime;
        @BindView(R.id.modify)
        public TextView btnModify;
        @BindView(R.id.cancel)
        public TextView btnCancel;
        @BindView(R.id.disagree)
        public TextView btnDisagree;
        @BindView(R.id.confirm)
        public TextView btnConfirm;

        public FastHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.modify, R.id.cancel, R.id.disagree, R.id.confirm, R.id.parent})
        public void onClick(View view) {
            // A row that is being removed, or is not laid out yet, reports NO_POSITION and is
            // skipped. The listener receives the tapped view so it can tell which button or the
            // row itself was used.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(view, getAdapterPosition(), vehicles.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Adds the views that only the full layout has, plus a separate tap target for the phone view.
     */
    public class ViewHolder extends FastHolder {
        @BindView(R.id.baohao)
        public TextView baohao;
        @BindView(R.id.company)
        public TextView company;
        @BindView(R.id.vehicle_type)
        public TextView vehicleType;
        @BindView(R.id.vehicle_tags)
        public TextView vehicleTags;
        @BindView(R.id.visit_reason)
        public TextView visitReason;
        @BindView(R.id.guikou_units)
        public TextView mTvGuikouUnits;
        @BindView(R.id.guikou_phone)
        public TextView mTvGuikouPhone;
        @BindView(R.id.auditor)
        public TextView mTvAuditor;
        @BindView(R.id.audit_time)
        public TextView mTvAuditTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.guikou_phone)
        public void onCallPhone() {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The phone view is passed as the clicked view, so the shared listener can tell
                // this tap apart from onClick taps.
                onItemClickListener.onItemClick(mTvGuikouPhone, getAdapterPosition(), vehicles.get(getAdapterPosition()));
            }
        }
    }

    public final String formatLabel(String format, Object value) {
        // A null value is replaced by an empty string, so formatLabel("Brand: %s", null) gives
        // "Brand: " rather than "Brand: null".
        return String.format(format, value == null ? "" : value);
    }

    public final String getStringRes(@StringRes int res) {
        // The string is looked up through the adapter's context on every call.
        return context.getString(res);
    }
}
