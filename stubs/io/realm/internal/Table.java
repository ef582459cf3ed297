// Stand-in for Realm 4.x (io.realm.internal), not the Realm library: a named table of in-memory rows,
// as the generated proxies address it. The stand-in's store keeps plain objects instead.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final String name;
    private final List<UncheckedRow> rows = new ArrayList<>();

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getNativePtr() {
        return System.identityHashCode(this);
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        while (rows.size() <= rowIndex) {
            rows.add(new UncheckedRow(this, rows.size()));
        }
        return rows.get((int) rowIndex);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        getUncheckedRow(rowIndex).setString(columnIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        getUncheckedRow(rowIndex).setLong(columnIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        getUncheckedRow(rowIndex).setBoolean(columnIndex, value);
    }

    public void setFloat(long columnIndex, long rowIndex, float value, boolean isDefault) {
        getUncheckedRow(rowIndex).setFloat(columnIndex, value);
    }

    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) {
        getUncheckedRow(rowIndex).setLink(columnIndex, value);
    }

    public void setDate(long columnIndex, long rowIndex, java.util.Date value, boolean isDefault) {
        getUncheckedRow(rowIndex).setDate(columnIndex, value);
    }

    /** Column of the primary key; the proxies' tables have none here. */
    public long getPrimaryKey() {
        return -1;
    }

    /** Index of the first row holding the value in the column, or -1. */
    public long findFirstString(long columnIndex, String value) {
        for (UncheckedRow row : rows) {
            if (value.equals(row.getString(columnIndex))) {
                return row.getIndex();
            }
        }
        return -1;
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        getUncheckedRow(rowIndex).setNull(columnIndex);
    }
}
