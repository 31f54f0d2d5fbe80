package com.github.talnotra.pdfviewer.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The drawing view over a page: a touch beside the page is held on the page's edge, with the magnifier shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawingViewWithImageTest {
    @Test
    fun firstTouchBesideThePageIsHeldOnItsCorner() {
        val context = RuntimeEnvironment.getApplication()
        // A 200 x 200 page centred in a 400 x 400 drawing view: the page spans 100..300.
        val page = BackGroundEditorView(context).apply {
            setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
            isDrawingCacheEnabled = true
        }
        val drawing = DrawingViewWithImage(context).apply { parentView = page }
        val root = FrameLayout(context)
        root.addView(page, FrameLayout.LayoutParams(200, 200, Gravity.CENTER))
        root.addView(drawing, FrameLayout.LayoutParams(400, 400))
        val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
        root.measure(exactly, exactly)
        root.layout(0, 0, 400, 400)
        val screen = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        drawing.draw(Canvas(screen))

        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        drawing.draw(Canvas(screen))

        // The ring (radius 37, 6 px stroke) is around the page's top left corner, (100, 100).
        assertEquals(Color.parseColor("#66B2FF"), screen.getPixel(137, 100))
    }
}
