/*
 * Feeds RecyclerView rows from a list of message beans and forwards row taps to an optional
 * listener. Holder finds the four views once per inflated row; a full bind fills all of them, and
 * a payload bind can skip the text.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.MessageBean;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import java.util.List;

/** Message list rows (item_message); the dot marks an unread message, payload "read" clears it. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    /**
     * The caller's list is stored, not copied, so later changes to it need a notify call before
     * the rows reflect them.
     */
    private final List<MessageBean> data;
    private OnItemClickListener<MessageBean> listener;

    public MessageAdapter(List<MessageBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<MessageBean> listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MessageBean bean = data.get(position);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getCreateTime());
        holder.dot.setVisibility(bean.isRead() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The bean is captured at bind time, but the position is read at tap time, so it
            // follows later moves; it is RecyclerView.NO_POSITION while the row is being removed.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition(), bean);
        });
    }

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // Any other payload, or an empty payload list, falls back to the full bind, so the text
        // fields are skipped only for this one marker.
        if (payloads.contains("read")) {
            holder.dot.setVisibility(View.GONE);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title, content, time;
        final View dot;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
            dot = itemView.findViewById(R.id.dot);
        }
    }
}
