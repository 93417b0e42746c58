/*
 * Dialog button handler that cancels its dialog whichever button was pressed, ignoring the button
 * index.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    public CancelOnClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
