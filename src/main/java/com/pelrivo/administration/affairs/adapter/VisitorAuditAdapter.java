/*
 * Shows the records of a visitor audit list in a RecyclerView, with one item_visitor card per
 * VisitorBean. The caller supplies the list through setVisitors and a click listener through
 * setOnItemClickListener. onBindViewHolder fills each card from its bean. It uses the visit type
 * and status to choose the status label, its color and which action buttons to show. Every click
 * on the card or its buttons reaches ViewHolder.onViewClick, which passes the view, position and
 * bean to the listener, so the listener tells the buttons apart by view id.
 */
package com.pelrivo.administration.affairs.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.VisitorBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import util.ApkStorage;

import java.util.Date;
import java.util.List;

import util.DateUtils;

/**
 * @Brife 我的审核列表
 */
public class VisitorAuditAdapter extends RecyclerView.Adapter<VisitorAuditAdapter.ViewHolder> {

    private List<VisitorBean> visitors;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Palette read by index: 0 is the default font color, 1 blue, 2 green, 3 white and 4 red.
     * onBindViewHolder picks entries by these indices.
     */
    private int[] statusColors;
    private RequestOptions requestOptions;
    private OnItemClickListener<VisitorBean> onItemClickListener;

    public VisitorAuditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        statusColors = new int[5];
        statusColors[0] = ContextCompat.getColor(context, R.color.font_color);
        statusColors[1] = ContextCompat.getColor(context, R.color.btn_blue);
        statusColors[2] = ContextCompat.getColor(context, R.color.font_green);
        statusColors[3] = ContextCompat.getColor(context, R.color.white);
        statusColors[4] = ContextCompat.getColor(context, R.color.btn_red);
        // Converts 4 dp to whole pixels for the avatar's corner radius; at a density of 2.0 this
        // gives 8, and any fraction is dropped by the cast.
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        // Avatars are center-cropped before their corners are rounded, and the default user icon
        // shows while loading and when loading fails.
        requestOptions = new RequestOptions()
                .error(R.mipmap.ic_default_user)
                .placeholder(R.mipmap.ic_default_user)
                .transform(new CenterCrop(), new RoundedCorners(pixel));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_visitor, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the given list itself and does not notify the adapter, so the rows change only after a
     * notify call.
     */
    public void setVisitors(List<VisitorBean> visitors) {
        this.visitors = visitors;
    }

    public void setOnItemClickListener(OnItemClickListener<VisitorBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        if (visitors != null) return visitors.size();
        return 0;
    }

    /**
     * Maps status codes 0 to 6 to their labels; any other code matches no case and yields an empty
     * string.
     */
    private String getStatusText(int status) {
        String s = "";
        switch (status) {
            case 3:
                s = "已取消";
                break;
            case 0:
                s = "待确认";
                break;
            case 1:
                s = "已确认";
                break;
            case 4:
                s = "来访中";
                break;
            case 5:
                s = "已过期";
                break;
            case 6:
                s = "已拒绝";
                break;
            case 2:
                s = "已结束";
                break;
        }
        return s;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VisitorBean visitor = visitors.get(position);
        // The photo value goes through ApkStorage.getFileUrl before Glide loads it with the shared
        // options.
        Glide.with(holder.mIvAvatar.getContext()).load(ApkStorage.getFileUrl(visitor.getVisitorPhoto())).apply(requestOptions).into(holder.mIvAvatar);
        holder.mTvName.setText(visitor.getVisitorName());
        holder.mTvPhone.setText(visitor.getVisitorPhone());
        // The visit time is parsed, reformatted as year-month-day hours:minutes and then inserted
        // into the appointment-time string resource.
        Date time = DateUtils.parse(visitor.getVisitTime());
        holder.mTvTime.setText(String.format(context.getString(R.string.Time_of_appointment), DateUtils.format(time, "yyyy-MM-dd HH:mm")));
        holder.mTvStatus.setText(getStatusText(visitor.getStatus()));
        // Statuses 3 and 6 are shown in red and status 1 in blue; all other codes, unknown ones
        // included, use the default font color.
        switch (visitor.getStatus()) {
            case 3:
            case 6:
                holder.mTvStatus.setTextColor(statusColors[4]);
                break;
            case 0:
            case 5:
            case 2:
            case 4:
            default:
                holder.mTvStatus.setTextColor(statusColors[0]);
                break;
            case 1:
                holder.mTvStatus.setTextColor(statusColors[1]);
                break;
        }
        // Visit type 1 is styled as an invitation and any other type as an appointment. Each
        // branch sets the buttons' visibility in both cases, because a recycled holder would
        // otherwise keep the previous row's buttons.
        if (visitor.getVisitType() == 1) {
            holder.mTvType.setText("邀请");
            holder.mTvType.setBackgroundResource(R.drawable.bg_type_invite);
            holder.mTvType.setTextColor(statusColors[2]);
            // Invitations show the two action buttons only when the status is 1; a type 1 visit
            // with status 0, for example, hides both.
            if (visitor.getStatus() == 1) {
                holder.mBtnCancer.setText(context.getString(R.string.modify));
                holder.mBtnRight.setText(context.getString(R.string.cancel));
                holder.mBtnRight.setTextColor(statusColors[0]);
                holder.mBtnCancer.setVisibility(View.VISIBLE);
                holder.mBtnRight.setVisibility(View.VISIBLE);
                holder.mBtnRight.setBackgroundResource(R.drawable.bg_btn_appointment);
            } else {
                holder.mBtnCancer.setVisibility(View.GONE);
                holder.mBtnRight.setVisibility(View.GONE);
            }
        } else {
            holder.mTvType.setText("预约");
            holder.mTvType.setBackgroundResource(R.drawable.bg_type_appoin);
            holder.mTvType.setTextColor(statusColors[1]);
            // Appointments show the buttons only while the status is 0, with the right button
            // styled as a confirm button with white text.
            if (visitor.getStatus() == 0) {
                holder.mBtnCancer.setVisibility(View.VISIBLE);
                holder.mBtnRight.setVisibility(View.VISIBLE);
                holder.mBtnCancer.setText("谢绝");
                holder.mBtnRight.setText(context.getString(R.string.detail));
                holder.mBtnRight.setTextColor(statusColors[3]);
                holder.mBtnRight.setBackgroundResource(R.drawable.bg_btn_confirm);
            } else {
                holder.mBtnCancer.setVisibility(View.GONE);
                holder.mBtnRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and must not be used before it
     * returns.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card)
        CardView mCardView;
        @BindView(R.id.avatar)
        ImageView mIvAvatar;
        @BindView(R.id.name)
        TextView mTvName;
        @BindView(R.id.phone)
        TextView mTvPhone;
        @BindView(R.id.time)
        TextView mTvTime;
        @BindView(R.id.type)
        TextView mTvType;
        @BindView(R.id.status)
        TextView mTvStatus;
        @BindView(R.id.again)
        TextView mBtnAgain;
        @BindView(R.id.cancer)
        TextView mBtnCancer;
        @BindView(R.id.right)
        TextView mBtnRight;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves the card's parent and the cancer, right and again buttons; the
         * listener receives the clicked view and can branch on its id.
         */
        @OnClick(value = {R.id.parent, R.id.cancer, R.id.right, R.id.again})
        void onViewClick(View view) {
            // Clicks are ignored while no listener is set, or while the item is being removed or
            // the data set changed and it has no position.
            int position = getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION)
                onItemClickListener.onItemClick(view, position, visitors.get(position));
        }
    }
}
