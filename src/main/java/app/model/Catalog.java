/*
 * Serializable grouping for a catalog entry: identifying strings, a count, active and featured
 * flags, lists of BannerItem options and Product items, and a HomeLayoutType value, all exposed
 * through plain accessors.
 */
package app.model;

import app.session.HomeLayoutType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization walks options, items and shippingInfo, so BannerItem, Product and
 * HomeLayoutType must be serializable whenever those fields are non-null; Product declares
 * Serializable.
 */
public class Catalog implements Serializable {

    public String id;
    public String name;
    public String slug;
    public String title;
    public String description;
    /**
     * Stored separately from items; nothing here keeps it equal to items.size(), so callers must
     * set both.
     */
    public int count;
    public boolean active;
    public boolean featured;
    public ArrayList<BannerItem> options;
    public ArrayList<Product> items;
    public HomeLayoutType shippingInfo;

    public ArrayList<BannerItem> getOptions() {
        return this.options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Product> getItems() {
        return this.items;
    }

    public HomeLayoutType getShippingInfo() {
        return this.shippingInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isFeatured() {
        return this.featured;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setOptions(ArrayList<BannerItem> options) {
        this.options = options;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDescription() {
        return this.description;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getId() {
        return this.id;
    }

    public void setShippingInfo(HomeLayoutType shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public int getCount() {
        return this.count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the given list reference as is.
     */
    public void setItems(ArrayList<Product> items) {
        this.items = items;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
