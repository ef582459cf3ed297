/*
 * Binds the Branch model to a realm table of object type "Restaurant" that has 23 columns: 19
 * nullable strings and 4 required booleans. The schema builder, the RestaurantColumnInfo
 * constructor and FIELD_NAMES list the same fields in the same order, and the column indexes are
 * looked up by name in the schema. Each proxy must get its realm, row and column info through
 * realm$injectObjectContext before any accessor runs, because every getter and setter goes through
 * proxyState and columnInfo. Getters check that the realm is valid and then read the row. Setters
 * either write a table default while defaults are allowed or write directly to the row.
 * copyOrUpdate and copy bring a Branch into a realm by creating a row and copying each field
 * through the setters, and equals and hashCode identify a proxy by realm path, table name and row
 * index.
 */
package app.addon;

import app.model.Branch;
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
 * Extends Branch so it can be passed wherever a Branch is expected, and overrides the Branch
 * accessors so they read and write the backing row instead of Java fields.
 */
public class RestaurantRealmProxy extends Branch
        implements RealmObjectProxy, RestaurantFields {

    /**
     * Holds the numeric position of each Restaurant column, resolved by name once at construction,
     * so the accessors do not look columns up by name on every call.
     */
    public static final class RestaurantColumnInfo extends ColumnInfo {
        /**
         * Each index field is set only in the constructor and in copy, and holds the value
         * addColumnDetails returned for the column with the matching name.
         */
        public long branchIdIndex;
        public long branchNameIndex;
        public long restaurantIdIndex;
        public long restaurantNameIndex;
        public long street1Index;
        public long street2Index;
        public long landmarkIndex;
        public long cityNameIndex;
        public long branchContactNumbersIndex;
        public long cuisineIndex;
        public long cuisineIdIndex;
        public long foodTypeIndex;
        public long jainAvailableIndex;
        public long barAvailableIndex;
        public long vegAvailableIndex;
        public long nonVegAvailableIndex;
        public long sheeshaAvailableIndex;
        public long uuidIndex;
        public long isSectionHeaderIndex;
        public long addressIndex;
        public long isFoodCourtIndex;
        public long isCinemaIndex;
        public long isBeaconDetectionApplicableIndex;

        /**
         * Resolves all 23 column indexes from the Restaurant object info of the given schema; each
         * name must match the one used in createSchemaInfo, because every index is found by
         * looking that name up.
         */
        public RestaurantColumnInfo(OsSchemaInfo schemaInfo) {
            // 23 equals the number of addColumnDetails calls below, so adding or removing a column
            // means changing this number as well.
            super(23);
            // The type name "Restaurant" must match the builder name in createSchemaInfo;
            // getTableName returns the same type with the class_ prefix.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Restaurant");
            this.branchIdIndex = addColumnDetails("branchId", objectSchemaInfo);
            this.branchNameIndex = addColumnDetails("branchName", objectSchemaInfo);
            this.restaurantIdIndex = addColumnDetails("restaurantId", objectSchemaInfo);
            this.restaurantNameIndex = addColumnDetails("restaurantName", objectSchemaInfo);
            this.street1Index = addColumnDetails("street1", objectSchemaInfo);
            this.street2Index = addColumnDetails("street2", objectSchemaInfo);
            this.landmarkIndex = addColumnDetails("landmark", objectSchemaInfo);
            this.cityNameIndex = addColumnDetails("cityName", objectSchemaInfo);
            this.branchContactNumbersIndex = addColumnDetails("branchContactNumbers", objectSchemaInfo);
            this.cuisineIndex = addColumnDetails("cuisine", objectSchemaInfo);
            this.cuisineIdIndex = addColumnDetails("cuisineId", objectSchemaInfo);
            this.foodTypeIndex = addColumnDetails("foodType", objectSchemaInfo);
            this.jainAvailableIndex = addColumnDetails("jainAvailable", objectSchemaInfo);
            this.barAvailableIndex = addColumnDetails("barAvailable", objectSchemaInfo);
            this.vegAvailableIndex = addColumnDetails("vegAvailable", objectSchemaInfo);
            this.nonVegAvailableIndex = addColumnDetails("nonVegAvailable", objectSchemaInfo);
            this.sheeshaAvailableIndex = addColumnDetails("sheeshaAvailable", objectSchemaInfo);
            this.uuidIndex = addColumnDetails("uuid", objectSchemaInfo);
            this.isSectionHeaderIndex = addColumnDetails("isSectionHeader", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", objectSchemaInfo);
            this.isFoodCourtIndex = addColumnDetails("isFoodCourt", objectSchemaInfo);
            this.isCinemaIndex = addColumnDetails("isCinema", objectSchemaInfo);
            this.isBeaconDetectionApplicableIndex = addColumnDetails("isBeaconDetectionApplicable", objectSchemaInfo);
        }

        /**
         * Overwrites each index in dst with the one from src, for all 23 columns, so column info
         * can be refreshed in place; a field added to the class but not listed here would keep its
         * old index.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be RestaurantColumnInfo; any other ColumnInfo subtype fails here
            // with ClassCastException before any index is copied.
            final RestaurantColumnInfo srcInfo = (RestaurantColumnInfo) src;
            final RestaurantColumnInfo dstInfo = (RestaurantColumnInfo) dst;
            dstInfo.branchIdIndex = srcInfo.branchIdIndex;
            dstInfo.branchNameIndex = srcInfo.branchNameIndex;
            dstInfo.restaurantIdIndex = srcInfo.restaurantIdIndex;
            dstInfo.restaurantNameIndex = srcInfo.restaurantNameIndex;
            dstInfo.street1Index = srcInfo.street1Index;
            dstInfo.street2Index = srcInfo.street2Index;
            dstInfo.landmarkIndex = srcInfo.landmarkIndex;
            dstInfo.cityNameIndex = srcInfo.cityNameIndex;
            dstInfo.branchContactNumbersIndex = srcInfo.branchContactNumbersIndex;
            dstInfo.cuisineIndex = srcInfo.cuisineIndex;
            dstInfo.cuisineIdIndex = srcInfo.cuisineIdIndex;
            dstInfo.foodTypeIndex = srcInfo.foodTypeIndex;
            dstInfo.jainAvailableIndex = srcInfo.jainAvailableIndex;
            dstInfo.barAvailableIndex = srcInfo.barAvailableIndex;
            dstInfo.vegAvailableIndex = srcInfo.vegAvailableIndex;
            dstInfo.nonVegAvailableIndex = srcInfo.nonVegAvailableIndex;
            dstInfo.sheeshaAvailableIndex = srcInfo.sheeshaAvailableIndex;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.isSectionHeaderIndex = srcInfo.isSectionHeaderIndex;
            dstInfo.addressIndex = srcInfo.addressIndex;
            dstInfo.isFoodCourtIndex = srcInfo.isFoodCourtIndex;
            dstInfo.isCinemaIndex = srcInfo.isCinemaIndex;
            dstInfo.isBeaconDetectionApplicableIndex = srcInfo.isBeaconDetectionApplicableIndex;
        }
    }

    /**
     * Built once when the class is initialized; getSchemaInfo returns this same instance on every
     * call.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO = createSchemaInfo();

    /**
     * Declares the Restaurant type one property at a time. The three booleans after each type are,
     * in order, primary key, indexed and required, so no column is a key or indexed, the strings
     * may hold null and the four boolean columns may not.
     */
    public static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Restaurant");
        // String columns pass required as false, which is why every String setter can store null
        // through setNull.
        builder.addPersistedProperty("branchId", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("branchName", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("restaurantId", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("restaurantName", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("street1", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("street2", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("landmark", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("cityName", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("branchContactNumbers", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("cuisine", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("cuisineId", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("foodType", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("jainAvailable", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("barAvailable", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("vegAvailable", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("nonVegAvailable", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("sheeshaAvailable", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING,
                false, false, false);
        // Boolean columns are marked required, so their setters take a primitive boolean and have
        // no null branch.
        builder.addPersistedProperty("isSectionHeader", RealmFieldType.BOOLEAN,
                false, false, true);
        builder.addPersistedProperty("address", RealmFieldType.STRING,
                false, false, false);
        builder.addPersistedProperty("isFoodCourt", RealmFieldType.BOOLEAN,
                false, false, true);
        builder.addPersistedProperty("isCinema", RealmFieldType.BOOLEAN,
                false, false, true);
        builder.addPersistedProperty("isBeaconDetectionApplicable", RealmFieldType.BOOLEAN,
                false, false, true);

        // build() freezes the 23 declared properties into the single schema object that
        // SCHEMA_INFO keeps.
        return builder.build();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return SCHEMA_INFO;
    }

    /**
     * Set by realm$injectObjectContext from the context's column info; it stays null before that
     * call, so any accessor run earlier fails with NullPointerException.
     */
    public RestaurantColumnInfo columnInfo;
    /**
     * Carries the realm, row, loaded flag and excluded fields of this proxy; it is created in
     * realm$injectObjectContext, and a non-null value marks that injection has been done.
     */
    public ProxyState<Branch> proxyState;
    /**
     * Names of the 23 persisted fields in schema order, wrapped as unmodifiable so callers cannot
     * add or remove entries.
     */
    public static final List<String> FIELD_NAMES;
    static {
        // Filled in a static block because the final list needs 23 add calls before it is wrapped.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("branchId");
        fieldNames.add("branchName");
        fieldNames.add("restaurantId");
        fieldNames.add("restaurantName");
        fieldNames.add("street1");
        fieldNames.add("street2");
        fieldNames.add("landmark");
        fieldNames.add("cityName");
        fieldNames.add("branchContactNumbers");
        fieldNames.add("cuisine");
        fieldNames.add("cuisineId");
        fieldNames.add("foodType");
        fieldNames.add("jainAvailable");
        fieldNames.add("barAvailable");
        fieldNames.add("vegAvailable");
        fieldNames.add("nonVegAvailable");
        fieldNames.add("sheeshaAvailable");
        fieldNames.add("uuid");
        fieldNames.add("isSectionHeader");
        fieldNames.add("address");
        fieldNames.add("isFoodCourt");
        fieldNames.add("isCinema");
        fieldNames.add("isBeaconDetectionApplicable");
        // Once wrapped, the list is read-only, and a call to add on FIELD_NAMES throws
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public RestaurantRealmProxy() {
        proxyState.disableDefaults();
    }

    /**
     * Attaches the proxy to the object context that BaseRealm.objectContext holds for the calling
     * thread; it does its work at most once per instance, because a second call finds proxyState
     * non-null and returns.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // objectContext is per thread, so this must run on the thread that prepared the context,
        // or it reads a different context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context's column info to be a RestaurantColumnInfo; any other type
        // throws ClassCastException before proxyState is created.
        columnInfo = (RestaurantColumnInfo) context.getColumnInfo();
        // proxyState is assigned before its realm and row are filled in; the four setters below
        // all run before this method returns, so no accessor sees a half-filled state on this
        // thread.
        proxyState = new ProxyState<>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // The loaded flag comes from the context's accept-default-value setting; when defaults are
        // allowed, the setters check this flag and drop writes while it is false.
        proxyState.setLoaded(context.getAcceptDefaultValue());
        // The excluded field names from the context are stored on the state together with the
        // realm, row and loaded flag.
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    /**
     * Exposes the state so RealmObjectProxy callers such as copyOrUpdate can reach the realm and
     * row of any proxy without knowing its concrete type.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Reads the branchId column of the bound row as a String, or null when the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getBranchId() {
        // checkIfValid runs first, so a read on a closed realm or from the wrong thread throws
        // IllegalStateException before the row is touched.
        proxyState.getRealm().checkIfValid();
        // The (java.lang.String) cast does not change the value, because getString already returns
        // a String.
        return (java.lang.String) proxyState.getRow().getString(columnInfo.branchIdIndex);
    }

    /**
     * Writes in one of two ways: while proxyState allows defaults, the value goes to the table at
     * the row's index; otherwise it is a normal checked write to the row.
     */
    @Override
    public void setBranchId(String value) {
        // During object creation the value is written as a default into the table
        if (proxyState.isDefaultsAllowed()) {
            // When defaults are allowed but the proxy is not marked loaded, the value is dropped
            // silently and the column keeps whatever the table already holds.
            if (!proxyState.isLoaded()) {
                return;
            }
            // The row's table and index are used because the setString and setNull overloads that
            // take a default flag are called on the table, not on the row.
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchIdIndex, row.getIndex(), true);
            } else {
                // The trailing true marks the string as a default value for this row.
                row.getTable().setString(columnInfo.branchIdIndex, row.getIndex(), value, true);
            }
        } else {
            // Only this path checks validity; the defaults path writes without calling
            // checkIfValid.
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                // A null value clears the column with setNull instead of setString, which the
                // nullable string column allows.
                proxyState.getRow().setNull(columnInfo.branchIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.branchIdIndex, value);
            }
        }
    }

    /**
     * Reads branchName from its own column index; null comes back unchanged when the column is
     * empty.
     */
    @Override
    @SuppressWarnings("cast")
    public String getBranchName() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.branchNameIndex);
    }

    /**
     * Uses the same two-way write as setBranchId, aimed at branchNameIndex; null is stored as a
     * real null, not as an empty string.
     */
    @Override
    public void setBranchName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.branchNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.branchNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.branchNameIndex, value);
            }
        }
    }

    /**
     * Returns restaurantId as stored; the column is a plain nullable string and not a primary key,
     * so several rows may share one value.
     */
    @Override
    public String getRestaurantId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.restaurantIdIndex);
    }

    /**
     * Writes restaurantId as a default during creation, or directly after a validity check
     * otherwise; passing null clears the column.
     */
    @Override
    public void setRestaurantId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.restaurantIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.restaurantIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.restaurantIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.restaurantIdIndex, value);
            }
        }
    }

    /**
     * Reads restaurantName after the same validity check as every other getter.
     */
    @Override
    @SuppressWarnings("cast")
    public String getRestaurantName() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.restaurantNameIndex);
    }

    /**
     * A write made while defaults are allowed and the proxy is not loaded leaves restaurantName
     * unchanged and reports nothing to the caller.
     */
    @Override
    public void setRestaurantName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.restaurantNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.restaurantNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.restaurantNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.restaurantNameIndex, value);
            }
        }
    }

    /**
     * Reads the street1 column; both street fields are separate nullable columns.
     */
    @Override
    @SuppressWarnings("cast")
    public String getStreet1() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.street1Index);
    }

    /**
     * Writes street1 through the table with the default flag during creation, or through the row
     * afterwards; null maps to setNull on either path.
     */
    @Override
    public void setStreet1(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.street1Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.street1Index, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.street1Index);
            } else {
                proxyState.getRow().setString(columnInfo.street1Index, value);
            }
        }
    }

    /**
     * Reads street2, which may be null independently of street1.
     */
    @Override
    @SuppressWarnings("cast")
    public String getStreet2() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.street2Index);
    }

    /**
     * Writes street2 by the same rules as street1, using street2Index.
     */
    @Override
    public void setStreet2(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.street2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.street2Index, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.street2Index);
            } else {
                proxyState.getRow().setString(columnInfo.street2Index, value);
            }
        }
    }

    /**
     * Returns the landmark text or null; no trimming or other conversion happens between the
     * column and the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public String getLandmark() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.landmarkIndex);
    }

    /**
     * Stores landmark; the only case that branches on the value is null, which goes to setNull.
     */
    @Override
    public void setLandmark(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.landmarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.landmarkIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.landmarkIndex);
            } else {
                proxyState.getRow().setString(columnInfo.landmarkIndex, value);
            }
        }
    }

    /**
     * Reads cityName from cityNameIndex after checking that the realm is still valid.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCityName() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.cityNameIndex);
    }

    /**
     * Writes cityName; in the direct path checkIfValid throws before any change when the realm is
     * closed or used from another thread.
     */
    @Override
    public void setCityName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cityNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.cityNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.cityNameIndex, value);
            }
        }
    }

    /**
     * Returns branchContactNumbers as one String column; any grouping of several numbers is
     * whatever text was written there.
     */
    @Override
    @SuppressWarnings("cast")
    public String getBranchContactNumbers() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.branchContactNumbersIndex);
    }

    /**
     * Stores the whole contact string in one column, replacing the previous value; null clears it.
     */
    @Override
    public void setBranchContactNumbers(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchContactNumbersIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.branchContactNumbersIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.branchContactNumbersIndex);
            } else {
                proxyState.getRow().setString(columnInfo.branchContactNumbersIndex, value);
            }
        }
    }

    /**
     * Reads the cuisine text column, which is separate from cuisineId.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCuisine() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.cuisineIndex);
    }

    /**
     * Writes cuisine; it is not kept in step with cuisineId, so each must be set on its own.
     */
    @Override
    public void setCuisine(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.cuisineIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cuisineIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.cuisineIndex);
            } else {
                proxyState.getRow().setString(columnInfo.cuisineIndex, value);
            }
        }
    }

    /**
     * Returns cuisineId as a String column, so no numeric parsing happens on read.
     */
    @Override
    public String getCuisineId() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.cuisineIdIndex);
    }

    /**
     * Stores cuisineId as text exactly as given, either as a default or as a direct row write.
     */
    @Override
    public void setCuisineId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.cuisineIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cuisineIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.cuisineIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.cuisineIdIndex, value);
            }
        }
    }

    /**
     * Reads foodType as a free String; the schema places no limit on its values.
     */
    @Override
    public String getFoodType() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.foodTypeIndex);
    }

    /**
     * Writes foodType, with null going to setNull on both paths.
     */
    @Override
    public void setFoodType(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.foodTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.foodTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.foodTypeIndex);
            } else {
                proxyState.getRow().setString(columnInfo.foodTypeIndex, value);
            }
        }
    }

    /**
     * jainAvailable is a String column, not a boolean, so the caller gets back whatever text was
     * stored, or null.
     */
    @Override
    public String getJainAvailable() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.jainAvailableIndex);
    }

    /**
     * Stores the jainAvailable text; no value is converted to or checked as a boolean here.
     */
    @Override
    public void setJainAvailable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.jainAvailableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.jainAvailableIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.jainAvailableIndex);
            } else {
                proxyState.getRow().setString(columnInfo.jainAvailableIndex, value);
            }
        }
    }

    /**
     * Returns barAvailable as stored text, like the other availability columns.
     */
    @Override
    public String getBarAvailable() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.barAvailableIndex);
    }

    /**
     * Writes barAvailable as a String, so null and any text are accepted.
     */
    @Override
    public void setBarAvailable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.barAvailableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.barAvailableIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.barAvailableIndex);
            } else {
                proxyState.getRow().setString(columnInfo.barAvailableIndex, value);
            }
        }
    }

    /**
     * Reads vegAvailable, a nullable String column.
     */
    @Override
    public String getVegAvailable() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.vegAvailableIndex);
    }

    /**
     * Writes vegAvailable; it is independent of nonVegAvailable, and neither setter touches the
     * other column.
     */
    @Override
    public void setVegAvailable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.vegAvailableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.vegAvailableIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.vegAvailableIndex);
            } else {
                proxyState.getRow().setString(columnInfo.vegAvailableIndex, value);
            }
        }
    }

    /**
     * Reads nonVegAvailable from its own column index.
     */
    @Override
    public String getNonVegAvailable() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.nonVegAvailableIndex);
    }

    /**
     * Writes nonVegAvailable as a default during creation or directly afterwards, with null
     * clearing the column.
     */
    @Override
    public void setNonVegAvailable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.nonVegAvailableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nonVegAvailableIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.nonVegAvailableIndex);
            } else {
                proxyState.getRow().setString(columnInfo.nonVegAvailableIndex, value);
            }
        }
    }

    /**
     * Returns sheeshaAvailable as stored text, or null when unset.
     */
    @Override
    public String getSheeshaAvailable() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.sheeshaAvailableIndex);
    }

    /**
     * Writes sheeshaAvailable following the same default-or-direct split as the other String
     * setters.
     */
    @Override
    public void setSheeshaAvailable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.sheeshaAvailableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sheeshaAvailableIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.sheeshaAvailableIndex);
            } else {
                proxyState.getRow().setString(columnInfo.sheeshaAvailableIndex, value);
            }
        }
    }

    /**
     * uuid is an ordinary nullable String column with no key or index, so nothing here stops two
     * rows from sharing one uuid.
     */
    @Override
    public String getUuid() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.uuidIndex);
    }

    /**
     * Writes uuid; no format check is made on the value before it is stored.
     */
    @Override
    public void setUuid(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.uuidIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.uuidIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.uuidIndex);
            } else {
                proxyState.getRow().setString(columnInfo.uuidIndex, value);
            }
        }
    }

    /**
     * Reads a required boolean column; the (boolean) cast does nothing, and there is no null case
     * because the schema marks the column required.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isSectionHeader() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isSectionHeaderIndex);
    }

    /**
     * Boolean setters have no null check because a primitive cannot be null; otherwise the
     * default-or-direct split matches the String setters.
     */
    @Override
    public void setIsSectionHeader(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            // The table's setBoolean with true as the last argument stores the value as this row's
            // default.
            row.getTable().setBoolean(columnInfo.isSectionHeaderIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isSectionHeaderIndex, value);
        }
    }

    /**
     * Reads the address column, which is stored separately from street1, street2, landmark and
     * cityName; none of these is built from the others here.
     */
    @Override
    @SuppressWarnings("cast")
    public String getAddress() {
        proxyState.getRealm().checkIfValid();
        return (java.lang.String) proxyState.getRow().getString(columnInfo.addressIndex);
    }

    /**
     * Writes address only; the street, landmark and city columns are left untouched.
     */
    @Override
    public void setAddress(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.addressIndex);
            } else {
                proxyState.getRow().setString(columnInfo.addressIndex, value);
            }
        }
    }

    /**
     * Reads the required isFoodCourt flag from its column.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isFoodCourt() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isFoodCourtIndex);
    }

    /**
     * Stores isFoodCourt, writing it as a table default while defaults are allowed and loaded, or
     * directly to the row otherwise.
     */
    @Override
    public void setIsFoodCourt(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isFoodCourtIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isFoodCourtIndex, value);
        }
    }

    /**
     * Reads the required isCinema flag after the validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isCinema() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isCinemaIndex);
    }

    /**
     * Writes isCinema; during creation with the proxy not loaded, the value is dropped.
     */
    @Override
    public void setIsCinema(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isCinemaIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isCinemaIndex, value);
        }
    }

    /**
     * Reads the required isBeaconDetectionApplicable flag.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean isBeaconDetectionApplicable() {
        proxyState.getRealm().checkIfValid();
        return (boolean) proxyState.getRow().getBoolean(columnInfo.isBeaconDetectionApplicableIndex);
    }

    /**
     * Writes isBeaconDetectionApplicable by the same two-way rule as the other boolean setters.
     */
    @Override
    public void setIsBeaconDetectionApplicable(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isBeaconDetectionApplicableIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isBeaconDetectionApplicableIndex, value);
        }
    }

    /**
     * Returns the object type "Restaurant" with the class_ prefix, matching the name given to the
     * schema builder and to the column info.
     */
    public static String getTableName() {
        return "class_Restaurant";
    }

    /**
     * Returns a Branch managed by realm: the object itself when it already belongs to a realm at
     * the same path, the copy already made for it in this operation, or a new copy.
     */
    @SuppressWarnings("cast")
    public static Branch copyOrUpdate(Realm realm, Branch object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // These checks apply only to proxies bound to a realm; a plain Branch, or a proxy whose
        // realm is null, goes straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm();
            // Managed objects are tied to the thread of their realm, so an object from another
            // thread is refused with IllegalArgumentException rather than read across threads.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // On the same thread with the same file path, the object already belongs to this
            // realm, so it is returned unchanged and no row is created.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made for them in this operation, so passing
        // the same Branch twice yields one row, not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Branch) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new Restaurant row and copies all 23 fields from newObject through the proxy's
     * setters; it checks the cache itself, so it also works when called directly.
     */
    public static Branch copy(Realm realm, Branch newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Branch) cachedRealmObject;
        } else {
            // false is passed as the accept-default-value flag, and the empty list excludes no
            // fields from the new object.
            Branch realmObject = realm.createObjectInternal(Branch.class, false, Collections.<String>emptyList());
            // The new proxy is cached before any field is set, so a lookup for newObject during
            // the copy finds this row instead of starting another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // Each getter reads from newObject, whether that is a plain Branch or a proxy on
            // another realm, and the matching setter writes to the new row.
            realmObject.setBranchId(newObject.getBranchId());
            realmObject.setBranchName(newObject.getBranchName());
            realmObject.setRestaurantId(newObject.getRestaurantId());
            realmObject.setRestaurantName(newObject.getRestaurantName());
            realmObject.setStreet1(newObject.getStreet1());
            realmObject.setStreet2(newObject.getStreet2());
            realmObject.setLandmark(newObject.getLandmark());
            realmObject.setCityName(newObject.getCityName());
            realmObject.setBranchContactNumbers(newObject.getBranchContactNumbers());
            realmObject.setCuisine(newObject.getCuisine());
            realmObject.setCuisineId(newObject.getCuisineId());
            realmObject.setFoodType(newObject.getFoodType());
            realmObject.setJainAvailable(newObject.getJainAvailable());
            realmObject.setBarAvailable(newObject.getBarAvailable());
            realmObject.setVegAvailable(newObject.getVegAvailable());
            realmObject.setNonVegAvailable(newObject.getNonVegAvailable());
            realmObject.setSheeshaAvailable(newObject.getSheeshaAvailable());
            realmObject.setUuid(newObject.getUuid());
            // Boolean fields are copied as primitives, so a false in the source is stored as
            // false.
            realmObject.setIsSectionHeader(newObject.isSectionHeader());
            realmObject.setAddress(newObject.getAddress());
            realmObject.setIsFoodCourt(newObject.isFoodCourt());
            realmObject.setIsCinema(newObject.isCinema());
            realmObject.setIsBeaconDetectionApplicable(newObject.isBeaconDetectionApplicable());
            // The managed proxy is returned, not newObject, so later changes to newObject's fields
            // do not reach this row.
            return realmObject;
        }
    }

    /**
     * Builds a new RestaurantColumnInfo for the given schema; each call resolves the 23 indexes
     * again instead of reusing an instance.
     */
    public static RestaurantColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RestaurantColumnInfo(schemaInfo);
    }

    /**
     * Formats each field as a {name:value} pair inside "Restaurant = proxy[...]" in schema order,
     * or returns "Invalid object" when the proxy is not valid.
     */
    @Override
    public String toString() {
        // Checked first, so an invalid object prints a fixed string instead of reaching the
        // getters and their validity checks.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The prefix names the schema type, not the Java class, so every proxy of this table
        // prints with "Restaurant".
        StringBuilder stringBuilder = new StringBuilder("Restaurant = proxy[");
        stringBuilder.append("{branchId:");
        // A null string prints as the word null, and a non-null value is read twice, once for the
        // test and once to append; for example, branchId "b7" gives {branchId:b7}.
        stringBuilder.append(getBranchId() != null ? getBranchId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchName:");
        stringBuilder.append(getBranchName() != null ? getBranchName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restaurantId:");
        stringBuilder.append(getRestaurantId() != null ? getRestaurantId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restaurantName:");
        stringBuilder.append(getRestaurantName() != null ? getRestaurantName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{street1:");
        stringBuilder.append(getStreet1() != null ? getStreet1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{street2:");
        stringBuilder.append(getStreet2() != null ? getStreet2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{landmark:");
        stringBuilder.append(getLandmark() != null ? getLandmark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityName:");
        stringBuilder.append(getCityName() != null ? getCityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchContactNumbers:");
        stringBuilder.append(getBranchContactNumbers() != null ? getBranchContactNumbers() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cuisine:");
        stringBuilder.append(getCuisine() != null ? getCuisine() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cuisineId:");
        stringBuilder.append(getCuisineId() != null ? getCuisineId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foodType:");
        stringBuilder.append(getFoodType() != null ? getFoodType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jainAvailable:");
        stringBuilder.append(getJainAvailable() != null ? getJainAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barAvailable:");
        stringBuilder.append(getBarAvailable() != null ? getBarAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{vegAvailable:");
        stringBuilder.append(getVegAvailable() != null ? getVegAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nonVegAvailable:");
        stringBuilder.append(getNonVegAvailable() != null ? getNonVegAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sheeshaAvailable:");
        stringBuilder.append(getSheeshaAvailable() != null ? getSheeshaAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uuid:");
        stringBuilder.append(getUuid() != null ? getUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSectionHeader:");
        // Booleans are appended directly because their required columns cannot be null, giving for
        // example {isSectionHeader:false}.
        stringBuilder.append(isSectionHeader());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress() != null ? getAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFoodCourt:");
        stringBuilder.append(isFoodCourt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCinema:");
        stringBuilder.append(isCinema());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isBeaconDetectionApplicable:");
        stringBuilder.append(isBeaconDetectionApplicable());
        stringBuilder.append("}");
        // Pairs are separated by commas and the list ends with ], so a row with every string null
        // and every flag false ends in {isBeaconDetectionApplicable:false}].
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the row is stored, not what it holds: realm path, table name and row index. Two
     * proxies on one row hash alike even as different Java objects, and editing a field does not
     * change the hash.
     */
    @Override
    public int hashCode() {
        // The realm and row are read without checkIfValid, so this relies on proxyState being
        // injected; before injection it throws NullPointerException.
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Starts at 17 and multiplies the running result by 31 before adding each part, counting 0
        // for a null path or table name.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; index 5 adds
        // 5, and index 2^32 + 1 gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * realm file, the same three parts hashCode uses, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared exactly, so a plain Branch or any subclass never equals this proxy,
        // even with identical field values.
        if (o == null || RestaurantRealmProxy.class != o.getClass()) {
            return false;
        }
        RestaurantRealmProxy other = (RestaurantRealmProxy) o;

        String path = proxyState.getRealm().getPath();
        String otherPath = other.proxyState.getRealm().getPath();
        // A null-aware comparison: two null paths count as equal, while a null path and a non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = other.proxyState.getRow().getTable().getName();
        // The table names are compared with the same null rule, so proxies of different tables in
        // one file are never equal.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // The row index is compared last, after path and table agree, because an index is only
        // unique within one table.
        return proxyState.getRow().getIndex() == other.proxyState.getRow().getIndex();
    }

}
