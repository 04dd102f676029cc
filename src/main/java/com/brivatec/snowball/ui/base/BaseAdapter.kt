/*
 * Base RecyclerView adapter that keeps its items in mData, which only subclasses can reassign, and
 * reads them back by position.
 */
package com.brivatec.snowball.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<D, V> : RecyclerView.Adapter<V>() where V : RecyclerView.ViewHolder  {
    var mData: ArrayList<D> = ArrayList()
        protected set

    /**
     * 刷新数据
     */
    abstract fun notify(isRefresh: Boolean, data: ArrayList<D>)

    open fun getItem(position: Int): D {
        return mData[position]
    }
}
