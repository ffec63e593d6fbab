package com.dalsadex.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.dalsadex.image.AspectRateBitmapDrawable
import com.dalsadex.service.ImageService
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Variation of view layout that allows drag'n'drop view manipulation
 *
 * To initiate dragging call startDrag method with some data object
 */
class DragViewLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface DragListener {
        /**
         * Notification called on drag event
         *
         * @param container Current drag container
         * @param dragState Data object passed to startDrag
         * @param eventType DragEvent type
         * @param currentView View on which drag at now
         * @return true if events processed, false otherwise
         */
        fun onDrag(container: DragViewLayout, dragState: Any?, eventType: Int, currentView: View?): Boolean
    }

    interface DragMoveListener {
        /**
         * Notification called on drag movement
         *
         * @param container Current drag container
         * @param dragState Data object passed to startDrag
         * @param x x cursor coordinate
         * @param y y cursor coordinate
         */
        fun onDragMove(container: DragViewLayout, dragState: Any?, x: Int, y: Int)
    }

    var dragListener: DragListener? = null
    var dragMoveListener: DragMoveListener? = null
    var isDragging = false
        private set

    /**
     * The bitmap belongs to this layout. clearDragCache recycles any bitmap it replaces, so
     * callers must not keep a reference to it.
     */
    private var dragViewCache: Bitmap? = null
    private val dragViewPaint = Paint()
    private var tintColor = 0x0
    private var dragState: Any? = null
    private var dragPosX = 0
    private var dragPosY = 0
    private var viewLocation: IntArray? = null
    /**
     * Held weakly so a view removed during a drag can still be collected. A cleared reference
     * means no current target.
     */
    private var lastDragOverView = WeakReference<View?>(null)
    /**
     * Kept so a drag start can send ACTION_CANCEL to children that were in the middle of a
     * gesture.
     */
    private var lastActionEvent: MotionEvent? = null

    companion object {
        private const val MOVE_THRESHOLD = 5
    }

    /**
     * (0xFF * 0.6).toInt() gives an alpha of 153.
     */
    init {
        // 60% opacity by default
        dragViewPaint.alpha = (0xFF * 0.6).toInt()
    }

    /**
     * Set drag view preview background color filter
     */
    @Suppress("unused")
    fun setTintColor(color: Int) {
        if (tintColor == color) return
        tintColor = color
        // Transparent removes the filter. Any other color repaints the preview's opaque pixels
        // with SRC_ATOP, so the preview keeps its own alpha.
        dragViewPaint.colorFilter = when (color) {
            Color.TRANSPARENT -> null
            else -> PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        invalidate()
    }

    /**
     * Start drag with associated image
     *
     * @param imageUrl Image url for drag view
     * @param width Drag view width
     * @param height Drag view height
     * @param dragState Data object to associate with drag
     */
    @Suppress("unused")
    fun startDrag(imageUrl: String, width: Int, height: Int, dragState: Any?) {
        // A blank rounded shape shows at once. onLoadDragPreview swaps in the loaded image when it
        // arrives, unless another drag has started since.
        val dragCache = createDragImage(width, height, null)
        startDrag(dragState, dragCache)
        ImageService.loadImageAsync(context, imageUrl, width, height) { bitmap: Bitmap -> if (dragViewCache === dragCache) onLoadDragPreview(bitmap) }
    }

    internal fun onLoadDragPreview(bitmap: Bitmap) {
        val dragCache = dragViewCache
        // The image may arrive after the drag has ended. It is ignored unless a drag is running,
        // and it is drawn at the current cache size.
        if (isDragging && dragCache != null) {
            clearDragCache(createDragImage(dragCache.width, dragCache.height, bitmap))
        }
    }

    /**
     * Draws a white rounded rectangle, then draws the preview with SRC_IN so the image shows only
     * inside that shape. The radius is 12% of the longer side, so 200x100 gives 24px.
     */
    private fun createDragImage(width: Int, height: Int, preview: Bitmap?): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawARGB(0, 0, 0, 0)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        val cornerRadius = Math.max(width, height) * 0.12f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        if (preview != null) {
            val aspectRateDrawable = AspectRateBitmapDrawable(preview, paint)
            aspectRateDrawable.setBounds(0, 0, width, height)
            aspectRateDrawable.draw(canvas)
        }
        return bitmap
    }

    /**
     * Cancels the gesture the children were handling before this layout takes over touches.
     * setWillNotDraw(false) makes onDrawForeground run.
     */
    private fun startDrag(dragState: Any?, dragViewCache: Bitmap?) {
        clearDragCache()
        cancelLastEvent()
        isDragging = true
        this.dragState = dragState
        // The screen offset is read again on the first hit test of each drag.
        viewLocation = null
        this.dragViewCache = dragViewCache
        setWillNotDraw(false)
        invalidate()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (isDragging) {
            canvas.save()
            // The preview is tilted 8 degrees counter-clockwise around the finger and centred on
            // it.
            canvas.rotate(-8.0f, dragPosX.toFloat(), dragPosY.toFloat())
            // Not null while isDragging: every drag starts with a cache, and checkDragEnd clears
            // it only after resetting isDragging.
            dragViewCache!!.let { canvas.drawBitmap(it, dragPosX - it.width * 0.5f, dragPosY - it.height * 0.5f, dragViewPaint) }
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        lastActionEvent?.recycle()
        lastActionEvent = MotionEvent.obtain(event)
        val action = event.action and event.actionMasked
        // While dragging, this layout consumes every event and children receive none.
        return if (isDragging) {
            when (action) {
                MotionEvent.ACTION_DOWN -> { // Nothing
                }
                // A move is applied only when the finger has moved more than MOVE_THRESHOLD px
                // from the last applied point on either axis. This limits hit tests and listener
                // calls.
                MotionEvent.ACTION_MOVE -> {
                    // Trim user move events
                    if (abs(dragPosX - event.x) > MOVE_THRESHOLD || abs(dragPosY - event.y) > MOVE_THRESHOLD) {
                        dragPosX = event.x.toInt()
                        dragPosY = event.y.toInt()
                        checkDragMove()
                        dragMoveListener?.onDragMove(this, dragState, dragPosX, dragPosY)
                    }
                }
                // Cancel and outside end the drag without a drop.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> checkDragEnd(true)
                MotionEvent.ACTION_UP -> checkDragEnd(false)
                else -> {
                }
            }
            postInvalidate()
            true
        } else {
            when (action) {
                // The down point is stored so that a drag started later in this gesture is drawn
                // at the finger before any move arrives.
                MotionEvent.ACTION_DOWN -> {
                    dragPosX = event.x.toInt()
                    dragPosY = event.y.toInt()
                    checkDragMove()
                }
                else -> {
                }
            }
            super.dispatchTouchEvent(event)
        }
    }

    /** Simulates action cancel event */
    private fun cancelLastEvent() {
        val lastEvent = lastActionEvent ?: return
        when (lastEvent.action and lastEvent.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The copy is changed to ACTION_CANCEL, leaving the stored event untouched. It
                // goes through super so the drag handling here is bypassed.
                val cancelEvent = MotionEvent.obtain(lastEvent)
                cancelEvent.action = MotionEvent.ACTION_CANCEL
                super.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
            }
            else -> {
            }
        }
    }

    /**
     * Offers each shown view under the drag point, in iterator order, to dragListener as
     * ACTION_DRAG_STARTED until one returns true. That view gets ENTERED and the previous target
     * gets EXITED. If no view accepts, the previous target gets EXITED. Reaching the previous
     * target again stops the search with no events.
     */
    private fun checkDragMove() {
        val oldView = lastDragOverView.get()
        val iterator = RecursiveViewIterator(this, true)
        var currentView: View
        // Look for the first view under the drag position that accepts the drag
        do {
            currentView = findViewAtDragPos(iterator) ?: run {
                if (oldView != null) {
                    lastDragOverView.clear()
                    dragListener?.onDrag(this, dragState, DragEvent.ACTION_DRAG_EXITED, oldView)
                }
                return
            }
            if (currentView == oldView) return // Nothing changes
        } while (dragListener?.onDrag(this, dragState, DragEvent.ACTION_DRAG_STARTED, currentView) != true)
        if (currentView !== oldView) {
            oldView?.let { it -> dragListener?.onDrag(this, dragState, DragEvent.ACTION_DRAG_EXITED, it) }
            lastDragOverView = WeakReference(currentView)
            dragListener?.onDrag(this, dragState, DragEvent.ACTION_DRAG_ENTERED, currentView)
        }
    }

    private fun clearDragCache(dragCache: Bitmap? = null) {
        dragViewCache?.let {
            if (!it.isRecycled) it.recycle()
        }
        dragViewCache = dragCache
        if (dragCache != null) postInvalidate()
    }

    /**
     * Drag state is reset before any listener call. A drop goes to the last entered view. On
     * cancel, or when no view was entered, ACTION_DRAG_ENDED is sent instead.
     */
    private fun checkDragEnd(cancelled: Boolean) {
        isDragging = false
        clearDragCache()
        val dragData = dragState
        dragState = null
        setWillNotDraw(true)
        val overView: View? = lastDragOverView.get()
        if (overView == null) { // Dropped outside of any view
            dragListener?.onDrag(this, dragData, DragEvent.ACTION_DRAG_ENDED, null)
            return
        }
        val eventType = if (!cancelled) DragEvent.ACTION_DROP else DragEvent.ACTION_DRAG_ENDED
        dragListener?.onDrag(this, dragData, eventType, overView)
        lastDragOverView.clear()
    }

    private fun findViewAtDragPos(views: RecursiveViewIterator): View? {
        while (views.hasNext()) {
            val view = views.next()
            if (isViewAtDragPos(view)) {
                return view
            }
        }
        return null
    }

    private fun isViewAtDragPos(view: View): Boolean {
        // Hidden views never match.
        if (!view.isShown) return false
        var location = viewLocation
        if (location == null) {
            location = IntArray(2)
            // Taken once per drag. The target's position is made relative to this layout so it can
            // be compared with touch coordinates.
            getLocationOnScreen(location)
            viewLocation = location
        }
        val targetLocation = IntArray(2)
        view.getLocationOnScreen(targetLocation)
        val rect = Rect(
                targetLocation[0] - location[0], // Left
                targetLocation[1] - location[1], // Top
                (targetLocation[0] - location[0]) + view.width, // Right
                (targetLocation[1] - location[1]) + view.height // Bottom
        )
        return rect.contains(dragPosX, dragPosY)
    }
}
