/*
 * Forwards Aria download callbacks for one CommonFileDetailActivity to its handle methods.
 * setListener must bind the activity before any callback arrives, since every handler calls
 * through obj. Stop and resume both go to handleTaskStopped, which only refreshes the button.
 */
package com.dornetra.im.chat.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CommonFileDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Set only by setListener and null until then.
   */
  private CommonFileDetailActivity obj;


  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.handleTaskFail(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.handleTaskPre(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj=(CommonFileDetailActivity)obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.handleTaskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.handleTaskRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.handleTaskStopped(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    obj.handleTaskStopped(task);
  }
}
