/*
 * Searches the attendees of one meeting by name and shows the pages of results in a list. The
 * meeting id is read from the intent once. A search click stores the keyword and starts at page 1,
 * and refresh and load-more repeat that query with their own page. meetingPersonListSuccess
 * replaces entities on page 1 and appends afterwards, while showErrorTip and stopLoading keep the
 * page count and the refresh layout in step with each request.
 */
package com.pelrivo.administration.affairs.activity.meeting

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelrivo.administration.affairs.R
import com.pelrivo.administration.affairs.adapter.MeetingPersonnelAdapter
import com.pelrivo.administration.affairs.base.ui.BaseActivity
import com.pelrivo.administration.affairs.bean.MeetingPersonnelBean
import contract.MeetingPersonView
import databinding.ActivitySearchBinding
import decoration.ItemSpacingDecoration
import app.presenter.MeetingPersonPresenter

/**
 * 参会人员搜索
 */
class PersonnelSearchActivity : BaseActivity<MeetingPersonPresenter>(), MeetingPersonView,
    OnRefreshLoadMoreListener {

    /**
     * 视图绑定
     */
    private lateinit var binding: ActivitySearchBinding

    /**
     * 数据适配
     */
    private val entities: MutableList<MeetingPersonnelBean> by lazy { ArrayList() }

    /**
     * 查询页码
     */
    private var page = 0

    /**
     * 查询参会人员关键字
     */
    private var keyword: String? = null

    /**
     * 会议 id
     */
    private var meetingId: Int = 0

    /**
     * Builds the presenter with this activity as its view, so results come back through
     * meetingPersonListSuccess and showErrorTip.
     */
    override fun initPresenter(): MeetingPersonPresenter {
        return MeetingPersonPresenter(this)
    }

    /**
     * Returns 0; the layout comes from the view binding set in initView.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to 0 when the intent has no extras or no id entry.
        meetingId = intent.extras?.getInt("id", 0)?:0
        binding.etSearch.hint = "请输入参会人员姓名"
        // Load-more starts off and is turned on only by a full page of results.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this).setEnableLoadMore(false)
        val adapter = MeetingPersonnelAdapter()
        adapter.setPersonnelList(entities)
        binding.recyclerView.adapter = adapter
        val decoration = ItemSpacingDecoration(binding.recyclerView.context, 0)
        decoration.setSpacing(resources.getDimension(R.dimen.mine_item_margin).toInt())
        binding.recyclerView.addItemDecoration(decoration)
        binding.btnBack.setOnClickListener { onBackPressed() }
        // Keeps the keyword for later refresh and load-more calls, and restarts at page 1 so the
        // list is replaced.
        binding.btnSearch.setOnClickListener {
            keyword = binding.etSearch.text.toString()
            page = 1
            presenter.loadMeetingPersonsFiltered(
                page,
                meetingId,
                null,
                null,
                null,
                keyword
            )
        }
    }

    /**
     * Page 1 clears the list before adding. Load-more stays on only for exactly 10 rows: 10 keeps
     * it on, while fewer rows or a null list turn it off, and a null list adds nothing.
     */
    override fun meetingPersonListSuccess(total: Int, data: List<MeetingPersonnelBean>?) {
        if (page == 1) {
            entities.clear()
        }
        binding.refreshLayout.setEnableLoadMore(data?.size == 10)
        data?.let { entities.addAll(it) }
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page before the request; showErrorTip undoes this on failure.
        page++
        presenter.loadMeetingPersonsFiltered(
            page,
            meetingId,
            null,
            null,
            null,
            keyword
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads from page 1 using the last searched keyword, which is null before any search.
        page = 1
        presenter.loadMeetingPersonsFiltered(
            page,
            meetingId,
            null,
            null,
            null,
            keyword
        )
    }

    override fun showErrorTip(code: String, msg: String) {
        // A failed load-more gives its page number back, so the next one asks for that page again.
        if (binding.refreshLayout.state == RefreshState.Loading) {
            page--
        }
        showToast(msg)
    }

    /**
     * Finishes whichever animation is running, refresh or load-more; other states need nothing.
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

}
