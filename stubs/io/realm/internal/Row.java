// Stand-in for Realm 4.x (io.realm.internal): a row as the generated proxies read and write it.
// The stand-in stores plain model objects, so no proxy row is used at run time.
package io.realm.internal;

import java.util.Date;

public interface Row {
    long getIndex();

    Table getTable();

    boolean isAttached();

    boolean isNull(long columnIndex);

    String getString(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    float getFloat(long columnIndex);

    Date getDate(long columnIndex);

    long getLink(long columnIndex);

    boolean isNullLink(long columnIndex);

    OsList getLinkList(long columnIndex);

    void setString(long columnIndex, String value);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setFloat(long columnIndex, float value);

    void setDate(long columnIndex, Date date);

    void setLink(long columnIndex, long value);

    void nullifyLink(long columnIndex);

    void setNull(long columnIndex);
}
