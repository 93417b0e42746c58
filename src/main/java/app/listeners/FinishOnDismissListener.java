/*
 * Ends the held movies activity when its dialog is dismissed; cancelling a dialog also dismisses
 * it, so both paths finish the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.evvimex.kidopen.MoviesActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final MoviesActivity activity;

    public FinishOnDismissListener(MoviesActivity moviesActivity) {
        this.activity = moviesActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
