/*
 * A Glide-style bitmap transformation that centre-crops its input to a square through
 * ImageUtils.centerCrop, using the bitmap pool. The side length is chosen during transform, and
 * equality, hashing, toString and the disk cache key are all derived from that stored side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CropSquareTransformation extends BaseBitmapTransformation {

    private static final int VERSION = 1;
    private static final String ID =
            "jp.wasabeef.glide.transformations.CropSquareTransformation." + VERSION;

    @Override
    public boolean equals(Object o) {
        return o instanceof CropSquareTransformation &&
                ((CropSquareTransformation) o).size == size;
    }

    @Override
    public int hashCode() {
        // The hash grows with size: size 300 gives -789843280 + 3000.
        return -789843280 + size * 10;
    }

    @Override
    public String toString() {
        return "CropSquareTransformation(size=" + size + ")";
    }

    private int size;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is the class ID plus the side, so crops with different sides are cached
        // apart.
        messageDigest.update((ID + size).getBytes(CacheKeys.CHARSET));
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapReusePool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The square side is the larger requested dimension, so a request of 300x200 crops to
        // 300x300.
        size = Math.max(outWidth, outHeight);

        Bitmap bitmap = ImageUtils.centerCrop(pool, toTransform, size, size);
        return bitmap;
    }
}
