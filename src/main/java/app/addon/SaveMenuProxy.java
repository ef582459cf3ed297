/*
 * Binds the MenuCache model to rows of the Realm table class_SaveMenu. The table has three
 * nullable string columns (menu, branchId, timeStamp) and two required booleans (isFoodCourt,
 * isCashAndCarry). SaveMenuColumnInfo resolves the column indices from the schema. Every accessor
 * reads through columnInfo and proxyState, so realm$injectObjectContext must fill both before any
 * getter or setter runs. copyOrUpdate brings an unmanaged MenuCache into the database through
 * copy, and equality and hashing depend only on where the row lives.
 */
package app.addon;

import app.model.MenuCache;
import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public class SaveMenuProxy extends MenuCache implements RealmObjectProxy, SaveMenuFields {

    /**
     * Looks up each column's index by property name in the SaveMenu schema. super(5) sizes the
     * info for the five columns.
     */
    public static final class SaveMenuColumnInfo extends ColumnInfo {
        public long menuIndex;
        public long branchIdIndex;
        public long timeStampIndex;
        public long isFoodCourtIndex;
        public long isCashAndCarryIndex;

        public SaveMenuColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SaveMenu");
            this.menuIndex = addColumnDetails("menu", objectSchemaInfo);
            this.branchIdIndex = addColumnDetails("branchId", objectSchemaInfo);
            this.timeStampIndex = addColumnDetails("timeStamp", objectSchemaInfo);
            this.isFoodCourtIndex = addColumnDetails("isFoodCourt", objectSchemaInfo);
            this.isCashAndCarryIndex = addColumnDetails("isCashAndCarry", objectSchemaInfo);
        }

        /**
         * Overwrites all five destination indices with the source's. Both arguments must be
         * SaveMenuColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final SaveMenuColumnInfo src2 = (SaveMenuColumnInfo) src;
            final SaveMenuColumnInfo dst2 = (SaveMenuColumnInfo) dst;
            dst2.menuIndex = src2.menuIndex;
            dst2.branchIdIndex = src2.branchIdIndex;
            dst2.timeStampIndex = src2.timeStampIndex;
            dst2.isFoodCourtIndex = src2.isFoodCourtIndex;
            dst2.isCashAndCarryIndex = src2.isCashAndCarryIndex;
        }
    }

    public SaveMenuColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public ProxyState<MenuCache> proxyState;
    public static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("menu");
        fieldNames.add("branchId");
        fieldNames.add("timeStamp");
        fieldNames.add("isFoodCourt");
        fieldNames.add("isCashAndCarry");
        // The list is static and shared, so it is wrapped unmodifiable. Its order matches the
        // order of the columns in buildSchemaInfo.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public SaveMenuProxy() {
        proxyState.disableDefaults();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so a bound proxy keeps its row rather than picking up a
        // later context on the same thread.
        if (proxyState != null) {
            return;
        }
        // The thread-local context holds the realm, row, column info and excluded fields prepared
        // just before this proxy was created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (SaveMenuColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setExcludeFields(context.getExcludeFields());
        // The loaded flag comes from the context's accept-default-value setting. While it is
        // false, setters on the defaults path skip their write.
        proxyState.setLoaded(context.getAcceptDefaultValue());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String getMenu() {
        // Validates the Realm first, so a closed or wrong-thread Realm fails here rather than in
        // the row read.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.menuIndex);
    }

    @Override
    public void setMenu(String value) {
        // When defaults are allowed, the write goes to the table with the trailing true marking it
        // as a default, and it is skipped if the state is not loaded. Otherwise the Realm is
        // validated and the row is set directly.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();

            if (value == null) {
                row.getTable().setNull(columnInfo.menuIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.menuIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            // Null is stored through setNull, which the schema permits because menu is not
            // required.
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.menuIndex);
            } else {
                proxyState.getRow().setString(columnInfo.menuIndex, value);
            }
        }
    }

    @Override
    public String getBranchId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.branchIdIndex);
    }

    @Override
    public void setBranchId(String value) {
        // Same two write paths as setMenu, applied to the branchId column.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();

            if (value == null) {
                row.getTable().setNull(columnInfo.branchIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.branchIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.branchIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.branchIdIndex, value);
            }
        }
    }

    @Override
    public String getTimeStamp() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.timeStampIndex);
    }

    @Override
    public void setTimeStamp(String value) {
        // Same two write paths as setMenu. The timestamp is stored as plain text, not as a date
        // column.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();

            if (value == null) {
                row.getTable().setNull(columnInfo.timeStampIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timeStampIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.timeStampIndex);
            } else {
                proxyState.getRow().setString(columnInfo.timeStampIndex, value);
            }
        }
    }

    @Override
    public boolean isFoodCourt() {
        proxyState.getRealm().checkIfValid();
        // The column is required, so getBoolean always has a stored value to return.
        return proxyState.getRow().getBoolean(columnInfo.isFoodCourtIndex);
    }

    @Override
    public void setIsFoodCourt(boolean value) {
        // There is no null branch because a primitive boolean cannot be null, which matches the
        // required column.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();

            row.getTable().setBoolean(columnInfo.isFoodCourtIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isFoodCourtIndex, value);
        }
    }

    @Override
    public boolean isCashAndCarry() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isCashAndCarryIndex);
    }

    @Override
    public void setIsCashAndCarry(boolean value) {
        // Same pattern as setIsFoodCourt, applied to the isCashAndCarry column.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();

            row.getTable().setBoolean(columnInfo.isCashAndCarryIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isCashAndCarryIndex, value);
        }
    }

    /**
     * Built once when the class initialises, and returned by getSchemaInfo from then on.
     */
    public static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    public static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SaveMenu");
        // The flags are primary key, indexed and required. All three strings leave all of them
        // false, so they accept null and have no uniqueness.
        builder.addPersistedProperty("menu", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("branchId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timeStamp", RealmFieldType.STRING, false, false, false);
        // The final true marks the two boolean columns as required, which matches their primitive
        // accessors.
        builder.addPersistedProperty("isFoodCourt", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCashAndCarry", RealmFieldType.BOOLEAN, false, false, true);

        return builder.build();
    }

    /**
     * An object managed by a Realm on another thread throws IllegalArgumentException. An object
     * already in a Realm with the same path is returned as is. Otherwise cache is checked before
     * copying, so a source object reached twice yields one managed object.
     */
    public static MenuCache copyOrUpdate(Realm realm, MenuCache object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm() != null) {
                BaseRealm castRealm = proxy.realmGet$proxyState().getRealm();
                if (castRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (castRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealm = cache.get(object);
        if (cachedRealm != null) {
            return (MenuCache) cachedRealm;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The managed object is cached before its fields are filled, so any repeated lookup of
     * newObject during the copy finds it. The row is created with default values not accepted, and
     * then all five values are copied through the managed setters.
     */
    public static MenuCache copy(Realm realm, MenuCache newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (MenuCache) realmObject;
        } else {
            MenuCache realmObject2 = realm.createObjectInternal(MenuCache.class, false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject2);
            realmObject2.setMenu(newObject.getMenu());
            realmObject2.setBranchId(newObject.getBranchId());
            realmObject2.setTimeStamp(newObject.getTimeStamp());
            realmObject2.setIsFoodCourt(newObject.isFoodCourt());
            realmObject2.setIsCashAndCarry(newObject.isCashAndCarry());
            return realmObject2;
        }
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static String getTableName() {
        // Realm keeps each model class in a table named after it with a class_ prefix.
        return "class_SaveMenu";
    }

    public static SaveMenuColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SaveMenuColumnInfo(schemaInfo);
    }

    /**
     * Returns "Invalid object" for a deleted or closed object rather than letting the getters
     * throw. For example, menu m, null branchId, timeStamp t, false and true print SaveMenu =
     * proxy[{menu:m},{branchId:null},{timeStamp:t},{isFoodCourt:false},{isCashAndCarry:true}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SaveMenu = proxy[");
        stringBuilder.append("{").append("menu").append(":");
        stringBuilder.append(getMenu() != null ? getMenu() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("branchId").append(":");
        stringBuilder.append(getBranchId() != null ? getBranchId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("timeStamp").append(":");
        stringBuilder.append(getTimeStamp() != null ? getTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("isFoodCourt").append(":");
        stringBuilder.append(isFoodCourt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("isCashAndCarry").append(":");
        stringBuilder.append(isCashAndCarry());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash comes from the row's location (Realm path, table name, row index), so editing a
     * field never changes it. The expression rowIndex ^ (rowIndex >>> 32) folds the long into an
     * int: index 7 contributes 7.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * The exact class must be SaveMenuProxy, so a plain MenuCache never equals a proxy. Path and
     * table name are compared null-safely, and then row index decides.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (SaveMenuProxy.class != o.getClass()) return false;
        SaveMenuProxy aSaveMenu = (SaveMenuProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aSaveMenu.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aSaveMenu.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aSaveMenu.proxyState.getRow().getIndex()) return false;

        return true;
    }
}
