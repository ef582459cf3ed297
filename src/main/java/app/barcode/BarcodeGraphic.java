package app.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.drasafen.camera.GraphicOverlay;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Frame drawn around one detected code on the overlay.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    public final Paint paint = new Paint();
    public int id;
    public volatile Barcode barcode;

    public BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
    }

    public void setId(int id) {
        this.id = id;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Barcode code = barcode;
        if (code == null) {
            return;
        }
        RectF rect = new RectF(code.getBoundingBox());
        float left = translateX(rect.left), right = translateX(rect.right);
        rect.set(Math.min(left, right), translateY(rect.top), Math.max(left, right), translateY(rect.bottom));
        canvas.drawRect(rect, paint);
    }
}
