// Stand-in for SmartRefreshLayout 1.x's RefreshKernel (1.x is not served): the layout's handle given
// to a header in onInitialized; no header here calls back through it.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty in this stub, unlike the library's RefreshKernel, which declares methods such as
 * getRefreshLayout and moveSpinner.
 */
public interface RefreshKernel {
}
