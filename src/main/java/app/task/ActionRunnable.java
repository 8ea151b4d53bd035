/*
 * Runs a posted action picked by an integer kind. Kind 0 shows a one-button message dialog, and
 * kind 1 dismisses a new dialog. Any other kind starts the push service if it is not running, then
 * schedules a follow-up NavRunnable.
 */
package app.task;

import ir.cybevik.administrative.app.MyApplication;

import app.ui.MessageDialog;
import app.push.PushState;

import app.util.ServiceUtils;

import app.push.PushService;

import app.log.AppLogger;

/** Runs one of several posted dialog and push-service actions, chosen by {@code kind}. */
public final class ActionRunnable implements Runnable {
  /**
   * Selects the switch branch in run; every value other than 0 and 1 takes the default branch.
   */
  public final int kind;

  public ActionRunnable(int kind) {
    this.kind = kind;
  }

  @Override public final void run() {
    switch (kind) {
      case 0: {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.message = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";
        messageDialog.setPositiveButton("\u0628\u0627\u0634\u0647", null);
        messageDialog.show();
        break;
      }
      case 1: {
        new MessageDialog().dismiss();
        break;
      }
      default: {
        // PushState.enabled is set only when this branch starts the service; a service that is
        // already running leaves the flag unchanged.
        if (!ServiceUtils.isRunning(PushState.instance.context, PushService.class)) {
            ServiceUtils.start(PushState.instance.context, PushService.class);
            AppLogger.info("start push service from factory");
            PushState.instance.enabled = true;
        }
        // Posted whether or not the service was just started. NavRunnable kind 4 reaches its
        // default branch 500 ms later, which creates and starts PushManager only while
        // PushState.enabled is false.
        MyApplication.handler.postDelayed(new NavRunnable(4), 500L);
      }
    }
  }
}
