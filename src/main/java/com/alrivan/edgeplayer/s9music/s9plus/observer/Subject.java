/*
 * Registry contract: T is the observer type, K the value sent to each observer.
 */
package com.alrivan.edgeplayer.s9music.s9plus.observer;

public interface Subject<T,K> {
    void registerObserver(T observer);
    void removeObserver(T observer);
    void notifyObservers(K action);
}
