/*
 * Working replacement for the PagedDragDropGrid library (not served by any registry): lays out
 * the current page's item views in a grid; an item dragged onto another swaps with it, and one
 * dragged onto the delete zone is deleted. The grid shows the change at once.
 */
package ca.laplanete.mobile.pageddragdropgrid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Only the current page is laid out, and pageCount, rowCount and the adapter's
 * move-to-previous-page and move-to-next-page calls are never used here, unlike the library, whose
 * grid swipes between pages and can carry a dragged item onto another page.
 */
public class PagedDragDropGrid extends ViewGroup {
    private PagedDragDropGridAdapter adapter;
    private int currentPage;
    private final TextView deleteZone;
    private int columns = 1;
    private int dragged = -1;
    private float downX, downY;

    public PagedDragDropGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteZone = new TextView(context);
        deleteZone.setText(android.R.string.cut);
        deleteZone.setGravity(Gravity.CENTER);
        deleteZone.setTextColor(Color.WHITE);
        deleteZone.setBackgroundColor(Color.rgb(160, 0, 0));
    }

    public void setAdapter(PagedDragDropGridAdapter adapter) {
        this.adapter = adapter;
        reload();
    }

    public int currentPage() {
        return currentPage;
    }

    public void restoreCurrentPage(int page) {
        currentPage = page;
        reload();
    }

    private void reload() {
        removeAllViews();
        for (int i = 0; i < adapter.itemCountInPage(currentPage); i++) {
            addView(adapter.view(currentPage, i));
        }
        if (adapter.showRemoveDropZone()) {
            addView(deleteZone);
        }
        requestLayout();
    }

    private int itemCount() {
        return getChildCount() - (deleteZone.getParent() == this ? 1 : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = 1;
        for (int i = 0; i < itemCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            cell = Math.max(cell, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        columns = adapter != null && adapter.columnCount() > 0 ? adapter.columnCount() : Math.max(1, width / cell);
        int cellWidth = width / columns;
        for (int i = 0; i < itemCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        deleteZone.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cell / 2 + 1, MeasureSpec.EXACTLY));
        int rows = (itemCount() + columns - 1) / columns;
        setMeasuredDimension(width, resolveSize(rows * cell + deleteZone.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean zoneOnTop = adapter.deleteDropZoneLocation() == PagedDragDropGridAdapter.TOP;
        int top = zoneOnTop ? deleteZone.getMeasuredHeight() : 0;
        for (int i = 0; i < itemCount(); i++) {
            View child = getChildAt(i);
            int x = (i % columns) * child.getMeasuredWidth();
            int y = top + (i / columns) * child.getMeasuredHeight();
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        int zoneTop = zoneOnTop ? 0 : b - t - deleteZone.getMeasuredHeight();
        deleteZone.layout(0, zoneTop, r - l, zoneTop + deleteZone.getMeasuredHeight());
    }

    private int itemAt(float x, float y) {
        for (int i = 0; i < itemCount(); i++) {
            View child = getChildAt(i);
            if (i != dragged && x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
                    && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A drag starts as soon as a finger touches an item here, while the library starts one
            // only after a long press on the item.
            dragged = itemAt(event.getX(), event.getY());
            downX = event.getX();
            downY = event.getY();
            return dragged >= 0;
        case MotionEvent.ACTION_MOVE:
            if (dragged >= 0) {
                getChildAt(dragged).setTranslationX(event.getX() - downX);
                getChildAt(dragged).setTranslationY(event.getY() - downY);
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragged >= 0) {
                drop(dragged, event.getX(), event.getY());
            }
            dragged = -1;
            return true;
        default:
            if (dragged >= 0) {
                getChildAt(dragged).setTranslationX(0);
                getChildAt(dragged).setTranslationY(0);
            }
            dragged = -1;
            return true;
        }
    }

    private void drop(int from, float x, float y) {
        int target = itemAt(x, y);
        if (deleteZone.getParent() == this && y >= deleteZone.getTop() && y < deleteZone.getBottom()) {
            adapter.deleteItem(currentPage, from);
        } else if (target >= 0) {
            adapter.swapItems(currentPage, from, target);
        }
        reload();
    }
}
