/*
 * Binds the AddonStep model to a row of a Realm table: a column-info class resolves each
 * property's column index from the object schema, and the proxy's getters and setters read and
 * write that row through a shared ProxyState instead of Java fields. realm$injectObjectContext
 * must run before any accessor, because only it fills columnInfo and proxyState from the
 * thread-local object context. Static members describe the table for schema setup: field names,
 * table name, schema info and column info. copyOrUpdate and copy turn a possibly unmanaged
 * AddonStep into a new managed row, copying every scalar field and then the linked item list
 * through a shared identity cache.
 */
package app.addon;

import app.model.AddonStep;
import app.model.AddonItem;
import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Managed counterpart of AddonStep: every accessor below goes to the bound row, so the
 * superclass's own field values are not what these getters return.
 */
public class AddonStepRealmProxy extends AddonStep  implements RealmObjectProxy, AddonStepRealmInterface {

    /**
     * Holds one column index per persisted property, each looked up by name in the "AddonStep"
     * object schema so accessors never search by name at call time.
     */
    public static final class AddonStepColumnInfo extends ColumnInfo {

        public long itemIdIndex; //String
        public long orderExtraIngIdIndex; //String
        public long sequenceNameIndex; //String
        public long sequenceNoIndex; //String
        public long selectionTypeIndex; //String
        public long minItemIndex; //String
        public long maxItemIndex; //String
        public long maxFreeItemIndex; //String
        public long parentSequenceNoIndex; //String
        public long notesIndex; //String
        public long orderIdIndex; //String
        public long isMandatoryIndex; //boolean
        public long isParentCategoryIndex; //boolean
        public long addonStepItemsIndex; //RealmList<AddonItem>

        public AddonStepColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument 14 equals the number of addColumnDetails calls below; adding a property
            // means raising both together.
            super(14);
            // This name must match the one given to the builder in createSchemaInfo, or the lookup
            // finds a different schema or none.
            OsObjectSchemaInfo schema = schemaInfo.getObjectSchemaInfo("AddonStep");
            // addColumnDetails returns the index stored here, and every getter and setter for
            // itemId uses it.
            itemIdIndex = addColumnDetails("itemId", schema); //String
            orderExtraIngIdIndex = addColumnDetails("orderExtraIngId", schema); //String
            sequenceNameIndex = addColumnDetails("sequenceName", schema); //String
            sequenceNoIndex = addColumnDetails("sequenceNo", schema); //String
            selectionTypeIndex = addColumnDetails("selectionType", schema); //String
            minItemIndex = addColumnDetails("minItem", schema); //String
            maxItemIndex = addColumnDetails("maxItem", schema); //String
            maxFreeItemIndex = addColumnDetails("maxFreeItem", schema); //String
            parentSequenceNoIndex = addColumnDetails("parentSequenceNo", schema); //String
            notesIndex = addColumnDetails("notes", schema); //String
            orderIdIndex = addColumnDetails("orderId", schema); //String
            isMandatoryIndex = addColumnDetails("isMandatory", schema); //boolean
            isParentCategoryIndex = addColumnDetails("isParentCategory", schema); //boolean
            addonStepItemsIndex = addColumnDetails("addonStepItems", schema); //RealmList<AddonItem>
        }

