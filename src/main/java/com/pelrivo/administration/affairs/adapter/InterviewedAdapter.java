/*
 * Lists users in a RecyclerView, one row each with a name, a department line and an app status
 * label. The list comes from setItems and the click callback from setItemClickListener. Each row's
 * holder registers itself as the click listener on the whole item view. On a tap it passes the
 * view, the position and the UserBean at that position to the callback.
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

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.List;

public class InterviewedAdapter extends RecyclerView.Adapter<InterviewedAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public List<UserBean> items;
    public OnItemClickListener<UserBean> itemClickListener;

    public InterviewedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the adapter; callers must refresh it after replacing the list.
     */
    public void setItems(List<UserBean> items) {
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener<UserBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        UserBean item = items.get(i);
        holder.mTvName.setText(item.getUserName());

        // An empty or null department becomes an empty string, so the line reads 部门： followed by
        // nothing rather than the word null that String.format would print.
        String dept = TextUtils.isEmpty(item.getDepartment()) ? "" : item.getDepartment();
        holder.mTvDept.setText(String.format("部门：%s", dept));

        // Only an enableApp value of 1 clears the label; any other value shows the Not_opened
        // string. Both branches set text because a recycled holder still shows the previous row's
        // text.
        if (item.getEnableApp() == 1) {
            holder.mTvStatus.setText("");
        } else {
            holder.mTvStatus.setText(R.string.Not_opened);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_department, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * describe：部门员工ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name)
        public TextView mTvName;
        @BindView(R.id.dept)
        public TextView mTvDept;
        @BindView(R.id.status)
        public TextView mTvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // No position while the item is being removed or the data set changed; the tap is dropped.
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(view, position, items.get(position));
            }
        }
    }
}
