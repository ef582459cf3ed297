// Stand-in for Google Play services vision's Frame: one camera image handed to a detector (the
// stand-in detectors read no pixels, so it carries only its metadata).
package com.google.android.gms.vision;

public class Frame {
    private final Metadata metadata = new Metadata();

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Metadata {
    }

    public static class Builder {
        public Frame build() {
            return new Frame();
        }
    }
}
