package com.brivatec.snowball.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The fragment counterpart of BaseActivity: initLoading() names the loading view (or null), which
 * showLoading()/hideLoading() toggle.
 */
abstract class BaseFragment : Fragment() {
    var loadingView: View? = null

    abstract fun initLoading(): View?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, so initLoading can look views up in it.
        loadingView = initLoading()
    }

    fun showLoading() {
        loadingView?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }
}
