package com.ixrinor.shop.ui.partner.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of an adapter's rows with the selected row in the middle. Dragging moves the
 * rows and the selection follows the row nearest the middle; a tap selects the tapped row.
 */
public class TosGallery extends TosAdapterView<Adapter> {

    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private static final int VISIBLE_ROWS = 5;

    private boolean scrollCycle;
    private float unselectedAlpha = 1f;
    private boolean callbackDuringFling = true;

    /** How far the rows are dragged from their resting place, in px. */
    private int offset;
    private float downY, lastY;
    private boolean dragging;
    private int positionAtDown;
    private final int touchSlop;

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether scrolling past the last row comes round to the first, and back. */
    public void setScrollCycle(boolean scrollCycle) {
        this.scrollCycle = scrollCycle;
        showSelection();
    }

    public void setUnselectedAlpha(float alpha) {
        unselectedAlpha = alpha;
        showSelection();
    }

    /** With false, the listener hears of a drag only once the finger is lifted. */
    public void setCallbackDuringFling(boolean callback) {
        callbackDuringFling = callback;
    }

    /** Rows are laid out at once, so no filling is ever pending. */
    public boolean isFillingRunnableFinish() {
        return true;
    }

    /** Height of one row: the height its layout params ask for, else 48 dp. */
    int rowHeight() {
        View probe = getChildCount() > 0 ? getChildAt(0) : getCount() > 0 ? adapter.getView(0, null, this) : null;
        android.view.ViewGroup.LayoutParams lp = probe == null ? null : probe.getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : (int) (48 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(rowHeight() * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        showSelection();
    }

    @Override
    View showSelection() {
        int count = getCount(), width = getWidth(), height = getHeight();
        int row = rowHeight();
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) old.add(getChildAt(i));
        removeAllViewsInLayout();
        invalidate();
        if (count == 0 || height == 0) return null;

        View selectedView = null;
        int top = (height - row) / 2 + offset;
        int above = top / row + 1, below = (height - top - row) / row + 1;
        for (int i = -above; i <= below; i++) {
            int position = selected + i;
            if (scrollCycle) {
                position = (position % count + count) % count;
            } else if (position < 0 || position >= count) {
                continue;
            }
            View child = adapter.getView(position, old.isEmpty() ? null : old.remove(0), this);
            android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
            addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(row, MeasureSpec.EXACTLY));
            int childTop = top + i * row;
            child.layout(0, childTop, width, childTop + row);
            child.setAlpha(i == 0 ? 1f : unselectedAlpha);
            if (i == 0) selectedView = child;
        }
        return selectedView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getCount();
        if (count == 0) return false;
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                positionAtDown = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int dy = (int) (y - lastY);
                    lastY += dy;
                    drag(dy, count);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int row = rowHeight();
                    int target = selected + (int) Math.floor((y - (getHeight() - row) / 2f) / row);
                    if (scrollCycle) target = (target % count + count) % count;
                    if (target >= 0 && target < count) selected = target;
                }
                if (selected != positionAtDown && !(dragging && callbackDuringFling)) {
                    selectionChanged();
                } else {
                    showSelection();
                }
                dragging = false;
                return true;
        }
        return false;
    }

    /** Moves the rows by dy px; each half row passed moves the selection by one. */
    private void drag(int dy, int count) {
        int row = rowHeight();
        int before = selected;
        offset += dy;
        while (offset > row / 2 && (scrollCycle || selected > 0)) {
            selected = scrollCycle ? (selected - 1 + count) % count : selected - 1;
            offset -= row;
        }
        while (offset < -row / 2 && (scrollCycle || selected < count - 1)) {
            selected = scrollCycle ? (selected + 1) % count : selected + 1;
            offset += row;
        }
        if (!scrollCycle) {
            if (selected == 0 && offset > 0) offset = 0;
            if (selected == count - 1 && offset < 0) offset = 0;
        }
        if (selected != before && callbackDuringFling) {
            selectionChanged();
        } else {
            showSelection();
        }
    }
}
