/*
 * Attaches the views of a CollectFaceActivity: the name, ID and photo views, the collect and
 * confirm buttons as fields, and their clicks. Confirm also gets a long press, and back gets a
 * click. Views that serve both as a field and a handler are looked up once and then cast, so the
 * same view object gets the field and the listener. The collect, confirm and back views are kept
 * so unbind can remove every listener it added. For confirm that means both the click and the long
 * press listener. unbind may run only once; a second call throws.
 */
package com.pelrivo.administration.affairs.activity.perfect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class CollectFaceActivity_ViewBinding implements Unbinder {

    public CollectFaceActivity target;

    public View collectView;
    public View confirmView;
    public View backView;

    public CollectFaceActivity_ViewBinding(final CollectFaceActivity target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.id_code, "field 'mTvCode'", TextView.class);
        target.mFacePhoto = Utils.findRequiredViewAsType(source, R.id.face, "field 'mFacePhoto'", ImageView.class);
        // One lookup serves both the field and the handler. castView then fails with the field
        // name if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.collect, "field 'mBtnCollect' and method 'onCameraCollect'");
        target.mBtnCollect = Utils.castView(view, R.id.collect, "field 'mBtnCollect'", Button.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCameraCollect();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mBtnConfirm', method 'onConfirm', and method 'onLongConfirm'");
        target.mBtnConfirm = Utils.castView(view, R.id.confirm, "field 'mBtnConfirm'", Button.class);
        confirmView = view;
        // Debounced, so a double tap on confirm does not send two saveFacePhoto or reportLocation
        // calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        // The long press listener is not debounced. It returns the activity's result, and that
        // result decides whether the press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        CollectFaceActivity target = this.target;
        // A null target means bindings were already cleared, and reusing them would fail on the
        // listener views set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvCode = null;
        target.mFacePhoto = null;
        target.mBtnCollect = null;
        target.mBtnConfirm = null;

        collectView.setOnClickListener(null);
        collectView = null;
        confirmView.setOnClickListener(null);
        // Confirm had two listeners, so both are removed; otherwise the long press would keep a
        // reference to the activity after unbind.
        confirmView.setOnLongClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
