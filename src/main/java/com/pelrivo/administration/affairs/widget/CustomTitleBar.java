/*
 * Title bar that inflates layout_title into itself, binds its title, back and right text views,
 * and applies the titleText and backText XML attributes. The back view falls back to 返回 when no
 * backText is given. The setters change the texts and attach click listeners after construction.
 */
package com.pelrivo.administration.affairs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrivo.administration.affairs.R;

/**
 * 自定义标题栏
 */
public class CustomTitleBar extends LinearLayout {
    @BindView(R.id.title)
    public TextView mTitleTv;

    @BindView(R.id.back)
    public TextView mBackTv;

    @BindView(R.id.right_btn)
    public TextView mRightBtn;

    public String titleText;
    public String backText;

    public CustomTitleBar(Context context) {
        // Delegates with null attrs, so a bar created in code starts with no title and the default
        // back text.
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must happen before binding, because ButterKnife looks up the ids inside the
        // inflated layout.
        View.inflate(getContext(), R.layout.layout_title, this);
        ButterKnife.bind(this);
        // Without attrs titleText stays null, and the title view shows empty text.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
            titleText = typedArray.getString(R.styleable.CustomTitleBar_titleText);
            backText = typedArray.getString(R.styleable.CustomTitleBar_backText);
            typedArray.recycle();
        }
        mTitleTv.setText(titleText);

        // isEmpty covers both a missing attribute, which yields null, and an empty string.
        if (TextUtils.isEmpty(backText)) {
            mBackTv.setText("返回");
        } else {
            mBackTv.setText(backText);
        }
    }

    public void setBackValue(CharSequence title) {
        mBackTv.setText(title);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBackTv.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener){
        mRightBtn.setOnClickListener(listener);
    }

    public void setRightValue(CharSequence title){
        mRightBtn.setText(title);
    }

    public void setTitleValue(CharSequence title) {
        mTitleTv.setText(title);
    }
}
