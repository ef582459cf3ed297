/*
 * Orders ItemDetails by code ascending as Long values, the same ordering KeyComparator gives.
 */
package app.repository;

import app.model.ItemDetails;

import java.util.Comparator;

public final class KeyOrderComparator implements Comparator<ItemDetails> {

    @Override
    public int compare(ItemDetails o1, ItemDetails o2) {
        return Long.valueOf(o1.getCode()).compareTo(Long.valueOf(o2.getCode()));
    };

}
