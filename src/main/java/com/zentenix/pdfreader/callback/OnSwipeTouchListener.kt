/*
 * Turns touches on a view into four directional swipe callbacks, which subclasses override and
 * which do nothing by default. onTouch feeds every event to a GestureDetector. The detector's
 * inner listener classifies each fling by its dominant axis and its sign.
 */
package com.zentenix.pdfreader.callback

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private var gestureDetector: GestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event is reported as not consumed.
        return if (event != null) gestureDetector.onTouchEvent(event) else false
    }

    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}
    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Thresholds of 1 pixel and 1 pixel per second mean that almost any fling counts as a
         * swipe.
         */
        private val SWIPE_THRESHOLD = 1
        private val SWIPE_VELOCITY_THRESHOLD = 1
        /**
         * Returning true on down is what lets the detector keep tracking the gesture so that it
         * can later report a fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            try {
                // If e1 is null, !! throws; the catch then logs it and the method returns false.
                val diffY = e2.y - e1!!.y
                val diffX = e2.x - e1.x
                // The larger movement picks the axis. For example, dx=-120 and dy=30 gives a left
                // swipe, and dx=10 and dy=80 gives a bottom swipe.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                }
                result = true
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return result
        }
    }
}
