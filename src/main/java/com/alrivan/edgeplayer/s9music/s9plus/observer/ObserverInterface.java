/*
 * Generic callback an observer implements to receive a value of type T.
 */
package com.alrivan.edgeplayer.s9music.s9plus.observer;

public interface ObserverInterface<T> {
    void notifyAction(T o);
}
