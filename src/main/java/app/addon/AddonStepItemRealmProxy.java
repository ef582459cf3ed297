/*
 * Stores AddonItem data in a Realm table. A static schema of seventeen properties is resolved into
 * column keys by the nested column-info class, and the getters and setters read and write one row
 * through proxyState with those keys. realm$injectObjectContext must run before any accessor,
 * because it fills both columnInfo and proxyState from the current thread's object context. copy
 * and copyOrUpdate turn an AddonItem into a managed row, using a caller-supplied cache so one
 * source object yields one copy. Equality and hashing follow the row's identity (realm path, table
 * name, row index), not its field values.
 */
package app.addon;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import app.model.AddonItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.RealmObject;

public class AddonStepItemRealmProxy extends AddonItem
        implements RealmObjectProxy, AddonStepItemModel {

    /**
     * Built once when the class loads, before the static block below runs; the names registered
     * here must match fieldNames and the names the column info looks up.
     */
    public static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
    /**
     * The seventeen property names in schema order.
     */
    public static final List<String> fieldNames;

    static {
        List<String> names = new ArrayList<>();
        names.add("id");
        names.add("orderId");
        names.add("orderExtraIngId");
        names.add("itemId");
        names.add("sequenceNo");
        names.add("sequenceName");
        names.add("name");
        names.add("price");
        names.add("foodType");
        names.add("parentId");
        names.add("parentName");
        names.add("noOfPerson");
        names.add("isPriceApplicable");
        names.add("isSelected");
        names.add("isSectionHeader");
        names.add("isFree");
        names.add("isAutoSelected");
        // Because the list is wrapped, any add or remove on fieldNames throws
        // UnsupportedOperationException.
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Column keys for this row's table; null until realm$injectObjectContext sets it, and every
     * getter and setter dereferences it.
     */
    public AddonStepItemColumnInfo columnInfo;
    /**
     * Holds the realm, row, loaded flag and excluded fields for this object; also null until the
     * context is injected.
     */
    public ProxyState<AddonItem> proxyState;

    public AddonStepItemRealmProxy() {
        proxyState.disableDefaults();
    }

    /**
     * Registers each property as persisted with no primary key and no index. The last flag marks a
     * column as required, so only price and the four booleans reject null, while every string
     * column accepts it.
     */
    public static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder =
                new OsObjectSchemaInfo.Builder("AddonStepItem");
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderExtraIngId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("itemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sequenceNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sequenceName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        // Price is required, which is why setPrice has no null branch.
        builder.addPersistedProperty("price", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("foodType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("parentName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noOfPerson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPriceApplicable", RealmFieldType.STRING, false, false, false);
        // The four flag columns are required too, matching the primitive boolean getters and
        // setters.
        builder.addPersistedProperty("isSelected", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isSectionHeader", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isFree", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isAutoSelected", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load rather than building a new one.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * The table name is the schema class name "AddonStepItem" with a "class_" prefix; keep the two
     * in step when renaming.
     */
    public static String getTableName() {
        return "class_AddonStepItem";
    }

    /**
     * Each call builds new column info by looking up the "AddonStepItem" object schema in the
     * given schema info.
     */
    public static AddonStepItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AddonStepItemColumnInfo(schemaInfo);
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void realm$injectObjectContext() {
        // The early return keeps the first binding, so a second call cannot move the proxy to
        // another row.
        if (proxyState != null) {
            return;
        }
        // The context is held per thread, so this must run on the thread that prepared it for this
        // object.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AddonStepItemColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRow(context.getRow());
        // The loaded flag takes the context's accept-default-value setting, and setters consult it
        // while defaults are allowed.
        proxyState.setLoaded(context.getAcceptDefaultValue());
        proxyState.setRealm(context.getRealm());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String getId() {
        // Checks that the realm is still usable before touching the row; a null cell comes back as
        // null because the string column is optional.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.idColumn);
    }

    @Override
    public void setId(String value) {
        // While defaults are allowed, the write goes to the table with the default flag set and is
        // dropped entirely if the proxy is not yet loaded. Otherwise the realm is checked first
        // and the row is written directly.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            // A null id clears the cell, which the optional string column permits.
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.idColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.idColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.idColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.idColumn, value);
        }
    }

    @Override
    public String getOrderId() {
        // As in every getter here, the realm check runs before the row read.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.orderIdColumn);
    }

    @Override
    public void setOrderId(String value) {
        // Same two branches as setId, aimed at orderIdColumn; a null orderId clears the cell.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.orderIdColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.orderIdColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.orderIdColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.orderIdColumn, value);
        }
    }

    @Override
    public String getOrderExtraIngId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.orderExtraIngIdColumn);
    }

    @Override
    public void setOrderExtraIngId(String value) {
        // Same default-phase and checked-path branches as setId, on orderExtraIngIdColumn.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.orderExtraIngIdColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.orderExtraIngIdColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.orderExtraIngIdColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.orderExtraIngIdColumn, value);
        }
    }

    @Override
    public String getItemId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.itemIdColumn);
    }

    @Override
    public void setItemId(String value) {
        // Same branching as setId, writing itemIdColumn; null is allowed.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.itemIdColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.itemIdColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.itemIdColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.itemIdColumn, value);
        }
    }

    @Override
    public String getSequenceNo() {
        // sequenceNo is kept as text, not as a number, so "10".compareTo("9") is negative.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.sequenceNoColumn);
    }

    @Override
    public void setSequenceNo(String value) {
        // Follows setId's pattern on sequenceNoColumn.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.sequenceNoColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.sequenceNoColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.sequenceNoColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.sequenceNoColumn, value);
        }
    }

    @Override
    public String getSequenceName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.sequenceNameColumn);
    }

    @Override
    public void setSequenceName(String value) {
        // Follows setId's pattern on sequenceNameColumn, with null clearing the cell.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.sequenceNameColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.sequenceNameColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.sequenceNameColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.sequenceNameColumn, value);
        }
    }

    @Override
    public String getName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameColumn);
    }

    @Override
    public void setName(String value) {
        // Same two paths as setId, on nameColumn.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.nameColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.nameColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.nameColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.nameColumn, value);
        }
    }

    @Override
    public float getPrice() {
        proxyState.getRealm().checkIfValid();
        // Returns a primitive float; the required column has no null case to handle.
        return proxyState.getRow().getFloat(columnInfo.priceColumn);
    }

    @Override
    public void setPrice(float value) {
        // There is no null branch because the parameter is primitive and the column is required;
        // otherwise the two paths match setId.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            sharedRow.getTable().setFloat(columnInfo.priceColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setFloat(columnInfo.priceColumn, value);
        }
    }

    @Override
    public String getFoodType() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.foodTypeColumn);
    }

    @Override
    public void setFoodType(String value) {
        // Same branching as setId, on foodTypeColumn.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.foodTypeColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.foodTypeColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.foodTypeColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.foodTypeColumn, value);
        }
    }

    @Override
    public String getParentId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.parentIdColumn);
    }

    @Override
    public void setParentId(String value) {
        // Same branching as setId, on parentIdColumn; a null parent id clears the cell.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.parentIdColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.parentIdColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.parentIdColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.parentIdColumn, value);
        }
    }

    @Override
    public String getParentName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.parentNameColumn);
    }

    @Override
    public void setParentName(String value) {
        // Same branching as setId, on parentNameColumn.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.parentNameColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.parentNameColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.parentNameColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.parentNameColumn, value);
        }
    }

    @Override
    public String getNoOfPerson() {
        proxyState.getRealm().checkIfValid();
        // noOfPerson is held as text, not as a number.
        return proxyState.getRow().getString(columnInfo.noOfPersonColumn);
    }

    @Override
    public void setNoOfPerson(String value) {
        // Same branching as setId, on noOfPersonColumn.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.noOfPersonColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.noOfPersonColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.noOfPersonColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.noOfPersonColumn, value);
        }
    }

    @Override
    public String getIsPriceApplicable() {
        proxyState.getRealm().checkIfValid();
        // Despite its is prefix, this column is an optional string and may be null, unlike the
        // four boolean flags.
        return proxyState.getRow().getString(columnInfo.isPriceApplicableColumn);
    }

    @Override
    public void setIsPriceApplicable(String value) {
        // Same branching as setId, on isPriceApplicableColumn, including the null branch that the
        // boolean setters lack.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            if (value == null) {
                sharedRow.getTable().setNull(columnInfo.isPriceApplicableColumn, sharedRow.getIndex(), true);
                return;
            }
            sharedRow.getTable().setString(columnInfo.isPriceApplicableColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.isPriceApplicableColumn);
                return;
            }
            proxyState.getRow().setString(columnInfo.isPriceApplicableColumn, value);
        }
    }

    @Override
    public boolean isSelected() {
        proxyState.getRealm().checkIfValid();
        // Reads a required boolean column, so there is no null case.
        return proxyState.getRow().getBoolean(columnInfo.isSelectedColumn);
    }

    @Override
    public void setIsSelected(boolean value) {
        // Boolean setters skip the null check; otherwise they take setId's two paths.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            sharedRow.getTable().setBoolean(columnInfo.isSelectedColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isSelectedColumn, value);
        }
    }

    @Override
    public boolean isSectionHeader() {
        proxyState.getRealm().checkIfValid();
        // Reads the required isSectionHeader flag.
        return proxyState.getRow().getBoolean(columnInfo.isSectionHeaderColumn);
    }

    @Override
    public void setIsSectionHeader(boolean value) {
        // Boolean write on isSectionHeaderColumn, with the same default-phase and checked-path
        // split.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            sharedRow.getTable().setBoolean(columnInfo.isSectionHeaderColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isSectionHeaderColumn, value);
        }
    }

    @Override
    public boolean isFree() {
        proxyState.getRealm().checkIfValid();
        // Reads the required isFree flag.
        return proxyState.getRow().getBoolean(columnInfo.isFreeColumn);
    }

    @Override
    public void setIsFree(boolean value) {
        // Boolean write on isFreeColumn, with the same default-phase and checked-path split.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            sharedRow.getTable().setBoolean(columnInfo.isFreeColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isFreeColumn, value);
        }
    }

    @Override
    public boolean isAutoSelected() {
        proxyState.getRealm().checkIfValid();
        // Reads the required isAutoSelected flag.
        return proxyState.getRow().getBoolean(columnInfo.isAutoSelectedColumn);
    }

    @Override
    public void setIsAutoSelected(boolean value) {
        // Boolean write on isAutoSelectedColumn, with the same default-phase and checked-path
        // split.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row sharedRow = proxyState.getRow();
            sharedRow.getTable().setBoolean(columnInfo.isAutoSelectedColumn, sharedRow.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isAutoSelectedColumn, value);
        }
    }

    /**
     * Creates a new managed row and copies all seventeen values from newObject through its
     * getters. A cached entry for newObject wins, so passing the same source twice yields one row.
     */
    public static AddonItem copy(Realm realm, AddonItem newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (AddonItem) realmObject;
        } else {
            AddonItem realmObjectCopy =
                    realm.createObjectInternal(AddonItem.class, false, Collections.emptyList());
            // The copy is cached before its fields are set, so a lookup for newObject during the
            // copy already finds this row.
            cache.put(newObject, (RealmObjectProxy) realmObjectCopy);
            realmObjectCopy.setId(newObject.getId());
            realmObjectCopy.setOrderId(newObject.getOrderId());
            realmObjectCopy.setOrderExtraIngId(newObject.getOrderExtraIngId());
            realmObjectCopy.setItemId(newObject.getItemId());
            realmObjectCopy.setSequenceNo(newObject.getSequenceNo());
            realmObjectCopy.setSequenceName(newObject.getSequenceName());
            realmObjectCopy.setName(newObject.getName());
            realmObjectCopy.setPrice(newObject.getPrice());
            realmObjectCopy.setFoodType(newObject.getFoodType());
            realmObjectCopy.setParentId(newObject.getParentId());
            realmObjectCopy.setParentName(newObject.getParentName());
            realmObjectCopy.setNoOfPerson(newObject.getNoOfPerson());
            realmObjectCopy.setIsPriceApplicable(newObject.getIsPriceApplicable());
            realmObjectCopy.setIsSelected(newObject.isSelected());
            realmObjectCopy.setIsSectionHeader(newObject.isSectionHeader());
            realmObjectCopy.setIsFree(newObject.isFree());
            realmObjectCopy.setIsAutoSelected(newObject.isAutoSelected());
            return realmObjectCopy;
        }
    }

    // Objects already managed by the same realm are returned as they are.
    public static AddonItem copyOrUpdate(Realm realm, AddonItem object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed proxy from another thread is rejected with IllegalArgumentException. One from
        // the same thread but a different realm file falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            // A proxy whose state has no realm skips the thread and path checks and goes to the
            // cache or copy.
            if (realmObject.realmGet$proxyState().getRealm() != null) {
                BaseRealm otherRealm = realmObject.realmGet$proxyState().getRealm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Matching is by file path, so a different Realm instance opened on the same file
                // counts as the same realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked here as well as in copy, so a repeated object is returned without
        // entering copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AddonItem) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Two proxies are equal only when both have the exact class AddonStepItemRealmProxy and point
     * at the same row: same realm path, same table name and same row index. Field values are not
     * compared. For example, two proxies on row 3 of class_AddonStepItem in the same file are
     * equal even when they are read through different Realm instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (AddonStepItemRealmProxy.class == o.getClass()) {
                AddonStepItemRealmProxy other = (AddonStepItemRealmProxy) o;
                String path = proxyState.getRealm().getPath();
                String otherPath = other.proxyState.getRealm().getPath();
                // Null-aware comparison: two null paths count as equal, but one null path against
                // a non-null one does not.
                if (path != null ? !path.equals(otherPath) : otherPath != null) {
                    return false;
                }
                String tableName = proxyState.getRow().getTable().getName();
                String otherTableName = other.proxyState.getRow().getTable().getName();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                // Reached only after both path and table name have matched.
                return proxyState.getRow().getIndex() == other.proxyState.getRow().getIndex();
            }
        }
        return false;
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();
        // Starts at 17 and folds in each part with multiplier 31; a null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit index to 32 bits by XOR of its halves. Row 7 contributes 7, while row
        // 4294967297 (high half 1, low half 1) contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Builds a one-line dump of every field in schema order, for example AddonStepItem =
     * proxy[{id:a1},{orderId:null},...,{isAutoSelected:false}]. A proxy that fails
     * RealmObject.isValid prints only "Invalid object".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AddonStepItem = proxy[");
        stringBuilder.append("{id:");
        // Each string getter runs twice, once for the null test and once for the value; a null
        // cell prints the word null.
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(getOrderId() != null ? getOrderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderExtraIngId:");
        stringBuilder.append(getOrderExtraIngId() != null ? getOrderExtraIngId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemId:");
        stringBuilder.append(getItemId() != null ? getItemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sequenceNo:");
        stringBuilder.append(getSequenceNo() != null ? getSequenceNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sequenceName:");
        stringBuilder.append(getSequenceName() != null ? getSequenceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foodType:");
        stringBuilder.append(getFoodType() != null ? getFoodType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(getParentId() != null ? getParentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentName:");
        stringBuilder.append(getParentName() != null ? getParentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noOfPerson:");
        stringBuilder.append(getNoOfPerson() != null ? getNoOfPerson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPriceApplicable:");
        stringBuilder.append(getIsPriceApplicable() != null ? getIsPriceApplicable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelected:");
        stringBuilder.append(isSelected());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSectionHeader:");
        stringBuilder.append(isSectionHeader());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFree:");
        stringBuilder.append(isFree());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAutoSelected:");
        stringBuilder.append(isAutoSelected());
        stringBuilder.append("}");
        // The closing bracket follows the last field directly, with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds one column key per property, filled by name from the "AddonStepItem" object schema.
     * The fields must match the schema and fieldNames one to one.
     */
    public static final class AddonStepItemColumnInfo extends ColumnInfo {
        public long idColumn;
        public long orderIdColumn;
        public long orderExtraIngIdColumn;
        public long itemIdColumn;
        public long sequenceNoColumn;
        public long sequenceNameColumn;
        public long nameColumn;
        public long priceColumn;
        public long foodTypeColumn;
        public long parentIdColumn;
        public long parentNameColumn;
        public long noOfPersonColumn;
        public long isPriceApplicableColumn;
        public long isSelectedColumn;
        public long isSectionHeaderColumn;
        public long isFreeColumn;
        public long isAutoSelectedColumn;

        public AddonStepItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 17 passed up equals the number of columns registered below.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AddonStepItem");
            // Each key is found by looking the property up by name in the object schema, so the
            // spelling must match buildSchemaInfo.
            this.idColumn = this.addColumnDetails("id", objectSchemaInfo);
            this.orderIdColumn = this.addColumnDetails("orderId", objectSchemaInfo);
            this.orderExtraIngIdColumn = this.addColumnDetails("orderExtraIngId", objectSchemaInfo);
            this.itemIdColumn = this.addColumnDetails("itemId", objectSchemaInfo);
            this.sequenceNoColumn = this.addColumnDetails("sequenceNo", objectSchemaInfo);
            this.sequenceNameColumn = this.addColumnDetails("sequenceName", objectSchemaInfo);
            this.nameColumn = this.addColumnDetails("name", objectSchemaInfo);
            this.priceColumn = this.addColumnDetails("price", objectSchemaInfo);
            this.foodTypeColumn = this.addColumnDetails("foodType", objectSchemaInfo);
            this.parentIdColumn = this.addColumnDetails("parentId", objectSchemaInfo);
            this.parentNameColumn = this.addColumnDetails("parentName", objectSchemaInfo);
            this.noOfPersonColumn = this.addColumnDetails("noOfPerson", objectSchemaInfo);
            this.isPriceApplicableColumn = this.addColumnDetails("isPriceApplicable", objectSchemaInfo);
            this.isSelectedColumn = this.addColumnDetails("isSelected", objectSchemaInfo);
            this.isSectionHeaderColumn = this.addColumnDetails("isSectionHeader", objectSchemaInfo);
            this.isFreeColumn = this.addColumnDetails("isFree", objectSchemaInfo);
            this.isAutoSelectedColumn = this.addColumnDetails("isAutoSelected", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst. Both arguments must be AddonStepItemColumnInfo,
         * or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final AddonStepItemColumnInfo srcInfo = (AddonStepItemColumnInfo) src;
            final AddonStepItemColumnInfo dstInfo = (AddonStepItemColumnInfo) dst;
            dstInfo.idColumn = srcInfo.idColumn;
            dstInfo.orderIdColumn = srcInfo.orderIdColumn;
            dstInfo.orderExtraIngIdColumn = srcInfo.orderExtraIngIdColumn;
            dstInfo.itemIdColumn = srcInfo.itemIdColumn;
            dstInfo.sequenceNoColumn = srcInfo.sequenceNoColumn;
            dstInfo.sequenceNameColumn = srcInfo.sequenceNameColumn;
            dstInfo.nameColumn = srcInfo.nameColumn;
            dstInfo.priceColumn = srcInfo.priceColumn;
            dstInfo.foodTypeColumn = srcInfo.foodTypeColumn;
            dstInfo.parentIdColumn = srcInfo.parentIdColumn;
            dstInfo.parentNameColumn = srcInfo.parentNameColumn;
            dstInfo.noOfPersonColumn = srcInfo.noOfPersonColumn;
            dstInfo.isPriceApplicableColumn = srcInfo.isPriceApplicableColumn;
            dstInfo.isSelectedColumn = srcInfo.isSelectedColumn;
            dstInfo.isSectionHeaderColumn = srcInfo.isSectionHeaderColumn;
            dstInfo.isFreeColumn = srcInfo.isFreeColumn;
            dstInfo.isAutoSelectedColumn = srcInfo.isAutoSelectedColumn;
        }
    }
}
