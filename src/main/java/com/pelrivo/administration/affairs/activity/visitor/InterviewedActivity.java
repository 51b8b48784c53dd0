/*
 * Lets the user find a person to visit: a unit is chosen from a lazily loaded organization list, a
 * name is typed, and the presenter's selectInterviewees call fills the result list. The selected
 * unit lives only as the tag of the unit-name view, and both search paths (keyboard action and
 * button) refuse to search until it is set. Presenter callbacks (getAllUnitSuccess,
 * selectIntervieweeSuccess, showErrorTip) feed results back into the views. Tapping a result
 * either opens AppointmentVisitActivity with the person's id or shows one reusable notice dialog.
 */
package com.pelrivo.administration.affairs.activity.visitor;

import app.presenter.InterviewPresenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrivo.administration.affairs.R;
import com.pelrivo.administration.affairs.activity.BasePowerActivity;
import com.pelrivo.administration.affairs.adapter.InterviewedAdapter;
import com.pelrivo.administration.affairs.bean.OrganizationBean;
import com.pelrivo.administration.affairs.bean.UserBean;
import com.pelrivo.administration.affairs.dialog.DialogUnitSelect;
import com.pelrivo.administration.affairs.interfaces.OnItemClickListener;

import androidx.core.content.ContextCompat;
import contract.InterviewView;
import decoration.ItemSpacingDecoration;
import dialog.CommonDialog;
import model.SelectableItem;

import java.util.List;

