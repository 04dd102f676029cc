/*
 * Profile tab fragment that fills its header from the user held by SnowApp's data repository and
 * wires four rows to click listeners. The layout is inflated in onCreateView, and views are looked
 * up in onActivityCreated, when getView() already returns it. The repository is queried again on
 * each access, so the header shows the user as of creation, while the cl2 click reads the user
 * when tapped.
 */
package com.brivatec.snowball.ui.teach.me

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.ui.teach.page.TeachPageActivity
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

class TeachMeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_teach_me, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        // The avatar is drawn round at 55 dp and falls back to size 0 when no context is attached;
        // a null user or head image leaves the view as inflated.
        SnowApp.instance.mDataRepository.getUser()?.headImage?.let {
            getView()!!.findViewById<ImageView>(R.id.ivAvatar)
                .loadAvatarRound(it, context?.dpToPx(55) ?: 0)
        }
        SnowApp.instance.mDataRepository.getUser()?.nickName?.let {
            getView()!!.findViewById<TextView>(R.id.txtName).text = it
        }
        // cl1 opens TeachPageActivity with a plain intent.
        getView()!!.findViewById<ConstraintLayout>(R.id.cl1).setOnClickListener {
            startActivity(Intent(context, TeachPageActivity::class.java))
        }
        getView()!!.findViewById<ConstraintLayout>(R.id.cl2).setOnClickListener {
            // The accountId is read at click time, so a user with a non-null account id must be in
            // the repository by then.
            UserDetailActivity.start(context!!,SnowApp.instance.mDataRepository.getUser()?.accountId!!)
        }
        getView()!!.findViewById<ConstraintLayout>(R.id.cl3).setOnClickListener {
        }
        getView()!!.findViewById<ConstraintLayout>(R.id.cl4).setOnClickListener {
        }
    }
}
