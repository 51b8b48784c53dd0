/*
 * Shows a two-pane picker with address names in a menu and the organizations under the tapped
 * address in a list. notifyData groups the beans into menuList and beanMap, and the menu's click
 * handler reads beanMap to fill the list's SelectAdapter. Picking an organization reports the
 * adapter's selected item to the UnitSelectListener and dismisses the dialog. Data may be supplied
 * before show, because notifyData creates the menu adapter if it is missing and initListViews
 * attaches it.
 */
package com.pelrivo.administration.affairs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.OrganizationBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.SelectableItem;
import app.ui.SelectAdapter;
import app.ui.StringSelectAdapter;

public class DialogUnitSelect extends Dialog implements View.OnClickListener, OnItemClickListener<SelectableItem> {

    /**
     * Holds the address names and may be created by notifyData before the views exist.
     */
    private StringSelectAdapter mMenuAdapter;
    /**
     * Replaced on every initListViews call, so it stays null until onCreate runs.
     */
    private SelectAdapter mSelectAdapter;
    private UnitSelectListener mListener;
    private List<String> menuList;
    /**
     * Maps each address name to its organizations in first-seen order; it is null until notifyData
     * is called.
     */
    private Map<String, List<SelectableItem>> beanMap;

    public DialogUnitSelect(Context context) {
        this(context, R.style.Dialog);
    }

    public DialogUnitSelect(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogUnitSelect(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public final void initListViews() {
        ListView mMenuView = findViewById(R.id.menu);
        ListView mListView = findViewById(R.id.list);

        if (mMenuAdapter == null) {
            mMenuAdapter = new StringSelectAdapter(getContext());
        }
        // Created fresh each time, unlike the menu adapter, so the list starts empty until a menu
        // entry is tapped.
        mSelectAdapter = new SelectAdapter(getContext());
        mSelectAdapter.setOnItemClickListener(this);
        mMenuAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String bean) {
                // Clears the old selection before swapping in the tapped address's group, so a
                // stale position is not carried over.
                mSelectAdapter.setSelectedPosition(null);
                mSelectAdapter.setItems(beanMap.get(bean));
                mSelectAdapter.notifyDataSetChanged();
            }
        });

        mMenuView.setAdapter(mMenuAdapter);
        mListView.setAdapter(mSelectAdapter);
    }

    public DialogUnitSelect notifyData(List<OrganizationBean> items) {

        // A null list is treated as empty, which leaves both panes empty.
        if (items == null) {
            items = new ArrayList<>();
        }

        menuList = new ArrayList<>();
        // The LinkedHashMap keeps its keys in insertion order, which matches the order of
        // menuList.
        beanMap = new LinkedHashMap<>(0);

        for (OrganizationBean bean : items) {
            // Beans whose name equals this literal are left out of both the menu and the groups.
            if (TextUtils.equals(bean.getName(),"参会")){
                continue;
            }
            // Groups beans by address name: beans A and C at address X and bean B at Y give the
            // menu [X, Y], with X mapped to [A, C] and Y to [B].
            if (beanMap.containsKey(bean.getAddressName())) {
                beanMap.get(bean.getAddressName()).add(bean);
            } else {
                menuList.add(bean.getAddressName());
                List<SelectableItem> entries = new ArrayList<>();
                entries.add(bean);
                beanMap.put(bean.getAddressName(), entries);

            }
        }
        if (mMenuAdapter != null) {
            // Resets the menu selection because its positions now refer to a new list.
            mMenuAdapter.setSelectedPosition(null);
            mMenuAdapter.setItems(menuList);
            mMenuAdapter.notifyDataSetChanged();
        } else {
            mMenuAdapter = new StringSelectAdapter(getContext());
            mMenuAdapter.setItems(menuList);
        }

        if (mSelectAdapter != null) {
            // Empties the list pane because its group may no longer exist; the pane refills on the
            // next menu tap.
            mSelectAdapter.setItems(null);
            mSelectAdapter.notifyDataSetChanged();
        }
        return this;
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit);
        initListViews();

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_anim_style);
            window.setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            attributes.y = displayMetrics.heightPixels;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is a fixed 315dp regardless of how many items there are.
            attributes.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 315, displayMetrics);
            onWindowAttributesChanged(attributes);
        }
    }

    public DialogUnitSelect setListener(UnitSelectListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onItemClick(View view, int position, SelectableItem bean) {
        if (mListener != null) {
            // Sends the adapter's selected item, not the clicked bean argument, and dismisses even
            // when no listener is set.
            mListener.onSelect(mSelectAdapter.getSelectedItem());
        }
        dismiss();
    }

    public interface UnitSelectListener {
        void onSelect(SelectableItem bean);
    }
}
