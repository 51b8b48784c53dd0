/*
 * Searches meeting affairs by name, pages the results into a list, and lets each row be cancelled,
 * approved, rejected, opened or batch-verified. A search click stores the keyword and resets page
 * to 1. Pull-to-refresh and load-more reuse that keyword, and meetingAffairsListSuccess either
 * replaces or extends entities, the list the adapter shows. Row actions open a confirmation dialog
 * that edits a copy of the bean and hands it to the presenter; the presenter's success callbacks
 * put the result back into entities. page is shared by the search button, the refresh listener,
 * the error handler and the list callback, so each must move it in step.
 */
package com.pelrivo.administration.affairs.activity.meeting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelrivo.administration.affairs.R
import com.pelrivo.administration.affairs.adapter.MeetingSupportAdapter
import com.pelrivo.administration.affairs.base.ui.BaseActivity
import com.pelrivo.administration.affairs.bean.MeetingAffairsBean
import contract.MeetingAffairsView
import databinding.ActivitySearchBinding
import decoration.ItemSpacingDecoration
import dialog.CommonDialog
import app.presenter.MeetingAffairsPresenter
import java.util.Calendar

/**
 * 会议搜索
 */
class MeetingSearchActivity : BaseActivity<MeetingAffairsPresenter>(), MeetingAffairsView,
    OnRefreshLoadMoreListener {

    /**
     * 数据适配
     */
    private val entities: MutableList<MeetingAffairsBean> by lazy { ArrayList() }

    /**
     * 是否是会议审核流程
     */
    private var isExamine: Boolean? = null

    /**
     * 视图绑定
     */
    private lateinit var binding: ActivitySearchBinding

    /**
     * 查询页码
     */
    private var page = 0

    /**
     * 查询关键字
     */
    private var keyword: String? = null

    /**
     * Builds the presenter with this activity as its view, so the presenter's results arrive
     * through the MeetingAffairsView callbacks below.
     */
    override fun initPresenter(): MeetingAffairsPresenter {
        return MeetingAffairsPresenter(this)
    }

    /**
     * Returns 0; the content view is set from the view binding in initView instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Inflates the binding first, since every later step reads views from it. isExamine stays null
     * when the intent has no extras, and each use falls back to false. Load-more starts disabled
     * and is switched on only by a full page in meetingAffairsListSuccess.
     */
    override fun initView() {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isExamine = intent.extras?.getBoolean("examine", false)
        binding.etSearch.hint = "请输入会议名称"
        binding.refreshLayout.setOnRefreshLoadMoreListener(this).setEnableLoadMore(false)
        val adapter = MeetingSupportAdapter()
        adapter.setMeetings(entities)
        adapter.setEditable(isExamine ?: false)
        // Each click handler gets the row view, its position and its bean. Cancel, confirm and
        // disagree pass a copy, so the dialogs can change state and remake without touching the
        // bean still shown in the list.
        adapter.setOnItemClickListener { view, position, t ->
            when (view.id) {
                R.id.cancel -> {
                    showCancelDialog(view as TextView, t.copy())
                }
                R.id.confirm -> {
                    showAuditDialog(view as TextView, t.copy())
                }
                R.id.disagree -> {
                    // Moves the meeting date to 23:59:59.999 of that day and compares it with now,
                    // so rejecting stays allowed for the whole meeting day. Example: a meeting
                    // dated yesterday 09:00 becomes yesterday 23:59:59.999, which is before now,
                    // so the toast shows; a meeting dated today does not count as passed. A null
                    // date also counts as not passed.
                    val isBeforeNow = t.meetingDate
                        ?.let {
                            val calendar = Calendar.getInstance()
                            calendar.time = it
                            calendar[Calendar.HOUR_OF_DAY] = 23
                            calendar[Calendar.MINUTE] = 59
                            calendar[Calendar.SECOND] = 59
                            calendar[Calendar.MILLISECOND] = 999
                            calendar.time.before(Calendar.getInstance().time)
                        }
                        ?: false
                    if (isBeforeNow) {
                        showToast(
                            "当前时间已过保障日期，" +
                                    "不能拒绝"
                        )
                        // Rebinds the row with the disagree payload after refusing, leaving the
                        // adapter to handle that payload.
                        adapter.notifyItemChanged(position, "disagree")
                    } else {
                        showRejectDialog(view as TextView, t.copy())
                    }
                }
                R.id.enter -> { // 详情
                    // Passes the bean itself, not a copy, as a Serializable extra under data.
                    startActivity(
                        MeetingDetailsActivity::class.java,
                        Bundle().apply { putSerializable("data", t) })
                }
                R.id.examine -> {
                    showExamineDialog(view, t)
                }
            }
        }
        binding.recyclerView.adapter = adapter
        val decoration = ItemSpacingDecoration(binding.recyclerView.context, 0)
        decoration.setSpacing(resources.getDimension(R.dimen.mine_item_margin).toInt())
        binding.recyclerView.addItemDecoration(decoration)
        binding.btnBack.setOnClickListener { onBackPressed() }
        // Stores the keyword so refresh and load-more repeat the same query, and restarts at page
        // 1 so the result replaces the list. Before the first search, keyword is null.
        binding.btnSearch.setOnClickListener {
            keyword = binding.etSearch.text.toString()
            page = 1
            presenter.loadMeetingAffairsFiltered(isExamine ?: false, null, keyword, page)
        }
    }

    /**
     * 显示取消弹窗
     */
    fun showCancelDialog(
        btn: TextView,
        t: MeetingAffairsBean
    ) {
        // Only the confirm button changes the bean: it sets state to 5 on the copy and sends it
        // along with the button; the cancel button just closes the dialog.
        CommonDialog.CommonDialogBuilder(btn.context)
            .setTitle(getString(R.string.Reminder))
            .setMessage("确认取消该会务？")
            .setNegativeButton(R.string.cancel) { v, _ -> v.dismiss() }
            .setPositiveButton(R.string.confirm) { v, _ ->
                v.dismiss()
                t.state = 5
                presenter.updateMeetingAffairs(t, btn)
            }
            .create().show()
    }

    /**
     * 显示审核弹窗
     */
    fun showAuditDialog(
        btn: TextView,
        t: MeetingAffairsBean
    ) {
        // Same flow as showCancelDialog, but confirming sets state to 3.
        CommonDialog.CommonDialogBuilder(btn.context)
            .setTitle(getString(R.string.Reminder))
            .setMessage("是否同意审核？")
            .setNegativeButton(R.string.cancel) { v, _ -> v.dismiss() }
            .setPositiveButton(R.string.confirm) { v, _ ->
                v.dismiss()
                t.state = 3
                presenter.updateMeetingAffairs(t, btn)
            }
            .create().show()
    }

    /**
     * 显示拒绝弹窗
     */
    fun showRejectDialog(
        btn: TextView,
        t: MeetingAffairsBean
    ) {
        // Inflated without a parent because the dialog takes it as its content. The !! throws if
        // the layout has no remark view.
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_input_layout, null)
        val et = dialogLayout.findViewById<AppCompatEditText>(R.id.remark)!!
        et.hint = "请输入拒绝理由"
        CommonDialog.CommonDialogBuilder(btn.context)
            .setTitle(getString(R.string.Reminder))
            .setMessage("是否拒绝审核？")
            .setContentView(dialogLayout)
            .setNegativeButton(R.string.cancel) { v, _ -> v.dismiss() }
            .setPositiveButton(R.string.confirm) { v, _ ->
                v.dismiss()
                // The typed reason is read only when confirm is pressed, so an empty field sends
                // an empty remake together with state 4.
                t.remake = et.text.toString()
                t.state = 4
                presenter.updateMeetingAffairs(t, btn)
            }
            .create().show()
    }

    /**
     * Page 1 clears the list first, so a new search or refresh replaces old rows; later pages
     * append. Load-more stays on only when exactly 10 rows arrive: 10 rows keep it on, while 7
     * rows or a null list turn it off. A null list adds nothing.
     */
    override fun meetingAffairsListSuccess(
        total: Int,
        data: List<MeetingAffairsBean>?
    ) {
        if (page == 1) {
            entities.clear()
        }
        binding.refreshLayout.setEnableLoadMore(data?.size == 10)
        data?.let { entities.addAll(it) }
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page before asking; showErrorTip steps it back if this request fails.
        page++
        presenter.loadMeetingAffairsFiltered(isExamine ?: false, null, keyword, page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh reloads from page 1 with the last searched keyword.
        page = 1
        presenter.loadMeetingAffairsFiltered(isExamine ?: false, null, keyword, page)
    }

    override fun showErrorTip(code: String, msg: String) {
        // A failed load-more gives its page number back, so the next one asks for that page again.
        if (binding.refreshLayout.state == RefreshState.Loading) {
            page--
        }
        showToast(msg)
    }

    /**
     * Ends whichever animation the refresh layout is running, refresh or load-more; in any other
     * state there is nothing to finish.
     */
    override fun stopLoading() {
        super.stopLoading()
        when (binding.refreshLayout.state) {
            RefreshState.Refreshing -> {
                binding.refreshLayout.finishRefresh()
            }
            RefreshState.Loading -> {
                binding.refreshLayout.finishLoadMore()
            }
            else -> {
            }
        }
    }

    /**
     * Looks the returned bean up with indexOf and swaps it in at the same position. When no entry
     * matches, the list and view stay as they are.
     */
    override fun updateMeetingAffairsSuccess(t: MeetingAffairsBean) {
        val index = entities.indexOf(t)
        if (index != -1) {
            entities.removeAt(index)
            entities.add(index, t)
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 显示审核弹窗
     */
    fun showExamineDialog(
        btn: View,
        t: MeetingAffairsBean
    ) {
        // Unlike the other dialogs, this passes the row bean itself. The negative button sends 2
        // and the positive button sends 1 to verifyAppendPerson.
        CommonDialog.CommonDialogBuilder(btn.context)
            .setTitle("审核")
            .setMessage("一键审核")
            .setNegativeButton("拒绝") { v, _ ->
                v.dismiss()
                presenter.verifyAppendPerson(t, "2", btn)
            }
            .setPositiveButton("同意") { v, _ ->
                v.dismiss()
                presenter.verifyAppendPerson(t, "1", btn)
            }
            .create().show()
    }

    /**
     * Clears pendingVerifyCount on the returned bean, then redraws only its row if entities holds
     * an equal entry. A null bean finds no entry, so nothing is redrawn.
     */
    override fun verifyAppendPersonSuccess(t: MeetingAffairsBean?) {
        t?.pendingVerifyCount = 0
        val index = entities.indexOf(t)
        if (index != -1) {
            binding.recyclerView.adapter?.notifyItemChanged(index)
        }
    }
}
