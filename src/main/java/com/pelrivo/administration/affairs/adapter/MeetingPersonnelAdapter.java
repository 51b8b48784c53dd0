/*
 * Renders meeting attendees in a RecyclerView, one card per MeetingPersonnelBean, showing review
 * status, name, duties, category, masked phone, passage mode, a pass credential and arrival time.
 * The context and date format are set only when the adapter is attached to a RecyclerView, so that
 * must happen before any holder is created or bound. onBindViewHolder maps numeric codes to labels
 * and colours and masks phone and ID numbers with regular expressions. It also parses the bean's
 * type field as a JSON list of PersonnelTypeBean to decide which parts of the credential are drawn
 * in red.
 */
package com.pelrivo.administration.affairs.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.bean.MeetingPersonnelBean;
import com.pelrivo.administration.affairs.bean.PersonnelTypeBean;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class MeetingPersonnelAdapter extends RecyclerView.Adapter<MeetingPersonnelAdapter.ViewHolder> {
    public Context context;
    public List<MeetingPersonnelBean> personnelList;
    public DateFormat dateFormat;
    /**
     * This and gson are created on the first JSON parse and reused for later binds.
     */
    public Type listType;
    public Gson gson;

    public void setPersonnelList(List<MeetingPersonnelBean> personnelList) {
        this.personnelList = personnelList;
    }

    @Override
    public int getItemCount() {
        return personnelList != null ? personnelList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        // Created again on each attach; the pattern gives year-month-day followed by the hour on a
        // 24-hour clock and the minute.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    /**
     * describe：格式化文本
     */
    public final String formatText(String textFormat, Object value) {
        // A null value is printed as an empty string instead of the word null that String.format
        // would produce.
        return String.format(textFormat, value == null ? "" : value);
    }

    public final String getStringById(int textId) {
        // Depends on context, which stays null until the adapter is attached.
        return context.getString(textId);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        MeetingPersonnelBean personnel = personnelList.get(i);

        int statusTextColor, status = personnel.getVerifyStatus();
        String statusText;
        // Status 1 is shown in blue. Codes 2, 3 and 4 and any other value are red, and any
        // unlisted code is labelled 待审核.
        switch (status) {
            case 1:
                statusText = "已同意";
                statusTextColor = R.color.font_blue3;
                break;
            case 2:
                statusText = "已拒绝";
                statusTextColor = R.color.font_red;
                break;
            case 3:
                statusText = "待提交";
                statusTextColor = R.color.font_red;
                break;
            case 4:
                statusText = "已取消";
                statusTextColor = R.color.font_red;
                break;
            default:
                statusText = "待审核";
                statusTextColor = R.color.font_red;
                break;
        }
        viewHolder.statusValue.setText(statusText);
        viewHolder.statusValue.setTextColor(ContextCompat.getColor(viewHolder.statusValue.getContext(), statusTextColor));

        viewHolder.nameValue.setText(personnel.getName());
        viewHolder.dutiesValue.setText(personnel.getDuties());

        String personnelType;
        // Category codes 1 and 2 have their own labels; every other code falls back to 其他.
        switch (personnel.getPersonnelType()) {
            case 1:
                personnelType = "驻会常委";
                break;
            case 2:
                personnelType = "列席人员";
                break;
            default:
                personnelType = "其他";
                break;
        }
        viewHolder.typeValue.setText(personnelType);

        // Masks the four digits after a leading 1 and two more digits: 13812345678 becomes
        // 138****5678. Text with no match is left as it is, and a null or empty phone becomes an
        // empty string.
        String phone = TextUtils.isEmpty(personnel.getPhone()) ? "" : personnel.getPhone()
                .replaceAll("(1\\d{2})\\d{4}(\\d{4})", "$1****$2");
        viewHolder.telephoneValue.setText(formatText(getStringById(R.string.contact_us), phone));

        viewHolder.modePassageValue.setText(formatText(getStringById(R.string.mode_passage), personnel.getTransitWay()));

        List<PersonnelTypeBean> personnelTypeBeans = null;
        // Only text starting with [ is parsed. Malformed JSON is logged and leaves
        // personnelTypeBeans null, which the branches below treat like an empty list.
        if (!TextUtils.isEmpty(personnel.getType()) && personnel.getType().startsWith("[")) {
            if (gson == null) {
                gson = new Gson();
            }
            if (listType == null) {
                listType = new TypeToken<List<PersonnelTypeBean>>() {
                }.getType();
            }
            try {
                personnelTypeBeans = gson.fromJson(personnel.getType(), listType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Walkers, whose transit way is 步行, get a masked ID number; every other transit way shows
        // the vehicle number unmasked.
        if (TextUtils.equals(personnel.getTransitWay(), "步行")) {
            // The greedy .* leaves only the last four characters for the group, and the whole
            // match is replaced by 13 asterisks plus those four: a value ending in 1234 becomes
            // *************1234. A value shorter than four characters does not match and is shown
            // unchanged.
            String transitVoucher = TextUtils.isEmpty(personnel.getTransitVoucher()) ? "" : personnel.getTransitVoucher()
                    .replaceAll(".*(?=\\w*)(.{4})", "*************$1");
            String idCard = formatText(getStringById(R.string.id_card), transitVoucher);
            // The text turns red only when the first parsed entry has type 2. Then everything from
            // character 5 to the end of the formatted ID text is coloured, and the first five
            // characters keep the default colour.
            if (personnelTypeBeans == null || personnelTypeBeans.size() <= 0 ||
                    personnelTypeBeans.get(0).getType() != 2) {
                viewHolder.idCardValue.setText(idCard);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(idCard);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.font_red)
                );
                builder.setSpan(colorSpan, 5, idCard.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                viewHolder.idCardValue.setText(builder);
            }
        } else {
            String carNo = formatText(getStringById(R.string.car_no), personnel.getTransitVoucher());
            if (personnelTypeBeans == null || personnelTypeBeans.size() <= 0) {
                viewHolder.idCardValue.setText(carNo);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(carNo);
                // Each entry with type 2 and a non-empty name colours the first occurrence of that
                // name in the formatted vehicle text; names that are not found are skipped.
                for (PersonnelTypeBean typeBean : personnelTypeBeans) {
                    if (typeBean.getType() != 2 || TextUtils.isEmpty(typeBean.getName())) {
                        continue;
                    }

                    int start = carNo.indexOf(typeBean.getName());
                    if (start == -1) {
                        continue;
                    }
                    // For example, a name AB123 found at index 6 colours the characters from 6 up
                    // to 11.
                    int end = start + typeBean.getName().length();
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                            ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.font_red)
                    );
                    builder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                viewHolder.idCardValue.setText(builder);
            }
        }

        String arrivalTime = "";
        // An arrival time is shown only when state is 2 and an update time exists; otherwise the
        // label is followed by an empty value.
        if (personnel.getState() == 2 && personnel.getUpdateTime() != null) {
            arrivalTime = dateFormat.format(personnel.getUpdateTime());
        }
        viewHolder.arrivalTimeValue.setText(formatText(getStringById(R.string.arrival_time), arrivalTime));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the context stored at attach time rather than the parent view's context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_meeting_personnel, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_iv)
        public ImageView avatarIv;
        @BindView(R.id.name_value)
        public TextView nameValue;
        @BindView(R.id.duties_value)
        public TextView dutiesValue;
        @BindView(R.id.arrival_time_value)
        public TextView arrivalTimeValue;
        @BindView(R.id.type_value)
        public TextView typeValue;
        @BindView(R.id.status_tv)
        public TextView statusValue;
        @BindView(R.id.telephone_value)
        public TextView telephoneValue;
        @BindView(R.id.mode_passage_value)
        public TextView modePassageValue;
        @BindView(R.id.id_card)
        public TextView idCardValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
