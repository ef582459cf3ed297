package app.barcode;

import android.content.Context;

import com.drasafen.camera.GraphicOverlay;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Makes a tracker with its own overlay frame for each code the detector finds.
 */
public class BarcodeTracker implements MultiProcessor.Factory<Barcode> {
    public final GraphicOverlay<BarcodeGraphic> overlay;
    public final Context context;
    public final BarcodeGraphicTracker.BarcodeUpdateListener listener;

    public BarcodeTracker(GraphicOverlay<BarcodeGraphic> overlay, Context context, BarcodeGraphicTracker.BarcodeUpdateListener listener) {
        this.overlay = overlay;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new BarcodeGraphicTracker(overlay, new BarcodeGraphic(overlay), listener);
    }
}