public class InterviewedActivity extends BasePowerActivity<InterviewPresenter> implements InterviewView,
		OnItemClickListener<UserBean>, DialogUnitSelect.UnitSelectListener {

	private InterviewedAdapter mAdapter;

	private Dialog mMessageDialog;

	@BindView(R.id.parent)
	public View mParent;
	@BindView(R.id.unit_name)
	public TextView mTvUnitName;
	@BindView(R.id.recycler)
	public RecyclerView mRecycler;
	@BindView(R.id.search)
	public EditText mSearch;
	@BindView(R.id.btnSearch)
	public TextView mBtnSearch;

	@Override
	public void initView() {
		// The activity is the item listener, so each row tap comes back to onItemClick with the
		// row's UserBean.
		mAdapter = new InterviewedAdapter(this);
		mAdapter.setItemClickListener(this);
		mRecycler.setAdapter(mAdapter);
		ItemSpacingDecoration spacingDecoration = new ItemSpacingDecoration(this, 0);
		// 14 dp is converted to pixels for the current screen; at a density of 2.0 this gives 28
		// px between items.
		int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
		spacingDecoration.setSpacing(spacing);
		mRecycler.addItemDecoration(spacingDecoration);

		mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Returns true only when validation failed and a toast was shown; after a real
					// search it returns false and the editor action is not consumed.
					return searchInterviewee();
				}
				return false;
			}
		});
		mSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button is enabled only while the field holds text, so onSearch never runs
				// with an empty name.
				mBtnSearch.setEnabled(!TextUtils.isEmpty(s));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The watcher reacts only to later edits, so the starting state is set here by hand.
		mBtnSearch.setEnabled(false);
	}

	/**
	 * Validation order is unit first, then name, so with both missing only the unit toast appears.
	 */
	public final boolean searchInterviewee() {
		boolean consumed = false;
		String name = mSearch.getText().toString();
		if (mTvUnitName.getTag() == null) {
			consumed = true;
			showToast("请选择被访人单位");
		} else if (TextUtils.isEmpty(name)) {
			consumed = true;
			showToast("请输入被访人全名");
		}
		if (consumed) {
			return consumed;
		}
		hideKeyBoard(mSearch);
		// The cast relies on the unit dialog handing onSelect OrganizationBean items.
		OrganizationBean organizationBean = (OrganizationBean) mTvUnitName.getTag();
		getPresenter().selectInterviewees(organizationBean.getName(), name);
		// consumed is still false here, which lets the keyboard go on handling the search action.
		return consumed;
	}

	@Override
	public void onItemClick(View view, int position, UserBean item) {
		// Only an enableApp value of 1 leads to booking; every other value shows the notice
		// instead.
		if (item.getEnableApp() == 1) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", item.getId());
			startActivity(AppointmentVisitActivity.class, bundle);
		} else {
			// The dialog is built once and reused; a tap while it is already showing returns
			// early, so show is not repeated.
			if (mMessageDialog == null) {
				SpannableStringBuilder message = new SpannableStringBuilder("被访者未开通APP访客功能，\n请携带身份证到现场进行访客登记，谢谢！");
				ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.btn_red));
				// The span colours characters at indices 3 to 5 (end index 6 is exclusive), and
				// EXCLUSIVE_EXCLUSIVE keeps it from spreading to text inserted at either edge.
				message.setSpan(span, 3, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				mMessageDialog = new CommonDialog.CommonDialogBuilder(this)
						.setTitle("温馨提示")
						.setMessage(message)
						.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
				// Touches outside do not close it; only the confirm button dismisses it.
				mMessageDialog.setCanceledOnTouchOutside(false);
			} else if (mMessageDialog.isShowing()) {
				return;
			}
			mMessageDialog.show();
		}
	}

	private DialogUnitSelect mUnitSelect;

	private List<OrganizationBean> unitBeans;

	@OnClick(R.id.unit)
	public void onUnitSelect() {
		// With no cached list the click only starts a load; the dialog opens later from
		// getAllUnitSuccess. An empty reply leaves the cache empty, so the next click loads again.
		if (unitBeans == null || unitBeans.isEmpty()) {
			getPresenter().loadOrganizations();
		} else {
			showUnitDialog();
		}
	}

	@Override
	public void getAllUnitSuccess(List<OrganizationBean> organizationBeans) {
		unitBeans = organizationBeans;
		// An already built dialog gets the new list here, since showUnitDialog only passes data
		// when it creates the dialog.
		if (mUnitSelect != null) {
			mUnitSelect.notifyData(unitBeans);
		}
		showUnitDialog();
	}

	public final void showUnitDialog() {
		if (mUnitSelect == null) {
			mUnitSelect = new DialogUnitSelect(this);
			mUnitSelect.setListener(this);
			// Data reaches the dialog when it is built; getAllUnitSuccess passes a later reload on.
			mUnitSelect.notifyData(unitBeans);
		}
		// Guards against a second show when a reply arrives while the dialog is open.
		if (!mUnitSelect.isShowing()) {
			mUnitSelect.show();
		}
	}

	@Override
	public void onSelect(SelectableItem item) {
		mTvUnitName.setText(item.getName());
		// The tag is the sole record of the chosen unit, read by both search paths.
		mTvUnitName.setTag(item);
	}

	@OnClick(R.id.btnSearch)
	public void onSearch() {
		// Unlike searchInterviewee, this path needs no name check because the button is disabled
		// while the field is empty; it also leaves the keyboard open.
		if (mTvUnitName.getTag() == null) {
			showToast("请选择被访人单位");
			return;
		}
		OrganizationBean organizationBean = (OrganizationBean) mTvUnitName.getTag();
		getPresenter().selectInterviewees(organizationBean.getName(), mSearch.getText().toString());
	}

	@OnClick(R.id.back)
	public void onBack() {
		onBackPressed();
	}

	@Override
	public void selectIntervieweeSuccess(List<UserBean> beans) {
		// The whole list is replaced and redrawn, so an empty reply clears earlier results.
		mAdapter.setItems(beans);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_interviewed;
	}

	@Override
	public InterviewPresenter initPresenter() {
		return new InterviewPresenter(this);
	}

	@Override
	public void showErrorTip(String code, String err) {
		// The error code is ignored; only the message is shown.
		showToast(err);
	}
}
