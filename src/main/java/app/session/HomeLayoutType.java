package app.session;

/**
 * Layout of a home-page section, matched against the server's type_id.
 */
public enum HomeLayoutType {
    BANNER("1"), SMALLBANNER("2"), GRID("3"), HORIZONTALVIEW("4"), CREDIT("5");

    public String ordinal;

    HomeLayoutType(String ordinal) {
        this.ordinal = ordinal;
    }

    public String getOrdinal() {
        return this.ordinal;
    }
}
