package app.addon;

/**
 * Accessors of the LandMark Realm class that LandMarkProxy implements.
 */
public interface NamedIdInterface {
    String getId();
    void setId(String value);
    String getName2();
    void setName2(String value);
}
