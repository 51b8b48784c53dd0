/*
 * Shows a list of vehicle visit records in a RecyclerView, using two row layouts chosen by each
 * record's visit type. onCreateViewHolder inflates the detailed layout with a VehicleHolder for
 * type 1, and the compact layout with a FastHolder otherwise. onBindViewHolder fills the shared
 * fields on every row and the extra fields only when the holder is a VehicleHolder. Both holders
 * read the adapter's record list and click listener, so clicks report the view, position and
 * record to whichever listener was last set. Until setVehicleBeans supplies a list, the adapter
 * reports zero items.
 */
package com.pelrivo.administration.affairs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.FastHolder> {

    public Context context;

    public LayoutInflater inflater;

    public List<VehicleBean> vehicleBeans;

    public OnItemClickListener<VehicleBean> onItemClickListener;

    /**
     * Text colors for the status label. Index 0 is the default, and indexes 1 and 2 are picked by
     * status code in onBindViewHolder.
     */
    public int[] statusColors;

    public VehicleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The colors are resolved once here from resources rather than on each bind.
        statusColors = new int[] {
                ContextCompat.getColor(context, R.color.font_color),
                ContextCompat.getColor(context, R.color.btn_blue),
                ContextCompat.getColor(context, R.color.btn_red)};
    }

    @Override
    public FastHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 is what getItemViewType returns for records whose visit type is 1. Any other
        // value, including 0 or an unknown type, gets the compact layout.
        int layoutId = viewType == 1 ? R.layout.item_vehicle : R.layout.item_vehicle_fast;
        View view = inflater.inflate(layoutId, viewGroup, false);
        // VehicleHolder extends FastHolder, so both can be returned under the adapter's FastHolder
        // type.
        return viewType == 1 ? new VehicleHolder(view) : new FastHolder(view);
    }

    @Override
    public void onBindViewHolder(FastHolder fastHolder, int i) {
        VehicleBean vehicleBean = vehicleBeans.get(i);
        // Each label string resource acts as a format string. formatField substitutes the value
        // and turns null into an empty string, so the label still shows.
        fastHolder.carNo.setText(formatField(getString(R.string.vehicle_no), vehicleBean.getCarNo()));
        fastHolder.vehicleBrand.setText(formatField(getString(R.string.vehicle_brand), vehicleBean.getCarBrand()));
        fastHolder.address.setText(formatField(getString(R.string.visitor_address), vehicleBean.getAddressName()));
        // Only the part of the visit time before the first space is kept, so "A B" gives "A". An
        // empty visit time splits into no pieces, so the date falls back to an empty string.
        String[] times = TextUtils.split(vehicleBean.getVisitTime(), " ");
        String date = times.length > 0 ? times[0] : "";
        fastHolder.startTime.setText(String.format(getString(R.string.start_time), date, vehicleBean.getTimeSlot()));
        fastHolder.releaseType.setText(formatField(getString(R.string.release_type), vehicleBean.getReleaseTypeName()));
        fastHolder.releaseNumbers.setText(formatField(getString(R.string.release_numbers), vehicleBean.getReleaseNumbersName()));
        // The creation time is parsed and re-formatted to minute precision for display.
        Date createTime = DateUtils.parse(vehicleBean.getCreateTime());
        fastHolder.visitTime.setText(formatField(getString(R.string.Time_of_appointment), DateUtils.format(createTime, "yyyy-MM-dd HH:mm")));

        // Detailed fields exist only on VehicleHolder rows, so compact rows skip this block.
        if (fastHolder instanceof VehicleHolder) {
            VehicleHolder vehicleHolder = (VehicleHolder) fastHolder;
            vehicleHolder.baohao.setText(formatField(getString(R.string.vehicle_baohao), vehicleBean.getBaohaoName()));
            vehicleHolder.company.setText(formatField(getString(R.string.visiting_units), vehicleBean.getVisitOrganization()));
            vehicleHolder.vehicleType.setText(formatField(getString(R.string.vehicle_type), vehicleBean.getCarTypeName()));

            fastHolder.guikou.setText(formatField(getString(R.string.guikou), vehicleBean.getGuikouName()));
            // Combines organization and department. Both present gives "X-Y", one present gives
            // just that one, and neither leaves null, which formatField shows as blank.
            String guikouUnits = null;
            if (!TextUtils.isEmpty(vehicleBean.getGuikouOrganization()) && !TextUtils.isEmpty(vehicleBean.getGuikouDepartment())) {
                guikouUnits = vehicleBean.getGuikouOrganization() + "-" + vehicleBean.getGuikouDepartment();
            } else if (!TextUtils.isEmpty(vehicleBean.getGuikouOrganization())) {
                guikouUnits = vehicleBean.getGuikouOrganization();
            } else if (!TextUtils.isEmpty(vehicleBean.getGuikouDepartment())) {
                guikouUnits = vehicleBean.getGuikouDepartment();
            }
            vehicleHolder.mTvGuikouUnits.setText(formatField(getString(R.string.guikou_units), guikouUnits));
            vehicleHolder.mTvGuikouPhone.setText(vehicleBean.getGuikouPhone());

            vehicleHolder.mTvAuditor.setText(formatField(getString(R.string.auditor), vehicleBean.getManagerName()));
            // Visibility is set in both branches because holders are reused. A row hidden for one
            // record must be shown again for the next.
            if (vehicleBean.getVerifyDate() == null) {
                vehicleHolder.mTvAuditTime.setVisibility(View.GONE);
            } else {
                vehicleHolder.mTvAuditTime.setVisibility(View.VISIBLE);
                String verifyDate = DateUtils.format(vehicleBean.getVerifyDate(), "yyyy-MM-dd HH:mm");
                vehicleHolder.mTvAuditTime.setText(formatField(getString(R.string.audit_time), verifyDate));
            }
            String visitReason = vehicleBean.getVisitReasonName();
            // For this one reason name, a non-empty remark replaces the name. Otherwise the reason
            // name is shown as it is.
            if (TextUtils.equals(visitReason, "其他") && !TextUtils.isEmpty(vehicleBean.getRemark())) {
                visitReason = vehicleBean.getRemark();
            }
            vehicleHolder.visitReason.setText(formatField(getString(R.string.visit_reason), visitReason));
        } else {
            // Compact rows put the guikou name into a fixed inline format string instead of a
            // resource.
            fastHolder.guikou.setText(formatField("登记人员：%s", vehicleBean.getGuikouName()));
        }

        fastHolder.status.setText(vehicleBean.getStatusName());
        // Status 1 uses the second color, 2 and 4 use the third, and every other code keeps the
        // default.
        int color = statusColors[0];
        switch (vehicleBean.getStatus()) {
            case 1:
                color = statusColors[1];
                break;
            case 2:
            case 4:
                color = statusColors[2];
                break;
        }
        fastHolder.status.setTextColor(color);

        // Status 0 shows both cancel and modify, 1 and 3 show only cancel, and any other status
        // hides both. Both branches set visibility because recycled rows keep the previous
        // record's state.
        if (vehicleBean.getStatus() == 0) {
            fastHolder.btnCancel.setVisibility(View.VISIBLE);
            fastHolder.btnModify.setVisibility(View.VISIBLE);
        } else {
            int status = vehicleBean.getStatus();
            fastHolder.btnCancel.setVisibility((status == 1 || status == 3) ? View.VISIBLE : View.GONE);
            fastHolder.btnModify.setVisibility(View.GONE);
        }
    }

    public void setVehicleBeans(List<VehicleBean> vehicleBeans) {
        // The list is stored by reference and no change notification is sent here, so the caller
        // must trigger the refresh.
        this.vehicleBeans = vehicleBeans;
    }

    public void setOnItemClickListener(OnItemClickListener<VehicleBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before setVehicleBeans is called.
        return vehicleBeans != null ? vehicleBeans.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The record's visit type is returned unchanged and becomes the viewType checked in
        // onCreateViewHolder.
        return vehicleBeans.get(position).getVisitType();
    }

    public final String formatField(String field, Object value) {
        // field is a format string: for example, "Car %s" with "A1" gives "Car A1", and with null
        // gives "Car ".
        return String.format(field, value == null ? "" : value);
    }

    public final String getString(int resId) {
        // Resolves through the context given to the constructor.
        return context.getString(resId);
    }

    /**
     * Row holder for the detailed layout. It adds the audit, unit and phone views on top of the
     * shared ones.
     */
    public class VehicleHolder extends FastHolder {

        @BindView(R.id.company)
        public TextView company;

        @BindView(R.id.vehicle_type)
        public TextView vehicleType;

        @BindView(R.id.baohao)
        public TextView baohao;

        @BindView(R.id.visit_reason)
        public TextView visitReason;

        @BindView(R.id.guikou_units)
        public TextView mTvGuikouUnits;

        @BindView(R.id.guikou_phone)
        public TextView mTvGuikouPhone;

        // 审核人
        @BindView(R.id.auditor)
        public TextView mTvAuditor;

        // 审核时间
        @BindView(R.id.audit_time)
        public TextView mTvAuditTime;

        public VehicleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.guikou_phone)
        public void onCallPhone() {
            // Clicks are ignored while no listener is set or the row has no adapter position. The
            // phone TextView is passed as the clicked view.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(mTvGuikouPhone, getAdapterPosition(), vehicleBeans.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Row holder for the compact layout and base of VehicleHolder. Its fields are the ones bound
     * on every row.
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

        @BindView(R.id.again)
        public TextView btnAgain;

        @BindView(R.id.cancel)
        public TextView btnCancel;

        @BindView(R.id.modify)
        public TextView btnModify;

        public FastHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * One handler serves the row and its three buttons, and the listener tells them apart by
         * the view passed in.
         */
        @OnClick({R.id.parent, R.id.again, R.id.modify, R.id.cancel})
        public void onClick(View view) {
            // Rows that are being removed or not yet laid out report NO_POSITION. Their clicks are
            // dropped rather than indexing the list with that value.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(view, getAdapterPosition(), vehicleBeans.get(getAdapterPosition()));
            }
        }
    }
}
