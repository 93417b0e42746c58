/*
 * Key listener built with a HideCategoryFragment. On D-pad left key-down it casts
 * fragment.getActivity() to SettingActivity and calls requestListFocus.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.evvimex.kidopen.SettingActivity;

public final class ParentPassKeyListener implements View.OnKeyListener {
    public final HideCategoryFragment fragment;

    public ParentPassKeyListener(HideCategoryFragment fragment) {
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

        // Always false, so the view still processes every key itself.
        return false;
    }
}
