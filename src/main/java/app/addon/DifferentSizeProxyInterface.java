/*
 * Declares getters and setters for nine order-line fields: type, price, order count, item, order,
 * selection flag, order item, number of persons and id.
 */
package app.addon;

public interface DifferentSizeProxyInterface {

    void setType(String value);

    boolean getIsSelected();

    void setOrderCount(int value);

    String getId();

    void setId(String value);

    String getOrderId();

    void setOrderId(String value);

    void setItemId(String value);

    String getItemId();

    void setNoOfPerson(String value);

    void setIsSelected(boolean value);

    String getPrice();

    void setOrderItemId(String value);

    void setPrice(String value);

    String getType();

    String getNoOfPerson();

    int getOrderCount();

    String getOrderItemId();
}
