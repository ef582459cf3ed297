// Stand-in for Realm 4.x (io.realm.internal): the row indexes of a link list, in memory.
package io.realm.internal;

import java.util.ArrayList;

public class OsList extends ArrayList<Long> {
}
