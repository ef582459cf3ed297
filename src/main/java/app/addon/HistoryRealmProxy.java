/*
 * Backs a persisted "History" record as a Resource whose getters and setters read and write
 * columns of a Realm row instead of Java fields. HistoryColumnInfo resolves the 27 column names to
 * indices from the schema, and realm$injectObjectContext takes the realm, row and column info from
 * the current thread's object context into a ProxyState that every accessor goes through. Getters
 * check that the realm is valid and read one column. Setters either write straight to the row or,
 * while defaults are being applied, write through the table with a default flag. copyOrUpdate and
 * copy move a plain Resource into a Realm field by field, and equals and hashCode identify a
 * record by realm path, table name and row index.
 */
package app.addon;

import app.model.Resource;
import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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
 * Subclasses Resource so a managed record can be handed out wherever a Resource is expected. Every
 * accessor below is overridden, so values live in the row held by proxyState and not in any field
 * inherited from Resource.
 */
public class HistoryRealmProxy extends Resource implements RealmObjectProxy, HistoryRealmProxyInterface {

    /**
     * Maps each persisted property of "History" to its column index in the open schema. Accessors
     * use these indices, never the names, so the schema lookup happens once per column info and
     * not on every get or set.
     */
    public static final class HistoryColumnInfo extends ColumnInfo {
        /**
         * Holds the index for the "orderId" column. Each of the 27 fields that follow holds the
         * index for the property its name begins with, filled in by the constructor below.
         */
        public long orderIdIndex;
        public long totalBillIndex;
        public long brachIdIndex;
        public long brachNameIndex;
        public long landMarkNameIndex;
        public long street1Index;
        public long street2Index;
        public long cityNameIndex;
        public long StateNameIndex;
        public long countryNameIndex;
        public long zipCodeIndex;
        public long invoiceNoIndex;
        public long orderDateIndex;
        public long orderTimeIndex;
        public long tokenNumberIndex;
        public long isPrePaymentIndex;
        public long isCompletedIndex;
        public long isRefundableIndex;
        public long isCashAndCarryIndex;
        public long isFailIndex;
        public long isRefundRequestedIndex;
        public long isFoodCourtIndex;
        public long isQRPaymentApplicableIndex;
        public long cashAndCarryTextIndex;
        public long totalRefundAmountIndex;
        public long statusTitleIndex;
        public long qrTokenNumberIndex;

