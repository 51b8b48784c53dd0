/*
 * Shows a list of HomeModelBean entries in a RecyclerView, each row an image resource and a name
 * from the item_home_model layout. The list and an optional click listener come in through
 * setters. Each view holder makes its whole row clickable, and a click hands the view, the adapter
 * position and the bean at that position to the listener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.HomeModelBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.List;

public class HomeModelAdapter extends RecyclerView.Adapter<HomeModelAdapter.HomeModelViewHolder> {
    private LayoutInflater inflater;
    private List<HomeModelBean> models;
    private OnItemClickListener<HomeModelBean> onItemClickListener;

    public HomeModelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; rows redraw after the caller calls notifyDataSetChanged or
     * another notify method.
     */
    public void setModels(List<HomeModelBean> models) {
        this.models = models;
    }

    public void setOnItemClickListener(OnItemClickListener<HomeModelBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setModels is called.
        return models != null ? models.size() : 0;
    }

    @Override
    public void onBindViewHolder(HomeModelViewHolder holder, int position) {
        HomeModelBean bean = models.get(position);
        holder.icon.setImageResource(bean.getBackground());
        holder.title.setText(bean.getName());
    }

    @Override
    public HomeModelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_home_model, parent, false);
        return new HomeModelViewHolder(convertView);
    }

    public class HomeModelViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private ImageView icon;
        private TextView title;

        public HomeModelViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.background);
            title = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Position and bean are read at click time, so a holder rebound to another row
                // reports the row it shows now.
                onItemClickListener.onItemClick(v, getAdapterPosition(), models.get(getAdapterPosition()));
            }
        }
    }
}
