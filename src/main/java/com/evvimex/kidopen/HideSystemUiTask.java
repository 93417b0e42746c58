package com.evvimex.kidopen;

/**
 * Scheduled by SystemUiListener 2000 ms after a system bar reappears.
 */
public final class HideSystemUiTask implements Runnable {

    public HideSystemUiTask() {
    }

    @Override
    public final void run() {
        // Nothing is done after the delay
    }

}
