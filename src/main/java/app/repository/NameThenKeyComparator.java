package app.repository;

import app.model.ItemDetails;

import java.util.Comparator;

/**
 * Orders by unit, then by code. Units that differ only in case, or a null unit, fall back to the
 * code.
 */
public final class NameThenKeyComparator  implements Comparator<ItemDetails> {

    @Override
    public int compare(ItemDetails o1, ItemDetails o2) {
        if (o1.getUnit() != null && o2.getUnit() != null && !o1.getUnit().equalsIgnoreCase(o2.getUnit())) {
            // Case-sensitive comparison, reached only when the units differ ignoring case.
            return  o1.getUnit().compareTo(o2.getUnit());
        } else {
            return Long.valueOf(o1.getCode()).compareTo(Long.valueOf(o2.getCode()));
        }
    };

}
