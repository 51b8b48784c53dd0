/*
 * Binds the nine views of a MeetingPersonnelAdapter.ViewHolder by resource id when constructed:
 * avatar, name, duties, type, status, telephone, passage mode, ID card and arrival time.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. unbind nulls
 * every field and the target, and a second call throws IllegalStateException.
 */
package com.pelrivo.administration.affairs.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class MeetingPersonnelAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MeetingPersonnelAdapter.ViewHolder target;

    public MeetingPersonnelAdapter$ViewHolder_ViewBinding(MeetingPersonnelAdapter.ViewHolder target, View source) {
        this.target = target;

        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.nameValue = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'nameValue'", TextView.class);
        target.dutiesValue = Utils.findRequiredViewAsType(source, R.id.duties_value, "field 'dutiesValue'", TextView.class);
        target.typeValue = Utils.findRequiredViewAsType(source, R.id.type_value, "field 'typeValue'", TextView.class);
        // statusValue is looked up under the status_tv id, not a status_value id.
        target.statusValue = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusValue'", TextView.class);
        target.telephoneValue = Utils.findRequiredViewAsType(source, R.id.telephone_value, "field 'telephoneValue'", TextView.class);
        target.modePassageValue = Utils.findRequiredViewAsType(source, R.id.mode_passage_value, "field 'modePassageValue'", TextView.class);
        // The adapter fills this one view with either a masked ID number or a vehicle number,
        // depending on the passage mode.
        target.idCardValue = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCardValue'", TextView.class);
        target.arrivalTimeValue = Utils.findRequiredViewAsType(source, R.id.arrival_time_value, "field 'arrivalTimeValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before the field is cleared, so its views can still be
        // nulled afterwards.
        MeetingPersonnelAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.nameValue = null;
        target.dutiesValue = null;
        target.typeValue = null;
        target.statusValue = null;
        target.telephoneValue = null;
        target.modePassageValue = null;
        target.idCardValue = null;
        target.arrivalTimeValue = null;
    }
}
