package io.sentry;

import app.address.ShowIdentityFragment;
import app.driver.OwnerAddressFragment;
import app.driver.flow.MessageFragment;
import app.hire.CarFragment;
import app.ui.CallController;

/**
 * Runnable whose action is picked by {@code kind}; {@code target} is the object it works on. The
 * app's own code, kept under this package like ReplyRunnable.
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // the call service is up: place the call
                ((CallController) target).startCall();
                break;
            case 2: {
                // the messages are on the list: show it from the newest one
                MessageFragment fragment = ((MessageFragment.MessagesCallback) target).fragment;
                fragment.binding.vfMessage.setDisplayedChild(1);
                if (!fragment.messages.isEmpty()) {
                    fragment.binding.listMessage.scrollToPosition(fragment.messages.size() - 1);
                }
                break;
            }
            case 3:
                // "no" to the new licence number: back to showing the stored one
                ((ShowIdentityFragment) target).binding.vfEditCertificateCode.setDisplayedChild(0);
                break;
            case 4:
                // "no" to finishing the hire: the accept button comes back
                ((CarFragment) target).binding.vfAccept.setDisplayedChild(0);
                break;
            default:
                // the new driver could not be sent: the submit button comes back
                ((OwnerAddressFragment.SettingsCallback) target).fragment.binding.vfNextStep.setDisplayedChild(0);
                break;
        }
    }
}
