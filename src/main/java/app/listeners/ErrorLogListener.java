/*
 * Handles an error callback by printing its stack trace and nothing more.
 */
package app.listeners;

public final class ErrorLogListener implements b1.q_2.a_2 {
    @Override
    public final void a(b1.s_2 error) {
        error.printStackTrace();
    }
}
