package app.model;

/**
 * A cuisine of the restaurant filter.
 */
public class CuisineItem {
    public String name;

    public String getName() { return name; }
}
