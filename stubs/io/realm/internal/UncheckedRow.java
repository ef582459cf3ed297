// Stand-in for Realm 4.x (io.realm.internal), not the Realm library: a row of a Table, keeping its
// values in memory by column index. Only the generated proxies would use it.
package io.realm.internal;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UncheckedRow implements Row {
    private final Table table;
    private final long index;
    final Map<Long, Object> values = new HashMap<>();

    public UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    @Override
    public long getIndex() {
        return index;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isAttached() {
        return true;
    }

    @Override
    public boolean isNull(long columnIndex) {
        return values.get(columnIndex) == null;
    }

    @Override
    public String getString(long columnIndex) {
        return (String) values.get(columnIndex);
    }

    private Object value(long columnIndex, Object none) {
        Object value = values.get(columnIndex);
        return value == null ? none : value;
    }

    @Override
    public long getLong(long columnIndex) {
        return (Long) value(columnIndex, 0L);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return (Boolean) value(columnIndex, false);
    }

    @Override
    public float getFloat(long columnIndex) {
        return (Float) value(columnIndex, 0f);
    }

    @Override
    public Date getDate(long columnIndex) {
        return (Date) values.get(columnIndex);
    }

    @Override
    public long getLink(long columnIndex) {
        return (Long) value(columnIndex, -1L);
    }

    @Override
    public boolean isNullLink(long columnIndex) {
        return values.get(columnIndex) == null;
    }

    @Override
    public OsList getLinkList(long columnIndex) {
        OsList list = (OsList) values.get(columnIndex);
        if (list == null) {
            list = new OsList();
            values.put(columnIndex, list);
        }
        return list;
    }

    @Override
    public void setString(long columnIndex, String value) {
        values.put(columnIndex, value);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        values.put(columnIndex, value);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        values.put(columnIndex, value);
    }

    @Override
    public void setFloat(long columnIndex, float value) {
        values.put(columnIndex, value);
    }

    @Override
    public void setDate(long columnIndex, Date date) {
        values.put(columnIndex, date);
    }

    @Override
    public void setLink(long columnIndex, long value) {
        values.put(columnIndex, value);
    }

    @Override
    public void nullifyLink(long columnIndex) {
        values.remove(columnIndex);
    }

    @Override
    public void setNull(long columnIndex) {
        values.remove(columnIndex);
    }
}
