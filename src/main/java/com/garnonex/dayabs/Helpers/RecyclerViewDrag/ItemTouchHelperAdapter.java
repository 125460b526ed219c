package com.garnonex.dayabs.Helpers.RecyclerViewDrag;

/**
 * An adapter whose rows can be dragged to another place.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
