/*
 * Binds one user's detail data onto the views of UserDetailSelfInfoFragment whenever the observed
 * value changes. Each update sets the section title by comparing the account with the signed-in
 * user and wires a click that navigates with the account id. It then rebroadcasts the data on the
 * "initUser" event key and fills the text fields, the level pictures and up to four medal slots.
 * Every view lookup goes through fragment.view!!, so updates must arrive only while the fragment
 * has a view.
 */
package com.brivatec.snowball.ui.zme.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.toTimeYMDStr
import com.brivatec.snowball.net.data.UserDetailResult

internal class UserDetailSelfInfoObserver<T>(private val fragment: UserDetailSelfInfoFragment) : Observer<UserDetailResult.UserDetailData> {
    override fun onChanged(it: UserDetailResult.UserDetailData) {
        //自己的
        val accountId = it.accountId
        // The signed-in user comes from the app-wide repository; when it or its account id is
        // null, the title falls to the "TA的成就" branch.
        val user = SnowApp.getInstance().mDataRepository.user
        val userAccountId = user?.accountId
        // The stored id is converted with toInt before it is compared with the Int id from the
        // data.
        if (user != null && userAccountId != null && accountId == userAccountId.toInt()) {
            fragment.view!!.findViewById<TextView>(R.id.textView).text = "我的成就"
        } else {
            fragment.view!!.findViewById<TextView>(R.id.textView).text = "TA的成就"
        }
        // The listener is replaced on every update and captures this update's data, so a click
        // navigates with the latest account id, put in the bundle under "accountId".
        fragment.view!!.findViewById<TextView>(R.id.textView1).setOnClickListener { _ ->
            run {
                val b = Bundle()
                b.putInt("accountId", it.accountId)
                fragment.findNavController()
                        .navigate(R.id.action_detailSelfInfoFragment_to_userIdolFragment, b)
            }
        }
        //发送用户信息
        LiveEventBus.get().with("initUser").postValue(it)

        //姓名
        fragment.view!!.findViewById<TextView>(R.id.textView666).text = it.nickName
        //账号
        fragment.view!!.findViewById<TextView>(R.id.textView4).text = it.accountId.toString()
        //注册时间
        fragment.view!!.findViewById<TextView>(R.id.textView5).text = if (it.createTime != 0L) fragment.view!!.findViewById<TextView>(R.id.textView5).toTimeYMDStr(it.createTime).toString() else "--"
        //地区
        fragment.view!!.findViewById<TextView>(R.id.textView7).text = it.area.toString()
        //签名
        fragment.view!!.findViewById<TextView>(R.id.textView8).text = if (it.signature.isNullOrEmpty()) "有趣的人会让更多的人记住你!" else it.signature
        //滑雪习惯
        fragment.view!!.findViewById<TextView>(R.id.textView9).text = if (it.hobby == 1) "单板" else "双板"
        //常驻地点
        fragment.view!!.findViewById<TextView>(R.id.textView10).text = if (it.haunt.isNullOrEmpty()) "添加常驻地点!" else it.haunt

        //刷雪划级 刷雪大神
        it.accountLevlPic?.let { pic ->
            fragment.view!!.findViewById<ImageView>(R.id.imageView5).loadPic(pic)
        }
        // Each picture is loaded only when its URL is non-null; a null leaves whatever the view
        // showed before.
        it.doubleSkiPic?.let { pic ->
            fragment.view!!.findViewById<ImageView>(R.id.imageView6).loadPic(pic)
        }
        it.singleSkiPic?.let { pic ->
            fragment.view!!.findViewById<ImageView>(R.id.imageView7).loadPic(pic)
        }
        //雪道高手  前几张
        it.medal?.let { medal ->
            fragment.view!!.findViewById<ImageView>(R.id.imageView1).visibility = View.INVISIBLE
            fragment.view!!.findViewById<ImageView>(R.id.imageView2).visibility = View.INVISIBLE
            fragment.view!!.findViewById<ImageView>(R.id.imageView3).visibility = View.INVISIBLE
            fragment.view!!.findViewById<ImageView>(R.id.imageView4).visibility = View.INVISIBLE
            // All four slots were hidden first, so a shorter medal list does not leave older
            // medals visible. Slots fill by index: with count 2, imageView1 and imageView2 show
            // and the other two stay hidden; with count 6, indices 4 and 5 match no branch, so
            // only four medals show. When medal is null, the slots keep their previous state.
            for (i in 0 until medal.count) {
                when (i) {
                    0 -> {
                        fragment.view!!.findViewById<ImageView>(R.id.imageView1).visibility = View.VISIBLE
                        fragment.view!!.findViewById<ImageView>(R.id.imageView1).loadPic(medal.medal[i].medalUrl!!)
                    }
                    1 -> {
                        fragment.view!!.findViewById<ImageView>(R.id.imageView2).visibility = View.VISIBLE
                        fragment.view!!.findViewById<ImageView>(R.id.imageView2).loadPic(medal.medal[i].medalUrl!!)
                    }
                    2 -> {
                        fragment.view!!.findViewById<ImageView>(R.id.imageView3).visibility = View.VISIBLE
                        fragment.view!!.findViewById<ImageView>(R.id.imageView3).loadPic(medal.medal[i].medalUrl!!)
                    }
                    3 -> {
                        fragment.view!!.findViewById<ImageView>(R.id.imageView4).visibility = View.VISIBLE
                        fragment.view!!.findViewById<ImageView>(R.id.imageView4).loadPic(medal.medal[i].medalUrl!!)
                    }
                }
            }
        }
    }
}