        public HistoryColumnInfo(OsSchemaInfo schemaInfo) {
            // The 27 passed to the superclass has to equal the number of addColumnDetails calls
            // below. Adding a property means raising this count, adding a call here, and adding a
            // line to copy, FIELD_NAMES and the schema builder.
            super(27);
            // The name "History" has to match the name given to the builder in
            // createExpectedObjectSchemaInfo. Otherwise this lookup and the declared schema would
            // refer to different object types.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("History");
            // Each call looks up a property by name in the object schema and returns its column
            // index. The property names must match those declared in the schema builder letter for
            // letter, including the capital S in "StateName".
            this.orderIdIndex = addColumnDetails("orderId", objectSchemaInfo);
            this.totalBillIndex = addColumnDetails("totalBill", objectSchemaInfo);
            this.brachIdIndex = addColumnDetails("brachId", objectSchemaInfo);
            this.brachNameIndex = addColumnDetails("brachName", objectSchemaInfo);
            this.landMarkNameIndex = addColumnDetails("landMarkName", objectSchemaInfo);
            this.street1Index = addColumnDetails("street1", objectSchemaInfo);
            this.street2Index = addColumnDetails("street2", objectSchemaInfo);
            this.cityNameIndex = addColumnDetails("cityName", objectSchemaInfo);
            this.StateNameIndex = addColumnDetails("StateName", objectSchemaInfo);
            this.countryNameIndex = addColumnDetails("countryName", objectSchemaInfo);
            this.zipCodeIndex = addColumnDetails("zipCode", objectSchemaInfo);
            this.invoiceNoIndex = addColumnDetails("invoiceNo", objectSchemaInfo);
            this.orderDateIndex = addColumnDetails("orderDate", objectSchemaInfo);
            this.orderTimeIndex = addColumnDetails("orderTime", objectSchemaInfo);
            this.tokenNumberIndex = addColumnDetails("tokenNumber", objectSchemaInfo);
            this.isPrePaymentIndex = addColumnDetails("isPrePayment", objectSchemaInfo);
            this.isCompletedIndex = addColumnDetails("isCompleted", objectSchemaInfo);
            this.isRefundableIndex = addColumnDetails("isRefundable", objectSchemaInfo);
            this.isCashAndCarryIndex = addColumnDetails("isCashAndCarry", objectSchemaInfo);
            this.isFailIndex = addColumnDetails("isFail", objectSchemaInfo);
            this.isRefundRequestedIndex = addColumnDetails("isRefundRequested", objectSchemaInfo);
            this.isFoodCourtIndex = addColumnDetails("isFoodCourt", objectSchemaInfo);
            this.isQRPaymentApplicableIndex = addColumnDetails("isQRPaymentApplicable", objectSchemaInfo);
            this.cashAndCarryTextIndex = addColumnDetails("cashAndCarryText", objectSchemaInfo);
            this.totalRefundAmountIndex = addColumnDetails("totalRefundAmount", objectSchemaInfo);
            this.statusTitleIndex = addColumnDetails("statusTitle", objectSchemaInfo);
            this.qrTokenNumberIndex = addColumnDetails("qrTokenNumber", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HistoryColumnInfo src = (HistoryColumnInfo) rawSrc;
            final HistoryColumnInfo dst = (HistoryColumnInfo) rawDst;
            dst.orderIdIndex = src.orderIdIndex;
            dst.totalBillIndex = src.totalBillIndex;
            dst.brachIdIndex = src.brachIdIndex;
            dst.brachNameIndex = src.brachNameIndex;
            dst.landMarkNameIndex = src.landMarkNameIndex;
            dst.street1Index = src.street1Index;
            dst.street2Index = src.street2Index;
            dst.cityNameIndex = src.cityNameIndex;
            dst.StateNameIndex = src.StateNameIndex;
            dst.countryNameIndex = src.countryNameIndex;
            dst.zipCodeIndex = src.zipCodeIndex;
            dst.invoiceNoIndex = src.invoiceNoIndex;
            dst.orderDateIndex = src.orderDateIndex;
            dst.orderTimeIndex = src.orderTimeIndex;
            dst.tokenNumberIndex = src.tokenNumberIndex;
            dst.isPrePaymentIndex = src.isPrePaymentIndex;
            dst.isCompletedIndex = src.isCompletedIndex;
            dst.isRefundableIndex = src.isRefundableIndex;
            dst.isCashAndCarryIndex = src.isCashAndCarryIndex;
            dst.isFailIndex = src.isFailIndex;
            dst.isRefundRequestedIndex = src.isRefundRequestedIndex;
            dst.isFoodCourtIndex = src.isFoodCourtIndex;
            dst.isQRPaymentApplicableIndex = src.isQRPaymentApplicableIndex;
            dst.cashAndCarryTextIndex = src.cashAndCarryTextIndex;
            dst.totalRefundAmountIndex = src.totalRefundAmountIndex;
            dst.statusTitleIndex = src.statusTitleIndex;
            dst.qrTokenNumberIndex = src.qrTokenNumberIndex;
        }
    }

