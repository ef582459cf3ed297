package app.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Redraws a bitmap with zero saturation, so a closed branch's image shows in grey.
 */
public class GrayScaleTransformation implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;

    public GrayScaleTransformation(Context context) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        new Canvas(result).drawBitmap(source, 0, 0, paint);

        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return "GrayScaleTransformation()";
    }
}
