/*
 * Wraps a CarFragment CallbackAction as a MessageDialog.DialogHost and declares no methods of its
 * own.
 */
package app.hire;

import app.hire.CarFragment.CallbackAction;
import app.ui.MessageDialog;

public final class HostListener implements MessageDialog.DialogHost
{
    public final CallbackAction host;

    public HostListener(CallbackAction action) {
        this.host = action;
    }
}
