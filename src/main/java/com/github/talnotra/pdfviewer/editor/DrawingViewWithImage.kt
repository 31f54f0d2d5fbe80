/*
 * Adds a loupe and a brush outline on top of the drawing view while the user touches it. Each
 * touch is clamped to the parent editor's area and appended to a list, and the parent's drawing
 * cache is taken as the capture. onDraw then crops a 300-pixel square of that capture around the
 * latest point and draws it with rounded corners in a top corner. When the finger lifts, the list
 * is cleared and the loupe and outline are no longer drawn.
 */
package com.github.talnotra.pdfviewer.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent

class DrawingViewWithImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : DrawingView(context, attrs, defStyle) {

    /**
     * Half the side of the loupe square, so the loupe is 300 by 300 pixels.
     */
    private val SIZE_PART_MAGNIFY = 150
    private val SIZE_MARGIN_MAGNIFY = 10
    /**
     * Grows by one entry per down or move event during a gesture, and only the last entry is read.
     */
    private val drawCoordinates = mutableListOf<Coordinate>()
    private var captureView: Bitmap? = null

    private val magnifierEnabled = true
    private var viewCanvasWidth: Int = 0
    private var viewCanvasHeight: Int = 0
    var brushSize = 80f

    private var isMagnifierLeft: Boolean = true
    var isRestore: Boolean = false

    var parentView: BackGroundEditorView? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // These sizes are saved for adjustCoordinateForFit and getMagnifierPart, so both read 0
        // until the first draw.
        this.viewCanvasWidth = this.width
        this.viewCanvasHeight = this.height

        if (drawCoordinates.isEmpty()) return

        val point: Coordinate = this.drawCoordinates[this.drawCoordinates.size - 1]
        val pointPaint = Paint()
        pointPaint.color = Color.parseColor("#66B2FF")
        pointPaint.style = Paint.Style.STROKE
        pointPaint.strokeWidth = 6f

        if (magnifierEnabled) {
            val scaledBitmap = this.getMagnifierPart(point)
            // On the right the left edge is width minus 310, so a 1080-wide view puts the loupe at
            // x 770.
            canvas.drawBitmap(
                scaledBitmap,
                (if (isMagnifierLeft) this.SIZE_MARGIN_MAGNIFY * 1f else this.viewCanvasWidth - this.SIZE_PART_MAGNIFY * 2f - this.SIZE_MARGIN_MAGNIFY),
                (this.SIZE_MARGIN_MAGNIFY * 1f),
                null
            )
        }

        canvas.drawCircle(point.x, point.y, brushSize / 2 - 3f, pointPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        val coord = Coordinate()
        coord.x = event.x.toInt().toFloat()
        coord.y = event.y.toInt().toFloat()

        if (this.parentView != null) {
            this.adjustCoordinateForFit(coord)
        }

        // Move the magnifier to the right when the touch point would be hidden under it
        isMagnifierLeft = !(coord.x <= SIZE_MARGIN_MAGNIFY + brushSize / 2 + SIZE_PART_MAGNIFY * 2 && coord.y <= SIZE_MARGIN_MAGNIFY + SIZE_PART_MAGNIFY * 3 )

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                this.parentView?.let {
                    // captureView is set here just before the first coordinate is added, so onDraw
                    // only calls getMagnifierPart once the capture exists.
                    this.captureView = it.drawingCache
                    this.drawCoordinates.add(coord)
                    invalidate()

                    if (this.drawCoordinates.size < 24) return true
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With the list empty, onDraw returns before drawing the loupe or the outline.
                this.drawCoordinates.clear()
            }
        }

