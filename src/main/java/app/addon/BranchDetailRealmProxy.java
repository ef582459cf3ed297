/*
 * Backs the OrderInfo model with a Realm database row stored under the schema name "BranchDetail",
 * and sends each of its 29 properties through native column reads and writes. The nested
 * column-info class turns each property name into a column index once per schema.
 * realm$injectObjectContext then gives a proxy that index table, its row and the owning Realm, and
 * every getter and setter works through them. Static helpers describe the expected schema, name
 * the backing table and copy an unmanaged OrderInfo into a new row, using a per-pass cache so each
 * source object is copied once. equals and hashCode take identity from the Realm path, table name
 * and row index, not from field values.
 */
package app.addon;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import app.model.OrderInfo;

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
 * Extends the model class so a managed object can be handed out wherever an OrderInfo is expected,
 * while every accessor here reads and writes only the row reached through proxyState. The class
 * also implements BranchDetailInterface, so the accessor set here has to match what that interface
 * declares.
 */
public class BranchDetailRealmProxy extends OrderInfo
    implements RealmObjectProxy, BranchDetailInterface {

    /**
     * Holds one native column index per persisted property of the "BranchDetail" schema. The
     * indexes are worked out by name, so the Java field order does not have to match the physical
     * column order in the file.
     */
    public static final class BranchDetailColumnInfo extends ColumnInfo {
        /**
         * Each index is the long returned by addColumnDetails for one property name. Accessors
         * pass it straight to Row or Table calls, so an index copied into the wrong field would
         * read or write a different property without any error.
         */
        public long idIndex;
        public long uuidIndex;
        public long distanceIndex;
        public long nameIndex;
        public long logoIndex;
        public long promptImageIndex;
        public long isOfferApplicableIndex;
        public long htmlContentIndex;
        public long isPrepaymentApplicableIndex;
        public long isPrepaymentTableIndex;
        public long isPrepaymentTokenIndex;
        public long saveOrderCountIndex;
        public long pastOrderCountIndex;
        public long addressIndex;
        public long shortAddressIndex;
        public long videoUrlIndex;
        public long isMediaTypeIndex;
        public long descriptionIndex;
        public long isDisplayDescriptionIndex;
        public long videoThumbsUrlIndex;
        /**
         * The five indexes for isFoodCourt, isCinema, isCashAndCarryApplicable,
         * isBeaconDetectionApplicable and isCounterBranchApplicable point at BOOLEAN columns. All
         * of the others point at STRING columns.
         */
        public long isFoodCourtIndex;
        public long isCinemaIndex;
        public long isCashAndCarryApplicableIndex;
        public long eatOutTextIndex;
        public long cashAndCarryTextIndex;
        public long onTableTextIndex;
        public long isBeaconDetectionApplicableIndex;
        public long isCounterBranchApplicableIndex;
        public long restaurantIdIndex;

        /**
         * Resolves every property against the schema passed in. It must be built from a schema
         * that contains a "BranchDetail" object, because every later accessor depends on these
         * indexes.
         */
        public BranchDetailColumnInfo(OsSchemaInfo schemaInfo) {
            // The 29 passed to the superclass equals the number of addColumnDetails calls below.
            // If a property is added or removed, both must change together.
            super(29);
            // The lookup name "BranchDetail" must stay identical to the name given to the schema
            // builder and to the suffix used by getTableName, or the column lookups below run
            // against a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BranchDetail");
            // Each property string must match, character for character, the name registered in
            // createExpectedObjectSchemaInfo. Realm resolves the index by that string.
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.uuidIndex = addColumnDetails("uuid", objectSchemaInfo);
            this.distanceIndex = addColumnDetails("distance", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.logoIndex = addColumnDetails("logo", objectSchemaInfo);
            this.promptImageIndex = addColumnDetails("promptImage", objectSchemaInfo);
            this.isOfferApplicableIndex = addColumnDetails("isOfferApplicable", objectSchemaInfo);
            this.htmlContentIndex = addColumnDetails("htmlContent", objectSchemaInfo);
            this.isPrepaymentApplicableIndex = addColumnDetails("isPrepaymentApplicable", objectSchemaInfo);
            this.isPrepaymentTableIndex = addColumnDetails("isPrepaymentTable", objectSchemaInfo);
            this.isPrepaymentTokenIndex = addColumnDetails("isPrepaymentToken", objectSchemaInfo);
            this.saveOrderCountIndex = addColumnDetails("saveOrderCount", objectSchemaInfo);
            this.pastOrderCountIndex = addColumnDetails("pastOrderCount", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", objectSchemaInfo);
            this.shortAddressIndex = addColumnDetails("shortAddress", objectSchemaInfo);
            this.videoUrlIndex = addColumnDetails("videoUrl", objectSchemaInfo);
            this.isMediaTypeIndex = addColumnDetails("isMediaType", objectSchemaInfo);
            this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
            this.isDisplayDescriptionIndex = addColumnDetails("isDisplayDescription", objectSchemaInfo);
            this.videoThumbsUrlIndex = addColumnDetails("videoThumbsUrl", objectSchemaInfo);
            this.isFoodCourtIndex = addColumnDetails("isFoodCourt", objectSchemaInfo);
            this.isCinemaIndex = addColumnDetails("isCinema", objectSchemaInfo);
            this.isCashAndCarryApplicableIndex = addColumnDetails("isCashAndCarryApplicable", objectSchemaInfo);
            this.eatOutTextIndex = addColumnDetails("eatOutText", objectSchemaInfo);
            this.cashAndCarryTextIndex = addColumnDetails("cashAndCarryText", objectSchemaInfo);
            this.onTableTextIndex = addColumnDetails("onTableText", objectSchemaInfo);
            this.isBeaconDetectionApplicableIndex = addColumnDetails("isBeaconDetectionApplicable", objectSchemaInfo);
            this.isCounterBranchApplicableIndex = addColumnDetails("isCounterBranchApplicable", objectSchemaInfo);
            this.restaurantIdIndex = addColumnDetails("restaurantId", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the one in src, field by field, so an existing
         * column-info object can be refreshed in place after the schema is re-read. Any index not
         * listed here would keep its old value.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo for another
            // model, so callers must pass two BranchDetailColumnInfo instances.
            final BranchDetailColumnInfo srcInfo = (BranchDetailColumnInfo) src;
            final BranchDetailColumnInfo dstInfo = (BranchDetailColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.distanceIndex = srcInfo.distanceIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.logoIndex = srcInfo.logoIndex;
            dstInfo.promptImageIndex = srcInfo.promptImageIndex;
            dstInfo.isOfferApplicableIndex = srcInfo.isOfferApplicableIndex;
            dstInfo.htmlContentIndex = srcInfo.htmlContentIndex;
            dstInfo.isPrepaymentApplicableIndex = srcInfo.isPrepaymentApplicableIndex;
            dstInfo.isPrepaymentTableIndex = srcInfo.isPrepaymentTableIndex;
            dstInfo.isPrepaymentTokenIndex = srcInfo.isPrepaymentTokenIndex;
            dstInfo.saveOrderCountIndex = srcInfo.saveOrderCountIndex;
            dstInfo.pastOrderCountIndex = srcInfo.pastOrderCountIndex;
            dstInfo.addressIndex = srcInfo.addressIndex;
            dstInfo.shortAddressIndex = srcInfo.shortAddressIndex;
            dstInfo.videoUrlIndex = srcInfo.videoUrlIndex;
            dstInfo.isMediaTypeIndex = srcInfo.isMediaTypeIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.isDisplayDescriptionIndex = srcInfo.isDisplayDescriptionIndex;
            dstInfo.videoThumbsUrlIndex = srcInfo.videoThumbsUrlIndex;
            dstInfo.isFoodCourtIndex = srcInfo.isFoodCourtIndex;
            dstInfo.isCinemaIndex = srcInfo.isCinemaIndex;
            dstInfo.isCashAndCarryApplicableIndex = srcInfo.isCashAndCarryApplicableIndex;
            dstInfo.eatOutTextIndex = srcInfo.eatOutTextIndex;
            dstInfo.cashAndCarryTextIndex = srcInfo.cashAndCarryTextIndex;
            dstInfo.onTableTextIndex = srcInfo.onTableTextIndex;
            dstInfo.isBeaconDetectionApplicableIndex = srcInfo.isBeaconDetectionApplicableIndex;
            dstInfo.isCounterBranchApplicableIndex = srcInfo.isCounterBranchApplicableIndex;
            dstInfo.restaurantIdIndex = srcInfo.restaurantIdIndex;
        }
    }

    /**
     * Built once when the class loads, before the static block below runs.
     * getExpectedObjectSchemaInfo hands back this same instance each time, so the schema
     * description is never rebuilt.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Assigned only in the static block below, as a read-only view of the 29 property names.
     */
    public static final List<String> fieldNames;

    // Persisted field names, in schema order
    static {
        List<String> fieldNameList = new ArrayList<>();
        fieldNameList.add("id");
        fieldNameList.add("uuid");
        fieldNameList.add("distance");
        fieldNameList.add("name");
        fieldNameList.add("logo");
        fieldNameList.add("promptImage");
        fieldNameList.add("isOfferApplicable");
        fieldNameList.add("htmlContent");
        fieldNameList.add("isPrepaymentApplicable");
        fieldNameList.add("isPrepaymentTable");
        fieldNameList.add("isPrepaymentToken");
        fieldNameList.add("saveOrderCount");
        fieldNameList.add("pastOrderCount");
        fieldNameList.add("address");
        fieldNameList.add("shortAddress");
        fieldNameList.add("videoUrl");
        fieldNameList.add("isMediaType");
        fieldNameList.add("description");
        fieldNameList.add("isDisplayDescription");
        fieldNameList.add("videoThumbsUrl");
        fieldNameList.add("isFoodCourt");
        fieldNameList.add("isCinema");
        fieldNameList.add("isCashAndCarryApplicable");
        fieldNameList.add("eatOutText");
        fieldNameList.add("cashAndCarryText");
        fieldNameList.add("onTableText");
        fieldNameList.add("isBeaconDetectionApplicable");
        fieldNameList.add("isCounterBranchApplicable");
        fieldNameList.add("restaurantId");
        // Wrapping the list makes add or remove through fieldNames throw
        // UnsupportedOperationException. The local list is not referenced anywhere else.
        fieldNames = Collections.unmodifiableList(fieldNameList);
    }

    /**
     * Filled in by realm$injectObjectContext. Every getter and setter reads its column index from
     * here, so no accessor can be used before injection.
     */
    public BranchDetailColumnInfo columnInfo;
    /**
     * Links this proxy to its row and its Realm. It is null until realm$injectObjectContext runs,
     * and the null check there is what makes injection happen only once.
     */
    public ProxyState<OrderInfo> proxyState;

    public BranchDetailRealmProxy() {
        proxyState.disableDefaults();
    }

    /**
     * Attaches this proxy to the row, Realm, column info and excluded-field list that Realm has
     * placed in the current thread's object context. It must run before any accessor is called.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call would replace the row and Realm of a live proxy, so once proxyState exists
        // the method returns without touching anything.
        if (proxyState != null) {
            return;
        }
        // BaseRealm.objectContext is a thread-local. The values read here are the ones set on this
        // thread for the object being created at this moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared with this model's column info. Any other type
        // fails here with ClassCastException.
        this.columnInfo = (BranchDetailColumnInfo) context.getColumnInfo();
        // The state must exist before the setters below can store row, Realm and flags in it.
        this.proxyState = new ProxyState<>(this);
        proxyState.setExcludeFields(context.getExcludeFields());
        proxyState.setRow(context.getRow());
        proxyState.setRealm(context.getRealm());
        // The context's accept-default-value flag becomes the loaded flag. While defaults are
        // allowed and this flag is false, every setter below drops its value instead of writing
        // it.
        proxyState.setLoaded(context.getAcceptDefaultValue());
    }

    /**
     * copyOrUpdate calls this to learn which Realm, if any, already manages an object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Each getter checks the owning Realm and then reads one column of the bound row by its index.
     * It holds no cached copy, so two calls can return different values if the row changed in
     * between.
     */
    @Override
    public String getId() {
        // Validating first means a read on a closed Realm, or one made from the wrong thread,
        // fails with Realm's exception instead of reaching the native row.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * Each setter has two paths. One is used while Realm is applying default values, and writes
     * through the Table with the row index and a trailing true flag. The other is the normal path,
     * which checks the Realm and then writes through the Row.
     */
    @Override
    public void setId(String value) {
        // The defaults path skips checkIfValid and uses Table methods that take an explicit row
        // index.
        if (proxyState.isDefaultsAllowed()) {
            // When defaults are allowed but the state is not marked loaded, the value is thrown
            // away and the column keeps what it had.
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                // The schema declares id as not required, so null is stored as a real null rather
                // than being turned into an empty string.
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // The normal path validates the Realm first, so writing to a closed Realm or from the
        // wrong thread throws instead of changing the row.
        proxyState.getRealm().checkIfValid();
        if (value == null) {
            // Returns right after storing null so that setString below is reached only with a
            // non-null value.
            proxyState.getRow().setNull(columnInfo.idIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.idIndex, value);
    }

    /**
     * Reads uuidIndex in the same way getId reads idIndex. Null comes back when the column holds
     * null.
     */
    @Override
    public String getUuid() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.uuidIndex);
    }

    /**
     * Same two-path write as setId, aimed at uuidIndex. Null clears the column on either path, and
     * a value set while defaults are allowed but not loaded is lost.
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
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.uuidIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.uuidIndex, value);
    }

    /**
     * distance is stored and returned as text. Sorting a query on this column therefore orders
     * lexically, so "10" comes before "9".
     */
    @Override
    public String getDistance() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.distanceIndex);
    }

    /**
     * Stores the caller's string exactly as given, with no parsing or trimming. A null value
     * clears the column on either path.
     */
    @Override
    public void setDistance(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.distanceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.distanceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.distanceIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.distanceIndex, value);
    }

    /**
     * Returns the stored name, or null if it was never set or was cleared.
     */
    @Override
    public String getName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    /**
     * Writes to nameIndex. Like every String setter here, it needs an open Realm on the normal
     * path, and an error there leaves the column unchanged.
     */
    @Override
    public void setName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.nameIndex, value);
    }

    /**
     * Returns the stored logo text unchanged. Null means the column is empty.
     */
    @Override
    public String getLogo() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.logoIndex);
    }

    /**
     * The defaults path writes to the logo column through the Table with the row index. The normal
     * path writes through the Row once the Realm is validated.
     */
    @Override
    public void setLogo(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.logoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.logoIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.logoIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.logoIndex, value);
    }

    /**
     * Reads promptImageIndex from the bound row.
     */
    @Override
    public String getPromptImage() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.promptImageIndex);
    }

    /**
     * Null clears the column. Any other string, including an empty one, is stored as given.
     */
    @Override
    public void setPromptImage(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.promptImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.promptImageIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.promptImageIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.promptImageIndex, value);
    }

    /**
     * Despite the "is" prefix, this column is STRING in the schema, so the value comes back as
     * text and callers compare strings, not booleans.
     */
    @Override
    public String getIsOfferApplicable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.isOfferApplicableIndex);
    }

    /**
     * Accepts any string or null. Because the column is text, nothing limits it to true or false
     * values.
     */
    @Override
    public void setIsOfferApplicable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isOfferApplicableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isOfferApplicableIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.isOfferApplicableIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.isOfferApplicableIndex, value);
    }

    /**
     * Returns the whole stored text of htmlContentIndex in one read.
     */
    @Override
    public String getHtmlContent() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.htmlContentIndex);
    }

    /**
     * Writes the whole string in one call. Nothing here parses or checks its content.
     */
    @Override
    public void setHtmlContent(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.htmlContentIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.htmlContentIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.htmlContentIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.htmlContentIndex, value);
    }

    /**
     * A STRING column despite its boolean-style name, so this returns text or null.
     */
    @Override
    public String getIsPrepaymentApplicable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.isPrepaymentApplicableIndex);
    }

    /**
     * Same two-path write, on isPrepaymentApplicableIndex. Null is kept as null because the column
     * is not required.
     */
    @Override
    public void setIsPrepaymentApplicable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPrepaymentApplicableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isPrepaymentApplicableIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.isPrepaymentApplicableIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.isPrepaymentApplicableIndex, value);
    }

    /**
     * Reads the string held at isPrepaymentTableIndex.
     */
    @Override
    public String getIsPrepaymentTable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.isPrepaymentTableIndex);
    }

    /**
     * Writes text to isPrepaymentTableIndex. A null clears it on either path.
     */
    @Override
    public void setIsPrepaymentTable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPrepaymentTableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isPrepaymentTableIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.isPrepaymentTableIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.isPrepaymentTableIndex, value);
    }

    /**
     * Returns the STRING value of isPrepaymentToken, which can be null.
     */
    @Override
    public String getIsPrepaymentToken() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.isPrepaymentTokenIndex);
    }

    /**
     * On the defaults path, the write is dropped unless the state is loaded, just like every other
     * setter here.
     */
    @Override
    public void setIsPrepaymentToken(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isPrepaymentTokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isPrepaymentTokenIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.isPrepaymentTokenIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.isPrepaymentTokenIndex, value);
    }

    /**
     * The count is held as text, so a stored "5" comes back as the string "5" and any arithmetic
     * needs parsing by the caller.
     */
    @Override
    public String getSaveOrderCount() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.saveOrderCountIndex);
    }

    /**
     * Stores the count string without checking that it is numeric. Null clears it.
     */
    @Override
    public void setSaveOrderCount(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.saveOrderCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.saveOrderCountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.saveOrderCountIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.saveOrderCountIndex, value);
    }

    /**
     * Returns the past order count as text, or null.
     */
    @Override
    public String getPastOrderCount() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.pastOrderCountIndex);
    }

    /**
     * Writes to pastOrderCountIndex through the same two paths as setSaveOrderCount.
     */
    @Override
    public void setPastOrderCount(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.pastOrderCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pastOrderCountIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.pastOrderCountIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.pastOrderCountIndex, value);
    }

    /**
     * Returns the full address text from addressIndex.
     */
    @Override
    public String getAddress() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.addressIndex);
    }

    /**
     * Writes the full address. Null clears it, and shortAddress is a separate column that this
     * setter leaves alone.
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
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.addressIndex, value);
    }

    /**
     * Reads shortAddressIndex, which is independent of the address column.
     */
    @Override
    public String getShortAddress() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.shortAddressIndex);
    }

    /**
     * Updates only shortAddressIndex. Nothing here keeps it in step with address.
     */
    @Override
    public void setShortAddress(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.shortAddressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.shortAddressIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.shortAddressIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.shortAddressIndex, value);
    }

    /**
     * Returns the stored video URL text, unchanged and unvalidated.
     */
    @Override
    public String getVideoUrl() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.videoUrlIndex);
    }

    /**
     * Stores the string without checking URL syntax. Null clears the column.
     */
    @Override
    public void setVideoUrl(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.videoUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.videoUrlIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.videoUrlIndex, value);
    }

    /**
     * A STRING column despite the "is" prefix. It returns text or null.
     */
    @Override
    public String getIsMediaType() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.isMediaTypeIndex);
    }

    /**
     * Writes whatever text is given to isMediaTypeIndex. No set of allowed values is enforced
     * here.
     */
    @Override
    public void setIsMediaType(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isMediaTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isMediaTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.isMediaTypeIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.isMediaTypeIndex, value);
    }

    /**
     * Returns the description text, or null when the column is empty.
     */
    @Override
    public String getDescription() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.descriptionIndex);
    }

    /**
     * Writes to descriptionIndex. Whether the description is shown depends on the separate
     * isDisplayDescription column, which this setter does not touch.
     */
    @Override
    public void setDescription(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.descriptionIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * Stored as a STRING, so a flag-like value such as "1" comes back as text.
     */
    @Override
    public String getIsDisplayDescription() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.isDisplayDescriptionIndex);
    }

    /**
     * Same two-path write on isDisplayDescriptionIndex. Null is allowed.
     */
    @Override
    public void setIsDisplayDescription(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isDisplayDescriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isDisplayDescriptionIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.isDisplayDescriptionIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.isDisplayDescriptionIndex, value);
    }

    /**
     * Reads videoThumbsUrlIndex, which is kept apart from videoUrlIndex.
     */
    @Override
    public String getVideoThumbsUrl() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.videoThumbsUrlIndex);
    }

    /**
     * Writes only the thumbnail column. videoUrl is not touched.
     */
    @Override
    public void setVideoThumbsUrl(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.videoThumbsUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.videoThumbsUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.videoThumbsUrlIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.videoThumbsUrlIndex, value);
    }

    /**
     * Reads a BOOLEAN column declared required in the schema, so the primitive result never has to
     * stand in for a null.
     */
    @Override
    public boolean getIsFoodCourt() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isFoodCourtIndex);
    }

    /**
     * Boolean setters have no null branch, because a primitive cannot be null. On the defaults
     * path, the value is still dropped when the state is not loaded.
     */
    @Override
    public void setIsFoodCourt(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isFoodCourtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isFoodCourtIndex, value);
    }

    /**
     * Reads the required BOOLEAN stored at isCinemaIndex.
     */
    @Override
    public boolean getIsCinema() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isCinemaIndex);
    }

    /**
     * Writes true or false to isCinemaIndex, through the Table on the defaults path and through
     * the Row otherwise.
     */
    @Override
    public void setIsCinema(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isCinemaIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isCinemaIndex, value);
    }

    /**
     * Returns the stored primitive flag from isCashAndCarryApplicableIndex. Its label text is held
     * separately in cashAndCarryText.
     */
    @Override
    public boolean getIsCashAndCarryApplicable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isCashAndCarryApplicableIndex);
    }

    /**
     * Changes only the flag column. cashAndCarryText is left as it is.
     */
    @Override
    public void setIsCashAndCarryApplicable(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isCashAndCarryApplicableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isCashAndCarryApplicableIndex, value);
    }

    /**
     * Returns the eat-out text, or null.
     */
    @Override
    public String getEatOutText() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.eatOutTextIndex);
    }

    /**
     * Writes to eatOutTextIndex. Null clears the column on both paths.
     */
    @Override
    public void setEatOutText(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.eatOutTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eatOutTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.eatOutTextIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.eatOutTextIndex, value);
    }

    /**
     * Reads the STRING column cashAndCarryText, which is kept separately from the BOOLEAN
     * isCashAndCarryApplicable.
     */
    @Override
    public String getCashAndCarryText() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.cashAndCarryTextIndex);
    }

    /**
     * Same two-path string write, on cashAndCarryTextIndex.
     */
    @Override
    public void setCashAndCarryText(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.cashAndCarryTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cashAndCarryTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.cashAndCarryTextIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.cashAndCarryTextIndex, value);
    }

    /**
     * Returns the on-table text stored at onTableTextIndex.
     */
    @Override
    public String getOnTableText() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.onTableTextIndex);
    }

    /**
     * Writes to onTableTextIndex. A null value is stored as null, not as an empty string.
     */
    @Override
    public void setOnTableText(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.onTableTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.onTableTextIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.onTableTextIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.onTableTextIndex, value);
    }

    /**
     * A required BOOLEAN column, read straight into a primitive.
     */
    @Override
    public boolean getIsBeaconDetectionApplicable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isBeaconDetectionApplicableIndex);
    }

    /**
     * Primitive write with no null handling. On the normal path, checkIfValid runs before the row
     * changes.
     */
    @Override
    public void setIsBeaconDetectionApplicable(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isBeaconDetectionApplicableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isBeaconDetectionApplicableIndex, value);
    }

    /**
     * Reads the required BOOLEAN at isCounterBranchApplicableIndex.
     */
    @Override
    public boolean getIsCounterBranchApplicable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isCounterBranchApplicableIndex);
    }

    /**
     * Same boolean write pattern as the other flag setters, on isCounterBranchApplicableIndex.
     */
    @Override
    public void setIsCounterBranchApplicable(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isCounterBranchApplicableIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm().checkIfValid();
        proxyState.getRow().setBoolean(columnInfo.isCounterBranchApplicableIndex, value);
    }

    /**
     * Returns the restaurant id text. It is held as a plain STRING column, not as a link to
     * another object.
     */
    @Override
    public String getRestaurantId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.restaurantIdIndex);
    }

    /**
     * Stores the id text as given. Nothing checks that a matching restaurant exists.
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
            return;
        }

        proxyState.getRealm().checkIfValid();
        if (value == null) {
            proxyState.getRow().setNull(columnInfo.restaurantIdIndex);
            return;
        }
        proxyState.getRow().setString(columnInfo.restaurantIdIndex, value);
    }

    /**
     * Describes the schema this proxy expects: 29 persisted properties, of which 24 are STRING and
     * 5 are BOOLEAN. Names and types here must agree with the column lookups and accessors, or
     * index resolution and typed reads will not line up.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BranchDetail");
        // The three flags are false for every string property, so none is a primary key, none is
        // indexed and all accept null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("uuid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("distance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("logo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("promptImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isOfferApplicable", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("htmlContent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPrepaymentApplicable", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPrepaymentTable", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isPrepaymentToken", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("saveOrderCount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pastOrderCount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("shortAddress", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isMediaType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isDisplayDescription", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("videoThumbsUrl", RealmFieldType.STRING, false, false, false);
        // The last flag is true only for the five BOOLEAN properties. That marks them required,
        // which fits their primitive boolean accessors.
        builder.addPersistedProperty("isFoodCourt", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCinema", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCashAndCarryApplicable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("eatOutText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cashAndCarryText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("onTableText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isBeaconDetectionApplicable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCounterBranchApplicable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("restaurantId", RealmFieldType.STRING, false, false, false);
        // Called once, through the static schemaInfo field, when the class loads.
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load instead of building a new schema each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds a new set of column indexes from the schema passed in. It does not cache, so each
     * call does all 29 name lookups again.
     */
    public static BranchDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BranchDetailColumnInfo(schemaInfo);
    }

    /**
     * Creates a new row and fills it by reading each property from the source through its getter
     * and writing it through the new object's setter. The cache holds the source-to-copy mapping
     * for the whole copy pass.
     */
    public static OrderInfo copy(Realm realm, OrderInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A source object already copied in this pass returns its earlier copy, so one source
        // never produces two rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderInfo) cachedRealmObject;
        }

        // Creates an empty row with no excluded fields. The returned object is then filled in
        // property by property.
        OrderInfo realmObject = realm.createObjectInternal(OrderInfo.class, false, Collections.emptyList());
        // Registering the copy before its fields are set means that any lookup for the same source
        // later in this pass finds this object instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        // Each line reads from the source object's getter and writes through the new object's
        // setter, so the 29 properties are copied one at a time in schema order.
        realmObject.setId(newObject.getId());
        realmObject.setUuid(newObject.getUuid());
        realmObject.setDistance(newObject.getDistance());
        realmObject.setName(newObject.getName());
        realmObject.setLogo(newObject.getLogo());
        realmObject.setPromptImage(newObject.getPromptImage());
        realmObject.setIsOfferApplicable(newObject.getIsOfferApplicable());
        realmObject.setHtmlContent(newObject.getHtmlContent());
        realmObject.setIsPrepaymentApplicable(newObject.getIsPrepaymentApplicable());
        realmObject.setIsPrepaymentTable(newObject.getIsPrepaymentTable());
        realmObject.setIsPrepaymentToken(newObject.getIsPrepaymentToken());
        realmObject.setSaveOrderCount(newObject.getSaveOrderCount());
        realmObject.setPastOrderCount(newObject.getPastOrderCount());
        realmObject.setAddress(newObject.getAddress());
        realmObject.setShortAddress(newObject.getShortAddress());
        realmObject.setVideoUrl(newObject.getVideoUrl());
        realmObject.setIsMediaType(newObject.getIsMediaType());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setIsDisplayDescription(newObject.getIsDisplayDescription());
        realmObject.setVideoThumbsUrl(newObject.getVideoThumbsUrl());
        // The five boolean properties are copied as primitives, so they never take the null path.
        realmObject.setIsFoodCourt(newObject.getIsFoodCourt());
        realmObject.setIsCinema(newObject.getIsCinema());
        realmObject.setIsCashAndCarryApplicable(newObject.getIsCashAndCarryApplicable());
        realmObject.setEatOutText(newObject.getEatOutText());
        realmObject.setCashAndCarryText(newObject.getCashAndCarryText());
        realmObject.setOnTableText(newObject.getOnTableText());
        realmObject.setIsBeaconDetectionApplicable(newObject.getIsBeaconDetectionApplicable());
        realmObject.setIsCounterBranchApplicable(newObject.getIsCounterBranchApplicable());
        realmObject.setRestaurantId(newObject.getRestaurantId());
        // Returns the newly managed copy. The source object is not modified.
        return realmObject;
    }

    /**
     * Decides whether the object can be returned as it is, found in the cache, or must be copied
     * into a new row.
     */
    public static OrderInfo copyOrUpdate(Realm realm, OrderInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object already managed by this Realm is returned as it is
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm();
            // Objects managed by a Realm on another thread cannot be used here, so the call throws
            // IllegalArgumentException instead of copying.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            // Same-path Realms count as the same Realm. An object from a different file on the
            // same thread falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Unmanaged objects, and objects from another Realm file, are looked up in the cache
        // before any new row is created.
        RealmObjectProxy realmResult = cache.get(object);
        if (realmResult != null) {
            return (OrderInfo) realmResult;
        }
        // Only objects not already managed by this Realm and not yet in the cache reach copy.
        return copy(realm, object, update, cache);
    }

    /**
     * Realm stores a model's table under "class_" plus its schema name. For this proxy that gives
     * "class_BranchDetail", even though the Java type is OrderInfo.
     */
    public static String getTableName() {
        return "class_BranchDetail";
    }

    /**
     * Builds a one-line dump of every property in schema order, or a fixed marker when the object
     * can no longer be read.
     */
    @Override
    public String toString() {
        // Checking validity first keeps the getters below from throwing on a deleted row or a
        // closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each string getter runs twice, once for the null test and once for the value, so every
        // read checks the Realm again. Nulls print as null and booleans print directly. For
        // example, an id of "7" and a null uuid start the output with "BranchDetail =
        // proxy[{id:7},{uuid:null},".
        return new StringBuilder("BranchDetail = proxy[").append("{id:").append(getId() != null ? getId() : "null").append("}")
                .append(",").append("{uuid:").append(getUuid() != null ? getUuid() : "null").append("}").append(",")
                .append("{distance:").append(getDistance() != null ? getDistance() : "null").append("}").append(",").append("{name:")
                .append(getName() != null ? getName() : "null").append("}").append(",").append("{logo:")
                .append(getLogo() != null ? getLogo() : "null").append("}").append(",").append("{promptImage:")
                .append(getPromptImage() != null ? getPromptImage() : "null").append("}").append(",").append("{isOfferApplicable:")
                .append(getIsOfferApplicable() != null ? getIsOfferApplicable() : "null").append("}").append(",").append("{htmlContent:")
                .append(getHtmlContent() != null ? getHtmlContent() : "null").append("}").append(",").append("{isPrepaymentApplicable:")
                .append(getIsPrepaymentApplicable() != null ? getIsPrepaymentApplicable() : "null").append("}").append(",").append("{isPrepaymentTable:")
                .append(getIsPrepaymentTable() != null ? getIsPrepaymentTable() : "null").append("}").append(",").append("{isPrepaymentToken:")
                .append(getIsPrepaymentToken() != null ? getIsPrepaymentToken() : "null").append("}").append(",").append("{saveOrderCount:")
                .append(getSaveOrderCount() != null ? getSaveOrderCount() : "null").append("}").append(",").append("{pastOrderCount:")
                .append(getPastOrderCount() != null ? getPastOrderCount() : "null").append("}").append(",").append("{address:")
                .append(getAddress() != null ? getAddress() : "null").append("}").append(",").append("{shortAddress:")
                .append(getShortAddress() != null ? getShortAddress() : "null").append("}").append(",").append("{videoUrl:")
                .append(getVideoUrl() != null ? getVideoUrl() : "null").append("}").append(",").append("{isMediaType:")
                .append(getIsMediaType() != null ? getIsMediaType() : "null").append("}").append(",").append("{description:")
                .append(getDescription() != null ? getDescription() : "null").append("}").append(",").append("{isDisplayDescription:")
                .append(getIsDisplayDescription() != null ? getIsDisplayDescription() : "null").append("}").append(",").append("{videoThumbsUrl:")
                .append(getVideoThumbsUrl() != null ? getVideoThumbsUrl() : "null").append("}").append(",").append("{isFoodCourt:").append(getIsFoodCourt())
                .append("}").append(",").append("{isCinema:").append(getIsCinema()).append("}").append(",")
                .append("{isCashAndCarryApplicable:").append(getIsCashAndCarryApplicable()).append("}").append(",").append("{eatOutText:")
                .append(getEatOutText() != null ? getEatOutText() : "null").append("}").append(",").append("{cashAndCarryText:")
                .append(getCashAndCarryText() != null ? getCashAndCarryText() : "null").append("}").append(",").append("{onTableText:")
                .append(getOnTableText() != null ? getOnTableText() : "null").append("}").append(",").append("{isBeaconDetectionApplicable:")
                .append(getIsBeaconDetectionApplicable()).append("}").append(",").append("{isCounterBranchApplicable:").append(getIsCounterBranchApplicable()).append("}")
                .append(",").append("{restaurantId:").append(getRestaurantId() != null ? getRestaurantId() : "null").append("}").append("]")
                .toString();
    }

    /**
     * Hashes where the row lives, not what it holds. Two proxies for the same row in the same
     * Realm file get equal hashes, which keeps this consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Standard 17 and 31 combining: each part is added to the running result after multiplying
        // it by 31. A null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Index 5 gives 5 ^ 0 = 5. Index 4294967297 (2^32
        // + 1) gives (2^32 + 1) ^ 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table in the same Realm file. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly this class, so a plain OrderInfo, or any other subclass, is never equal
        // to a proxy.
        if (o == null || BranchDetailRealmProxy.class != o.getClass()) {
            return false;
        }
        BranchDetailRealmProxy other = (BranchDetailRealmProxy) o;

        String realmName = proxyState.getRealm().getPath();
        String otherRealmName = other.proxyState.getRealm().getPath();
        // Null-safe comparison: two null paths match, and one null against a non-null path does
        // not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
            return false;
        }

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = other.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // The row index is compared last, after the path and table name have matched.
        return proxyState.getRow().getIndex() == other.proxyState.getRow().getIndex();
    }

}
