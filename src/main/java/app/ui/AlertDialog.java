package app.ui;

/**
 * The close/retry alert of a failed request, shown through a MessageDialog. At most one is open;
 * the static dismiss() closes it.
 */
public final class AlertDialog {

    private static MessageDialog current;

    public String message = "";
    public boolean cancelable = true;
    public Runnable closeAction;
    public String closeLabel;
    public Runnable retryAction;
    public String retryLabel;

    public void show() {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.message = message;
        messageDialog.cancelable = cancelable;
        MessageDialog.iconType = 3;
        messageDialog.setPositiveButton(retryLabel, retryAction);
        messageDialog.setNegativeButton(closeLabel, closeAction);
        messageDialog.show();
        if (messageDialog.dialog != null) {
            messageDialog.dialog.setOnDismissListener(new CallDialogDismissListener(this));
        }
        current = messageDialog;
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