        return true
    }

    fun setOriginalBitmap(bitmap: Bitmap) {
        setSourceBitmap(bitmap)
    }

    /**
     * Clamps the point in place to the parent's box, which is taken to be centred in this view.
     * For example, with a view width of 1080 and a parent width of 800, offsetX is 140, so x is
     * held between 140 and 940.
     */
    private fun adjustCoordinateForFit(targetCoordinate: Coordinate): Coordinate {

        // Only called while parentView is set.
        val parentView = this.parentView!!

        val parentWidth = parentView.width
        val parentHeight = parentView.height

        val offsetX = (this.viewCanvasWidth - parentWidth) / 2
        val offsetY = (this.viewCanvasHeight - parentHeight) / 2

        if (targetCoordinate.x < offsetX) {
            targetCoordinate.x = offsetX.toFloat()
        }

        if (targetCoordinate.x > offsetX + parentWidth) {
            targetCoordinate.x = (offsetX + parentWidth).toFloat()
        }

        if (targetCoordinate.y < offsetY) {
            targetCoordinate.y = offsetY.toFloat()
        }

        if (targetCoordinate.y > offsetY + parentHeight) {
            targetCoordinate.y = (offsetY + parentHeight).toFloat()
        }

        return targetCoordinate
    }

    private fun getMagnifierPart(touchedPoint: Coordinate): Bitmap {
        val cropOrigin = Coordinate()
        // Moves the point from view coordinates into capture coordinates, with the capture taken
        // to be centred. With an 800×600 capture in a 1080×1200 view, a touch at (500,700) becomes
        // (360,400).
        cropOrigin.x = touchedPoint.x - (this.viewCanvasWidth / 2 - captureView!!.width / 2)
        cropOrigin.y = touchedPoint.y - (this.viewCanvasHeight / 2 - captureView!!.height / 2)

        // Adds 150 pixels of white around the capture, so the crop below stays inside the bitmap
        // even at the capture's edges.
        val partBitmap =
            Bitmap.createBitmap(
                this.captureView!!.width + this.SIZE_PART_MAGNIFY * 2,
                this.captureView!!.height + this.SIZE_PART_MAGNIFY * 2,
                Bitmap.Config.ARGB_8888
            )

        val canvas = Canvas(partBitmap)
        canvas.drawColor(Color.WHITE)

        val canvasCenterX = canvas.width / 2
        val canvasCenterY = canvas.height / 2

        val src = Rect(0, 0, captureView!!.width, captureView!!.height) // Source rectangle

        val dest = Rect(
            canvasCenterX - captureView!!.width / 2,
            canvasCenterY - captureView!!.height / 2,
            canvasCenterX + captureView!!.width / 2,
            canvasCenterY + captureView!!.height / 2
        )

        canvas.drawBitmap(captureView!!, src, dest, null)

        // Crop part bitmap to magnify
        val part = Bitmap.createBitmap(
            partBitmap,
            cropOrigin.x.toInt(),
            cropOrigin.y.toInt(),
            this.SIZE_PART_MAGNIFY * 2,
            this.SIZE_PART_MAGNIFY * 2
        )

        return getRoundedCornerBitmap(part, 6F, 5F, context)
    }

    /**
     * Builds the image in three passes. A white rounded rectangle serves as the mask, SRC_IN keeps
     * only the source pixels that fall inside it, and a blue rounded stroke is drawn over the
     * edge.
     */
    private fun getRoundedCornerBitmap(
        srcBitmap: Bitmap,
        cornerDips: Float,
        borderDips: Float,
        context: Context
    ): Bitmap {
        val output = Bitmap.createBitmap(
            srcBitmap.width, srcBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)

        // Converts dp to pixels, so at density 2 the 5dp border is 10 pixels and the 6dp corner is
        // 12 pixels.
        val borderSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, borderDips,
            context.resources.displayMetrics
        ).toInt()

        val cornerSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, cornerDips, context.resources
                .displayMetrics
        ).toInt()

        val paint = Paint()
        val src = Rect(0, 0, srcBitmap.width, srcBitmap.height)
        val dst = RectF(src)

        paint.isAntiAlias = true

        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL

        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawRoundRect(dst, cornerSizePx.toFloat(), cornerSizePx.toFloat(), paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(srcBitmap, src, src, paint)

        paint.color = Color.parseColor("#66B2FF")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderSizePx.toFloat()

        // The stroke is centred on the bitmap's outer edge, so only its inner half lands inside
        // the output.
        canvas.drawRoundRect(dst, cornerSizePx.toFloat(), cornerSizePx.toFloat(), paint)

        return output
    }

    /**
     * Mutable point that adjustCoordinateForFit changes in place.
     */
    class Coordinate {
        var x: Float = 0f
        var y: Float = 0f
    }
}
