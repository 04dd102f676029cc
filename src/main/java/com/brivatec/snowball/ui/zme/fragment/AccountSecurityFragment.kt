/*
 * Shows the account security screen for the signed-in user. Change password opens a separate
 * activity. Bind phone swaps this screen for BindPhoneFragment inside the same activity. The phone
 * label is read from the repository's current user, and back closes the whole host activity.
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
import androidx.lifecycle.ViewModelProviders
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.ui.zme.activity.ChangePswActivity
import com.brivatec.snowball.ui.zme.viewmodel.AccountSecurityViewModel

class AccountSecurityFragment : Fragment() {

    companion object {
        fun newInstance() = AccountSecurityFragment()
    }

    private lateinit var viewModel: AccountSecurityViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.account_security_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AccountSecurityViewModel::class.java)
        requireView().findViewById<LinearLayout>(R.id.lin_change_password).setOnClickListener {
            context?.let { it1 ->
                ChangePswActivity.startActivity(it1)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.lin_bind_phone).setOnClickListener {
            // replace removes whatever is in R.id.container and commitNow applies it at once. No
            // back-stack entry is added, so back does not return to this fragment.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.container,
                    BindPhoneFragment()
                )
                ?.commitNow()
        }
        // With no user loaded, the label keeps the layout's text.
        SnowApp.getInstance().mDataRepository.user?.apply {
            requireView().findViewById<TextView>(R.id.tv_phone).text = "${phone} 更换"
        }
        // This finishes the host activity instead of popping a fragment.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            (context as Activity).finish()
        }
    }

}
