/*
 * Working replacement for the PagedDragDropGrid library's adapter type (not served by any
 * registry): what the grid asks of the pages it shows.
 */
package ca.laplanete.mobile.pageddragdropgrid;

import android.view.View;

public interface PagedDragDropGridAdapter {
    /** deleteDropZoneLocation: the delete zone above the grid. */
    int TOP = 1;
    /** deleteDropZoneLocation: the delete zone below the grid. */
    int BOTTOM = 2;
    /** rowCount / columnCount: as many as fit. */
    int AUTOMATIC = -1;

    int pageCount();

    int itemCountInPage(int page);

    View view(int page, int index);

    int rowCount();

    int columnCount();

    void printLayout();

    void swapItems(int pageIndex, int itemIndexA, int itemIndexB);

    void moveItemToPreviousPage(int pageIndex, int itemIndex);

    void moveItemToNextPage(int pageIndex, int itemIndex);

    void deleteItem(int pageIndex, int itemIndex);

    int deleteDropZoneLocation();

    boolean showRemoveDropZone();
}
