/*
 * Binds the Tag model to rows of the Realm table class_LandMark, which has two nullable string
 * columns, id and name. LandMarkColumnInfo resolves the column indices from the schema. Every
 * getter and setter reads through proxyState and columnInfo, so realm$injectObjectContext must
 * fill them before any accessor runs. Unmanaged Tag objects reach the database through
 * copyOrUpdate, which hands back objects already in the same Realm file and otherwise falls
 * through to copy. Equality and hashing use the row's location, not its field values.
 */
package app.addon;

import app.model.Tag;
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

public class LandMarkProxy extends Tag implements RealmObjectProxy, NamedIdInterface {

    /**
     * Looks up each column's index by property name in the LandMark schema. The argument to super
     * sizes the info for the two columns.
     */
    public static final class LandMarkColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;

        public LandMarkColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LandMark");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
        }

        /**
         * Overwrites the destination's indices with the source's. Both arguments must be
         * LandMarkColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final LandMarkColumnInfo src2 = (LandMarkColumnInfo) src;
            final LandMarkColumnInfo dst2 = (LandMarkColumnInfo) dst;
            dst2.idIndex = src2.idIndex;
            dst2.nameIndex = src2.nameIndex;
        }
    }

    public LandMarkColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public ProxyState<Tag> proxyState;
    public static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("name");
        // Wrapped unmodifiable because the list is static and shared by all callers.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public LandMarkProxy() {
        proxyState.disableDefaults();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so an already bound proxy keeps its row instead of
        // rebinding to whatever context is current on the thread.
        if (proxyState != null) {
            return;
        }
        // The thread-local context carries the realm, row, column info and excluded fields that
        // were prepared just before this proxy was created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (LandMarkColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setExcludeFields(context.getExcludeFields());
        // The loaded flag is taken from the context's accept-default-value setting. Setters in the
        // defaults-allowed branch drop writes while it is false.
        proxyState.setLoaded(context.getAcceptDefaultValue());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * @return The String value of field {@code id}
     */
    @Override
    public String getId() {
        // Validates the Realm before touching the row, so a read never goes to an unusable Realm.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * Sets new value to field {@code id}
     * @param value new value
     */
    @Override
    public void setId(String value) {
        // There are two write paths. When defaults are allowed, the value goes straight to the
        // table with the trailing true marking it as a default, and the write is skipped if the
        // state is not loaded. Otherwise the Realm is validated and the row is written directly.
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();

            if (value == null) {
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            // Null goes through setNull because buildSchemaInfo declares this column not required.
            // The return keeps setString from being reached with null.
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.idIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.idIndex, value);
        }
    }

    /**
     * @return The String value of field {@code name}
     */
    @Override
    public String getName2() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    /**
     * Sets new value to field {@code name}
     * @param value new value
     */
    @Override
    public void setName2(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) return;
            final Row row = proxyState.getRow();

            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.getRow().setString(columnInfo.nameIndex, value);
        }
    }


    public static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    public static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LandMark");
        // The three flags are primary key, indexed and required. All are false, so id is not
        // unique and may hold null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * The thread check comes first: an object managed by a Realm on another thread throws
     * IllegalArgumentException. An object already managed by a Realm with the same path is
     * returned unchanged. Anything else is looked up in cache before copying, so one source object
     * maps to one managed object even when it is reached twice.
     */
    public static Tag copyOrUpdate(Realm realm, Tag object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
            return (Tag) cachedRealm;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The new object is put in cache before its fields are copied, so a repeated lookup of
     * newObject finds it. The row is created with default values not accepted and no excluded
     * fields, and then id and name are written through the managed setters.
     */
    public static Tag copy(Realm realm, Tag newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (Tag) realmObject;
        } else {
            Tag realmObject2 = realm.createObjectInternal(Tag.class, false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject2);
            realmObject2.setId(newObject.getId());
            realmObject2.setName2(newObject.getName2());
            return realmObject2;
        }
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static String getTableName() {
        // Realm stores each model class in a table named after the class with a class_ prefix.
        return "class_LandMark";
    }

    public static LandMarkColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LandMarkColumnInfo(schemaInfo);
    }

    /**
     * Returns "Invalid object" for a deleted or closed object instead of letting the getters
     * throw. For example, id a1 with a null name prints LandMark = proxy[{id:a1},{name:null}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LandMark = proxy[");
        stringBuilder.append("{").append("id").append(":");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{").append("name").append(":");
        stringBuilder.append(getName2() != null ? getName2() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash reflects which row this is, not what the row holds, so it stays the same when a
     * field changes. The expression rowIndex ^ (rowIndex >>> 32) folds the long into an int: index
     * 5 contributes 5.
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
     * Requires the exact class LandMarkProxy, so a plain Tag never equals a proxy. It then
     * compares Realm path, table name and row index, treating a null path or name on both sides as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (LandMarkProxy.class != o.getClass()) return false;
        LandMarkProxy aLandMark = (LandMarkProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aLandMark.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aLandMark.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aLandMark.proxyState.getRow().getIndex()) return false;

        return true;
    }

}
