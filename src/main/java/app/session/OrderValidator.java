/*
 * Checks a JSON cart against the locally stored menu and reports what changed. Each item is looked
 * up through OrderDbHelper, and its charged price is compared with a price recomputed from the
 * stored add-ons. Each chosen add-on is checked to still exist, and the item must pass
 * MenuItemValidator. Items that pass go into the returned ValidOrder, along with a user message
 * built from the names of removed, unknown and repriced items and two status strings.
 */
package app.session;

import app.model.AddonItem;
import app.model.AddonStep;
import app.model.Post;
import app.repository.OrderDbHelper;


import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import io.realm.OrderedRealmCollection;
import io.realm.RealmQuery;

public class OrderValidator {

    /**
     * Each element is expected to be a JSON object. When its menu item exists, it must also hold a
     * step_details array and numeric price strings, which Float.parseFloat would otherwise reject.
     */
    public ValidOrder validateOrder(JSONArray cartItemArray) {
        StringBuilder msg = new StringBuilder();
        StringBuilder priceMsg = new StringBuilder();
        ValidOrder validOrder = new ValidOrder();
        JSONArray validArray = new JSONArray();
        Set<String> invalidItems = new HashSet<String>();
        Set<String> priceModifiedItems = new HashSet<String>();
        Set<String> nullItems = new HashSet<String>();
        for (int index = 0; index < cartItemArray.length(); index++) {
            JSONObject item = cartItemArray.optJSONObject(index);
            Post post = OrderDbHelper.getItemById(item.optString("menu_item_id"));
            // This turns true only once every add-on of the item has passed both checks.
            boolean shouldCard = false;
            if (post != null) {


                JSONArray stepDetails = item.optJSONArray("step_details");

                float price = Float.parseFloat(item.optString("price", "0"));
                float actualPrice = Float.parseFloat(post.getPrice());
                for (int i = 0; i < stepDetails.length(); i++) {
                    JSONObject step = stepDetails.optJSONObject(i);

                    // The cart side adds each step's own price when that step is marked
                    // price-applicable.
                    if (step.optString("is_price_applicable", "0").equalsIgnoreCase("1")) {
                        price += Float.parseFloat(step.optString("price", "0"));
                    }

                    // Each step is matched by id and parent id against every stored add-on step. A
                    // stored add-on that is priced but sent as not price-applicable raises
                    // actualPrice. For example, menu 10, cart 10 and one such add-on at 2 give 12
                    // > 10, so the item is marked repriced.
                    for (int j = 0; j < post.getAddonSteps().size(); j++) {

                        RealmQuery<AddonItem> mItemQueryBuilder = ((AddonStep) post.getAddonSteps().get(j)).getAddonStepItems().where();
                        mItemQueryBuilder.equalTo("id", step.optString("extra_ingredient_id"));
                        mItemQueryBuilder.equalTo("parentId", step.optString("extra_ingredient_parent_id"));
                        OrderedRealmCollection<AddonItem> getItem = mItemQueryBuilder.findAll();
                        if (getItem.size() > 0) {
                            AddonItem item1 = getItem.get(0);
                            if (item1.getIsPriceApplicable().equalsIgnoreCase("1")) {
                                if (step.optString("is_price_applicable", "0").equalsIgnoreCase("0")) {
                                    actualPrice += item1.getPrice();
                                }
                            }
                        }
                    }
                }

                // Only a higher stored price is flagged; a lower one passes silently.
                if (actualPrice > price) {
                    AppLogger.logError("Price change");
                    priceModifiedItems.add(post.getId());
                }

                // Items without add-ons are accepted at once and skip MenuItemValidator. With
                // add-ons, the first missing add-on or failed validation marks the item invalid
                // and stops checking it.
                if (stepDetails.length() > 0) {

                    for (int k = 0; k < stepDetails.length(); k++) {

                        if (!OrderDbHelper.hasAddonItem(item.optString("menu_item_id"), stepDetails.optJSONObject(k).optString("extra_ingredient_id"))) {

                            shouldCard = false;
                            invalidItems.add(post.getId());


                            break;
                        } else {
                            if (!MenuItemValidator.isValid(post, item)) {
                                invalidItems.add(post.getId());

                                shouldCard = false;
                                break;
                            } else {
                                shouldCard = true;
                            }
                        }

                    }
                } else {
                    validArray.put(item);
                }
                if (shouldCard) {
                    validArray.put(item);
                }
            } else {
                // Items missing from the menu are reported by their cart name, since no stored
                // name exists.
                nullItems.add(item.optString("name"));
            }
        }
        String icon = "YES";
        String valid = "NO";
        if (invalidItems.size() > 0) {

            for (String id : invalidItems) {
                msg.append(OrderDbHelper.getMenuItemName(id)).append(" ,");
            }
        }

        // invalidItems is a set, so any number of unknown items adds only one empty entry. That
        // entry still makes the count checks below see them as invalid.
        for (String id : nullItems) {
            invalidItems.add("");
            msg.append(id);
            msg.append(" ,");
        }


        if (priceModifiedItems.size() > 0) {

            for (String id : priceModifiedItems) {
                priceMsg.append(OrderDbHelper.getMenuItemName(id)).append(" ,");
            }
        }


        // Each name in msg ends with " ,", and the substring drops only the final comma. For
        // example, "Pizza ,Salad ," becomes "Pizza ,Salad " before the sentence is appended.
        StringBuffer priceBuffer = new StringBuffer();

        // With nothing valid, msg is trimmed by one character; an empty msg, e.g. for an empty
        // cart, falls through to the branches below.
        if (validArray.length() == 0 && msg.length() > 0) {
            // Two or more entries pick the plural wording, one entry the singular.
            if (invalidItems.size() > 1) {
                priceBuffer.append(msg.substring(0, msg.length() - 1)).append(" you have added earlier, have been modified. Add them in the cart again from the menu.");
            } else {
                priceBuffer.append(msg.substring(0, msg.length() - 1)).append(" you have added earlier, has been modified. Add it in the cart again from the menu.");
            }
            icon = "OK";
            // When every item was dropped, validity becomes "OK" and changeFlag becomes null.
            // Otherwise they stay "YES" and "NO".
            valid = null;
        } else if (invalidItems.size() == 0) {
            priceBuffer.append("");
        } else if (invalidItems.size() > 1) {
            priceBuffer.append(msg.substring(0, msg.length() - 1)).append(" you have added earlier, have been modified. Add them in the cart again from the menu.");
        } else {
            priceBuffer.append(msg.substring(0, msg.length() - 1)).append(" you have added earlier, has been modified. Add it in the cart again from the menu.");
        }


        // The price notice is separated from the item notice by a blank line, but only when both
        // are present.
        if (priceModifiedItems.size() > 0) {
            if (priceBuffer.toString().length() > 0) {
                priceBuffer.append("\n\n");
            }

            if (priceModifiedItems.size() > 1) {
                priceBuffer.append("Prices have been modified for ").append(priceMsg.substring(0, priceMsg.length() - 1));
            } else {
                priceBuffer.append("Prices has been modified for ").append(priceMsg.substring(0, priceMsg.length() - 1));
            }
        }


        validOrder.setMessage(priceBuffer.toString());
        validOrder.setChangeFlag(valid);
        validOrder.setValidity(icon);
        validOrder.setItems(validArray);

        return validOrder;
    }

    /**
     * Plain result holder. As an inner class, it is tied to an OrderValidator instance.
     */
    public class ValidOrder {
        public String message, validity, changeFlag;
        public JSONArray items;

        public void setItems(JSONArray items) {
            this.items = items;
        }

        public String getMessage() {
            return message;
        }

        public JSONArray getItems() {
            return items;
        }

        public String getValidity() {
            return validity;
        }

        public String getChangeFlag() {
            return changeFlag;
        }


        public void setChangeFlag(String changeFlag) {
            this.changeFlag = changeFlag;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
