/*
 * Backs an AddonCount object with a row of the Realm "Addons" table, so each getter and setter
 * reads or writes a column instead of a Java field. AddonsColumnInfo turns each column name into
 * an index. realm$injectObjectContext loads that info and the row into proxyState, and every
 * accessor then works through those two fields. The static members describe the table
 * (buildSchema, FIELD_NAMES, getTableName) and copy unmanaged objects into a Realm through
 * copyOrUpdate and copy, with a cache map so a source object yields one row per operation. equals
 * and hashCode identify an object by Realm path, table name and row index.
 */
package app.addon;

import app.model.AddonCount;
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
 * Extends AddonCount so a Realm-bound instance can be used wherever an AddonCount is expected,
 * while its accessor overrides go to the row.
 */
public class AddonsRealmProxy extends AddonCount
	implements RealmObjectProxy, AddonsAccessors {

	/**
	 * Holds the column index of each of the eleven properties, found by name in the "Addons"
	 * object schema, so accessors address columns by index rather than by name.
	 */
	public static final class AddonsColumnInfo extends ColumnInfo {

		public long idIndex;
		public long itemIdIndex;
		public long nameIndex;
		public long descriptionIndex;
		public long priceIndex;
		public long orderCountIndex;
		public long orderItemIdIndex;
		public long isQuantityAvailableIndex;
		public long totalPriceIndex;
		public long orderIdIndex;
		public long isOrderedIndex;

		public AddonsColumnInfo(OsSchemaInfo schemaInfo) {
			// Passes the number of columns registered below; keep it equal to the count of
			// addColumnDetails calls.
			super(11);
			OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Addons");
			// Each property name here must match the one given in buildSchema and FIELD_NAMES,
			// since the index is found by that name.
			this.idIndex = addColumnDetails("id", objectSchemaInfo);
			this.itemIdIndex = addColumnDetails("itemId", objectSchemaInfo);
			this.nameIndex = addColumnDetails("name", objectSchemaInfo);
			this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
			this.priceIndex = addColumnDetails("price", objectSchemaInfo);
			this.orderCountIndex = addColumnDetails("orderCount", objectSchemaInfo);
			this.orderItemIdIndex = addColumnDetails("orderItemId", objectSchemaInfo);
			this.isQuantityAvailableIndex = addColumnDetails("isQuantityAvailable", objectSchemaInfo);
			this.totalPriceIndex = addColumnDetails("totalPrice", objectSchemaInfo);
			this.orderIdIndex = addColumnDetails("orderId", objectSchemaInfo);
			this.isOrderedIndex = addColumnDetails("isOrdered", objectSchemaInfo);
		}

		/**
		 * Overwrites every index in dst with the one from src; both arguments must be
		 * AddonsColumnInfo or the casts throw ClassCastException.
		 */
		@Override
		public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
			final AddonsColumnInfo src = (AddonsColumnInfo) rawSrc;
			final AddonsColumnInfo dst = (AddonsColumnInfo) rawDst;
			dst.idIndex = src.idIndex;
			dst.itemIdIndex = src.itemIdIndex;
			dst.nameIndex = src.nameIndex;
			dst.descriptionIndex = src.descriptionIndex;
			dst.priceIndex = src.priceIndex;
			dst.orderCountIndex = src.orderCountIndex;
			dst.orderItemIdIndex = src.orderItemIdIndex;
			dst.isQuantityAvailableIndex = src.isQuantityAvailableIndex;
			dst.totalPriceIndex = src.totalPriceIndex;
			dst.orderIdIndex = src.orderIdIndex;
			dst.isOrderedIndex = src.isOrderedIndex;
		}
	}

	/**
	 * Set only by realm$injectObjectContext and null until then; every accessor reads its indexes
	 * from here.
	 */
	public AddonsColumnInfo columnInfo;
	/**
	 * Carries the Realm, row, loaded flag and excluded fields for this instance; every getter and
	 * setter goes through it.
	 */
	public ProxyState<AddonCount> proxyState;
	/**
	 * Property names in the same order as the AddonsColumnInfo lookups and buildSchema, wrapped as
	 * unmodifiable so callers cannot change the shared list.
	 */
	public static final List<String> FIELD_NAMES;
	static {
		List<String> fieldNames = new ArrayList<String>();
		fieldNames.add("id");
		fieldNames.add("itemId");
		fieldNames.add("name");
		fieldNames.add("description");
		fieldNames.add("price");
		fieldNames.add("orderCount");
		fieldNames.add("orderItemId");
		fieldNames.add("isQuantityAvailable");
		fieldNames.add("totalPrice");
		fieldNames.add("orderId");
		fieldNames.add("isOrdered");
		FIELD_NAMES = Collections.unmodifiableList(fieldNames);
	}

	public AddonsRealmProxy() {
		proxyState.disableDefaults();
	}

	@SuppressWarnings("cast")
	@Override
	public void realm$injectObjectContext() {
		if (this.proxyState != null) {
			return;
		}
		final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
		this.columnInfo = (AddonsColumnInfo) context.getColumnInfo();
		this.proxyState = new ProxyState<AddonCount>(this);
		proxyState.setRealm(context.getRealm());
		proxyState.setRow(context.getRow());
		proxyState.setLoaded(context.getAcceptDefaultValue());
		proxyState.setExcludeFields(context.getExcludeFields());
	}

	@Override
	public ProxyState<?> realmGet$proxyState() {
		return proxyState;
	}

	@Override
	public String getId() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.idIndex);
	}

	@Override
	public void setId(String value) {
		if (proxyState.isDefaultsAllowed()) {
			// While defaults are allowed but the state is not yet loaded, the setter returns and
			// the value is dropped.
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			// A null string is stored with setNull rather than setString, in both paths.
			if (value == null) {
				row.getTable().setNull(columnInfo.idIndex, row.getIndex(), true);
			} else {
				row.getTable().setString(columnInfo.idIndex, row.getIndex(), value, true);
			}
		} else {
			// The validity check runs before the write on this path, so a write to an invalid
			// Realm fails before any row change.
			proxyState.getRealm().checkIfValid();
			if (value == null) {
				proxyState.getRow().setNull(columnInfo.idIndex);
			} else {
				proxyState.getRow().setString(columnInfo.idIndex, value);
			}
		}

	}

	@Override
	public String getItemId() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.itemIdIndex);
	}

	@Override
	public void setItemId(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			if (value == null) {
				row.getTable().setNull(columnInfo.itemIdIndex, row.getIndex(), true);
			} else {
				row.getTable().setString(columnInfo.itemIdIndex, row.getIndex(), value, true);
			}
		} else {
			proxyState.getRealm().checkIfValid();
			if (value == null) {
				proxyState.getRow().setNull(columnInfo.itemIdIndex);
			} else {
				proxyState.getRow().setString(columnInfo.itemIdIndex, value);
			}
		}

	}

	@Override
	public String getName() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.nameIndex);
	}

	@Override
	public void setName(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			if (value == null) {
				row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
			} else {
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
	public String getDescription() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.descriptionIndex);
	}

	@Override
	public void setDescription(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			if (value == null) {
				row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
			} else {
				row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
			}
		} else {
			proxyState.getRealm().checkIfValid();
			if (value == null) {
				proxyState.getRow().setNull(columnInfo.descriptionIndex);
			} else {
				proxyState.getRow().setString(columnInfo.descriptionIndex, value);
			}
		}

	}

	@Override
	public String getPrice() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.priceIndex);
	}

	@Override
	public void setPrice(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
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
	public int getOrderCount() {
		proxyState.getRealm().checkIfValid();
		// The integer column is read as a long and narrowed to int, which keeps only the low 32
		// bits: a stored 4294967297 reads back as 1.
		return (int) proxyState.getRow().getLong(columnInfo.orderCountIndex);
	}

	@Override
	public void setOrderCount(int value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			row.getTable().setLong(columnInfo.orderCountIndex, row.getIndex(), value, true);
		} else {
			proxyState.getRealm().checkIfValid();
			proxyState.getRow().setLong(columnInfo.orderCountIndex, value);
		}

	}

	@Override
	public String getOrderItemId() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.orderItemIdIndex);
	}

	@Override
	public void setOrderItemId(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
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
	public String getIsQuantityAvailable() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.isQuantityAvailableIndex);
	}

	@Override
	public void setQuantityAvailable(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			if (value == null) {
				row.getTable().setNull(columnInfo.isQuantityAvailableIndex, row.getIndex(), true);
			} else {
				row.getTable().setString(columnInfo.isQuantityAvailableIndex, row.getIndex(), value, true);
			}
		} else {
			proxyState.getRealm().checkIfValid();
			if (value == null) {
				proxyState.getRow().setNull(columnInfo.isQuantityAvailableIndex);
			} else {
				proxyState.getRow().setString(columnInfo.isQuantityAvailableIndex, value);
			}
		}

	}

	@Override
	public float getTotalPrice() {
		proxyState.getRealm().checkIfValid();
		return (float) proxyState.getRow().getFloat(columnInfo.totalPriceIndex);
	}

	@Override
	public void setTotalPrice(float value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			row.getTable().setFloat(columnInfo.totalPriceIndex, row.getIndex(), value, true);
		} else {
			proxyState.getRealm().checkIfValid();
			proxyState.getRow().setFloat(columnInfo.totalPriceIndex, value);
		}

	}

	@Override
	public String getOrderId() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.orderIdIndex);
	}

	@Override
	public void setOrderId(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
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

	@Override
	public boolean isOrdered() {
		proxyState.getRealm().checkIfValid();
		return (boolean) proxyState.getRow().getBoolean(columnInfo.isOrderedIndex);
	}

	@Override
	public void setOrdered(boolean value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			row.getTable().setBoolean(columnInfo.isOrderedIndex, row.getIndex(), value, true);
		} else {
			proxyState.getRealm().checkIfValid();
			proxyState.getRow().setBoolean(columnInfo.isOrderedIndex, value);
		}

	}

	/**
	 * Returns the single schemaInfo instance built when the class initializes.
	 */
	public static OsObjectSchemaInfo getSchemaInfo() {
		return schemaInfo;
	}

	/**
	 * The table name is "class_" followed by the schema name "Addons" used in buildSchema and
	 * AddonsColumnInfo.
	 */
	public static String getTableName() {
		return "class_Addons";
	}

	@SuppressWarnings("cast")
	public static AddonCount copyOrUpdate(Realm realm, AddonCount object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
		// Only an object already bound to a Realm takes this branch; a plain AddonCount, or a
		// proxy whose Realm is null, goes straight to the cache lookup.
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm() != null) {
			final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm();
			// An object bound to a Realm on another thread is rejected with
			// IllegalArgumentException rather than read across threads.
			if (otherRealm.threadId != realm.threadId) {
				throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
			}
			// The same file path means the object is already in this Realm, so it is returned as
			// is and no row is added.
			if (otherRealm.getPath().equals(realm.getPath())) {
				return object;
			}
		}
		final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
		RealmObjectProxy cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (AddonCount) cachedRealmObject;
		} else {
			return copy(realm, object, update, cache);
		}
	}

	/**
	 * Creates a new managed AddonCount row and copies all eleven properties into it through the
	 * setters. The cache is checked again first, so calling this twice with the same source and
	 * cache returns the first copy and adds no second row.
	 */
	public static AddonCount copy(Realm realm, AddonCount newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
		RealmObjectProxy cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (AddonCount) cachedRealmObject;
		} else {
			AddonCount realmObject = realm.createObjectInternal(AddonCount.class, false, Collections.<String>emptyList());
			// The new object is registered under its source before any field is copied, so a
			// lookup of the same source during the copy finds this row.
			cache.put(newObject, (RealmObjectProxy) realmObject);
			AddonCount realmObjectSource = (AddonCount) newObject;

			realmObject.setId(realmObjectSource.getId());
			realmObject.setItemId(realmObjectSource.getItemId());
			realmObject.setName(realmObjectSource.getName());
			realmObject.setDescription(realmObjectSource.getDescription());
			realmObject.setPrice(realmObjectSource.getPrice());
			realmObject.setOrderCount(realmObjectSource.getOrderCount());
			realmObject.setOrderItemId(realmObjectSource.getOrderItemId());
			// The getter and setter names differ here; both refer to the isQuantityAvailable
			// column.
			realmObject.setQuantityAvailable(realmObjectSource.getIsQuantityAvailable());
			realmObject.setTotalPrice(realmObjectSource.getTotalPrice());
			realmObject.setOrderId(realmObjectSource.getOrderId());
			realmObject.setOrdered(realmObjectSource.isOrdered());
			return realmObject;
		}
	}

	/**
	 * Builds the per-Realm column index lookup that realm$injectObjectContext later receives
	 * through the object context.
	 */
	public static AddonsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
		return new AddonsColumnInfo(schemaInfo);
	}

	/**
	 * Declares the "Addons" object schema with one persisted property per field, in FIELD_NAMES
	 * order. The last flag is false for every string property, which are the ones whose setters
	 * can store null. It is true for the int, float and boolean properties.
	 */
	public static OsObjectSchemaInfo buildSchema() {
		OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Addons");
		builder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("itemId", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("price", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("orderCount", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("orderItemId", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("isQuantityAvailable", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("totalPrice", RealmFieldType.FLOAT, false, false, true);
		builder.addPersistedProperty("orderId", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("isOrdered", RealmFieldType.BOOLEAN, false, false, true);
		return builder.build();
	}

	/**
	 * Built once during class initialization by buildSchema and shared by every caller of
	 * getSchemaInfo.
	 */
	public static final OsObjectSchemaInfo schemaInfo = buildSchema();

	@Override
	@SuppressWarnings("ArrayToString")
	public String toString() {
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("Addons = proxy[");

		stringBuilder.append("{id:");
		stringBuilder.append(getId() != null ? getId() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{itemId:");
		stringBuilder.append(getItemId() != null ? getItemId() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{name:");
		stringBuilder.append(getName() != null ? getName() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{description:");
		stringBuilder.append(getDescription() != null ? getDescription() : "null");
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
		stringBuilder.append("{orderItemId:");
		stringBuilder.append(getOrderItemId() != null ? getOrderItemId() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{isQuantityAvailable:");
		stringBuilder.append(getIsQuantityAvailable() != null ? getIsQuantityAvailable() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{totalPrice:");
		stringBuilder.append(getTotalPrice());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{orderId:");
		stringBuilder.append(getOrderId() != null ? getOrderId() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{isOrdered:");
		stringBuilder.append(isOrdered());
		stringBuilder.append("}");
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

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

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || AddonsRealmProxy.class != o.getClass()) return false;

		AddonsRealmProxy aAddons = (AddonsRealmProxy)o;

		String path = proxyState.getRealm().getPath();
		String otherPath = aAddons.proxyState.getRealm().getPath();
		if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

		String tableName = proxyState.getRow().getTable().getName();
		String otherTableName = aAddons.proxyState.getRow().getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		if (proxyState.getRow().getIndex() != aAddons.proxyState.getRow().getIndex()) return false;

		return true;
	}

}
