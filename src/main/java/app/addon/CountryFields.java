/*
 * Declares get and set pairs for a country record's identifier, name, code, availability flag,
 * length, and min and max bounds, all as strings, plus a boolean that marks section-header
 * entries.
 */
package app.addon;

public interface CountryFields {

    public void setCountryId(String value);

    public String getCountryId();

    public void setCountryName(String value);

    public String getCountryName();

    public void setCountryCode(String value);

    public String getCountryCode();

    public void setIsMinMaxAvailable(String value);

    public String getIsMinMaxAvailable();

    public void setMinMaxLength(String value);

    public String getMinMaxLength();

    public void setMin(String value);

    public String getMin();

    public void setMax(String value);

    public String getMax();

    public void setIsSectionHeader(boolean value);

    public boolean getIsSectionHeader();

}
