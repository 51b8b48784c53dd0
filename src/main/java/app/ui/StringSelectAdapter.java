/*
 * Backs a single-choice list of plain strings in the item_select layout, with a check image
 * visible only on the selected row. The selected position is a nullable Integer. Tapping a row
 * sets it, redraws every row and then calls the optional listener with that row's string.
 * ItemHolder serves both as the cached pair of row views and as the row's click listener.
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

public class StringSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> items;
    private OnItemClickListener<String> onItemClickListener;
    private Integer selectedPosition;

    public StringSelectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        int count = items != null ? items.size() : 0;
        if (count == 0) {
            // An empty or null list clears any selection, since no position can be valid.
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
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.item_select, parent, false);
            holder.title = convertView.findViewById(R.id.value);
            holder.check = convertView.findViewById(R.id.selected);
            convertView.setOnClickListener(holder);
            // The holder is the row's tag, so a recycled view reuses its looked-up child views and
            // its listener.
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Set on every bind because a recycled row may now show another position; the next tap
        // reports this one.
        holder.position = position;

        String item = getItem(position);
        holder.title.setText(item);
        holder.check.setVisibility(selectedPosition != null && selectedPosition == position
                ? View.VISIBLE
                : View.INVISIBLE);

        return convertView;
    }

    public class ItemHolder implements View.OnClickListener {
        private TextView title;
        private ImageView check;
        private int position;

        @Override
        public void onClick(View v) {
            selectedPosition = position;
            // Notifying first redraws all rows, so only the new row shows its check before the
            // listener runs.
            StringSelectAdapter.this.notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, getItem(position));
            }
        }
    }
}
