/*
 * Feeds a RecyclerView of posts (DynamicListData) and chooses one of six row layouts for each item
 * from its feedType, its video URL and how many comma-separated image URLs it has. getItemViewType
 * picks the code, onCreateViewHolder builds the matching inner holder, and onBindViewHolder works
 * out the code again to cast the holder and hand it the item. Each holder fills the same header,
 * counters, reply preview and owner-only controls, then its own media area. The single-photo,
 * video and article rows measure their cover on an io thread and size the image view on the main
 * thread. Like, follow, comment-refresh and delete actions change items in mData in place and then
 * redraw the row or a single text view.
 */
package com.brivatec.snowball.ui4.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.project.snowballs.snowballs.databinding.ItemHomepage45Binding
import com.project.snowballs.snowballs.databinding.ItemHomepage4ArticleBinding
import com.project.snowballs.snowballs.databinding.ItemHomepage4MulBinding
import com.project.snowballs.snowballs.databinding.ItemHomepage4PhotoSingleBinding
import com.project.snowballs.snowballs.databinding.ItemHomepage4VideoBinding
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.loadAvatarRound
import com.brivatec.snowball.extension.loadRoundPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.setNetClick
import com.brivatec.snowball.extension.toTimeFormat
import com.brivatec.snowball.extension.toWatchNum
import com.brivatec.snowball.net.data.DynamicListResult.DynamicListData
import com.brivatec.snowball.net.data.RefreshCommentNum
import com.brivatec.snowball.net.data.RefreshLaudNum
import com.brivatec.snowball.net.netdata.StatusResult
import com.brivatec.snowball.ui.adapter.BaseViewHolder
import com.brivatec.snowball.ui.base.BaseAdapter
import com.brivatec.snowball.ui.teach.home.GridItemDecoration
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity
import com.brivatec.snowball.ui4.detail.Photo4Adapter
import com.brivatec.snowball.ui4.widget.MyLinkedMovementMethod
import com.brivatec.snowball.ui4.widget.TYPE_WATCH
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * argument is read only for its int "type", where 1 hides the follow button on every row. isSearch
 * puts post text into a search mode that colors the first match of SearchActivity.SEARCH_CONTENT.
 * Both parameters have defaults, so the adapter can be built with no arguments.
 */
