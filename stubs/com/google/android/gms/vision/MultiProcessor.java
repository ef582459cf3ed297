// Stand-in for Google Play services vision's MultiProcessor: keeps one Tracker per detected item id
// (made by the factory), reports new/updated/missing items, and ends a tracker after MAX_GAP_FRAMES
// (3) frames without its item.
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MultiProcessor<T> implements Detector.Processor<T> {

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    private static final int MAX_GAP_FRAMES = 3;

    private final Factory<T> factory;
    private final Map<Integer, Tracker<T>> trackers = new HashMap<>();
    private final Map<Integer, Integer> gaps = new HashMap<>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public synchronized void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(item);
                if (tracker == null) {
                    continue;
                }
                trackers.put(id, tracker);
                tracker.onNewItem(id, item);
            }
            gaps.put(id, 0);
            tracker.onUpdate(detections, item);
        }
        Iterator<Map.Entry<Integer, Tracker<T>>> it = trackers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Tracker<T>> e = it.next();
            if (items.indexOfKey(e.getKey()) >= 0) {
                continue;
            }
            int gap = gaps.get(e.getKey()) + 1;
            gaps.put(e.getKey(), gap);
            if (gap > MAX_GAP_FRAMES) {
                e.getValue().onDone();
                gaps.remove(e.getKey());
                it.remove();
            } else {
                e.getValue().onMissing(detections);
            }
        }
    }

    @Override
    public synchronized void release() {
        for (Tracker<T> t : trackers.values()) {
            t.onDone();
        }
        trackers.clear();
        gaps.clear();
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory);
        }
    }
}
