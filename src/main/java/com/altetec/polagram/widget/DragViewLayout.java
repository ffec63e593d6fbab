/*
 * Runs its own drag and drop on top of touch events instead of the platform drag framework.
 * startDrag renders a bitmap and cancels the children's current gesture. From then on,
 * dispatchTouchEvent consumes every touch, moves a tilted translucent copy of the bitmap drawn in
 * onDrawForeground, and hit-tests descendants to send DragEvent action codes to the DragListener.
 * startDrag must run after at least one touch has been dispatched, since it reads the last
 * recorded MotionEvent. A DragListener must be set before touches arrive, because checkDragMove
 * calls it without a null check.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.altetec.polagram.image.AspectRateBitmapDrawable;
import com.altetec.polagram.service.ImageService;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.lang.ref.WeakReference;

public class DragViewLayout extends FrameLayout {

    public static interface DragListener {
        boolean onDrag(final DragViewLayout container, final Object dragState, final int dragEvent, final View targetView);
    }

    public static interface DragMoveListener {
        void onDragMove(final DragViewLayout container, final Object dragState, final int posX, final int posY);
    }

    /**
     * Paints the drag image with a fixed alpha of 150 out of 255 and an optional tint filter.
     */
    private Paint dragViewPaint;
    /**
     * Owned by this layout, and recycled by clearDragCache when the next drag starts or this drag
     * ends.
     */
    private Bitmap dragViewCache;
    /**
     * Opaque object handed to every listener callback for the current drag, and set back to null
     * when the drag ends.
     */
    private Object dragState;
    private boolean dragging;
    /**
     * Last accepted touch point in this layout's coordinates, which is also where the drag image
     * is centred.
     */
    private int dragPosX;
    private int dragPosY;
    /**
     * Private copy of the latest touch event, replaced on each dispatch. startDrag uses it to
     * cancel the gesture the children are handling.
     */
    private MotionEvent lastActionEvent;
    /**
     * Weak, so the view under the drag is not kept alive by this layout. It starts empty, so get()
     * needs no null check.
     */
    private WeakReference<View> lastDragOverView;
    /**
     * Screen position of this layout, reset to null at each drag start and filled lazily by
     * isViewAtDragPos.
     */
    private int[] viewLocation;

    private DragListener dragListener;
    private DragMoveListener dragMoveListener;
    /**
     * Moves under 5 px on both axes from the last accepted point are ignored. From (100,100), a
     * move to (104,97) is skipped, while (105,100) is accepted.
     */
    private static final int MOVE_THRESHOLD = 5;
    /**
     * 0 means no tint.
     */
    private int tintColor;


    public DragViewLayout(Context context) {
        super(context);
        dragViewPaint = new Paint();
        dragViewPaint.setAlpha(150);  //todo: from constants
        lastDragOverView = new WeakReference<View>(null);
        tintColor = 0;
    }

    public DragViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragViewPaint = new Paint();
        dragViewPaint.setAlpha(150);  //todo: from constants
        lastDragOverView = new WeakReference<View>(null);
        tintColor = 0;
    }

    public DragViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragViewPaint = new Paint();
        dragViewPaint.setAlpha(150);  //todo: from constants
        lastDragOverView = new WeakReference<View>(null);
        tintColor = 0;
    }

    public DragViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dragViewPaint = new Paint();
        dragViewPaint.setAlpha(150);  //todo: from constants
        lastDragOverView = new WeakReference<View>(null);
        tintColor = 0;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void setDragMoveListener(DragMoveListener listener) {
        dragMoveListener = listener;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * An unchanged color returns early without rebuilding the filter, and 0 removes the filter.
     * SRC_ATOP colors only the opaque pixels of the drag image, so its rounded shape survives.
     */
    public void setTintColor(int tintColor) {
        if(this.tintColor == tintColor) {
            return;
        }

        this.tintColor = tintColor;
        dragViewPaint.setColorFilter(tintColor == 0 ? null :
                new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));

        invalidate();
    }

    /**
     * Builds a rounded copy of the image at displaySize. A white rounded rectangle is filled
     * first, then the image is drawn with SRC_IN so only pixels inside the rectangle survive.
     */
    public void startDrag(String imageUri, ImageSize displaySize, Object dragState) {

        Bitmap bitmap = ImageService.INSTANCE.loadImageSync(imageUri, displaySize);
        Bitmap cache = Bitmap.createBitmap(displaySize.getWidth(), displaySize.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cache);
        canvas.drawARGB(0,0,0,0);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        // The corner radius is 12% of the longer side, so 200x150 gives a 24 px radius.
        float round = Math.max(displaySize.getWidth(), displaySize.getHeight()) * 0.12f;
        canvas.drawRoundRect(0, 0, displaySize.getWidth(), displaySize.getHeight(), round, round, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        AspectRateBitmapDrawable roundedDrawable = new AspectRateBitmapDrawable(bitmap, paint, null);
        roundedDrawable.setBounds(0, 0, displaySize.getWidth(), displaySize.getHeight());
        roundedDrawable.draw(canvas);

        // Only the composed cache is kept; the loaded bitmap is recycled once drawn into it.
        bitmap.recycle();
        startDrag(dragState, cache);
    }

    /**
     * Snapshots the view as it currently draws, at its laid-out size. A view with zero width or
     * height makes createBitmap throw.
     */
    public void startDrag(View v, Object dragState) {
        Bitmap cache = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cache);
        v.draw(canvas);
        startDrag(dragState, cache);
    }

    private void startDrag(Object dragState, Bitmap cache) {
        clearDragCache();

        // ANDing the raw action with its masked value gives the masked action, with the pointer
        // index bits dropped.
        int action = lastActionEvent.getAction() & lastActionEvent.getActionMasked();
        // A press or move in progress is sent to the children as ACTION_CANCEL, through super so
        // this class's own handling is bypassed. A pressed or scrolling child therefore lets go of
        // the gesture.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            MotionEvent event = MotionEvent.obtain(lastActionEvent);
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(event);
            event.recycle();
        }

        dragging = true;
        this.dragState = dragState;
        viewLocation = null;
        dragViewCache = cache;
        // A layout marked willNotDraw skips its own drawing, so this is needed for
        // onDrawForeground to paint the image; checkDragEnd turns it back on.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        // Runs after the children are drawn, so the image floats above them, rotated 8 degrees
        // counterclockwise and centred on the touch point.
        super.onDrawForeground(canvas);

        if (dragging) {
            canvas.save();
            canvas.rotate(-8, dragPosX, dragPosY);
            canvas.drawBitmap(dragViewCache, dragPosX - 0.5f * dragViewCache.getWidth(), dragPosY - 0.5f * dragViewCache.getHeight(), dragViewPaint);
            canvas.restore();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The passed event may be recycled after dispatch, so a copy is kept, and the previous
        // copy is recycled to return it to the pool.
        if (lastActionEvent != null) {
            lastActionEvent.recycle();
        }
        lastActionEvent = MotionEvent.obtain(ev);
        int action = ev.getAction() & ev.getActionMasked();
        // While dragging, every event is consumed here and never reaches the children.
        if (dragging) {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (Math.abs(dragPosX - ev.getX()) < MOVE_THRESHOLD &&
                            Math.abs(dragPosY - ev.getY()) < MOVE_THRESHOLD) {
                        break;
                    }
                    dragPosX = (int) ev.getX();
                    dragPosY = (int) ev.getY();
                    // Hover EXITED and ENTERED callbacks for the new point run before the move
                    // listener hears about it.
                    checkDragMove();
                    if(dragMoveListener != null) {
                        dragMoveListener.onDragMove(this, dragState, dragPosX, dragPosY);
                    }

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // On finger up the hovered view gets DROP; with no hovered view the listener
                    // gets ENDED.
                    checkDragEnd(false);
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE: {
                    // On cancel or outside the hovered view gets ENDED, never DROP.
                    checkDragEnd(true);
                    break;
                }
            }
            postInvalidate();
            return true;
        } else {
            // When not dragging, each press records its point and runs hit-testing with a null
            // dragState. The hovered view is therefore already known if a drag starts during that
            // gesture.
            if (action == MotionEvent.ACTION_DOWN) {
                dragPosX = (int) ev.getX();
                dragPosY = (int) ev.getY();
                checkDragMove();
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Walks descendants and stops at the first view under the point that accepts the drag. Finding
     * the hovered view again changes nothing, and a refusing view is skipped so the search
     * continues. Finding no view sends EXITED to the old view, while a new view sends EXITED to
     * the old one and then ENTERED to itself.
     */
    private void checkDragMove() {
        View prevView = lastDragOverView.get();
        View nextView = null;
        RecursiveViewIterator iterator = new RecursiveViewIterator(this, true);
        while (true) {
            nextView = findViewAtDragPos(iterator);

            if (nextView == null) {
                if (prevView != null) {
                    lastDragOverView.clear();
                    dragListener.onDrag(this, dragState, DragEvent.ACTION_DRAG_EXITED, prevView);
                }
                break;
            } else if (!nextView.equals(prevView)) {
                // STARTED serves as an accept query and is sent each time a different view comes
                // under the point, not once per drag.
                if (dragListener.onDrag(this, dragState, DragEvent.ACTION_DRAG_STARTED, nextView)) {
                    if (!nextView.equals(prevView)) {
                        if (prevView != null) {
                            dragListener.onDrag(this, dragState, DragEvent.ACTION_DRAG_EXITED, prevView);
                        }
                        lastDragOverView = new WeakReference<>(nextView);
                        dragListener.onDrag(this, dragState, DragEvent.ACTION_DRAG_ENTERED, nextView);
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    private void clearDragCache() {
        if (dragViewCache != null) {
            dragViewCache.recycle();
            dragViewCache = null;
        }
    }

    /**
     * Drag state is reset and drawing turned off before the listener runs, so isDragging already
     * returns false inside the ENDED or DROP callback.
     */
    private void checkDragEnd(boolean cancelled) {

        dragging = false;
        clearDragCache();

        Object dragState = this.dragState;
        this.dragState = null;
        setWillNotDraw(true);
        View view = lastDragOverView.get();
        if (view == null) {
            dragListener.onDrag(this, dragState, DragEvent.ACTION_DRAG_ENDED, null);
        } else {
            dragListener.onDrag(this, dragState, cancelled ? DragEvent.ACTION_DRAG_ENDED : DragEvent.ACTION_DROP, view);
            lastDragOverView.clear();
        }

    }


    /**
     * Advances the shared iterator, so the next call from checkDragMove resumes after the view
     * returned before.
     */
    private View findViewAtDragPos(RecursiveViewIterator iterator) {
        while (iterator.hasNext()) {
            View view = iterator.next();
            if (isViewAtDragPos(view)) {
                return view;
            }
        }
        return null;
    }


    /**
     * Hidden views, including those with a hidden ancestor, never match. The view's screen
     * position minus this layout's gives local bounds: a layout at (0,200) and a 100x50 view at
     * (40,260) give (40,60)-(140,110).
     */
    private boolean isViewAtDragPos(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (viewLocation == null) {
            viewLocation = new int[2];
            getLocationOnScreen(viewLocation);
        }
        int[] viewOnScreenPos = new int[2];
        view.getLocationOnScreen(viewOnScreenPos);

        Rect rect = new Rect(viewOnScreenPos[0] - viewLocation[0], viewOnScreenPos[1] - viewLocation[1],
                viewOnScreenPos[0] - viewLocation[0] + view.getWidth(), viewOnScreenPos[1] - viewLocation[1] + view.getHeight());

        return rect.contains(dragPosX, dragPosY);
    }

}
