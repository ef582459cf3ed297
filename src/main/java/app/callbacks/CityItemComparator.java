/*
 * Comparator that orders Session items by user name, ignoring case, for sorting session lists.
 */
package app.callbacks;

import com.drasafen.CityListActivity;

import java.util.Comparator;

import app.model.Session;

public class CityItemComparator implements Comparator<Session> {

    public final CityListActivity activity;

    public CityItemComparator(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Session session1, Session session2) {
        // Expects non-null user names on both sides; names that differ only in letter case compare
        // as equal (0).
        return session1.getUserName().compareToIgnoreCase(session2.getUserName());
    }
}
