/*
 * Keeps one shared list of observers and broadcasts each action to them in registration order.
 */
package com.alrivan.edgeplayer.s9music.s9plus.observer;

import com.alrivan.edgeplayer.s9music.s9plus.models.observerModel.ObserverAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide subject the screens register with; every event goes to each registered
 * observer.
 */
public class ObserverUtils implements Subject<ObserverInterface, ObserverAction> {

    /**
     * Created on the first getInstance call; the synchronized getter makes sure only one is ever
     * made.
     */
    private static ObserverUtils instance;

    /**
     * Holds each observer at most once, compared by equals.
     */
    private List<ObserverInterface> observers = new ArrayList<>();

    public static synchronized ObserverUtils getInstance() {
        if (instance == null) {
            instance = new ObserverUtils();
        }
        return instance;
    }

    @Override
    public void registerObserver(ObserverInterface observer) {
        // Registering the same observer twice leaves a single entry, so it gets each action only
        // once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(ObserverInterface observer) {
        // Removing an observer that is not registered does nothing.
        observers.remove(observer);
    }

    /**
     * Walks a copy, so an observer may register or unregister while handling the event; one
     * removed meanwhile is skipped.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void notifyObservers(ObserverAction action) {
        for (ObserverInterface observer : new ArrayList<>(observers)) {
            if (observers.contains(observer)) {
                observer.notifyAction(action);
            }
        }
    }
}
