/*
 * Shows a list of visits as rows of name, organization, department, visit time, status and type,
 * and reports taps on a row or its buttons to one OnItemClickListener. The caller supplies the
 * list through setBeans and must notify the adapter itself, since setBeans does not.
 * onBindViewHolder derives the status label and colour from getStatus, and the type label and
 * button visibility from getVisitType and getStatus. Each bind sets every one of these views, so a
 * recycled row keeps nothing from its previous item. The inner ViewHolder reads the adapter's list
 * and listener directly when a tap arrives.
 */
package com.pelrivo.administration.affairs.adapter;

import android.content.Context;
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
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.Date;
import java.util.List;

import util.DateUtils;

import androidx.core.content.ContextCompat;

/**
 * 预约列表 adapter
 */
public class AppointmentAdapter extends RecyclerView.Adapter<AppointmentAdapter.ViewHolder> {

    /**
     * Colours are resolved once in the constructor: index 0 is font_color, 1 is btn_blue, 2 is
     * font_green and 3 is btn_red. Index 2 is used only for the invite type label.
     */
    private int[] statusColors = new int[4];
    private List<VisitorBean> beans;
    private LayoutInflater inflater;
    private OnItemClickListener<VisitorBean> itemClickListener;

    public void setBeans(List<VisitorBean> beans) {
        this.beans = beans;
    }

    public void setItemClickListener(OnItemClickListener<VisitorBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AppointmentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        statusColors[0] = ContextCompat.getColor(context,R.color.font_color);
        statusColors[1] = ContextCompat.getColor(context,R.color.btn_blue);
        statusColors[2] = ContextCompat.getColor(context,R.color.font_green);
        statusColors[3] = ContextCompat.getColor(context,R.color.btn_red);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setBeans is called.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Assumes beans is non-null, which holds whenever getItemCount returned a positive count.
        VisitorBean bean = beans.get(position);

        holder.mTvName.setText(bean.getIntervieweeName());

        String visitOrganizationName = bean.getVisitOrganizationName();
        // Formats the organization name into the unit_value string resource. The department and
        // time lines below use the same pattern with their own resources.
        holder.mTvUnit.setText(String.format(holder.itemView.getContext().getString(R.string.unit_value),visitOrganizationName));

        String visitDepartmentName = bean.getVisitDepartmentName();
        holder.mTvDepartment.setText(String.format(holder.itemView.getContext().getString(R.string.department_value),visitDepartmentName));

        Date date = DateUtils.parse(bean.getVisitTime());
        holder.mTvTime.setText(String.format(holder.mTvTime.getContext().getString(R.string.Time_of_appointment), DateUtils.format(date, "yyyy-MM-dd HH:mm")));

        // Statuses 0 to 5 each get their own label, and every other value, including negatives,
        // falls to the default label. Statuses 0, 2, 4 and 5 use the neutral colour, 1 uses blue,
        // and 3 and the default use red.
        switch (bean.getStatus()){
            case 0:
                holder.mTvStatus.setText("\u5f85\u786e\u8ba4");
                holder.mTvStatus.setTextColor(statusColors[0]);
                break;
            case 1:
                holder.mTvStatus.setText("\u5df2\u786e\u8ba4");
                holder.mTvStatus.setTextColor(statusColors[1]);
                break;
            case 2:
                holder.mTvStatus.setText("\u5df2\u7ed3\u675f");
                holder.mTvStatus.setTextColor(statusColors[0]);
                break;
            case 3:
                holder.mTvStatus.setText("\u5df2\u53d6\u6d88");
                holder.mTvStatus.setTextColor(statusColors[3]);
                break;
            case 4:
                holder.mTvStatus.setText("\u6765\u8bbf\u4e2d");
                holder.mTvStatus.setTextColor(statusColors[0]);
                break;
            case 5:
                holder.mTvStatus.setText("\u5df2\u8fc7\u671f");
                holder.mTvStatus.setTextColor(statusColors[0]);
                break;
            default:
                holder.mTvStatus.setText("\u5df2\u62d2\u7edd");
                holder.mTvStatus.setTextColor(statusColors[3]);
                break;

        }

        // Visit type 1 hides all three action buttons whatever the status. Every other type value
        // takes the else branch.
        if (bean.getVisitType() == 1){
            holder.mTvType.setText("\u9080\u8bf7");
            holder.mTvType.setBackgroundResource(R.drawable.bg_type_invite);
            holder.mTvType.setTextColor(statusColors[2]);
            holder.mBtnAgain.setVisibility(View.GONE);
            holder.mBtnModify.setVisibility(View.GONE);
            holder.mBtnCancel.setVisibility(View.GONE);
        }else {
            holder.mTvType.setText("\u9884\u7ea6");
            holder.mTvType.setBackgroundResource(R.drawable.bg_type_appoin);
            holder.mTvType.setTextColor(statusColors[1]);

            // In this branch the again button shows for every status, modify shows only at status
            // 0, and cancel shows at status 0 or 1. For example, a holder last bound to status 0
            // and now bound to status 2 has both modify and cancel set back to GONE.
            holder.mBtnAgain.setVisibility(View.VISIBLE);
            if (bean.getStatus() == 0){
                holder.mBtnModify.setVisibility(View.VISIBLE);
                holder.mBtnCancel.setVisibility(View.VISIBLE);
            }else if (bean.getStatus() == 1){
                holder.mBtnCancel.setVisibility(View.VISIBLE);
                holder.mBtnModify.setVisibility(View.GONE);
            }else {
                holder.mBtnModify.setVisibility(View.GONE);
                holder.mBtnCancel.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_appointment,parent,false);

        return new ViewHolder(view);
    }

    /**
     * Non-static, so it reads the adapter's beans and itemClickListener at tap time instead of
     * copying them at bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        TextView mTvName;
        @BindView(R.id.unit)
        TextView mTvUnit;
        @BindView(R.id.department)
        TextView mTvDepartment;
        @BindView(R.id.time)
        TextView mTvTime;
        @BindView(R.id.type)
        TextView mTvType;
        @BindView(R.id.status)
        TextView mTvStatus;
        @BindView(R.id.again)
        TextView mBtnAgain;
        @BindView(R.id.modify)
        TextView mBtnModify;
        @BindView(R.id.cancel)
        TextView mBtnCancel;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * One handler serves the cancel, again, parent and modify ids. The listener receives the
         * tapped view so it can tell them apart by id.
         */
        @OnClick({R.id.cancel,R.id.again,R.id.parent,R.id.modify})
        void onViewClick(View v){
            // No position while the item is being removed or the list replaced; the tap is dropped.
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION){
                itemClickListener.onItemClick(v,position,beans.get(position));
            }
        }
    }
}