    /**
     * Set only by realm$injectObjectContext. Every getter and setter dereferences it, so accessors
     * can only be used after the context has been injected.
     */
    public HistoryColumnInfo columnInfo;
    /**
     * Holds the realm, row, excluded fields and default/loaded flags for this record. It is null
     * until realm$injectObjectContext runs, and that null is what the injection guard checks.
     */
    public ProxyState<Resource> proxyState;
    /**
     * Lists the persisted property names in the same order as the column info constructor and the
     * schema builder. The list is wrapped as unmodifiable, so callers that try to add or remove
     * entries get UnsupportedOperationException.
     */
    public static final List<String> FIELD_NAMES;
    static {
        // Builds the name list in a static block so FIELD_NAMES can be final and fully populated
        // before any instance exists.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("orderId");
        fieldNames.add("totalBill");
        fieldNames.add("brachId");
        fieldNames.add("brachName");
        fieldNames.add("landMarkName");
        fieldNames.add("street1");
        fieldNames.add("street2");
        fieldNames.add("cityName");
        fieldNames.add("StateName");
        fieldNames.add("countryName");
        fieldNames.add("zipCode");
        fieldNames.add("invoiceNo");
        fieldNames.add("orderDate");
        fieldNames.add("orderTime");
        fieldNames.add("tokenNumber");
        fieldNames.add("isPrePayment");
        fieldNames.add("isCompleted");
        fieldNames.add("isRefundable");
        fieldNames.add("isCashAndCarry");
        fieldNames.add("isFail");
        fieldNames.add("isRefundRequested");
        fieldNames.add("isFoodCourt");
        fieldNames.add("isQRPaymentApplicable");
        fieldNames.add("cashAndCarryText");
        fieldNames.add("totalRefundAmount");
        fieldNames.add("statusTitle");
        fieldNames.add("qrTokenNumber");
        // Only the unmodifiable view is published. The local ArrayList goes out of scope here, so
        // nothing else can change the contents.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public HistoryRealmProxy() {
        proxyState.disableDefaults();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Pull the realm, row and column info prepared for this thread's object creation
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for this class's column info. Any other
        // ColumnInfo type would throw ClassCastException here.
        this.columnInfo = (HistoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Resource>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // Passes the context's excluded field names into the proxy state along with the realm and
        // row.
        proxyState.setExcludeFields(context.getExcludeFields());
        // The loaded flag is taken from whether the context accepts default values. The setters'
        // early return for an unloaded state depends on this value.
        proxyState.setLoaded(context.getAcceptDefaultValue());
    }


    @Override
    public String getOrderId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.orderIdIndex);
    }

