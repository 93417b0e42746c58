/*
 * Finishes the movies activity as soon as the dialog it listens to is dismissed, whatever caused
 * the dismissal.
 */
package app.listeners;

import android.content.DialogInterface;

import com.evvimex.kidopen.MoviesActivity;

public final class FinishOnDismissListener2 implements DialogInterface.OnDismissListener {
    public final MoviesActivity activity;

    public FinishOnDismissListener2(MoviesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
