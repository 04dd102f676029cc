/*
 * Lets the user drag this layout up and down by its first child, and snaps it to one of three
 * resting offsets when the finger lifts. During a drag the bar's touch listener calls moveAction,
 * and on release it calls flingAction. Both change this view's translationY and report it to
 * tranListener, either as an absolute offset or as a step. The offsets and the velocity tracker
 * are set up only after the first layout.
 */
package com.brivatec.snowball.ui4.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.ui4.trajectory.share.ITranslateListener

class NearTouchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    var tranListener: ITranslateListener? = null
    private lateinit var mBarView: ViewGroup
    private lateinit var mTipView: View
    /**
     * lineTop stays 0 and is the top resting offset. lineCenter and lineBottom are set only in the
     * post block, so they read 0 until then.
     */
    private var lineTop: Float = 0f
    private var lineCenter: Float = 0f
    private var lineBottom: Float = 0f
    private lateinit var velocityTracker: VelocityTracker
    private var velocityMinValue: Int = 0
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Expects the first child to be a ViewGroup whose first child is the tip view, which the
        // snap methods later cast to ImageView.
        mBarView = getChildAt(0) as ViewGroup
        mTipView = mBarView.getChildAt(0)
        // Posting waits until after layout, when measuredHeight is known. Example: for a height of
        // 2000 where dpToPx(60) is 180 and dpToPx(260) is 780, lineBottom is 1820 and lineCenter
        // is 1220.
        mBarView.post {
            context?.run {
                lineBottom = (measuredHeight - dpToPx(60)).toFloat()
                lineCenter = (measuredHeight - dpToPx(260)).toFloat()
            }
            velocityTracker = VelocityTracker.obtain()
            var configuration: ViewConfiguration = ViewConfiguration.get(context)
            velocityMinValue = configuration.scaledMinimumFlingVelocity

            var xPos: Float = 0f
            var yPos: Float = 0f
            mBarView.setOnTouchListener { _, event ->
                velocityTracker.addMovement(event)
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Uses raw screen coordinates because this view moves under the finger, so
                    // coordinates relative to it would shift with every step.
                    xPos = event.rawX
                    yPos = event.rawY
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    val xDiff = (event.rawX - xPos)
                    val yDiff = (event.rawY - yPos)
                    moveAction(xDiff, yDiff)
                    // Resets the baseline on every move, so each moveAction call gets only the
                    // step since the previous event.
                    xPos = event.rawX
                    yPos = event.rawY
                } else if (event.action == MotionEvent.ACTION_UP ||
                    event.action == MotionEvent.ACTION_CANCEL
                ) {
                    //1秒时间划过多少像素
                    velocityTracker.computeCurrentVelocity(1000)
                    // Velocity is in pixels per second, and a negative yVel means the finger moved
                    // up.
                    val xVel = velocityTracker.xVelocity
                    val yVel = velocityTracker.yVelocity
                    flingAction(xVel, yVel)
                    xPos = 0f
                    yPos = 0f
                }
                // Returning true consumes every event on the bar, so the bar keeps receiving the
                // rest of the gesture.
                true
            }

        }
    }

    /**
     * Picks a resting offset from the zone the view is in, and inside a zone only the sign of yVel
     * matters. Example with lineCenter 1220: at 500 a yVel of -300 goes to top, while a yVel of 0
     * or more goes to center.
     */
    internal fun flingAction(xVel: Float, yVel: Float) {
        if (translationY <= lineTop) {
            toTop()
        } else if (translationY > 0 && translationY < lineCenter) {
            if (yVel < 0) toTop() else toCenter()
        } else if (translationY == lineCenter) {
            toCenter()
        } else if (translationY > lineCenter && translationY < lineBottom) {
            if (yVel < 0) toCenter() else toBottom()
        } else if (translationY >= lineBottom) {
            toBottom()
        }
    }

    /**
     * Each snap method sets an absolute offset and reports that same value to onTranY. The tip is
     * shown with its own image at top and at bottom, and is hidden at center.
     */
    private fun toTop() {
        translationY = 0f
        mTipView.visibility = View.VISIBLE
        (mTipView as ImageView).setImageResource(R.mipmap.im_trajectory4_down_tip)
        tranListener?.onTranY(0f)
    }

    private fun toCenter() {
        translationY = lineCenter
        mTipView.visibility = View.GONE
        tranListener?.onTranY(lineCenter)
    }

    private fun toBottom() {
        translationY = lineBottom
        mTipView.visibility = View.VISIBLE
        (mTipView as ImageView).setImageResource(R.mipmap.im_trajectory4_up_tip)
        tranListener?.onTranY(lineBottom)
    }

    /**
     * Keeps translationY within 0..lineBottom and ignores xDiff. Example: at 100 with a yDiff of
     * -150 the sum is -50, so the view pins at 0 and reports 0. Inside the range, only the step
     * goes out through onAddTranY.
     */
    internal fun moveAction(xDiff: Float, yDiff: Float) {
        //主动改变状态
        if (translationY + yDiff <= 0) {
            translationY = 0f
            mTipView.visibility = View.VISIBLE
            (mTipView as ImageView).setImageResource(R.mipmap.im_trajectory4_down_tip)
            tranListener?.onTranY(0f)
        } else if (translationY + yDiff >= lineBottom) {
            translationY = lineBottom
            mTipView.visibility = View.VISIBLE
            (mTipView as ImageView).setImageResource(R.mipmap.im_trajectory4_up_tip)
            tranListener?.onTranY(lineBottom)
        } else {
            translationY += yDiff
            tranListener?.onAddTranY(yDiff)
            if (translationY == 0f) {
                tranListener?.onTranY(0f)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tracker is first obtained in the post block, so this only replaces one that an
        // earlier detach recycled.
        if (::velocityTracker.isInitialized) {
            velocityTracker = VelocityTracker.obtain()
        }
    }

    override fun onDetachedFromWindow() {
        if (::velocityTracker.isInitialized) {
            velocityTracker.recycle()
        }
        super.onDetachedFromWindow()
    }
}
