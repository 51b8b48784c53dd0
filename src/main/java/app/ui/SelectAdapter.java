/*
 * Backs a single-choice list of SelectableItem rows, each showing the item's name and a check
 * image that is visible only on the selected row. The selection is a nullable position held in the
 * adapter. Tapping a row records it, redraws every row and then calls the optional listener. Each
 * row view keeps its own SelectClickListener as a tag and tells it the current position on every
 * bind.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.List;

import util.ViewFinder;
import model.SelectableItem;

public class SelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SelectableItem> items;
    private OnItemClickListener<SelectableItem> onItemClickListener;
    /**
     * Null means no row is selected; getView compares it by value with the int row position.
     */
    private Integer selectedPosition;

    public SelectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SelectableItem getItem(int position) {
        return items.get(position);
    }

    public SelectableItem getSelectedItem() {
        return selectedPosition != null ? getItem(selectedPosition) : null;
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List<SelectableItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<SelectableItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        int count = items != null ? items.size() : 0;
        // An empty or null list drops the selection, so getSelectedItem returns null instead of
        // indexing into an empty list.
        if (count == 0) {
            setSelectedPosition(null);
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectClickListener listener;
        if (convertView == null) {
            listener = new SelectClickListener();
            convertView = inflater.inflate(R.layout.item_select, parent, false);
            convertView.setOnClickListener(listener);
            // The listener is stored with the view's id as the tag key and read back with the same
            // key when the row is recycled.
            convertView.setTag(convertView.getId(), listener);
        } else {
            listener = (SelectClickListener) convertView.getTag(convertView.getId());
        }
        // A recycled row may now show another position, so the listener is re-pointed before any
        // tap.
        listener.setPosition(position);

        SelectableItem item = getItem(position);

        TextView valueView = ViewFinder.findView(convertView, R.id.value);
        ImageView statusView = ViewFinder.findView(convertView, R.id.selected);

        valueView.setText(item.getName());
        // INVISIBLE rather than GONE keeps the check's space, so the text does not shift when the
        // selection moves.
        statusView.setVisibility(selectedPosition != null
                && selectedPosition == position ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }

    public class SelectClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            selectedPosition = position;
            // Redrawing all rows hides the check on the previously selected row and shows it on
            // this one.
            SelectAdapter.this.notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, getItem(position));
            }
        }
    }
}
