/*
 * Maps a UserProfile2 onto one row of the DifferentSize table. The static schema and field list
 * describe nine columns, DifferentSizeColumnInfo resolves their column indexes, and the instance
 * accessors read and write the row through proxyState. realm$injectObjectContext fills columnInfo
 * and proxyState from the thread's current object context. copyOrUpdate and copy turn any
 * UserProfile2 into a row of a target Realm, using a cache map keyed by source object so repeated
 * sources map to one row. equals and hashCode identify an instance by Realm path, table name and
 * row index rather than by field values.
 */
package app.addon;

import app.model.UserProfile2;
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

/**
 * Row-backed UserProfile2: every field read and write goes through proxyState and columnInfo, so
 * both must be set by injectObjectContext before any accessor runs.
 */
public class DifferentSizeRealmProxy extends UserProfile2 implements RealmObjectProxy, DifferentSizeProxyInterface {

    /**
     * Built once at class load; as a static field declared before the static block, it is set
     * before fieldNames.
     */
    public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    public static final List<String> fieldNames;

    static {
        // Names are added in the same order as the properties in createSchemaInfo; the list is
        // wrapped unmodifiable so callers cannot change the shared static copy.
        List<String> fieldNameList = new ArrayList<String>();
        fieldNameList.add("type");
        fieldNameList.add("price");
        fieldNameList.add("orderCount");
        fieldNameList.add("itemId");
        fieldNameList.add("orderId");
        fieldNameList.add("isSelected");
        fieldNameList.add("orderItemId");
        fieldNameList.add("noOfPerson");
        fieldNameList.add("id");
        fieldNames = Collections.unmodifiableList(fieldNameList);
    }

    /**
     * Column indexes for this object's table, assigned only in realm$injectObjectContext and read
     * by every getter and setter.
     */
    public DifferentSizeColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; that method uses the null check to run its setup
     * only once per instance.
     */
    public ProxyState<UserProfile2> proxyState;

    public DifferentSizeRealmProxy() {
        proxyState.disableDefaults();
    }

