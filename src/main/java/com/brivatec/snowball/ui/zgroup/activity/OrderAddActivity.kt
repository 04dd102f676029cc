/*
 * Opens a group order form. start parks the GroupDetailResult.Data in the companion field
 * groupDetail and then launches, so the data never goes through the Intent. onCreate only attaches
 * OrderAddFragment. The stored detail stays referenced after the screen closes, until the next
 * start replaces it.
 */
package com.brivatec.snowball.ui.zgroup.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.net.data.GroupDetailResult
import com.brivatec.snowball.ui.base.BaseActivity

class OrderAddActivity : BaseActivity() {

    companion object {
        /**
         * Null until the first start call, so any reader must handle the null case.
         */
        var groupDetail: GroupDetailResult.Data? = null

        fun start(context: Context, obj: GroupDetailResult.Data) {
            groupDetail = obj
            context.startActivity(Intent(context, OrderAddActivity::class.java))
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_group_order;
    }

    override fun initLoading(): View? {
        return null;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On first creation, commitNow attaches OrderAddFragment before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, OrderAddFragment.newInstance())
                .commitNow()
        }


    }


}