    @Override
    public void setOrderId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            // An unloaded state during default population makes the setter return silently, so the
            // value passed in is dropped and the column keeps whatever it held.
            if (!proxyState.isLoaded()) {
                return;
            }
            // The table-level calls need the row index, which is taken from the current row. The
            // true argument marks the write as a default value rather than an ordinary one.
            Row row = proxyState.getRow();
            // Null is written as an explicit null cell and not passed to setString. The schema
            // declares this column as not required, so null is a legal value.
            if (value == null) {
                row.getTable().setNull(columnInfo.orderIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderIdIndex, row.getIndex(), value, true);
            }
        } else {
            // Only the direct path checks realm validity. The default path above writes without
            // this check.
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.orderIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.orderIdIndex, value);
            }
        }
    }

    @Override
    public String getTotalBill() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.totalBillIndex);
    }

    @Override
    public void setTotalBill(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalBillIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.totalBillIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.totalBillIndex);
            } else {
                proxyState.getRow().setString(columnInfo.totalBillIndex, value);
            }
        }
    }

    @Override
    public String getBrachId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.brachIdIndex);
    }

    @Override
    public void setBrachId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.brachIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.brachIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.brachIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.brachIdIndex, value);
            }
        }
    }

    @Override
    public String getBrachName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.brachNameIndex);
    }

    @Override
    public void setBrachName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.brachNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.brachNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.brachNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.brachNameIndex, value);
            }
        }
    }

    @Override
    public String getLandMarkName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.landMarkNameIndex);
    }

    @Override
    public void setLandMarkName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.landMarkNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.landMarkNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.landMarkNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.landMarkNameIndex, value);
            }
        }
    }

    @Override
    public String getStreet1() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.street1Index);
    }

    @Override
    public void setStreet1(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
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

    @Override
    public String getStreet2() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.street2Index);
    }

    @Override
    public void setStreet2(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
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

    @Override
    public String getCityName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.cityNameIndex);
    }

    @Override
    public void setCityName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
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

    @Override
    public String getStateName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.StateNameIndex);
    }

    @Override
    public void setStateName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.StateNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StateNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.StateNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.StateNameIndex, value);
            }
        }
    }

    @Override
    public String getCountryName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.countryNameIndex);
    }

    @Override
    public void setCountryName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.countryNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.countryNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.countryNameIndex, value);
            }
        }
    }

    @Override
    public String getZipCode() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.zipCodeIndex);
    }

    @Override
    public void setZipCode(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.zipCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.zipCodeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.zipCodeIndex);
            } else {
                proxyState.getRow().setString(columnInfo.zipCodeIndex, value);
            }
        }
    }

    @Override
    public String getInvoiceNo() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.invoiceNoIndex);
    }

    @Override
    public void setInvoiceNo(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.invoiceNoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.invoiceNoIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.invoiceNoIndex);
            } else {
                proxyState.getRow().setString(columnInfo.invoiceNoIndex, value);
            }
        }
    }

    @Override
    public String getOrderDate() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.orderDateIndex);
    }

    @Override
    public void setOrderDate(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderDateIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.orderDateIndex);
            } else {
                proxyState.getRow().setString(columnInfo.orderDateIndex, value);
            }
        }
    }

    @Override
    public Date getOrderTime() {
        proxyState.getRealm().checkIfValid();
        if (proxyState.getRow().isNull(columnInfo.orderTimeIndex)) {
            return null;
        }
        return proxyState.getRow().getDate(columnInfo.orderTimeIndex);
    }

    @Override
    public void setOrderTime(Date value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.orderTimeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.orderTimeIndex);
            } else {
                proxyState.getRow().setDate(columnInfo.orderTimeIndex, value);
            }
        }
    }

    @Override
    public String getTokenNumber() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.tokenNumberIndex);
    }

    @Override
    public void setTokenNumber(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.tokenNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tokenNumberIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.tokenNumberIndex);
            } else {
                proxyState.getRow().setString(columnInfo.tokenNumberIndex, value);
            }
        }
    }

    @Override
    public boolean getIsPrePayment() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isPrePaymentIndex);
    }

    @Override
    public void setIsPrePayment(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isPrePaymentIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isPrePaymentIndex, value);
        }
    }

    @Override
    public boolean getIsCompleted() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isCompletedIndex);
    }

    @Override
    public void setIsCompleted(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isCompletedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isCompletedIndex, value);
        }
    }

    @Override
    public boolean getIsRefundable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isRefundableIndex);
    }

    @Override
    public void setIsRefundable(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isRefundableIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isRefundableIndex, value);
        }
    }

    @Override
    public boolean getIsCashAndCarry() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isCashAndCarryIndex);
    }

    @Override
    public void setIsCashAndCarry(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isCashAndCarryIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isCashAndCarryIndex, value);
        }
    }

    @Override
    public boolean getIsFail() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isFailIndex);
    }

    @Override
    public void setIsFail(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isFailIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isFailIndex, value);
        }
    }

    @Override
    public boolean getIsRefundRequested() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isRefundRequestedIndex);
    }

    @Override
    public void setIsRefundRequested(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isRefundRequestedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isRefundRequestedIndex, value);
        }
    }

    @Override
    public boolean getIsFoodCourt() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isFoodCourtIndex);
    }

    @Override
    public void setIsFoodCourt(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isFoodCourtIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isFoodCourtIndex, value);
        }
    }

    @Override
    public boolean getIsQRPaymentApplicable() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isQRPaymentApplicableIndex);
    }

    @Override
    public void setIsQRPaymentApplicable(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isQRPaymentApplicableIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isQRPaymentApplicableIndex, value);
        }
    }

    @Override
    public String getCashAndCarryText() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.cashAndCarryTextIndex);
    }

    @Override
    public void setCashAndCarryText(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.cashAndCarryTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.cashAndCarryTextIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.cashAndCarryTextIndex);
            } else {
                proxyState.getRow().setString(columnInfo.cashAndCarryTextIndex, value);
            }
        }
    }

    @Override
    public String getTotalRefundAmount() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.totalRefundAmountIndex);
    }

    @Override
    public void setTotalRefundAmount(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalRefundAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.totalRefundAmountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.totalRefundAmountIndex);
            } else {
                proxyState.getRow().setString(columnInfo.totalRefundAmountIndex, value);
            }
        }
    }

    @Override
    public String getStatusTitle() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.statusTitleIndex);
    }

    @Override
    public void setStatusTitle(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusTitleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.statusTitleIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.statusTitleIndex);
            } else {
                proxyState.getRow().setString(columnInfo.statusTitleIndex, value);
            }
        }
    }

    @Override
    public String getQrTokenNumber() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.qrTokenNumberIndex);
    }

    @Override
    public void setQrTokenNumber(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) {
                return;
            }
            Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.qrTokenNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.qrTokenNumberIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.qrTokenNumberIndex);
            } else {
                proxyState.getRow().setString(columnInfo.qrTokenNumberIndex, value);
            }
        }
    }

    /**
     * Built once when the class is initialised, and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo objectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return objectSchemaInfo;
    }

    /**
     * Each call builds a fresh HistoryColumnInfo from the given schema. Unlike objectSchemaInfo,
     * it is not cached.
     */
    public static HistoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HistoryColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // The returned table name is the class name "History" with the "class_" prefix that the
        // object store uses for model tables.
        return "class_History";
    }

    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the expected schema in Realm's addPersistedProperty order: name, type, then
        // whether the property is a primary key, indexed, and required. No property is a primary
        // key or indexed.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("History");
        // String and date properties pass false as the last flag, so they are nullable. That is
        // why their setters can write null.
        builder.addPersistedProperty("orderId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalBill", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brachId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("brachName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("landMarkName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("street1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("street2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("cityName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("StateName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("countryName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("zipCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("invoiceNo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderDate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("orderTime", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("tokenNumber", RealmFieldType.STRING, false, false, false);
        // The eight BOOLEAN properties pass true as the last flag, making them required. Their
        // accessors use primitive boolean with no null path.
        builder.addPersistedProperty("isPrePayment", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCompleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isRefundable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isCashAndCarry", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isFail", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isRefundRequested", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isFoodCourt", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isQRPaymentApplicable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("cashAndCarryText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalRefundAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("statusTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("qrTokenNumber", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Decides whether a managed object is needed. An object already managed by a realm on another
     * thread is rejected. One already in the same realm file is returned as is. Anything else is
     * taken from the cache or copied.
     */
    public static Resource copyOrUpdate(Realm realm, Resource object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy whose state has no realm is treated like a plain object and falls through to
            // the cache or copy path.
            if (proxy.realmGet$proxyState().getRealm() != null) {
                BaseRealm objectRealm = proxy.realmGet$proxyState().getRealm();
                // Objects from a realm on another thread throw IllegalArgumentException before any
                // path comparison happens.
                if (objectRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Already managed by the same Realm file
                if (objectRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. A source that was already copied in this
        // operation returns its earlier managed copy instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Resource) cachedRealmObject;
        } else {
                return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all 27 values from the source through its getters into
     * the managed setters. The cache is checked again first, so calling this directly still avoids
     * duplicate rows.
     */
    public static Resource copy(Realm realm, Resource newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Resource) cachedRealmObject;
        }
        // Creates an empty managed object with an empty excluded-field list. The fields are filled
        // one by one afterwards.
        Resource realmObject = realm.createObjectInternal(Resource.class, false, Collections.<String>emptyList());
        // Registers the new object before copying the fields, so any lookup of the same source
        // during the copy finds this row. The cast assumes the created object is a proxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Each pair reads from the source and writes into the managed object. Nulls in string and
        // date fields become null cells, and booleans copy as primitives.
        realmObject.setOrderId(newObject.getOrderId());
        realmObject.setTotalBill(newObject.getTotalBill());
        realmObject.setBrachId(newObject.getBrachId());
        realmObject.setBrachName(newObject.getBrachName());
        realmObject.setLandMarkName(newObject.getLandMarkName());
        realmObject.setStreet1(newObject.getStreet1());
        realmObject.setStreet2(newObject.getStreet2());
        realmObject.setCityName(newObject.getCityName());
        realmObject.setStateName(newObject.getStateName());
        realmObject.setCountryName(newObject.getCountryName());
        realmObject.setZipCode(newObject.getZipCode());
        realmObject.setInvoiceNo(newObject.getInvoiceNo());
        realmObject.setOrderDate(newObject.getOrderDate());
        // orderTime is copied as a Date object and keeps its millisecond value.
        realmObject.setOrderTime(newObject.getOrderTime());
        realmObject.setTokenNumber(newObject.getTokenNumber());
        // Boolean copies cannot carry null because the source getters return primitives.
        realmObject.setIsPrePayment(newObject.getIsPrePayment());
        realmObject.setIsCompleted(newObject.getIsCompleted());
        realmObject.setIsRefundable(newObject.getIsRefundable());
        realmObject.setIsCashAndCarry(newObject.getIsCashAndCarry());
        realmObject.setIsFail(newObject.getIsFail());
        realmObject.setIsRefundRequested(newObject.getIsRefundRequested());
        realmObject.setIsFoodCourt(newObject.getIsFoodCourt());
        realmObject.setIsQRPaymentApplicable(newObject.getIsQRPaymentApplicable());
        realmObject.setCashAndCarryText(newObject.getCashAndCarryText());
        realmObject.setTotalRefundAmount(newObject.getTotalRefundAmount());
        realmObject.setStatusTitle(newObject.getStatusTitle());
        realmObject.setQrTokenNumber(newObject.getQrTokenNumber());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns "Invalid object" without calling any getter, since every
        // getter validates the realm first.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("History = proxy[");
        stringBuilder.append("{orderId:");
        // Each nullable getter is called twice, once for the null test and once for the value, so
        // the column is read twice.
        stringBuilder.append(getOrderId() != null ? getOrderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalBill:");
        stringBuilder.append(getTotalBill() != null ? getTotalBill() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brachId:");
        stringBuilder.append(getBrachId() != null ? getBrachId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brachName:");
        stringBuilder.append(getBrachName() != null ? getBrachName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{landMarkName:");
        stringBuilder.append(getLandMarkName() != null ? getLandMarkName() : "null");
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
        stringBuilder.append("{cityName:");
        stringBuilder.append(getCityName() != null ? getCityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StateName:");
        stringBuilder.append(getStateName() != null ? getStateName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryName:");
        stringBuilder.append(getCountryName() != null ? getCountryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zipCode:");
        stringBuilder.append(getZipCode() != null ? getZipCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceNo:");
        stringBuilder.append(getInvoiceNo() != null ? getInvoiceNo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderDate:");
        stringBuilder.append(getOrderDate() != null ? getOrderDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderTime:");
        // The cast to Object lets the conditional mix a Date and the string "null". The date then
        // prints via its own toString.
        stringBuilder.append(getOrderTime() != null ? (Object) getOrderTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tokenNumber:");
        stringBuilder.append(getTokenNumber() != null ? getTokenNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPrePayment:");
        // Boolean values are appended directly and print as true or false, with no null case.
        stringBuilder.append(getIsPrePayment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCompleted:");
        stringBuilder.append(getIsCompleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRefundable:");
        stringBuilder.append(getIsRefundable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCashAndCarry:");
        stringBuilder.append(getIsCashAndCarry());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFail:");
        stringBuilder.append(getIsFail());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRefundRequested:");
        stringBuilder.append(getIsRefundRequested());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFoodCourt:");
        stringBuilder.append(getIsFoodCourt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isQRPaymentApplicable:");
        stringBuilder.append(getIsQRPaymentApplicable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cashAndCarryText:");
        stringBuilder.append(getCashAndCarryText() != null ? getCashAndCarryText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalRefundAmount:");
        stringBuilder.append(getTotalRefundAmount() != null ? getTotalRefundAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{statusTitle:");
        stringBuilder.append(getStatusTitle() != null ? getStatusTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qrTokenNumber:");
        stringBuilder.append(getQrTokenNumber() != null ? getQrTokenNumber() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last property with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Starts at 17 and multiplies by 31 before adding each part. A null path or table name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high and low halves. For index 5
        // this gives 5. For index 4294967297 (2^32 + 1) it gives (2^32 + 1) XOR 1 = 2^32, which
        // truncates to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact proxy class, so a plain Resource or a subclass of this proxy is never
        // equal to it.
        if (o == null || HistoryRealmProxy.class != o.getClass()) {
            return false;
        }
        HistoryRealmProxy other = (HistoryRealmProxy) o;

        String path = proxyState.getRealm().getPath();
        String otherPath = other.proxyState.getRealm().getPath();
        // Paths match when both are null or both are equal strings. Any mismatch returns false
        // before the table names are read.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = other.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // With path and table already matching, the row index alone decides equality, which is
        // consistent with the hash built from the same three parts.
        return proxyState.getRow().getIndex() == other.proxyState.getRow().getIndex();
    }
}
