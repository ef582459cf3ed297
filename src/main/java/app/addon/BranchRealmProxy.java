/*
 * Binds the Branch2 model to a row of the Realm table "Branch", whose getters and setters read and
 * write that row through column indices. Static helpers describe the expected schema and copy
 * unmanaged objects into a Realm. BranchColumnInfo resolves each field name to a column index once
 * per schema. realm$injectObjectContext then fills columnInfo and proxyState from the thread-local
 * object context, and every accessor depends on both being set. copyOrUpdate and copy share a
 * cache from source objects to their managed copies, so a source already copied in the same
 * operation is not created twice.
 */
package app.addon;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import app.model.Branch2;
import app.model.Category;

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

public class BranchRealmProxy extends Branch2
        implements RealmObjectProxy, BranchRealmInterface {

    /**
     * Built once at class load; getExpectedObjectSchemaInfo returns this same instance.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this object's table, set by realm$injectObjectContext and read by every
     * getter and setter.
     */
    public BranchColumnInfo columnInfo;
    /**
     * Realm, row and load state of this object; null until realm$injectObjectContext runs.
     */
    public ProxyState<Branch2> proxyState;
    /**
     * Wrapper over the menus link list, built on the first getMenus call and reused by each later
     * one.
     */
    public RealmList<Category> menusList;

    /**
     * One column index per persisted field, looked up by name in the "Branch" object schema.
     */
    public static final class BranchColumnInfo extends ColumnInfo {
        public long branchIdIndex;
        public long restaurantIdIndex;
        public long paymentTypeIndex;
        public long saveOrderCountIndex;
        public long pastOrderCountIndex;
        public long nameIndex;
        public long branchImageIndex;
        public long isOpenIndex;
        public long isNonVegIndex;
        public long menusIndex;

        public BranchColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed up matches the ten columns registered below; adding a field means
            // raising it and adding a line to copy as well.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Branch");
            this.branchIdIndex = addColumnDetails("branchId", objectSchemaInfo);
            this.restaurantIdIndex = addColumnDetails("restaurantId", objectSchemaInfo);
            this.paymentTypeIndex = addColumnDetails("paymentType", objectSchemaInfo);
            this.saveOrderCountIndex = addColumnDetails("saveOrderCount", objectSchemaInfo);
            this.pastOrderCountIndex = addColumnDetails("pastOrderCount", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.branchImageIndex = addColumnDetails("branchImage", objectSchemaInfo);
            this.isOpenIndex = addColumnDetails("isOpen", objectSchemaInfo);
            this.isNonVegIndex = addColumnDetails("isNonVeg", objectSchemaInfo);
            this.menusIndex = addColumnDetails("menus", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo columnInfo, ColumnInfo realmObjectColumnInfo) {
            BranchColumnInfo src = (BranchColumnInfo) columnInfo;
            BranchColumnInfo dst = (BranchColumnInfo) realmObjectColumnInfo;
            dst.branchIdIndex = src.branchIdIndex;
            dst.restaurantIdIndex = src.restaurantIdIndex;
            dst.paymentTypeIndex = src.paymentTypeIndex;
            dst.saveOrderCountIndex = src.saveOrderCountIndex;
            dst.pastOrderCountIndex = src.pastOrderCountIndex;
            dst.nameIndex = src.nameIndex;
            dst.branchImageIndex = src.branchImageIndex;
            dst.isOpenIndex = src.isOpenIndex;
            dst.isNonVegIndex = src.isNonVegIndex;
            dst.menusIndex = src.menusIndex;
        }
    }

    /**
     * Persisted field names in the same order as the schema, wrapped so callers cannot modify the
     * list.
     */
    public static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("branchId");
        fieldNames.add("restaurantId");
        fieldNames.add("paymentType");
        fieldNames.add("saveOrderCount");
        fieldNames.add("pastOrderCount");
        fieldNames.add("name");
        fieldNames.add("branchImage");
        fieldNames.add("isOpen");
        fieldNames.add("isNonVeg");
        fieldNames.add("menus");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public BranchRealmProxy() {
        proxyState.disableDefaults();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read from the current thread, so column info, realm, row, excluded fields
        // and the loaded flag all describe whatever object that context holds at this moment.
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BranchColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Branch2>((Branch2)this);
        this.proxyState.setRealm(context.getRealm());
        this.proxyState.setRow(context.getRow());
        this.proxyState.setExcludeFields(context.getExcludeFields());
        this.proxyState.setLoaded(context.getAcceptDefaultValue());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BranchRealmProxy.class != o.getClass()) return false;

        BranchRealmProxy that = (BranchRealmProxy) o;

        String path = proxyState.getRealm().getPath();
        String otherPath = that.proxyState.getRealm().getPath();
        // Null-safe comparison in which two null paths count as equal; the table name check below
        // works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = that.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != that.proxyState.getRow().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String path = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Builds fresh column indices for the given schema; each call looks every field up again.
     */
    public static BranchColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BranchColumnInfo(schemaInfo);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the schema this class expects: nine scalar properties plus a list link named menus
     * to the "Menu" class. The three boolean flags are primary key, indexed and required. branchId
     * is therefore an indexed, required string and not a primary key. The counters and the two
     * flags are required, while the other strings may be null.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Branch");
        builder.addPersistedProperty("branchId", RealmFieldType.STRING, false, true, true);
        builder.addPersistedProperty("restaurantId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("paymentType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("saveOrderCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("pastOrderCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("branchImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isOpen", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isNonVeg", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("menus", RealmFieldType.LIST, "Menu");
        return builder.build();
    }


    /**
     * The schema name "Branch" with a class_ prefix.
     */
    public static String getTableName() {
        return "class_Branch";
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Branch = proxy[");
        stringBuilder.append("{branchId:");
        stringBuilder.append(getBranchId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restaurantId:");
        stringBuilder.append(getRestaurantId() != null ? getRestaurantId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentType:");
        stringBuilder.append(getPaymentType() != null ? getPaymentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saveOrderCount:");
        stringBuilder.append(getSaveOrderCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pastOrderCount:");
        stringBuilder.append(getPastOrderCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchImage:");
        stringBuilder.append(getBranchImage() != null ? getBranchImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOpen:");
        stringBuilder.append(isOpen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNonVeg:");
        stringBuilder.append(isNonVeg());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{menus:");
        stringBuilder.append("RealmList<Menu>[").append(getMenus().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public String getBranchId() {
        // Each getter checks the Realm before reading, so a closed or wrong-thread Realm fails
        // here instead of reading the row.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.branchIdIndex);
    }

    @Override
    public String getRestaurantId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.restaurantIdIndex);
    }

    @Override
    public void setRestaurantId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.restaurantIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.restaurantIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.restaurantIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.restaurantIdIndex, value);
    }

    @Override
    public String getPaymentType() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.paymentTypeIndex);
    }

    @Override
    public int getSaveOrderCount() {
        proxyState.getRealm().checkIfValid();
        // Stored as a long and narrowed to int; a stored 2147483648 comes back as -2147483648.
        // getPastOrderCount narrows the same way.
        return (int) proxyState.getRow().getLong(columnInfo.saveOrderCountIndex);
    }

    @Override
    public int getPastOrderCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.pastOrderCountIndex);
    }

    @Override
    public String getName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    @Override
    public String getBranchImage() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.branchImageIndex);
    }

    @Override
    public boolean isOpen() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isOpenIndex);
    }

    @Override
    public boolean isNonVeg() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isNonVegIndex);
    }

    @Override
    public RealmList<Category> getMenus() {
        proxyState.getRealm().checkIfValid();
        if (menusList != null) {
            return menusList;
        }
        Class<Category> clazz = Category.class;
        OsList osList = proxyState.getRow().getLinkList(columnInfo.menusIndex);
        menusList = new RealmList<>(clazz, osList, proxyState.getRealm());
        return menusList;
    }

    @Override
    public void setBranchId(String value) {
        if (proxyState.isDefaultsAllowed()){
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                throw new IllegalArgumentException(
                        "Trying to set non-nullable field 'branchId' to null.");
            }
            row.getTable().setString(columnInfo.branchIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException(
                    "Trying to set non-nullable field 'branchId' to null.");
        }
        proxyState.getRow().setString(columnInfo.branchIdIndex, value);
    }

    @Override
    public void setPaymentType(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.paymentTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.paymentTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.paymentTypeIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.paymentTypeIndex, value);
    }

    @Override
    public void setSaveOrderCount(int value) {
        if (proxyState.isDefaultsAllowed()){
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            // The int widens to long for storage, so any int value reads back unchanged through
            // getSaveOrderCount.
            row.getTable().setLong(columnInfo.saveOrderCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.saveOrderCountIndex, value);
    }

    @Override
    public void setPastOrderCount(int value) {
        if (proxyState.isDefaultsAllowed()){
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            row.getTable().setLong(columnInfo.pastOrderCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setLong(columnInfo.pastOrderCountIndex, value);
    }

    @Override
    public void setName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.nameIndex, value);
    }

    @Override
    public void setBranchImage(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchImageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.branchImageIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.branchImageIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.branchImageIndex, value);
    }

    @Override
    public void setOpen(boolean value) {
        if (proxyState.isDefaultsAllowed()){
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            // Same two-path pattern as the other setters; booleans have no null case.
            row.getTable().setBoolean(columnInfo.isOpenIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isOpenIndex, value);
    }

    @Override
    public void setNonVeg(boolean value) {
        if (proxyState.isDefaultsAllowed()){
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isNonVegIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isNonVegIndex, value);
    }

    /**
     * A managed object from another thread throws. One already in a Realm at the same path is
     * returned unchanged. Otherwise a copy made earlier in this operation comes from the cache,
     * and only then is a new copy made.
     */
    public static Branch2 copyOrUpdate(Realm realm, Branch2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm() != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same path and thread means it already lives in this Realm; a managed object from a
            // different file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy realmObject = cache.get(object);
        if (realmObject != null) {
            return (Branch2) realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed Branch2 and copies every field into it. update is not read here and is
     * only passed on to the menu copies.
     */
    public static Branch2 copy(Realm realm, Branch2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (Branch2) realmObject;
        }

        Branch2 realmObjectSource = newObject;
        Branch2 realmObjectCopy =
                realm.createObjectInternal(Branch2.class, false, Collections.emptyList());
        // Registered before fields and menus are copied, so any later cache lookup of the same
        // source during this operation returns this object rather than a second copy.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // The setters run on the new managed object, so a source with a null branchId makes
        // setBranchId throw part way through the copy.
        realmObjectCopy.setBranchId(realmObjectSource.getBranchId());
        realmObjectCopy.setRestaurantId(realmObjectSource.getRestaurantId());
        realmObjectCopy.setPaymentType(realmObjectSource.getPaymentType());
        realmObjectCopy.setSaveOrderCount(realmObjectSource.getSaveOrderCount());
        realmObjectCopy.setPastOrderCount(realmObjectSource.getPastOrderCount());
        realmObjectCopy.setName(realmObjectSource.getName());
        realmObjectCopy.setBranchImage(realmObjectSource.getBranchImage());
        realmObjectCopy.setOpen(realmObjectSource.isOpen());
        realmObjectCopy.setNonVeg(realmObjectSource.isNonVeg());

        // A null source list leaves the copy's menus as created. Otherwise the copy's list is
        // cleared and refilled in source order. Each entry reuses a copy already in the cache, and
        // otherwise MenuRealmProxy.copyOrUpdate is called with the same cache and update flag.
        RealmList<Category> menusList = realmObjectSource.getMenus();
        if (menusList != null) {
            RealmList<Category> menusRealmList = realmObjectCopy.getMenus();
            menusRealmList.clear();
            for (int i = 0; i < menusList.size(); i++) {
                Category menusItem = menusList.get(i);
                Category cachemenusItem = (Category) cache.get(menusItem);
                if (cachemenusItem != null) {
                    menusRealmList.add(cachemenusItem);
                } else {
                    menusRealmList.add(MenuRealmProxy.copyOrUpdate(realm, menusItem, update, cache));
                }
            }
        }

        return realmObjectCopy;
    }
}
