/*
 * Static helpers for bitmaps, drawables and content Uris. decodeRotatedBitmap chains
 * readExifRotation, decodeSampledBitmap and rotateBitmap to load a file at reduced size and
 * upright. drawBitmapWithMode sends a bitmap to the tiled, stretched or fit painter, and each
 * painter saves and restores the canvas around its own translate and scale. Other helpers build
 * rounded, cropped or badged bitmaps, and getFilePath and getDocumentPath turn Uris into file
 * paths through DocumentsContract and the single-column query in queryDataColumn.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 *
 */
public class ImageUtils {

    /**
     * Values accepted by drawBitmapWithMode; any other value draws nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;//平铺模式
    public static final int MODE_STRETCH = 1;//拉伸模式
    public static final int MODE_FIT = 2;//等比缩放模式

    /**
     * Compares the authority with a decoded constant; getDocumentPath uses it to pick the media
     * branch, and a null authority gives false.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }


    /**
     * 添加一个小图标到该图片的右上角
     *
     * @param normal
     * @param badge
     * @return
     */
    public static Drawable addCornerBadge(Context context, Drawable normal, Drawable badge) {
        // Both drawables are rendered at their intrinsic sizes into a new ARGB bitmap the size of
        // normal; a drawable with no intrinsic size reports -1, which createBitmap rejects.
        int normalHeight = normal.getIntrinsicHeight();
        int normalWidth = normal.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(normalWidth, normalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int badgeHeight = badge.getIntrinsicHeight();
        int badgeWidth = badge.getIntrinsicWidth();

        normal.setBounds(0, 0, normalWidth, normalHeight);
        normal.draw(canvas);

        // The save and restore pair limits the translation to the badge, so normal was drawn at
        // the origin and nothing after restore is shifted.
        canvas.save();
        // Places the badge so its right edge sits one DensityUtils.dp(5f) inset left of the right
        // edge and its top the same inset down; with a 100px image, a 20px badge and an inset of
        // 10px, the badge starts at x=70, y=10.
        canvas.translate(normalWidth - badgeWidth - DensityUtils.dp(5f),
                DensityUtils.dp(5f));

        badge.setBounds(0, 0, badgeWidth, badgeHeight);
        badge.draw(canvas);
        canvas.restore();
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        // The target density comes from the context's display metrics, so the drawable reports its
        // size for that screen rather than the default density.
        bd.setTargetDensity(context.getResources().getDisplayMetrics());
        return bd;
    }

    /**
     * 返回一个经过采样后的Bitmap
     *
     * @param path      文件路径
     * @param reqWidth  缩放的宽
     * @param reqHeight 缩放的高
     * @return
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        // Reads the file twice: the first pass only reads the dimensions and the second decodes
        // with the chosen sample size; any IOException, such as a missing file, returns null.
        Bitmap bitmap = null;
        try {
            File file = new File(path);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeStream fills outWidth and outHeight without
            // allocating pixels.
            opts.inJustDecodeBounds = true;
            FileInputStream ins = new FileInputStream(file);
            BitmapFactory.decodeStream(ins, null, opts);
            ins.close();

            opts.inSampleSize = 1;
            // Doubles the sample size while another halving would still leave both sides at or
            // above the request; for 4000x3000 asked at 1000x700 it goes 1, 2, 4 and stops,
            // because 4000/4/2=500 is below 1000, so the output is about 1000x750.
            while (opts.outWidth / opts.inSampleSize / 2 >= reqWidth &&
                    opts.outHeight / opts.inSampleSize / 2 >= reqHeight) {
                opts.inSampleSize *= 2;
            }
            int sampleSize = opts.inSampleSize;
            // A fresh Options object clears inJustDecodeBounds so the second pass returns pixels,
            // and only the sample size is carried over.
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            // The file is opened again because the bounds pass consumed the first stream.
            FileInputStream in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 计算缩放的空间，结果写入matrix
     *
     * @param srcWidth  原图的宽
     * @param srcHeight 原图的高
     * @param left      目标区域左边界
     * @param top       目标区域上边界
     * @param right     目标区域右边界
     * @param bottom    目标区域下边界
     */
    public static void computeFitMatrix(Matrix matrix, int srcWidth, int srcHeight, int left, int top,
                                        int right, int bottom) {
        // The source is scaled first and then moved to (left, top), because preScale applies
        // before the translation; each side is stretched to 1.01 times the target span, so 200x100
        // into 0,0,400,100 gives scales 2.02 and 1.01, and the aspect ratio is not kept.
        matrix.setTranslate(left, top);
        matrix.preScale((float) ((right - left) * 1.01 / srcWidth), (float) ((bottom - top) * 1.01 / srcHeight));
    }

    /**
     * 返回一个合适大小的Bitmap
     *
     * @param path      bitmap路径
     * @param reqWidth  拉伸的宽
     * @param reqHeight 拉伸的高
     * @return
     */
    public static Bitmap decodeRotatedBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            // The rotation is read from EXIF before decoding, so reqWidth and reqHeight apply to
            // the image as stored, not as rotated; if the sampled bitmap is null and the angle is
            // nonzero, rotateBitmap throws and the catch returns null.
            int degrees = readExifRotation(path);
            Bitmap sampledBitmap = decodeSampledBitmap(path, reqWidth, reqHeight);
            if(degrees == 0) {
                bitmap = sampledBitmap;
            } else {
                bitmap = rotateBitmap(degrees, sampledBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // Separate x and y scales make the bitmap fill the rectangle exactly and ignore its aspect
        // ratio; a 50x50 bitmap in a 200x100 area scales by 4 and 2.
        float xScale = (float) (right - left) / bitmap.getWidth();
        float yScale = (float) (bottom - top) / bitmap.getHeight();
        // Saving and restoring keeps the caller's canvas matrix unchanged after the translate and
        // scale.
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(xScale, yScale);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }


    /**
     * 等比缩放图片并居中绘制到指定区域，图片小于该区域时不放大
     *
     * @param canvas
     * @param bitmap
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     */
    public static void drawBitmapFit(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int dstWidth = right - left;
        int dstHeight = bottom - top;
        canvas.save();
        // The bitmap fits both ways, so it is drawn at its natural size, centred by half the spare
        // space on each axis.
        if (width <= dstWidth && height <= dstHeight) {
            int paddingLeft = (dstWidth - width) / 2;
            int paddingTop = (dstHeight - height) / 2;
            canvas.translate(left + paddingLeft, top + paddingTop);
        } else {
            // Cross-multiplying compares the aspect ratios without division and picks the smaller
            // of the two ratios, which is below 1 here. For a 400x200 bitmap in a 300x300 area,
            // 60000 > 120000 is false, so the scale is 0.75 by width, drawn at 300x150 with
            // paddingTop 75.
            if (dstWidth * height > dstHeight * width) {
                float scale = (float) dstHeight / (float) height;
                int paddingLeft = (dstWidth - (int) (scale * width)) / 2;
                int paddingTop = (dstHeight - (int) (scale * height)) / 2;
                // The translation is applied before the scale, so the padding is in destination
                // pixels, not bitmap pixels.
                canvas.translate(left + paddingLeft, top + paddingTop);
                canvas.scale(scale, scale);
            } else {
                float scale = (float) dstWidth / (float) width;
                int paddingLeft = (dstWidth - (int) (scale * width)) / 2;
                int paddingTop = (dstHeight - (int) (scale * height)) / 2;
                canvas.translate(left + paddingLeft, top + paddingTop);
                canvas.scale(scale, scale);
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Modify bitmap to perform centerCrop.
     *
     * @param source
     * @param radius corner radius
     * @param width  view.width
     * @param height view.height
     */
    public static Bitmap centerCropRounded(Bitmap source, float radius, int width, int height) {
        // A null source returns null before any allocation.
        if (source == null) {
            return source;
        }
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        Rect srcRect = new Rect(0, 0, srcW, srcH);
        // When the sizes differ, the scale is the larger of height/srcH and width/srcW, so the
        // scaled source covers the target; a 400x200 source into 100x100 keeps 0.5, because
        // 400*0.5=200 is at least 100.
        if (srcW != width || srcH != height) { //need to be centerCrop
            float scale = height / (float) srcH;
            if (srcW * scale < width) {
                scale = width / (float) srcW;
            }
            if (srcW * scale - width > 0 || srcH * scale - height > 0) {
                // Margins are in source pixels and are halved to centre the crop: in the example,
                // 400-100/0.5=200 gives marginX 100 and marginY 0, so srcRect becomes
                // 100,0,300,200. Negative results from rounding are clamped to 0.
                int marginX = (int) (srcW - width / scale);
                if (marginX > 0) {
                    marginX = marginX / 2;
                } else {
                    marginX = 0;
                }

                int marginY = (int) (srcH - height / scale);
                if (marginY > 0) {
                    marginY = marginY / 2;
                } else {
                    marginY = 0;
                }

                srcRect.set(marginX, marginY, srcW - marginX, srcH - marginY);
            }
        }

        // The output is exactly width x height; the rounded rect acts as a mask whose color
        // matters only through its full alpha.
        Bitmap bm = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the mask already has coverage, so the corners
        // outside the rounded rect stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // srcRect is scaled into the whole output rect, so the cropped centre fills it.
        canvas.drawBitmap(source, srcRect, rect, paint);
        return bm;
    }

    /**
     * 安卓版本大于等于4.4使用该方法
     *
     * @param context 上下文
     * @param uri uri
     * @return
     */
    @TargetApi(19)
    public static String getDocumentPath(final Context context, final Uri uri) {
        // Any Uri that matches no branch, or a document type that is not recognised, leaves the
        // result null.
        String filePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a decoded separator: split[0] is the type and
                // split[1] is the rest of the id.
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // Only a type equal to a decoded constant, ignoring case, builds a path under the
                // external storage root; other types leave filePath null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            }


            else if (isDownloadsDocument(uri)) {

                // The download id must parse as a long; it is appended to a decoded base content
                // Uri and that row's data column is read.
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                    filePath = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // 非数字的文档 id 拼不成下载内容 Uri，路径未知
                }
            }


            else if (isMediaDocument(uri)) {
                // The type picks the image, video or audio collection, and the row is matched with
                // the decoded selection and split[1] as its one argument.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // If the type matches none of the three constants, contentUri stays null and is
                // passed to the query as is.
                Uri contentUri = null;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode("");
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                filePath = queryDataColumn(context, contentUri, selection, selectionArgs);
            }


        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

            if (isGooglePhotosUri(uri))
                filePath = uri.getLastPathSegment();
            else
                filePath = queryDataColumn(context, uri, null, null);

        } else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Compares the authority with a decoded constant; getDocumentPath uses it to return the last
     * path segment instead of querying.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * 根据Uri获取图片文件的绝对路径
     */
    public static String getFilePath(Context mContext, Uri uri) {
        // From API 19 on, every call is delegated to getDocumentPath, so the code below runs only
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getDocumentPath(mContext, uri);
        }
        if (uri != null) {
            String path = uri.toString();
            // The Uri string from index 10 on is checked for a decoded prefix, and a match returns
            // null without querying.
            String av = path.substring(10, path.length());
            if (av.startsWith(StringDecoder.decode(""))) {
                return null;
            }
        }
        String[] proj = {StringDecoder.decode("")};
        Cursor actualimagecursor = mContext.getContentResolver().query(uri, proj, null, null, null);
        String img_path = null;
        // A null cursor yields null; otherwise the first row's value in the decoded column is read
        // and the cursor is closed.
        if (actualimagecursor != null) {
            actualimagecursor.moveToFirst();
            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
            img_path = actualimagecursor.getString(actual_image_column_index);
            actualimagecursor.close();
        }
        return img_path;
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path 图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readExifRotation(String path) {
        // Maps the orientation tag to 0, 90, 180 or 270. Mirrored or unknown values fall through
        // the switch and stay 0, and so does an IOException while reading; a missing tag defaults
        // to ORIENTATION_NORMAL.
        int rotateDegree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(""),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateDegree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    rotateDegree = 0;
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Each call logs the resulting angle at error level.
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + rotateDegree);
        return rotateDegree;
    }

    /**
     * 根据drawable选择绘制模式，分为平铺，拉伸，等比缩放
     *
     * @param canvas
     * @param drawable
     * @param mode
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param paint
     */
    public static void drawBitmapWithMode(Canvas canvas, Drawable drawable, int mode,
                                          int left, int top, int right, int bottom, Paint paint) {
        // Only BitmapDrawable and NinePatchDrawable are drawn; other drawables, null, a null or
        // recycled bitmap, and unknown modes draw nothing.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawBitmapTiled(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_FIT:
                        drawBitmapFit(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // Nine-patches ignore mode and stretch by their own patch rules; the new bounds stay
            // on the drawable after the call.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
    }

    /**
     * 叠加drawable
     * @param context
     * @param normal
     * @param badge
     * @return
     */
    public static Drawable overlayDrawable(Context context, Drawable normal, Drawable badge) {
        // Works like addCornerBadge, but the badge is drawn at the origin, the top-left corner,
        // with no translation or inset.
        int normalHeight = normal.getIntrinsicHeight();
        int normalWidth = normal.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(normalWidth, normalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int badgeHeight = badge.getIntrinsicHeight();
        int badgeWidth = badge.getIntrinsicWidth();

        normal.setBounds(0, 0, normalWidth, normalHeight);
        normal.draw(canvas);

        badge.setBounds(0, 0, badgeWidth, badgeHeight);
        badge.draw(canvas);
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        bd.setTargetDensity(context.getResources().getDisplayMetrics());
        return bd;
    }

    /**
     * Compares the authority with a decoded constant; getDocumentPath uses it to pick the
     * downloads branch.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }

    /**
     * 旋转bitmap
     *
     * @param degree 旋转的角度
     * @param bitmap 要旋转的bitmap
     * @return 角度旋转后的bitmap
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // The result takes the rotated bounds, so 400x300 rotated by 90 becomes 300x400, and
        // filtering smooths the resampling; the input bitmap is not recycled here.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        // A null bitmap returns before the canvas is saved, so there is no restore to match.
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int dstWidth = right - left;
        int dstHeight = bottom - top;
        canvas.save();
        // Clipping to the target stops the overflowing part of the scaled bitmap from drawing
        // outside it.
        canvas.clipRect(left, top, right, bottom);
        // This is the reverse of drawBitmapFit's test: the larger ratio is chosen so the bitmap
        // covers the area, and small bitmaps are enlarged. For 400x200 into 100x100, 20000 < 40000
        // gives scale 0.5 by height, 200x100, and paddingLeft -50 centres it with the sides
        // clipped.
        if (dstWidth * height < dstHeight * width) {
            float scale = (float) dstHeight / (float) height;
            int paddingLeft = (dstWidth - (int) (scale * width)) / 2;
            int paddingTop = (dstHeight - (int) (scale * height)) / 2;
            canvas.translate(left + paddingLeft, top + paddingTop);
            canvas.scale(scale, scale);
        } else {
            float scale = (float) dstWidth / (float) width;
            int paddingLeft = (dstWidth - (int) (scale * width)) / 2;
            int paddingTop = (dstHeight - (int) (scale * height)) / 2;
            canvas.translate(left + paddingLeft, top + paddingTop);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        // A single decoded column is projected, and the value comes from the first row only; a
        // null or empty cursor returns null.
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) { //查询到数据
                // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the
                // named column, and the finally block still closes the cursor.
                int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                return cursor.getString(column_index);//Cursor返回查询的数据给String类型
            }
        } finally {
            if (cursor != null)
                cursor.close();//记得关闭Cursor
        }
        return null;
    }

    public static Bitmap toRoundedBitmap(Bitmap bitmap, float corners) {
        // Uses the same SRC_IN mask as centerCropRounded but keeps the source's own size with no
        // crop; corners is the x and y radius in pixels.
        if (bitmap == null) {
            return null;
        }
        Bitmap roundedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, corners, corners, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundedBitmap;
    }

    public static Bitmap centerCropBitmap(Bitmap source, int width, int height) {
        if (source == null) {
            return source;
        }
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        // Returns the same instance when the size already matches; every other path returns a
        // newly created bitmap.
        if (srcW == width && srcH == height) { //no need to be centerCrop
            return source;
        }

        Matrix matrix = new Matrix();
        // The cover scale is chosen as in centerCropRounded, so after this the scaled width is at
        // least width and the scaled height at least height.
        float scale = height / (float) srcH;
        if (srcW * scale < width) {
            scale = width / (float) srcW;
        }
        matrix.postScale(scale, scale);

        // A scaled copy is made first, then a width x height window is cut from its centre;
        // 400x200 to 100x100 scales to 200x100, giving marginX (200-100)/2=50 and marginY 0.
        if ((srcW * scale - width > 0) || (srcH * scale - height > 0)) {
            source = Bitmap.createBitmap(source, 0, 0, srcW, srcH, matrix, true);

            int marginX = 0;
            if (srcW * scale - width > 0) {
                marginX = (srcW * scale - width > 0) ? (int) (srcW * scale - width) / 2 : 0;
            }

            int marginY = 0;
            if (srcH * scale - height > 0) {
                marginY = (srcH * scale - height > 0) ? (int) (srcH * scale - height) / 2 : 0;
            }

            source = Bitmap.createBitmap(source, marginX, marginY, width, height);
        } else {
            source = Bitmap.createBitmap(source, 0, 0, srcW, srcH, matrix, true);
        }
        return source;
    }

    /**
     * 平铺图片到指定区域，如果图片的大小超过该区域，则按照拉伸图片处理
     * 该方法会影响画笔的shader
     *
     * @param canvas
     * @param bitmap
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     * @param paint
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        int width = bitmap.getWidth();
        int dstWidth = right - left;
        if (width > dstWidth) {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }
        int height = bitmap.getHeight();
        int dstHeight = bottom - top;
        if (height > dstHeight) {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }
        // The shader repeats from its own origin, so translating to (left, top) and drawing from
        // 0,0 anchors the first tile at the area's top-left corner; a 30x30 tile over 100x70 shows
        // three full columns plus 10px and two rows plus 10px.
        Rect rect = new Rect(0, 0, dstWidth, dstHeight);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The paint's previous shader is put back after drawing, so the tiling shader is set only
        // for this one drawRect.
        Shader oldShader = paint.getShader();
        paint.setShader(shader);
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(rect, paint);
        paint.setShader(oldShader);
        canvas.restore();
    }

    /**
     * Compares the authority with a decoded constant; getDocumentPath uses it to pick the external
     * storage branch.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode("").equals(uri.getAuthority());
    }
}
