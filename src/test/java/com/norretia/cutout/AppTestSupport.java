package com.norretia.cutout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What the tests share: the backend stand-in, which every request of the app reaches through the
 * cutout.server setting, and the lookup of views in every window (popups included).
 */
public final class AppTestSupport {

    private static BackendServer server;
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private AppTestSupport() {
    }

    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // each Robolectric sandbox has its own server, and the setting is the JVM's
        System.setProperty("cutout.server", server.url());
        return server;
    }

    /**
     * Runs the main looper, and lets time pass in small steps, until the condition holds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /**
     * Builds and shows a screen from its intent. Screens listen on EventBus while they live, so a
     * test that opens listening screens ends them with closeScreens().
     */
    public static <T extends Activity> ActivityController<T> show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /** Ends the screens that show() opened. */
    public static void closeScreens() {
        OPENED.forEach(c -> c.pause().stop().destroy());
        OPENED.clear();
    }

    /**
     * Robolectric binds no service by itself: FileDownloader's download service is
     * bound as the system would bind it. A binding left by an earlier test belongs to its app.
     */
    public static void bindDownloader() {
        Application app = RuntimeEnvironment.getApplication();
        FileDownloader.getImpl().unBindService();
        Intent bind = new Intent(app, FileDownloadService.SharedMainProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                Robolectric.setupService(FileDownloadService.SharedMainProcessService.class).onBind(bind));
    }

    /** Waits until a view with this id is shown in some window (a popup's, a dialog's). */
    public static boolean waitForWindow(int id) throws InterruptedException {
        return waitFor(() -> {
            try {
                return findInWindows(id) != null;
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The last screen that the activity started, past the system's permission dialogs. */
    public static Intent lastStarted(Activity activity) {
        Intent last = null;
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown view with this id in any window of the app, or null.
     */
    public static View findInWindows(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(instance));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }
}
