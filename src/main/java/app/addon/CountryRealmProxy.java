/*
 * Binds the Country table of a Realm database to a PersonName subclass. Each accessor reads or
 * writes one column of the row the proxy is attached to, using column indices that
 * CountryColumnInfo resolves by field name from the schema. createSchemaInfo declares the eight
 * persisted columns, and FIELD_NAMES lists them in the same order. realm$injectObjectContext must
 * attach the realm, row and column info before any accessor runs. copyOrUpdate and copy turn an
 * unmanaged object into a managed row through a shared identity cache, and equals and hashCode
 * identify a proxy by realm path, table name and row index.
 */
package app.addon;

import app.model.PersonName;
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

public class CountryRealmProxy extends PersonName
        implements RealmObjectProxy, CountryFields {

    /**
     * Holds the column index of each Country field, resolved once by name from the schema so
     * accessors index rows without looking up names.
     */
    public static final class CountryColumnInfo extends ColumnInfo {

        public long countryIdColumnIndex;
        public long countryNameColumnIndex;
        public long countryCodeColumnIndex;
        public long isMinMaxAvailableColumnIndex;
        public long minMaxLengthColumnIndex;
        public long minColumnIndex;
        public long maxColumnIndex;
        public long isSectionHeaderColumnIndex;

        public CountryColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the eight columns registered below; each addColumnDetails call returns the
            // index an accessor later passes to the row.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Country");
            this.countryIdColumnIndex = this.addColumnDetails("countryId", objectSchemaInfo);
            this.countryNameColumnIndex = this.addColumnDetails("countryName", objectSchemaInfo);
            this.countryCodeColumnIndex = this.addColumnDetails("countryCode", objectSchemaInfo);
            this.isMinMaxAvailableColumnIndex = this.addColumnDetails("isMinMaxAvailable", objectSchemaInfo);
            this.minMaxLengthColumnIndex = this.addColumnDetails("minMaxLength", objectSchemaInfo);
            this.minColumnIndex = this.addColumnDetails("min", objectSchemaInfo);
            this.maxColumnIndex = this.addColumnDetails("max", objectSchemaInfo);
            this.isSectionHeaderColumnIndex = this.addColumnDetails("isSectionHeader", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final CountryColumnInfo srcInfo = (CountryColumnInfo) src;
            final CountryColumnInfo dstInfo = (CountryColumnInfo) dst;
            dstInfo.countryIdColumnIndex = srcInfo.countryIdColumnIndex;
            dstInfo.countryNameColumnIndex = srcInfo.countryNameColumnIndex;
            dstInfo.countryCodeColumnIndex = srcInfo.countryCodeColumnIndex;
            dstInfo.isMinMaxAvailableColumnIndex = srcInfo.isMinMaxAvailableColumnIndex;
            dstInfo.minMaxLengthColumnIndex = srcInfo.minMaxLengthColumnIndex;
            dstInfo.minColumnIndex = srcInfo.minColumnIndex;
            dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
            dstInfo.isSectionHeaderColumnIndex = srcInfo.isSectionHeaderColumnIndex;
        }
    }

    /**
     * Built once at class load from createSchemaInfo and returned unchanged by getSchemaInfo.
     */
    public static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the object context; every accessor reads its column
     * indices from here.
     */
    public CountryColumnInfo columnInfo;
    /**
     * Carries the realm, the backing row, and the loaded and defaults flags the setters branch on;
     * it is null until realm$injectObjectContext runs.
     */
    public ProxyState<PersonName> proxyState;
    public static final List<String> FIELD_NAMES;
    static {
        // Field names in schema order, wrapped as unmodifiable so callers cannot alter the shared
        // list.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("countryId");
        fieldNames.add("countryName");
        fieldNames.add("countryCode");
        fieldNames.add("isMinMaxAvailable");
        fieldNames.add("minMaxLength");
        fieldNames.add("min");
        fieldNames.add("max");
        fieldNames.add("isSectionHeader");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public CountryRealmProxy() {
        this.proxyState.disableDefaults();
    }

    /**
     * Attaches this proxy to the realm, row and column info in BaseRealm's current object context.
     * The null check makes repeat calls no-ops, so the first context wins. The loaded flag takes
     * the context's accept-default-value setting, which decides whether setters write or drop
     * values while defaults are allowed.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) return;

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CountryColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        proxyState.setLoaded(context.getAcceptDefaultValue());
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Checks the owning Realm before reading, then reads this row's string cell; a null cell comes
     * back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public String getCountryId() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.countryIdColumnIndex);
    }

    /**
     * While defaults are allowed, a loaded proxy writes straight into the table at this row's
     * index with the trailing true flag, and an unloaded one drops the value. Otherwise the realm
     * is checked and the row is written.
     */
    @Override
    public void setCountryId(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    // Null is routed to setNull rather than setString; the column is declared not
                    // required in createSchemaInfo.
                    row.getTable().setNull(columnInfo.countryIdColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.countryIdColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                // Not loaded during the defaults phase: the value is dropped and nothing is
                // written.
                return;
            }
        }

        // Outside the defaults phase, the realm is validated before the row is touched.
        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.countryIdColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.countryIdColumnIndex, value);
    }

    /**
     * Same read pattern as getCountryId, on the countryName column.
     */
    @SuppressWarnings("cast")
    @Override
    public String getCountryName() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.countryNameColumnIndex);
    }

    /**
     * Same two-path write as setCountryId, aimed at the countryName column.
     */
    @Override
    public void setCountryName(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.countryNameColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.countryNameColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.countryNameColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.countryNameColumnIndex, value);
    }

    /**
     * Reads the countryCode cell and returns whatever was stored, with no format check.
     */
    @SuppressWarnings("cast")
    @Override
    public String getCountryCode() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.countryCodeColumnIndex);
    }

    /**
     * Writes the countryCode column by the same rules as setCountryId; no format check is applied
     * to the code.
     */
    @Override
    public void setCountryCode(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.countryCodeColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.countryCodeColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.countryCodeColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.countryCodeColumnIndex, value);
    }

    /**
     * The availability flag is stored as a string column, not a boolean, so it may be null or any
     * text.
     */
    @SuppressWarnings("cast")
    @Override
    public String getIsMinMaxAvailable() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.isMinMaxAvailableColumnIndex);
    }

    /**
     * Stores any string, or null, as the availability flag; unlike setIsSectionHeader, this setter
     * has a null branch.
     */
    @Override
    public void setIsMinMaxAvailable(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.isMinMaxAvailableColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.isMinMaxAvailableColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.isMinMaxAvailableColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.isMinMaxAvailableColumnIndex, value);
    }

    /**
     * Reads the length as text, exactly as stored.
     */
    @SuppressWarnings("cast")
    @Override
    public String getMinMaxLength() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.minMaxLengthColumnIndex);
    }

    /**
     * Writes the length text with the same defaults and null handling as the other string setters.
     */
    @Override
    public void setMinMaxLength(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.minMaxLengthColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.minMaxLengthColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.minMaxLengthColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.minMaxLengthColumnIndex, value);
    }

    /**
     * Reads the min bound as stored text; returns null when the cell is null.
     */
    @SuppressWarnings("cast")
    @Override
    public String getMin() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.minColumnIndex);
    }

    /**
     * Writes the min bound; a null value clears the cell through setNull on either path.
     */
    @Override
    public void setMin(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.minColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.minColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.minColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.minColumnIndex, value);
    }

    /**
     * Reads the max bound text from the row.
     */
    @SuppressWarnings("cast")
    @Override
    public String getMax() {
        this.proxyState.getRealm().checkIfValid();
        return (String) this.proxyState.getRow().getString(columnInfo.maxColumnIndex);
    }

    /**
     * Writes the max bound by the same defaults-then-checked pattern as the other string setters.
     */
    @Override
    public void setMax(String value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                if (value == null) {
                    row.getTable().setNull(columnInfo.maxColumnIndex, row.getIndex(), true);
                    return;
                }
                row.getTable().setString(columnInfo.maxColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow().setNull(this.columnInfo.maxColumnIndex);
            return;
        }
        this.proxyState.getRow().setString(this.columnInfo.maxColumnIndex, value);
    }

    /**
     * This is the only required column, so the row always holds a boolean here and no null
     * handling is needed.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean getIsSectionHeader() {
        this.proxyState.getRealm().checkIfValid();
        return (boolean) this.proxyState.getRow().getBoolean(columnInfo.isSectionHeaderColumnIndex);
    }

    /**
     * Boolean setter with no null branch; otherwise it follows the same defaults and validity
     * rules as the string setters.
     */
    @Override
    public void setIsSectionHeader(boolean value) {
        if (this.proxyState.isDefaultsAllowed()) {

            if (proxyState.isLoaded()) {
                final Row row = proxyState.getRow();
                row.getTable().setBoolean(columnInfo.isSectionHeaderColumnIndex, row.getIndex(), value, true);
                return;
            } else {
                return;
            }
        }

        this.proxyState.getRealm().checkIfValid();
        this.proxyState.getRow().setBoolean(this.columnInfo.isSectionHeaderColumnIndex, value);
    }

    /**
     * Returns the instance cached in schemaInfo instead of rebuilding it.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Declares the Country object schema. The three flags after the type are primary key, indexed
     * and required. Only isSectionHeader is required, matching its primitive boolean accessor, and
     * no column is a primary key or indexed.
     */
    public static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Country");
        builder.addPersistedProperty("countryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isMinMaxAvailable", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("minMaxLength", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("min", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("max", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSectionHeader", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * The class_ prefix followed by the schema class name Country.
     */
    public static String getTableName() {
        return "class_Country";
    }

    /**
     * Returns a managed object for realmObject. A proxy bound to a realm on another thread is
     * rejected, and one bound to a realm at the same path is returned as is. Otherwise a cached
     * copy from this pass is reused, or copy creates a new row.
     */
    @SuppressWarnings("cast")
    public static PersonName copyOrUpdate(Realm database, PersonName realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realmObject instanceof RealmObjectProxy
                && ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm();
            // Thread ids must match; crossing threads throws IllegalArgumentException before any
            // row is created.
            if (otherRealm.threadId != database.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // The same file path means the object already lives in this database, so no copy is
            // made.
            if (otherRealm.getPath().equals(database.getPath())) {
                return realmObject;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed proxies already produced in this copy pass.
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (PersonName) cachedRealmObject;
        } else {
            return copy(database, realmObject, update, cache);
        }
    }

    /**
     * Creates a new Country row and copies all eight fields from newObject. The source is cached
     * before the fields are filled, so any later lookup of the same source in this pass returns
     * this row instead of creating a second one.
     */
    public static PersonName copy(Realm database, PersonName newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (PersonName) realmObject;
        } else {
            PersonName realmObject1 = (PersonName) database.createObjectInternal(PersonName.class, false, Collections.emptyList());
            cache.put(newObject, ((RealmObjectProxy) realmObject1));

            // Fields are copied one by one, through the getters and setters, in schema order.
            realmObject1.setCountryId(newObject.getCountryId());
            realmObject1.setCountryName(newObject.getCountryName());
            realmObject1.setCountryCode(newObject.getCountryCode());
            realmObject1.setIsMinMaxAvailable(newObject.getIsMinMaxAvailable());
            realmObject1.setMinMaxLength(newObject.getMinMaxLength());
            realmObject1.setMin(newObject.getMin());
            realmObject1.setMax(newObject.getMax());
            realmObject1.setIsSectionHeader(newObject.getIsSectionHeader());
            return realmObject1;
        }
    }

    /**
     * Exposes proxyState to code that handles any RealmObjectProxy, as copyOrUpdate does through
     * realmGet$proxyState.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds fresh column info for the given schema; getSchemaInfo covers the object schema
     * itself.
     */
    public static CountryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CountryColumnInfo(schemaInfo);
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row: the same realm
     * path, table name and row index. Any other class, including a subclass, never compares equal,
     * even over the same row.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required rather than instanceof, so a subclass proxy fails here.
        Class<?> firstClass = CountryRealmProxy.class;
        Class<?> secondClass = obj.getClass();
        if (firstClass != secondClass) {
            return false;
        }

        CountryRealmProxy st = (CountryRealmProxy) obj;

        String path = proxyState.getRealm().getPath();
        String otherPath = st.proxyState.getRealm().getPath();
        // Null-safe string comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = st.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Row indices are compared last, once path and table agree.
        if (proxyState.getRow().getIndex() != st.proxyState.getRow().getIndex()) {
            return false;
        }

        return true;
    }

    /**
     * Hashes the same three values that equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        final String path = proxyState.getRealm().getPath();
        final String tableName = proxyState.getRow().getTable().getName();
        final long index = proxyState.getRow().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XOR of its high and low halves; index 5 has a zero
        // high half and adds 5.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    /**
     * Renders every field as {name:value} inside Country = proxy[...], printing null for null
     * string cells. For example, a row with countryId AR and no name starts Country =
     * proxy[{countryId:AR},{countryName:null}.
     */
    @Override
    public String toString() {
        // An invalid object returns a fixed text before any getter touches its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Country = proxy[");
        stringBuilder.append("{countryId:");
        stringBuilder.append(getCountryId() != null ? getCountryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryName:");
        stringBuilder.append(getCountryName() != null ? getCountryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryCode:");
        stringBuilder.append(getCountryCode() != null ? getCountryCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMinMaxAvailable:");
        stringBuilder.append(getIsMinMaxAvailable() != null ? getIsMinMaxAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minMaxLength:");
        stringBuilder.append(getMinMaxLength() != null ? getMinMaxLength() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{min:");
        stringBuilder.append(getMin() != null ? getMin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{max:");
        stringBuilder.append(getMax() != null ? getMax() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSectionHeader:");
        stringBuilder.append(getIsSectionHeader());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
