package app.repository;

import app.model.ItemDetails;

import java.util.Comparator;

/**
 * Same ordering as NameThenKeyComparator: unit first, then code when units match ignoring case or
 * one is null.
 */
public final class NameThenKeyOrderComparator  implements Comparator<ItemDetails> {

    @Override
    public int compare(ItemDetails o1, ItemDetails o2) {
        if (o1.getUnit() != null && o2.getUnit() != null && !o1.getUnit().equalsIgnoreCase(o2.getUnit())) {
            return  o1.getUnit().compareTo(o2.getUnit());
        } else {
            return Long.valueOf(o1.getCode()).compareTo(Long.valueOf(o2.getCode()));
        }
    }
}
