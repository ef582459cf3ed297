package app.repository;

import app.model.ItemDetails;

import java.util.Comparator;

/**
 * Ordering modelled on NameThenKeyComparator: unit first ignoring case with null units first, then
 * code when units match ignoring case or both are null.
 */
public final class NameThenKeyOrderComparator  implements Comparator<ItemDetails> {

    @Override
    public int compare(ItemDetails o1, ItemDetails o2) {
        String unit1 = o1.getUnit();
        String unit2 = o2.getUnit();
        int byUnit = unit1 == null ? (unit2 == null ? 0 : -1) : unit2 == null ? 1 : unit1.compareToIgnoreCase(unit2);
        if (byUnit != 0) {
            return  byUnit;
        } else {
            return Long.valueOf(o1.getCode()).compareTo(Long.valueOf(o2.getCode()));
        }
    }
}
