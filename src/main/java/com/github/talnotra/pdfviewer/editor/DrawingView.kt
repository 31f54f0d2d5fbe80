/*
 * Turns finger strokes into smoothed paths drawn over an optional bitmap. A stroke grows in
 * currentShape from ACTION_DOWN to ACTION_UP, then joins drawShapes and empties the redo list.
 * Undo and redo move one stroke at a time between the two lists. onDraw paints the fitted bitmap,
 * then the finished strokes in list order, then the stroke in progress.
 */
package com.github.talnotra.pdfviewer.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

/**
 * Draws strokes with the finger once drawing is enabled. Finished strokes are kept in
 * [drawShapes] (undo moves them to a redo list); [signRect] bounds what was drawn.
 */
open class DrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /** One stroke: its path, the paint it was drawn with and the bounds of its points. */
    class Shape(val path: Path, val paint: Paint, val bounds: RectF)

    val drawShapes: MutableList<Shape> = ArrayList()
    private val redoShapes: MutableList<Shape> = ArrayList()
    /**
     * Null between strokes; MOVE and UP events are ignored while it is null.
     */
    private var currentShape: Shape? = null
    private var drawingEnabled = false
    private var paintColor = 0xFF000000.toInt()
    /** Stroke width in dp. */
    private var paintWidth = 5f
    /**
     * Previous touch point, updated after every event, so the first MOVE curves from the DOWN
     * point.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var listener: BrushViewChangeListener? = null
    private var sourceBitmap: Bitmap? = null

    fun enableDrawing(enable: Boolean) {
        drawingEnabled = enable
    }

    /**
     * Color and width are read only at ACTION_DOWN, so a change applies from the next stroke on; a
     * stroke in progress keeps its paint.
     */
    fun setPaintColor(color: Int) {
        paintColor = color
    }

    fun setPaintWidth(width: Float) {
        paintWidth = width
    }

    fun setBrushViewChangeListener(listener: BrushViewChangeListener?) {
        this.listener = listener
    }

    fun setSourceBitmap(bitmap: Bitmap?) {
        sourceBitmap = bitmap
        invalidate()
    }

    fun undo(): Boolean {
        if (drawShapes.isEmpty()) return false
        redoShapes.add(drawShapes.removeAt(drawShapes.size - 1))
        invalidate()
        listener?.onViewRemoved(this)
        return true
    }

    fun redo(): Boolean {
        if (redoShapes.isEmpty()) return false
        drawShapes.add(redoShapes.removeAt(redoShapes.size - 1))
        invalidate()
        listener?.onViewAdd(this)
        return true
    }

    /**
     * Also empties the redo list, so cleared strokes cannot be brought back; the listener gets a
     * single onViewRemoved.
     */
    fun clearAll() {
        drawShapes.clear()
        redoShapes.clear()
        currentShape = null
        invalidate()
        listener?.onViewRemoved(this)
    }

    /** Drops a stroke still in progress; safe to call off the main thread. */
    fun stopDraw() {
        currentShape = null
        postInvalidate()
    }

    /** Bounds of the finished strokes, widened by half their stroke and kept inside the view. */
    val signRect: Rect
        get() {
            // Starts empty, and the first non-empty widened bounds replace it. A stroke with
            // bounds (10,20)-(110,60) and width 10 adds (5,15)-(115,65).
            val all = RectF()
            drawShapes.forEach { shape ->
                val half = shape.paint.strokeWidth / 2
                all.union(shape.bounds.left - half, shape.bounds.top - half, shape.bounds.right + half, shape.bounds.bottom + half)
            }
            val rect = Rect()
            all.roundOut(rect)
            // With no strokes the rect is empty and the intersect fails, so an empty rect is
            // returned.
            if (!rect.intersect(0, 0, width, height)) rect.setEmpty()
            return rect
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        sourceBitmap?.let { bitmap ->
            val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            val left = (width - bitmap.width * scale) / 2
            val top = (height - bitmap.height * scale) / 2
            canvas.drawBitmap(bitmap, null, RectF(left, top, left + bitmap.width * scale, top + bitmap.height * scale), null)
        }
        drawShapes.forEach { canvas.drawPath(it.path, it.paint) }
        currentShape?.let { canvas.drawPath(it.path, it.paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!drawingEnabled) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = paintColor
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                    // Converted to pixels here: 5 dp at density 3 gives 15 px.
                    strokeWidth = paintWidth * resources.displayMetrics.density
                }
                currentShape = Shape(Path().apply { moveTo(x, y) }, paint, RectF(x, y, x, y))
                listener?.onStartDrawing()
            }
            MotionEvent.ACTION_MOVE -> currentShape?.let {
                // The previous point is the control point and the midpoint is the end, which
                // smooths the line: from (0,0) to (10,20) the curve ends at (5,10). The bounds
                // take the raw points, which enclose the curve.
                it.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                it.bounds.union(x, y)
            }
            MotionEvent.ACTION_UP -> currentShape?.let {
                // Closes the gap from the last midpoint to where the finger lifted.
                it.path.lineTo(x, y)
                it.bounds.union(x, y)
                drawShapes.add(it)
                redoShapes.clear()
                currentShape = null
                listener?.onViewAdd(this)
                listener?.onStopDrawing()
            }
            // A cancelled stroke is dropped without telling the listener.
            MotionEvent.ACTION_CANCEL -> currentShape = null
        }
        lastX = x
        lastY = y
        invalidate()
        return true
    }
}
