// Stand-in for Realm 4.x (io.realm), not the Realm library: the live result of a query. It runs its
// query again whenever the store has changed since it last looked, so it follows commits as Realm's
// auto-updating results do; iteration walks a snapshot.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.addon.SortOrder;

public class RealmResults<E> extends java.util.AbstractList<E> implements OrderedRealmCollection<E> {
    final BaseRealm realm;
    private final RealmQuery.Source source;
    private final RealmQuery.Condition condition;
    private final String[] sortFields;
    private final SortOrder[] sortOrders;
    private List<E> rows;
    private long seenVersion;

    RealmResults(BaseRealm realm, RealmQuery.Source source, RealmQuery.Condition condition,
                 String[] sortFields, SortOrder[] sortOrders) {
        this.realm = realm;
        this.source = source;
        this.condition = condition;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        // Results of an unmanaged list (no realm) are worked out on every read.
        long version = realm == null ? -1 : realm.store.version();
        if (rows == null || version != seenVersion || realm == null) {
            List<E> found = new ArrayList<>();
            for (Object object : source.rows()) {
                if (condition.test(object) && !MemoryStore.isDeleted(object)) {
                    found.add((E) object);
                }
            }
            if (sortFields != null) {
                Collections.sort(found, new Comparator<E>() {
                    @Override
                    public int compare(E a, E b) {
                        for (int i = 0; i < sortFields.length; i++) {
                            int c = Fields.compare(Fields.get(a, sortFields[i]), Fields.get(b, sortFields[i]));
                            if (c != 0) {
                                return sortOrders[i] == SortOrder.DESCENDING ? -c : c;
                            }
                        }
                        return 0;
                    }
                });
            }
            rows = found;
            seenVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    private RealmQuery.Source snapshot() {
        return new RealmQuery.Source() {
            @Override
            public List<Object> rows() {
                return new ArrayList<Object>(RealmResults.this.rows());
            }
        };
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, snapshot());
    }

    @Override
    public RealmResults<E> sort(String field, SortOrder order) {
        return sort(new String[]{field}, new SortOrder[]{order});
    }

    public RealmResults<E> sort(String[] fields, SortOrder[] orders) {
        return new RealmResults<>(realm, source, condition, fields, orders);
    }

    /** The rows with the first object of each value of the field (in this order), as a new result. */
    public RealmResults<E> distinct(final String field) {
        final RealmQuery.Source rows = snapshot();
        return new RealmResults<>(realm, new RealmQuery.Source() {
            @Override
            public List<Object> rows() {
                List<Object> kept = new ArrayList<>();
                List<Object> values = new ArrayList<>();
                for (Object row : rows.rows()) {
                    Object value = Fields.get(row, field);
                    boolean seen = false;
                    for (Object v : values) {
                        seen |= Fields.matches(v, value, Case.SENSITIVE);
                    }
                    if (!seen) {
                        values.add(value);
                        kept.add(row);
                    }
                }
                return kept;
            }
        }, new RealmQuery.Condition() {
            @Override
            public boolean test(Object object) {
                return true;
            }
        }, null, null);
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    /** Long for whole-number fields, Double for decimal ones; 0 for no rows. */
    @Override
    public Number sum(String field) {
        long whole = 0;
        double decimal = 0;
        boolean isDecimal = false;
        for (E row : rows()) {
            Object value = Fields.get(row, field);
            if (value instanceof Float || value instanceof Double) {
                isDecimal = true;
                decimal += ((Number) value).doubleValue();
            } else if (value instanceof Number) {
                whole += ((Number) value).longValue();
            } else if (value != null) {
                throw new IllegalArgumentException("Field '" + field + "' is not a number field.");
            }
        }
        return isDecimal ? (Number) (decimal + whole) : (Number) whole;
    }

    /** The largest value, or null when there are no rows. */
    public Number max(String field) {
        Number max = null;
        for (E row : rows()) {
            Object value = Fields.get(row, field);
            if (value != null && !(value instanceof Number)) {
                throw new IllegalArgumentException("Field '" + field + "' is not a number field.");
            }
            if (value != null && (max == null || Fields.compare(value, max) > 0)) {
                max = (Number) value;
            }
        }
        return max;
    }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        for (E row : all) {
            MemoryStore store = realm != null ? realm.store : MemoryStore.holding(row);
            if (store != null) {
                store.checkInTransaction();
                store.remove(row);
            }
        }
        return !all.isEmpty();
    }

    @Override
    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.addListener(this, listener, this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        realm.store.removeListener(this, null);
    }
}
