// Stand-in for the wheel picker library's selection listener (under the name its callers use);
// that library is served by no registry here.
package com.contrarywind.c;

public interface b {
    void a(int index);
}
