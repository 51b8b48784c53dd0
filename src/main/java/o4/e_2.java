package o4;

import android.view.View;

import com.pelrivo.administration.affairs.bean.MessageBean;

import java.util.List;

/** The message detail: the list row of b_2 without the unread dot. */
public class e_2 extends b_2 {
    public e_2(List<MessageBean> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.dot.setVisibility(View.GONE);
    }
}
