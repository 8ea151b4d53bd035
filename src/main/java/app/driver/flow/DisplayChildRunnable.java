/*
 * Switches one ViewAnimator to a fixed child for one of three screens, chosen by type; the object
 * must be of the matching class. Type 0 takes a message callback and shows child 2, which
 * MessageFragment posts when loading the list fails. Type 1 resets a ShowIdentityFragment animator
 * to child 0.
 */
package app.driver.flow;

import android.widget.ViewAnimator;

import app.address.ShowIdentityFragment;
import app.hire.CarFragment;

public final class DisplayChildRunnable implements Runnable {

    public final int type;
    public final Object object;

    public DisplayChildRunnable(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                MessageFragment.MessagesCallback messagesCallback =
                        (MessageFragment.MessagesCallback) object;
                ViewAnimator vfMessage =
                        messagesCallback.fragment.binding.vfMessage;
                if (vfMessage != null) {
                    vfMessage.setDisplayedChild(2);
                }
                break;
            case 1:
                ViewAnimator stateFlipper = ((ShowIdentityFragment) object)
                        .binding.vfEditUniqueThirdPartyInsuranceCode;
                if (stateFlipper != null) {
                    stateFlipper.setDisplayedChild(0);
                }
                break;
            // Unlike the other two cases, this one has no null check, so a missing vfMissCall
            // throws NullPointerException.
            default:
                ((CarFragment) object)
                        .binding.vfMissCall.setDisplayedChild(0);
                break;
        }
    }
}
