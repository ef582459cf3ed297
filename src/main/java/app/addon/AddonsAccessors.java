/*
 * Declares a getter and setter for each of eleven add-on properties, which AddonsRealmProxy
 * implements on Realm columns; price is a String, while totalPrice is a float and orderCount an
 * int.
 */
package app.addon;

public interface AddonsAccessors {
    boolean isOrdered();

    String getDescription();

    /**
     * Pairs with setQuantityAvailable rather than a setter named after the getter, and holds a
     * String, not a boolean.
     */
    String getIsQuantityAvailable();

    String getName();

    void setName(String name);

    void setOrderCount(int orderCount);

    String getId();

    void setId(String id);

    void setTotalPrice(float totalPrice);

    String getOrderId();

    void setOrderId(String orderId);

    void setQuantityAvailable(String isQuantityAvailable);

    void setItemId(String itemId);

    void setOrdered(boolean isOrdered);

    String getItemId();

    String getPrice();

    void setOrderItemId(String orderItemId);

    void setPrice(String price);

    int getOrderCount();

    void setDescription(String description);

    String getOrderItemId();

    float getTotalPrice();
}