class HomePage4Adapter(
    var argument: Bundle? = Bundle(), val isSearch: Boolean? = false
) : BaseAdapter<DynamicListData, RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched again in onCreateViewHolder and
     * onBindViewHolder; the values only need to differ from each other. TYPE_PHOTO_2_4 serves both
     * the two-image and four-image posts, which share one holder class.
     */
    private val TYPE_PHOTO_MUL = 1
    private val TYPE_VIDEO = 2
    private val TYPE_ARTICLE = 3
    private val TYPE_PHOTO_2_4 = 4
    private val TYPE_PHOTO_5 = 5
    /**
     * Zero is also what onCreateViewHolder falls back to, so any unmatched code is built as a
     * single-photo row.
     */
    private var TYPE_PHOTO_SINGLE= 0


    /**
     * Subscribes to the "key_home_comment" event bus channel once the list is attached. The
     * hosting activity is the lifecycle owner, so delivery follows that activity's lifecycle. The
     * RecyclerView's context must be a ComponentActivity, or the cast throws.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LiveEventBus.get()
            .with("key_home_comment", InputData::class.java)
            .observe(recyclerView.context as ComponentActivity, Observer {
                // A null content is replaced by an empty string, so the row then shows the
                // commenter's name with a blank preview while its reply count still rises by one.
                refreshItem(it.feedId, it.content ?: "")
            })
    }

    /**
     * The checks run in a fixed order and the first match wins. An article (feedType 2) stays an
     * article even when it has a video URL, and a video post ignores whatever images it carries.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mData[position].feedType == 2 -> {
                TYPE_ARTICLE
            }
            // Any non-empty voiderUrl makes the item a video row, whatever imgUrl holds.
            mData[position].voiderUrl.isNullOrEmpty().not() -> {
                TYPE_VIDEO
            }
            // Only an imgUrl containing at least one comma counts as multi-image. A single URL, an
            // empty string or null falls through to the single-photo layout.
            mData[position].imgUrl?.contains(",") == true -> {
                when {
                    // Pieces are counted after split, so an empty piece still counts: "a,b" and
                    // "a," both give 2. For example, "a,b,c,d,e" gives 5 and the fixed five-photo
                    // layout, while "a,b,c" gives 3 and falls through to the 3-column grid.
                    mData[position].imgUrl?.split(",")?.size == 5 -> {
                        TYPE_PHOTO_5
                    }
                    mData[position].imgUrl?.split(",")?.size == 2 -> {
                        TYPE_PHOTO_2_4
                    }
                    // Four images join the two-image case in the two-column grid, which lays four
                    // images out as a 2 by 2 block.
                    mData[position].imgUrl?.split(",")?.size == 4 -> {
                        TYPE_PHOTO_2_4
                    }
                    else ->  TYPE_PHOTO_MUL
                }
            }
            else -> TYPE_PHOTO_SINGLE
        }
    }

    /**
     * On a refresh the list is replaced; otherwise the new page is appended. Either way everything
     * is redrawn, and an empty page with isRefresh false leaves the list unchanged. The list keeps
     * the passed objects themselves, so later in-place edits by likeAction, focusPeople and the
     * refresh methods reach the rows on screen.
     */
    override fun notify(isRefresh: Boolean, data: ArrayList<DynamicListData>) {
        if (isRefresh) mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Builds one holder class per type code. This mapping must stay in step with the casts in
     * onBindViewHolder, otherwise the cast there throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PHOTO_SINGLE -> HomePage4PhotoSingleViewHolder(parent)
            TYPE_PHOTO_MUL -> HomePage4PhotoMulViewHolder(parent)
            TYPE_VIDEO -> HomePage4VideoViewHolder(parent)
            TYPE_ARTICLE -> HomePage4ArticleViewHolder(parent)
            TYPE_PHOTO_2_4 -> HomePage4Photo24ViewHolder(parent)
            TYPE_PHOTO_5 -> HomePage4Photo5ViewHolder(parent)
            else -> HomePage4PhotoSingleViewHolder(parent)
        }
    }

    /**
     * Counts every stored item; there are no header or footer rows.
     */
    override fun getItemCount() = mData.size


    /**
     * Works out the view type again for the position instead of checking the holder's class, casts
     * the holder to the class onCreateViewHolder built for that code, and passes the item and
     * position to the holder's onBaseBindViewHolder from BaseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_PHOTO_SINGLE) {
            (holder as HomePage4PhotoSingleViewHolder).onBaseBindViewHolder(
                mData[position], position
            )
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            (holder as HomePage4VideoViewHolder).onBaseBindViewHolder(
                mData[position], position
            )
        } else if (getItemViewType(position) == TYPE_ARTICLE) {
            (holder as HomePage4ArticleViewHolder).onBaseBindViewHolder(
                mData[position], position
            )
        } else if (getItemViewType(position) == TYPE_PHOTO_MUL) {
            (holder as HomePage4PhotoMulViewHolder).onBaseBindViewHolder(
                mData[position], position
            )
        } else if (getItemViewType(position) == TYPE_PHOTO_2_4) {
            (holder as HomePage4Photo24ViewHolder).onBaseBindViewHolder(
                mData[position], position
            )
        } else if (getItemViewType(position) == TYPE_PHOTO_5) {
            (holder as HomePage4Photo5ViewHolder).onBaseBindViewHolder(
                mData[position], position
            )
        }
    }


    /**
     * Row for a post whose imgUrl has no comma, including an empty imgUrl; the one image is
     * measured and shown at a computed size.
     */
    inner class HomePage4PhotoSingleViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicListData, ItemHomepage4PhotoSingleBinding>(
            parent, R.layout.item_homepage4_photo_single
        ) {
        /**
         * Holds the pending size measurement for this holder, so the next bind can cancel it
         * before starting another.
         */
        private var sizeDisposable: Disposable? = null
        /**
         * The comment-row avatar is passed on as null when no user is stored or the user has no
         * headImage. In this holder, headImg must also be non-null.
         */
        override fun onBindViewHolder(obj: DynamicListData, position: Int) {
            super.onBindViewHolder(obj, position)

            // Each bind gives the root fresh match_parent by wrap_content params with 15dp side
            // margins, replacing whatever params the inflated layout had.
            val param = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.leftMargin = mContext.dpToPx(15)
            param.rightMargin = mContext.dpToPx(15)
            mBinding.root.layoutParams = param

            //上半部分
            mBinding.ivListCommentAvatar.loadAvatarRound(SnowApp.instance.mDataRepository.user?.headImage, 10)
            // Header name and creation time; toTimeFormat turns createTime into display text using
            // the holder's context.
            mBinding.txtListName.text = obj.nickName
            mBinding.txtListTime.text = mContext.toTimeFormat(obj.createTime)

            // Visibility is set on every bind because holders are recycled. Empty or null content
            // hides the text; otherwise search mode or plain mode decides how it is drawn.
            if (obj.content.isNullOrEmpty()) {
                mBinding.txtListContent.visibility = View.GONE
            } else if (isSearch == true) {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                // Only the first occurrence of the search text is colored, because indexOf is
                // called once. For example, content "snow and snow" with search "snow" gives start
                // 0 and end 4, so only the first word turns blue. The span is handed to the text
                // view before setContent is called.
                SearchActivity.SEARCH_CONTENT?.let {
                    val start = obj.content.indexOf(it)
                    if (start != -1) {
                        val end = start + it.length
                        val blueSpan = ForegroundColorSpan(Color.parseColor("#528BFF"))
                        mBinding.txtListContent.setSpans(blueSpan, start, end)
                    }
                    // Search rows pass TYPE_WATCH as a third argument, which the plain branch
                    // below leaves out. The width given is the screen width less 54dp, the same
                    // figure the photo sizing starts from.
                    mBinding.txtListContent.setContent(
                        obj.content, mContext.screenWidth() - mContext.dpToPx(54), TYPE_WATCH
                    )
                }
            } else {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                mBinding.txtListContent.setContent(
                    obj.content,
                    mContext.screenWidth() - mContext.dpToPx(54)
                )
            }

            mBinding.ivListAvatar.loadAvatarRound(obj.headImg!!, 19)
            //点击头像进入个人详情
            mBinding.ivListAvatar.setOnClickListener {
                // A new listener object is built on each tap from this holder and the item, and
                // the tap is handed to it.
                PhotoSingleUserClickListener(this, obj).onClick(it)
            }

            // isInvisible keeps the location's space reserved when it is empty, so rows with and
            // without a place keep the same layout.
            mBinding.txtListLocation.text = obj.position
            mBinding.txtListLocation.isInvisible = obj.position.isNullOrEmpty()

            // accountId is turned into text to compare with the stored user's accountId. With no
            // stored user the right side is null, the test fails and the badge stays hidden.
            if (obj.secret == 1 && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtHomeSecret.visibility = View.VISIBLE
            } else {
                mBinding.txtHomeSecret.visibility = View.GONE
            }

            // The partial-visibility badge shows only on the viewer's own posts that carry a
            // non-empty visible value.
            if (obj.visible.isNullOrEmpty()
                    .not() && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId
            ) {
                mBinding.txtHomePartSee.visibility = View.VISIBLE
            } else {
                mBinding.txtHomePartSee.visibility = View.GONE
            }

            // The view count is formatted by toWatchNum and placed after the fixed label.
            mBinding.txtListWatch.text = "浏览：${mContext.toWatchNum(obj.pageViews)}"
            mBinding.txtListLike.text = "${obj.laudCount}"
            // laudFlag "0" selects the like_0 icon; any other value, null included, selects
            // like_1. The same test in the click listener below chooses between liking and
            // unliking.
            if (obj.laudFlag == "0") {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_0, 0, 0, 0
                )
            } else {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_1, 0, 0, 0
                )
            }
            // The flag is read when the tap happens, not when the row is bound. After likeAction
            // sets it to "1", the next tap on the same row unlikes without needing a rebind.
            mBinding.txtListLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj, mBinding.txtListLike)
                } else {
                    unLikeAction(obj, mBinding.txtListLike)
                }
            }

            mBinding.txtListChat.text = "${obj.replyCount}"

            // replyName is tested with isNotEmpty, so an empty name hides the latest-reply
            // preview; the name is shown with ": " appended.
            if (obj.replyName.isNotEmpty()) {
                mBinding.txtListCommentName.text = obj.replyName + ": "
                mBinding.txtListCommentContent.text = obj.replyContent
                mBinding.clListComment.visibility = View.VISIBLE
            } else {
                mBinding.clListComment.visibility = View.GONE
            }
            // The view-all link depends only on replyCount, so it can still show when the preview
            // above is hidden because replyName is empty.
            mBinding.txtListCommentAll.visibility =
                if (obj.replyCount != 0) View.VISIBLE else View.GONE

            mBinding.root.setOnClickListener {
                //点击进入详情页面
                PhotoSingleDetailClickListener(this, obj).onClick(it)
            }


            //下半部分。
            if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                // Owner rows show the delete icon and hide follow; other users' rows do the
                // reverse. Follow visibility is set again a few lines below, where the argument
                // check can override it.
                mBinding.ivDelete.visibility = View.VISIBLE
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.ivDelete.visibility = View.INVISIBLE
                mBinding.txtListFollow.visibility = View.VISIBLE
            }

            //删除
            mBinding.ivDelete.setOnClickListener {
                // position is the value captured when the row was bound. It goes to showDeletePop
                // and from there to the confirm action.
                showDeletePop(mContext, position)
            }
            //是否关注
            if (argument?.getInt("type", -1) == 1) {
                // Reached when argument holds int "type" equal to 1, which hides follow even on
                // other users' posts. getInt returns -1 for a missing key, and a null argument
                // skips this branch.
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.txtListFollow.visibility = View.VISIBLE
            }
            // attention 1 is shown as not yet followed, with the follow icon and "关注"; any other
            // value shows "已关注" without an icon. The same value decides below whether a tap
            // follows or unfollows.
            if (obj.attention == 1) {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_fllow, 0, 0, 0
                )
                mBinding.txtListFollow.text = "关注"
            } else {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtListFollow.text = "已关注"
            }
            //关注或者取消关注
            mBinding.txtListFollow.setOnClickListener {
                // As with likes, attention is read at tap time. focusPeople and unFocusPeople flip
                // it when the request succeeds, so repeated taps alternate without a rebind.
                if (obj.attention == 1) {
                    focusPeople(obj, mBinding.txtListFollow)
                } else {
                    unFocusPeople(obj, mBinding.txtListFollow)
                }
            }

            //评论
            mBinding.etListComment.setOnClickListener {
                //评论，进入详情页面
                PhotoSingleCommentClickListener(this, obj).onClick(it)
            }

            //照片
            mBinding.ivListPhoto.setOnClickListener {
                // The photo has its own tap target, separate from the root tap that opens the post
                // details.
                PhotoPreviewClickListener(this, obj).onClick(it)
            }

            // Starting size: the content width (screen less 54dp) wide and half of it tall, for
            // example 600 by 300. These two vars are the caps for the measurement, and the map
            // step below reassigns them with the result.
            var width = mContext.screenWidth() - mContext.dpToPx(54)
            var height = width / 2
            // Cancels any measurement still running for the item this recycled holder showed
            // before, so a late result cannot resize this row's photo.
            sizeDisposable?.dispose()
            // Emits imgUrl, then on an io thread downloads the original file through Glide and
            // reads only its pixel size. On the main thread the chosen width and height are
            // applied and the rounded image is loaded.
            sizeDisposable = Single.create(SingleOnSubscribe<String> {
                it.onSuccess(obj.imgUrl)
            }).map {
                //读取图片尺寸，计算显示宽高
                val file = Glide.with(SnowApp.instance).load(it).downloadOnly(
                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
                ).get()
                // inJustDecodeBounds fills outWidth and outHeight without building a bitmap. If
                // the file cannot be decoded, both are -1 and therefore equal, so the square
                // branch is taken.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.path, options)
                val maxWidth = width
                val maxHeight = height
                // Portrait branch. With caps of 600 by 300 and a 400 by 800 image: dif = 800 -
                // 400/300 ≈ 798.67 and scale ≈ 1.0017, giving about 399 by 798. No lower clamp
                // fires and the width stays under 600, so only height over 300 applies and sets
                // both to 300. Because minHeight here equals maxWidth, any positive width leads
                // every path through the four clamps to a square with maxHeight sides.
                if (options.outHeight > options.outWidth) {
                    val minWidth = maxHeight
                    val minHeight = maxWidth
                    val dif = options.outHeight.minus(options.outWidth.toFloat().div(minWidth))
                    val scale = options.outHeight.toFloat().div(dif)
                    width = options.outWidth.toFloat().div(scale).toInt()
                    height = options.outHeight.toFloat().div(scale).toInt()
                    if (height < minHeight) {
                        height = minHeight
                        width = minHeight
                    }
                    if (width < minWidth) {
                        width = minWidth
                        height = minWidth
                    }
                    if (width > maxWidth) {
                        width = maxWidth
                        height = maxWidth
                    }
                    if (height > maxHeight) {
                        height = maxHeight
                        width = maxHeight
                    }
                } else if (options.outWidth > options.outHeight) {
                    val minWidth = maxWidth
                    val minHeight = maxHeight
                    val dif = options.outWidth.minus(options.outHeight.toFloat().div(minHeight))
                    val scale = options.outWidth.toFloat().div(dif)
                    width = options.outWidth.toFloat().div(scale).toInt()
                    height = options.outHeight.toFloat().div(scale).toInt()
                    if (height < minHeight) {
                        height = minHeight
                        width = minHeight
                    }
                    if (width < minWidth) {
                        width = minWidth
                        height = minWidth
                    }
                    if (width > maxWidth) {
                        width = maxWidth
                        height = maxWidth
                    }
                    if (height > maxHeight) {
                        height = maxHeight
                        width = maxHeight
                    }
                } else {
                    // Square images, and files whose size could not be read, get a square with
                    // maxHeight sides, for example 300 by 300.
                    width = maxHeight
                    height = maxHeight
                }
                // Returned as [width, height] for the main-thread consumer to apply.
                intArrayOf(width, height)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Success path: the measured size is written into the photo's layout params,
                    // then the rounded image is loaded with corner value 8.
                    mBinding.ivListPhoto.layoutParams.width = it[0]
                    mBinding.ivListPhoto.layoutParams.height = it[1]
                    mBinding.ivListPhoto.loadRoundPic(obj.imgUrl, 8)
                }, {
                    // If the download or the decode throws, the photo is shown as a square whose
                    // side is the current height value, and the image load is still attempted.
                    mBinding.ivListPhoto.layoutParams.width = height
                    mBinding.ivListPhoto.layoutParams.height = height
                    mBinding.ivListPhoto.loadRoundPic(obj.imgUrl, 8)
                }
            )
        }
    }


    //多张照片
    inner class HomePage4PhotoMulViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicListData, ItemHomepage4MulBinding>(
            parent, R.layout.item_homepage4_mul
        ) {

        /**
         * Same top and bottom sections as the single-photo row; only the photo area differs. Here
         * headImg may be null.
         */
        override fun onBindViewHolder(
            obj: DynamicListData, position: Int
        ) {
            // Binds a post with three or more than five images into a 3-column grid. The header,
            // counters, reply preview and owner controls follow the same rules as the single-photo
            // row.
            super.onBindViewHolder(obj, position)

            // Side margins and full width are set again on each bind, as in every row type.
            val param = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.leftMargin = mContext.dpToPx(15)
            param.rightMargin = mContext.dpToPx(15)
            mBinding.root.layoutParams = param

            //上半部分
            mBinding.ivListCommentAvatar.loadAvatarRound(SnowApp.instance.mDataRepository.user?.headImage, 10)
            mBinding.txtListName.text = obj.nickName
            mBinding.txtListTime.text = mContext.toTimeFormat(obj.createTime)

            // Text handling is the same as in the single-photo row: hidden when empty, first match
            // colored in search mode, plain content otherwise.
            if (obj.content.isNullOrEmpty()) {
                mBinding.txtListContent.visibility = View.GONE
            } else if (isSearch == true) {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                SearchActivity.SEARCH_CONTENT?.let {
                    val start = obj.content.indexOf(it)
                    if (start != -1) {
                        val end = start + it.length
                        val blueSpan = ForegroundColorSpan(Color.parseColor("#528BFF"))
                        mBinding.txtListContent.setSpans(blueSpan, start, end)
                    }
                    mBinding.txtListContent.setContent(
                        obj.content, mContext.screenWidth() - mContext.dpToPx(54), TYPE_WATCH
                    )
                }
            } else {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                mBinding.txtListContent.setContent(
                    obj.content,
                    mContext.screenWidth() - mContext.dpToPx(54)
                )
            }

            mBinding.ivListAvatar.loadAvatarRound(obj.headImg, 19)
            //点击头像进入个人详情
            mBinding.ivListAvatar.setOnClickListener {
                // Avatar taps go through this holder's own user-info listener type, built from the
                // holder and the item.
                HomePage4PhotoMulUserInfoListener(this, obj).onClick(it)
            }


            mBinding.txtListLocation.text = obj.position
            mBinding.txtListLocation.isInvisible = obj.position.isNullOrEmpty()

            // The private badge shows only when the post is marked secret (1) and belongs to the
            // stored user.
            if (obj.secret == 1 && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtHomeSecret.visibility = View.VISIBLE
            } else {
                mBinding.txtHomeSecret.visibility = View.GONE
            }

            // The partial-visibility badge has the same owner-only rule as in the other rows.
            if (obj.visible.isNullOrEmpty()
                    .not() && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId
            ) {
                mBinding.txtHomePartSee.visibility = View.VISIBLE
            } else {
                mBinding.txtHomePartSee.visibility = View.GONE
            }

            mBinding.txtListWatch.text = "浏览：${mContext.toWatchNum(obj.pageViews)}"
            // The like count is shown raw; the icon and the tap action follow laudFlag, as in the
            // single-photo row.
            mBinding.txtListLike.text = "${obj.laudCount}"
            if (obj.laudFlag == "0") {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_0, 0, 0, 0
                )
            } else {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_1, 0, 0, 0
                )
            }
            mBinding.txtListLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj, mBinding.txtListLike)
                } else {
                    unLikeAction(obj, mBinding.txtListLike)
                }
            }

            mBinding.txtListChat.text = "${obj.replyCount}"

            // The reply preview and the view-all link are switched on every bind, so a recycled
            // row never keeps another post's reply.
            if (obj.replyName.isNotEmpty()) {
                mBinding.txtListCommentName.text = obj.replyName + ": "
                mBinding.txtListCommentContent.text = obj.replyContent
                mBinding.clListComment.visibility = View.VISIBLE
            } else {
                mBinding.clListComment.visibility = View.GONE
            }
            mBinding.txtListCommentAll.visibility =
                if (obj.replyCount != 0) View.VISIBLE else View.GONE

            //点击进入详情页面
            mBinding.root.setOnClickListener {
                // A new detail listener is built for each tap of the row.
                HomePage4PhotoMulDetailListener(this, obj).onClick(it)
            }


            //下半部分。
            if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                // Owner rows get delete and no follow; the argument check further down can hide
                // follow again for non-owners.
                mBinding.ivDelete.visibility = View.VISIBLE
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.ivDelete.visibility = View.INVISIBLE
                mBinding.txtListFollow.visibility = View.VISIBLE
            }

            //删除
            mBinding.ivDelete.setOnClickListener {
                // The delete popup receives the index captured at bind time.
                showDeletePop(mContext, position)
            }
            //是否关注
            if (argument?.getInt("type", -1) == 1) {
                // An argument "type" of 1 hides follow here as in every row type.
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.txtListFollow.visibility = View.VISIBLE
            }
            // Follow icon and label are drawn from attention, with 1 meaning not yet followed.
            if (obj.attention == 1) {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_fllow, 0, 0, 0
                )
                mBinding.txtListFollow.text = "关注"
            } else {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtListFollow.text = "已关注"
            }
            //关注或者取消关注
            mBinding.txtListFollow.setOnClickListener {
                // focusPeople and unFocusPeople update the item and only this text view when the
                // server answers.
                if (obj.attention == 1) {
                    focusPeople(obj, mBinding.txtListFollow)
                } else {
                    unFocusPeople(obj, mBinding.txtListFollow)
                }
            }

            //评论
            mBinding.etListComment.setOnClickListener {
                //评论，进入详情页面
                HomePage4PhotoMulCommentListener(this, obj).onClick(it)
            }


            //下半部分九宫格
            mBinding.rvListPhoto.layoutManager = GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
            // Holders are reused, so the spacing decoration is added only once; adding it on every
            // bind would stack the gaps. The grid is vertical with 3 columns.
            if (mBinding.rvListPhoto.itemDecorationCount == 0) {
                mBinding.rvListPhoto.addItemDecoration(
                    GridItemDecoration
                        .Builder(mContext)
                        .size(mContext.dpToPx(3))
                        .build()
                )
            }
            // A new Photo4Adapter is created on each bind and replaces the previous one, so the
            // nested grid never keeps images from an earlier post.
            val mAdapter = Photo4Adapter()
            mBinding.rvListPhoto.adapter = mAdapter
            // imgUrl is split on commas as it stands; empty pieces, such as one left by a trailing
            // comma, are passed on as empty entries. For example, "a,b,c" fills one row of three
            // cells.
            val imgList = obj.imgUrl.split(",")
            // notify with true clears anything already in the new adapter before adding the list.
            mAdapter.notify(true, ArrayList(imgList))
        }
    }

    //两张或者四张照片
    inner class HomePage4Photo24ViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicListData, ItemHomepage4MulBinding>(parent, R.layout.item_homepage4_mul) {
        /**
         * Binds a two- or four-image post. It uses the same layout as the 3-column row but a
         * 2-column grid, so two images fill one row and four form a 2 by 2 block.
         */
        override fun onBindViewHolder(
            obj: DynamicListData, position: Int
        ) {
            super.onBindViewHolder(obj, position)

            // Each bind resets the root's layout params to full width with 15dp side margins.
            val param = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.leftMargin = mContext.dpToPx(15)
            param.rightMargin = mContext.dpToPx(15)
            mBinding.root.layoutParams = param

            //上半部分
            mBinding.ivListCommentAvatar.loadAvatarRound(SnowApp.instance.mDataRepository.user?.headImage, 10)
            mBinding.txtListName.text = obj.nickName
            mBinding.txtListTime.text = mContext.toTimeFormat(obj.createTime)

            // Empty content hides the text; search mode colors the first match, as in the other
            // rows.
            if (obj.content.isNullOrEmpty()) {
                mBinding.txtListContent.visibility = View.GONE
            } else if (isSearch == true) {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                SearchActivity.SEARCH_CONTENT?.let {
                    val start = obj.content.indexOf(it)
                    if (start != -1) {
                        val end = start + it.length
                        val blueSpan = ForegroundColorSpan(Color.parseColor("#528BFF"))
                        mBinding.txtListContent.setSpans(blueSpan, start, end)
                    }
                    mBinding.txtListContent.setContent(
                        obj.content, mContext.screenWidth() - mContext.dpToPx(54), TYPE_WATCH
                    )
                }
            } else {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                mBinding.txtListContent.setContent(
                    obj.content,
                    mContext.screenWidth() - mContext.dpToPx(54)
                )
            }

            mBinding.ivListAvatar.loadAvatarRound(obj.headImg, 19)
            //点击头像进入个人详情
            mBinding.ivListAvatar.setOnClickListener {
                // Avatar taps use this holder's own user listener type.
                HomePage4Photo24UserClickListener(this, obj).onClick(it)
            }


            mBinding.txtListLocation.text = obj.position
            mBinding.txtListLocation.isInvisible = obj.position.isNullOrEmpty()
            // Private badge only for the owner's secret posts.
            if (obj.secret == 1 && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtHomeSecret.visibility = View.VISIBLE
            } else {
                mBinding.txtHomeSecret.visibility = View.GONE
            }


            if (obj.visible.isNullOrEmpty()
                    .not() && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId
            ) {
                mBinding.txtHomePartSee.visibility = View.VISIBLE
            } else {
                mBinding.txtHomePartSee.visibility = View.GONE
            }

            mBinding.txtListWatch.text = "浏览：${mContext.toWatchNum(obj.pageViews)}"
            mBinding.txtListLike.text = "${obj.laudCount}"
            // The like icon follows laudFlag, with "0" meaning not liked.
            if (obj.laudFlag == "0") {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_0, 0, 0, 0
                )
            } else {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_1, 0, 0, 0
                )
            }
            // The flag is read at tap time, so like and unlike alternate as the flag changes.
            mBinding.txtListLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj, mBinding.txtListLike)
                } else {
                    unLikeAction(obj, mBinding.txtListLike)
                }
            }

            mBinding.txtListChat.text = "${obj.replyCount}"

            // A non-empty replyName shows the latest-reply preview with ": " after the name.
            if (obj.replyName.isNotEmpty()) {
                mBinding.txtListCommentName.text = obj.replyName + ": "
                mBinding.txtListCommentContent.text = obj.replyContent
                mBinding.clListComment.visibility = View.VISIBLE
            } else {
                mBinding.clListComment.visibility = View.GONE
            }
            mBinding.txtListCommentAll.visibility =
                if (obj.replyCount != 0) View.VISIBLE else View.GONE

            //点击进入详情页面
            mBinding.root.setOnClickListener {
                // Row taps open details through this holder's listener type.
                HomePage4Photo24DetailListener(this, obj).onClick(it)
            }


            //下半部分。
            if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                // Delete only on the viewer's own posts; follow only on others', subject to the
                // argument check below.
                mBinding.ivDelete.visibility = View.VISIBLE
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.ivDelete.visibility = View.INVISIBLE
                mBinding.txtListFollow.visibility = View.VISIBLE
            }

            //删除
            mBinding.ivDelete.setOnClickListener {
                showDeletePop(mContext, position)
            }
            //是否关注
            if (argument?.getInt("type", -1) == 1) {
                // argument "type" 1 hides follow for all rows.
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.txtListFollow.visibility = View.VISIBLE
            }
            // attention 1 draws the follow icon and label; other values draw the followed label.
            if (obj.attention == 1) {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_fllow, 0, 0, 0
                )
                mBinding.txtListFollow.text = "关注"
            } else {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtListFollow.text = "已关注"
            }
            //关注或者取消关注
            mBinding.txtListFollow.setOnClickListener {
                if (obj.attention == 1) {
                    focusPeople(obj, mBinding.txtListFollow)
                } else {
                    unFocusPeople(obj, mBinding.txtListFollow)
                }
            }

            //评论
            mBinding.etListComment.setOnClickListener {
                //评论，进入详情页面
                HomePage4Photo24CommentListener(this, obj).onClick(it)
            }


            //下半部分九宫格
            mBinding.rvListPhoto.layoutManager = GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false)
            if (mBinding.rvListPhoto.itemDecorationCount == 0) {
                // Spacing decoration of 3dp, added once per RecyclerView because holders are
                // reused.
                mBinding.rvListPhoto.addItemDecoration(
                    GridItemDecoration
                        .Builder(mContext)
                        .size(mContext.dpToPx(3))
                        .build()
                )
            }
            val mAdapter = Photo4Adapter()
            mBinding.rvListPhoto.adapter = mAdapter
            // For example, "a,b,c,d" gives four entries laid out two per row; "a," gives "a" and
            // an empty entry in one row.
            val imgList = obj.imgUrl.split(",")
            mAdapter.notify(true, ArrayList(imgList))
        }
    }

    //只有5张图片
    inner class HomePage4Photo5ViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicListData, ItemHomepage45Binding>(parent, R.layout.item_homepage4_5) {
        /**
         * Binds a post with exactly five image URLs into five fixed image views instead of a grid.
         */
        override fun onBindViewHolder(
            obj: DynamicListData, position: Int
        ) {
            super.onBindViewHolder(obj, position)

            // The same full-width, 15dp-margin params as the other rows, set on every bind.
            val param = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.leftMargin = mContext.dpToPx(15)
            param.rightMargin = mContext.dpToPx(15)
            mBinding.root.layoutParams = param

            //上半部分
            mBinding.ivListCommentAvatar.loadAvatarRound(SnowApp.instance.mDataRepository.user?.headImage, 10)
            mBinding.txtListName.text = obj.nickName
            mBinding.txtListTime.text = mContext.toTimeFormat(obj.createTime)

            // Text, highlight and plain modes match the other photo rows.
            if (obj.content.isNullOrEmpty()) {
                mBinding.txtListContent.visibility = View.GONE
            } else if (isSearch == true) {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                SearchActivity.SEARCH_CONTENT?.let {
                    val start = obj.content.indexOf(it)
                    if (start != -1) {
                        val end = start + it.length
                        val blueSpan = ForegroundColorSpan(Color.parseColor("#528BFF"))
                        mBinding.txtListContent.setSpans(blueSpan, start, end)
                    }
                    mBinding.txtListContent.setContent(
                        obj.content, mContext.screenWidth() - mContext.dpToPx(54), TYPE_WATCH
                    )
                }
            } else {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                mBinding.txtListContent.setContent(
                    obj.content,
                    mContext.screenWidth() - mContext.dpToPx(54)
                )
            }

            mBinding.ivListAvatar.loadAvatarRound(obj.headImg, 19)
            //点击头像进入个人详情
            mBinding.ivListAvatar.setOnClickListener {
                // Avatar taps go through this holder's own user-info listener type.
                HomePage4Photo5UserInfoListener(this, obj).onClick(it)
            }


            mBinding.txtListLocation.text = obj.position
            mBinding.txtListLocation.isInvisible = obj.position.isNullOrEmpty()
            // Private badge shown only for the owner's secret posts.
            if (obj.secret == 1 && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtHomeSecret.visibility = View.VISIBLE
            } else {
                mBinding.txtHomeSecret.visibility = View.GONE
            }


            if (obj.visible.isNullOrEmpty()
                    .not() && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId
            ) {
                mBinding.txtHomePartSee.visibility = View.VISIBLE
            } else {
                mBinding.txtHomePartSee.visibility = View.GONE
            }

            // The view count and like state are filled the same way as in the other rows.
            mBinding.txtListWatch.text = "浏览：${mContext.toWatchNum(obj.pageViews)}"
            mBinding.txtListLike.text = "${obj.laudCount}"
            if (obj.laudFlag == "0") {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_0, 0, 0, 0
                )
            } else {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_1, 0, 0, 0
                )
            }
            // Likes toggle on the laudFlag value read at tap time.
            mBinding.txtListLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj, mBinding.txtListLike)
                } else {
                    unLikeAction(obj, mBinding.txtListLike)
                }
            }

            mBinding.txtListChat.text = "${obj.replyCount}"

            // The preview is filled only when replyName is non-empty.
            if (obj.replyName.isNotEmpty()) {
                mBinding.txtListCommentName.text = obj.replyName + ": "
                mBinding.txtListCommentContent.text = obj.replyContent
                mBinding.clListComment.visibility = View.VISIBLE
            } else {
                mBinding.clListComment.visibility = View.GONE
            }
            // The test is written the other way round from the photo rows but gives the same
            // result: hidden only when replyCount is 0.
            mBinding.txtListCommentAll.visibility =
                if (obj.replyCount == 0) View.GONE else View.VISIBLE

            //点击进入详情页面
            mBinding.root.setOnClickListener {
                // Row taps open details through this holder's listener type.
                HomePage4Photo5DetailListener(this, obj).onClick(it)
            }


            //下半部分。
            if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                // Owner rows show delete and hide follow.
                mBinding.ivDelete.visibility = View.VISIBLE
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.ivDelete.visibility = View.INVISIBLE
                mBinding.txtListFollow.visibility = View.VISIBLE
            }

            //删除
            mBinding.ivDelete.setOnClickListener {
                showDeletePop(mContext, position)
            }
            //是否关注
            if (argument?.getInt("type", -1) == 1) {
                // argument "type" 1 hides follow here too.
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.txtListFollow.visibility = View.VISIBLE
            }
            if (obj.attention == 1) {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_fllow, 0, 0, 0
                )
                mBinding.txtListFollow.text = "关注"
            } else {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtListFollow.text = "已关注"
            }
            //关注或者取消关注
            mBinding.txtListFollow.setOnClickListener {
                // Follow or unfollow is chosen from attention at tap time.
                if (obj.attention == 1) {
                    focusPeople(obj, mBinding.txtListFollow)
                } else {
                    unFocusPeople(obj, mBinding.txtListFollow)
                }
            }

            //评论
            mBinding.etListComment.setOnClickListener {
                //评论，进入详情页面
                HomePage4Photo5CommentListener(this, obj).onClick(it)
            }

            //直接展示
            val imgList = obj.imgUrl.split(",")
            // Walks the split list by index. The when sends indices 0 to 4 to the five views and
            // ignores any others. getItemViewType only routes five-entry lists here, so all five
            // views get a load call; an empty piece still reaches loadRoundPic as an empty string.
            for (i in imgList.indices) {
                when (i) {
                    0 -> {
                        mBinding.ivPhoto1.loadRoundPic(imgList[i],8)
                    }
                    1 -> {
                        mBinding.ivPhoto2.loadRoundPic(imgList[i],8)

                    }
                    2 -> {
                        mBinding.ivPhoto3.loadRoundPic(imgList[i],8)

                    }
                    3 -> {
                        mBinding.ivPhoto4.loadRoundPic(imgList[i],8)

                    }
                    4 -> {
                        mBinding.ivPhoto5.loadRoundPic(imgList[i],8)

                    }
                }
            }

        }
    }


    //视频
    inner class HomePage4VideoViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicListData, ItemHomepage4VideoBinding>(
            parent, R.layout.item_homepage4_video
        ) {
        /**
         * Gives code that holds this holder a way to reach the enclosing adapter.
         */
        val adapter get() = this@HomePage4Adapter
        /**
         * Pending cover measurement; the bind cancels it before starting a new one.
         */
        private var sizeDisposable: Disposable? = null
        override fun onBindViewHolder(
            obj: DynamicListData, position: Int
        ) {
            super.onBindViewHolder(obj, position)

            // Root params are reset on each bind, as in every row type.
            val param = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.leftMargin = mContext.dpToPx(15)
            param.rightMargin = mContext.dpToPx(15)
            mBinding.root.layoutParams = param

            //上半部分
            mBinding.ivListCommentAvatar.loadAvatarRound(SnowApp.instance.mDataRepository.user?.headImage, 10)
            mBinding.txtListName.text = obj.nickName
            mBinding.txtListTime.text = mContext.toTimeFormat(obj.createTime)

            // Text rules match the photo rows.
            if (obj.content.isNullOrEmpty()) {
                mBinding.txtListContent.visibility = View.GONE
            } else if (isSearch == true) {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                SearchActivity.SEARCH_CONTENT?.let {
                    val start = obj.content.indexOf(it)
                    if (start != -1) {
                        val end = start + it.length
                        val blueSpan = ForegroundColorSpan(Color.parseColor("#528BFF"))
                        mBinding.txtListContent.setSpans(blueSpan, start, end)
                    }
                    mBinding.txtListContent.setContent(
                        obj.content, mContext.screenWidth() - mContext.dpToPx(54), TYPE_WATCH
                    )
                }
            } else {
                mBinding.txtListContent.visibility = View.VISIBLE
                mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
                mBinding.txtListContent.setContent(
                    obj.content,
                    mContext.screenWidth() - mContext.dpToPx(54)
                )
            }

            mBinding.ivListAvatar.loadAvatarRound(obj.headImg, 19)
            //点击头像进入个人详情
            mBinding.ivListAvatar.setOnClickListener {
                // Avatar taps use this holder's own user listener type.
                VideoUserClickListener(this, obj).onClick(it)
            }

            // Caps for the cover: content width by half of it, for example 600 by 300. The map
            // step overwrites these vars with the measured size.
            var width = mContext.screenWidth() - mContext.dpToPx(54)
            var height = width / 2
            // Cancels a measurement left over from the previous item, so its result cannot resize
            // this row's cover.
            sizeDisposable?.dispose()
            // Measures videoImg instead of imgUrl, and a null videoImg is emitted as an empty
            // string.
            sizeDisposable = Single.create(SingleOnSubscribe<String> {
                it.onSuccess(obj.videoImg ?: "")
            }).map {
                //读取图片尺寸，计算显示宽高
                val file = Glide.with(SnowApp.instance)
                    .load(it)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                // Only the bounds are decoded; an unreadable file leaves both sides at -1 and
                // takes the square branch.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.path, options)
                val maxWidth = width
                val maxHeight = height
                // The same clamp chain as the single-photo row: for any positive width the
                // portrait path ends at a square with maxHeight sides, for example 300 by 300 with
                // caps of 600 by 300.
                if (options.outHeight > options.outWidth) {
                    val minWidth = maxHeight
                    val minHeight = maxWidth
                    val dif = options.outHeight.minus(options.outWidth.toFloat().div(minWidth))
                    val scale = options.outHeight.toFloat().div(dif)
                    width = options.outWidth.toFloat().div(scale).toInt()
                    height = options.outHeight.toFloat().div(scale).toInt()

                    if (height < minHeight) {
                        height = minHeight
                        width = minHeight
                    }

                    if (width < minWidth) {
                        width = minWidth
                        height = minWidth
                    }

                    if (width > maxWidth) {
                        width = maxWidth
                        height = maxWidth
                    }
                    if (height > maxHeight) {
                        height = maxHeight
                        width = maxHeight
                    }
                } else if (options.outWidth > options.outHeight) {
                    val minWidth = maxWidth
                    val minHeight = maxHeight
                    val dif = options.outWidth.minus(options.outHeight.toFloat().div(minHeight))
                    val scale = options.outWidth.toFloat().div(dif)
                    width = options.outWidth.toFloat().div(scale).toInt()
                    height = options.outHeight.toFloat().div(scale).toInt()
                    if (height < minHeight) {
                        height = minHeight
                        width = minHeight
                    }

                    if (width < minWidth) {
                        width = minWidth
                        height = minWidth
                    }

                    if (width > maxWidth) {
                        width = maxWidth
                        height = maxWidth
                    }
                    if (height > maxHeight) {
                        height = maxHeight
                        width = maxHeight
                    }
                } else {
                    // Square covers and unreadable files get the square with maxHeight sides.
                    width = maxHeight
                    height = maxHeight
                }
                // [width, height] for the main-thread consumer.
                intArrayOf(width, height)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success applies the measured size and loads videoImg. A null videoImg is
                    // passed to loadRoundPic as it is, unlike the empty string used for measuring.
                    mBinding.ivListPhoto.layoutParams.width = it[0]
                    mBinding.ivListPhoto.layoutParams.height = it[1]
                    mBinding.ivListPhoto.loadRoundPic(obj.videoImg, 8)
                }, {
                    // If the measurement fails, the cover becomes a square of the current height
                    // value and the load is still attempted.
                    mBinding.ivListPhoto.layoutParams.width = height
                    mBinding.ivListPhoto.layoutParams.height = height
                    mBinding.ivListPhoto.loadRoundPic(obj.videoImg, 8)
                })

            // These header fields are set after the sizing chain has started; its result arrives
            // later on the main thread, so they are not held up by the download.
            mBinding.txtListLocation.text = obj.position
            mBinding.txtListLocation.isInvisible = obj.position.isNullOrEmpty()
            if (obj.secret == 1 && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtHomeSecret.visibility = View.VISIBLE
            } else {
                mBinding.txtHomeSecret.visibility = View.GONE
            }


            if (obj.visible.isNullOrEmpty()
                    .not() && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId
            ) {
                mBinding.txtHomePartSee.visibility = View.VISIBLE
            } else {
                mBinding.txtHomePartSee.visibility = View.GONE
            }

            // View count and like state follow the same rules as the photo rows.
            mBinding.txtListWatch.text = "浏览：${mContext.toWatchNum(obj.pageViews)}"
            mBinding.txtListLike.text = "${obj.laudCount}"
            if (obj.laudFlag == "0") {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_0, 0, 0, 0
                )
            } else {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_1, 0, 0, 0
                )
            }
            // The like listener reads laudFlag at tap time.
            mBinding.txtListLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj, mBinding.txtListLike)
                } else {
                    unLikeAction(obj, mBinding.txtListLike)
                }
            }

            // No root tap handler is set on this row; the cover, the avatar and the comment box
            // carry the taps.
            mBinding.txtListChat.text = "${obj.replyCount}"

            // Tapping the cover opens the video pager (VideoPlayListActivity) on this post.
            mBinding.ivListPhoto.setOnClickListener {
                //点击之后，播放视频
                VideoHolderOpenClickListener(this, obj).onClick(it)

            }


            //下半部分。
            if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                // Delete for the owner, follow for others, with the argument check below able to
                // hide follow again.
                mBinding.ivDelete.visibility = View.VISIBLE
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.ivDelete.visibility = View.INVISIBLE
                mBinding.txtListFollow.visibility = View.VISIBLE
            }

            //删除
            mBinding.ivDelete.setOnClickListener {
                // The bind-time position is passed to the delete popup.
                showDeletePop(mContext, position)
            }
            //是否关注
            if (argument?.getInt("type", -1) == 1) {
                // argument "type" 1 hides follow on video rows as well.
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.txtListFollow.visibility = View.VISIBLE
            }
            // attention 1 draws the follow icon and label.
            if (obj.attention == 1) {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_fllow, 0, 0, 0
                )
                mBinding.txtListFollow.text = "关注"
            } else {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtListFollow.text = "已关注"
            }
            //关注或者取消关注
            mBinding.txtListFollow.setOnClickListener {
                // Follow or unfollow is chosen from attention at tap time.
                if (obj.attention == 1) {
                    focusPeople(obj, mBinding.txtListFollow)
                } else {
                    unFocusPeople(obj, mBinding.txtListFollow)
                }
            }

            // The reply preview is filled last in this holder, after the follow controls, with the
            // same rules as the other rows.
            if (obj.replyName.isNotEmpty()) {
                mBinding.txtListCommentName.text = obj.replyName + ": "
                mBinding.txtListCommentContent.text = obj.replyContent
                mBinding.clListComment.visibility = View.VISIBLE
            } else {
                mBinding.clListComment.visibility = View.GONE
            }
            mBinding.txtListCommentAll.visibility =
                if (obj.replyCount == 0) View.GONE else View.VISIBLE

            //评论
            mBinding.etListComment.setOnClickListener {
                //评论，进入详情页面
                VideoCommentClickListener(this, obj).onClick(it)
            }
        }
    }


    //文章
    inner class HomePage4ArticleViewHolder(parent: ViewGroup) :
        BaseViewHolder<DynamicListData, ItemHomepage4ArticleBinding>(
            parent, R.layout.item_homepage4_article
        ) {
        /**
         * Gives code that holds this holder a way to reach the enclosing adapter.
         */
        val adapter get() = this@HomePage4Adapter
        /**
         * Pending cover measurement for this holder, cancelled at the start of each sizing pass.
         */
        private var sizeDisposable: Disposable? = null
        /**
         * An article row shows a title, an optional play button and a cover image. The comment-row
         * avatar may be null when no user is stored.
         */
        override fun onBindViewHolder(
            obj: DynamicListData, position: Int
        ) {
            super.onBindViewHolder(obj, position)

            // Root params are reset per bind, as in the other rows.
            val param = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            param.leftMargin = mContext.dpToPx(15)
            param.rightMargin = mContext.dpToPx(15)
            mBinding.root.layoutParams = param

            //上半部分
            mBinding.ivListCommentAvatar.loadAvatarRound(SnowApp.instance.mDataRepository.user?.headImage, 10)
            mBinding.txtListName.text = obj.nickName
            mBinding.txtListTime.text = mContext.toTimeFormat(obj.createTime)

            // The movement method and the watch listener are set before the visibility branch, so
            // they are attached even when the content is empty and hidden.
            mBinding.txtListContent.movementMethod = MyLinkedMovementMethod.getInstance()
            mBinding.txtListContent.setWatchListener(HomePage4ArticleWatchListener(this, obj))
            if (obj.content.isNullOrEmpty()) {
                mBinding.txtListContent.visibility = View.GONE
            } else if (isSearch == true) {
                mBinding.txtListContent.visibility = View.VISIBLE
                // In search mode only the first match is colored before the content is set.
                SearchActivity.SEARCH_CONTENT?.let {
                    val start = obj.content.indexOf(it)
                    if (start != -1) {
                        val end = start + it.length
                        val blueSpan = ForegroundColorSpan(Color.parseColor("#528BFF"))
                        mBinding.txtListContent.setSpans(blueSpan, start, end)
                    }
                    mBinding.txtListContent.setContent(
                        obj.content, mContext.screenWidth() - mContext.dpToPx(54), TYPE_WATCH
                    )
                }
            } else {
                mBinding.txtListContent.visibility = View.VISIBLE
                // Unlike the photo and video rows, article rows pass TYPE_WATCH in plain mode as
                // well as in search mode.
                mBinding.txtListContent.setContent(
                    obj.content,
                    mContext.screenWidth() - mContext.dpToPx(54), TYPE_WATCH
                )
            }

            mBinding.ivListAvatar.loadAvatarRound(obj.headImg, 19)
            //点击头像进入个人详情
            mBinding.ivListAvatar.setOnClickListener {
                // Avatar taps use this holder's own user listener type.
                HomePage4ArticleUserClickListener(this, obj).onClick(it)
            }

            mBinding.txtListLocation.text = obj.position
            mBinding.txtListLocation.isInvisible = obj.position.isNullOrEmpty()

            // Private badge only for the owner's secret posts.
            if (obj.secret == 1 && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtHomeSecret.visibility = View.VISIBLE
            } else {
                mBinding.txtHomeSecret.visibility = View.GONE
            }

            if (obj.visible.isNullOrEmpty()
                    .not() && "${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId
            ) {
                mBinding.txtHomePartSee.visibility = View.VISIBLE
            } else {
                mBinding.txtHomePartSee.visibility = View.GONE
            }

            // View count and like icon follow the same rules as the other rows.
            mBinding.txtListWatch.text = "浏览：${mContext.toWatchNum(obj.pageViews)}"
            mBinding.txtListLike.text = "${obj.laudCount}"
            if (obj.laudFlag == "0") {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_0, 0, 0, 0
                )
            } else {
                mBinding.txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_like_1, 0, 0, 0
                )
            }
            // The like state is read when tapped, so repeated taps alternate.
            mBinding.txtListLike.setOnClickListener {
                if (obj.laudFlag == "0") {
                    likeAction(obj, mBinding.txtListLike)
                } else {
                    unLikeAction(obj, mBinding.txtListLike)
                }
            }

            mBinding.txtListChat.text = "${obj.replyCount}"

            // The preview shows only when replyName is non-empty.
            if (obj.replyName.isNotEmpty()) {
                mBinding.txtListCommentName.text = obj.replyName + ": "
                mBinding.txtListCommentContent.text = obj.replyContent
                mBinding.clListComment.visibility = View.VISIBLE
            } else {
                mBinding.clListComment.visibility = View.GONE
            }
            mBinding.txtListCommentAll.visibility =
                if (obj.replyCount == 0) View.GONE else View.VISIBLE

            //下半部分。
            mBinding.txtListTitle.text = obj.title
            // A null, empty or whitespace-only title hides the title view; the text is still
            // assigned first.
            mBinding.txtListTitle.visibility =
                if (obj.title.isNullOrBlank()) View.GONE else View.VISIBLE
            //下半部分。
            if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                // Owner rows show delete and hide follow; the argument check below can hide follow
                // for others too.
                mBinding.ivDelete.visibility = View.VISIBLE
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.ivDelete.visibility = View.INVISIBLE
                mBinding.txtListFollow.visibility = View.VISIBLE
            }

            //删除
            mBinding.ivDelete.setOnClickListener {
                // The delete popup gets the bind-time position.
                showDeletePop(mContext, position)
            }
            //是否关注
            if (argument?.getInt("type", -1) == 1) {
                // argument "type" 1 hides follow on article rows as well.
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else if ("${obj.accountId}" == SnowApp.instance.mDataRepository.user?.accountId) {
                mBinding.txtListFollow.visibility = View.INVISIBLE
            } else {
                mBinding.txtListFollow.visibility = View.VISIBLE
            }
            // attention 1 draws the follow icon and label; other values draw the followed label.
            if (obj.attention == 1) {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.im_item_fllow, 0, 0, 0
                )
                mBinding.txtListFollow.text = "关注"
            } else {
                mBinding.txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                mBinding.txtListFollow.text = "已关注"
            }
            //关注或者取消关注
            mBinding.txtListFollow.setOnClickListener {
                // Follow or unfollow is chosen from attention at tap time.
                if (obj.attention == 1) {
                    focusPeople(obj, mBinding.txtListFollow)
                } else {
                    unFocusPeople(obj, mBinding.txtListFollow)
                }
            }

            //评论
            mBinding.etListComment.setOnClickListener {
                //评论，进入详情页面
                HomePage4ArticleCommentClickListener(this, obj).onClick(it)
            }

            //点击进入详情页面
            mBinding.ivListPhoto.setOnClickListener {
                // The cover and the root have separate detail listener types, each built per tap.
                HomePage4ArticlePhotoClickListener(this, obj).onClick(it)
            }

            //点击进入详情页面
            mBinding.root.setOnClickListener {
                HomePage4ArticleDetailClickListener(this, obj).onClick(it)
            }


            //播放 直接试最后一帧
            if (obj.voiderUrl.isNullOrEmpty()) {
                // Posts without a video URL hide the play button; it is wired only when voiderUrl
                // is present.
                mBinding.ivHomePlay.visibility = View.GONE
            } else {
                // With a video URL the play button shows and gets a listener that passes the
                // holder and the item to HomePage4ArticleDetailWithFlagClickListener.
                mBinding.ivHomePlay.visibility = View.VISIBLE
                //播放
                mBinding.ivHomePlay.setOnClickListener {
                    //点击之后，播放视频
                    HomePage4ArticleDetailWithFlagClickListener(this, obj).onClick(it)
                }
            }

            // Cancels the previous item's measurement before either the early return or a new
            // measurement, so an old result cannot resize this row.
            sizeDisposable?.dispose()
            // Caps: content width by half of it, for example 600 by 300.
            var width = mContext.screenWidth() - mContext.dpToPx(54)
            var height = width / 2
            // The double .not() makes this true only when both imgUrl and videoImg are null or
            // blank. The view then gets the fixed width by half-width size, for example 600 by
            // 300, and no measurement starts.
            if (obj.imgUrl.isNullOrBlank().not().not() && obj.videoImg.isNullOrBlank()
                    .not().not()
            ) {
                mBinding.ivListPhoto.layoutParams.width = width
                mBinding.ivListPhoto.layoutParams.height = height
                // The image view loads the cover in this path as well as after measuring.
                mBinding.ivListPhoto.loadRoundPic(if (obj.imgUrl.isNullOrBlank()) obj.videoImg else obj.imgUrl, 8)
                // Returning here skips the measurement below; nothing else in the method follows
                // it.
                return
            }
            // The size is measured from imgUrl; both result branches load the cover (imgUrl, else
            // videoImg) into the view.
            sizeDisposable = Single.create(SingleOnSubscribe<String> {
                // The measurement always uses imgUrl, even when it is blank and only videoImg is
                // set; whichever callback then runs, it loads imgUrl or, if that is blank,
                // videoImg.
                it.onSuccess(obj.imgUrl)
            }).map {
                //读取图片尺寸，计算显示宽高
                val file = Glide.with(SnowApp.instance)
                    .load(it)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                // Bounds-only decode; an unreadable file gives -1 on both sides and the square
                // branch.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.path, options)
                val maxWidth = width
                val maxHeight = height
                // The same clamp chain as the photo and video rows, so portrait covers end as a
                // square with maxHeight sides.
                if (options.outHeight > options.outWidth) {
                    val minWidth = maxHeight
                    val minHeight = maxWidth
                    val dif = options.outHeight.minus(options.outWidth.toFloat().div(minWidth))
                    val scale = options.outHeight.toFloat().div(dif)
                    width = options.outWidth.toFloat().div(scale).toInt()
                    height = options.outHeight.toFloat().div(scale).toInt()

                    if (height < minHeight) {
                        height = minHeight
                        width = minHeight
                    }

                    if (width < minWidth) {
                        width = minWidth
                        height = minWidth
                    }

                    if (width > maxWidth) {
                        width = maxWidth
                        height = maxWidth
                    }
                    if (height > maxHeight) {
                        height = maxHeight
                        width = maxHeight
                    }
                } else if (options.outWidth > options.outHeight) {
                    // Landscape covers keep their shape only when the computed size is exactly
                    // maxWidth by maxHeight; otherwise they end as a square with maxHeight sides.
                    val minWidth = maxWidth
                    val minHeight = maxHeight
                    val dif = options.outWidth.minus(options.outHeight.toFloat().div(minHeight))
                    val scale = options.outWidth.toFloat().div(dif)
                    width = options.outWidth.toFloat().div(scale).toInt()
                    height = options.outHeight.toFloat().div(scale).toInt()
                    if (height < minHeight) {
                        height = minHeight
                        width = minHeight
                    }

                    if (width < minWidth) {
                        width = minWidth
                        height = minWidth
                    }

                    if (width > maxWidth) {
                        width = maxWidth
                        height = maxWidth
                    }
                    if (height > maxHeight) {
                        height = maxHeight
                        width = maxHeight
                    }
                } else {
                    // Square or unreadable covers get a square with maxHeight sides.
                    width = maxHeight
                    height = maxHeight
                }
                intArrayOf(width, height)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success applies the measured size and loads imgUrl, or videoImg when imgUrl
                    // is blank.
                    mBinding.ivListPhoto.layoutParams.width = it[0]
                    mBinding.ivListPhoto.layoutParams.height = it[1]
                    mBinding.ivListPhoto.loadRoundPic(if (obj.imgUrl.isNullOrBlank()) obj.videoImg else obj.imgUrl, 8)
                }, {
                    // On failure the cover becomes a square of the current height value and the
                    // same image choice is loaded.
                    mBinding.ivListPhoto.layoutParams.width = height
                    mBinding.ivListPhoto.layoutParams.height = height
                    mBinding.ivListPhoto.loadRoundPic(if (obj.imgUrl.isNullOrBlank()) obj.videoImg else obj.imgUrl, 8)
                })
        }
    }


    /**
     * Applies a comment sent through the event bus in onAttachedToRecyclerView to the matching
     * post. The preview gets the current user's nickname and the new text, and replyCount rises by
     * one; for example 4 becomes 5. feedId is compared as text.
     */
    fun refreshItem(feedId: String, replyContent: String) {
        var position = 0
        // Every item with the same feedId is changed; the last matching index is the one redrawn.
        mData.forEachIndexed { index, listData ->
            if ("${listData.feedId}" == feedId) {
                listData.replyContent = replyContent
                listData.replyCount = listData.replyCount + 1
                // With no stored user the name becomes empty, and the next bind hides the preview
                // because replyName is empty.
                listData.replyName = SnowApp.instance.mDataRepository.user?.nickName ?: ""
                position = index
            }
        }
        notifyItemChanged(position)
    }

    /**
     * Sets replyCount to the number carried by commentData instead of adding one, and keeps the
     * old preview text when newComment is empty.
     */
    fun refreshItemCommentNum(commentData: RefreshCommentNum) {
        // -1 marks that no item matched, so no row is redrawn.
        var position = -1
        mData.forEachIndexed { index, listData ->
            if ("${listData.feedId}" == commentData.feedId) {
                listData.replyCount = commentData.num
                if (commentData.newComment.isNotEmpty()) {
                    listData.replyContent = commentData.newComment
                }
                position = index
            }
        }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    /**
     * Copies the like count and the like state from laudData. laud is stored as text, so a laud of
     * 0 becomes "0" and the redrawn row shows like_0 with a tap that likes again.
     */
    fun refreshItemLaudNum(laudData: RefreshLaudNum) {
        var position = -1
        mData.forEachIndexed { index, listData ->
            if ("${listData.feedId}" == laudData.feedId) {
                listData.laudCount = laudData.num
                listData.laudFlag = "${laudData.laud}"
                position = index
            }
        }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    //关注
    fun focusPeople(obj: DynamicListData, txtListFollow: TextView) {
        // Sends a follow request for the post's author. On code 200 the item is marked followed
        // (attention 0) and only the given text view is updated, so other rows by the same author
        // keep their old state until they are rebound.
        SnowApp.instance.mDataRepository.focusPeople("${obj.accountId}")
            .subscribe(object : Consumer<StatusResult> {
                override fun accept(it: StatusResult) {
                    if (it.code == 200) {
                        obj.attention = 0
                        txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        txtListFollow.text = "已关注"
                    } else {
                        // A non-200 code shows the error_message string as a toast and leaves
                        // attention unchanged.
                        this@HomePage4Adapter.niceContext().niceToast(
                            this@HomePage4Adapter.niceContext().getString(R.string.error_message)
                        )
                    }
                }
            }, object : Consumer<Throwable> {
                // A thrown error shows error_network instead.
                override fun accept(it: Throwable) {
                    this@HomePage4Adapter.niceContext().niceToast(
                        this@HomePage4Adapter.niceContext().getString(R.string.error_network)
                    )
                }
            })
    }

    //取消关注
    fun unFocusPeople(obj: DynamicListData, txtListFollow: TextView) {
        // Reverse of focusPeople: on code 200 attention goes back to 1 and the follow icon and
        // "关注" label are restored on this text view only.
        SnowApp.instance.mDataRepository.unFocusPeople("${obj.accountId}")
            .subscribe(object : Consumer<StatusResult> {
                override fun accept(it: StatusResult) {
                    if (it.code == 200) {
                        obj.attention = 1
                        txtListFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.im_item_fllow, 0, 0, 0
                        )
                        txtListFollow.text = "关注"
                    } else {
                        this@HomePage4Adapter.niceContext().niceToast(
                            this@HomePage4Adapter.niceContext().getString(R.string.error_message)
                        )
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    this@HomePage4Adapter.niceContext().niceToast(
                        this@HomePage4Adapter.niceContext().getString(R.string.error_network)
                    )
                }
            })
    }


    //点赞
    fun likeAction(obj: DynamicListData, txtListLike: TextView) {
        // Sends a like for feedId together with the author's accountId.
        SnowApp.instance.mDataRepository.likeDyanmic("${obj.feedId}", "${obj.accountId}", 0)
            .subscribe(object : Consumer<StatusResult> {
                override fun accept(it: StatusResult) {
                    if (it.code == 200) {
                        // On code 200 the count and flag change on the item itself, so a later
                        // rebind shows the same state; for example 12 becomes 13 with the like_1
                        // icon.
                        obj.laudCount = obj.laudCount + 1
                        obj.laudFlag = "1"
                        txtListLike.text = "${obj.laudCount}"
                        txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.mipmap.im_item_like_1, 0, 0, 0
                        )
                    } else {
                        this@HomePage4Adapter.niceContext().niceToast(
                            this@HomePage4Adapter.niceContext().getString(R.string.error_message)
                        )
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    this@HomePage4Adapter.niceContext().niceToast(
                        this@HomePage4Adapter.niceContext().getString(R.string.error_network)
                    )
                }
            })
    }

    //取消点赞
    fun unLikeAction(obj: DynamicListData, txtListLike: TextView) {
        // Sends an unlike for feedId; errors are reported the same way as for likes.
        SnowApp.instance.mDataRepository.unLikeDynamic("${obj.feedId}", 0).subscribe(object :
            Consumer<StatusResult> {
            override fun accept(it: StatusResult) {
                if (it.code == 200) {
                    // On code 200 the count drops by one and laudFlag becomes "0"; for example 13
                    // becomes 12 with the like_0 icon.
                    obj.laudCount = obj.laudCount - 1
                    obj.laudFlag = "0"
                    txtListLike.text = "${obj.laudCount}"
                    txtListLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.im_item_like_0, 0, 0, 0
                    )
                } else {
                    this@HomePage4Adapter.niceContext().niceToast(
                        this@HomePage4Adapter.niceContext().getString(R.string.error_message)
                    )
                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(it: Throwable) {
                this@HomePage4Adapter.niceContext().niceToast(
                    this@HomePage4Adapter.niceContext().getString(R.string.error_network)
                )
            }
        })
    }


    //删除
    fun showDeletePop(context: Context, index: Int) {
        // Builds a new centered confirm popup from pop_default_window on every tap of the delete
        // icon. It takes focus, closes on outside taps, dims the background to 0.5, and is as wide
        // as the screen less 90dp.
        var mJubaoPop = EasyPopup.create()
            .setContentView(context, R.layout.pop_default_window)
            //是否允许点击PopupWindow之外的地方消失
            .setFocusAndOutsideEnable(true)
            //允许背景变暗
            .setBackgroundDimEnable(true)
            .setWidth((context.screenWidth() - context.dpToPx(90)))
            //变暗的透明度(0-1)，0为完全透明
            .setDimValue(0.5F)
            .apply()
        mJubaoPop.findViewById<TextView>(R.id.txtWindowContent).text = "要删除这条动态吗？"
        // The secondary line is hidden, so only the question shows.
        mJubaoPop.findViewById<TextView>(R.id.txtWindowSubContent).visibility = View.GONE
        mJubaoPop.findViewById<TextView>(R.id.txtRight).text = "确定"
        // setNetClick wires the confirm button to DeletePopConfirmAction, built from this adapter,
        // the popup and the row index.
        mJubaoPop.findViewById<TextView>(R.id.txtRight).setNetClick(DeletePopConfirmAction(this, mJubaoPop, index))
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).text = "取消"
        // Cancel only closes the popup and changes no data.
        mJubaoPop.findViewById<TextView>(R.id.txtLeft).setNetClick {
            mJubaoPop.dismiss()
        }

        // context must be an Activity, or the cast throws. The popup is anchored to the window's
        // decor view and is not shown if the window is null.
        val root = (context as Activity).window?.decorView
        root?.let {
            // Centered on both axes with no offset.
            mJubaoPop.showAtAnchorView(root, YGravity.CENTER, XGravity.CENTER, 0, 0)
        }

    }


}
