/*
 * Backs a ParentBranch object with a row of the Realm "ParentBranch" table, so its five getters
 * and setters read and write columns by index. ParentBranchColumnInfo finds those indexes by name.
 * realm$injectObjectContext stores the indexes and the bound row in columnInfo and proxyState, and
 * every accessor uses both. The static members describe the table and copy unmanaged objects in
 * through copyOrUpdate and copy, sharing a cache so each source object yields one row per
 * operation. equals and hashCode identify an instance by Realm path, table name and row index.
 */
package app.addon;

import app.model.ParentBranch;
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
 * Subclasses ParentBranch so a Realm-bound instance can be used wherever a ParentBranch is
 * expected.
 */
public class ParentBranchRealmProxy  extends ParentBranch
	implements RealmObjectProxy, ParentBranchAccessors {

	/**
	 * Stores the column index of each of the five properties, looked up by name in the
	 * "ParentBranch" object schema.
	 */
	public static final class ParentBranchColumnInfo extends ColumnInfo {

		public long branchIdIndex;
		public long restaurantIdIndex;
		public long paymentTypeIndex;
		public long isFoodCourtIndex;
		public long isCinemaIndex;

		public ParentBranchColumnInfo(OsSchemaInfo schemaInfo) {
			// Passes the number of columns registered below; keep it equal to the five
			// addColumnDetails calls, whose names must match buildSchema and FIELD_NAMES.
			super(5);
			OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ParentBranch");
			this.branchIdIndex = addColumnDetails("branchId", objectSchemaInfo);
			this.restaurantIdIndex = addColumnDetails("restaurantId", objectSchemaInfo);
			this.paymentTypeIndex = addColumnDetails("paymentType", objectSchemaInfo);
			this.isFoodCourtIndex = addColumnDetails("isFoodCourt", objectSchemaInfo);
			this.isCinemaIndex = addColumnDetails("isCinema", objectSchemaInfo);
		}

		/**
		 * Copies all five indexes from src into dst; a ColumnInfo of any other type fails the
		 * casts with ClassCastException.
		 */
		@Override
		public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
			final ParentBranchColumnInfo src = (ParentBranchColumnInfo) rawSrc;
			final ParentBranchColumnInfo dst = (ParentBranchColumnInfo) rawDst;
			dst.branchIdIndex = src.branchIdIndex;
			dst.restaurantIdIndex = src.restaurantIdIndex;
			dst.paymentTypeIndex = src.paymentTypeIndex;
			dst.isFoodCourtIndex = src.isFoodCourtIndex;
			dst.isCinemaIndex = src.isCinemaIndex;
		}
	}

	/**
	 * Null until realm$injectObjectContext runs; the accessors take their column indexes from it.
	 */
	public ParentBranchColumnInfo columnInfo;
	/**
	 * Holds the Realm and the row this instance reads and writes, plus the loaded flag and
	 * excluded fields.
	 */
	public ProxyState<ParentBranch> proxyState;
	/**
	 * The five property names in schema order, unmodifiable so the shared list cannot change.
	 */
	public static final List<String> FIELD_NAMES;
	static {
		List<String> fieldNames = new ArrayList<String>();
		fieldNames.add("branchId");
		fieldNames.add("restaurantId");
		fieldNames.add("paymentType");
		fieldNames.add("isFoodCourt");
		fieldNames.add("isCinema");
		FIELD_NAMES = Collections.unmodifiableList(fieldNames);
	}

	public ParentBranchRealmProxy() {
		proxyState.disableDefaults();
	}

	@SuppressWarnings("cast")
	@Override
	public void realm$injectObjectContext() {
		if (this.proxyState != null) {
			return;
		}
		final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
		this.columnInfo = (ParentBranchColumnInfo) context.getColumnInfo();
		this.proxyState = new ProxyState<ParentBranch>(this);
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
	public String getBranchId() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.branchIdIndex);
	}

	@Override
	public void setBranchId(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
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
	public String getRestaurantId() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.restaurantIdIndex);
	}

	@Override
	public void setRestaurantId(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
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

	@Override
	public String getPaymentType() {
		proxyState.getRealm().checkIfValid();
		return proxyState.getRow().getString(columnInfo.paymentTypeIndex);
	}

	@Override
	public void setPaymentType(String value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			if (value == null) {
				row.getTable().setNull(columnInfo.paymentTypeIndex, row.getIndex(), true);
			} else {
				row.getTable().setString(columnInfo.paymentTypeIndex, row.getIndex(), value, true);
			}
		} else {
			proxyState.getRealm().checkIfValid();
			if (value == null) {
				proxyState.getRow().setNull(columnInfo.paymentTypeIndex);
			} else {
				proxyState.getRow().setString(columnInfo.paymentTypeIndex, value);
			}
		}

	}

	@Override
	public boolean isFoodCourt() {
		proxyState.getRealm().checkIfValid();
		return (boolean) proxyState.getRow().getBoolean(columnInfo.isFoodCourtIndex);
	}

	@Override
	public void setFoodCourt(boolean value) {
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
	public boolean isCinema() {
		proxyState.getRealm().checkIfValid();
		return (boolean) proxyState.getRow().getBoolean(columnInfo.isCinemaIndex);
	}

	@Override
	public void setCinema(boolean value) {
		if (proxyState.isDefaultsAllowed()) {
			if (!proxyState.isLoaded()) {
				return;
			}
			Row row = proxyState.getRow();
			row.getTable().setBoolean(columnInfo.isCinemaIndex, row.getIndex(), value, true);
		} else {
			proxyState.getRealm().checkIfValid();
			proxyState.getRow().setBoolean(columnInfo.isCinemaIndex, value);
		}

	}

	/**
	 * Returns the schema built once by buildSchema when the class initializes.
	 */
	public static OsObjectSchemaInfo getSchemaInfo() {
		return schemaInfo;
	}

	/**
	 * "class_" followed by the schema name "ParentBranch".
	 */
	public static String getTableName() {
		return "class_ParentBranch";
	}

	@SuppressWarnings("cast")
	public static ParentBranch copyOrUpdate(Realm realm, ParentBranch object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm() != null) {
			final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm();
			if (otherRealm.threadId != realm.threadId) {
				throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
			}
			// A matching file path means the object already belongs to this Realm, so no new row
			// is made.
			if (otherRealm.getPath().equals(realm.getPath())) {
				return object;
			}
		}
		final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
		RealmObjectProxy cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (ParentBranch) cachedRealmObject;
		} else {
			return copy(realm, object, update, cache);
		}
	}

	/**
	 * Creates a managed ParentBranch row and copies the five properties into it through the
	 * setters. A source already in the cache returns its earlier copy, so the same source never
	 * gets two rows in one operation.
	 */
	public static ParentBranch copy(Realm realm, ParentBranch newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
		RealmObjectProxy cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (ParentBranch) cachedRealmObject;
		} else {
			ParentBranch realmObject = realm.createObjectInternal(ParentBranch.class, false, Collections.<String>emptyList());
			// Registers the new row under its source before copying fields, so later lookups of
			// the same source find it.
			cache.put(newObject, (RealmObjectProxy) realmObject);
			ParentBranch realmObjectSource = (ParentBranch) newObject;

			realmObject.setBranchId(realmObjectSource.getBranchId());
			realmObject.setRestaurantId(realmObjectSource.getRestaurantId());
			realmObject.setPaymentType(realmObjectSource.getPaymentType());
			realmObject.setFoodCourt(realmObjectSource.isFoodCourt());
			realmObject.setCinema(realmObjectSource.isCinema());
			return realmObject;
		}
	}

	public static ParentBranchColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
		return new ParentBranchColumnInfo(schemaInfo);
	}

	/**
	 * Declares the three string properties with last flag false and the two booleans with last
	 * flag true, in FIELD_NAMES order.
	 */
	public static OsObjectSchemaInfo buildSchema() {
		OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ParentBranch");
		builder.addPersistedProperty("branchId", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("restaurantId", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("paymentType", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("isFoodCourt", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("isCinema", RealmFieldType.BOOLEAN, false, false, true);
		return builder.build();
	}

	public static final OsObjectSchemaInfo schemaInfo = buildSchema();

	@Override
	@SuppressWarnings("ArrayToString")
	public String toString() {
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("ParentBranch = proxy[");

		stringBuilder.append("{branchId:");
		stringBuilder.append(getBranchId() != null ? getBranchId() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{restaurantId:");
		stringBuilder.append(getRestaurantId() != null ? getRestaurantId() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{paymentType:");
		stringBuilder.append(getPaymentType() != null ? getPaymentType() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{isFoodCourt:");
		stringBuilder.append(isFoodCourt());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{isCinema:");
		stringBuilder.append(isCinema());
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
		if (o == null || ParentBranchRealmProxy.class != o.getClass()) return false;

		ParentBranchRealmProxy aParentBranch = (ParentBranchRealmProxy)o;

		String path = proxyState.getRealm().getPath();
		String otherPath = aParentBranch.proxyState.getRealm().getPath();
		if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

		String tableName = proxyState.getRow().getTable().getName();
		String otherTableName = aParentBranch.proxyState.getRow().getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

		if (proxyState.getRow().getIndex() != aParentBranch.proxyState.getRow().getIndex()) return false;

		return true;
	}

}
