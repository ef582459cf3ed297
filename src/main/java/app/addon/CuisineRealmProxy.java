/*
 * Binds the Cuisine table of a Realm database to a KeyValue subclass through the LabelPair
 * accessors. The first label reads and writes the name column, and the second label the id column.
 * Column indices come from CuisineColumnInfo, and realm$injectObjectContext must attach the realm,
 * row and column info before any accessor runs. copyOrUpdate and copy turn an unmanaged KeyValue
 * into a managed row through a shared identity cache, and equals and hashCode identify a proxy by
 * realm path, table name and row index.
 */
package app.addon;

import app.model.KeyValue;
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.RealmObject;

public class CuisineRealmProxy extends KeyValue
        implements RealmObjectProxy, LabelPair {

    /**
     * Holds the id and name column indices, looked up by field name in the Cuisine object schema.
     */
    public static final class CuisineColumnInfo extends ColumnInfo {

        public long idColumnIndex;
        public long nameColumnIndex;

        public CuisineColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Cuisine");
            this.idColumnIndex = this.addColumnDetails("id", objectSchemaInfo);
            this.nameColumnIndex = this.addColumnDetails("name", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final CuisineColumnInfo srcInfo = (CuisineColumnInfo) src;
            final CuisineColumnInfo dstInfo = (CuisineColumnInfo) dst;
            dstInfo.idColumnIndex = srcInfo.idColumnIndex;
            dstInfo.nameColumnIndex = srcInfo.nameColumnIndex;
        }
    }

    /**
     * Created once when the class loads.
     */
    public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    public CuisineColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the realm, the row and the flags the
     * setters test.
     */
    public ProxyState<KeyValue> proxyState;
    public static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public CuisineRealmProxy() {
        this.proxyState.disableDefaults();
    }

    /**
     * Runs only once per proxy: later calls see a non-null proxyState and return. The loaded flag
     * copies the context's accept-default-value setting, which governs the setters while defaults
     * are allowed.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) return;

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CuisineColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setLoaded(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * The first label is the name column, not id. Validates the realm, then reads the string,
     * which may be null.
     */
    @SuppressWarnings("cast")
    @Override
    public String getFirstLabel() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.nameColumnIndex);
    }

    /**
     * Writes the name column. While defaults are allowed, a loaded proxy writes directly through
     * the table and an unloaded one ignores the call; otherwise the realm is validated first. Null
     * clears the cell through setNull.
     */
    @Override
    public void setFirstLabel(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.nameColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.nameColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                // Unloaded while defaults are allowed: the value is dropped.
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.nameColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.nameColumnIndex, value);
    }

    /**
     * The second label is the id column, so this swapped order relative to the schema matters when
     * changing either accessor.
     */
    @SuppressWarnings("cast")
    @Override
    public String getSecondLabel() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.idColumnIndex);
    }

    /**
     * Writes the id column by the same rules as setFirstLabel.
     */
    @Override
    public void setSecondLabel(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.idColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.idColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.idColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.idColumnIndex, value);
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Declares id, then name, as string columns with the primary key, indexed and required flags
     * all false, so both accept null.
     */
    public static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Cuisine");
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * The class_ prefix followed by Cuisine.
     */
    public static String getTableName() {
        return "class_Cuisine";
    }

    /**
     * Returns realmObject itself when a realm at the same path already manages it, and throws
     * IllegalArgumentException when its realm belongs to another thread. Otherwise it reuses a
     * cached copy or delegates to copy.
     */
    public static KeyValue copyOrUpdate(Realm database, KeyValue realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realmObject instanceof RealmObjectProxy
                && ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm();
            if (otherRealm.threadId != database.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(database.getPath())) {
                return realmObject;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (KeyValue) cachedRealmObject;
        } else {
            return copy(database, realmObject, update, cache);
        }
    }

    public static KeyValue copy(Realm database, KeyValue newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checks the cache first, so a source seen earlier in this pass maps to the same row.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (KeyValue) realmObject;
        } else {
            // The new row is cached before its fields are set; then both labels are copied, which
            // keeps name and id in their own columns.
            KeyValue realmObject1 = (KeyValue) database.createObjectInternal(KeyValue.class, false, Collections.emptyList());
            cache.put(newObject, ((RealmObjectProxy) realmObject1));

            realmObject1.setFirstLabel(newObject.getFirstLabel());
            realmObject1.setSecondLabel(newObject.getSecondLabel());
            return realmObject1;
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    public static CuisineColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CuisineColumnInfo(schemaInfo);
    }

    /**
     * Equal only to another CuisineRealmProxy of exactly the same class that points at the same
     * realm path, table name and row index.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> firstClass = CuisineRealmProxy.class;
        Class<?> secondClass = obj.getClass();
        if (firstClass != secondClass) {
            return false;
        }

        CuisineRealmProxy st = (CuisineRealmProxy) obj;

        String path = proxyState.getRealm().getPath();
        String otherPath = st.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = st.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (proxyState.getRow().getIndex() != st.proxyState.getRow().getIndex()) {
            return false;
        }

        return true;
    }

    /**
     * Combines path, table name and row index with the 17 and 31 multipliers, matching what equals
     * compares.
     */
    @Override
    public int hashCode() {
        final String path = proxyState.getRealm().getPath();
        final String tableName = proxyState.getRow().getTable().getName();
        final long index = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves turns the long index into an int.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    /**
     * Prints id, then name, each as {field:value}, so a row with id 3 and name Thai gives Cuisine
     * = proxy[{id:3},{name:Thai}]. An invalid object prints a fixed text instead.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Cuisine = proxy[");
        stringBuilder.append("{id:");
        // id is read through getSecondLabel, since that accessor maps to the id column.
        stringBuilder.append(getSecondLabel() != null ? getSecondLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getFirstLabel() != null ? getFirstLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
