/*
 * On a left D-pad key-down over a settings view, asks the SettingActivity hosting the fragment to
 * focus its list; key-up events and other keys are ignored.
 */
package app.listeners;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.evvimex.kidopen.SettingActivity;

public final class LeftKeyListener implements View.OnKeyListener {
    public final Fragment fragment;

    public LeftKeyListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached to a SettingActivity when a key arrives, or the cast fails.
     */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning false still lets the view handle the key.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            ((SettingActivity) this.fragment.getActivity()).requestListFocus();
        }
        return false;
    }
}
