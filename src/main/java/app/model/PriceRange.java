/*
 * Holds price bounds, a discount and a tax as floats, with currency and unit strings. Each setter
 * stores its value as given, so the caller has to keep minPrice no larger than maxPrice; the float
 * fields start at 0.
 */
package app.model;

public class PriceRange {

    public float minPrice;
    public float maxPrice;
    public float discount;
    public float tax;
    /**
     * currency and unit stay null until they are set.
     */
    public String currency;
    public String unit;

    public float getTax() {
        return tax;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public float getDiscount() {
        return discount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
