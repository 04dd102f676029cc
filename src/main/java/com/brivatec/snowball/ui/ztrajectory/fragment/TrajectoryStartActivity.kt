/*
 * Runs a three-step countdown screen before a ski session. Each step shows a number on txt_time,
 * plays a voice clip and shrinks the number with an animation, and the end of that animation
 * starts the next step. playerMusic calls itself through the animator's end callback while index
 * counts down from 3, so the text shows 3, 2 and 1 before enterRunFragment records the start time
 * and opens Trajectory4MainActivity. Any exception during a step skips the rest of the countdown
 * and starts the session at once. onDestroy detaches the animator listeners before cancelling, so
 * the chain stops with the screen.
 */
package com.brivatec.snowball.ui.ztrajectory.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui4.trajectory.Trajectory4MainActivity
import com.brivatec.snowball.utils.voice.VoiceUtil
import com.tencent.mmkv.MMKV

/**
 * 开始滑雪动画
 */
class TrajectoryStartActivity : AppCompatActivity() {

    companion object {
        /**
         * While Trajectory4MainActivity.isCurrentStart is true, this shows a toast and does not
         * open the countdown.
         */
        fun start(context: Context) {

            //是否在当前运动
            if (Trajectory4MainActivity.isCurrentStart) {
                niceContext().niceToast("操作的太快了，休息一下～～")
            } else {
                context.startActivity(Intent(context, TrajectoryStartActivity::class.java))
            }

        }
    }

    private var mMediaPlayer: MediaPlayer? = null
    private var mAnim: ValueAnimator? = null
    private val musics = arrayOf("nv_1.mp3", "nv_2.mp3", "nv_3.mp3")
    /**
     * Counts the remaining steps. The value is shown before it is decremented and selects the clip
     * after, so 3 shows "3" and plays musics[2].
     */
    private var index = 3
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trajectory_start)
        playerMusic()
    }

    private fun enterRunFragment() {
        // The start time goes into the multi-process MMKV store, so other processes that open the
        // same ID can read it. It is written before the main activity starts.
        MMKV.mmkvWithID("mulProcess", MMKV.MULTI_PROCESS_MODE)
            .encode("key_run_start_time", System.currentTimeMillis())
        Trajectory4MainActivity.start(this)
        finish()
    }

    private fun playerMusic() {
        try {
            // index reaches 0 only after all three steps have run.
            if (index == 0) {
                //播放完毕
                enterRunFragment()
            } else {
                findViewById<TextView>(R.id.txt_time).text = index.toString()
                index--

                mMediaPlayer = null
                mMediaPlayer = MediaPlayer()

                // A custom file name uses index + 1, so the step that shows "3" asks
                // VoiceUtil.getFileName for "v3".
                if (VoiceUtil.filePre.isNullOrBlank()) {      // 没有文件夹使用默认的语音
                    // 获取assets目录下的语音文件
                    val assetManager = assets
                    val assetFileDescriptor = assetManager.openFd(musics[index])
                    mMediaPlayer?.setDataSource(
                        assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset, assetFileDescriptor.length
                    );
                    assetFileDescriptor.close()
                } else {          // 有使用用户自定的语音文件区替代
                    mMediaPlayer?.setDataSource(
                        VoiceUtil.getFileName("v" + (index + 1))
                    )
                }
                // prepare() is synchronous and throws on unreadable data, which the catch turns
                // into an immediate jump to the session.
                mMediaPlayer?.prepare()

                // Each player releases itself when its clip ends or fails, and the next step
                // overwrites the field.
                mMediaPlayer?.setOnCompletionListener {
                    it.release()
                }
                mMediaPlayer?.setOnErrorListener { mp, what, extra ->
                    mp.release()
                    false
                }
                mMediaPlayer?.start()

                // animatedValue falls from 2 to 0.2 over 1100 ms, so the number starts at double
                // size and shrinks. This duration, not the clip length, sets the pace of the
                // countdown.
                val animObj = ObjectAnimator.ofFloat(2f, 0.2f)
                mAnim = animObj
                animObj.duration = 1100
                animObj.addUpdateListener {
                    findViewById<TextView>(R.id.txt_time).scaleX =
                        it.animatedValue.toString().toFloat()
                    findViewById<TextView>(R.id.txt_time).scaleY =
                        it.animatedValue.toString().toFloat()
                }
                animObj.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    // Starts the next step. When index is 0, that call ends the countdown instead.
                    override fun onAnimationEnd(animation: Animator?) {
                        playerMusic()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
                animObj.start()
            }
        } catch (e: Exception) {
            enterRunFragment()
        }
    }

    override fun onDestroy() {
        index = 3
        // cancel() also fires onAnimationEnd, so the listeners are removed first; otherwise
        // playerMusic would run again after destruction.
        mAnim?.removeAllListeners()
        mAnim?.cancel()
        mAnim = null
        // Releases whichever player the field still holds.
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
    }
}
