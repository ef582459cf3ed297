/*
 * Realm transaction that, when Realm executes it, sets the owner's category expanded flag to the
 * opposite of the given flag. Passing true collapses the category and passing false expands it.
 */
package app.adapter;

import io.realm.Realm;

public class ToggleTransaction implements Realm.Transaction {

    public final SettingsStore owner;

    public final boolean enabled;

    public ToggleTransaction(SettingsStore store, boolean flag) {
        owner = store;
        enabled = flag;
    }

    @Override
    public void execute(Realm realm) {
        owner.category.setExpanded(!enabled);
    }
}
