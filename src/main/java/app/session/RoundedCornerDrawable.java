package app.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Paints a bitmap with rounded corners on the chosen side, inset by a margin, on a transparent
 * background.
 */
public class RoundedCornerDrawable extends BitmapTransformation {

    public enum CornerType {
        TOP
    }

    public int radius;
    public int margin;
    public CornerType cornerType;

    public RoundedCornerDrawable(int radius, int margin, CornerType cornerType, Context context) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float right = width - margin;
        float bottom = height - margin;
        // TOP: the rounded rectangle covers the top edge, and a square rectangle fills its lower
        // half so the bottom corners stay square.
        canvas.drawRoundRect(new RectF(margin, margin, right, margin + radius * 2), radius, radius, paint);
        canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
        return result;
    }

    @Override
    public String getId() {
        return "RoundedCornerDrawable(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
