package com.evvimex.kidopen;

import android.util.Log;

import b1.q_2;
import b1.s_2;

/**
 * Only writes a debug log under tag "mylog"; nothing reaches the screen.
 */
public final class VolleyErrorLogger implements q_2.a_2 {
    @Override
    public final void a(s_2 error) {
        StringBuilder sb = new StringBuilder();
        sb.append("Volley error : ");
        sb.append(error.toString());
        Log.d("mylog", sb.toString());
    }
}
