/*
 * Stand-in for the phone's screen and fingers: runs the app under Robolectric (see Phone) on the songs
 * in the folder given as the first argument, then reads commands from standard input, one a line, and
 * after each prints the top window (permission request, drop-down list, popup menu, dialog or activity)
 * as the ids and texts on screen, with any new toast. Commands: tap TEXT|ID, longtap TEXT|ID,
 * drag TEXT|ID DX DY, type TEXT, back, wait SECONDS, key play|next|previous, notification,
 * notification N, shot FILE.png, quit.
 */
package device;

import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import dalvik.system.CloseGuard;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric draws (for `shot`) only where its native graphics code ships: linux x86_64.
        String arch = System.getProperty("os.arch");
        if (System.getProperty("robolectric.graphicsMode") == null && System.getProperty("os.name").startsWith("Linux")
                && (arch.equals("amd64") || arch.equals("x86_64"))) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        System.setProperty("device.music", new File(args.length > 0 ? args[0] : "stubs/music").getAbsolutePath());
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The session, run by JUnit so that Robolectric sets up its sandbox around it. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w411dp-h891dp", shadows = {PhoneEqualizer.class, PhoneEqualizer.Engine.class,
            MediaLibraryProvider.Pictures.class})
    public static class Session {
        private Toast lastToast;

        @Test
        public void run() throws Exception {
            // Reports of cursors the app leaves open go to the phone's log, not to this screen.
            CloseGuard.setReporter((message, allocationSite) -> { });
            // Storage is not granted: the app's first start asks for it.
            Phone.library(new File(System.getProperty("device.music")));
            Phone.startService();
            Phone.launch();
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            boolean echo = System.console() == null;
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (echo) {
                    System.out.println("> " + line);
                }
                String command = line.split("\\s+", 2)[0];
                String arg = line.length() > command.length() ? line.substring(command.length()).trim() : "";
                if (command.equals("quit")) {
                    break;
                }
                try {
                    perform(command, arg);
                } catch (Exception e) {
                    System.out.println("failed: " + e);
                }
                show();
            }
        }

        private void perform(String command, String arg) throws Exception {
            switch (command) {
                case "tap":
                case "longtap":
                    Phone.tap(arg, command.equals("longtap"));
                    break;
                case "drag":
                    // The last two words are the move in dp.
                    String[] words = arg.split("\\s+");
                    int n = words.length;
                    if (n < 3) {
                        System.out.println("drag TEXT|ID DX DY");
                        break;
                    }
                    float dp = Phone.app().getResources().getDisplayMetrics().density;
                    Phone.drag(String.join(" ", Arrays.copyOf(words, n - 2)),
                            Float.parseFloat(words[n - 2]) * dp, Float.parseFloat(words[n - 1]) * dp);
                    break;
                case "type":
                    // The focused edit field, else the first one on screen.
                    EditText field = null;
                    for (View v : Phone.visible(Phone.root(Phone.window()))) {
                        if (v instanceof EditText && (field == null || v.isFocused())) {
                            field = (EditText) v;
                        }
                    }
                    if (field == null) {
                        System.out.println("no edit field on screen");
                    } else {
                        // Text typed here replaces the field's whole content in one step, unlike a
                        // phone's keyboard, which sends it key by key into whatever the field
                        // already holds.
                        field.setText(arg);
                    }
                    break;
                case "back":
                    Object window = Phone.window();
                    if (window instanceof Spinner) {
                        Phone.dropdown = null;
                    } else if (window instanceof PopupMenu) {
                        ((PopupMenu) window).dismiss();
                    } else if (window instanceof Dialog) {
                        ((Dialog) window).onBackPressed();
                    } else {
                        Phone.back();
                    }
                    break;
                case "wait":
                    Phone.advance((long) (Double.parseDouble(arg) * 1000));
                    break;
                case "key":
                    int code = arg.equals("play") ? KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE : arg.equals("next")
                            ? KeyEvent.KEYCODE_MEDIA_NEXT : arg.equals("previous") ? KeyEvent.KEYCODE_MEDIA_PREVIOUS : -1;
                    if (code == -1) {
                        System.out.println("keys: play, next, previous");
                    } else {
                        Phone.headset(code);
                    }
                    break;
                case "notification":
                    notification(arg);
                    break;
                case "shot":
                    shot(arg);
                    break;
                default:
                    System.out.println("commands: tap TEXT|ID, longtap TEXT|ID, drag TEXT|ID DX DY, type TEXT, back,"
                            + " wait SECONDS, key play|next|previous, notification [N], shot FILE.png, quit");
            }
            // The user looks at the screen once what the action set moving (page scrolls, fades) has ended.
            if (command.matches("tap|longtap|drag|type|back|key") || command.equals("notification") && !arg.isEmpty()) {
                Phone.advance(1000);
            } else {
                Phone.settle();
            }
        }

        private void show() {
            Object window = Phone.window();
            if (window == null) {
                System.out.println("[home screen: the app is closed]");
            } else if (window instanceof ShadowActivity.PermissionsRequest) {
                System.out.println("[permission request]");
                for (String permission : ((ShadowActivity.PermissionsRequest) window).requestedPermissions) {
                    System.out.println("  " + permission);
                }
                System.out.println("  Allow");
                System.out.println("  Deny");
            } else if (window instanceof Spinner) {
                System.out.println("[dropdown]");
                Spinner spinner = (Spinner) window;
                for (int i = 0; i < spinner.getCount(); i++) {
                    System.out.println("  " + spinner.getItemAtPosition(i));
                }
            } else if (window instanceof PopupMenu) {
                System.out.println("[popup menu]");
                Menu menu = ((PopupMenu) window).getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i).isVisible()) {
                        System.out.println("  " + menu.getItem(i).getTitle());
                    }
                }
            } else {
                System.out.println("[" + (window instanceof Dialog ? "dialog " : "") + window.getClass().getSimpleName() + "]");
                List<View> views = Phone.visible(Phone.root(window));
                Set<View> labelled = new HashSet<>();
                for (View v : views) {
                    String label = label(v);
                    if (label == null) {
                        continue;
                    }
                    labelled.add(v);
                    StringBuilder indent = new StringBuilder("  ");
                    for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
                        if (labelled.contains(p)) {
                            indent.append("  ");
                        }
                    }
                    System.out.println(indent + label);
                }
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != lastToast) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            lastToast = toast;
        }

        /**
         * The view's id name (the app's and its libraries' ids) and text, or a seek bar's position, or
         * null when it has neither.
         */
        private static String label(View v) {
            String id = Phone.idName(v);
            String text = null;
            if (v instanceof SeekBar) {
                SeekBar bar = (SeekBar) v;
                text = (id == null ? "seek bar (" : "(") + bar.getProgress() + "/" + bar.getMax() + ")";
            } else if (v instanceof TextView) {
                CharSequence t = ((TextView) v).getText();
                if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                    text = "[" + ((EditText) v).getHint() + "]";
                } else if (t.length() > 0) {
                    text = "\"" + t.toString().replace('\n', ' ') + "\"";
                }
            }
            if (id == null && text == null) {
                return null;
            }
            // A selected tab selects its title too; a marquee title alone is selected only for scrolling.
            String state = v instanceof Checkable && ((Checkable) v).isChecked() ? " (checked)"
                    : v.isSelected() && v.getParent() instanceof View && ((View) v.getParent()).isSelected() ? " (selected)" : "";
            return (id == null ? text : text == null ? "#" + id : "#" + id + " " + text) + state;
        }

        private static void notification(String arg) throws PendingIntent.CanceledException {
            Notification n = Phone.notification();
            if (n == null) {
                System.out.println("no notification");
                return;
            }
            Notification.Action[] actions = n.actions == null ? new Notification.Action[0] : n.actions;
            if (!arg.isEmpty()) {
                int number = Integer.parseInt(arg);
                Phone.press(number == 0 ? n.contentIntent : actions[number - 1].actionIntent);
                return;
            }
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            System.out.println("  0. (the notification itself) " + action(n.contentIntent));
            for (int i = 0; i < actions.length; i++) {
                String icon = actions[i].icon == 0 ? "" : Phone.app().getResources().getResourceEntryName(actions[i].icon);
                System.out.println("  " + (i + 1) + ". \"" + actions[i].title + "\" " + icon + " " + action(actions[i].actionIntent));
            }
        }

        private static String action(PendingIntent intent) {
            String action = intent == null ? null : shadowOf(intent).getSavedIntent().getAction();
            return action == null ? "" : "(" + action.substring(action.lastIndexOf('.') + 1) + ")";
        }

        private static void shot(String file) throws Exception {
            View root = Phone.root(Phone.window());
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
                System.out.println("cannot draw here: Robolectric draws only with native graphics (linux x86_64)");
            } else if (root == null || root.getWidth() == 0) {
                System.out.println("nothing to draw");
            } else {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("wrote " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
            }
        }
    }
}
