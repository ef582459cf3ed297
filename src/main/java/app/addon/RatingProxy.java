/*
 * Backs a RatedItem2 model object with a row of the "Rating" schema: nine string columns, with id
 * as the primary key, plus a required float rating. A proxy takes its realm, row and column
 * indices once from the thread-local object context, and each accessor then works on that row
 * through ProxyState. Setters follow either a default-value path or a direct path. Static helpers
 * build the schema and column info and move a plain object into a realm. copyOrUpdate either
 * creates a row through copy or, when asked to update and the id already exists, overwrites that
 * row through updateExisting. A cache map ties each source object to one result.
 */
package app.addon;

import app.model.RatedItem2;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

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
public class RatingProxy extends RatedItem2
        implements RealmObjectProxy, RatingAccessor {

    /**
     * Column indices for the ten Rating fields, resolved by name once so accessors can index the
     * row directly.
     */
    public static final class RatingColumnInfo extends ColumnInfo {
        public long nameIndex;
        public long idIndex;
        public long categoryIdIndex;
        public long branchIdIndex;
        public long branchNameIndex;
        public long counterNameIndex;
        public long otpIndex;
        public long tokenNumberIndex;
        public long menuIdIndex;
        public long ratingIndex;

        public RatingColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for ten columns, one for each addColumnDetails call below; adding a field
            // means raising this number and adding a call.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Rating");
            // Each call resolves a column by name in the "Rating" object schema, so these names
            // must match those declared in createSchemaInfo.
            this.nameIndex = this.addColumnDetails("name", objectSchemaInfo);
            this.idIndex = this.addColumnDetails("id", objectSchemaInfo);
            this.categoryIdIndex = this.addColumnDetails("categoryId", objectSchemaInfo);
            this.branchIdIndex = this.addColumnDetails("branchId", objectSchemaInfo);
            this.branchNameIndex = this.addColumnDetails("branchName", objectSchemaInfo);
            this.counterNameIndex = this.addColumnDetails("counterName", objectSchemaInfo);
            this.otpIndex = this.addColumnDetails("otp", objectSchemaInfo);
            this.tokenNumberIndex = this.addColumnDetails("tokenNumber", objectSchemaInfo);
            this.menuIdIndex = this.addColumnDetails("menuId", objectSchemaInfo);
            this.ratingIndex = this.addColumnDetails("rating", objectSchemaInfo);
        }

        /**
         * Copies all ten indices from src into dst, and both must be RatingColumnInfo or the casts
         * throw ClassCastException. A new column needs a line here too, or dst keeps its old index
         * for it.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final RatingColumnInfo srcInfo = (RatingColumnInfo) src;
            final RatingColumnInfo dstInfo = (RatingColumnInfo) dst;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.categoryIdIndex = srcInfo.categoryIdIndex;
            dstInfo.branchIdIndex = srcInfo.branchIdIndex;
            dstInfo.branchNameIndex = srcInfo.branchNameIndex;
            dstInfo.counterNameIndex = srcInfo.counterNameIndex;
            dstInfo.otpIndex = srcInfo.otpIndex;
            dstInfo.tokenNumberIndex = srcInfo.tokenNumberIndex;
            dstInfo.menuIdIndex = srcInfo.menuIdIndex;
            dstInfo.ratingIndex = srcInfo.ratingIndex;
        }
    }

    /**
     * Filled by realm$injectObjectContext; null until then.
     */
    public RatingColumnInfo columnInfo;
    /**
     * State shared by all accessors of this proxy; null until injected.
     */
    public ProxyState<RatedItem2> proxyState;

    public RatingProxy() {
        proxyState.disableDefaults();
    }

    /**
     * Takes the realm, row, column info and default flags from the thread-local context on the
     * first call only. The null check makes later calls no-ops, so the context must be set on this
     * thread before the first call.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RatingColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RatedItem2>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // The context's accept-default flag becomes loaded; copyOrUpdate passes false for it when
        // wrapping an existing row.
        proxyState.setLoaded(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Validates the realm, then returns the name cell, which may be null.
     */
    @Override
    public String getName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    /**
     * While defaults are allowed, the value is written with the default flag only if the proxy is
     * loaded, and is ignored otherwise. Once defaults are disabled, the realm is validated and the
     * row is written directly. A null value clears the cell, since name is nullable.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
                }
            }

            // Returning here stops a default-phase write from also taking the direct path.
            return;
        }

        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads the primary key; toString prints it without a null check.
     */
    @Override
    public String getId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * The primary key can't be set through a proxy. While defaults are allowed the call does
     * nothing; afterwards it validates the realm and throws RealmException. The key is set only
     * when the row is created, in copy.
     */
    @Override
    public void setId(String value) {
        // Primary Key
        if (!proxyState.isDefaultsAllowed()) {
            // Validation runs first, so an invalid realm reports that error rather than the
            // primary-key one.
            proxyState.getRealm().checkIfValid();

            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Reads categoryId from the row after the realm check; the result is null when the cell is
     * null.
     */
    @Override
    public String getCategoryId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.categoryIdIndex);
    }

    /**
     * Uses the same two-path write as setName, here for the categoryId column; a null value stores
     * a null cell, not an empty string.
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
     * Returns the branchId string, or null when the cell is null.
     */
    @Override
    public String getBranchId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.branchIdIndex);
    }

    /**
     * For example, with defaults allowed and loaded false, setBranchId("b1") leaves the cell
     * untouched. With defaults disabled, the same call validates the realm and writes "b1" to the
     * row.
     */
    @Override
    public void setBranchId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.branchIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.branchIdIndex, row.getIndex(), value, true);
                }
            }

            return;
        }

        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.branchIdIndex);
        } else {
            proxyState.getRow().setString(columnInfo.branchIdIndex, value);
        }
    }

    /**
     * Reads branchName after the realm check.
     */
    @Override
    public String getBranchName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.branchNameIndex);
    }

    /**
     * With defaults disabled, setBranchName(null) validates the realm and stores a null cell. With
     * defaults allowed and loaded true, it calls Table.setNull with the default flag true instead.
     */
    @Override
    public void setBranchName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.branchNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.branchNameIndex, row.getIndex(), value, true);
                }
            }

            return;
        }

        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.branchNameIndex);
        } else {
            proxyState.getRow().setString(columnInfo.branchNameIndex, value);
        }
    }

    /**
     * Reads counterName; null is a valid result, since the column is nullable.
     */
    @Override
    public String getCounterName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.counterNameIndex);
    }

    /**
     * Writes counterName by the same rules as the other nullable strings.
     */
    @Override
    public void setCounterName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.counterNameIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.counterNameIndex, row.getIndex(), value, true);
                }
            }

            return;
        }

        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.counterNameIndex);
        } else {
            proxyState.getRow().setString(columnInfo.counterNameIndex, value);
        }
    }

    /**
     * Returns the otp column exactly as stored.
     */
    @Override
    public String getOtp() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.otpIndex);
    }

    /**
     * Writes otp; on both paths null goes through setNull rather than setString.
     */
    @Override
    public void setOtp(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.otpIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.otpIndex, row.getIndex(), value, true);
                }
            }

            return;
        }

        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.otpIndex);
        } else {
            proxyState.getRow().setString(columnInfo.otpIndex, value);
        }
    }

    /**
     * Reads tokenNumber as a string, so any formatting is kept as stored.
     */
    @Override
    public String getTokenNumber() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.tokenNumberIndex);
    }

    /**
     * Writes tokenNumber; the default-phase branch addresses the cell by table and row index, and
     * the direct branch uses the row itself.
     */
    @Override
    public void setTokenNumber(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.tokenNumberIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.tokenNumberIndex, row.getIndex(), value, true);
                }
            }

            return;
        }

        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.tokenNumberIndex);
        } else {
            proxyState.getRow().setString(columnInfo.tokenNumberIndex, value);
        }
    }

    /**
     * Reads menuId after the realm check.
     */
    @Override
    public String getMenuId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.menuIdIndex);
    }

    /**
     * Writes menuId by the nullable-string rules used above.
     */
    @Override
    public void setMenuId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.menuIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.menuIdIndex, row.getIndex(), value, true);
                }
            }

            return;
        }

        proxyState.getRealm().checkIfValid();

        if (value == null) {
            proxyState.getRow().setNull(columnInfo.menuIdIndex);
        } else {
            proxyState.getRow().setString(columnInfo.menuIdIndex, value);
        }
    }

    /**
     * Reads the required float column; the primitive return type leaves no null case.
     */
    @Override
    public float getRating() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getFloat(columnInfo.ratingIndex);
    }

    /**
     * Needs no null branch, because a primitive float can't be null; otherwise it follows the same
     * default-phase and direct paths as the string setters.
     */
    @Override
    public void setRating(float value) {
        if (proxyState.isDefaultsAllowed()) {
            if (proxyState.isLoaded()) {
                Row row = proxyState.getRow();
                row.getTable().setFloat(columnInfo.ratingIndex, row.getIndex(), value, true);
            }

            return;
        }

        proxyState.getRealm().checkIfValid();

        proxyState.getRow().setFloat(columnInfo.ratingIndex, value);
    }

    /**
     * The table name is the schema name "Rating" with a "class_" prefix, giving "class_Rating".
     */
    public static String getTableName() {
        return "class_Rating";
    }

        /**
         * Built once when the class loads and returned by getSchemaInfo.
         */
        public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

        public static OsObjectSchemaInfo getSchemaInfo() {
            return schemaInfo;
        }

        /**
         * Resolves a new set of column indices against the given schema on each call.
         */
        public static RatingColumnInfo createColumnInfo(OsSchemaInfo
            osSchemaInfo) {
            return new RatingColumnInfo(osSchemaInfo);
        }

        /**
         * Rejects a proxy from a realm on another thread, returns a proxy from a realm at the same
         * path unchanged, and reuses a cached result. Past those checks, update decides whether an
         * existing row with the same id is overwritten.
         */
        public static RatedItem2 copyOrUpdate(final Realm realm,
                                              final RatedItem2 object, final boolean update,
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
            // The thread-local context is fetched here because the update path uses it to wrap the
            // found row in a proxy.
            final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                return (RatedItem2) cachedObject;
            }
        RatedItem2 realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this id, so the
        // method falls back to creating one.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RatedItem2.class);
            // Finds the row by primary key: findFirstString returns the row index, or -1 when
            // nothing matches. For an id stored at row 3 this yields 3 and the row is updated; for
            // an unseen id it yields -1 and copy creates a row.
            long pkColumnIndex = table.getPrimaryKey();
            String value = object.getId();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex != -1L) {
                try {
                    // Sets the context so that a proxy injected on this thread picks up this row,
                    // the Rating column info and an accept-default flag of false, with no excluded
                    // fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex),
                        realm.getSchema().getColumnInfo(RatedItem2.class), false, Collections.<String>emptyList());
                    realmObject = new RatingProxy();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    // The finally block clears the thread-local even if building the proxy throws,
                    // so this row can't carry over into a later object on this thread.
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // updateExisting overwrites the found row. copy is reached when update was false or the id
        // wasn't found, and it receives update unchanged.
        if (canUpdate) {
            return updateExisting(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and puts it in the cache before filling any
     * fields, so repeated references to the same source map to this one row. It then copies the
     * nine other fields through the setters.
     */
    public static RatedItem2 copy(final Realm realm, final RatedItem2 newObject,
        final boolean update, final Map < RealmModel, RealmObjectProxy > cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (RatedItem2) realmObject;
        }

        // The primary key is passed at creation because setId refuses to change it afterwards.
        RatedItem2 realmObjectCopy = realm.createObjectInternal(RatedItem2.class, newObject.getId(), false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        // id is left out of these writes because it was set when the row was created.
        realmObjectCopy.setName(newObject.getName());
        realmObjectCopy.setCategoryId(newObject.getCategoryId());
        realmObjectCopy.setBranchId(newObject.getBranchId());
        realmObjectCopy.setBranchName(newObject.getBranchName());
        realmObjectCopy.setCounterName(newObject.getCounterName());
        realmObjectCopy.setOtp(newObject.getOtp());
        realmObjectCopy.setTokenNumber(newObject.getTokenNumber());
        realmObjectCopy.setMenuId(newObject.getMenuId());
        realmObjectCopy.setRating(newObject.getRating());

        return realmObjectCopy;
    }

    /**
     * Overwrites every non-key field of an existing managed object with the source's values, nulls
     * included, and returns that same object. id is skipped because it is the key the row was
     * found by.
     */
    public static RatedItem2 updateExisting(Realm realm, RatedItem2 realmObject,
        RatedItem2 newObject, Map < RealmModel, RealmObjectProxy > cache) {
        realmObject.setName(newObject.getName());
        realmObject.setCategoryId(newObject.getCategoryId());
        realmObject.setBranchId(newObject.getBranchId());
        realmObject.setBranchName(newObject.getBranchName());
        realmObject.setCounterName(newObject.getCounterName());
        realmObject.setOtp(newObject.getOtp());
        realmObject.setTokenNumber(newObject.getTokenNumber());
        realmObject.setMenuId(newObject.getMenuId());
        realmObject.setRating(newObject.getRating());
        return realmObject;
    }

        /**
         * Declares the Rating schema with addPersistedProperty(name, type, isPrimaryKey,
         * isIndexed, isRequired).
         */
        public static OsObjectSchemaInfo createSchemaInfo()
        { final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Rating");
            builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
            // id is the primary key, indexed and required; copyOrUpdate looks rows up by this
            // column.
            builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
            builder.addPersistedProperty("categoryId", RealmFieldType.STRING, false, false, false);
            builder.addPersistedProperty("branchId", RealmFieldType.STRING, false, false, false);
            builder.addPersistedProperty("branchName", RealmFieldType.STRING, false, false, false);
            builder.addPersistedProperty("counterName", RealmFieldType.STRING, false, false, false);
            builder.addPersistedProperty("otp", RealmFieldType.STRING, false, false, false);
            builder.addPersistedProperty("tokenNumber", RealmFieldType.STRING, false, false, false);
            builder.addPersistedProperty("menuId", RealmFieldType.STRING, false, false, false);
            // rating is required, matching the primitive float accessors.
            builder.addPersistedProperty("rating", RealmFieldType.FLOAT, false, false, true);

    return builder.build();
}

        /**
         * The ten field names as a read-only list, in schema order; the add calls must stay in
         * step with createSchemaInfo.
         */
        public static final List<String> fieldNames;
    static
        { final List<String> names = new ArrayList<String>();
            names.add("name");
            names.add("id");
            names.add("categoryId");
            names.add("branchId");
            names.add("branchName");
            names.add("counterName");
            names.add("otp");
            names.add("tokenNumber");
            names.add("menuId");
            names.add("rating");
    fieldNames = Collections.unmodifiableList(names);
}

    /**
     * Identity is the row: two proxies match when realm path, table name and row index agree, so
     * two rows holding identical values are still unequal. A null path or table name matches only
     * another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final RatingProxy that = (RatingProxy) o;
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
     * Mixes path, table name and row index with 17 and 31 so the result agrees with equals; a null
     * part adds 0.
     */
    @Override
    public int hashCode() {
        final String path = proxyState.getRealm().getPath();
        final String tableName = proxyState.getRow().getTable().getName();
        final long rowIndex = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the index's high and low 32 bits: row 5 gives 5, and row 4294967297 gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * An invalid object prints "Invalid object" without reading any column. Otherwise each field
     * appears as {name:value} in schema order, joined by commas. id and rating are concatenated
     * directly, so a null id would still print as null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "Rating = proxy[" +
                "{name:" +
                        (getName() != null ? getName() : "null") +
                "}" +
                "," +
                "{id:" +
                        getId() +
                "}" +
                "," +
                "{categoryId:" +
                        (getCategoryId() != null ? getCategoryId() : "null") +
                "}" +
                "," +
                "{branchId:" +
                        (getBranchId() != null ? getBranchId() : "null") +
                "}" +
                "," +
                "{branchName:" +
                        (getBranchName() != null ? getBranchName() : "null") +
                "}" +
                "," +
                "{counterName:" +
                        (getCounterName() != null ? getCounterName() : "null") +
                "}" +
                "," +
                "{otp:" +
                        (getOtp() != null ? getOtp() : "null") +
                "}" +
                "," +
                "{tokenNumber:" +
                        (getTokenNumber() != null ? getTokenNumber() : "null") +
                "}" +
                "," +
                "{menuId:" +
                        (getMenuId() != null ? getMenuId() : "null") +
                "}" +
                "," +
                "{rating:" +
                        getRating() +
                "}" +
                "]";
    }
}
