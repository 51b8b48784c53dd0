/*
 * Connects InterviewedActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each required view, stores it on the activity, and attaches debounced
 * click listeners that call onSearch, onBack and onUnitSelect. The clicked views are kept in
 * fields so that unbind can detach those listeners and clear every reference.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrivo.administration.affairs.R;

public class InterviewedActivity_ViewBinding implements Unbinder {
	public InterviewedActivity activity;

	public View searchButtonView;

	public View backView;

	public View unitView;

	/**
	 * Each lookup takes a required view, so a missing id fails during binding rather than later in
	 * use.
	 */
	public InterviewedActivity_ViewBinding(final InterviewedActivity activity, View source) {
		this.activity = activity;

		activity.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
		activity.mTvUnitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'mTvUnitName'", TextView.class);
		activity.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
		activity.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", EditText.class);
		// One lookup serves both the mBtnSearch field and the onSearch click handler.
		View searchView = Utils.findRequiredView(source, R.id.btnSearch, "field 'mBtnSearch' and method 'onSearch'");
		activity.mBtnSearch = Utils.castView(searchView, R.id.btnSearch, "field 'mBtnSearch'", TextView.class);
		searchButtonView = searchView;
		// DebouncingOnClickListener lets a quick double tap trigger the handler only once.
		searchView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onSearch();
			}
		});
		View view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.unit, "method 'onUnitSelect'");
		unitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				activity.onUnitSelect();
			}
		});
	}

	@Override
	public void unbind() {
		InterviewedActivity target = this.activity;
		// A second call finds the activity already cleared and throws, so unbind must run exactly
		// once per binding.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		target.mParent = null;
		target.mTvUnitName = null;
		target.mRecycler = null;
		target.mSearch = null;
		target.mBtnSearch = null;

		// Listeners are removed before the view references are dropped, which frees the activity
		// held by the anonymous listeners.
		searchButtonView.setOnClickListener(null);
		searchButtonView = null;
		backView.setOnClickListener(null);
		backView = null;
		unitView.setOnClickListener(null);
		unitView = null;
	}
}
