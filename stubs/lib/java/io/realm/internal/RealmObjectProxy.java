// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm.internal;

/**
 * Implemented by Realm's generated managed subclasses; the store here makes none, so the models'
 * instanceof checks stay false.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
