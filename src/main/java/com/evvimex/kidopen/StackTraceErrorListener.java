package com.evvimex.kidopen;

import b1.q_2;
import b1.s_2;

/**
 * Used by fetchRegistrationUrl, where a failed lookup only prints a stack trace.
 */
public final class StackTraceErrorListener implements q_2.a_2 {
    @Override
    public final void a(s_2 error) {
        error.printStackTrace();
    }
}
