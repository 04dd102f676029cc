/*
 * Loads a feed item's detail and its paged comments, and sends comment, follow and like actions
 * through the repository held by the SnowApp instance. Each method subscribes with a success and
 * an error callback and treats code 200 as success. Results go out through that action's own
 * LiveData with postValue, which passes the value to the main thread. Failures show a toast, and
 * only the detail and comment loads also post a fallback value.
 */
package com.brivatec.snowball.ui4.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceString
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.CommentResult
import com.brivatec.snowball.net.data.DynamicDetailResult

class Detail4ViewModel: ViewModel() {
    /**
     * Each action has its own LiveData, and the Boolean ones are only ever posted true, so
     * observers react to the emission rather than to its value.
     */
    val liveHeadData = MutableLiveData<DynamicDetailResult.Data>()
    val liveCommentsData = MutableLiveData<ArrayList<CommentResult.CommentData>>()
    val liveCommentData = MutableLiveData<Boolean>()
    val liveAddCommentData = MutableLiveData<String>()
    val liveFocusData = MutableLiveData<Boolean>()
    val liveUnFocusData = MutableLiveData<Boolean>()
    val liveLikeData = MutableLiveData<Boolean>()
    val liveUnLikeData = MutableLiveData<Boolean>()

    /**
     * A non-200 code posts an empty Data so the header observer still gets a value, while a
     * network error posts nothing.
     */
    fun getDetailApi(feedId: String, creator: String) {
        SnowApp.getInstance().mDataRepository.getDynamicDetail(feedId,creator).subscribe({
            if(it.code== 200) {
                liveHeadData.postValue(it.data)
            }else{
                liveHeadData.postValue(DynamicDetailResult.Data())
                niceContext().niceToast(niceContext().getString(R.string.error_message))
            }
        },{
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }
    /**
     * Both a non-200 code and a network error post null, so observers must read null as a failed
     * load of that page. Here a non-200 toast shows the server's own message.
     */
    fun getCommentApi(feedId: String, creator: String,page:Int) {
        SnowApp.getInstance().mDataRepository.getCommentByPage(feedId,creator,page).subscribe({
            if(it.code== 200) {
                liveCommentsData.postValue(it.data)
            }else{
                niceContext().niceToast(it.message)
                liveCommentsData.postValue(null)
            }
        },{
            niceContext().niceToast(niceString(R.string.net_err_network))
            liveCommentsData.postValue(null)
        })
    }
    /**
     * The type selects the success signal: 0 posts the submitted content to liveAddCommentData,
     * and any other value posts true to liveCommentData. Failures only toast.
     */
    fun postComment(feedId: String,replayId:String? = null,  content:String, creator: String,type:Int,outReplyId:String?=null ) {
        SnowApp.getInstance().mDataRepository.commentDynamic(feedId,replayId,content,creator,type,outReplyId).subscribe({
            if(it.code== 200) {
                this.niceToast("评论成功")
                if(type==0) {
                    liveAddCommentData.postValue(content)
                }else{
                    liveCommentData.postValue(true)
                }
            }else{
                niceContext().niceToast(niceContext().getString(R.string.error_message))
            }
        },{
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }
    /**
     * Only success posts to liveFocusData, so on failure the observer keeps its previous state.
     * unFocusPeople follows the same pattern.
     */
    fun focusPeople(accountId:String?){
        SnowApp.getInstance().mDataRepository.focusPeople(accountId.toString()).subscribe({
            if(it.code== 200 ) {
                liveFocusData.postValue(true)
            }else{
                niceContext().niceToast(niceContext().getString(R.string.error_message))
            }
        },{
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }
    fun unFocusPeople(accountId:String?){
        SnowApp.getInstance().mDataRepository.unFocusPeople(accountId.toString()).subscribe({
            if(it.code== 200 ) {
                liveUnFocusData.postValue(true)
            }else{
                niceContext().niceToast(niceContext().getString(R.string.error_message))
            }
        },{
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }
    /**
     * The repository call takes feedId before uid, plus a fixed 0, and only success posts a value.
     */
    fun likeAction(uid:String,feedId: String) {
        SnowApp.getInstance().mDataRepository.likeDyanmic(feedId,uid,0).subscribe({
            if(it.code== 200 ) {
                liveLikeData.postValue(true)
            }else{
                niceContext().niceToast(niceContext().getString(R.string.error_message))
            }
        },{
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }
    fun unLikeAction(feedId: String) {
        SnowApp.getInstance().mDataRepository.unLikeDynamic(feedId,0).subscribe({
            if(it.code== 200 ) {
                liveUnLikeData.postValue(true)
            }else{
                niceContext().niceToast(niceContext().getString(R.string.error_message))
            }
        },{
            niceContext().niceToast(niceContext().getString(R.string.error_network))
        })
    }
}
