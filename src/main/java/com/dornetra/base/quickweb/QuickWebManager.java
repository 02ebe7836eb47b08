/*
 * Keeps the list of opened pages in one shared instance, and every change to it is made under the
 * instance's lock.
 */
package com.dornetra.base.quickweb;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the quick-web module: the pages opened in this run, newest first, each once. */
public final class QuickWebManager {
    private static final QuickWebManager INSTANCE = new QuickWebManager();
    private final List<QuickWebEntity> recent = new ArrayList<>();

    private QuickWebManager() {
    }

    public static QuickWebManager getInstance() {
        return INSTANCE;
    }

    /** Starts a run with no pages opened yet. */
    public synchronized void init() {
        recent.clear();
    }

    public synchronized void opened(QuickWebEntity page) {
        // Drops any earlier entry with the same id and then puts the page first: e.g. [A, B, C]
        // becomes [B, A, C] after opening B. A page with a null id never matches, so each such
        // open adds another entry.
        recent.removeIf(p -> p.getQaUuid() != null && p.getQaUuid().equals(page.getQaUuid()));
        recent.add(0, page);
    }
}
