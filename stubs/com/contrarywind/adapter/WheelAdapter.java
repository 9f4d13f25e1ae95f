// Stand-in for the wheel picker library's adapter interface; that library is served by no
// registry here.
package com.contrarywind.adapter;

public interface WheelAdapter {
    /** @return the item count */
    int getItemsCount();

    /** @return the item at index */
    Object getItem(int index);

    /** @return the index of an item */
    int indexOf(Object o);
}
