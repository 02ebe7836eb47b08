// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (1.x is not served): Translate, the header
// sliding down with the content, is the one style the stand-in layout draws.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate here; the library's enum also has Scale, FixedBehind, FixedFront and MatchLayout.
 */
public enum SpinnerStyle {
    Translate
}
