package com.brivatec.snowball.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row built from a data-binding layout: mBinding is inflated from layoutId into parent
 * (not attached), mContext is the parent's context. Adapters call onBaseBindViewHolder, which
 * keeps the item and hands it to onBindViewHolder.
 */
open class BaseViewHolder<D, B : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    val mBinding: B = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
) : RecyclerView.ViewHolder(mBinding.root) {

    val mContext: Context = parent.context

    /** The item last bound to this row. */
    var mBindObj: D? = null
        private set

    open fun onBindViewHolder(obj: D, position: Int) {
    }

    fun onBaseBindViewHolder(obj: D, position: Int) {
        mBindObj = obj
        onBindViewHolder(obj, position)
        mBinding.executePendingBindings()
    }
}
