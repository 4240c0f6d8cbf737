/*
 * Startup is split in two. startServers fills in the route and broker system properties before
 * Robolectric builds the application. The single test then resolves the launch intent, registers a
 * binder for every manifest service, and opens screens. open builds an activity, advances the main
 * looper clock, and recurses while the activity finishes into another one. show walks the decor
 * view for texts and pictures, then repeats the walk with the drawer open and for each drawer
 * page. stopServers undoes only what startServers itself started.
 */
package com.talvidor.finance;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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
 * launcher activity that the manifest names, with the services that the manifest names at hand for
 * binding, and follows the activities that a screen hands over to (the user guide on the first
 * run, which opens the main screen when the user is done). When the first screen is not the
 * launcher's own, it starts the launcher a second time, as the user would, to reach the main
 * screen. For each screen it prints the texts shown and saves target/app-start-NAME.png, and
 * target/app-start-NAME-drawer.png with the navigation drawer open where the screen has one, and
 * target/app-start-NAME-ENTRY.png for each page that the drawer's page entries switch to.
 * The app talks to the stand-in server, which this starts on a free local port unless
 * -Dtalvidor.route.url names one already running; the MQTT push goes to the broker that
 * -Dtalvidor.mqtt.broker names, by default the local one that .ci/run starts.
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
    /**
     * Screens that hand over to another screen at once, followed at most this many times.
     */
    private static final int MAX_HANDOVERS = 3;

    /**
     * Drawer entries that switch the main screen to another page; each is tapped in turn and the
     * page saved as target/app-start-NAME-ENTRY.png.
     */
    private static final int[] PAGE_ENTRIES = {R.id.market, R.id.news};

    private static final String ROUTE_URL_SETTING = "talvidor.route.url";
    private static final String BROKER_SETTING = "talvidor.mqtt.broker";
    /**
     * Used only when the broker property is unset. Unlike the route address, it stays set after
     * the class finishes.
     */
    private static final String LOCAL_BROKER = "tcp://127.0.0.1:18830";

    /**
     * Non-null only when this class started the server itself. stopServers relies on that to leave
     * an externally given address alone.
     */
    private static StubServer server;

    /**
     * Runs before Robolectric creates the application, whose start builds the API services from
     * the route address.
     */
    @BeforeClass
    public static void startServers() throws IOException {
        // If an address is already given, the server is running elsewhere: nothing is started and
        // the property is left as it is.
        if (System.getProperty(ROUTE_URL_SETTING) == null) {
            // Port 0 lets the system pick a free port, and baseUrl then reports the address
            // actually bound.
            server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
            System.setProperty(ROUTE_URL_SETTING, server.baseUrl());
        }
        if (System.getProperty(BROKER_SETTING) == null) {
            System.setProperty(BROKER_SETTING, LOCAL_BROKER);
        }
        System.out.println("server:      " + System.getProperty(ROUTE_URL_SETTING));
        System.out.println("mqtt broker: " + System.getProperty(BROKER_SETTING));
    }

    @AfterClass
    public static void stopServers() {
        if (server != null) {
            server.stop();
            // The property is cleared so a later class in the same JVM starts its own server
            // instead of pointing at this stopped one.
            System.clearProperty(ROUTE_URL_SETTING);
            server = null;
        }
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Resolves the intent a launcher would fire, from the manifest's main launcher entry. It
        // is null when there is none.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        String launcherName = launch.getComponent().getClassName();
        System.out.println("application: " + application.getClass().getName());
        System.out.println("launcher:    " + launcherName);
        // Binders are registered before the first activity is built, so any binding done during
        // that activity's setup already finds one.
        provideServices(application);

        // The handover count starts at 0. With MAX_HANDOVERS at 3, the chain launcher, A, B, C
        // ends on C even if C would hand over again.
        Activity screen = open(launch, 0);
        show(screen);
        // If open followed a handover, the returned screen has a different class from the
        // launcher. The launch intent is then replayed once, with a fresh handover count.
        if (!screen.getClass().getName().equals(launcherName)) {
            System.out.println("start again: " + launcherName);
            show(open(launch, 0));
        }
    }

    /**
     * Builds the activity that the intent names and lets it settle; when it finishes and hands
     * over to another activity, that one is opened in its place.
     */
    private static Activity open(Intent intent, int handovers) throws Exception {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> activityClass;
        try {
            // Only a missing class is turned into the explanatory message. A manifest entry that
            // is not an Activity still fails with ClassCastException from asSubclass.
            activityClass = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build yet (pom.xml <excludes>)", e);
        }
        // setup runs create, start, postCreate, resume and visible, so the views are attached and
        // laid out before settle and show.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // All four conditions must hold. An activity that starts another but stays open is shown
        // itself, and an intent without a component is not followed.
        if (next != null && next.getComponent() != null && activity.isFinishing() && handovers < MAX_HANDOVERS) {
            System.out.println(activityClass.getSimpleName() + " hands over to " + next.getComponent().getClassName());
            return open(next, handovers + 1);
        }
        return activity;
    }

    /**
     * Prints the screen's texts and saves it; with its drawer open too, where it has one.
     */
    private static void show(Activity activity) throws IOException {
        String name = activity.getClass().getSimpleName();
        // The decor view is the window's root, so the text walk and the picture cover the whole
        // window, not just the content view.
        View window = activity.getWindow().getDecorView();
        System.out.println(name + " texts:");
        printTexts(window);
        save(window, "target/app-start-" + name + ".png");

        DrawerLayout drawer = find(window, DrawerLayout.class);
        if (drawer != null) {
            // false opens the drawer without animation, so it is fully out when drawn. settle
            // still runs the work the open posts.
            drawer.openDrawer(GravityCompat.START, false);
            settle();
            System.out.println(name + " drawer texts:");
            printTexts(window);
            save(window, "target/app-start-" + name + "-drawer.png");
            // The drawer is closed before the entries are tapped, so the first page picture is not
            // covered by it.
            drawer.closeDrawer(GravityCompat.START, false);
            for (int entry : PAGE_ENTRIES) {
                // Entries are looked up inside the drawer. A screen whose drawer lacks one of them
                // skips that entry.
                View item = drawer.findViewById(entry);
                if (item == null) {
                    continue;
                }
                // The resource entry name of the id, for example market for R.id.market, names
                // both the printout and the file.
                String entryName = activity.getResources().getResourceEntryName(entry);
                item.performClick();
                // The drawer is closed again after the click, so the saved page is not covered
                // whether or not the click closes it itself.
                drawer.closeDrawer(GravityCompat.START, false);
                settle();
                System.out.println(name + " " + entryName + " texts:");
                printTexts(window);
                save(window, "target/app-start-" + name + "-" + entryName + ".png");
            }
        }
    }

    /**
     * Robolectric runs all the app's processes in this one, and a bound service connection gets no
     * binder unless one is given: each service that the manifest names is created here and its
     * binder handed to whoever binds it.
     */
    private static void provideServices(Application application) throws Exception {
        // GET_SERVICES makes the package manager fill info.services from the manifest. The field
        // is null when none is declared, hence the early return.
        PackageInfo info = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_SERVICES);
        if (info.services == null) {
            return;
        }
        for (ServiceInfo service : info.services) {
            Class<? extends Service> serviceClass;
            try {
                // A class the manifest names but the build leaves out is reported and skipped, so
                // the run goes on without it.
                serviceClass = Class.forName(service.name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                System.out.println("service:     " + service.name + " is not in the build yet");
                continue;
            }
            Intent intent = new Intent(application, serviceClass);
            // Each service is created once, and only onBind is called, never onStartCommand. The
            // shadow then hands this one binder to any bindService call with a matching intent.
            IBinder binder = Robolectric.buildService(serviceClass, intent).create().get().onBind(intent);
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                    intent, new ComponentName(application, serviceClass), binder);
            System.out.println("service:     " + service.name);
        }
    }

    private static void settle() {
        // idleFor moves the main looper's clock forward by SETTLE and runs everything due in that
        // span, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(SETTLE);
    }

    /**
     * Prints the text of each shown TextView, in the order of the view tree.
     */
    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the walk stops there without
        // visiting children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank and whitespace-only texts are skipped.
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

    /**
     * Depth-first, parent before children. It returns the first match in view-tree order, or null
     * when the tree has no view of that type.
     */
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
        // The bitmap takes the laid-out size of the view. A view with zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(path);
        // Creates the directory when it is absent. The relative path resolves against the
        // process's working directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
