package app.session;

/**
 * Kind of a home-page entry, matched against the server's custom_type_id.
 */
public enum OfferCategory {
    RESTAURANT("1"), FOODCOURT("2"), CINEMA("3"), DEAL("4");

    public String ordinal;

    OfferCategory(String ordinal) {
        this.ordinal = ordinal;
    }

    public String getOrdinal() {
        return this.ordinal;
    }
}
