// Stand-in for Google Play services vision's BarcodeDetector (no image decoding here). It reports the
// codes a test feeds it: feed(value) queues a QR code, and the next frame the detector receives
// reports it; feed also pushes an empty frame through the newest detector that has a processor, so a
// code is reported even when no camera delivers frames.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Deque;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public class BarcodeDetector extends Detector<Barcode> {
    private static final Deque<String> FED = new ArrayDeque<>();
    private static int nextId = 1;
    private static BarcodeDetector newest;

    private boolean released;
    private boolean hasProcessor;

    private BarcodeDetector() {
        synchronized (BarcodeDetector.class) {
            newest = this;
        }
    }

    /** Queues a code for detection and, if a detector is running, reports it now. */
    public static void feed(String rawValue) {
        BarcodeDetector target;
        synchronized (BarcodeDetector.class) {
            FED.add(rawValue);
            target = newest;
        }
        if (target != null && !target.released && target.hasProcessor) {
            target.receiveFrame(new Frame.Builder().build());
        }
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        synchronized (BarcodeDetector.class) {
            while (!FED.isEmpty()) {
                String value = FED.poll();
                Point[] corners = {new Point(0, 0), new Point(100, 0), new Point(100, 100), new Point(0, 100)};
                found.put(nextId++, new Barcode(Barcode.QR_CODE, value, value, Barcode.TEXT, corners));
            }
        }
        return found;
    }

    @Override
    public void setProcessor(Detector.Processor<Barcode> processor) {
        hasProcessor = processor != null;
        super.setProcessor(processor);
    }

    @Override
    public void release() {
        hasProcessor = false;
        released = true;
        synchronized (BarcodeDetector.class) {
            if (newest == this) {
                newest = null;
            }
        }
        super.release();
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
