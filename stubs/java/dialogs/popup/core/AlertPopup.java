// Replacement, in stubs/, for the alert popup library: a real dialog with a title, a message and
// two buttons that run the listeners given to them.
package dialogs.popup.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertPopup {
    private final AlertDialog dialog;

    public AlertPopup(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public AlertPopup setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public AlertPopup setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public AlertPopup setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public AlertPopup setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    private AlertPopup setButton(final int which, String text, final View.OnClickListener listener) {
        dialog.setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int button) {
                listener.onClick(dialog.getButton(which));
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
