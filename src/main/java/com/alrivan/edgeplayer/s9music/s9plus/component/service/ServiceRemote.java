/*
 * Binds callers to MediaPlayerService and keeps a static reference to the service instance while
 * at least one binding is live. bindToService starts the service, binds with a ServiceBinder
 * wrapper and records it per Context, returning a token. unbindFromService later uses that token
 * to find and release the binding. ServiceBinder captures the service from the MusicBinder on
 * connect, clears it on disconnect and forwards both events to the caller's own ServiceConnection.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.WeakHashMap;

public class ServiceRemote {


    public static final String TAG = ServiceRemote.class.getSimpleName();
    /**
     * Keys are held weakly, so an entry can vanish once its Context is no longer strongly
     * reachable, even without an unbind call.
     */
    private static final WeakHashMap<Context, ServiceBinder> mConnectionMap;
    /**
     * Set in onServiceConnected and cleared either on disconnect or when the last recorded binding
     * is removed; isServiceConnected reads only this field.
     */
    @Nullable
    private static MediaPlayerService musicService;

    static {
        mConnectionMap = new WeakHashMap<>();
    }


    public static ServiceToken bindToService(@NonNull Context context, final ServiceConnection callback) {
        // The service is started as well as bound, so it keeps running after every caller has
        // unbound, until something stops it.
        context.startService(new Intent(context, MediaPlayerService.class));
        ServiceBinder binder = new ServiceBinder(callback);
        // If bindService returns false, the binder is not recorded and the caller gets null, which
        // unbindFromService accepts and ignores.
        if (context.bindService((new Intent()).setClass(context, MediaPlayerService.class), binder, Context.BIND_AUTO_CREATE)) {
            mConnectionMap.put(context, binder);
            return new ServiceToken(context);
        }
        return null;
    }

    public static void unbindFromService(@Nullable final ServiceToken token) {
        if (token == null) {
            return;
        }

        Context context = token.context;
        // Removing the entry makes a second unbind with the same token a no-op, because the lookup
        // then returns null.
        ServiceBinder binder = mConnectionMap.remove(context);
        if (binder == null) {
            return;
        }
        context.unbindService(binder);
        // The reference is dropped only when no other Context still holds a binding; e.g. with two
        // bound contexts, the first unbind leaves musicService set.
        if (mConnectionMap.isEmpty()) {
            musicService = null;
        }
    }


    public static boolean isServiceConnected() {
        return musicService != null;
    }

    public static final class ServiceToken {
        public Context context;

        public ServiceToken(Context context) {
            this.context = context;
        }
    }

    public static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;

        public ServiceBinder(ServiceConnection callback) {
            mCallback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast relies on MediaPlayerService returning a MusicBinder from its binding; any
            // other IBinder would throw ClassCastException here.
            MediaPlayerService.MusicBinder binder = (MediaPlayerService.MusicBinder) service;
            musicService = binder.getService();
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
            // The caller's callback runs first, so isServiceConnected still reports true inside
            // it.
            musicService = null;
        }
    }


}
