/*
 * Base class for Robolectric tests: every test gets the app's static singletons emptied or reset
 * by reflection, empty Realm tables and a fresh media library. start then brings the phone to the
 * point where the app is launched with storage granted. Subclasses call start, or the Phone steps
 * one by one when a test needs another order.
 */
package com.alrivan.edgeplayer.s9music.s9plus;

import android.app.Activity;

import com.alrivan.edgeplayer.s9music.s9plus.component.service.MediaPlayerService;
import com.alrivan.edgeplayer.s9music.s9plus.component.service.ServiceRemote;
import com.alrivan.edgeplayer.s9music.s9plus.observer.ObserverUtils;
import com.alrivan.edgeplayer.s9music.s9plus.realm.RealmController;
import com.alrivan.edgeplayer.s9music.s9plus.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import device.Phone;

/**
 * A freshly booted phone for each test, holding the sample songs of stubs/music. The app's statics
 * outlive a test inside one Robolectric sandbox, so they are cleared here first, as a new process
 * would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The application instance is cleared and then set to this test's application before
     * PreferenceUtils.init. The service and observer singletons and the service connection are
     * cleared after that.
     */
    @Before
    public void bootPhone() throws Exception {
        set(MediaplayerApplication.class, "instance", null);
        MediaplayerApplication.setInstance((MediaplayerApplication) RuntimeEnvironment.getApplication());
        PreferenceUtils.init();
        set(MediaPlayerService.class, "instance", null);
        set(ObserverUtils.class, "instance", null);
        set(ServiceRemote.class, "musicService", null);
        ((Map<?, ?>) get(ServiceRemote.class, "mConnectionMap")).clear();
        RealmController.getSoundsRealm().deleteAll();
        RealmController.getListQueueRealm().deleteAll();
        RealmController.getListFavorite().deleteAll();
        // Each test gets the sample library again; a test that needs other files calls
        // Phone.library again before start.
        Phone.library(new File("stubs/music"));
    }

    /** The user has allowed storage, the service manager knows the player, and the app is started from its icon. */
    protected Activity start() {
        Phone.grantStorage();
        Phone.startService();
        return Phone.launch();
    }

    /**
     * getDeclaredField and setAccessible reach private static fields.
     */
    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Class<?> cls, String name, Object value) throws Exception {
        // The receiver is null because every field reached this way is static.
        field(cls, name).set(null, value);
    }

    private static Object get(Class<?> cls, String name) throws Exception {
        return field(cls, name).get(null);
    }
}
