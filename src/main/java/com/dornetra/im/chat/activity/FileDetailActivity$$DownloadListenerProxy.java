/*
 * Forwards Aria download task events for a FileDetailActivity to that activity's handler methods,
 * one call per event. setListener must run before any event arrives, because every other method
 * uses the stored target. Stopped and resumed events both go to onDownloadStopped.
 */
package com.dornetra.im.chat.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class FileDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private FileDetailActivity obj;

  @Override
  public void onPre(DownloadTask task) {
    obj.onDownloadPre(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onDownloadStopped(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFail(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    obj.onDownloadStopped(task);
  }

  @Override
  public void setListener(Object targetObj) {
    obj = (FileDetailActivity) targetObj;
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onDownloadRunning(task);
  }
}
