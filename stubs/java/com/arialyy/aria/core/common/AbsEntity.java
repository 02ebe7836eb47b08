// Stand-in for Aria's AbsEntity (see com.arialyy.aria.core.Aria).
package com.arialyy.aria.core.common;

/** A task's record: its state (Aria's codes: 0 failed, 1 done, 2 stopped, 4 running, 5 starting, 7 cancelled) and progress. */
public abstract class AbsEntity {
    protected long id;
    protected volatile int state = -1;
    protected volatile long fileSize;
    protected volatile long currentProgress;

    public long getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getPercent() {
        return fileSize > 0 ? (int) (currentProgress * 100 / fileSize) : 0;
    }
}
