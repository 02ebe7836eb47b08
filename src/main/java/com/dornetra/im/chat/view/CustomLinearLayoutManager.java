/*
 * A LinearLayoutManager with the default vertical layout and nothing added, giving the chat lists
 * one named type to use.
 */
package com.dornetra.im.chat.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The chat module's linear layout manager for its lists. */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
