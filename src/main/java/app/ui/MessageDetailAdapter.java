package app.ui;

import android.view.View;

import com.pelrivo.administration.affairs.bean.MessageBean;

import java.util.List;

/** The message detail: the list row of MessageAdapter without the unread dot. */
public class MessageDetailAdapter extends MessageAdapter {
    public MessageDetailAdapter(List<MessageBean> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.dot.setVisibility(View.GONE);
    }
}
