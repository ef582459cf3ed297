/*
 * Abstract base that passes a Realm collection to SortedCollectionBase and keeps the sort settings
 * in public fields: field name, primary and secondary sort field, order, case handling and an
 * on/off switch.
 */
package app.addon;

import io.realm.RealmModel;
import io.realm.OrderedRealmCollection;
import io.realm.RealmViewHolder;
import io.realm.Case;

public abstract class SortedRealmAdapter<P extends ElementBase<C>, C extends RealmModel, PVH extends ParentViewHolder,
        CVH extends RealmViewHolder> extends SortedCollectionBase<P, C, PVH, CVH> {
    public String fieldName;
    public String sortFieldName;
    public String secondarySortFieldName;
    public OrderedRealmCollection<P> collection;
    public boolean sortEnabled;
    public SortOrder sortOrder;
    public Case caseSensitivity;

    /**
     * Short form: sorting on, case-insensitive, ascending, no secondary field. The one
     * sortFieldName serves as both fieldName and sortFieldName.
     */
    public SortedRealmAdapter(OrderedRealmCollection<P> realmResults, String sortFieldName) {
        this(realmResults, sortFieldName, true, Case.INSENSITIVE, SortOrder.ASCENDING, sortFieldName, null);
    }

    /**
     * Stores every argument unchanged, with no null checks, after handing the collection to the
     * superclass.
     */
    public SortedRealmAdapter(OrderedRealmCollection<P> collection, String fieldName, boolean sortEnabled,
                              Case caseSensitivity, SortOrder sortOrder, String sortFieldName, String secondarySortFieldName) {
        super(collection);
        this.collection = collection;
        this.fieldName = fieldName;
        this.sortEnabled = sortEnabled;
        this.caseSensitivity = caseSensitivity;
        this.sortOrder = sortOrder;
        this.sortFieldName = sortFieldName;
        this.secondarySortFieldName = secondarySortFieldName;
    }

}
