// Stand-in for Realm 4.x (io.realm.internal), not the Realm library: observer/listener pairs.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class ObserverPairList<T extends ObserverPairList.ObserverPair> {
    private final List<T> pairs = new ArrayList<>();

    public abstract static class ObserverPair<T, S> {
        public final T observer;
        public final S listener;

        public ObserverPair(T observer, S listener) {
            this.observer = observer;
            this.listener = listener;
        }
    }

    public interface Callback<T extends ObserverPair> {
        void onCalled(T pair, Object observer);
    }

    public void add(T pair) {
        pairs.add(pair);
    }

    public void foreach(Callback<T> callback) {
        for (T pair : new ArrayList<>(pairs)) {
            callback.onCalled(pair, pair.observer);
        }
    }
}
