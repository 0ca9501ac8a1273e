// Stand-in for the pull-to-refresh library's layout interface (shortened name as the callers use it).
package com.scwang.smartrefresh.layout.a;

public interface i {
}
