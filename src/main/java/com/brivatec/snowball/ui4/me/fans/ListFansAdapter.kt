/*
 * Adapter for a list of people, each row showing an avatar, a name and a follow button. notify
 * replaces or appends rows. Each holder binds one PeopleData, labels the button from its type, and
 * calls followOrDelete when the button is tapped. After a 200 reply, followOrDelete updates
 * obj.type, and it changes the label only if the view still shows that same object.
 */
package com.brivatec.snowball.ui4.me.fans

import android.view.ViewGroup
import android.widget.TextView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListFansBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui4.info.UserInfoActivity

class ListFansAdapter : BaseAdapter<PeopleListResult.PeopleData, ListFansAdapter.ListFansViewHolder>() {


    override  fun notify(isRefresh:Boolean,data: ArrayList<PeopleListResult.PeopleData>) {
        // A refresh drops the old rows first, while load-more only appends. Either way
        // notifyDataSetChanged redraws every row.
        if(isRefresh) mData.clear()
        this.mData.addAll(data)
        this.notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListFansViewHolder {
        return ListFansViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ListFansViewHolder, position: Int) {
        holder.onBaseBindViewHolder(mData[position], position)
    }


    inner class ListFansViewHolder(parent: ViewGroup) :
        BaseViewHolder<PeopleListResult.PeopleData, ItemListFansBinding>(parent, R.layout.item_list_fans) {

        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            loadAvatarRound(mBinding.ivAvatar,obj.headImage,20)
            mBinding.txtName.text = obj.nickName

            // Type 1 shows "互关", and any other value, including 2, shows "回关".
            mBinding.txtFollow.text = if(obj.type==1) "互关" else "回关"
            // The tag records which item this reused view shows now, so the async reply can check
            // it before changing the text.
            mBinding.txtFollow.tag = obj

            mBinding.txtFollow.setOnClickListener {
                val txtView = mBinding.txtFollow
                // Type 1 sends request 2, and any other type sends 1. E.g. type 1 sends 2, and on
                // success type becomes 2 and the label "回关".
                if (obj.type==1) followOrDelete(2,obj,txtView)
                else followOrDelete(1,obj,txtView)

            }

            mBinding.ivAvatar.setOnClickListener {
                UserInfoActivity.start(mContext,obj.accountId.toString())
            }

        }

        fun followOrDelete(type: Int,obj: PeopleListResult.PeopleData,txtView: TextView) {
            SnowApp.getInstance().mDataRepository.followOrDelete(type, obj.accountId.toString())
                .subscribe({
                    if (it.code == 200) {
                        if (type == 1) {
                            // This is an identity check. If the view was rebound to another item
                            // meanwhile, its label is left alone, but obj.type still updates, so
                            // the next bind shows the new state.
                            if (txtView.tag === obj) txtView.text = "互关"
                            obj.type = 1
                        } else {
                            if (txtView.tag === obj) txtView.text = "回关"
                            obj.type = 2
                        }
                    } else {
                        // On a non-200 code only the server message is shown, and obj and the
                        // label keep their old state.
                        niceToast(mContext, it.message)
                    }
                }, {
                    niceToast(mContext, it.message.toString())
                })

        }

    }

}
