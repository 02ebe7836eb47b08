// Stand-in for Aria (com.arialyy.aria): how queued tasks start, now or after those running.
package com.arialyy.aria.core.common;

public enum QueueMod {
    WAIT("wait"), NOW("now");

    private final String tag;

    QueueMod(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
