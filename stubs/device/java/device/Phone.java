/*
 * Stand-in for the phone around the app, inside a Robolectric sandbox: its media library and media
 * scanner, the permission request and the user's answer, the system's service manager (which creates
 * the player service and hands its binder to the app's bind), the home screen's launcher intent, the
 * activity stack that launches the screens the app starts, the touchscreen, the headset button and the
 * notification shade.
 * Shared by device.Launcher and the tests; all methods run on the sandbox's main thread.
 */
package device;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import org.robolectric.shadows.ShadowPopupMenu;

import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.ServiceReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {
    /** The player service once startService has created it. */
    public static MediaPlayerService service;
    /** The app's activities, bottom first; the last one is on screen. */
    public static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app started for other apps (a chooser, a system settings screen), oldest first. */
    public static final List<Intent> elsewhere = new ArrayList<>();
    /** The spinner whose drop-down list is open, or null. */
    public static Spinner dropdown;
    /** Permission requests the user has answered. */
    private static final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** AsyncTask work waiting for a background thread; settle() runs it. */
    private static final List<Runnable> background = new ArrayList<>();
    private static int startId;

    private Phone() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The media library: registers the provider for "media", scans the folder into it (which also
     * tells the metadata reader each file's tags), and tells the phone's media player each song's duration.
     */
    public static MediaLibraryProvider library(File folder) {
        stack.clear();
        background.clear();
        elsewhere.clear();
        answered.clear();
        dropdown = null;
        service = null;
        // AsyncTasks run off the main thread, as settle() decides; not inside execute().
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MediaLibraryProvider provider = Robolectric.setupContentProvider(MediaLibraryProvider.class, "media");
        provider.scan(folder);
        Cursor c = app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "duration"}, null, null, null);
        while (c != null && c.moveToNext()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c.getString(0)), new ShadowMediaPlayer.MediaInfo(c.getInt(1), 0));
        }
        if (c != null) {
            c.close();
        }
        return provider;
    }

    /**
     * The user taps Allow on the storage permission request: granted before the app starts, the app's
     * check passes at once; a request the screen on top is waiting on gets its answer.
     */
    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(PackageManager.PERMISSION_GRANTED);
    }

    /** The permission request the screen on top is waiting on, or null. */
    public static ShadowActivity.PermissionsRequest permissionRequest() {
        ShadowActivity.PermissionsRequest request = top() == null ? null : shadowOf(top()).getLastRequestedPermission();
        return answered.contains(request) ? null : request;
    }

    /** Answers the pending permission request with the result for each permission asked. */
    private static void answer(int result) {
        ShadowActivity.PermissionsRequest request = permissionRequest();
        if (request != null) {
            answered.add(request);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, result);
            top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            settle();
        }
    }

    /**
     * The service manager: creates MediaPlayerService and registers its binder, so the app's
     * bindService reaches it (Robolectric creates no service by itself).
     */
    public static MediaPlayerService startService() {
        Intent intent = new Intent(app(), MediaPlayerService.class);
        service = Robolectric.buildService(MediaPlayerService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MediaPlayerService.class), binder);
        settle();
        return service;
    }

    /** The home screen's icon: starts the activity that answers the launcher intent. */
    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(intent);
        settle();
        return top();
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the phone catch up: runs the main looper's due work and waiting background work, hands
     * started services to the service and launches started activities, until nothing is left.
     */
    public static void settle() {
        boolean busy = true;
        for (int round = 0; busy && round < 100; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = !background.isEmpty();
            while (!background.isEmpty()) {
                background.remove(0).run();
            }
            frame();
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                busy = true;
                ComponentName component = intent.getComponent();
                // Only MediaPlayerService receives a start here, and only after startService() has
                // created it. Other started services are printed and dropped. On Android,
                // startService itself creates any declared service.
                if (service != null && component != null && component.getClassName().equals(MediaPlayerService.class.getName())) {
                    service.onStartCommand(intent, 0, ++startId);
                } else {
                    System.out.println("no service to start for " + intent);
                }
            }
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                busy = true;
                open(intent);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    busy = true;
                    close(i);
                }
            }
        }
    }

    /**
     * The part of drawing a frame that moves things: scrolling views (a ViewPager's page change, a
     * list's fling) step on in computeScroll, which only a draw pass calls, and Robolectric draws none.
     */
    private static void frame() {
        if (top() != null) {
            computeScroll(top().getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                computeScroll(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void computeScroll(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.computeScroll();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lets the clock run, in steps, so players play on and complete and timers fire on time. */
    public static void advance(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            settle();
        }
    }

    /** The back key, on the screen on top; a screen that finishes is closed. */
    public static void back() {
        if (top() != null) {
            // Back always goes to the top activity, even while a dialog, popup menu or drop-down
            // list is showing. On Android the back key first closes that window. A pending
            // permission request is not answered either.
            top().onBackPressed();
        }
        settle();
    }

    /** A headset button press (down and up) for the key code, as the system sends it to ServiceReceiver. */
    public static void headset(int keyCode) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            new ServiceReceiver().onReceive(app(), intent);
            settle();
        }
    }

    /** The latest notification the app posted, or null. */
    public static Notification notification() {
        List<Notification> all = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Taps a notification button (its PendingIntent) and lets the app handle it. */
    public static void press(PendingIntent intent) throws PendingIntent.CanceledException {
        intent.send();
        settle();
    }

    /**
     * The window on top: a pending permission request, else an open drop-down list (its spinner), else a
     * showing popup menu, else a showing dialog, else the top activity (or null).
     */
    public static Object window() {
        ShadowActivity.PermissionsRequest request = permissionRequest();
        if (request != null) {
            return request;
        }
        if (dropdown != null && dropdown.isShown()) {
            return dropdown;
        }
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            return popup;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return top();
    }

    public static View root(Object window) {
        if (window instanceof Dialog) {
            return ((Dialog) window).getWindow().getDecorView();
        }
        Activity activity = top();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** The views on screen, in drawing order: visible and not scrolled or clipped away. */
    public static List<View> visible(View root) {
        List<View> out = new ArrayList<>();
        if (root != null) {
            if (root.isLayoutRequested()) {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            }
            collect(root, out);
        }
        return out;
    }

    public static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static String idName(View v) {
        try {
            int id = v.getId();
            return id == View.NO_ID || v.getResources().getResourcePackageName(id).equals("android")
                    ? null : v.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The user taps what shows the text (or has the id name) and the phone catches up. */
    public static void tap(String what) {
        tap(what, false);
        settle();
    }

    /** The texts shown on the window on top, in drawing order. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : visible(root(window()))) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * A tap (or long press) on the window on top: an answer of the permission request, an entry of the
     * drop-down list or popup menu, else the first view showing the text, or with the id name, whose tap
     * lands on something that takes it.
     */
    public static void tap(String what, boolean longTap) {
        Object window = window();
        if (window instanceof ShadowActivity.PermissionsRequest) {
            if (what.equalsIgnoreCase("allow")) {
                grantStorage();
            } else if (what.equalsIgnoreCase("deny")) {
                answer(PackageManager.PERMISSION_DENIED);
            } else {
                throw new IllegalArgumentException("answers: Allow, Deny");
            }
            return;
        }
        if (window instanceof Spinner) {
            // A finger on an entry sets the selection and closes the list, as the spinner's own list does.
            for (int i = 0; i < dropdown.getCount(); i++) {
                if (String.valueOf(dropdown.getItemAtPosition(i)).equalsIgnoreCase(what)) {
                    dropdown.setSelection(i);
                    dropdown = null;
                    return;
                }
            }
            throw new IllegalArgumentException("no entry " + what);
        }
        if (window instanceof PopupMenu) {
            PopupMenu popup = (PopupMenu) window;
            Menu menu = popup.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible() && item.getTitle().toString().equalsIgnoreCase(what)) {
                    PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                    popup.dismiss();
                    return;
                }
            }
            throw new IllegalArgumentException("no menu item " + what);
        }
        List<View> found = find(what, visible(root(window)));
        for (View v : found) {
            // The nearest ancestor that takes the tap; a list row without its own listener gets it
            // through the list's touch handling.
            View target = v;
            while (target != null && !(longTap ? target.isLongClickable() : target.isClickable())
                    && !(target.getParent() instanceof RecyclerView)) {
                target = target.getParent() instanceof View ? (View) target.getParent() : null;
            }
            if (target == null) {
                continue;
            } else if (longTap) {
                target.performLongClick();
            } else if (target instanceof Spinner) {
                dropdown = (Spinner) target;
            } else if (!target.isClickable()) {
                touch((RecyclerView) target.getParent(), target);
            } else {
                target.performClick();
            }
            return;
        }
        throw new IllegalArgumentException(found.isEmpty() ? "nothing on screen shows " + what : what + " takes no taps");
    }

    /** The views showing the text, then those with the id name, in drawing order. */
    private static List<View> find(String what, List<View> views) {
        List<View> found = new ArrayList<>();
        for (View v : views) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(what)) {
                found.add(v);
            }
        }
        for (View v : views) {
            if (what.equals(idName(v))) {
                found.add(v);
            }
        }
        return found;
    }

    /**
     * A drag on the view showing the text, or with the id name, on the window on top; a label that
     * takes no touch stands for the control that follows it.
     */
    public static void drag(String what, float dx, float dy) {
        List<View> views = visible(root(window()));
        List<View> found = find(what, views);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("nothing on screen shows " + what);
        }
        View v = found.get(0);
        if (v instanceof TextView && !touchable(v) && v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
                if (touchable(parent.getChildAt(i)) && views.contains(parent.getChildAt(i))) {
                    v = parent.getChildAt(i);
                    break;
                }
            }
        }
        drag(v, dx, dy);
    }

    private static boolean touchable(View v) {
        return v.isClickable() || v.isLongClickable() || v instanceof AbsSeekBar;
    }

    /** A finger put on the middle of the view's shown part, slid by (dx, dy) pixels in ten steps and lifted. */
    public static void drag(View v, float dx, float dy) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, x + dx * Math.min(i, 10) / 10,
                    y + dy * Math.min(i, 10) / 10, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    private static void touch(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Starts an activity of the app on the stack; intents meant for other apps are printed. */
    @SuppressWarnings("unchecked")
    private static void open(Intent intent) {
        // The system's permission request is shown as a window of its own (see permissionRequest).
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            // The activity on top stays resumed while the request waits. On Android, the system's
            // permission screen pauses it until the user answers.
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app().getPackageName())) {
            System.out.println("intent for another app: " + intent);
            // The app's top activity is neither paused nor stopped. On Android, the other app's
            // screen would cover it and pause and stop it.
            elsewhere.add(intent);
            return;
        }
        // A NEW_TASK start of the task's root activity brings the running task to the front.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && !stack.isEmpty()
                && stack.get(0).get().getClass().getName().equals(component.getClassName())) {
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("no such activity: " + intent);
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        // Each start pushes a new instance. Launch modes and flags such as FLAG_ACTIVITY_CLEAR_TOP
        // and FLAG_ACTIVITY_SINGLE_TOP are not honoured, as they would be on Android.
        stack.add(Robolectric.buildActivity(cls, intent.setComponent(component)).setup());
    }

    private static void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        if (index == stack.size()) {
            controller.pause();
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            controller.stop();
        }
        controller.destroy();
    }
}
