package app.task;

import android.content.Context;
import android.content.Intent;

import ir.cybevik.administrative.activity.SplashActivity;
import ir.cybevik.administrative.app.MyApplication;

import app.ui.MessageDialog;

import app.push.PushManager;

import app.push.PushState;

import app.util.ServiceUtils;

import app.push.PushService;

/** Runs one of several posted navigation, dialog and push-client actions, chosen by {@code kind}. */
public final class NavRunnable implements Runnable {
  public final int kind;

  public NavRunnable(int kind) {
    this.kind = kind;
  }

  @Override public final void run() {
    switch (kind) {
      case 0: {
        // Log out: stop the push service, clear the stored preferences and restart from the splash screen.
        MyApplication.activity.finish();
        ServiceUtils.stop(MyApplication.context, PushService.class);
        // apply() writes in the background, but the in-memory preferences are already empty by the
        // time the splash activity starts.
        MyApplication.preferences.sharedPreferences.edit().clear().apply();
        MyApplication.activity.startActivity(new Intent(MyApplication.activity, SplashActivity.class));
        break;
      }
      case 1: {
        new MessageDialog().dismiss();
        break;
      }
      case 2: {
        new MessageDialog().dismiss();
        break;
      }
      case 3: {
        MyApplication.activity.onBackPressed();
        break;
      }
      // Any kind above 3 lands here. A new PushClient replaces the shared instance and is started
      // only while push is not marked enabled.
      default: {
        PushState pushState = PushState.instance;
        if (!pushState.enabled) {
            Context context = pushState.context;
            PushManager.instance = PushManager.create(context);
            PushManager.instance.context = context;
            PushManager.start();
        }
      }
    }
  }
}
