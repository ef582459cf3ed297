package diff;

import java.util.ArrayList;
import java.util.List;

/**
 * Differences between an old and a new list, from their longest common subsequence (elements are
 * compared with equals). Changes come in list order; each range counts positions in its own list.
 */
public class ListDiffCalculator {
    private final List<ListChange> changes = new ArrayList<>();

    public static ListDiffCalculator calculate(List<?> oldList, List<?> newList) {
        ListDiffCalculator result = new ListDiffCalculator();
        int n = oldList.size();
        int m = newList.size();
        int[][] common = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                common[i][j] = equal(oldList.get(i), newList.get(j))
                        ? common[i + 1][j + 1] + 1 : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        int i = 0;
        int j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && equal(oldList.get(i), newList.get(j))) {
                i++;
                j++;
                continue;
            }
            int removeStart = i;
            int insertStart = j;
            while ((i < n || j < m) && !(i < n && j < m && equal(oldList.get(i), newList.get(j)))) {
                if (j >= m || (i < n && common[i + 1][j] >= common[i][j + 1])) {
                    i++;
                } else {
                    j++;
                }
            }
            int removed = i - removeStart;
            int inserted = j - insertStart;
            ListChange.TYPE type = removed == 0 ? ListChange.TYPE.INSERT
                    : inserted == 0 ? ListChange.TYPE.DELETE : ListChange.TYPE.CHANGE;
            result.changes.add(new ListChange(type, new ListChange.Range(removeStart, removed),
                    new ListChange.Range(insertStart, inserted)));
        }
        return result;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public List<ListChange> getChanges() {
        return changes;
    }
}
