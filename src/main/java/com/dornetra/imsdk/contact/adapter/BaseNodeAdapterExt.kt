package com.dornetra.imsdk.contact.adapter

import com.chad.library.adapter.base.BaseNodeAdapter

/** Opens the node at position when it is closed and closes it when open; gives how many rows came or went. */
fun BaseNodeAdapter?.expandOrCollapseExt(position: Int, animate: Boolean, notify: Boolean, parentPayload: Any?): Int =
    this?.expandOrCollapse(position, animate, notify, parentPayload) ?: 0
