// Stand-in for Realm 4.x (io.realm.internal): a row whose query has not finished yet. The in-memory
// store answers at once, so none is ever pending.
package io.realm.internal;

public abstract class PendingRow implements Row {
    public interface FrontEnd {
        void onQueryFinished(Row row);
    }
}
