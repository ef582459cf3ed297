package app.session;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.AddonItem;
import app.model.AddonStep;
import app.model.Post;

/**
 * Checks a cart line's chosen add-ons ("step_details") against the menu item's current steps: a
 * required step that stands on its own needs at least its minimum (and at least one), and no step
 * may hold more than its maximum (0 means no limit).
 */
public class MenuItemValidator {

    public static boolean isValid(Post post, JSONObject cartItem) {
        JSONArray chosen = cartItem.optJSONArray("step_details");
        for (int i = 0; i < post.getAddonSteps().size(); i++) {
            AddonStep step = (AddonStep) post.getAddonSteps().get(i);
            int count = 0;
            for (int k = 0; chosen != null && k < chosen.length(); k++) {
                String id = chosen.optJSONObject(k).optString("extra_ingredient_id");
                for (AddonItem addon : step.getAddonStepItems()) {
                    if (addon.getId().equalsIgnoreCase(id)) {
                        count++;
                        break;
                    }
                }
            }
            String parent = step.getParentSequenceNo();
            boolean standsAlone = parent == null || parent.equals("") || parent.equals("0");
            if (step.getIsMandatory() && standsAlone && (count == 0 || count < parseCount(step.getMinItem())))
                return false;
            int max = parseCount(step.getMaxItem());
            if (max > 0 && count > max)
                return false;
        }
        return true;
    }

    public static int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
