// Stand-in for the wheel picker library's selection listener; that library is served by no
// registry here.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
