/*
 * Runs the app as a program rather than as a test: main() runs the nested Run class through
 * JUnitCore, prints any failure traces and exits with 0 on success and 1 otherwise. Run starts
 * HomeActivity with a launcher intent on a phone-sized screen and walks through at most six
 * screens. For each it lets the main looper run, prints the visible texts, saves a PNG picture,
 * and opens the next activity that screen started, if there is one.
 */
package com.evvimex.kidopen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start outside the tests (mvn -q test-compile exec:java): runs the launcher activity
 * under Robolectric on a phone-sized screen against the server stand-in, then each activity that
 * the app starts, as the system would; prints the texts of each screen and writes its picture to
 * target/screen-N.png. With -Dstart.user=... -Dstart.password=... that login is saved first.
 */
public final class StartApp {
    public static void main(String[] args) {
        // The property is set to "false" only when none was given, so a value passed with -D takes
        // precedence.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            String base = Harness.server();
            String user = System.getProperty("start.user");
            // The login is stored only when start.user is set; the URL and the backup URL both
            // point at the base, and a missing start.password stores null.
            if (user != null) {
                RuntimeEnvironment.getApplication().getSharedPreferences("loginauthprefs", 0).edit()
                        .putString("url", base).putString("username", user)
                        .putString("password", System.getProperty("start.password"))
                        .putString("backup_url", base).commit();
            }
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
            Activity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            // The walk stops after screen 6 or as soon as a screen starts no activity.
            for (int screen = 1; activity != null && screen <= 6; screen++) {
                settle();
                System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
                printTexts(activity.getWindow().getDecorView());
                File picture = new File("target/screen-" + screen + ".png");
                writePicture(activity, picture);
                System.out.println("   picture: " + picture.getPath());
                Intent next = shadowOf(activity).getNextStartedActivity();
                // An intent without a component, such as a bare action, also ends the walk, since
                // open() needs a class name.
                activity = next == null || next.getComponent() == null ? null : open(next);
            }
        }

        @SuppressWarnings("unchecked")
        private static Activity open(Intent intent) throws ClassNotFoundException {
            // The activity class is loaded from the component's class name; the cast is unchecked,
            // hence the suppression.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /** Lets the answers of the server stand-in arrive: the main looper runs for two seconds. */
        private static void settle() {
            // Wall-clock time, not looper time: the looper is idled about every 50 ms for two
            // seconds, and an interrupt ends the wait early.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private static void printTexts(View view) {
            // A view that is not VISIBLE is skipped along with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Empty texts are skipped so that only visible words are printed.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        private static void writePicture(Activity activity, File file) throws Exception {
            View root = activity.getWindow().getDecorView();
            // Sizes are raised to at least 1, since createBitmap rejects a width or height of 0
            // from a view that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Creates target/ if it is missing, so that the stream can be opened.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect on the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
