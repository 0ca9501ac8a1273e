// Stand-in for the pull-to-refresh library's layout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
