/*
 * Shows units as tappable labels and keeps a multi-selection that each tap toggles. onUnit adds or
 * removes the tapped unit in selectedUnits, asks for that row to be rebound, then reports the tap.
 * onBindViewHolder turns membership into the background's drawable level. The selection is not
 * cleared by setUnits, so a unit in the new list that equals a selected one shows as selected.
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
import com.pelrivo.administration.affairs.bean.UnitBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择单位 adapter
 */
public class GridUnitAdapter extends RecyclerView.Adapter<GridUnitAdapter.UnitHolder> {

    private List<UnitBean> units;
    /**
     * Membership checks, removal and the bound level all rely on UnitBean.equals. getSelectedUnits
     * hands out this live list, so a caller's changes alter what rows show at their next bind.
     */
    private List<UnitBean> selectedUnits = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClickListener<UnitBean> itemClickListener;


    public void setUnits(List<UnitBean> units) {
        this.units = units;
    }

    public void setItemClickListener(OnItemClickListener<UnitBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return units != null ? units.size() : 0;
    }

    public GridUnitAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull UnitHolder holder, int position) {
        UnitBean unitBean = units.get(position);
        holder.mTvUnit.setText(unitBean.getName());
        boolean contains = selectedUnits.contains(unitBean);

        // Level 1 marks a selected unit and level 0 an unselected one. The row's background must
        // be a drawable that draws differently per level for this to be visible.
        holder.mTvUnit.getBackground().setLevel(contains ? 1 : 0);
    }

    @NonNull
    @Override
    public UnitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_unit,parent,false);
        return new UnitHolder(view);
    }

    public List<UnitBean> getSelectedUnits() {
        return selectedUnits;
    }

    class UnitHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_unit)
        TextView mTvUnit;

         UnitHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
         }

         @OnClick(R.id.tv_unit)
         void onUnit(){
             UnitBean unitBean = units.get(getAdapterPosition());
             if (selectedUnits.contains(unitBean)){
                 selectedUnits.remove(unitBean);
             }else {
                 selectedUnits.add(unitBean);
             }

             // Rebinding this row makes onBindViewHolder set the new level. The listener runs
             // after the toggle, so it sees the updated selection.
             GridUnitAdapter.this.notifyItemChanged(getAdapterPosition());

             if (itemClickListener != null){
                 itemClickListener.onItemClick(mTvUnit,getAdapterPosition(),unitBean);
             }
         }
    }
}
