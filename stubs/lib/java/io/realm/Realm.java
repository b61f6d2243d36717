// Stands in for Realm's Java library (io.realm), whose database core runs only on Android devices:
// a small in-memory store with only the members this app calls.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One open Realm file: its rows, in insertion order, shared by every instance of the same name.
 * insertOrUpdate stores a copy of the given object; queries hand out the stored rows.
 */
public class Realm {

    /**
     * Rows live only in this static map for the life of the process, whereas Realm keeps them in
     * files on disk.
     */
    private static final Map<String, List<RealmModel>> FILES = new HashMap<>();

    private final List<RealmModel> rows;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(List<RealmModel> rows) {
        this.rows = rows;
    }

    /**
     * Nothing to set up: the files live in memory.
     */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        List<RealmModel> rows = FILES.get(configuration.getRealmFileName());
        if (rows == null) {
            rows = new ArrayList<>();
            FILES.put(configuration.getRealmFileName(), rows);
        }
        return new Realm(rows);
    }

    /**
     * The store keeps no transaction state: each change takes effect at once.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransaction(Transaction transaction) {
        // A thrown exception leaves earlier changes in place, whereas Realm cancels the
        // transaction and discards them.
        transaction.execute(this);
    }

    /**
     * Replaces, in place, the row of the same class holding the same @PrimaryKey value, else
     * appends.
     */
    public void insertOrUpdate(RealmModel object) {
        // Works with or without beginTransaction, whereas Realm throws IllegalStateException when
        // writing outside a write transaction.
        RealmModel copy = copyOf(object);
        Field key = null;
        for (Class<?> c = object.getClass(); c != Object.class && key == null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    key = f;
                }
            }
        }
        if (key != null) {
            for (int i = 0; i < rows.size(); i++) {
                RealmModel row = rows.get(i);
                if (row.getClass() == copy.getClass() && Objects.equals(read(row, key), read(copy, key))) {
                    rows.set(i, copy);
                    return;
                }
            }
        }
        rows.add(copy);
    }

    public void deleteAll() {
        rows.clear();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * The rows of exactly this class whose fields equal the given values, in stored order.
     */
    <E extends RealmModel> List<E> find(Class<E> clazz, Map<String, Object> equalTo) {
        List<E> found = new ArrayList<>();
        for (RealmModel row : rows) {
            boolean matches = row.getClass() == clazz;
            for (Map.Entry<String, Object> condition : equalTo.entrySet()) {
                matches = matches && Objects.equals(valueOf(row, condition.getKey()), condition.getValue());
            }
            if (matches) {
                // The stored row itself is returned, so setting its fields changes the store at
                // once, where Realm would require a write transaction.
                found.add(clazz.cast(row));
            }
        }
        return found;
    }

    void delete(RealmModel row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                return;
            }
        }
    }

    /**
     * The value of the named field, read from the model's own (private) field.
     */
    static Object valueOf(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                return read(row, c.getDeclaredField(fieldName));
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }

    private static Object read(Object row, Field field) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmModel copyOf(RealmModel object) {
        try {
            RealmModel copy = object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
