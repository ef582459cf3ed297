/*
 * Glide transformation that takes the centred largest square of a bitmap and paints it as an
 * anti-aliased circle into a square ARGB_8888 bitmap. Target bitmaps come from Glide's pool when
 * one of the right size is free.
 */
package app.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropCircleTransformation implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;

    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        // A 400x300 source gives size 300, an x offset of 50 and a y offset of 0, so the middle
        // 300x300 square is kept; outWidth and outHeight play no part in the size.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;

        // Reuses a pooled bitmap of exactly this size when the pool has one, and creates a new
        // bitmap otherwise.
        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(size, size,Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader by -x, -y makes canvas point (0, 0) sample the source at (x, y),
        // which centres the crop; a square source needs no matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // A circle with centre and radius size/2 touches all four edges of the square.
        float r = size / 2f;
        canvas.drawCircle(r,r,r,paint);

        // The result is wrapped with the pool so Glide can return the bitmap to it when the
        // resource is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return "CropCircleTransformation()";
    }
}
