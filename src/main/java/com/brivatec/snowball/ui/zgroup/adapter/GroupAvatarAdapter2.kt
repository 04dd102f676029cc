/*
 * Binds people entries to compact avatar items with a coloured gender dot. refreshData swaps the
 * whole list and redraws it, and each holder chooses a look per entry. An entry with accountId -1
 * gets a logo-only look, and any other entry gets a dot, an avatar and a tap that opens the detail
 * page.
 */
package com.brivatec.snowball.ui.zgroup.adapter

import com.bumptech.glide.Glide
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemListPeople2Binding
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.net.data.PeopleListResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.zme.activity.UserDetailActivity

class GroupAvatarAdapter2 :RecyclerView.Adapter<GroupAvatarAdapter2.GroupAvatarViewHolder>(){
    /**
     * Owned by the adapter; getData hands out this same instance, so edits made through it skip
     * notification.
     */
    private val list: ArrayList<PeopleListResult.PeopleData> = arrayListOf()

    /**
     * Clears the list and then copies, so an empty mList empties the list and every row is
     * redrawn.
     */
    fun refreshData(mList: List<PeopleListResult.PeopleData>){
        list.clear()
        list.addAll(mList)
        notifyDataSetChanged()
    }
    fun getData():ArrayList<PeopleListResult.PeopleData>{
        return list
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)= GroupAvatarViewHolder(parent)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: GroupAvatarViewHolder, position: Int) {
        list[position].apply {
            holder.onBindViewHolder(this,position)
        }
    }

    inner class GroupAvatarViewHolder(parent: ViewGroup):BaseViewHolder<PeopleListResult.PeopleData, ItemListPeople2Binding>(parent,R.layout.item_list_people2){
        override fun onBindViewHolder(obj: PeopleListResult.PeopleData, position: Int) {
            super.onBindViewHolder(obj, position)
            // An accountId of -1 hides the gender dot and shows the app logo. This bind sets no
            // click listener for it and clears any left from an earlier bind.
            if (obj.accountId == -1){
                mBinding.root.setOnClickListener(null)
                mBinding.ivGender2.visibility = View.GONE
                mBinding.ivAvatar.setImageResource(R.mipmap.icon_logo)
            }else{
                // Visibility is set back to visible because a recycled item may have been bound to
                // an accountId -1 entry that hid the dot.
                mBinding.ivGender2.visibility=View.VISIBLE
                // A sex of 1 gives the blue dot, and every other value gives the red one.
                if (obj.sex==1){
                    mBinding.ivGender2.setImageResource(R.drawable.shape_circle_blue)
                }else{
                    mBinding.ivGender2.setImageResource(R.drawable.shape_circle_red)
                }
                // A null headImage clears the view through Glide instead of leaving a recycled
                // image in place.
                obj.headImage?.also { mBinding.ivAvatar.loadAvatarRound(it, 25) } ?: Glide.with(mBinding.ivAvatar).clear(mBinding.ivAvatar)
                mBinding.root.setOnClickListener { UserDetailActivity.start(mContext, obj.accountId.toString()) }
            }
        }

    }
}
