/*
 * Click listener that closes the dialog it was built with; the isShowing check means clicks after
 * the dialog is gone do nothing.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    // === FIELDS ===
    public final Dialog dialog;

    // === CONSTRUCTORS ===
    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }


    // === INTERFACE IMPLEMENTATIONS ===
    @Override
    public void onClick(View view) {
        // Check if the dialog is currently showing before calling dismiss()
        if (dialog.isShowing()) {
            // Dialog is showing, so dismiss it
            dialog.dismiss();
        }
    }
}
