/*
 * Key listener built with a HideCategoryFragment. For D-pad left key-down it casts
 * fragment.getActivity() to SettingActivity and calls requestListFocus; other keys and actions do nothing.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.evvimex.kidopen.SettingActivity;

public final class ManageButtonKeyListener implements View.OnKeyListener {
    public final HideCategoryFragment fragment;

    public ManageButtonKeyListener(HideCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch(keyCode) {
            default: {
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if(event.getAction() != KeyEvent.ACTION_DOWN) {
                    break;
                }

                ((SettingActivity)this.fragment.getActivity()).requestListFocus();
            }
        }

        // The event is never consumed, so the view's own key handling always runs too.
        return false;
    }
}
