// Stand-in for Realm 4.x (io.realm), not the Realm library: a model's to-many link. It is a plain
// list of model objects; objects added to a list of a stored object are stored with it (see
// MemoryStore.adoptLinked), and a deleted object leaves every list that held it.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.addon.SortOrder;
import io.realm.internal.OsList;

public final class RealmList<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {
    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        items.addAll(Arrays.asList(objects));
    }

    /** The generated proxies' form; the stand-in keeps the items itself. */
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        items.add(location, object);
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<E>(null, new RealmQuery.Source() {
            @Override
            public List<Object> rows() {
                return new ArrayList<Object>(items);
            }
        });
    }

    @Override
    public RealmResults<E> sort(String field, SortOrder order) {
        return where().findAllSorted(field, order);
    }

    @Override
    public boolean deleteAllFromRealm() {
        boolean any = where().findAll().deleteAllFromRealm();
        items.clear();
        return any;
    }

    @Override
    public Number sum(String field) {
        return where().findAll().sum(field);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
