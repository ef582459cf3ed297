/*
 * Maps the Post model onto a Realm table named class_Item with 46 columns, so a managed instance
 * reads and writes its stored row instead of Java fields. realm$injectObjectContext copies the
 * Realm, the row and the column indexes from the per-thread object context into proxyState and
 * columnInfo, and every accessor after it relies on those two fields. Getters read the row at the
 * column index cached in ItemColumnInfo; setters take a default-value path while defaults are
 * allowed and a checked path otherwise. copyOrUpdate and copy turn an unmanaged Post into a
 * managed row, recursing into the three link lists and the single currentDiffSize link through a
 * shared cache. The schema builder, FIELD_NAMES and ItemColumnInfo list the same 46 properties in
 * the same order, so a new column has to be added to all three along with its accessors and copy
 * step.
 */
package app.addon;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import app.model.AddonCount;
import app.model.AddonStep;
import app.model.Post;
import app.model.UserProfile2;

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
import io.realm.RealmList;

/**
 * Subclasses Post so the proxy can stand in wherever a Post is expected, and overrides each
 * accessor to go to the row. Only an instance whose context has been injected can serve reads or
 * writes, because every accessor dereferences proxyState and columnInfo.
 */
public class ItemRealmProxy extends Post implements RealmObjectProxy, ItemProxyInterface {

