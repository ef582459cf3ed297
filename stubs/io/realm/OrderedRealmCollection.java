// Stand-in for Realm 4.x (io.realm): what RealmResults and RealmList share.
package io.realm;

import java.util.List;

import app.addon.SortOrder;

public interface OrderedRealmCollection<E> extends List<E> {
    RealmResults<E> sort(String field, SortOrder order);

    RealmQuery<E> where();

    boolean deleteAllFromRealm();

    boolean isValid();

    Number sum(String field);
}
