/*
 * Frame layout that stacks full-size ImageView children and fans them out by rotation.
 * updateImageViews keeps the number of image children at maxDisplayViews by removing extras or
 * appending new ones. It also rotates each image so earlier children turn further and the last one
 * sits at zero degrees. The scale type and rotation step setters push new values to the existing
 * images, while changing the maximum rebuilds the stack. Clipping is turned off so rotated corners
 * can draw past the bounds.
 */
package com.altetec.polagram.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.Iterator;

public class StackImageView extends FrameLayout
{
    /**
     * Set on the canvas in dispatchDraw so the rotated images draw with anti-aliasing.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.ANTI_ALIAS_FLAG);
    private int maxDisplayViews = 3;
    private float rotationStep = 5f;
    private ScaleType scaleType = ScaleType.FIT_CENTER;


    public StackImageView(Context context) {
        super(context);
        init(context);
        // Only this constructor builds the images right away; the inflating constructors wait for
        // onFinishInflate so that inflated ImageView children are counted first.
        updateImageViews();
    }

    public StackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateImageViews();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        super.dispatchDraw(canvas);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        if(this.scaleType == scaleType) return;
        this.scaleType = scaleType;
        for(int i=-1; ++i < getChildCount();) {
            View v = getChildAt(i);
            if(v instanceof ImageView) {
                ((ImageView)v).setScaleType(scaleType);
            }
        }
    }

    public float getRotationStep() {
        return rotationStep;
    }

    public void setRotationStep(float rotationStep) {
        if(this.rotationStep == rotationStep) return;
        // Values of zero or less throw, but setting the current value returns earlier without
        // checking.
        if(rotationStep <= 0) {
            throw new IllegalArgumentException("Rotation step must be greater then zero");
        }
        this.rotationStep = rotationStep;
        for(int i=-1, k=0; ++i < getChildCount();) {
            View v = getChildAt(i);
            if(v instanceof ImageView) {
                // The k-th image gets (maxDisplayViews - k) * step; with 3 views and a step of 5,
                // that is 10, 5 and 0 degrees.
                v.setRotation((maxDisplayViews - ++k) * rotationStep);
            }
        }
    }

    public int getMaxDisplayViews() {
        return maxDisplayViews;
    }

    public void setMaxDisplayViews(int maxDisplayViews) {
        if(this.maxDisplayViews == maxDisplayViews) return;
        if(maxDisplayViews <= 0) {
            throw new IllegalArgumentException("Max display items must be greater then zero");
        }
        this.maxDisplayViews = maxDisplayViews;
        updateImageViews();
    }

    public Iterator<ImageView> viewIterator() {
        return new ChildIterator(this);
    }

    // Trims extra image children and adds missing ones so exactly maxDisplayViews are stacked
    private void updateImageViews() {
        int k = 0;
        for(int i=-1; ++i < getChildCount();) {
            View v = getChildAt(i);
            if(v instanceof  ImageView) {
                // Images past the first maxDisplayViews are removed; other kinds of children stay
                // in place and are not counted.
                if(k >= maxDisplayViews) {
                    // The decrement makes the loop check this index again, since it now holds the
                    // next child.
                    removeViewAt(i--);
                } else {
                    k++;
                    v.setRotation((maxDisplayViews - k) * rotationStep);
                }
            }
        }
        if(k < maxDisplayViews) {
            while (k < maxDisplayViews) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(scaleType);
                // New images go after the existing children and continue the rotation sequence, so
                // the last one added gets 0 degrees.
                image.setRotation((maxDisplayViews - ++k) * rotationStep);
                addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        }
    }

    // Walks the image children from the top of the stack (last child) downwards
    private static class ChildIterator implements Iterator<ImageView> {
        private final FrameLayout view;
        /**
         * position counts the images returned and skipped counts the other children passed over;
         * their sum is the offset back from the last child.
         */
        private int position = 0;
        private int skipped = 0;

        public ChildIterator(FrameLayout view) {
            this.view = view;
        }

        @Override
        public boolean hasNext() {
            // Scans down from the next unvisited index without changing any state, so calling
            // hasNext again does not move the iterator.
            for(int i=view.getChildCount() - 1 - position - skipped; i >= 0; i--) {
                if(view.getChildAt(i) instanceof ImageView) return true;
            }
            return false;
        }

        @Override
        public ImageView next() {
            while(view.getChildCount() > position + skipped) {
                View v = view.getChildAt(view.getChildCount() - 1 - position - skipped);
                if(v instanceof ImageView) {
                    position++;
                    return (ImageView) v;
                }
                skipped++;
            }
            // Reached when no image is left below the current offset, the same case in which
            // hasNext returns false.
            throw new IndexOutOfBoundsException("Stack don't have ImageView at position: "+ position);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
