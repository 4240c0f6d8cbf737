package com.talvidor.finance;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, the host here; not a test of behaviour (its name keeps it out
 * of the default test run). It starts what a launcher starts: the application class and the
 * launcher activity that the manifest names. It prints the texts that the screen shows and saves
 * PNGs of the window under target/: app-start.png (the main screen) and app-start-drawer.png (with
 * the navigation drawer open).
 *
 * Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Long enough for the welcome screen to give way to the main screen.
     */
    private static final Duration SETTLE = Duration.ofSeconds(3);

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        String activityName = launch.getComponent().getClassName();
        System.out.println("application: " + application.getClass().getName());
        System.out.println("launcher:    " + activityName);

        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(activityName).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(activityName + " is not in the build yet (pom.xml <excludes>)", e);
        }
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        settle();

        View window = activity.getWindow().getDecorView();
        System.out.println("screen texts:");
        printTexts(window);
        save(window, "target/app-start.png");

        DrawerLayout drawer = find(window, DrawerLayout.class);
        if (drawer != null) {
            drawer.openDrawer(GravityCompat.START, false);
            settle();
            System.out.println("drawer texts:");
            printTexts(window);
            save(window, "target/app-start-drawer.png");
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(SETTLE);
    }

    /**
     * Prints the text of each shown TextView, in the order of the view tree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void save(View view, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
