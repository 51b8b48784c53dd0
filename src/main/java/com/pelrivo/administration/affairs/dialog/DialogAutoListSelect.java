/*
 * Shows a single-choice list in a dialog that fills the screen width and grows to at most 315dp
 * tall. Callers pass items through one of the notifyData overloads, before or after show, and
 * register an AutoSelectListener. The SelectAdapter is the shared state: notifyData creates it if
 * it is missing, and initListView in onCreate attaches it to the list, so data set early is not
 * lost. A tap reports the adapter's selected item and closes the dialog.
 */
package com.pelrivo.administration.affairs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import model.SelectableItem;
import app.ui.SelectAdapter;

public class DialogAutoListSelect extends Dialog implements View.OnClickListener, OnItemClickListener<SelectableItem> {

    /**
     * Created lazily by whichever of notifyData or initListView runs first; later calls reuse the
     * same instance.
     */
    private SelectAdapter mSelectAdapter;
    private AutoSelectListener mListener;

    public DialogAutoListSelect(Context context) {
        this(context, R.style.Dialog);
    }

    public DialogAutoListSelect(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogAutoListSelect(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Reuses an adapter that notifyData may already have filled and makes this dialog its click
     * listener before attaching it to the list view. It must run after setContentView, because the
     * list is looked up by id.
     */
    public final void initListView() {
        ListView mListView = findViewById(R.id.list);

        if (mSelectAdapter == null) {
            mSelectAdapter = new SelectAdapter(getContext());
        }

        mSelectAdapter.setOnItemClickListener(this);
        mListView.setAdapter(mSelectAdapter);
    }

    public DialogAutoListSelect notifyData(List<SelectableItem> items) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // More than 8 items caps the height at 315dp converted to pixels, so 9 items at
            // density 2.0 give 630px. With 8 or fewer items, or a null list, the window wraps its
            // content.
            attributes.height = items != null && items.size() > 8 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 315, getContext().getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Pushes the changed attributes to the window so the new height also applies to a
            // dialog that is already showing.
            onWindowAttributesChanged(attributes);
        }
        if (mSelectAdapter != null) {
            mSelectAdapter.setItems(items);
            mSelectAdapter.notifyDataSetChanged();
        } else {
            mSelectAdapter = new SelectAdapter(getContext());
            mSelectAdapter.setItems(items);
        }
        return this;
    }

    /**
     * Runs the list overload first, which guarantees the adapter exists, then marks curSelectId as
     * the selected position.
     */
    public DialogAutoListSelect notifyData(List<SelectableItem> items, Integer curSelectId) {
        notifyData(items);
        mSelectAdapter.setSelectedPosition(curSelectId);
        return this;
    }

    public DialogAutoListSelect notifyData(String[] items) {
        List<SelectableItem> mBeanList = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Copies i into an effectively final local so each anonymous item captures its own
                // index.
                int index = i;
                // Each string becomes an item whose id is its array index and whose name is read
                // from the array on every call; for example, {"A","B"} gives ids 0 and 1.
                mBeanList.add(new SelectableItem() {
                    @Override
                    public int getId() {
                        return index;
                    }

                    @Override
                    public String getName() {
                        return items[index];
                    }
                });
            }
        }
        notifyData(mBeanList);
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        initListView();

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_anim_style);

            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = 0;
            // The y offset is set to the full screen height in pixels, x stays 0, and the width
            // matches the parent.
            attributes.y = displayMetrics.heightPixels;
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Applies the same 8-item threshold as notifyData to whatever the adapter holds when
            // the dialog is created.
            attributes.height = mSelectAdapter.getCount() <= 8 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 315, displayMetrics);
            onWindowAttributesChanged(attributes);
        }
    }

    @Override
    public void onItemClick(View view, int position, SelectableItem bean) {
        if (mListener != null) {
            // Reports the adapter's selected item rather than the clicked bean argument.
            mListener.onSelect(mSelectAdapter.getSelectedItem());
        }
        // Dismisses on every tap, whether or not a listener is set.
        dismiss();
    }

    public DialogAutoListSelect setListener(AutoSelectListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface AutoSelectListener {
        void onSelect(SelectableItem bean);
    }
}
