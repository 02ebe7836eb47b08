package com.dornetra.call.util

import android.view.View
import android.view.ViewGroup

/** Takes the view out of the parent it is in, if any, so that it may be added elsewhere. */
fun View.removeSelfFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
