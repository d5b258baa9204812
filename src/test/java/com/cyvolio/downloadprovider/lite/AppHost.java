package com.cyvolio.downloadprovider.lite;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in starting the app under Robolectric: start the launcher activity from the
 * package's launch intent, answer what a person answers (the privacy dialog, the system permission
 * request, the first-run guide), follow each activity the app starts, and keep a PNG of every
 * screen. Classes of the app are reached only through intents and resource ids.
 */
public final class AppHost {
    public static final String PACKAGE = "com.cyvolio.downloadprovider.lite";

    private final File screenshotDir;
    private final List<Activity> activities = new ArrayList<Activity>();
    private int shots = 0;
    /** What the person answers to the system permission request. */
    public boolean allowPermissions = true;
    /** True once the first-run guide was on screen. */
    public boolean guideShown = false;

    public AppHost(File screenshotDir) {
        this.screenshotDir = screenshotDir;
        if (screenshotDir != null) {
            screenshotDir.mkdirs();
        }
        newProcess();
    }

    /**
     * Robolectric makes a new Application for every test but keeps static fields: the app's
     * process-wide singletons are set back here, as a new process would have them.
     */
    public static void newProcess() {
        clearStatic("com.cyvolio.downloadprovider.app.SingletonManager", "instances");
        // the Application registered the activity observers of the singletons just cleared:
        // register their new instances, as the start of a new process does
        try {
            Class<?> lifeCycle = Class.forName("com.cyvolio.downloadprovider.app.AppLifeCycle");
            lifeCycle.getMethod("init").invoke(lifeCycle.getMethod("getInstance").invoke(null));
            Object observer = Class.forName("com.cyvolio.downloadprovider.app.AppStatusChgObserver").getMethod("getInstance").invoke(null);
            app().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) observer.getClass().getField("lifecycleCallbacks").get(observer));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // that class is not in this build
        }
        // a refresh of the last test's engine may have made the download provider after that test,
        // with no Application set or still with that test's one (its store would then open that
        // test's database and files): a new process makes its provider with this one
        android.content.ContentProvider provider = org.robolectric.shadows.ShadowContentResolver.getProvider(
                android.net.Uri.parse("content://" + PACKAGE + ".downloads/tasks"));
        if (provider != null && provider.getContext() != app()) {
            Robolectric.setupContentProvider(provider.getClass());
        }
        clearStatic("com.cyvolio.downloadprovider.util.asm.PrivateInfoHandler", "cacheMap");
        setStatic("com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine", "instance", null);
        setStatic("com.cyvolio.download.DownloadStore", "instance", null);
        // the last process's engine stops refreshing its tasks, as its threads end with that process
        try {
            java.lang.reflect.Field f = Class.forName("com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager").getDeclaredField("instance");
            f.setAccessible(true);
            Object manager = f.get(null);
            Object scheduler = manager == null ? null : manager.getClass().getField("taskScheduler").get(manager);
            if (scheduler != null) {
                scheduler.getClass().getMethod("release").invoke(scheduler);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // that class is not in this build
        }
        setStatic("com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager", "instance", null);
        setStatic("com.cyvolio.downloadprovider.cooperation.CooperationManager", "instance", null);
        setStatic("com.cyvolio.downloadprovider.search.data.SearchDataManager", "instance", null);
        setStatic("com.cyvolio.downloadprovider.download.privatespace.PrivateSpaceTaskHelper$PrivateSpaceManager", "instance", null);
        setStatic("com.cyvolio.downloadprovider.download.privatespace.password.PrivateSpacePwdManager", "instance", null);
        // a request answered to the last test's main thread never finishes: same-URL requests of
        // its queue would wait for it for good (the old queues run on for whoever kept them)
        setStatic("com.cyvolio.common.net.VolleyQueues", "main", null);
        setStatic("com.cyvolio.common.net.VolleyQueues", "secondary", null);
        setStatic("com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.MessageSendLimiter", "instance", null);
        // the toast of the last test, whose same text within 2 seconds would be dropped
        setStatic("com.cyvolio.common.widget.XLToast$ToastDisplay", "toast", null);
        setStatic("com.cyvolio.common.widget.XLToast$ToastDisplay", "lastText", "");
        renew("com.cyvolio.downloadprovider.pushmessage.prefs.PushPrefs", "sInstance");
        // the pay pages of the last test's screens stay its page manager's listeners
        renew("com.cyvolio.downloadprovider.member.payment.page.PayPageManager$InstanceHolder", "INSTANCE");
        clearFlag("com.cyvolio.downloadprovider.app.partner.assist.PartnerAssistant", "scheduled");
        clearFlag("com.cyvolio.downloadprovider.app.startup.core.AppCoreInitializer", "started");
        setStatic("com.cyvolio.downloadprovider.dialog.NotificationPermissionDialog", "isShowing", false);
        setStatic("com.cyvolio.downloadprovider.tips.HomeTabTipsManager", "sHadShowTips", -1);
        try {
            Object popup = Class.forName("com.cyvolio.downloadprovider.frame.popup.PopupState").getMethod("getInstance").invoke(null);
            popup.getClass().getField("isShowing").setBoolean(popup, false);
            Object dialogs = Class.forName("com.cyvolio.downloadprovider.dialog.DialogDisplayManager").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field showing = dialogs.getClass().getDeclaredField("showing");
            showing.setAccessible(true);
            ((android.util.SparseBooleanArray) showing.get(dialogs)).clear();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // that class is not in this build
        }
    }

    private static void setStatic(String className, String field, Object value) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // that class is not in this build (or the field is final)
        }
    }

    /** A singleton made when its class loads (bound to the app of that moment) is made again. */
    private static void renew(String className, String field) {
        try {
            java.lang.reflect.Constructor<?> c = Class.forName(className).getDeclaredField(field).getType().getDeclaredConstructor();
            c.setAccessible(true);
            setStatic(className, field, c.newInstance());
        } catch (ReflectiveOperationException | RuntimeException e) {
            // that class is not in this build
        }
    }

    private static void clearFlag(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            ((java.util.concurrent.atomic.AtomicBoolean) f.get(null)).set(false);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // that class is not in this build
        }
    }

    private static void clearStatic(String className, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException | RuntimeException e) {
            // that class is not in this build
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public Activity current() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds or millis have passed (on a loaded machine the app's
     * background work and the server answer late); true when done holds.
     */
    public static boolean waitUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Lets the main looper's clock run on by millis, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Starts the launcher like a tap on the app icon, then follows the start until no screen
     * starts another one (at most maxSteps screens).
     */
    public Activity launch(Intent extra, int maxSteps) throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        if (intent == null) {
            throw new IllegalStateException("no launcher activity for " + PACKAGE);
        }
        if (extra != null) {
            intent.setData(extra.getData());
            if (extra.getExtras() != null) {
                intent.putExtras(extra.getExtras());
            }
        }
        Activity activity = start(intent);
        follow(activity, maxSteps);
        return current();
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        Activity activity = controller.get();
        activities.add(activity);
        shot(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Does the person's part on the screen and starts what the app asks for, until nothing new is
     * started.
     */
    public void follow(Activity activity, int maxSteps) throws Exception {
        for (int step = 0; step < maxSteps && activity != null; step++) {
            answer(activity);
            Intent next = nextStarted();
            if (next == null || next.getComponent() == null) {
                return;
            }
            activity = start(next);
        }
    }

    private Intent nextStarted() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Intent next = shadowOf(activities.get(i)).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * A person's answers: agree to the privacy policy, allow storage, and leave the guide with
     * "experience now".
     */
    private void answer(Activity activity) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View confirm = dialog.findViewById(R.id.protocol_confirm);
            shot(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            if (confirm != null) {
                confirm.performClick();
                idle();
            }
        }
        String[] requested = shadowOf(activity).getLastRequestedPermission() == null ? null
                : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (requested != null && requested.length > 0) {
            if (allowPermissions) {
                shadowOf(app()).grantPermissions(requested);
            }
            int[] results = new int[requested.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            int code = shadowOf(activity).getLastRequestedPermission().requestCode;
            activity.onRequestPermissionsResult(code, requested, results);
            idle();
        }
        for (Activity a : new ArrayList<Activity>(activities)) {
            View guide = a.findViewById(R.id.guide_layout);
            View experience = a.findViewById(R.id.btn_experience);
            if (guide != null && guide.getVisibility() == View.VISIBLE && experience != null) {
                guideShown = true;
                shot(a.getClass().getSimpleName() + "_guide", a.getWindow().getDecorView());
                experience.performClick();
                idle();
            }
        }
    }

    /**
     * Draws a window's decor view into a PNG under the screenshot directory.
     */
    public File shot(String name, View decor) throws IOException {
        if (screenshotDir == null || decor == null) {
            return null;
        }
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        shots++;
        File file = new File(screenshotDir, String.format("%02d_%s.png", shots, name));
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
