/*
 * Schedules HideSystemUiTask after 2000 ms whenever SYSTEM_UI_FLAG_FULLSCREEN (4) or
 * SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) is cleared, meaning a system bar has reappeared.
 */
package com.evvimex.kidopen;

import android.os.Handler;
import android.view.View;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        if ((i & 4) == 0 || (i & 2) == 0) {
            new Handler().postDelayed(new HideSystemUiTask(), 2000L);
        }
    }
}
