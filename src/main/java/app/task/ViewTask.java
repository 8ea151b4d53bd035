/*
 * Runs one of two actions chosen by kind: 0 reruns the retry action of the HttpRequest held as
 * target. Any other value resets an ImageUploadFragment by showing loader child 1, making llState
 * invisible (4) and clearing imageLoaded.
 */
package app.task;

import app.driver.flow.ImageUploadFragment;

import app.checks.ParamChecks;

public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {
              switch (this.kind) {
            case 0: ((HttpRequest) this.target).retry.run(); return;
         default: final ImageUploadFragment fragment = (ImageUploadFragment) this.target; ParamChecks.checkParameter("this$0", fragment); fragment.getBinding().vfImageLoader.setDisplayedChild(1); fragment.getBinding().llState.setVisibility(4); fragment.imageLoaded = false;
        }
          }
}
