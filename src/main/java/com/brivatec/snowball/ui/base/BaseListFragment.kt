/*
 * Base fragment for a refreshable list built from a SmartRefreshLayout, a RecyclerView and a
 * LoadingLayout in fragment_base_list. onActivityCreated wires the layout manager, the adapter
 * from initAdapter and the refresh callbacks before starting the first load. Replies come from the
 * lazily created data manager through its callListener. onSuccess, onError and onEmpty end the
 * refresh or load-more animation, switch the LoadingLayout between content, error and empty, and
 * hand items to adapter.notify. Pull-to-refresh calls refreshData and load-more calls loadMoreData
 * on the same manager, and the first pull-to-refresh result is held back so its animation lasts at
 * least two seconds.
 */
package com.brivatec.snowball.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.ui.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_base_list.*

abstract class BaseListFragment<D : Any, M : ListDataController<D>, V : RecyclerView.ViewHolder> :
    Fragment() {

    private var mDataManager: M? = null
    // JvmName keeps this getter from clashing on the JVM with the getDataManager() function, since
    // both would otherwise compile to the same signature.
    val dataManager: M @JvmName("dataManagerProperty") get() = getDataManager()
    // initRecycler initializes only one of these two, chosen by isGrid(); reading the other throws
    // UninitializedPropertyAccessException.
    open lateinit var gridLayoutManager: GridLayoutManager
    open lateinit var linearLayoutManager: LinearLayoutManager
    internal val STATE_REFRESH_FIRST = 0L
    internal val STATE_REFRESH_NONE = -1L
    // Starts as STATE_REFRESH_FIRST. The first pull stamps the current time, and the first
    // successful refresh afterwards resets it to STATE_REFRESH_NONE. Only FIRST is ever replaced
    // by a timestamp, so only that first timed pull is held to the two-second minimum.
    internal var refreshTime = STATE_REFRESH_FIRST
    open var adapter: BaseAdapter<D, V>? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_base_list, null)
    }

    override fun onPause() {
        loading.stopLoadingAnim()
        super.onPause()
    }

    // Order matters: initRecycler installs the adapter and registers callListener before
    // refreshData, so the first reply finds both. When isLazyInit() returns true, no load starts
    // here.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRecycler()
        initBus()
        if (!isLazyInit()) {
            getDataManager().refreshData()
        }
        reInitLoading(loading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // customView runs before onActivityCreated wires the list.
        customView()
    }

    open fun customView() {

    }

    open fun reInitLoading(loading: LoadingLayout) {

    }

    open fun isShowAd(): Boolean {
        return false
    }

    open fun isLazyInit(): Boolean {
        return false
    }

    open fun getCountAd(): Int {
        return 1
    }

    open fun getViewWidth(): Float {
        val viewWidth = screenWidth(this)
        return DimenUtils.px2dp(context, viewWidth).toFloat()
    }

    open fun initBus() {
    }

    open fun isGrid(): Boolean {
        return false
    }

    open fun columGrid(): Int {
        return 2
    }


    // initPreRecycleView sees the RecyclerView after its layout manager is set but before the
    // adapter is attached. initAdapterHead also runs before the adapter is attached.
    private fun initRecycler() {
        if (isGrid()) {
            gridLayoutManager = GridLayoutManager(context, columGrid())
            recycleView.layoutManager = gridLayoutManager
        } else {
            linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            recycleView.layoutManager = linearLayoutManager
        }

        initPreRecycleView(recycleView)
        adapter = initAdapter()
        if (adapter == null) {
            throw RuntimeException("the adapter is null")
        } else {
            initAdapterHead(adapter!!)
            recycleView.adapter = adapter
        }
        // Runs last because the callbacks registered there deliver into the adapter.
        initSmartRefreshLayout()
    }

    open fun initPreRecycleView(list: RecyclerView) {

    }


    open fun getLoadingLayout(): Int {
        return R.layout._loading_layout_loading
    }

    open fun getEmptyLayout(): Int {
        return R.layout.loading_empty_layout
    }


    protected abstract fun initAdapter(): BaseAdapter<D, V>

    protected abstract fun initAdapterHead(adapter: BaseAdapter<D, V>)

    protected abstract fun initDataManager(): M

    // Creates the manager once through initDataManager, and the dataManager property reuses that
    // same instance.
    open fun getDataManager(): M {
        if (mDataManager == null) {
            mDataManager = initDataManager()
        }
        return mDataManager
            ?: throw RuntimeException("the dataManager is Null")
    }

    internal fun loadAd() {
        isShowAd()
    }


    open fun isCanRefresh(): Boolean {
        return true
    }

    open fun isCanLoadMore(): Boolean {
        return true
    }

    // Decides both whether the footer follows content when there is no more data and whether an
    // empty load-more ends with finishLoadMoreWithNoMoreData.
    open fun isNoMore(): Boolean {
        return false
    }

    private fun initSmartRefreshLayout() {
        // These flags are read once here. onSuccess re-reads isCanLoadMore, while onError and an
        // empty refresh turn load-more off until the next success.
        smartRefreshLayout.setEnableRefresh(isCanRefresh())
        smartRefreshLayout.setEnableLoadMore(isCanLoadMore())
        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(isNoMore())
        getDataManager().callListener = object : ListDataCallBack<D> {
            override fun onSuccess(isRefresh: Boolean, datas: ArrayList<D>) {
                // Synthetic view lookups return null once the fragment's view is gone, so a late
                // reply is dropped.
                if (smartRefreshLayout == null) return
                smartRefreshLayout.setEnableLoadMore(isCanLoadMore())
                if (isRefresh) {
                    // The initial load and every refresh after the first timed one are shown at
                    // once.
                    if (refreshTime == STATE_REFRESH_FIRST || refreshTime == STATE_REFRESH_NONE) {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.setEnableLoadMore(isCanLoadMore())
                        loadAd()
                        loading.showContent()
                        adapter?.notify(isRefresh, datas)
                    } else {
                        // 下拉刷新动画至少展示2秒
                        var delayTime = System.currentTimeMillis() - refreshTime
                        // Reset before the wait so later refreshes take the immediate branch.
                        refreshTime = STATE_REFRESH_NONE
                        if (delayTime < 2000) {
                            smartRefreshLayout.postDelayed(
                                {
                                    // Checked again because the view may be destroyed during the
                                    // wait.
                                    if (smartRefreshLayout == null) return@postDelayed
                                    smartRefreshLayout.finishRefresh()
                                    smartRefreshLayout.setEnableLoadMore(isCanLoadMore())
                                    loadAd()
                                    loading.showContent()
                                    adapter?.notify(isRefresh, datas)
                                },
                                2000 - delayTime
                            )
                        } else {
                            smartRefreshLayout.finishRefresh()
                            smartRefreshLayout.setEnableLoadMore(isCanLoadMore())
                            loadAd()
                            loading.showContent()
                            adapter?.notify(isRefresh, datas)
                        }
                    }

                } else {
                    // adapter.notify receives isRefresh false, so the adapter decides how to merge
                    // the new page.
                    smartRefreshLayout.finishLoadMore()
                    loadAd()
                    loading.showContent()
                    adapter?.notify(isRefresh, datas)
                }
            }

            override fun onError(isRefresh: Boolean, message: String) {
                if (smartRefreshLayout == null) return
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh()
                } else {
                    smartRefreshLayout.finishLoadMore()
                }
                // Load-more stays off until a later onSuccess re-enables it from isCanLoadMore.
                smartRefreshLayout.setEnableLoadMore(false)
                loading.showError()

            }

            // An empty refresh shows the empty layout and disables load-more. An empty load-more
            // keeps the current content and only ends the footer.
            override fun onEmpty(isRefresh: Boolean) {
                if (smartRefreshLayout == null) return
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh()
                } else {
                    if (isNoMore()) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        smartRefreshLayout.finishLoadMore()
                    }
                }
                if (isRefresh) {
                    loading.showEmpty()
                    smartRefreshLayout.setEnableLoadMore(false)
                }
            }

        }
        // Layouts are set and showLoading is called here, so the overlay is already up while the
        // first request from onActivityCreated is pending.
        loading.setEmpty(getEmptyLayout())
        loading.setLoading(getLoadingLayout())
        loading.showLoading()
        loading.setOnEmptyInflateListener { }
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                actionRefresh()
                // Only the first pull stamps the time; later pulls leave refreshTime unchanged.
                if (refreshTime == STATE_REFRESH_FIRST) {
                    refreshTime = System.currentTimeMillis()
                }
                getDataManager().refreshData()
            }
        })
        smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                actionLoadmore()
                getDataManager().loadMoreData()
            }
        })
        // The hook receives the configured layout last, so it can override the flags set above.
        actionSmartRefresh(smartRefreshLayout)
    }

    open fun actionSmartRefresh(refresh: SmartRefreshLayout) {

    }


    open fun actionRefresh() {

    }

    open fun actionLoadmore() {

    }


    val baseRecycler: RecyclerView get() = recycleView as RecyclerView

    open val rootView: ViewGroup get() = baseRootView as ViewGroup


}