        /**
         * Overwrites each index in dst with the one in src. Both arguments are cast, so passing
         * any other ColumnInfo subclass throws ClassCastException. A new column field must be
         * added here too, or dst keeps its old index for it.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final AddonStepColumnInfo columnInfoSrc = (AddonStepColumnInfo) src;
            final AddonStepColumnInfo columnInfoDst = (AddonStepColumnInfo) dst;
            columnInfoDst.itemIdIndex = columnInfoSrc.itemIdIndex;
            columnInfoDst.orderExtraIngIdIndex = columnInfoSrc.orderExtraIngIdIndex;
            columnInfoDst.sequenceNameIndex = columnInfoSrc.sequenceNameIndex;
            columnInfoDst.sequenceNoIndex = columnInfoSrc.sequenceNoIndex;
            columnInfoDst.selectionTypeIndex = columnInfoSrc.selectionTypeIndex;
            columnInfoDst.minItemIndex = columnInfoSrc.minItemIndex;
            columnInfoDst.maxItemIndex = columnInfoSrc.maxItemIndex;
            columnInfoDst.maxFreeItemIndex = columnInfoSrc.maxFreeItemIndex;
            columnInfoDst.parentSequenceNoIndex = columnInfoSrc.parentSequenceNoIndex;
            columnInfoDst.notesIndex = columnInfoSrc.notesIndex;
            columnInfoDst.orderIdIndex = columnInfoSrc.orderIdIndex;
            columnInfoDst.isMandatoryIndex = columnInfoSrc.isMandatoryIndex;
            columnInfoDst.isParentCategoryIndex = columnInfoSrc.isParentCategoryIndex;
            columnInfoDst.addonStepItemsIndex = columnInfoSrc.addonStepItemsIndex;
        }
    }

    /**
     * Null until realm$injectObjectContext runs; every accessor dereferences it.
     */
    public AddonStepColumnInfo columnInfo;
    /**
     * Ties this proxy to its row and Realm; set once by realm$injectObjectContext and never
     * replaced afterwards.
     */
    public ProxyState<AddonStep> proxyState;
    /**
     * Cached wrapper around the row's link list, built on the first getAddonStepItems call; later
     * calls return this same instance.
     */
    public RealmList<AddonItem> stepItemsList;
    /**
     * Property names in the same order as the schema properties and the ColumnInfo fields.
     */
    public static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("itemId");
        fieldNames.add("orderExtraIngId");
        fieldNames.add("sequenceName");
        fieldNames.add("sequenceNo");
        fieldNames.add("selectionType");
        fieldNames.add("minItem");
        fieldNames.add("maxItem");
        fieldNames.add("maxFreeItem");
        fieldNames.add("parentSequenceNo");
        fieldNames.add("notes");
        fieldNames.add("orderId");
        fieldNames.add("isMandatory");
        fieldNames.add("isParentCategory");
        fieldNames.add("addonStepItems");
        // Wrapped so callers get a read-only view; add or remove on FIELD_NAMES throws
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public AddonStepRealmProxy() {
        proxyState.disableDefaults();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is per thread, so the values read here are those of the thread that creates
        // the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AddonStepColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<AddonStep>(this);
        proxyState.setExcludeFields(context.getExcludeFields());
        proxyState.setRow(context.getRow());
        proxyState.setRealm(context.getRealm());
        // The accept-default-value flag becomes the loaded flag; setters on the defaults path drop
        // their value while it is false.
        proxyState.setLoaded(context.getAcceptDefaultValue());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String getItemId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.itemIdIndex);
    }

    @Override
    public void setItemId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            // Returning here drops the value with no error, so a setter call in that state leaves
            // the column unchanged.
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.itemIdIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        // Validation comes first so nothing is written when the Realm cannot be used; writing a
        // managed row also needs an open write transaction.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.itemIdIndex);
        } else {
            proxyState.getRow().setString(columnInfo.itemIdIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getOrderExtraIngId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.orderExtraIngIdIndex);
    }

    @Override
    public void setOrderExtraIngId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderExtraIngIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderExtraIngIdIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.orderExtraIngIdIndex);
        } else {
            proxyState.getRow().setString(columnInfo.orderExtraIngIdIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSequenceName() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.sequenceNameIndex);
    }

    @Override
    public void setSequenceName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.sequenceNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sequenceNameIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.sequenceNameIndex);
        } else {
            proxyState.getRow().setString(columnInfo.sequenceNameIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSequenceNo() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.sequenceNoIndex);
    }

    @Override
    public void setSequenceNo(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.sequenceNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sequenceNoIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.sequenceNoIndex);
        } else {
            proxyState.getRow().setString(columnInfo.sequenceNoIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getSelectionType() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.selectionTypeIndex);
    }

    @Override
    public void setSelectionType(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.selectionTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.selectionTypeIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.selectionTypeIndex);
        } else {
            proxyState.getRow().setString(columnInfo.selectionTypeIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getMinItem() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.minItemIndex);
    }

    @Override
    public void setMinItem(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.minItemIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.minItemIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.minItemIndex);
        } else {
            proxyState.getRow().setString(columnInfo.minItemIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getMaxItem() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.maxItemIndex);
    }

    @Override
    public void setMaxItem(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxItemIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.maxItemIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.maxItemIndex);
        } else {
            proxyState.getRow().setString(columnInfo.maxItemIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getMaxFreeItem() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.maxFreeItemIndex);
    }

    @Override
    public void setMaxFreeItem(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxFreeItemIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.maxFreeItemIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.maxFreeItemIndex);
        } else {
            proxyState.getRow().setString(columnInfo.maxFreeItemIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getParentSequenceNo() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.parentSequenceNoIndex);
    }

    @Override
    public void setParentSequenceNo(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentSequenceNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.parentSequenceNoIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.parentSequenceNoIndex);
        } else {
            proxyState.getRow().setString(columnInfo.parentSequenceNoIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getNotes() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.notesIndex);
    }

    @Override
    public void setNotes(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.notesIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.notesIndex);
        } else {
            proxyState.getRow().setString(columnInfo.notesIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getOrderId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.orderIdIndex);
    }

    @Override
    public void setOrderId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderIdIndex, row.getIndex(), (String)value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.orderIdIndex);
        } else {
            proxyState.getRow().setString(columnInfo.orderIdIndex, (String)value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsMandatory() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isMandatoryIndex);
    }

    @Override
    public void setIsMandatory(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();

            row.getTable().setBoolean(columnInfo.isMandatoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isMandatoryIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getIsParentCategory() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isParentCategoryIndex);
    }

    @Override
    public void setIsParentCategory(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded() == false) return;
            final Row row = proxyState.getRow();

            row.getTable().setBoolean(columnInfo.isParentCategoryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isParentCategoryIndex, value);
    }

    @Override
    public RealmList<AddonItem> getAddonStepItems() {
        proxyState.getRealm().checkIfValid();
        if (stepItemsList != null) {
            return stepItemsList;
        }
        OsList osList = proxyState.getRow().getLinkList(columnInfo.addonStepItemsIndex);
        stepItemsList = new RealmList<AddonItem>(AddonItem.class, osList, proxyState.getRealm());
        return stepItemsList;
    }

    // Two proxies are equal when they point to the same row of the same table in the same Realm file
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so a plain unmanaged AddonStep never equals a proxy, even with
        // the same field values.
        if (o == null || AddonStepRealmProxy.class != o.getClass()) {
            return false;
        }
        AddonStepRealmProxy other = (AddonStepRealmProxy) o;

        String path = proxyState.getRealm().getPath();
        String otherPath = other.proxyState.getRealm().getPath();
        // Null-safe comparison: two null paths count as equal, while null against non-null does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = other.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // The row index is compared only after path and table match, because indices repeat across
        // tables and files.
        return proxyState.getRow().getIndex() == other.proxyState.getRow().getIndex();
    }

    @Override
    public int hashCode() {
        String path = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its high half into its low half. For index
        // 4294967297 (2^32 + 1), 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Checked first because the getters below would throw on an invalid object; this path
        // returns fixed text without reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AddonStep = proxy[");
        stringBuilder.append("{itemId:");
        stringBuilder.append(getItemId() != null ? getItemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderExtraIngId:");
        stringBuilder.append(getOrderExtraIngId() != null ? getOrderExtraIngId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sequenceName:");
        stringBuilder.append(getSequenceName() != null ? getSequenceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sequenceNo:");
        stringBuilder.append(getSequenceNo() != null ? getSequenceNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectionType:");
        stringBuilder.append(getSelectionType() != null ? getSelectionType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minItem:");
        stringBuilder.append(getMinItem() != null ? getMinItem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxItem:");
        stringBuilder.append(getMaxItem() != null ? getMaxItem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxFreeItem:");
        stringBuilder.append(getMaxFreeItem() != null ? getMaxFreeItem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentSequenceNo:");
        stringBuilder.append(getParentSequenceNo() != null ? getParentSequenceNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(getNotes() != null ? getNotes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(getOrderId() != null ? getOrderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMandatory:");
        stringBuilder.append(getIsMandatory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isParentCategory:");
        stringBuilder.append(getIsParentCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addonStepItems:");
        // Reading the size creates the cached link list if it does not exist yet.
        stringBuilder.append("RealmList<AddonStepItem>[").append(getAddonStepItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static String getTableName() {
        // Table name as passed to the Realm; this is the class name with a class_ prefix.
        return "class_AddonStep";
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        // Returns the single instance built when the class is initialised, not a new one on each
        // call.
        return schemaInfo;
    }
    /**
     * Initialised once at class load; createSchemaInfo reads no other static state, so its
     * position among the static members does not matter.
     */
    public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    public static OsObjectSchemaInfo createSchemaInfo() {
        // Declares one persisted property per field, in the same order as FIELD_NAMES and the
        // ColumnInfo fields. In each addPersistedProperty call the three flags mark primary key,
        // indexed and required. No property is a primary key, the strings may be null, and the
        // booleans are required.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AddonStep");
        builder.addPersistedProperty("itemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderExtraIngId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sequenceName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sequenceNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("selectionType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("minItem", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("maxItem", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("maxFreeItem", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentSequenceNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isMandatory", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isParentCategory", RealmFieldType.BOOLEAN, false, false, true);
        // A list of links to AddonItem objects, so that class's schema must exist in the same
        // Realm.
        builder.addPersistedLinkProperty("addonStepItems", RealmFieldType.LIST, "AddonStepItem");
        return builder.build();
    }

    /**
     * Builds a new column-info object each call, with indices resolved against the given schema.
     */
    public static AddonStepColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AddonStepColumnInfo(schemaInfo);
    }

    /**
     * Returns the object unchanged when it is already managed by a Realm at the same path. Throws
     * IllegalArgumentException if its Realm belongs to another thread. Otherwise, including when
     * it is managed by another file on the same thread, it returns a cached copy or makes a new
     * one. The update flag only reaches the copies of the list items.
     */
    public static AddonStep copyOrUpdate(Realm appDB, AddonStep object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Unmanaged objects, and proxies whose state holds no Realm, skip these checks and go
        // straight to copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm();
            // Compares thread identities first, so the path check below runs only for objects from
            // this thread.
            if (otherRealm.threadId != appDB.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(appDB.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is shared across the whole copy run, so an object met twice maps to one copy
        // rather than two rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AddonStep) cachedRealmObject;
        } else {
            return copy(appDB, object, update, cache);
        }
    }

    public static AddonStep copy(Realm appDB, AddonStep newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again because copy can be called directly as well as through copyOrUpdate.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (AddonStep) realmObject;
        }

        // Always creates a new row: with no primary key in the schema there is no existing row to
        // find and update.
        AddonStep realmObjectCopy = appDB.createObjectInternal(AddonStep.class, false, Collections.<String>emptyList());
        // Registered before the fields are copied, so any nested copy that meets newObject again
        // in this run gets this copy instead of making a second row.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // Both sides are handled through the shared interface, so the same calls work whether the
        // source is an unmanaged AddonStep or another proxy.
        AddonStepRealmInterface realmObjectSource = newObject;
        AddonStepRealmInterface realmObjectCopyRealmProxy = realmObjectCopy;

        // Each value goes through the copy's setter, so it takes the setter's write path,
        // including its realm validation.
        realmObjectCopyRealmProxy.setItemId(realmObjectSource.getItemId());
        realmObjectCopyRealmProxy.setOrderExtraIngId(realmObjectSource.getOrderExtraIngId());
        realmObjectCopyRealmProxy.setSequenceName(realmObjectSource.getSequenceName());
        realmObjectCopyRealmProxy.setSequenceNo(realmObjectSource.getSequenceNo());
        realmObjectCopyRealmProxy.setSelectionType(realmObjectSource.getSelectionType());
        realmObjectCopyRealmProxy.setMinItem(realmObjectSource.getMinItem());
        realmObjectCopyRealmProxy.setMaxItem(realmObjectSource.getMaxItem());
        realmObjectCopyRealmProxy.setMaxFreeItem(realmObjectSource.getMaxFreeItem());
        realmObjectCopyRealmProxy.setParentSequenceNo(realmObjectSource.getParentSequenceNo());
        realmObjectCopyRealmProxy.setNotes(realmObjectSource.getNotes());
        realmObjectCopyRealmProxy.setOrderId(realmObjectSource.getOrderId());
        realmObjectCopyRealmProxy.setIsMandatory(realmObjectSource.getIsMandatory());
        realmObjectCopyRealmProxy.setIsParentCategory(realmObjectSource.getIsParentCategory());

        // A null source list leaves the copy's list as the new row has it; a non-null one is
        // copied element by element in source order.
        RealmList<AddonItem> stepItemsList = realmObjectSource.getAddonStepItems();
        if (stepItemsList != null) {
            RealmList<AddonItem> clientStepItemsList = realmObjectCopyRealmProxy.getAddonStepItems();
            // Cleared first so the copy's links hold only the elements added below, in the
            // source's order.
            clientStepItemsList.clear();
            for (int i = 0; i < stepItemsList.size(); i++) {
                // An element already in the cache is linked as it is, so a shared item is not
                // copied a second time.
                AddonItem stepItemsItem = (AddonItem)cache.get(stepItemsList.get(i));
                if (stepItemsItem != null) {
                    clientStepItemsList.add(stepItemsItem);
                } else {
                    // Uncached elements are copied with the same cache and update flag, so any
                    // further nesting shares this run's identity mapping.
                    clientStepItemsList.add(AddonStepItemRealmProxy.copyOrUpdate(appDB, (AddonItem) stepItemsList.get(i), update, cache));
                }
            }
        }

        // Returns the managed copy, not the input; callers must use this value to work with the
        // stored row.
        return realmObjectCopy;
    }
}
