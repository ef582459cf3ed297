package app.adapter;

public class ToggleTransaction implements f.b.ma.Transaction {

    public final SettingsStore owner;

    public final boolean enabled;

    public ToggleTransaction(SettingsStore store, boolean flag) {
        owner = store;
        enabled = flag;
    }

    /**
     * Stores the inverse of the flag given at construction, so passing the current state toggles
     * it.
     */
    @Override
    public void a(f.b.ma realm) {
        owner.category.setEnabled(!enabled);
    }
}
