package com.evvimex.kidopen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.listeners.AppConfig;
import server.PanelServer;

/** The tests' one shared helper: the server stand-in, AppConfig pointed at it, and waiting. */
public final class Harness {
    private static PanelServer server;

    private Harness() {
    }

    /** Starts the server stand-in once and points every address of AppConfig at it. */
    public static String server() {
        if (server == null) {
            server = PanelServer.start();
        }
        String b = server.base();
        AppConfig.streamUrl = b;
        AppConfig.epgUrl = b;
        AppConfig.baseUrl = b;
        AppConfig.domainUrl = b + "/api/media/domain_Url";
        AppConfig.contactDetailUrl = b + "/api/media/contact_detail";
        AppConfig.apkVersionUrl = b + "/api/media/apk/version/";
        AppConfig.updateRequestUrl = b + "/iptv/update/updaterequest/";
        AppConfig.publicIpUrl = b + "/checkip";
        AppConfig.weatherUrl = b + "/weather?q=";
        return b;
    }

    /** Logs in as the panel's account for the screens that need one. */
    public static void account(String user, String password) {
        server();
        AppConfig.userName = user;
        AppConfig.password = password;
        AppConfig.serverUrl = server.base();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity that the given one started last, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
