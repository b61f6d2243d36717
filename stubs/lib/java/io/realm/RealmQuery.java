// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rows of one class, narrowed by equalTo conditions on field values.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        // Unlike Realm, an unknown field name passes here, failing in findAll only if rows exist.
        equalTo.put(fieldName, value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        equalTo.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.find(clazz, equalTo));
    }
}
