/*
 * fromUri returns a Configurator whose load() calls the private load. That load recycles the old
 * document, then opens the new one and measures its pages on the executor. Back on the main thread
 * it installs the renderer and page sizes and jumps to the default page. PageAdapter binds a
 * PageView per page, and a missing or wrong-width bitmap makes render draw one on the executor,
 * store it in a four-entry LruCache and rebind that item. A generation counter lets each posted
 * result check that it still belongs to the current document, and inserted images live per page in
 * page pixels, where touch, insertImage and scaling edit them.
 */
package com.github.talnotra.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.LruCache
import android.util.SizeF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.talnotra.pdfviewer.util.FitPolicy
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.AnnotationFilter
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * Shows a PDF as a vertical list of pages, each rendered with pdfbox-android at the view's width
 * (pages always fit the width and scroll vertically). Opening and rendering run on one background
 * thread; results come back on the main thread. While drawing is enabled, images can be inserted
 * on the current page, selected with a tap, moved with a finger and zoomed with two.
 */
class PDFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Gets every single tap on the view, in draw mode too, because the gesture detector sees
     * events before dispatch; its return value is what onSingleTapUp reports.
     */
    fun interface OnTapListener {
        fun onTap(e: MotionEvent): Boolean
    }

    /**
     * Called on the main thread, only when the current page changes; page is counted from zero.
     */
    fun interface OnPageChangeListener {
        fun onPageChanged(page: Int, pageCount: Int)
    }

    fun interface OnErrorListener {
        fun onError(t: Throwable)
    }

    /**
     * Called on the main thread for a page whose rendering threw. That page stays blank and is
     * rendered again the next time it is bound.
     */
    fun interface OnPageErrorListener {
        fun onPageError(page: Int, t: Throwable)
    }

    /** An image placed on a page; offsets and size (bitmap size times zoom) are in page pixels. */
    class InsertImage(val bitmap: Bitmap, var zoom: Float, var offsetXBitmap: Float, var offsetYBitmap: Float) {
        /**
         * Example: a 200×100 bitmap at zoom 0.5 with offsets (10, 20) gives RectF(10, 20, 110,
         * 70).
         */
        fun rect() = RectF(offsetXBitmap, offsetYBitmap, offsetXBitmap + bitmap.width * zoom, offsetYBitmap + bitmap.height * zoom)
    }

    private val layoutManager = object : LinearLayoutManager(context) {
        // With swipe disabled the list refuses vertical scrolling, so a finger cannot move the
        // pages.
        override fun canScrollVertically() = swipeEnabled && super.canScrollVertically()
    }
    private val recyclerView = RecyclerView(context)
    private val adapter = PageAdapter()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var executor: ExecutorService? = null
    private var configurator: Configurator? = null
    private var document: PDDocument? = null
    private var renderer: PDFRenderer? = null
    private var pageSizes: List<SizeF> = emptyList()
    /**
     * Holds at most four page bitmaps keyed by page index. The least recently used one is dropped,
     * and its page is rendered again when it is bound.
     */
    private val pageCache = LruCache<Int, Bitmap>(4)
    /**
     * Pages with a render queued or running, so a page bound again in the meantime is not queued
     * twice.
     */
    private val rendering = HashSet<Int>()
    /** Raised by [recycle] so that results of an older document are dropped. */
    private var generation = 0
    private var swipeEnabled = true
    private var drawEnabled = false
    /**
     * Keyed by page index. Each list keeps insert order, so later images draw on top and are found
     * first by imageAt.
     */
    private val insertedImages = HashMap<Int, MutableList<InsertImage>>()
    private var focusImage: InsertImage? = null
    /**
     * Decided at ACTION_DOWN: true only when the touch starts on the selected image, and then the
     * whole gesture is kept from the list.
     */
    private var dragging = false
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Changed only through setCurrentPage, except for recycle's reset to 0 and the brief -1 in
     * load.
     */
    var currentPage = 0
        private set
    val pageCount: Int get() = pageSizes.size
    /** Pages always scroll vertically. */
    val isSwipeVertical: Boolean get() = true
    val isDrawEnabled: Boolean get() = drawEnabled
    /** Set once the inserted images have been written to a file. */
    var isSaved = false

    /** For each page with inserted images: its index and a copy of its image list. */
    val listInsertImageByPage: List<Pair<Int, List<InsertImage>>>
        get() = insertedImages.entries.sortedBy { it.key }.map { it.key to it.value.toList() }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returns false when there is no configurator or no tap listener.
        override fun onSingleTapUp(e: MotionEvent): Boolean = configurator?.onTap?.onTap(e) ?: false
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Only the selected image is scaled.
            val image = focusImage ?: return false
            val old = image.rect()
            // The zoom is kept between 0.2 and 5, and the image is scaled about its old centre.
            // Example: a 100 px wide image at zoom 1, centred at x 150 and scaled by 2, gets zoom
            // 2 and offset 150 − 100 = 50.
            image.zoom = (image.zoom * detector.scaleFactor).coerceIn(0.2f, 5f)
            image.offsetXBitmap = old.centerX() - image.bitmap.width * image.zoom / 2
            image.offsetYBitmap = old.centerY() - image.bitmap.height * image.zoom / 2
            isSaved = false
            invalidatePages()
            return true
        }
    })

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val spacing = configurator?.spacingDp ?: 0
                // The spacing is read at each layout and converted from dp: 8 dp at density 2.5
                // puts 20 px below each page.
                outRect.bottom = (spacing * resources.displayMetrics.density).toInt()
            }
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // (0, 0) comes after a layout or a jump, which sets the page itself.
                if (dy != 0) updateCurrentPage()
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun fromUri(uri: Uri): Configurator = Configurator(uri)

    /** Closes the document and forgets its pages, inserted images and state. */
    fun recycle() {
        // Raised first, so any open or render result already posted for the old document fails its
        // generation check and is dropped.
        generation++
        val old = document
        document = null
        renderer = null
        // The executor has one thread, so the close is queued behind any render that is still
        // using the document.
        if (old != null) executor()?.execute { old.close() }
        pageSizes = emptyList()
        pageCache.evictAll()
        rendering.clear()
        insertedImages.clear()
        focusImage = null
        currentPage = 0
        isSaved = false
        adapter.notifyDataSetChanged()
    }

    @JvmOverloads
    fun jumpTo(page: Int, withAnimation: Boolean = false) {
        if (pageCount == 0) return
        // Out-of-range pages are clamped: with 10 pages, jumpTo(15) goes to page 9 and jumpTo(-3)
        // goes to page 0.
        val target = page.coerceIn(0, pageCount - 1)
        layoutManager.scrollToPositionWithOffset(target, 0)
        // The page is set directly rather than through the scroll callback.
        setCurrentPage(target)
    }

    fun setDrawEnabled(enable: Boolean) {
        drawEnabled = enable
        invalidatePages()
    }

    /**
     * isSaved is cleared by every insert, move and scale, so any change after a save counts as a
     * modification again.
     */
    fun hasModified(): Boolean = !isSaved && insertedImages.values.any { it.isNotEmpty() }

    /** Places the bitmap on the current page, centred in the part of the page on screen, and selects it. */
    fun insertImage(bitmap: Bitmap) {
        // Needs a document and a laid-out list, because both the position and the zoom come from
        // the list's size.
        if (pageCount == 0 || recyclerView.width == 0) return
        val page = currentPage
        val width = recyclerView.width
        val pageView = layoutManager.findViewByPosition(page)
        // When the page view is off screen, its height is computed from the page size and its top
        // is taken as 0.
        val pageHeight = pageView?.height ?: pageHeightFor(page, width)
        val top = pageView?.top ?: 0
        // Example: a 1000 px page with top −300 in an 800 px high, 1080 px wide list is visible
        // from 300 to 1000, centre 650. A 400×200 bitmap gets zoom 1 (1080/2/400 is 1.35, capped
        // at 1), x 340 and y 550.
        val visibleTop = max(0, -top)
        val visibleBottom = min(pageHeight, recyclerView.height - top)
        val zoom = min(1f, width / 2f / bitmap.width)
        val x = (width - bitmap.width * zoom) / 2
        val y = max(0f, (visibleTop + visibleBottom) / 2f - bitmap.height * zoom / 2)
        val image = InsertImage(bitmap, zoom, x, y)
        insertedImages.getOrPut(page) { ArrayList() }.add(image)
        focusImage = image
        isSaved = false
        invalidatePages()
    }

    /** Selects the inserted image under the point (view coordinates), or none. */
    fun requestFocusView(x: Float, y: Float) {
        // imageAt gives null when no image is under the point, which clears the selection.
        focusImage = imageAt(x, y)
        invalidatePages()
    }

    fun removeCurrentFocus() {
        focusImage = null
        invalidatePages()
    }

    /**
     * In draw mode a gesture that starts on the selected image is consumed here and never reaches
     * the list, so the pages stay still while the image moves. Any other gesture goes on to the
     * list as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        if (drawEnabled) {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                dragging = focusImage != null && imageAt(ev.x, ev.y) === focusImage
            }
            if (dragging) {
                // Two fingers zoom through scaleDetector. The move below handles one finger only,
                // so the image is not also dragged while pinching.
                scaleDetector.onTouchEvent(ev)
                val image = focusImage
                if (image != null && ev.actionMasked == MotionEvent.ACTION_MOVE && ev.pointerCount == 1) {
                    image.offsetXBitmap += ev.x - lastX
                    image.offsetYBitmap += ev.y - lastY
                    isSaved = false
                    invalidatePages()
                }
                // These are updated on every event, including DOWN, so the first MOVE's distance
                // is measured from where the finger went down.
                lastX = ev.x
                lastY = ev.y
                if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) dragging = false
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new width changes every page's height and bitmap width, so all items rebind, and bind
        // renders again because the cached bitmaps no longer match.
        if (w != oldw) adapter.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        executor?.shutdown()
        // executor() creates a new executor on its next call, so rendering works again after the
        // view is reattached.
        executor = null
    }

    private fun executor(): ExecutorService? {
        // A single thread runs opening, rendering and closing one after another, never at the same
        // time on one document.
        if (executor == null) executor = Executors.newSingleThreadExecutor { r -> Thread(r, "PDFView").apply { isDaemon = true } }
        return executor
    }

    private fun load(config: Configurator) {
        // recycle raises the generation, so a slower earlier load that is still opening sees the
        // mismatch and closes its document.
        recycle()
        configurator = config
        applyLook()
        // pdfbox-android needs its resource loader set up with a context before documents are
        // loaded.
        PDFBoxResourceLoader.init(context)
        val loading = generation
        executor()?.execute {
            try {
                val doc = open(config)
                val sizes = List(doc.numberOfPages) { index ->
                    val page = doc.getPage(index)
                    val box = page.cropBox
                    // Sizes follow the crop box and the rotation: a 612×792 page rotated by 90 or
                    // 270 is laid out as 792×612.
                    if (page.rotation % 180 == 0) SizeF(box.width, box.height) else SizeF(box.height, box.width)
                }
                mainHandler.post {
                    if (loading != generation) {
                        // A document opened for a load that has been replaced is closed on the
                        // executor and not kept.
                        executor()?.execute { doc.close() }
                        return@post
                    }
                    document = doc
                    renderer = PDFRenderer(doc).apply {
                        if (!config.annotationRendering) annotationsFilter = AnnotationFilter { false }
                    }
                    pageSizes = sizes
                    adapter.notifyDataSetChanged()
                    // The -1 makes setCurrentPage in jumpTo report the page even when it equals
                    // recycle's 0, so onPageChange fires for the first page of every load.
                    currentPage = -1
                    jumpTo(config.defaultPage)
                }
            } catch (t: Throwable) {
                // Errors from a load that has been replaced are dropped.
                mainHandler.post { if (loading == generation) config.onError?.onError(t) }
            }
        }
    }

    private fun open(config: Configurator): PDDocument {
        val password = config.password ?: ""
        return if (config.uri.scheme == "content") {
            // content URIs are read through the ContentResolver, and other URIs are taken as file
            // paths. A missing stream or path throws at !!, which load catches and reports to
            // onError.
            context.contentResolver.openInputStream(config.uri)!!.use { PDDocument.load(it, password) }
        } else {
            PDDocument.load(File(config.uri.path!!), password)
        }
    }

    private fun render(page: Int, width: Int) {
        val pdfRenderer = renderer ?: return
        // add returns false when the page is already queued, so repeated binds queue only one
        // render.
        if (!rendering.add(page)) return
        val loading = generation
        // The scale makes the bitmap as wide as the list: a 612-point page in a 1224 px list
        // renders at scale 2.
        val scale = width / pageSizes[page].width
        executor()?.execute {
            val bitmap = try {
                pdfRenderer.renderImage(page, scale)
            } catch (t: Throwable) {
                // The error is reported in its own post, and the post below still removes the page
                // from rendering.
                mainHandler.post { if (loading == generation) configurator?.onPageError?.onPageError(page, t) }
                null
            }
            mainHandler.post {
                // Results for an older document are dropped without touching rendering, which
                // recycle has already cleared.
                if (loading != generation) return@post
                rendering.remove(page)
                if (bitmap != null) {
                    pageCache.put(page, bitmap)
                    // notifyItemChanged rebinds the page, and bind finds the bitmap in the cache
                    // if the width has not changed in the meantime.
                    adapter.notifyItemChanged(page)
                }
            }
        }
    }

    /**
     * Height in pixels for the given width, keeping the page's aspect: a 612×792 page at width
     * 1080 is 1397 px high.
     */
    private fun pageHeightFor(page: Int, width: Int): Int =
        (width * pageSizes[page].height / pageSizes[page].width).toInt()

    private fun setCurrentPage(page: Int) {
        // Repeated values are ignored, so the listener hears only real changes.
        if (page == currentPage) return
        currentPage = page
        configurator?.onPageChange?.onPageChanged(page, pageCount)
    }

    /** The page at the middle of the view; the first or last one at either end of the document. */
    private fun updateCurrentPage() {
        val page = when {
            // At either end of the list the last or first visible page is taken even if it does
            // not reach the middle, so a short last page can still become current.
            !recyclerView.canScrollVertically(1) -> layoutManager.findLastVisibleItemPosition()
            !recyclerView.canScrollVertically(-1) -> layoutManager.findFirstVisibleItemPosition()
            else -> recyclerView.findChildViewUnder(width / 2f, height / 2f)
                ?.let { recyclerView.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        }
        if (page != RecyclerView.NO_POSITION) setCurrentPage(page)
    }

    /** The inserted image under a point in view coordinates, the topmost one first. */
    private fun imageAt(x: Float, y: Float): InsertImage? {
        // The point is shifted into the list and then into the page, giving the page-pixel space
        // that the images' rects use.
        val child = recyclerView.findChildViewUnder(x - recyclerView.left, y - recyclerView.top) ?: return null
        val page = recyclerView.getChildAdapterPosition(child)
        val px = x - recyclerView.left - child.left
        val py = y - recyclerView.top - child.top
        // lastOrNull searches from the end of the list, which is drawn last, so the image on top
        // wins where images overlap.
        return insertedImages[page]?.lastOrNull { it.rect().contains(px, py) }
    }

    private fun applyLook() {
        setBackgroundColor(configurator?.backgroundColor ?: Color.LTGRAY)
        invalidatePages()
    }

    private fun invalidatePages() {
        // Only attached page views are refreshed; the others pick up changes when they are bound.
        for (i in 0 until recyclerView.childCount) {
            (recyclerView.getChildAt(i) as? PageView)?.refresh()
        }
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pageSizes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(PageView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as PageView).bind(position)
        }
    }

    /** One page: its rendered bitmap (inverted in night mode) with the page's inserted images on top. */
    private inner class PageView(context: Context) : AppCompatImageView(context) {
        var page = 0
        private val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG)
        private val focusPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.rgb(0x1E, 0x88, 0xE5)
            strokeWidth = 2 * resources.displayMetrics.density
        }

        init {
            // FIT_XY stretches the bitmap to the measured size, which onMeasure takes from the
            // page's aspect.
            scaleType = ScaleType.FIT_XY
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }

        fun bind(position: Int) {
            page = position
            val width = recyclerView.width
            val bitmap = pageCache.get(position)
            // A cached bitmap of another width, left from before a resize, is not shown; the view
            // goes blank and a new render is queued.
            if (bitmap != null && bitmap.width == width) setImageBitmap(bitmap) else {
                setImageDrawable(null)
                // A width of 0 means the list is not laid out yet, and onSizeChanged rebinds
                // everything once it is.
                if (width > 0) render(position, width)
            }
            refresh()
        }

        fun refresh() {
            val night = configurator?.nightMode == true
            colorFilter = if (night) INVERT else null
            // The background fills the page while it has no bitmap, so an unrendered page already
            // matches the mode.
            setBackgroundColor(if (night) Color.BLACK else Color.WHITE)
            invalidate()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // page can exceed pageCount after recycle empties the sizes, and such a view then
            // measures 0 high.
            setMeasuredDimension(width, if (page < pageCount) pageHeightFor(page, width) else 0)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            insertedImages[page]?.forEach { image ->
                val rect = image.rect()
                // Images are drawn after super.onDraw, so they sit over the page bitmap, and the
                // colour filter set on the drawable does not invert them.
                canvas.drawBitmap(image.bitmap, null, rect, imagePaint)
                if (drawEnabled && image === focusImage) canvas.drawRect(rect, focusPaint)
            }
        }
    }

    /** Settings for one document, applied by [load]; night mode and background also apply at once. */
    inner class Configurator internal constructor(internal val uri: Uri) {
        internal var defaultPage = 0
        internal var password: String? = null
        internal var spacingDp = 0
        internal var annotationRendering = false
        internal var nightMode = false
        internal var backgroundColor = Color.LTGRAY
        internal var onTap: OnTapListener? = null
        internal var onPageChange: OnPageChangeListener? = null
        internal var onError: OnErrorListener? = null
        internal var onPageError: OnPageErrorListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun password(password: String?) = apply { this.password = password }
        /**
         * Unlike most settings this one changes the view at once, even if load is never called.
         */
        fun enableSwipe(enable: Boolean) = apply { swipeEnabled = enable }
        /** Accepted for compatibility: pages always scroll vertically. */
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableAnnotationRendering(enable: Boolean) = apply { annotationRendering = enable }
        /** Accepted for compatibility: page bitmaps are always filtered. */
        fun enableAntialiasing(enable: Boolean) = this
        fun spacing(dp: Int) = apply { spacingDp = dp }
        /** Accepted for compatibility: the spacing is always the one given to [spacing]. */
        fun autoSpacing(auto: Boolean) = this
        /** Accepted for compatibility: there is no scroll handle. */
        fun scrollHandle(handle: Any?) = this
        /** Accepted for compatibility: pages always fit the width. */
        fun pageFitPolicy(policy: FitPolicy) = this
        fun fitEachPage(fit: Boolean) = this
        /** Accepted for compatibility: scrolling is free, without snapping or page flings. */
        fun pageSnap(snap: Boolean) = this
        fun pageFling(fling: Boolean) = this
        fun nightMode(night: Boolean) = apply {
            nightMode = night
            // Only the configurator of the loaded document redraws at once; for any other, load
            // applies the look.
            if (configurator === this) applyLook()
        }
        fun backgroundColor(color: Int) = apply {
            backgroundColor = color
            if (configurator === this) applyLook()
        }
        fun onTap(listener: OnTapListener) = apply { onTap = listener }
        fun onPageChange(listener: OnPageChangeListener) = apply { onPageChange = listener }
        fun onError(listener: OnErrorListener) = apply { onError = listener }
        fun onPageError(listener: OnPageErrorListener) = apply { onPageError = listener }
        /**
         * Resolves to the view's private load(config), because this class's own load takes no
         * arguments.
         */
        fun load() = load(this)
    }

    private companion object {
        /**
         * Each colour channel becomes 255 minus itself and alpha is kept, so 200 becomes 55; white
         * paper turns black and black text turns white.
         */
        val INVERT = ColorMatrixColorFilter(
            ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))
        )
    }
}
