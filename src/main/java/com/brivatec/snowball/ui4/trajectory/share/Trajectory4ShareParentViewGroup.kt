/*
 * Lets the user drag the llTop header vertically to slide viewTip4, and below the center line
 * viewTip2 and viewTip3 as well, between three snap lines, then settle on one when the finger
 * lifts. The touch listener on the header turns each move into a raw-coordinate delta for
 * moveAction, which clamps and places the views. On release, flingAction picks a line from
 * position and velocity and calls toTop, toCenter or toBottom. Every change of viewTip4's offset
 * is reported to tranListener, either as an absolute value or as a delta. The fling threshold and
 * tip heights are read in a runnable posted after inflation.
 */
package com.brivatec.snowball.ui4.trajectory.share

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.OverScroller
import androidx.constraintlayout.widget.ConstraintLayout
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.dpToPx

class Trajectory4ShareParentViewGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var viewControll: View
    private lateinit var viewTip1: View
    private lateinit var viewTip2: View
    private lateinit var viewTip3: View
    private lateinit var viewTip4: View
    private lateinit var mScroller: OverScroller
    private lateinit var viewArrow: ImageView


    /**
     * Top snap position of viewTip4
     */
    private var lineTop = 0f

    /**
     * Center snap position of viewTip4
     */
    private var lineCenter = 0f

    /**
     * Bottom snap position of viewTip4
     */
    private var lineBottom = 0f

    /**
     * Monitor movement event
     */
    private lateinit var velocityTracker: VelocityTracker
    /**
     * Minimum fling speed in pixels per second from ViewConfiguration; it stays 0 until the posted
     * runnable runs, and releases slower than it snap to the nearest line.
     */
    private var velocityMinValue = 0

    private var heightTip1 = 0
    private var heightTip2 = 0
    private var heightTip3 = 0
    private var heightTip4 = 0

    /**
     * Receives viewTip4's offset: onTranY with an absolute value when it snaps or clamps,
     * onAddTranY with the delta while it is dragged freely; may be null.
     */
    var tranListener: ITranslateListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        viewTip1 = findViewById(R.id.viewTip1)
        viewTip2 = findViewById(R.id.viewTip2)
        viewTip3 = findViewById(R.id.viewTip3)
        viewTip4 = findViewById(R.id.viewTip4)
        viewControll = findViewById(R.id.llTop)
        viewArrow = findViewById(R.id.ivTopTip)
        lineTop = 0f
        // Snap lines are given in dp and converted to pixels. lineTop stays 0, and the range
        // checks below rely on that when they test "> 0" rather than "> lineTop".
        lineCenter = context.dpToPx(300).toFloat()
        lineBottom = context.dpToPx(422).toFloat()
        // Posting defers these reads until after the views are measured; measuredHeight is not set
        // before the first layout pass.
        viewTip3.post(object : Runnable {
            override fun run() {
                val configuration = ViewConfiguration.get(context)
                velocityMinValue = configuration.scaledMinimumFlingVelocity
                heightTip1 = viewTip1.measuredHeight
                heightTip2 = viewTip2.measuredHeight
                heightTip3 = viewTip3.measuredHeight
                heightTip4 = viewTip4.measuredHeight
            }

        })

        // Last raw touch position, captured by the listener lambda. Raw screen coordinates keep
        // the delta independent of where viewControll itself is drawn.
        var xPos = 0f
        var yPos = 0f
        viewControll.setOnTouchListener { v, event ->
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                xPos = event.rawX
                yPos = event.rawY
                // A fresh tracker is obtained on each DOWN and recycled on UP or CANCEL, so MOVE
                // assumes a DOWN came first in the same gesture.
                velocityTracker = VelocityTracker.obtain()
                velocityTracker.addMovement(event)
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                val xDiff = event.rawX - xPos
                val yDiff = event.rawY - yPos
                // Only the vertical delta since the previous event is used; the baseline is then
                // reset so each MOVE is incremental.
                moveAction(xDiff, yDiff)
                xPos = event.rawX
                yPos = event.rawY
                velocityTracker.addMovement(event)
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.action == MotionEvent.ACTION_CANCEL) {
                velocityTracker.addMovement(event)
                // Units of 1000 give pixels per second, the same unit as velocityMinValue.
                velocityTracker.computeCurrentVelocity(1000)
                val xVelocity = velocityTracker.xVelocity
                val yVelocity = velocityTracker.yVelocity
                // After recycling, the tracker must not be touched again until the next DOWN
                // obtains a new one.
                velocityTracker.recycle()
                flingAction(xVelocity, yVelocity)
                xPos = 0f
                yPos = 0f
            }
            // Returning true consumes every event, which is what lets the header keep receiving
            // MOVE and UP for the gesture.
            true
        }
        mScroller = OverScroller(context, DecelerateInterpolator())
    }

    /**
     * Chooses a snap line for viewTip4 on release. Slow releases go to the nearer line of the band
     * it is in; fast ones go to the band's upper or lower line by the sign of velocityY. velocityX
     * is not used.
     */
    private fun flingAction(velocityX: Float, velocityY: Float) {
        val translationY = viewTip4.translationY
        val vY = Math.abs(velocityY)
        // Slow release: snap to the nearest line
        if (vY < velocityMinValue) {
            if (translationY <= lineTop) {
                toTop()
                return
            }
            if (translationY > 0 && translationY < lineCenter) {
                // Half the band height is the tie point. For example, with lineCenter at 900 px a
                // release at 400 goes to the top and one at 500 goes to the center.
                val center2 = (lineCenter - lineTop) / 2
                if (translationY < lineTop + center2) {
                    toTop()
                    return
                } else {
                    toCenter()
                    return
                }
            }
            // Only an exact float match lands here; any other value falls into one of the
            // neighbouring bands.
            if (translationY == lineCenter) {
                toCenter()
                return
            }

            if (translationY > lineCenter && translationY < lineBottom) {
                val center2 = (lineBottom - lineCenter) / 2
                if (translationY < lineCenter + center2) {
                    toCenter()
                    return
                } else {
                    toBottom()
                    return
                }
            }
            if (translationY >= lineBottom) {
                toBottom()
                return
            }
        } else {
            // Fling: snap in the direction of the velocity
            if (translationY <= lineTop) {
                toTop()
                return
            }
            if (translationY > 0 && translationY < lineCenter) {
                // Screen y grows downward, so a negative velocity means an upward flick toward the
                // smaller line.
                if (velocityY < 0) {
                    toTop()
                    return
                } else {
                    toCenter()
                    return
                }
            }
            if (translationY == lineCenter) {
                toCenter()
                return
            }

            if (translationY > lineCenter && translationY < lineBottom) {
                if (velocityY < 0) {
                    toCenter()
                    return
                } else {
                    toBottom()
                    return
                }
            }
            if (translationY >= lineBottom) {
                toBottom()
                return
            }
        }
    }

    /**
     * Puts viewTip4 on the top line and resets viewTip2 and viewTip3 to it, hides viewTip3 and
     * shows the arrow; the arrow image is left as it is.
     */
    private fun toTop() {
        viewTip4.translationY = (lineTop)
        tranListener?.onTranY(lineTop)
        viewTip3.translationY = (lineTop)
        viewTip2.translationY = (lineTop)
        viewTip3.visibility = View.INVISIBLE
        viewArrow.visibility = View.VISIBLE
    }

    /**
     * Shows viewTip3 and leaves the arrow's visibility unchanged.
     */
    private fun toCenter() {
        viewTip4.translationY = (lineCenter)
        tranListener?.onTranY(lineCenter)
        viewTip3.translationY = (lineTop)
        viewTip2.translationY = (lineTop)
        viewTip3.visibility = View.VISIBLE
    }

    /**
     * viewTip2 and viewTip3 get the same offset moveAction gives them at the bottom clamp, so a
     * snap and a drag end in the same layout.
     */
    private fun toBottom() {
        viewTip4.translationY = (lineBottom)
        tranListener?.onTranY(lineBottom)
        viewTip3.translationY = (lineBottom - lineCenter)
        viewTip2.translationY = (lineBottom - lineCenter)
        viewTip3.visibility = View.INVISIBLE
        viewArrow.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Handles ACTION_MOVE: drags viewTip4 by yDiff, clamped between lineTop and lineBottom
     */
    private fun moveAction(xDiff: Float, yDiff: Float) {
        val currentTranTip4 = viewTip4.translationY

        // Offset viewTip4 would have after this move. The five branches below cover every value,
        // clamping at the top and bottom lines.
        val futureTranTip4 = currentTranTip4 + yDiff
        if (futureTranTip4 <= lineTop) {
            viewTip4.translationY = (lineTop)
            tranListener?.onTranY(lineTop)
            viewTip3.translationY = (lineTop)
            viewTip2.translationY = (lineTop)
            viewTip3.visibility = View.INVISIBLE
            viewArrow.visibility = View.VISIBLE
            // The arrow image is only changed on these clamps; the snap methods keep whichever
            // image was last set here.
            viewArrow.setImageResource(R.mipmap.im_trajectory4_down_tip)
            return
        }
        if (futureTranTip4 > 0 && futureTranTip4 < lineCenter) {
            // Same as futureTranTip4; the listener is told the delta rather than the new value.
            viewTip4.translationY = (viewTip4.translationY + yDiff)
            tranListener?.onAddTranY(yDiff)
            viewTip3.translationY = (lineTop)
            viewTip2.translationY = (lineTop)
            if (viewTip3.visibility == View.VISIBLE) {
                viewTip3.visibility = View.INVISIBLE
            }
            if (viewArrow.visibility == View.VISIBLE) {
                viewArrow.visibility = View.INVISIBLE
            }
            return
        }
        if (futureTranTip4 == lineCenter) {
            viewTip4.translationY = (lineCenter)
            tranListener?.onTranY(lineCenter)
            viewTip3.translationY = (lineTop)
            viewTip2.translationY = (lineTop)
            viewTip3.visibility = View.VISIBLE
            return
        }

        if (futureTranTip4 > lineCenter && futureTranTip4 < lineBottom) {
            if (viewTip3.visibility == View.INVISIBLE) {
                viewTip3.visibility = View.VISIBLE
            }
            if (viewArrow.visibility == View.VISIBLE) {
                viewArrow.visibility = View.INVISIBLE
            }
            // Below lineCenter, viewTip2 and viewTip3 sit as far below lineTop as viewTip4 is
            // below lineCenter.
            viewTip4.translationY = (viewTip4.translationY + yDiff)
            tranListener?.onAddTranY(yDiff)
            // For example, with lineCenter at 900 px and futureTranTip4 at 1000, viewTip2 and
            // viewTip3 both move to 100.
            viewTip3.translationY = (futureTranTip4 - lineCenter)
            viewTip2.translationY = (futureTranTip4 - lineCenter)
            return
        }

        if (futureTranTip4 >= lineBottom) {
            viewTip4.translationY = (lineBottom)
            tranListener?.onTranY(lineBottom)
            viewTip3.translationY = (lineBottom - lineCenter)
            viewTip2.translationY = (lineBottom - lineCenter)
            viewTip3.visibility = View.INVISIBLE
            viewArrow.visibility = View.VISIBLE
            // At the bottom clamp the arrow switches to the other image, the counterpart of the
            // one set at the top clamp.
            viewArrow.setImageResource(R.mipmap.im_trajectory4_up_tip)
            return
        }
    }

}
