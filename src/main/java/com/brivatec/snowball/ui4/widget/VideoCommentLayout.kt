/*
 * A ConstraintLayout that the user drags up and down, keeping translationY between 0 and the
 * view's measured height. On release it animates fully open (0) or fully closed (measured height),
 * chosen by fling speed or by how far it has moved. The VelocityTracker is obtained on attach and
 * recycled on detach, so touch handling relies on the view being attached. endListener hears true
 * when the view ends open and false when it ends closed.
 */
package com.brivatec.snowball.ui4.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class VideoCommentLayout : ConstraintLayout {

	var endListener                   : IEndAnimListener? = null
	/**
	 * Raw screen Y of the previous event. rawY is used because view-relative Y would shift as
	 * translationY moves the view.
	 */
	private var lastY                 = 0f
	private lateinit var velocityTracker : VelocityTracker
	/**
	 * Upper limit passed to computeCurrentVelocity.
	 */
	private var maxinumVelocity       : Int = 0

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		val configuration = ViewConfiguration.get(context)
		maxinumVelocity   = configuration.scaledMaximumFlingVelocity
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {

		val action        = event.action
		val y             = event.rawY

		velocityTracker.addMovement(event)

		when (action) {

			MotionEvent.ACTION_DOWN -> {

				lastY     = y
				return true
			}

			MotionEvent.ACTION_MOVE -> {

				val dy    = y - lastY

				// Clamps the drag. With height 800, translation 790 and dy 30, the sum is 820, so
				// translation is set to 800.
				if (translationY + dy < 0) {

					translationY = 0f
				} else if (translationY + dy > measuredHeight) {

					translationY = measuredHeight.toFloat()
				} else {

					translationY += dy
				}

				lastY     = y
			}

			MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

				// A units value of 1000 gives velocity in pixels per second.
				velocityTracker.computeCurrentVelocity(1000, maxinumVelocity.toFloat())
				val velocityY = velocityTracker.yVelocity

				// A fling over 100 px/s decides by direction alone: downward closes, upward opens.
				if (abs(velocityY) > 100) {

					if (velocityY > 0) {

						shrink()
					} else {

						expand()
					}
				} else {

					// A slow release decides by position against half the height, using integer
					// division. With height 800 and translation 500, the view is past 400 and
					// closes.
					if (velocityY > 0) {

						if (translationY > measuredHeight / 2) {

							shrink()
						} else {

							expand()
						}
					} else {

						if (translationY < measuredHeight / 2) {

							expand()
						} else {

							shrink()
						}
					}
				}
			}
		}

		// ACTION_DOWN returns true above so the view keeps getting this gesture's later events.
		return super.onTouchEvent(event)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		velocityTracker = VelocityTracker.obtain()
	}

	override fun onDetachedFromWindow() {
		velocityTracker.recycle()

		super.onDetachedFromWindow()
	}

	override fun onFinishInflate() {
		super.onFinishInflate()

		// Reports the open state once inflation finishes.
		endListener?.onEnd(true)
	}

	fun expand() {

		// Animates from the current offset to 0 over 500 ms.
		val animatorY = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f)
		animatorY.duration = 500

		animatorY.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
			override fun onAnimationUpdate(it: ValueAnimator) {

				translationY = it.animatedValue as Float
			}

		})

		animatorY.addListener(object : Animator.AnimatorListener {
			override fun onAnimationEnd(animation: Animator) {
				endListener?.onEnd(true)
			}
			override fun onAnimationStart(animation: Animator) {
			}
			override fun onAnimationCancel(animation: Animator) {
			}
			override fun onAnimationRepeat(animation: Animator) {
			}
		})

		animatorY.start()
	}

	fun shrink() {

		// Animates to the full height over 500 ms, which moves the view down by its own height.
		val animatorY = ObjectAnimator.ofFloat(
			this,
			"translationY",
			translationY,
			measuredHeight.toFloat()
		)

		animatorY.duration = 500

		animatorY.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
			override fun onAnimationUpdate(it: ValueAnimator) {

				translationY = it.animatedValue as Float
			}
		})

		animatorY.addListener(object : Animator.AnimatorListener {
			override fun onAnimationEnd(animation: Animator) {
				endListener?.onEnd(false)
			}
			override fun onAnimationStart(animation: Animator) {
			}
			override fun onAnimationCancel(animation: Animator) {
			}
			override fun onAnimationRepeat(animation: Animator) {
			}
		})

		animatorY.start()
	}

	/**
	 * Receives isTop, which is true after expand or inflation and false after shrink.
	 */
	interface IEndAnimListener {

		fun onEnd(isTop: Boolean)
	}
}
