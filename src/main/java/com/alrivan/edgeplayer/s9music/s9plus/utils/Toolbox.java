/*
 * Gathers app-wide static helpers. The Realm helpers turn stored TracksRealmModel and
 * FavoriteRealmModel rows into plain Tracks and Favorite objects and pass writes to
 * RealmController. insertAndUpdateAudio stamps each play through a synchronized counter that the
 * history order relies on. The remaining helpers format times and sizes, manage the soft keyboard
 * and status bar, draw drawables into bitmaps and compare the API level. Callers supply an open
 * Realm.
 */
package com.alrivan.edgeplayer.s9music.s9plus.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;
import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;
import com.alrivan.edgeplayer.s9music.s9plus.models.realmModel.FavoriteRealmModel;
import com.alrivan.edgeplayer.s9music.s9plus.models.realmModel.TracksRealmModel;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Static helpers: the stored track and favorite lists, time and size texts, keyboard, status bar
 * and bitmap helpers, and API level checks.
 */
public class Toolbox {

    /**
     * Last stamp handed out, so two plays in the same millisecond still get increasing stamps.
     */
    private static long lastTimeUpdate;

    /**
     * Stores the track, or updates its row: the play count goes on from the stored row's count
     * (0 for a new track) and timeUpdate records when this happened. The caller's track carries
     * the new count and time too.
     */
    public static void insertAndUpdateAudio(Realm realm, Tracks tracks) {
        // Looks up any stored row with the same id; only the first row is read for its count.
        RealmResults<TracksRealmModel> stored = realm.where(TracksRealmModel.class)
                .equalTo("id", tracks.getId()).findAll();
        tracks.setNumberUse(stored.size() > 0 ? stored.get(0).getNumberUse() : 0);
        tracks.setTimeUpdate(String.valueOf(nextTimeUpdate()));
        RealmController.insertAudioHistory(realm, tracks);
    }

    /**
     * Synchronized so two threads cannot receive the same stamp. With the clock at 1000 and last
     * at 1000 it returns 1001; if the clock then reads 1005 it returns 1005; if the clock then
     * steps back to 990 it still returns 1006.
     */
    private static synchronized long nextTimeUpdate() {
        lastTimeUpdate = Math.max(System.currentTimeMillis(), lastTimeUpdate + 1);
        return lastTimeUpdate;
    }

    /**
     * All stored tracks in stored order.
     */
    public static List<Tracks> getListAudioNonQuery(Realm realm) {
        return toTracks(realm.where(TracksRealmModel.class).findAll());
    }

    /**
     * The tracks ordered by the field: with sort true highest first ("numberUse": the most played
     * first), with sort false lowest first.
     */
    public static List<Tracks> getListAudio(Realm realm, String field, boolean sort) {
        // field must name a stored field of TracksRealmModel.
        return toTracks(realm.where(TracksRealmModel.class).findAll().sort(field, sort ? Sort.DESCENDING : Sort.ASCENDING));
    }

    /**
     * The play history, latest play first.
     */
    public static List<Tracks> getAudioHistorys(Realm realm) {
        // timeUpdate is stored as text, so this is a string sort. It matches time order because
        // the millisecond stamps all have the same number of digits.
        return toTracks(realm.where(TracksRealmModel.class).findAll().sort("timeUpdate", Sort.DESCENDING));
    }

    /**
     * Copies each row's values into a new Tracks, so the returned list holds plain objects, not
     * the Realm rows.
     */
    private static ArrayList<Tracks> toTracks(List<TracksRealmModel> rows) {
        ArrayList<Tracks> list = new ArrayList<>();
        for (TracksRealmModel row : rows) {
            Tracks tracks = new Tracks();
            tracks.setId(row.getId());
            tracks.setTitle(row.getTitle());
            tracks.setData(row.getData());
            tracks.setSize(row.getSize());
            tracks.setDuration(row.getDuration());
            tracks.setArctis(row.getArctis());
            tracks.setAlbum(row.getAlbum());
            tracks.setIdAlbum(row.getIdAlbum());
            tracks.setUriImage(row.getUriImage());
            tracks.setArtistId(row.getArtistId());
            tracks.setDateAdd(row.getDateAdd());
            tracks.setTimeUpdate(row.getTimeUpdate());
            tracks.setNumberUse(row.getNumberUse());
            list.add(tracks);
        }
        return list;
    }

    public static List<Favorite> getListFavorite(Realm realm) {
        ArrayList<Favorite> list = new ArrayList<>();
        for (FavoriteRealmModel row : realm.where(FavoriteRealmModel.class).findAll()) {
            // Favorites are copied the same way, in stored order.
            list.add(new Favorite(row.getId(), row.getType(), row.getName(), row.getDescription(), row.getUrlImage()));
        }
        return list;
    }

    public static boolean checkIsFavorite(Realm realm, int id) {
        // Favorite lookups and writes go straight to RealmController; these wrappers add nothing.
        return RealmController.checkIsFavorite(realm, id);
    }

    public static void deleteFavorite(Realm realm, int id) {
        RealmController.deleteFavorite(realm, id);
    }

    public static void insertAndUpdateFavorite(Realm realm, Favorite favorite) {
        RealmController.insertFavorite(realm, favorite);
    }

    /**
     * Milliseconds as m:ss, e.g. 215000 gives "3:35".
     */
    public static String converstTime(float time) {
        // Truncates to whole seconds and never rolls into hours: 59999 gives "0:59" and 3723000
        // gives "62:03".
        long seconds = (long) (time / 1000);
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Bytes as a readable size, e.g. 3355443 gives "3.2 MB".
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The group is the whole base-1024 exponent, capped at TB: 1023 gives group 0 and "1,023
        // B", and 1536 gives group 1 and "1.5 KB".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    public static int getHeightStatusBar(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Draws the screen under a transparent status bar. isHome true gives dark status bar icons for
     * the light screens; false gives light icons over the dark open player.
     */
    public static void setStatusBarHomeTransparent(Activity activity, boolean isHome) {
        if (isLollipop()) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and system bar drawing enabled, or the status
            // bar colour set next has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the layout insets the same when bars show or hide.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light-status-bar flag exists only from API 23, so below that the icons stay
            // light whatever isHome says.
            if (isHome && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
        // showing hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Nothing happens when no view has focus, since there is then no window token to pass.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Draws any drawable, shapes included, into a bitmap. A drawable without an intrinsic size (a
     * plain shape) is drawn at 200 x 200 px.
     */
    public static Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // An intrinsic size of 0 or less, as a ShapeDrawable reports by default, falls back to 200
        // separately for width and for height.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A copy of the first bitmap with the second drawn over it at the top left.
     */
    public static Bitmap mergeBitmaps(Bitmap first, Bitmap second) {
        // The result has the first bitmap's size. Any part of the second bitmap beyond it is cut
        // off, and neither input is changed.
        Bitmap merged = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, 0, null);
        return merged;
    }

    public static boolean isJellyBeanMR1() {
        // The API checks compare the running SDK level against the named release, so each one is
        // true on that release and on all later ones.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
