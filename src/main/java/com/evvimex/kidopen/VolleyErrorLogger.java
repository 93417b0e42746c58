/*
 * Volley error listener that writes "Volley error : " plus the error's toString to the debug log
 * under the tag mylog.
 */
package com.evvimex.kidopen;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class VolleyErrorLogger implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        StringBuilder sb = new StringBuilder();
        sb.append("Volley error : ");
        sb.append(error.toString());
        Log.d("mylog", sb.toString());
    }
}
