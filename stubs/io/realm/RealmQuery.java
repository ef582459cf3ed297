// Stand-in for Realm 4.x (io.realm), not the Realm library: a query over the stored objects of one
// class (or over a list or results). Conditions are ANDed; or() starts an alternative within the
// current group; beginGroup/endGroup nest. Field names are the models' Realm field names and may
// follow links ("categories.items.foodType": true when any linked object matches).
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.addon.SortOrder;

public class RealmQuery<E> {
    interface Condition {
        boolean test(Object object);
    }

    interface Source {
        List<Object> rows();
    }

    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        @Override
        public boolean test(Object object) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition condition : all) {
                    if (!condition.test(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }

    final BaseRealm realm;
    final Source source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private boolean negateNext;

    RealmQuery(BaseRealm realm, Source source) {
        this.realm = realm;
        this.source = source;
        groups.push(new Group());
    }

    static <E> RealmQuery<E> of(final BaseRealm realm, final Class<E> clazz) {
        return new RealmQuery<>(realm, new Source() {
            @Override
            public List<Object> rows() {
                return realm.store.rows(clazz);
            }
        });
    }

    private RealmQuery<E> add(final Condition condition) {
        final boolean negate = negateNext;
        negateNext = false;
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(negate ? new Condition() {
            @Override
            public boolean test(Object object) {
                return !condition.test(object);
            }
        } : condition);
        return this;
    }

    private RealmQuery<E> compare(final String field, final Object value, final Case casing) {
        return add(new Condition() {
            @Override
            public boolean test(Object object) {
                for (Object v : Fields.values(object, field)) {
                    if (Fields.matches(v, value, casing)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return compare(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        return compare(field, value, casing);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return compare(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String field, Boolean value) {
        return not().compare(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(final String field, final String value, final Case casing) {
        return add(new Condition() {
            @Override
            public boolean test(Object object) {
                for (Object v : Fields.values(object, field)) {
                    if (v instanceof String && (casing == Case.INSENSITIVE
                            ? ((String) v).toLowerCase().contains(value.toLowerCase())
                            : ((String) v).contains(value))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() without a beginGroup()");
        }
        return add(groups.pop());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    Condition condition() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        return groups.peek();
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, source, condition(), null, null);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(field, SortOrder.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String field, SortOrder order) {
        return findAllSorted(new String[]{field}, new SortOrder[]{order});
    }

    public RealmResults<E> findAllSorted(String field1, SortOrder order1, String field2, SortOrder order2) {
        return findAllSorted(new String[]{field1, field2}, new SortOrder[]{order1, order2});
    }

    public RealmResults<E> findAllSorted(String[] fields, SortOrder[] orders) {
        return new RealmResults<>(realm, source, condition(), fields, orders);
    }

    /** The matching objects, one per value of the field. */
    public RealmResults<E> distinct(String field) {
        return findAll().distinct(field);
    }

    public E findFirst() {
        List<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return findAll().size();
    }

    public Number max(String field) {
        return findAll().max(field);
    }

    public Number sum(String field) {
        return findAll().sum(field);
    }
}
