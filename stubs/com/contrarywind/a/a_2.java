// Stand-in for the wheel picker library's adapter interface (under the name its callers use);
// that library is served by no registry here.
package com.contrarywind.a;

public interface a_2 {
    /** @return the item count */
    int a();

    /** @return the item at index */
    Object a(int index);

    /** @return the index of an item */
    int a(Object o);
}
