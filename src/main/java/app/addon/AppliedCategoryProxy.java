/*
 * Backs an AppliedCategory model object with a row of the "AppliedCategory" schema, whose only
 * column is a nullable string categoryId. A proxy takes its realm, row and column indices once
 * from the thread-local object context in realm$injectObjectContext. After that, each getter and
 * setter reads or writes the row through ProxyState. Static helpers build the schema and column
 * info, and copy a plain object into a realm, using a cache map so each source object is copied
 * once. Equality and hashing go by realm path, table name and row index, not by field values.
 */
package app.addon;

import app.model.AppliedCategory;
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

@SuppressWarnings("all")
public class AppliedCategoryProxy extends AppliedCategory
        implements RealmObjectProxy, AppliedCategoryAccessor {

    /**
     * Holds the resolved column index of categoryId, so accessors index the row directly instead
     * of looking the column up by name on every access.
     */
    public static final class AppliedCategoryColumnInfo extends ColumnInfo {
        public long categoryIdIndex;

        public AppliedCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for one column, matching the single addColumnDetails call below.
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppliedCategory");
            // addColumnDetails looks the column up by name in the object schema and returns its
            // index, so the schema must contain "categoryId".
            this.categoryIdIndex = this.addColumnDetails("categoryId", objectSchemaInfo);
        }

        /**
         * Overwrites the destination's index with the source's; both arguments must be
         * AppliedCategoryColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final AppliedCategoryColumnInfo srcInfo = (AppliedCategoryColumnInfo) src;
            final AppliedCategoryColumnInfo dstInfo = (AppliedCategoryColumnInfo) dst;
            dstInfo.categoryIdIndex = srcInfo.categoryIdIndex;
        }
    }

    /**
     * Set by realm$injectObjectContext from the thread-local context and null until then, so
     * accessors depend on injection having run.
     */
    public AppliedCategoryColumnInfo columnInfo;
    /**
     * Carries the realm, row and default-value flags that every accessor consults; null until
     * injected.
     */
    public ProxyState<AppliedCategory> proxyState;

    public AppliedCategoryProxy() {
        proxyState.disableDefaults();
    }

    /**
     * Runs once per proxy: a non-null proxyState means the context was already taken, so later
     * calls return without reading the thread-local.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context comes from a thread-local, so the caller has to set it on this same thread
        // before this runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AppliedCategoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AppliedCategory>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // The context's accept-default flag becomes the loaded flag, which the setters check
        // before a default-phase write reaches the table.
        proxyState.setLoaded(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Checks that the realm is still usable, then reads the string straight from the row; a null
     * cell comes back as null.
     */
    @Override
    public String getCategoryId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.categoryIdIndex);
    }

    /**
     * Has two paths. While defaults are allowed, the value is written to the table with the
     * default flag set, but only if the proxy is loaded; otherwise it is dropped. Once defaults
     * are disabled, the realm is validated and the row is written directly. On both paths a null
     * value is stored as a null cell, because the column is nullable.
     */
    @Override
    public void setCategoryId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.categoryIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.categoryIdIndex, row.getIndex(), value, true);
                }
            }

            // Returning here keeps a default-phase write from falling through to the direct path
            // below.
            return;
        }

        // The realm is validated only on the direct path; the default-phase write above skips this
        // check.
        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.categoryIdIndex);
        } else {
            proxyState.getRow().setString(columnInfo.categoryIdIndex, value);
        }
    }

    /**
     * The stored table name is the schema name with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_AppliedCategory";
    }

        /**
         * Built once when the class loads and shared by every caller of getSchemaInfo.
         */
        public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

        public static OsObjectSchemaInfo getSchemaInfo() {
            return schemaInfo;
        }

        /**
         * Returns a new column-info object on each call, with indices resolved from the given
         * schema.
         */
        public static AppliedCategoryColumnInfo createColumnInfo(OsSchemaInfo
            osSchemaInfo) {
            return new AppliedCategoryColumnInfo(osSchemaInfo);
        }

        /**
         * Rejects a proxy from a realm on another thread with IllegalArgumentException, and
         * returns a proxy from a realm at the same path unchanged. Otherwise a copy already in the
         * cache is reused, and only after that is a new row created through copy.
         */
        public static AppliedCategory copyOrUpdate(final Realm realm,
                                                   final AppliedCategory object, final boolean update,
                                                   final Map < RealmModel, RealmObjectProxy > cache) {
            if (object instanceof RealmObjectProxy) {
                final BaseRealm otherRealm =
                    ((RealmObjectProxy) object).realmGet$proxyState().getRealm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException
                            ("Objects which belong to Realm instances in other" +
                                " threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
            final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            // The cache maps source objects to their copies within one copy operation, so a source
            // that is reached twice yields a single row.
            RealmObjectProxy realmObject = cache.get(object);
            if (realmObject != null) {
                return (AppliedCategory) realmObject;
            }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and fills it from the source. The copy goes into the cache before its
     * field is set, so a lookup of the same source during the copy finds it instead of creating a
     * second row.
     */
    public static AppliedCategory copy(final Realm realm, final AppliedCategory newObject,
        final boolean update, final Map < RealmModel, RealmObjectProxy > cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (AppliedCategory) realmObject;
        }

        // Created without a primary key value, since the schema declares none.
        AppliedCategory realmObjectCopy = realm.createObjectInternal(AppliedCategory.class, false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // The value goes through the proxy setter, so it follows the same default-flag rules as
        // any other write.
        realmObjectCopy.setCategoryId(newObject.getCategoryId());

        return realmObjectCopy;
    }

        /**
         * Declares categoryId as a string that is not a primary key, not indexed and not required,
         * so null is allowed.
         */
        public static OsObjectSchemaInfo createSchemaInfo()
        { final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppliedCategory");
            builder.addPersistedProperty("categoryId", RealmFieldType.STRING, false, false, false);

    return builder.build();
}

        /**
         * Read-only list of the persisted field names, in the same order as the schema.
         */
        public static final List<String> fieldNames;
    static
        { final List<String> names = new ArrayList<String>();
            names.add("categoryId");
    fieldNames = Collections.unmodifiableList(names);
}

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. Field values are not compared. Two null paths or two null table names count
     * as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AppliedCategoryProxy that = (AppliedCategoryProxy) o;
        final String path = proxyState.getRealm().getPath();
        final String thatPath = that.proxyState.getRealm().getPath();
        if (path != null ? !path.equals(thatPath) : thatPath != null) {
            return false;
        }

        final String tableName = proxyState.getRow().getTable().getName();
        final String otherTableName = that.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.getRow().getIndex() == that.proxyState.getRow().getIndex();

    }

    /**
     * Combines the same three parts as equals with the multipliers 17 and 31, so equal proxies
     * hash alike; a null part adds 0.
     */
    @Override
    public int hashCode() {
        final String path = proxyState.getRealm().getPath();
        final String tableName = proxyState.getRow().getTable().getName();
        final long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its two halves: index 5 gives 5, and
        // index 4294967297 (high half 1, low half 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * An invalid object prints as "Invalid object" without reading the row; otherwise a null
     * categoryId prints as the word null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "AppliedCategory = proxy[" +
                "{categoryId:" +
                (getCategoryId() != null ? getCategoryId() : "null") +
                "}" +
                "]";
    }
}
