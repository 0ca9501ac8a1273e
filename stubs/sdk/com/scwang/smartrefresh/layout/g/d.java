// Stand-in for the pull-to-refresh library's refresh listener (shortened names as the callers use them).
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.i;

public interface d {
    void a_(i layout);
}