    /**
     * Registers the nine persisted columns under the schema name DifferentSize. The last flag is
     * true only for orderCount and isSelected, the int and boolean fields. String columns are
     * registered with it false, which is why the string setters can write null cells.
     */
    public static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DifferentSize");
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("itemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSelected", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("orderItemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noOfPerson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * The table name is the schema name DifferentSize with the class_ prefix.
     */
    public static String getTableName() {
        return "class_DifferentSize";
    }

    /**
     * A managed object whose Realm is on another thread is rejected with IllegalArgumentException.
     * One already in a Realm with the same path as database is returned unchanged. Otherwise the
     * cache is checked first, and only a miss leads to copy. A managed object from a different
     * Realm file on the same thread falls through to the cache and copy path.
     */
    public static UserProfile2 copyOrUpdate(Realm database, UserProfile2 object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm() != null) {
            BaseRealm realm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm();
            if (realm.threadId != database.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (realm.getPath().equals(database.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserProfile2) cachedRealmObject;
        } else {
            return copy(database, object, update, cache);
        }
    }

    /**
     * Creates a new row in database and copies the nine fields through the source's getters and
     * the new object's setters. The new object goes into the cache before any field is copied, so
     * a later lookup for the same source during this pass returns this row instead of creating
     * another.
     */
    public static UserProfile2 copy(Realm database, UserProfile2 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserProfile2) cachedRealmObject;
        } else {
            UserProfile2 realmObject = database.createObjectInternal(UserProfile2.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            realmObject.setType(newObject.getType());
            realmObject.setPrice(newObject.getPrice());
            realmObject.setOrderCount(newObject.getOrderCount());
            realmObject.setItemId(newObject.getItemId());
            realmObject.setOrderId(newObject.getOrderId());
            realmObject.setIsSelected(newObject.getIsSelected());
            realmObject.setOrderItemId(newObject.getOrderItemId());
            realmObject.setNoOfPerson(newObject.getNoOfPerson());
            realmObject.setId(newObject.getId());
            return realmObject;
        }
    }

    /**
     * Column indexes come from the DifferentSize entry of the given schema; see
     * DifferentSizeColumnInfo.
     */
    public static DifferentSizeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DifferentSizeColumnInfo(schemaInfo);
    }

    /**
     * Takes its Realm, row, column info, excluded fields and default-acceptance flag from the
     * thread-local BaseRealm.objectContext. It must be called while that context holds this
     * object's values. A second call returns at once, so a later context cannot rebind the
     * instance.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DifferentSizeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<UserProfile2>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setExcludeFields(context.getExcludeFields());
        // The loaded flag is copied from the context's accept-default-value setting, which the
        // default-allowed branch of each setter checks.
        proxyState.setLoaded(context.getAcceptDefaultValue());
    }


    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }



    /**
     * Writes take one of two paths. When proxyState allows defaults, nothing is written until the
     * object is loaded; after that the table is written directly, with true as the final argument.
     * Otherwise the Realm is checked for validity first and the row is written. In both paths a
     * null value becomes a null cell.
     */
    @Override
    public void setType(String value) {
        if (proxyState.isDefaultsAllowed()) {
            // Before proxyState reports loaded, the value is dropped without a write or an error.
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.typeColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.typeColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.typeColumn);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.typeColumn, value);
            }
        }
    }


    /**
     * Same two-path write as setType, aimed at priceColumn; null clears the price cell.
     */
    @Override
    public void setPrice(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.priceColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.priceColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.priceColumn);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.priceColumn, value);
            }
        }
    }



    /**
     * The int is widened to long for storage, so every int value fits. There is no null branch
     * because the parameter is primitive and the column is required.
     */
    @Override
    public void setOrderCount(int value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            row.getTable().setLong(this.columnInfo.orderCountColumn, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            this.proxyState.getRow().setLong(this.columnInfo.orderCountColumn, value);
        }
    }


    /**
     * Same two-path write as setType, aimed at itemIdColumn; null writes a null cell.
     */
    @Override
    public void setItemId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.itemIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.itemIdColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.itemIdColumn);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.itemIdColumn, value);
            }
        }
    }


    /**
     * Same two-path write as setType, aimed at orderIdColumn; null writes a null cell.
     */
    @Override
    public void setOrderId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.orderIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.orderIdColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.orderIdColumn);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.orderIdColumn, value);
            }
        }
    }


    /**
     * Boolean form of the setType pattern; like setOrderCount it has no null branch, matching the
     * required isSelected column.
     */
    @Override
    public void setIsSelected(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            row.getTable().setBoolean(this.columnInfo.isSelectedColumn, row.getIndex(), value, true);
        } else {

            proxyState.getRealm().checkIfValid();
            this.proxyState.getRow().setBoolean(this.columnInfo.isSelectedColumn, value);
        }
    }


    /**
     * Same two-path write as setType, aimed at orderItemIdColumn; null writes a null cell.
     */
    @Override
    public void setOrderItemId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.orderItemIdColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.orderItemIdColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.orderItemIdColumn);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.orderItemIdColumn, value);
            }
        }
    }


    /**
     * Same two-path write as setType, aimed at noOfPersonColumn; null writes a null cell.
     */
    @Override
    public void setNoOfPerson(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.noOfPersonColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.noOfPersonColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.noOfPersonColumn);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.noOfPersonColumn, value);
            }
        }
    }


    /**
     * Same two-path write as setType, aimed at idColumn. The id column is registered without the
     * primary-key flag, so nothing here stops two rows sharing an id.
     */
    @Override
    public void setId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = this.proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.idColumn, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.idColumn, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow().setNull(this.columnInfo.idColumn);
            } else {
                this.proxyState.getRow().setString(this.columnInfo.idColumn, value);
            }
        }
    }


    /**
     * Every getter checks the Realm's validity before touching the row, so an invalid Realm fails
     * before the read. String getters return null for a null cell.
     */
    @Override
    public String getType() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.typeColumn);
    }


    @Override
    public String getPrice() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.priceColumn);
    }


    /**
     * The column holds a long and the cast keeps only the low 32 bits. A stored 4294967297 (2^32 +
     * 1) would read back as 1.
     */
    @Override
    public int getOrderCount() {
        proxyState.getRealm().checkIfValid();
        return (int) this.proxyState.getRow().getLong(this.columnInfo.orderCountColumn);
    }


    @Override
    public String getItemId() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.itemIdColumn);
    }


    @Override
    public String getOrderId() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.orderIdColumn);
    }


    @Override
    public boolean getIsSelected() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getBoolean(this.columnInfo.isSelectedColumn);
    }


    @Override
    public String getOrderItemId() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.orderItemIdColumn);
    }


    @Override
    public String getNoOfPerson() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.noOfPersonColumn);
    }


    @Override
    public String getId() {
        proxyState.getRealm().checkIfValid();
        return this.proxyState.getRow().getString(this.columnInfo.idColumn);
    }


    /**
     * An object that is not valid prints Invalid object without touching its row. Otherwise it
     * prints each field in schema order, as in DifferentSize = proxy[{type:null},{price:...},...].
     * Each non-null string getter is called twice, once for the null test and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DifferentSize = proxy[");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice() != null ? getPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderCount:");
        stringBuilder.append(getOrderCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemId:");
        stringBuilder.append(getItemId() != null ? getItemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(getOrderId() != null ? getOrderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelected:");
        stringBuilder.append(getIsSelected());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderItemId:");
        stringBuilder.append(getOrderItemId() != null ? getOrderItemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noOfPerson:");
        stringBuilder.append(getNoOfPerson() != null ? getNoOfPerson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values equals compares: Realm path, table name and row index. Two
     * proxies for the same row therefore hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Standard 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its high and low halves; an index of 5
        // contributes 5, while 2^32 + 5 contributes 1 ^ 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same row index of the same table in a
     * Realm with the same path. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The class must match exactly, so an instance of any subclass is never equal to one of
        // this class.
        if (DifferentSizeRealmProxy.class != o.getClass()) return false;

        DifferentSizeRealmProxy aDifferentSize = (DifferentSizeRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aDifferentSize.proxyState.getRealm().getPath();
        // Null-tolerant comparison: two null paths count as equal, one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aDifferentSize.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow().getIndex() != aDifferentSize.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each UserProfile2 field, looked up by name in the table's schema.
     */
    public static final class DifferentSizeColumnInfo extends ColumnInfo {

        public long typeColumn;
        public long priceColumn;
        public long orderCountColumn;
        public long itemIdColumn;
        public long orderIdColumn;
        public long isSelectedColumn;
        public long orderItemIdColumn;
        public long noOfPersonColumn;
        public long idColumn;

        /**
         * Resolves each field's column index by name from the DifferentSize object schema and
         * keeps it in the matching field.
         */
        public DifferentSizeColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 9 matches the nine addColumnDetails calls below.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DifferentSize");
            this.typeColumn = addColumnDetails("type", objectSchemaInfo);
            this.priceColumn = addColumnDetails("price", objectSchemaInfo);
            this.orderCountColumn = addColumnDetails("orderCount", objectSchemaInfo);
            this.itemIdColumn = addColumnDetails("itemId", objectSchemaInfo);
            this.orderIdColumn = addColumnDetails("orderId", objectSchemaInfo);
            this.isSelectedColumn = addColumnDetails("isSelected", objectSchemaInfo);
            this.orderItemIdColumn = addColumnDetails("orderItemId", objectSchemaInfo);
            this.noOfPersonColumn = addColumnDetails("noOfPerson", objectSchemaInfo);
            this.idColumn = addColumnDetails("id", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final DifferentSizeColumnInfo srcInfo = (DifferentSizeColumnInfo) src;
            final DifferentSizeColumnInfo dstInfo = (DifferentSizeColumnInfo) dst;
            dstInfo.typeColumn = srcInfo.typeColumn;
            dstInfo.priceColumn = srcInfo.priceColumn;
            dstInfo.orderCountColumn = srcInfo.orderCountColumn;
            dstInfo.itemIdColumn = srcInfo.itemIdColumn;
            dstInfo.orderIdColumn = srcInfo.orderIdColumn;
            dstInfo.isSelectedColumn = srcInfo.isSelectedColumn;
            dstInfo.orderItemIdColumn = srcInfo.orderItemIdColumn;
            dstInfo.noOfPersonColumn = srcInfo.noOfPersonColumn;
            dstInfo.idColumn = srcInfo.idColumn;
        }
    }
}
