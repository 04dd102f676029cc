/*
 * Shows a list of group messages and lets the user delete a message or answer a join request
 * through popups. onActivityCreated gets a fragment-scoped MySpellGroupMsgViewModel, requests the
 * list and observes spellGroupList through SpellGroupListObserver. showDeleteDialog calls
 * deleteMsg on the ViewModel. The deleteMsg LiveData observer then shows a toast and reloads the
 * list, which flows back through spellGroupList. showAskGroup sends the request's playId to reject
 * or agree. Both popups are anchored to the layout's root view.
 */
package com.brivatec.snowball.ui.zme.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.SpellGroupMsgResult
import com.brivatec.snowball.push.ApplySmokedData
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity
import com.zyyoona7.popup.EasyPopup

class MySpellGroupMsgFragment : Fragment() {
    companion object {
        fun newInstance() = MySpellGroupMsgFragment()
    }

    /**
     * Set only in onActivityCreated, so showDeleteDialog and showAskGroup must not run before
     * that, or the lateinit access throws.
     */
    private lateinit var viewModel: MySpellGroupMsgViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_spell_group_msg_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) ties the ViewModel to this fragment, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(MySpellGroupMsgViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            (context as Activity).finish()
        }
        // The request is made before the observers attach. LiveData still hands its latest value
        // to an observer once the observer becomes active, so an early result is not lost.
        viewModel.getSpellList()
        viewModel.spellGroupList.observe(
            this,
            SpellGroupListObserver(this)
        )
        // Every emission shows a toast and then requests the list again, so a deleted message
        // drops out of the shown list.
        viewModel.deleteMsg.observe(this, Observer {
            context?.let {
                it.niceToast("删除成功")
            }
            viewModel.getSpellList()
        })
    }

    fun showDeleteDialog(s: SpellGroupMsgResult.SpellGroup) {
        // Width and height are 144 and 50 dp converted to pixels. Without a context both fall back
        // to 0.
        val deletePop1 = EasyPopup.create()
            .setContentView(context, R.layout.dialog_administrator, context?.dpToPx(144) ?: 0,
                context?.dpToPx(50) ?: 0
            )
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .setOnRealWHAlreadyListener(SpellDeletePopListener)
            .apply()
        // The shared dialog_administrator layout is reused, and its single button is relabelled
        // for deleting.
        val button = deletePop1.findViewById<TextView>(R.id.tvCancelManagement)
        button.text = "删除"
        deletePop1.findViewById<TextView>(R.id.tvCancelManagement).setOnClickListener {
            // A message with a null msgId sends no request, but the popup is still dismissed.
            s.msgId?.let {
                viewModel.deleteMsg(it)
            }
            deletePop1.dismiss()
        }
        deletePop1.showAtAnchorView(requireView().findViewById<LinearLayout>(R.id.root), 0, 0, 0, 0)
    }

    fun showAskGroup(data: ApplySmokedData) {
        val contentView =LayoutInflater.from(context).inflate(R.layout.layout_pop_apply, null)
        contentView.findViewById<TextView>(R.id.txtLeft).text="拒绝"
        contentView.findViewById<TextView>(R.id.txtRight).text="同意"
        contentView.findViewById<ImageView>(R.id.ivHead).loadAvatarRound(data.headImage,45)
        contentView.findViewById<TextView>(R.id.txtContent).text=data.content
        // Tapping the avatar opens the user detail page for the applicant's accountId.
        contentView.findViewById<ImageView>(R.id.ivHead).setOnClickListener {
            context?.let { it1 -> UserDetailActivity.start(it1,data.accountId) }
        }

        val deletePop = EasyPopup.create()
            .setContentView(contentView)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setDimValue(0.5f)
            .apply()

        // Each button sends the same playId to the matching ViewModel call and then closes the
        // popup.
        deletePop.findViewById<TextView>(R.id.txtLeft).setOnClickListener {
            viewModel.reject(data.playId)
            deletePop?.dismiss()
        }
        deletePop.findViewById<TextView>(R.id.txtRight).setOnClickListener {
            viewModel.agree(data.playId)
            deletePop?.dismiss()
        }
        deletePop.showAtAnchorView(requireView().findViewById<LinearLayout>(R.id.root), 0, 0, 0, 0)

    }

}
