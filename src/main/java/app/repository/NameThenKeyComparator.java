package app.repository;

import app.model.ItemDetails;

import java.util.Comparator;

/**
 * Orders by unit, then by code. Units are compared ignoring case, with a null unit first; units that
 * differ only in case fall back to the code.
 */
public final class NameThenKeyComparator  implements Comparator<ItemDetails> {

    @Override
    public int compare(ItemDetails o1, ItemDetails o2) {
        String unit1 = o1.getUnit();
        String unit2 = o2.getUnit();
        int byUnit = unit1 == null ? (unit2 == null ? 0 : -1) : unit2 == null ? 1 : unit1.compareToIgnoreCase(unit2);
        if (byUnit != 0) {
            // Case-insensitive comparison, reached only when the units differ ignoring case.
            return  byUnit;
        } else {
            return Long.valueOf(o1.getCode()).compareTo(Long.valueOf(o2.getCode()));
        }
    };

}
