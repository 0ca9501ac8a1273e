// Stand-in for the pull-to-refresh library's load-more listener (shortened names as the callers use them).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.i;

public interface b_2 {
    void a(i layout);
}