    /**
     * Built once when the class loads, before the FIELD_NAMES block runs;
     * createExpectedObjectSchemaInfo does not read FIELD_NAMES, so this ordering of static
     * initialisers is harmless. getExpectedObjectSchemaInfo hands out this same instance on every
     * call.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the 46 persisted property names, in the same order as the schema builder and
     * ItemColumnInfo.
     */
    public static final List<String> FIELD_NAMES;
    static {
        // Filled in a mutable list first and wrapped afterwards, so the public constant itself can
        // never be changed.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("categoryId");
        fieldNames.add("menuId");
        fieldNames.add("name");
        fieldNames.add("desc");
        fieldNames.add("taste");
        fieldNames.add("tasteName");
        fieldNames.add("image");
        fieldNames.add("imageLarge");
        fieldNames.add("avgRatings");
        fieldNames.add("isFavorite");
        fieldNames.add("foodType");
        fieldNames.add("price");
        fieldNames.add("quantity");
        fieldNames.add("noOfPerson");
        fieldNames.add("notes");
        fieldNames.add("orderCount");
        fieldNames.add("addonses");
        fieldNames.add("diffSizes");
        fieldNames.add("isDifferentSizeAvailable");
        fieldNames.add("currentDiffSize");
        fieldNames.add("isJainAvailable");
        fieldNames.add("isMakeItJain");
        fieldNames.add("isMakeItHalf");
        fieldNames.add("orderId");
        fieldNames.add("totalPrice");
        fieldNames.add("discountPrice");
        fieldNames.add("isOrdered");
        fieldNames.add("isSectionHeader");
        fieldNames.add("isConfirm");
        fieldNames.add("isTasteVisible");
        fieldNames.add("orderItemId");
        fieldNames.add("isCustomCategory");
        fieldNames.add("addonSteps");
        fieldNames.add("branchId");
        fieldNames.add("branchName");
        fieldNames.add("isRecommended");
        fieldNames.add("isFromSearch");
        fieldNames.add("isOpen");
        fieldNames.add("branchCounterId");
        fieldNames.add("branchCounterServingCategoryId");
        fieldNames.add("branchCounterSCAsItemId");
        fieldNames.add("isComplementary");
        fieldNames.add("discountAmountOrPercent");
        fieldNames.add("discountValue");
        fieldNames.add("finalDiscountAmount");
        // Any add or remove on the wrapped list throws UnsupportedOperationException, which keeps
        // the list in step with the schema.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for this table, assigned by realm$injectObjectContext; every getter and
     * setter reads its index from here, so it must be set before the first accessor call.
     */
    public ItemColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the loaded flag and the excluded fields for this object. While it
     * is null, the injection method still has work to do; once it is set, later injection calls
     * return early.
     */
    public ProxyState<Post> proxyState;
    /**
     * Caches the wrapper around the addonses link list. getAddonses creates it on first use and
     * then returns the same instance on every later call.
     */
    public RealmList<AddonCount> addonsList;
    /**
     * Same lazy caching as addonsList, for the diffSizes link list.
     */
    public RealmList<UserProfile2> diffSizesList;
    /**
     * Same lazy caching as addonsList, for the addonSteps link list.
     */
    public RealmList<AddonStep> addonStepsList;

    public ItemRealmProxy() {
        proxyState.disableDefaults();
    }

    @Override
    public void realm$injectObjectContext() {
        // The non-null check makes injection run once: a second call keeps the existing row
        // binding instead of rebinding to whatever context the thread now holds.
        if (this.proxyState != null) { return; }

        // The context is read from the per-thread slot on BaseRealm, so it has to be filled on the
        // same thread just before this proxy is initialised. Otherwise the proxy is bound to
        // another object's row or to nothing.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast needs the context to carry this table's column info; a context prepared for
        // another class fails here with a ClassCastException.
        this.columnInfo = (ItemColumnInfo) context.getColumnInfo();

        // A fresh state object is made before any field is copied in, and the later setters rely
        // on this order.
        this.proxyState = new ProxyState<Post>(this);
        proxyState.setRealm(context.getRealm());
        proxyState.setRow(context.getRow());
        // The loaded flag comes from acceptDefaultValue. While defaults are allowed and loaded is
        // false, every setter returns at its first check without writing, so values the Post
        // constructor assigns are dropped.
        proxyState.setLoaded(context.getAcceptDefaultValue());
        // The excluded field names are kept for setCurrentDiffSize, which skips its default-path
        // write when "currentDiffSize" is among them.
        proxyState.setExcludeFields(context.getExcludeFields());
    }

    @Override
    public String getId() {
        // Each getter first validates the owning Realm, so reads from a closed Realm or from
        // another thread fail here instead of touching the row.
        proxyState.getRealm().checkIfValid();
        // The id column is declared nullable in the schema, so a null cell comes back as null
        // rather than an empty string.
        return proxyState.getRow().getString(columnInfo.idIndex);
    }

    /**
     * Two write paths. While defaults are allowed, the write goes through the table with a
     * trailing true that marks it as a default value. Otherwise the Realm is validated and the row
     * is written directly.
     */
    @Override
    public void setId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            // On the default path an unloaded proxy ignores the write completely: no validity
            // check and no change to the row.
            if (!proxyState.isLoaded()) { return; }

            // The row is fetched once so that the table write and the row index refer to the same
            // row.
            final Row row = proxyState.getRow();
            if (value == null) {
                // Null is accepted because the schema declares id as nullable. The column is
                // indexed but is not a primary key, so duplicates are allowed.
                row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
            } else {
                // Writes the string through the table by column index and row index, passing true
                // as the default-value flag.
                row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
            }
        } else {
            // Outside the default path, the Realm check runs before the write, so a stale or
            // foreign-thread proxy throws instead of writing.
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                // The row-level setNull applies only because the column is nullable; a required
                // column would reject it.
                proxyState.getRow().setNull(columnInfo.idIndex);
            } else {
                proxyState.getRow().setString(columnInfo.idIndex, value);
            }
        }
    }

    @Override
    public String getCategoryId() {
        proxyState.getRealm().checkIfValid();
        // categoryId is a plain nullable string column with no index, so it is read the same way
        // as id.
        return proxyState.getRow().getString(columnInfo.categoryIdIndex);
    }

    @Override
    public void setCategoryId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            // This is the same early exit as setId: while defaults are allowed on an unloaded
            // proxy, the value is silently discarded.
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.categoryIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.categoryIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.categoryIdIndex, value);
            }
        }
    }

    @Override
    public String getMenuId() {
        proxyState.getRealm().checkIfValid();
        // menuId and the string columns after it up to notes share this accessor shape, and each
        // differs only in which columnInfo index it uses.
        return proxyState.getRow().getString(columnInfo.menuIdIndex);
    }

    @Override
    public void setMenuId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.menuIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.menuIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.menuIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.menuIdIndex, value);
            }
        }
    }

    @Override
    public String getName() {
        proxyState.getRealm().checkIfValid();
        // Returns the stored name as is. An unset nullable string cell reads as null, and toString
        // prints it as the text "null".
        return proxyState.getRow().getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                // As in every string setter here, a non-null value on the default path goes
                // through the table with the default flag set to true.
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public String getDesc() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.descIndex);
    }

    @Override
    public void setDesc(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.descIndex, row.getIndex(), true);
            } else {
                // desc is written the same way as name; only the index field differs, so a wrong
                // index field here would silently overwrite another column.
                row.getTable().setString(columnInfo.descIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.descIndex);
            } else {
                proxyState.getRow().setString(columnInfo.descIndex, value);
            }
        }
    }

    @Override
    public String getTaste() {
        proxyState.getRealm().checkIfValid();
        // taste and tasteName are separate nullable string columns, and nothing in this class
        // keeps them consistent with each other.
        return proxyState.getRow().getString(columnInfo.tasteIndex);
    }

    @Override
    public void setTaste(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.tasteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tasteIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.tasteIndex);
            } else {
                proxyState.getRow().setString(columnInfo.tasteIndex, value);
            }
        }
    }

    @Override
    public String getTasteName() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.tasteNameIndex);
    }

    @Override
    public void setTasteName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.tasteNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.tasteNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.tasteNameIndex);
            } else {
                proxyState.getRow().setString(columnInfo.tasteNameIndex, value);
            }
        }
    }

    @Override
    public String getImage() {
        proxyState.getRealm().checkIfValid();
        // image and imageLarge are stored independently as nullable strings.
        return proxyState.getRow().getString(columnInfo.imageIndex);
    }

    @Override
    public void setImage(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.imageIndex);
            } else {
                proxyState.getRow().setString(columnInfo.imageIndex, value);
            }
        }
    }

    @Override
    public String getImageLarge() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.imageLargeIndex);
    }

    @Override
    public void setImageLarge(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageLargeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imageLargeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.imageLargeIndex);
            } else {
                proxyState.getRow().setString(columnInfo.imageLargeIndex, value);
            }
        }
    }

    @Override
    public String getAvgRatings() {
        proxyState.getRealm().checkIfValid();
        // avgRatings is held as a string column, not a number, so any numeric parsing happens
        // outside this class.
        return proxyState.getRow().getString(columnInfo.avgRatingsIndex);
    }

    @Override
    public void setAvgRatings(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.avgRatingsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.avgRatingsIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.avgRatingsIndex);
            } else {
                proxyState.getRow().setString(columnInfo.avgRatingsIndex, value);
            }
        }
    }

    @Override
    public String getIsFavorite() {
        proxyState.getRealm().checkIfValid();
        // isFavorite is a nullable string column despite its name, unlike the boolean columns
        // further down, so it can read as null.
        return proxyState.getRow().getString(columnInfo.isFavoriteIndex);
    }

    @Override
    public void setIsFavorite(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFavoriteIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isFavoriteIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.isFavoriteIndex);
            } else {
                proxyState.getRow().setString(columnInfo.isFavoriteIndex, value);
            }
        }
    }

    @Override
    public String getFoodType() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.foodTypeIndex);
    }

    @Override
    public void setFoodType(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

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

    @Override
    public String getPrice() {
        proxyState.getRealm().checkIfValid();
        // price and quantity are string columns. They are read back exactly as stored, with no
        // conversion or validation.
        return proxyState.getRow().getString(columnInfo.priceIndex);
    }

    @Override
    public void setPrice(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.priceIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.priceIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.priceIndex);
            } else {
                proxyState.getRow().setString(columnInfo.priceIndex, value);
            }
        }
    }

    @Override
    public String getQuantity() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.quantityIndex);
    }

    @Override
    public void setQuantity(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.quantityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.quantityIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.quantityIndex);
            } else {
                proxyState.getRow().setString(columnInfo.quantityIndex, value);
            }
        }
    }

    @Override
    public String getNoOfPerson() {
        proxyState.getRealm().checkIfValid();
        // noOfPerson follows the same nullable string pattern.
        return proxyState.getRow().getString(columnInfo.noOfPersonIndex);
    }

    @Override
    public void setNoOfPerson(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.noOfPersonIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.noOfPersonIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.noOfPersonIndex);
            } else {
                proxyState.getRow().setString(columnInfo.noOfPersonIndex, value);
            }
        }
    }

    @Override
    public String getNotes() {
        proxyState.getRealm().checkIfValid();
        // notes is the last of the leading run of nullable string columns.
        return proxyState.getRow().getString(columnInfo.notesIndex);
    }

    @Override
    public void setNotes(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.notesIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.notesIndex);
            } else {
                proxyState.getRow().setString(columnInfo.notesIndex, value);
            }
        }
    }

    /**
     * orderCount is stored as a required integer column and read as a long. The cast keeps only
     * the low 32 bits, so a stored 4294967297 reads back as 1.
     */
    @Override
    public int getOrderCount() {
        proxyState.getRealm().checkIfValid();
        return (int) proxyState.getRow().getLong(columnInfo.orderCountIndex);
    }

    /**
     * The setter has no null branch because the column is required and the parameter is a
     * primitive. The int widens to long without loss.
     */
    @Override
    public void setOrderCount(int value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            // The table-level write carries the default-value flag true, as the string setters do.
            row.getTable().setLong(columnInfo.orderCountIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setLong(columnInfo.orderCountIndex, value);
        }
    }

    /**
     * Builds the list view lazily and caches it in addonsList, so repeated calls return the same
     * RealmList instance backed by the stored link list.
     */
    @Override
    public RealmList<AddonCount> getAddonses() {
        // Validation runs even when a cached list exists, so a closed Realm is reported on every
        // call.
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (addonsList != null) {
            return addonsList;
        } else {
            // Fetches the native link list for the addonses column; its entries point at rows of
            // the table named Addons in the schema.
            OsList osList = proxyState.getRow().getLinkList(columnInfo.addonsesIndex);
            // Wraps the native list with the AddonCount element class and this proxy's Realm, so
            // adds and removes go to the stored links.
            addonsList = new RealmList<AddonCount>(AddonCount.class, osList, proxyState.getRealm());
            return addonsList;
        }
    }

    /**
     * Same lazy caching as getAddonses. The element type is UserProfile2, and the schema points
     * the links at the DifferentSize table.
     */
    @Override
    public RealmList<UserProfile2> getDiffSizes() {
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (diffSizesList != null) {
            return diffSizesList;
        } else {
            OsList osList = proxyState.getRow().getLinkList(columnInfo.diffSizesIndex);
            diffSizesList = new RealmList<UserProfile2>(UserProfile2.class, osList, proxyState.getRealm());
            return diffSizesList;
        }
    }

    @Override
    public String getIsDifferentSizeAvailable() {
        proxyState.getRealm().checkIfValid();
        // isDifferentSizeAvailable is a nullable string column, read like the other strings and
        // unrelated to the size of the diffSizes list.
        return proxyState.getRow().getString(columnInfo.isDifferentSizeAvailableIndex);
    }

    @Override
    public void setIsDifferentSizeAvailable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isDifferentSizeAvailableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isDifferentSizeAvailableIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.isDifferentSizeAvailableIndex);
            } else {
                proxyState.getRow().setString(columnInfo.isDifferentSizeAvailableIndex, value);
            }
        }
    }

    /**
     * Returns null when the link is empty. Otherwise it asks the Realm for an object of type
     * UserProfile2 at the linked row index, with defaults not accepted and no excluded fields.
     */
    @Override
    public UserProfile2 getCurrentDiffSize() {
        proxyState.getRealm().checkIfValid();
        // This null-link check has to come first, because getLink is only meaningful when the cell
        // holds a link.
        if (proxyState.getRow().isNullLink(columnInfo.currentDiffSizeIndex)) {
            return null;
        }
        // Unlike the list getters, nothing here caches the result; each call asks the Realm again.
        return proxyState.getRealm().get(
            UserProfile2.class, proxyState.getRow().getLink(columnInfo.currentDiffSizeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links a UserProfile2 row or clears the link. On the default path an unmanaged value is
     * copied into this Realm first; on the checked path it is rejected.
     */
    @Override
    public void setCurrentDiffSize(UserProfile2 value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            // If the object context excluded "currentDiffSize", the default-path write is skipped
            // entirely.
            if (proxyState.getExcludeFields().contains("currentDiffSize")) { return; }
            // An unmanaged value is copied into the Realm so that a row index exists to link to.
            // The cast requires this proxy's Realm to be a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow();
            if (value == null) {
                // A null value clears the link instead of writing an index.
                row.nullifyLink(columnInfo.currentDiffSizeIndex);
            } else {
                // After the copy step the value has to be a valid managed object; a deleted or
                // invalidated one raises IllegalArgumentException.
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // The linked object has to live in the same Realm instance as this row, because a
                // row index is meaningless across Realms.
                if (((RealmObjectProxy)value).realmGet$proxyState().getRealm() != proxyState.getRealm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Links by the target's row index through the table, with the default flag true.
                row.getTable().setLink(columnInfo.currentDiffSizeIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow().getIndex(), true);
            }
        } else {
            proxyState.getRealm().checkIfValid();

            // On the checked path, null also clears the link and returns before any of the
            // managed-object checks.
            if (value == null) {
                proxyState.getRow().nullifyLink(columnInfo.currentDiffSizeIndex);
                return;
            }

            // Here an unmanaged value is refused instead of copied, so callers outside object
            // creation have to pass an object that is already managed.
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm() != proxyState.getRealm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Writes the link through the row with the target's row index, after the same-Realm
            // check has passed.
            proxyState.getRow().setLink(columnInfo.currentDiffSizeIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow().getIndex());
        }
    }

    @Override
    public String getIsJainAvailable() {
        proxyState.getRealm().checkIfValid();
        // isJainAvailable is another nullable string column and is separate from the boolean
        // isMakeItJain that follows.
        return proxyState.getRow().getString(columnInfo.isJainAvailableIndex);
    }

    @Override
    public void setIsJainAvailable(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.isJainAvailableIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.isJainAvailableIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.isJainAvailableIndex);
            } else {
                proxyState.getRow().setString(columnInfo.isJainAvailableIndex, value);
            }
        }
    }

    /**
     * isMakeItJain is a required boolean column, so it always reads as true or false and never
     * null.
     */
    @Override
    public boolean getIsMakeItJain() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isMakeItJainIndex);
    }

    @Override
    public void setIsMakeItJain(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            // Boolean setters have no null handling; the default-path write passes the value and
            // the default flag true.
            row.getTable().setBoolean(columnInfo.isMakeItJainIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isMakeItJainIndex, value);
        }
    }

    @Override
    public boolean getIsMakeItHalf() {
        // isMakeItHalf is stored and read exactly like isMakeItJain, in its own column.
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isMakeItHalfIndex);
    }

    @Override
    public void setIsMakeItHalf(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isMakeItHalfIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isMakeItHalfIndex, value);
        }
    }

    @Override
    public String getOrderId() {
        proxyState.getRealm().checkIfValid();
        // orderId is a nullable string column and is not linked to any other table.
        return proxyState.getRow().getString(columnInfo.orderIdIndex);
    }

    @Override
    public void setOrderId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.orderIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.orderIdIndex, value);
            }
        }
    }

    /**
     * totalPrice is a required float column read straight from the row, without rounding.
     */
    @Override
    public float getTotalPrice() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getFloat(columnInfo.totalPriceIndex);
    }

    @Override
    public void setTotalPrice(float value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            // Float setters write the primitive value directly; there is no null case because the
            // column is required.
            row.getTable().setFloat(columnInfo.totalPriceIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setFloat(columnInfo.totalPriceIndex, value);
        }
    }

    @Override
    public float getDiscountPrice() {
        proxyState.getRealm().checkIfValid();
        // discountPrice is a separate required float column; nothing here computes it from
        // totalPrice or the discount strings.
        return proxyState.getRow().getFloat(columnInfo.discountPriceIndex);
    }

    @Override
    public void setDiscountPrice(float value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setFloat(columnInfo.discountPriceIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setFloat(columnInfo.discountPriceIndex, value);
        }
    }

    @Override
    public boolean getIsOrdered() {
        proxyState.getRealm().checkIfValid();
        // isOrdered, isSectionHeader, isConfirm and isTasteVisible are all required boolean
        // columns that share this accessor shape.
        return proxyState.getRow().getBoolean(columnInfo.isOrderedIndex);
    }

    @Override
    public void setIsOrdered(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isOrderedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isOrderedIndex, value);
        }
    }

    @Override
    public boolean getIsSectionHeader() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isSectionHeaderIndex);
    }

    @Override
    public void setIsSectionHeader(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isSectionHeaderIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isSectionHeaderIndex, value);
        }
    }

    @Override
    public boolean getIsConfirm() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isConfirmIndex);
    }

    @Override
    public void setIsConfirm(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isConfirmIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isConfirmIndex, value);
        }
    }

    @Override
    public boolean getIsTasteVisible() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isTasteVisibleIndex);
    }

    @Override
    public void setIsTasteVisible(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isTasteVisibleIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isTasteVisibleIndex, value);
        }
    }

    @Override
    public String getOrderItemId() {
        proxyState.getRealm().checkIfValid();
        // orderItemId is a nullable string column kept separately from orderId.
        return proxyState.getRow().getString(columnInfo.orderItemIdIndex);
    }

    @Override
    public void setOrderItemId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderItemIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderItemIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.orderItemIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.orderItemIdIndex, value);
            }
        }
    }

    @Override
    public boolean getIsCustomCategory() {
        proxyState.getRealm().checkIfValid();
        // isCustomCategory is a required boolean column.
        return proxyState.getRow().getBoolean(columnInfo.isCustomCategoryIndex);
    }

    @Override
    public void setIsCustomCategory(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isCustomCategoryIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isCustomCategoryIndex, value);
        }
    }

    /**
     * Same lazy caching as the other list getters; the entries point at rows of the AddonStep
     * table named in the schema.
     */
    @Override
    public RealmList<AddonStep> getAddonSteps() {
        proxyState.getRealm().checkIfValid();
        // use the cached value if available
        if (addonStepsList != null) {
            return addonStepsList;
        } else {
            OsList osList = proxyState.getRow().getLinkList(columnInfo.addonStepsIndex);
            addonStepsList = new RealmList<AddonStep>(AddonStep.class, osList, proxyState.getRealm());
            return addonStepsList;
        }
    }

    @Override
    public String getBranchId() {
        proxyState.getRealm().checkIfValid();
        // branchId is one of only two indexed columns in the schema, alongside id, and like id it
        // is nullable and not a primary key.
        return proxyState.getRow().getString(columnInfo.branchIdIndex);
    }

    @Override
    public void setBranchId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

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
    public String getBranchName() {
        proxyState.getRealm().checkIfValid();
        // branchName is stored separately from branchId; nothing in this class keeps the two
        // consistent.
        return proxyState.getRow().getString(columnInfo.branchNameIndex);
    }

    @Override
    public void setBranchName(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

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

    @Override
    public boolean getIsRecommended() {
        proxyState.getRealm().checkIfValid();
        // isRecommended is a required boolean column.
        return proxyState.getRow().getBoolean(columnInfo.isRecommendedIndex);
    }

    @Override
    public void setIsRecommended(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isRecommendedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isRecommendedIndex, value);
        }
    }

    /**
     * This getter has no get prefix, unlike its setter setIsFromSearch, and copy and toString call
     * it by this name.
     */
    @Override
    public boolean isFromSearch() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getBoolean(columnInfo.isFromSearchIndex);
    }

    @Override
    public void setIsFromSearch(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isFromSearchIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isFromSearchIndex, value);
        }
    }

    @Override
    public boolean getIsOpen() {
        proxyState.getRealm().checkIfValid();
        // isOpen is a required boolean column read like the other flags.
        return proxyState.getRow().getBoolean(columnInfo.isOpenIndex);
    }

    @Override
    public void setIsOpen(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isOpenIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isOpenIndex, value);
        }
    }

    @Override
    public String getBranchCounterId() {
        proxyState.getRealm().checkIfValid();
        // branchCounterId, branchCounterServingCategoryId and branchCounterSCAsItemId are three
        // independent nullable string columns.
        return proxyState.getRow().getString(columnInfo.branchCounterIdIndex);
    }

    @Override
    public void setBranchCounterId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchCounterIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.branchCounterIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.branchCounterIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.branchCounterIdIndex, value);
            }
        }
    }

    @Override
    public String getBranchCounterServingCategoryId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.branchCounterServingCategoryIdIndex);
    }

    @Override
    public void setBranchCounterServingCategoryId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchCounterServingCategoryIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.branchCounterServingCategoryIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.branchCounterServingCategoryIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.branchCounterServingCategoryIdIndex, value);
            }
        }
    }

    @Override
    public String getBranchCounterSCAsItemId() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.branchCounterSCAsItemIdIndex);
    }

    @Override
    public void setBranchCounterSCAsItemId(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchCounterSCAsItemIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.branchCounterSCAsItemIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.branchCounterSCAsItemIdIndex);
            } else {
                proxyState.getRow().setString(columnInfo.branchCounterSCAsItemIdIndex, value);
            }
        }
    }

    @Override
    public boolean getIsComplementary() {
        proxyState.getRealm().checkIfValid();
        // isComplementary is a required boolean column.
        return proxyState.getRow().getBoolean(columnInfo.isComplementaryIndex);
    }

    @Override
    public void setIsComplementary(boolean value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            row.getTable().setBoolean(columnInfo.isComplementaryIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm().checkIfValid();
            proxyState.getRow().setBoolean(columnInfo.isComplementaryIndex, value);
        }
    }

    @Override
    public String getDiscountAmountOrPercent() {
        proxyState.getRealm().checkIfValid();
        // discountAmountOrPercent, discountValue and finalDiscountAmount are stored as nullable
        // strings; nothing in this class derives one from the others.
        return proxyState.getRow().getString(columnInfo.discountAmountOrPercentIndex);
    }

    @Override
    public void setDiscountAmountOrPercent(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.discountAmountOrPercentIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.discountAmountOrPercentIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.discountAmountOrPercentIndex);
            } else {
                proxyState.getRow().setString(columnInfo.discountAmountOrPercentIndex, value);
            }
        }
    }

    @Override
    public String getDiscountValue() {
        proxyState.getRealm().checkIfValid();
        return proxyState.getRow().getString(columnInfo.discountValueIndex);
    }

    @Override
    public void setDiscountValue(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.discountValueIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.discountValueIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.discountValueIndex);
            } else {
                proxyState.getRow().setString(columnInfo.discountValueIndex, value);
            }
        }
    }

    @Override
    public String getFinalDiscountAmount() {
        proxyState.getRealm().checkIfValid();
        // finalDiscountAmount is the last column in the schema order and the last accessor pair
        // here.
        return proxyState.getRow().getString(columnInfo.finalDiscountAmountIndex);
    }

    @Override
    public void setFinalDiscountAmount(String value) {
        if (proxyState.isDefaultsAllowed()) {
            if (!proxyState.isLoaded()) { return; }

            final Row row = proxyState.getRow();
            if (value == null) {
                row.getTable().setNull(columnInfo.finalDiscountAmountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.finalDiscountAmountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm().checkIfValid();
            if (value == null) {
                proxyState.getRow().setNull(columnInfo.finalDiscountAmountIndex);
            } else {
                proxyState.getRow().setString(columnInfo.finalDiscountAmountIndex, value);
            }
        }
    }

    /**
     * Returns the schema description built at class load. Repeated calls return the same object,
     * so no new schema is built.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds column indexes from a live schema. The schema has to contain an object named Item, or
     * the constructor's lookup fails.
     */
    public static ItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ItemColumnInfo(schemaInfo);
    }

    /**
     * The stored table name is the schema name Item with the class_ prefix.
     */
    public static String getTableName() {
        return "class_Item";
    }

    /**
     * Returns the input unchanged when it is already managed by a Realm at the same path on the
     * same thread. Otherwise it reuses a copy already in the cache or makes a new one with copy.
     * The update flag is passed on to copy.
     */
    @SuppressWarnings("cast")
    public static Post copyOrUpdate(Realm realm, Post object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only proxies can belong to a Realm; a plain Post skips straight to the cache lookup.
        if (object instanceof RealmObjectProxy) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm();
            if (otherRealm != null) {
                // A managed object from another thread's Realm is refused with
                // IllegalArgumentException rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Being on the same file path counts as being in this Realm, so no copy is made. A
                // managed object from a Realm at a different path falls through and is copied into
                // this one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its copy, so an object reached twice in one copy
        // operation gets only one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Post) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies every field from newObject into it in schema order.
     * Linked objects are copied through their own proxies' copyOrUpdate methods, which share the
     * same cache.
     */
    public static Post copy(Realm realm, Post newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again here because copy can also be called directly, without going through
        // copyOrUpdate.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (Post) realmObject;
        }

        // Creates an empty managed Post with defaults not accepted and no excluded fields; its
        // setters then write into that row.
        Post realmObject0 = realm.createObjectInternal(Post.class, false, Collections.<String>emptyList());
        // The new object goes into the cache before any field is copied. A nested object that
        // refers back to this same source then finds the copy instead of starting another one,
        // which stops endless recursion on cycles.
        cache.put(newObject, (RealmObjectProxy) realmObject0);

        Post realmObjectSource = newObject;
        Post realmObjectCopy = realmObject0;

        // Scalar fields are copied with the source's getters, so a null string in the source
        // becomes a null cell in the copy.
        realmObjectCopy.setId(realmObjectSource.getId());
        realmObjectCopy.setCategoryId(realmObjectSource.getCategoryId());
        realmObjectCopy.setMenuId(realmObjectSource.getMenuId());
        realmObjectCopy.setName(realmObjectSource.getName());
        realmObjectCopy.setDesc(realmObjectSource.getDesc());
        realmObjectCopy.setTaste(realmObjectSource.getTaste());
        realmObjectCopy.setTasteName(realmObjectSource.getTasteName());
        realmObjectCopy.setImage(realmObjectSource.getImage());
        realmObjectCopy.setImageLarge(realmObjectSource.getImageLarge());
        realmObjectCopy.setAvgRatings(realmObjectSource.getAvgRatings());
        realmObjectCopy.setIsFavorite(realmObjectSource.getIsFavorite());
        realmObjectCopy.setFoodType(realmObjectSource.getFoodType());
        realmObjectCopy.setPrice(realmObjectSource.getPrice());
        realmObjectCopy.setQuantity(realmObjectSource.getQuantity());
        realmObjectCopy.setNoOfPerson(realmObjectSource.getNoOfPerson());
        realmObjectCopy.setNotes(realmObjectSource.getNotes());
        realmObjectCopy.setOrderCount(realmObjectSource.getOrderCount());

        // A null source list leaves the copy's list as it is. A non-null list, even an empty one,
        // replaces it.
        RealmList<AddonCount> addonsList = realmObjectSource.getAddonses();
        if (addonsList != null) {
            RealmList<AddonCount> addonsRealmList = realmObjectCopy.getAddonses();
            // The destination list is cleared first, so the copy holds exactly the source's
            // entries in the same order.
            addonsRealmList.clear();
            for (int i = 0; i < addonsList.size(); i++) {
                AddonCount addons = addonsList.get(i);
                // An entry that has already been copied in this operation is reused from the
                // cache, so two references to one AddonCount end up linking to a single row.
                AddonCount cacheaddons = (AddonCount) cache.get(addons);
                if (cacheaddons != null) {
                    addonsRealmList.add((AddonCount) cacheaddons);
                } else {
                    // An uncached entry is copied through the AddonCount proxy with the same
                    // Realm, update flag and cache.
                    addonsRealmList.add(AddonsRealmProxy.copyOrUpdate((Realm) realm, (AddonCount) addons, update, cache));
                }
            }
        }

        // Same clear-then-fill copy for diffSizes, using the DifferentSize proxy for each uncached
        // entry.
        RealmList<UserProfile2> diffSizesList = realmObjectSource.getDiffSizes();
        if (diffSizesList != null) {
            RealmList<UserProfile2> diffSizesRealmList = realmObjectCopy.getDiffSizes();
            diffSizesRealmList.clear();
            for (int i = 0; i < diffSizesList.size(); i++) {
                UserProfile2 diffSizes = diffSizesList.get(i);
                UserProfile2 cachediffSizes = (UserProfile2) cache.get(diffSizes);
                if (cachediffSizes != null) {
                    diffSizesRealmList.add((UserProfile2) cachediffSizes);
                } else {
                    diffSizesRealmList.add(DifferentSizeRealmProxy.copyOrUpdate((Realm) realm, (UserProfile2) diffSizes, update, cache));
                }
            }
        }

        // This scalar string is copied only after the diffSizes list, following the schema order,
        // although the order has no other effect here.
        realmObjectCopy.setIsDifferentSizeAvailable(realmObjectSource.getIsDifferentSizeAvailable());

        // The single link is copied like a one-element list: cleared on null, reused from the
        // cache, or copied through the DifferentSize proxy.
        UserProfile2 currentDiffSizeObj = (UserProfile2) realmObjectSource.getCurrentDiffSize();
        if (currentDiffSizeObj == null) {
            // Writing an explicit null clears the link on the new row.
            realmObjectCopy.setCurrentDiffSize((UserProfile2) null);
        } else {
            UserProfile2 cachecurrentDiffSize = (UserProfile2) cache.get(currentDiffSizeObj);
            if (cachecurrentDiffSize != null) {
                // A cached copy is already managed in this Realm, so setCurrentDiffSize can link
                // it directly.
                realmObjectCopy.setCurrentDiffSize(cachecurrentDiffSize);
            } else {
                realmObjectCopy.setCurrentDiffSize(DifferentSizeRealmProxy.copyOrUpdate((Realm) realm, (UserProfile2) currentDiffSizeObj, update, cache));
            }
        }

        realmObjectCopy.setIsJainAvailable(realmObjectSource.getIsJainAvailable());
        // Primitive booleans and floats copy as they are; they have no null case.
        realmObjectCopy.setIsMakeItJain(realmObjectSource.getIsMakeItJain());
        realmObjectCopy.setIsMakeItHalf(realmObjectSource.getIsMakeItHalf());
        realmObjectCopy.setOrderId(realmObjectSource.getOrderId());
        realmObjectCopy.setTotalPrice(realmObjectSource.getTotalPrice());
        realmObjectCopy.setDiscountPrice(realmObjectSource.getDiscountPrice());
        realmObjectCopy.setIsOrdered(realmObjectSource.getIsOrdered());
        realmObjectCopy.setIsSectionHeader(realmObjectSource.getIsSectionHeader());
        realmObjectCopy.setIsConfirm(realmObjectSource.getIsConfirm());
        realmObjectCopy.setIsTasteVisible(realmObjectSource.getIsTasteVisible());
        realmObjectCopy.setOrderItemId(realmObjectSource.getOrderItemId());
        realmObjectCopy.setIsCustomCategory(realmObjectSource.getIsCustomCategory());

        // Same clear-then-fill copy for addonSteps, using the AddonStep proxy.
        RealmList<AddonStep> addonStepsList = realmObjectSource.getAddonSteps();
        if (addonStepsList != null) {
            RealmList<AddonStep> addonStepsRealmList = realmObjectCopy.getAddonSteps();
            addonStepsRealmList.clear();
            for (int i = 0; i < addonStepsList.size(); i++) {
                AddonStep addonSteps = addonStepsList.get(i);
                AddonStep cacheaddonSteps = (AddonStep) cache.get(addonSteps);
                if (cacheaddonSteps != null) {
                    addonStepsRealmList.add((AddonStep) cacheaddonSteps);
                } else {
                    addonStepsRealmList.add(AddonStepRealmProxy.copyOrUpdate((Realm) realm, (AddonStep) addonSteps, update, cache));
                }
            }
        }

        realmObjectCopy.setBranchId(realmObjectSource.getBranchId());
        realmObjectCopy.setBranchName(realmObjectSource.getBranchName());
        realmObjectCopy.setIsRecommended(realmObjectSource.getIsRecommended());
        // Uses isFromSearch, the getter without a get prefix, to read the flag.
        realmObjectCopy.setIsFromSearch(realmObjectSource.isFromSearch());
        realmObjectCopy.setIsOpen(realmObjectSource.getIsOpen());
        realmObjectCopy.setBranchCounterId(realmObjectSource.getBranchCounterId());
        realmObjectCopy.setBranchCounterServingCategoryId(realmObjectSource.getBranchCounterServingCategoryId());
        realmObjectCopy.setBranchCounterSCAsItemId(realmObjectSource.getBranchCounterSCAsItemId());
        realmObjectCopy.setIsComplementary(realmObjectSource.getIsComplementary());
        realmObjectCopy.setDiscountAmountOrPercent(realmObjectSource.getDiscountAmountOrPercent());
        realmObjectCopy.setDiscountValue(realmObjectSource.getDiscountValue());
        realmObjectCopy.setFinalDiscountAmount(realmObjectSource.getFinalDiscountAmount());
        // Returns the managed copy; its cache entry stays for the rest of the caller's copy
        // operation.
        return realmObjectCopy;
    }

    /**
     * Gives other proxies and the copy code access to this object's Realm and row; copyOrUpdate
     * and setCurrentDiffSize on other objects read them through here.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Prints every column in schema order as {name:value} pairs inside "Item = proxy[...]". Null
     * strings print as "null", lists print as their sizes, and the single link prints only whether
     * it is set.
     */
    @Override
    public String toString() {
        // For an invalid object the method returns before any getter runs, because those getters
        // would throw on a stale row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id "a7" with every other string null, the text starts "Item =
        // proxy[{id:a7},{categoryId:null},".
        StringBuilder stringBuilder = new StringBuilder("Item = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(getCategoryId() != null ? getCategoryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{menuId:");
        stringBuilder.append(getMenuId() != null ? getMenuId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desc:");
        stringBuilder.append(getDesc() != null ? getDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taste:");
        stringBuilder.append(getTaste() != null ? getTaste() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tasteName:");
        stringBuilder.append(getTasteName() != null ? getTasteName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(getImage() != null ? getImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageLarge:");
        stringBuilder.append(getImageLarge() != null ? getImageLarge() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avgRatings:");
        stringBuilder.append(getAvgRatings() != null ? getAvgRatings() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavorite:");
        stringBuilder.append(getIsFavorite() != null ? getIsFavorite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foodType:");
        stringBuilder.append(getFoodType() != null ? getFoodType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice() != null ? getPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(getQuantity() != null ? getQuantity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noOfPerson:");
        stringBuilder.append(getNoOfPerson() != null ? getNoOfPerson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(getNotes() != null ? getNotes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderCount:");
        // Primitive columns are appended directly, so orderCount 0 prints as {orderCount:0}.
        stringBuilder.append(getOrderCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addonses:");
        // Only the count is shown, so a list with three entries prints as RealmList<Addons>[3].
        // The label uses the schema's target name, not the Java element type.
        stringBuilder.append("RealmList<Addons>[").append(getAddonses().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{diffSizes:");
        stringBuilder.append("RealmList<DifferentSize>[").append(getDiffSizes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDifferentSizeAvailable:");
        stringBuilder.append(getIsDifferentSizeAvailable() != null ? getIsDifferentSizeAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentDiffSize:");
        // A set link prints as the text DifferentSize; the linked object's fields are not
        // included.
        stringBuilder.append(getCurrentDiffSize() != null ? "DifferentSize" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isJainAvailable:");
        stringBuilder.append(getIsJainAvailable() != null ? getIsJainAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMakeItJain:");
        stringBuilder.append(getIsMakeItJain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMakeItHalf:");
        stringBuilder.append(getIsMakeItHalf());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(getOrderId() != null ? getOrderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalPrice:");
        stringBuilder.append(getTotalPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountPrice:");
        stringBuilder.append(getDiscountPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOrdered:");
        stringBuilder.append(getIsOrdered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSectionHeader:");
        stringBuilder.append(getIsSectionHeader());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isConfirm:");
        stringBuilder.append(getIsConfirm());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTasteVisible:");
        stringBuilder.append(getIsTasteVisible());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderItemId:");
        stringBuilder.append(getOrderItemId() != null ? getOrderItemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCustomCategory:");
        stringBuilder.append(getIsCustomCategory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addonSteps:");
        stringBuilder.append("RealmList<AddonStep>[").append(getAddonSteps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchId:");
        stringBuilder.append(getBranchId() != null ? getBranchId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchName:");
        stringBuilder.append(getBranchName() != null ? getBranchName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRecommended:");
        stringBuilder.append(getIsRecommended());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFromSearch:");
        stringBuilder.append(isFromSearch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOpen:");
        stringBuilder.append(getIsOpen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchCounterId:");
        stringBuilder.append(getBranchCounterId() != null ? getBranchCounterId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchCounterServingCategoryId:");
        stringBuilder.append(getBranchCounterServingCategoryId() != null ? getBranchCounterServingCategoryId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{branchCounterSCAsItemId:");
        stringBuilder.append(getBranchCounterSCAsItemId() != null ? getBranchCounterSCAsItemId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isComplementary:");
        stringBuilder.append(getIsComplementary());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountAmountOrPercent:");
        stringBuilder.append(getDiscountAmountOrPercent() != null ? getDiscountAmountOrPercent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountValue:");
        stringBuilder.append(getDiscountValue() != null ? getDiscountValue() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{finalDiscountAmount:");
        stringBuilder.append(getFinalDiscountAmount() != null ? getFinalDiscountAmount() : "null");
        stringBuilder.append("}");
        // The closing bracket comes after the last pair, which has no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, the table name and the row index, the same three values equals
     * compares, so equal proxies have equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm().getPath();
        String tableName = proxyState.getRow().getTable().getName();
        long rowIndex = proxyState.getRow().getIndex();

        // Worked example: if both names hashed to 0 and rowIndex were 3, the result would be 31*17
        // = 527, then 31*527 = 16337, then 16337 + 3 = 16340.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its high and low halves. Row index
        // 4294967297 has halves 1 and 1, so it contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when their Realm paths, table names and row indexes all match, so
     * separate proxy instances for one stored row count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly this class: a plain Post or any other subclass is never equal to a
        // proxy.
        if (o == null || ItemRealmProxy.class != o.getClass()) return false;

        ItemRealmProxy aItem = (ItemRealmProxy)o;

        String path = proxyState.getRealm().getPath();
        String otherPath = aItem.proxyState.getRealm().getPath();
        // Compares the paths null-safely: two null paths match, while a null and a non-null path
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow().getTable().getName();
        String otherTableName = aItem.proxyState.getRow().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table checks have narrowed the match
        // to the same table in the same file.
        if (proxyState.getRow().getIndex() != aItem.proxyState.getRow().getIndex()) return false;

        return true;
    }

    /**
     * Describes the Item object as the schema expects it. Each addPersistedProperty call gives the
     * name, the type, the primary-key flag, the indexed flag and the required flag; no property
     * here is a primary key.
     */
    public static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Item");
        // id is an indexed, nullable string column and not a primary key.
        builder.addPersistedProperty("id", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("categoryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("menuId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("taste", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("tasteName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("image", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageLarge", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avgRatings", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isFavorite", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("foodType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("price", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("quantity", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("noOfPerson", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        // The first required column: a non-null integer that backs the int accessors.
        builder.addPersistedProperty("orderCount", RealmFieldType.INTEGER, false, false, true);
        // Link lists name their target object types, here Addons, and they carry no nullability or
        // index flags.
        builder.addPersistedLinkProperty("addonses", RealmFieldType.LIST, "Addons");
        builder.addPersistedLinkProperty("diffSizes", RealmFieldType.LIST, "DifferentSize");
        builder.addPersistedProperty("isDifferentSizeAvailable", RealmFieldType.STRING, false, false, false);
        // A single nullable link to a DifferentSize object, read by getCurrentDiffSize.
        builder.addPersistedLinkProperty("currentDiffSize", RealmFieldType.OBJECT, "DifferentSize");
        builder.addPersistedProperty("isJainAvailable", RealmFieldType.STRING, false, false, false);
        // Boolean and float columns are marked required, which matches their primitive accessors.
        builder.addPersistedProperty("isMakeItJain", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isMakeItHalf", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("orderId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("totalPrice", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("discountPrice", RealmFieldType.FLOAT, false, false, true);
        builder.addPersistedProperty("isOrdered", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isSectionHeader", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isConfirm", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isTasteVisible", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("orderItemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isCustomCategory", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("addonSteps", RealmFieldType.LIST, "AddonStep");
        // The second indexed column, which makes lookups by branchId faster; like id, it is
        // nullable.
        builder.addPersistedProperty("branchId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("branchName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isRecommended", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isFromSearch", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isOpen", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("branchCounterId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("branchCounterServingCategoryId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("branchCounterSCAsItemId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isComplementary", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("discountAmountOrPercent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("discountValue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("finalDiscountAmount", RealmFieldType.STRING, false, false, false);
        // Builds the schema entry from the properties added above, in the order they were added.
        return builder.build();
    }

    /**
     * Holds the column index of each property, looked up by name from the live schema so the
     * accessors can read and write by index.
     */
    public static final class ItemColumnInfo extends ColumnInfo {
        public long idIndex;
        public long categoryIdIndex;
        public long menuIdIndex;
        public long nameIndex;
        public long descIndex;
        public long tasteIndex;
        public long tasteNameIndex;
        public long imageIndex;
        public long imageLargeIndex;
        public long avgRatingsIndex;
        public long isFavoriteIndex;
        public long foodTypeIndex;
        public long priceIndex;
        public long quantityIndex;
        public long noOfPersonIndex;
        public long notesIndex;
        public long orderCountIndex;
        public long addonsesIndex;
        public long diffSizesIndex;
        public long isDifferentSizeAvailableIndex;
        public long currentDiffSizeIndex;
        public long isJainAvailableIndex;
        public long isMakeItJainIndex;
        public long isMakeItHalfIndex;
        public long orderIdIndex;
        public long totalPriceIndex;
        public long discountPriceIndex;
        public long isOrderedIndex;
        public long isSectionHeaderIndex;
        public long isConfirmIndex;
        public long isTasteVisibleIndex;
        public long orderItemIdIndex;
        public long isCustomCategoryIndex;
        public long addonStepsIndex;
        public long branchIdIndex;
        public long branchNameIndex;
        public long isRecommendedIndex;
        public long isFromSearchIndex;
        public long isOpenIndex;
        public long branchCounterIdIndex;
        public long branchCounterServingCategoryIdIndex;
        public long branchCounterSCAsItemIdIndex;
        public long isComplementaryIndex;
        public long discountAmountOrPercentIndex;
        public long discountValueIndex;
        public long finalDiscountAmountIndex;

        public ItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed to the parent is 46, one slot for each column registered below.
            super(46);
            // Looks up the live description of the Item object in the schema that was passed in.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Item");
            // addColumnDetails records the named column and returns its index, which the accessors
            // then use for every read and write.
            this.idIndex = this.addColumnDetails("id", objectSchemaInfo);
            this.categoryIdIndex = this.addColumnDetails("categoryId", objectSchemaInfo);
            this.menuIdIndex = this.addColumnDetails("menuId", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", objectSchemaInfo);
            this.descIndex = this.addColumnDetails("desc", objectSchemaInfo);
            this.tasteIndex = this.addColumnDetails("taste", objectSchemaInfo);
            this.tasteNameIndex = this.addColumnDetails("tasteName", objectSchemaInfo);
            this.imageIndex = this.addColumnDetails("image", objectSchemaInfo);
            this.imageLargeIndex = this.addColumnDetails("imageLarge", objectSchemaInfo);
            this.avgRatingsIndex = this.addColumnDetails("avgRatings", objectSchemaInfo);
            this.isFavoriteIndex = this.addColumnDetails("isFavorite", objectSchemaInfo);
            this.foodTypeIndex = this.addColumnDetails("foodType", objectSchemaInfo);
            this.priceIndex = this.addColumnDetails("price", objectSchemaInfo);
            this.quantityIndex = this.addColumnDetails("quantity", objectSchemaInfo);
            this.noOfPersonIndex = this.addColumnDetails("noOfPerson", objectSchemaInfo);
            this.notesIndex = this.addColumnDetails("notes", objectSchemaInfo);
            this.orderCountIndex = this.addColumnDetails("orderCount", objectSchemaInfo);
            this.addonsesIndex = this.addColumnDetails("addonses", objectSchemaInfo);
            this.diffSizesIndex = this.addColumnDetails("diffSizes", objectSchemaInfo);
            this.isDifferentSizeAvailableIndex = this.addColumnDetails("isDifferentSizeAvailable", objectSchemaInfo);
            this.currentDiffSizeIndex = this.addColumnDetails("currentDiffSize", objectSchemaInfo);
            this.isJainAvailableIndex = this.addColumnDetails("isJainAvailable", objectSchemaInfo);
            this.isMakeItJainIndex = this.addColumnDetails("isMakeItJain", objectSchemaInfo);
            this.isMakeItHalfIndex = this.addColumnDetails("isMakeItHalf", objectSchemaInfo);
            this.orderIdIndex = this.addColumnDetails("orderId", objectSchemaInfo);
            this.totalPriceIndex = this.addColumnDetails("totalPrice", objectSchemaInfo);
            this.discountPriceIndex = this.addColumnDetails("discountPrice", objectSchemaInfo);
            this.isOrderedIndex = this.addColumnDetails("isOrdered", objectSchemaInfo);
            this.isSectionHeaderIndex = this.addColumnDetails("isSectionHeader", objectSchemaInfo);
            this.isConfirmIndex = this.addColumnDetails("isConfirm", objectSchemaInfo);
            this.isTasteVisibleIndex = this.addColumnDetails("isTasteVisible", objectSchemaInfo);
            this.orderItemIdIndex = this.addColumnDetails("orderItemId", objectSchemaInfo);
            this.isCustomCategoryIndex = this.addColumnDetails("isCustomCategory", objectSchemaInfo);
            this.addonStepsIndex = this.addColumnDetails("addonSteps", objectSchemaInfo);
            this.branchIdIndex = this.addColumnDetails("branchId", objectSchemaInfo);
            this.branchNameIndex = this.addColumnDetails("branchName", objectSchemaInfo);
            this.isRecommendedIndex = this.addColumnDetails("isRecommended", objectSchemaInfo);
            this.isFromSearchIndex = this.addColumnDetails("isFromSearch", objectSchemaInfo);
            this.isOpenIndex = this.addColumnDetails("isOpen", objectSchemaInfo);
            this.branchCounterIdIndex = this.addColumnDetails("branchCounterId", objectSchemaInfo);
            this.branchCounterServingCategoryIdIndex = this.addColumnDetails("branchCounterServingCategoryId", objectSchemaInfo);
            this.branchCounterSCAsItemIdIndex = this.addColumnDetails("branchCounterSCAsItemId", objectSchemaInfo);
            this.isComplementaryIndex = this.addColumnDetails("isComplementary", objectSchemaInfo);
            this.discountAmountOrPercentIndex = this.addColumnDetails("discountAmountOrPercent", objectSchemaInfo);
            this.discountValueIndex = this.addColumnDetails("discountValue", objectSchemaInfo);
            // The last column registered; its name has to match the schema builder, or the lookup
            // does not find the column.
            this.finalDiscountAmountIndex = this.addColumnDetails("finalDiscountAmount", objectSchemaInfo);
        }

        /**
         * Copies all 46 indexes from one ItemColumnInfo to another. Both arguments have to be
         * ItemColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final ItemColumnInfo srcInfo = (ItemColumnInfo) src;
            final ItemColumnInfo dstInfo = (ItemColumnInfo) dst;
            // Each index is copied field by field, so a new column also needs a line here; without
            // it the destination keeps its old index for that column.
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.categoryIdIndex = srcInfo.categoryIdIndex;
            dstInfo.menuIdIndex = srcInfo.menuIdIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descIndex = srcInfo.descIndex;
            dstInfo.tasteIndex = srcInfo.tasteIndex;
            dstInfo.tasteNameIndex = srcInfo.tasteNameIndex;
            dstInfo.imageIndex = srcInfo.imageIndex;
            dstInfo.imageLargeIndex = srcInfo.imageLargeIndex;
            dstInfo.avgRatingsIndex = srcInfo.avgRatingsIndex;
            dstInfo.isFavoriteIndex = srcInfo.isFavoriteIndex;
            dstInfo.foodTypeIndex = srcInfo.foodTypeIndex;
            dstInfo.priceIndex = srcInfo.priceIndex;
            dstInfo.quantityIndex = srcInfo.quantityIndex;
            dstInfo.noOfPersonIndex = srcInfo.noOfPersonIndex;
            dstInfo.notesIndex = srcInfo.notesIndex;
            dstInfo.orderCountIndex = srcInfo.orderCountIndex;
            dstInfo.addonsesIndex = srcInfo.addonsesIndex;
            dstInfo.diffSizesIndex = srcInfo.diffSizesIndex;
            dstInfo.isDifferentSizeAvailableIndex = srcInfo.isDifferentSizeAvailableIndex;
            dstInfo.currentDiffSizeIndex = srcInfo.currentDiffSizeIndex;
            dstInfo.isJainAvailableIndex = srcInfo.isJainAvailableIndex;
            dstInfo.isMakeItJainIndex = srcInfo.isMakeItJainIndex;
            dstInfo.isMakeItHalfIndex = srcInfo.isMakeItHalfIndex;
            dstInfo.orderIdIndex = srcInfo.orderIdIndex;
            dstInfo.totalPriceIndex = srcInfo.totalPriceIndex;
            dstInfo.discountPriceIndex = srcInfo.discountPriceIndex;
            dstInfo.isOrderedIndex = srcInfo.isOrderedIndex;
            dstInfo.isSectionHeaderIndex = srcInfo.isSectionHeaderIndex;
            dstInfo.isConfirmIndex = srcInfo.isConfirmIndex;
            dstInfo.isTasteVisibleIndex = srcInfo.isTasteVisibleIndex;
            dstInfo.orderItemIdIndex = srcInfo.orderItemIdIndex;
            dstInfo.isCustomCategoryIndex = srcInfo.isCustomCategoryIndex;
            dstInfo.addonStepsIndex = srcInfo.addonStepsIndex;
            dstInfo.branchIdIndex = srcInfo.branchIdIndex;
            dstInfo.branchNameIndex = srcInfo.branchNameIndex;
            dstInfo.isRecommendedIndex = srcInfo.isRecommendedIndex;
            dstInfo.isFromSearchIndex = srcInfo.isFromSearchIndex;
            dstInfo.isOpenIndex = srcInfo.isOpenIndex;
            dstInfo.branchCounterIdIndex = srcInfo.branchCounterIdIndex;
            dstInfo.branchCounterServingCategoryIdIndex = srcInfo.branchCounterServingCategoryIdIndex;
            dstInfo.branchCounterSCAsItemIdIndex = srcInfo.branchCounterSCAsItemIdIndex;
            dstInfo.isComplementaryIndex = srcInfo.isComplementaryIndex;
            dstInfo.discountAmountOrPercentIndex = srcInfo.discountAmountOrPercentIndex;
            dstInfo.discountValueIndex = srcInfo.discountValueIndex;
            dstInfo.finalDiscountAmountIndex = srcInfo.finalDiscountAmountIndex;
        }
    }
}
