// Stand-in for Aria's AptNormalTaskListener (see com.arialyy.aria.core.Aria): the base of the
// <class>$$DownloadListenerProxy classes that Aria finds by name when an object registers.
package com.arialyy.aria.core.scheduler;

/**
 * Has only some of Aria's callbacks. Aria's own class also declares others, such as onTaskStart
 * and onTaskCancel.
 */
public abstract class AptNormalTaskListener<TASK> {
    /** Gives the proxy the registered object it forwards to. */
    public abstract void setListener(Object obj);

    public void onPre(TASK task) {
    }

    public void onTaskResume(TASK task) {
    }

    public void onTaskRunning(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }
}
