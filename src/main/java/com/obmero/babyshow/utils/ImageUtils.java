/*
 * Static helpers that shrink photos on disk to a bounded longest side, handle EXIF orientation
 * either as a rewritten tag or as rotated pixels, cut centred square thumbnails, mask bitmaps to
 * round shapes, and build video thumbnails. Most file paths follow one sequence: a bounds-only
 * decode reads the size, a second decode uses an inSampleSize derived from the ratio of the
 * longest side to the limit, and a JPEG at quality 75 is written over a file. Thumbnail readers
 * first ask MemoryCacheService, then look for the ".th2" file beside the image, and only then
 * regenerate that file through getSquareImage. Several methods recycle the bitmap they are given
 * or decode, so the caller must not reuse it afterwards.
 */
package com.obmero.babyshow.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.obmero.babyshow.DeviceInfo;
import com.obmero.babyshow.R;
import com.obmero.babyshow.constants.ResourceType;
import com.obmero.babyshow.model.Image;
import com.obmero.babyshow.services.MemoryCacheService;
import com.obmero.babyshow.storage.StorageManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ImageUtils {
    /**
     * Height and width in pixels of an ad picture, a 2:1 frame.
     */
    public final static int CONST_AD_PIC_HEIGHT = 300;
    public final static int CONST_AD_PIC_WIDTH = 600;
    /**
     * Passed to StringUtils.addString by getStandardImagePath, together with the index where the
     * extension starts, to name the downscaled copy that compressAndRotateStandardImage writes.
     */
    public final static String STANDARD_IMAGE_POSTFIX = ".standard";
    /**
     * Pixel limit for the longest side of standard images. Images whose longest side is below it
     * keep their size; larger ones are scaled so their longest side becomes this value.
     */
    public static final int STANDARD_WIDTH = 1024;
    /**
     * Longest-side limit that compressHDImage uses for upload copies.
     */
    public final static int UPLOAD_HD_WIDTH = 1920;

    /**
     * Longest-side target for getPreviewSampleBitmap. The field is not final, so assigning it
     * changes every later preview decode.
     */
    public static int MAX_SAMPLE_WIDTH = 250;

    /**
     * Builds options for a decode at sample size 1, which is full resolution, in RGB_565. The
     * first decodeFile call only probes the header of the given path. The decode that uses these
     * options therefore returns the stream at its own full size.
     */
    private static BitmapFactory.Options createDecodeOptions(String adZipPicName, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(adZipPicName, opts);
        int srcWidth = opts.outWidth;
        int srcHeight = opts.outHeight;
        // decode the image with sample size
        opts.inDither = false;
        // RGB_565 takes two bytes per pixel instead of the four of ARGB_8888, and it has no alpha
        // channel.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inSampleSize = 1;

        opts.inJustDecodeBounds = false;
        opts.outWidth = width;
        opts.outHeight = height;

        return opts;
    }

    /**
     * Skips bitmaps that are already recycled, so callers can pass either kind.
     */
    private static void recycleBitmap(Bitmap cropped) {
        if (cropped.isRecycled() == false) {
            cropped.recycle();
        }
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes. PNG is lossless and ignores the quality
     * value of 100. With needRecycle set, the bitmap is recycled right after encoding, so the
     * caller must drop its reference. The byte array is already complete at that point.
     */
    public static byte[] bmpToByteArray(final Bitmap imageBmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        imageBmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            imageBmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does not affect its contents, and the bytes were
            // already copied out.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Shrinks and rotates the file in place, using the 1024-pixel standard limit.
     */
    public static void compressAndRotate(String imagePath) {
        compressAndRotate(imagePath, STANDARD_WIDTH);
    }

    /**
     * Downscales the image so its longest side is at most width, rotates the pixels by the EXIF
     * angle, and overwrites imagePath with a JPEG at quality 75. Bitmap.compress writes no EXIF
     * data, so the new file has no orientation tag; the rotation is now in the pixels. If the EXIF
     * block cannot be read, degree stays 0, and the image is still shrunk but not rotated.
     */
    public static void compressAndRotate(String imagePath, int width) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转方向
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Only the three pure rotations are mapped. Mirrored, normal and undefined
            // orientations leave degree at 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            DebugUtils.error("IU.compressAndRotate", e);
        }
        try {
            String imageFile = Uri.fromFile(new File(imagePath)).getPath();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // Bounds-only decode: no pixels are allocated, and only outWidth and outHeight are
            // filled.
            BitmapFactory.decodeFile(imageFile, opts);
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            int desWidth, desHeight;
            double ratio = 0;
            // Example with width 1024: a 4000x3000 photo gives ratio 3.906, target 1024x768, and
            // inSampleSize (int)3.906 + 1 = 4, so the decode comes out 1000x750. An 800x600 photo
            // is below the limit, so ratio stays 0 and the sample size is 1.
            if (Math.max(srcWidth, srcHeight) < width) {
                desWidth = srcWidth;
                desHeight = srcHeight;
            } else {
                if (srcWidth > srcHeight) {
                    ratio = (double) srcWidth / width;
                    desWidth = width;
                    desHeight = (int) (srcHeight / ratio);
                } else {
                    ratio = (double) srcHeight / width;
                    desWidth = (int) (srcWidth / ratio);
                    desHeight = width;
                }
            }
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Ratios up to 1.5 fall back to sample size 1, so a 1200x900 photo (ratio 1.17) is
            // decoded at full size rather than halved. The decoder rounds other sample values down
            // to a power of two, so 4 stays 4 and 6 becomes 4.
            opt.inSampleSize = (int) (ratio > 1.5 ? ratio : 0) + 1;
            opt.inJustDecodeBounds = false;
            // outWidth and outHeight are fields the decoder writes; the actual size reduction
            // comes from inSampleSize.
            opt.outWidth = desWidth;
            opt.outHeight = desHeight;

            Bitmap sourceBitmap = BitmapFactory.decodeFile(imageFile, opt);
            // A failed decode throws before the output stream is opened, so the original file
            // keeps its contents.
            if (sourceBitmap == null) {
                throw new IOException("cannot decode " + imagePath);
            }
            Bitmap targetBitmap = null;
            if (degree != 0) {
                // rotate returns a new bitmap, so the unrotated source is recycled here to free
                // its memory before encoding.
                targetBitmap = rotate(sourceBitmap, degree);
                recycleBitmap(sourceBitmap);
            } else {
                targetBitmap = sourceBitmap;
            }
            // Opening the stream truncates imagePath. This is possible only because the decoded
            // pixels are already in memory.
            FileOutputStream outputStream = new FileOutputStream(imagePath);
            if (targetBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
                outputStream.flush();
            }
            outputStream.close();
            if (targetBitmap.isRecycled() == false) {
                targetBitmap.recycle();
            }
        } catch (Exception e) {
            DebugUtils.error("IU.compressAndRotate1", e);
        }

    }

    //标准图片的旋转处理为exifInfo的变化
    public static void compressAndRotateStandardImage(String imagePath) {
        // Writes a downscaled copy next to imagePath, at the path from getStandardImagePath, and
        // leaves the source file as it is. The angle is read from the source. Because
        // Bitmap.compress drops EXIF, the angle is written into the copy's tag. rotateImage then
        // reads that tag back and turns the copy's pixels, so the final copy is upright and has no
        // orientation tag.
        int degree = 0;
        // Null when the path has none of the .jpg, .jpeg or .png extensions. The File constructor
        // below then throws NullPointerException, which the catch swallows.
        String standardPhotoPath = getStandardImagePath(imagePath);
        DebugUtils.print("standardPhoto:", standardPhotoPath);
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转方向
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (Exception e) {
            DebugUtils.error("IU.compressAndRotateStandardImage", e);

        }
        try {
            String imageFile = Uri.fromFile(new File(imagePath)).getPath();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile, opts);
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            int desWidth, desHeight;
            double ratio = 0;
            // Same longest-side rule as compressAndRotate, fixed to STANDARD_WIDTH. A 3000x4000
            // portrait gives ratio 3.906, target 768x1024, and inSampleSize 4.
            if (Math.max(srcWidth, srcHeight) < STANDARD_WIDTH) {
                desWidth = srcWidth;
                desHeight = srcHeight;
            } else {
                if (srcWidth > srcHeight) {
                    ratio = (double) srcWidth / STANDARD_WIDTH;
                    desWidth = STANDARD_WIDTH;
                    desHeight = (int) (srcHeight / ratio);
                } else {
                    ratio = (double) srcHeight / STANDARD_WIDTH;
                    desWidth = (int) (srcWidth / ratio);
                    desHeight = STANDARD_WIDTH;
                }
            }
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = (int) (ratio > 1.5 ? ratio : 0) + 1;
            opt.inJustDecodeBounds = false;
            opt.outWidth = desWidth;
            opt.outHeight = desHeight;

            Bitmap sourceBitmap = BitmapFactory.decodeFile(imageFile, opt);
            // Returning here also skips rotateImage, so an undecodable source produces no standard
            // copy.
            if (sourceBitmap == null) {
                DebugUtils.print("cannot decode:", imagePath);
                return;
            }

            File standardPhoto = new File(standardPhotoPath);
            FileUtils.createFile(standardPhoto);
            FileOutputStream outputStream = new FileOutputStream(standardPhoto);
            // The copy is written unrotated at first. The angle is handed to rotateImage through
            // the EXIF tag set below, not through a variable.
            if (sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
                outputStream.flush();
            }
            outputStream.close();
            if (sourceBitmap.isRecycled() == false) {
                sourceBitmap.recycle();
            }

            // The tag is written only for a real rotation. With degree 0, rotateImage leaves the
            // pixels as they are, but it still re-encodes the file.
            if (degree != 0) {
                setExifInfo(standardPhotoPath, degree);
            }
        } catch (Exception e) {
            DebugUtils.error("IU.compressAndRotateStandardImage1", e);
        }
        // Runs whenever the path is non-blank, even after a failure in the block above.
        if (StringUtils.isBlank(standardPhotoPath) == false) {
            rotateImage(standardPhotoPath);
        }

    }

    /**
     * Upload variant: the longest side is limited to 1920, and the orientation is kept as an EXIF
     * tag instead of rotated pixels.
     */
    public static void compressHDImage(String imagePath) {
        compressImage(imagePath, UPLOAD_HD_WIDTH);
    }

    /**
     * Shrinks imagePath in place so its longest side is at most width, without turning any pixels.
     * After re-encoding, the EXIF orientation tag is written back, because Bitmap.compress writes
     * no EXIF data. A copy of the original is taken first, restored if any later step throws, and
     * deleted in the finally block.
     */
    public static void compressImage(String imagePath, int width) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转方向
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            DebugUtils.error("IU.compressImage", e);
        }

        // If making this backup fails, only the error is logged and compression still goes ahead.
        File sourceFile = StorageManager.createNewFile(ResourceType.IMAGE);
        try {
            FileUtils.copy(imagePath, sourceFile.getAbsolutePath());
        } catch (Exception e) {
            DebugUtils.error("IU.compressImage1", e);
        }
        try {
            String imageFile = Uri.fromFile(new File(imagePath)).getPath();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile, opts);
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            int desWidth, desHeight;
            double ratio = 0;
            // With width 1920, a 4032x3024 photo gives ratio 2.1, target 1920x1440, and
            // inSampleSize 3. The decoder rounds 3 down to 2, so the bitmap comes out 2016x1512.
            if (Math.max(srcWidth, srcHeight) < width) {
                desWidth = srcWidth;
                desHeight = srcHeight;
            } else {
                if (srcWidth > srcHeight) {
                    ratio = (double) srcWidth / width;
                    desWidth = width;
                    desHeight = (int) (srcHeight / ratio);
                } else {
                    ratio = (double) srcHeight / width;
                    desWidth = (int) (srcWidth / ratio);
                    desHeight = width;
                }
            }
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = (int) (ratio > 1.5 ? ratio : 0) + 1;
            opt.inJustDecodeBounds = false;
            opt.outWidth = desWidth;
            opt.outHeight = desHeight;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile, opt);
            // Opening the output stream truncates imagePath, so the decode from the same file must
            // finish first. A null bitmap throws before the stream is opened and takes the restore
            // path in the catch.
            if (bitmap == null) {
                throw new IOException("cannot decode " + imagePath);
            }
            FileOutputStream outputStream = new FileOutputStream(imagePath);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
                outputStream.flush();
            }
            outputStream.close();
            if (bitmap.isRecycled() == false) {
                bitmap.recycle();
            }
            // Restores the rotation as metadata only. The pixels keep the sensor orientation, and
            // a viewer that honours the tag shows the image upright.
            if (degree != 0) {
                setExifInfo(imagePath, degree);
            }
        } catch (Exception e) {
            // Puts the backup back over imagePath. The file may already be truncated or half
            // written if the failure came after the output stream was opened.
            try {
                FileUtils.copy(sourceFile.getAbsolutePath(), imagePath);
            } catch (Exception e1) {
                DebugUtils.error("IU.compressImage2", e1);
            }
            DebugUtils.error("IU.compressImage3", e);
        } finally {
            // Runs on both success and failure, so the backup is removed either way.
            if (sourceFile != null) {
                FileUtils.delete(sourceFile);
            }
        }
    }

    /**
     * Shrinks the file in place to the 1024 limit and keeps the orientation as an EXIF tag.
     */
    public static void compressStandardImage(String imagePath) {
        compressImage(imagePath, STANDARD_WIDTH);
    }

    /**
     * Builds a square thumbnail of thumbnailPath with side width through getSquareImage, which
     * checks the memory cache first using filePath2 as part of the key. It then writes the
     * thumbnail as JPEG quality 75 to filePath; if no bitmap comes back, nothing is written. The
     * bitmap is recycled after writing even though getSquareImage passed it to the cache.
     * getSquareImage treats a recycled cached bitmap as a miss and rebuilds it.
     */
    public static void compressThumbnail(String thumbnailPath, int width, String filePath, String filePath2) {
        try {
            Bitmap bitmap = getSquareImage(thumbnailPath, width, filePath2);
            if (bitmap != null) {
                File file = new File(filePath);
                FileOutputStream outputStream = new FileOutputStream(file);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
                    outputStream.flush();
                }
                outputStream.close();
                if (bitmap.isRecycled() == false) {
                    bitmap.recycle();
                }

            }
        } catch (Exception e) {
            DebugUtils.error("IU.compressThumbnail", e);
        }
    }

    public static void compressThumbnail(String thumbnailPath, String thumnailName) {
        // Default thumbnail: a quarter of the screen width on each side, which is 270 pixels on a
        // 1080-pixel screen. It is saved as thumbnailPath plus ".th2", the file
        // getThumbnailWallDetailUri reads. The suffix constant is declared further down, which
        // Java allows for a static field used inside a method.
        compressThumbnail(thumbnailPath, DeviceInfo.getScreenWidth() / 4, thumbnailPath + THUMB_WALL_DETAIL_POSTFIX, thumnailName);
    }

    /**
     * Compute the sample size as a function of minSideLength and maxNumOfPixels. minSideLength is used to specify that minimal width or
     * height of a bitmap. maxNumOfPixels is used to specify the maximal size in pixels that is tolerable in terms of memory usage.
     * <p>
     * The function returns a sample size based on the constraints. Both maxNumOfPixels and minSideLength can be passed in as -1. If
     * both are -1, the size will be 1. Sizes up to 8 are rounded up to a power of 2, larger ones to a multiple of 8.
     *
     * @param options        options
     * @param minSideLength  Minimum side length
     * @param maxNumOfPixels Maximum number of pixels
     * @return The sample size
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest sample that keeps w*h divided by sample squared within
        // maxNumOfPixels. upperBound is the largest sample that keeps both sides at least
        // minSideLength. Example: 4000x3000 with a budget of 180000 gives ceil(sqrt(66.67)) = 9.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        int initialSize;
        // When the two limits conflict, the pixel budget wins over the minimum side.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            initialSize = lowerBound;
        } else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            initialSize = 1;
        } else if (minSideLength == -1) {
            initialSize = lowerBound;
        } else {
            // Reached whenever a minimum side is set and the limits overlap. The largest sample
            // that still keeps that side is used, even when a pixel budget is also given.
            initialSize = upperBound;
        }

        int roundedSize;
        // Continuing the example, 9 is above 8 and becomes (9 + 7) / 8 * 8 = 16. A value of 3
        // would climb 1, 2, 4 and give 4.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Convert an immutable Bitmap to a mutable Bitmap
     *
     * @param imgIn Immutable bitmap
     * @return The mutable bitmap
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {

        // Copies the pixels out through a memory-mapped temporary file, recycles the input, and
        // copies the pixels into a new bitmap of the same size and config. The old bitmap is
        // therefore freed before the new one is allocated. On success the argument is recycled and
        // must not be used again. On failure the argument is returned if it was not yet recycled,
        // and null otherwise.
        Bitmap immutableBitmap = imgIn;
        RandomAccessFile randomAccessFile = null;

        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw bitmap data.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");

            // Every call uses this same fixed path on external storage, so calls must not overlap.
            randomAccessFile = new RandomAccessFile(file, "rw");

            int width = immutableBitmap.getWidth();
            int height = immutableBitmap.getHeight();
            Bitmap.Config type = immutableBitmap.getConfig();

            // Open channel
            FileChannel channel = randomAccessFile.getChannel();
            // The region is sized rowBytes times height, which is what copyPixelsToBuffer writes.
            // Mapping in READ_WRITE mode grows the file to that size.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, immutableBitmap.getRowBytes() * height);
            // Copy data from the bitmap to the tempFile.
            immutableBitmap.copyPixelsToBuffer(map);
            // Recycle the bitmap, we no longer need it
            immutableBitmap.recycle();
            // Request garbage collection
            System.gc();
            // Create the new mutable bitmap
            immutableBitmap = Bitmap.createBitmap(width, height, type);
            // Lets get back to the begining of the file,
            // otherwise we will read from the end of the file.
            ((Buffer) map).position(0);

            // Copy all the data from the file to the new bitmap
            immutableBitmap.copyPixelsFromBuffer(map);

            // The new bitmap holds its own copy of the pixels, so the mapping and the file can be
            // closed and deleted.
            channel.close();
            randomAccessFile.close();

            // delete the temp file.
            file.delete();
        } catch (Exception e) {
            DebugUtils.error("IU.convertToMutable", e);
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // A recycled input cannot be handed back, so null is returned. An input that failed
            // before it was recycled is returned unchanged.
            if (immutableBitmap != null && immutableBitmap.isRecycled()) {
                immutableBitmap = null;
            }
        }
        return immutableBitmap;

    }

    /**
     * Masks the bitmap into a rounded shape on a new ARGB_8888 bitmap of the same size; the input
     * is not recycled. An opaque rounded rectangle with corner radius width/2 is drawn first. The
     * bitmap is then drawn with SRC_IN, which keeps its pixels only where the mask has alpha. A
     * square input becomes a circle. The radius uses integer division, so a width of 101 gives 50.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // The red only supplies opaque alpha for the mask. SRC_IN keeps the bitmap's own
            // colours, so the red never appears.
            final int color = 0xffff0000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = bitmap.getWidth() / 2;

            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent, so everything outside the mask stays
            // transparent.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            return output;
        } catch (Exception e) {
            DebugUtils.error("IU.getCircleBitmap", e);
            return null;
        }
    }

    /**
     * Decodes the file at full size, masks it, and recycles the decoded source. Returns null when
     * the file cannot be decoded or the masking throws.
     */
    public static Bitmap getCircleBitmap(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        Bitmap circleBitmap = null;
        if (bitmap != null) {
            circleBitmap = getCircleBitmap(bitmap);
            if (bitmap.isRecycled() == false) {
                bitmap.recycle();
            }
        }
        return circleBitmap;
    }

    /**
     * Returns a downscaled, upright bitmap in memory without writing anything. Unlike
     * compressAndRotate, there is no below-limit branch: a 600x400 image gets ratio 0.59 and
     * target 1024x682. Since that ratio is at most 1.5, the image is decoded at sample size 1, at
     * full size. Any failure returns null, including a null decode, which throws inside rotate or
     * at getWidth.
     */
    public static Bitmap getCompressAndRotateBitmap(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转方向
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            DebugUtils.error("IU.getCompressAndRotateBitmap", e);
        }
        try {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            int desWidth, desHeight;

            // comupter bitmap opt destWidth height
            double ratio = 0;
            if (srcWidth > srcHeight) {
                ratio = (double) srcWidth / STANDARD_WIDTH;
                desWidth = STANDARD_WIDTH;
                desHeight = (int) (srcHeight / ratio);
            } else {
                ratio = (double) srcHeight / STANDARD_WIDTH;
                desWidth = (int) (srcWidth / ratio);
                desHeight = STANDARD_WIDTH;
            }

            // The same 1.5 threshold as the file helpers, written as a reset. A 2048x1536 photo
            // gives ratio 2.0 and sample size 3, which the decoder rounds down to 2, giving
            // 1024x768.
            if (ratio <= 1.5) {
                ratio = 0;
            }
            opts.inSampleSize = (int) ratio + 1;
            // The options object from the bounds pass is reused, so bounds-only mode must be
            // switched off here or no pixels would be decoded.
            opts.inJustDecodeBounds = false;
            opts.outWidth = desWidth;
            opts.outHeight = desHeight;

            // opt bitmap
            Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath, opts);
            Bitmap targetBitmap = null;

            // rotate bitmap
            if (degree != 0) {
                targetBitmap = rotate(sourceBitmap, degree);
                recycleBitmap(sourceBitmap);
            } else {
                targetBitmap = sourceBitmap;
            }
            Log.d("getCompressAndRotateBitmap", "bitmap width is :" + srcWidth);
            Log.d("getCompressAndRotateBitmap", "bitmap height is :" + srcHeight);
            // Logs ratio + 1, the unrounded value behind the requested inSampleSize.
            Log.d("ratio", "ratio is :" + (ratio + 1));
            Log.d("getCompressAndRotateBitmap", "new width is :" + targetBitmap.getWidth());
            Log.d("getCompressAndRotateBitmap", "new height is :" + targetBitmap.getHeight());
            return targetBitmap;
        } catch (Exception e) {
            DebugUtils.error("IU.getCompressAndRotateBitmap1", e);
            return null;
        }
    }

    /**
     * 获取图片
     */
    public static Bitmap getImage(String path) {
        // Decodes the file at full resolution through a buffered stream. A missing file makes the
        // stream constructor throw, and null is returned.
        Bitmap image = null;
        FileInputStream inputStream = null;
        BufferedInputStream bufferedStream = null;
        try {
            // 构造 FileInputStream 对象
            inputStream = new FileInputStream(new File(path));
            // 构造 BufferedInputStream 对象
            bufferedStream = new BufferedInputStream(inputStream);
            // 生成 Bitmap
            image = BitmapFactory.decodeStream(bufferedStream);
        } catch (Exception ex) {
            DebugUtils.error("IU.getImage", ex);
            return image;
        }
        try {
            bufferedStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Reads only the header. When the file cannot be decoded, the decoder sets outHeight to -1,
     * and that value is returned.
     */
    public static int getImageHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        return height;
    }

    /**
     * Header-only read, like getImageHeight; an undecodable file yields -1.
     */
    public static int getImageWidth(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        return width;
    }

    /**
     * Sets the Image's width and height in place from a bounds-only decode of its path. An
     * undecodable file sets both to -1.
     */
    public static void getImageWidthAndHeight(Image image) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getPath(), options);
        image.setWidth(options.outWidth);
        image.setHeight(options.outHeight);
    }

    /**
     * Decodes a small, upright preview whose longest side is about MAX_SAMPLE_WIDTH. There is no
     * 1.5 threshold here: the sample is always (int)ratio + 1. With the default of 250, a
     * 4000x3000 photo gives ratio 16 and sample 17, which the decoder rounds down to 16, for about
     * 250x187. A 300x200 image (ratio 1.2) still gets sample 2 and comes out 150x100.
     */
    public static Bitmap getPreviewSampleBitmap(String imagePath) {
        if (imagePath == null) {
            return null;
        }

        Bitmap bitmap = null;
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转方向
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (Exception e) {
            DebugUtils.error("IU.getPreviewSampleBitmap", e);
        }
        // Declared outside the try so the catch can return the unrotated decode if rotation fails.
        Bitmap sourceBitmap = null;
        try {
            final int outWidth = MAX_SAMPLE_WIDTH;
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            int desWidth, desHeight;

            // comupter bitmap opt destWidth height
            double ratio = 0;
            if (srcWidth > srcHeight) {
                ratio = (double) srcWidth / outWidth;
                desWidth = outWidth;
                desHeight = (int) (srcHeight / ratio);
            } else {
                ratio = (double) srcHeight / outWidth;
                desWidth = (int) (srcWidth / ratio);
                desHeight = outWidth;
            }

            // opt bitmap
            opts.inSampleSize = (int) ratio + 1;
            opts.inJustDecodeBounds = false;
            opts.outWidth = desWidth;
            opts.outHeight = desHeight;
            sourceBitmap = BitmapFactory.decodeFile(imagePath, opts);

            // rotate bitmap
            if (degree != 0) {
                bitmap = rotate(sourceBitmap, degree);
                recycleBitmap(sourceBitmap);
            } else {
                bitmap = sourceBitmap;
            }
            return bitmap;
        } catch (Exception ex) {
            // Falls back to the source bitmap, which is unrotated and is null if the decode itself
            // failed.
            bitmap = sourceBitmap;
            DebugUtils.error("IU.getPreviewSampleBitmap1", ex);
        }
        return bitmap;

    }

    /**
     * Sample-style ratio for showing a width x height image on the current screen; see the
     * overload below.
     */
    public static float getProperRatio(int width, int height) {
        return getProperRatio(width, height, DeviceInfo.getScreenWidth(), DeviceInfo.getScreenHeight());
    }

    /**
     * Returns the power of two, or above 8 the multiple of 8, needed to shrink width x height to
     * about the screen's pixel count. Example: a 4000x3000 image on a 1080x1920 screen gives
     * 12,000,000 / 2,073,600 = 5.79, square root 2.41, ceiling 3, rounded up to 4. An image no
     * larger than the screen gives 1.
     */
    public static float getProperRatio(int width, int height, int screenWidth, int screenHeight) {
        double w = width;
        double h = height;
        int size = screenWidth * screenHeight;
        int lowerBound = (size == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / size));
        int upperBound = 128;
        int initialSize = lowerBound;
        if (upperBound >= lowerBound && size == -1) {
            initialSize = 1;
        }

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Uses the same mask technique as getCircleBitmap, with a fixed 10-pixel corner radius. A null
     * or already recycled input returns null. The input itself is not recycled.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = null;
        if (bitmap != null && bitmap.isRecycled() == false) {
            try {
                output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                final int color = 0xffff0000;
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                final RectF rectF = new RectF(rect);
                final float roundPx = 10;

                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(color);
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rect, paint);

            } catch (Exception e) {
                DebugUtils.error("IU.getRoundedCornerBitmap", e);
            }
        }
        return output;
    }

    /**
     * Decodes the file at full size, applies the 10-pixel rounded-corner mask, and recycles the
     * source. Returns null when the decode fails.
     */
    public static Bitmap getRoundedCornerBitmap(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        Bitmap circleBitmap = null;
        if (bitmap != null) {
            circleBitmap = getRoundedCornerBitmap(bitmap);
            if (bitmap.isRecycled() == false) {
                bitmap.recycle();
            }
        }
        return circleBitmap;
    }

    /**
     * Returns the cached square bitmap for the pair imagePath and photoUrl if one exists and is
     * not recycled. Otherwise it builds the bitmap with getSquareImage0 and passes the result,
     * possibly null, to saveCacheBitmap under the same pair. A caller that recycles the result, as
     * compressThumbnail does, makes the next call rebuild it.
     */
    public static Bitmap getSquareImage(String imagePath, int width, String photoUrl) {
        Bitmap bitmap = MemoryCacheService.getCacheBitmap(imagePath, photoUrl);
        // 缓存中没有或已被回收时重新生成
        if (bitmap != null && bitmap.isRecycled() == false) {
            // Empty statement: a usable cached bitmap is returned as is.
            ;
        } else {
            bitmap = getSquareImage0(imagePath, width);
            MemoryCacheService.saveCacheBitmap(bitmap, imagePath, photoUrl);
        }

        return bitmap;
    }

    /**
     * Centre-crops the image into a square whose side is the decoded bitmap's shorter side, after
     * downsampling so that side stays at or above width. A missing file returns null. If the
     * shorter side is already below width, the image is decoded at full size and returned
     * uncropped, so the result may not be square. On failure, the error and the VM memory figures
     * in KB are logged and the memory cache is reset before null is returned.
     */
    public static Bitmap getSquareImage0(String imagePath, int width) {
        Bitmap bitmap = null;
        try {
            if (FileUtils.exist(imagePath) == false) {
                return bitmap;
            }
            String imageFile = Uri.fromFile(new File(imagePath)).getPath();

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile, opts);
            int srcWidth = opts.outWidth;
            int srcHeight = opts.outHeight;
            int desWidth, desHeight;

            if (Math.min(srcWidth, srcHeight) < width) {
                return BitmapFactory.decodeFile(imageFile);
            }
            // comupter bitmap opt destWidth height
            double ratio = 0;
            // The shorter side drives the ratio. Example with width 250: a 3000x2000 photo gives
            // ratio 2000 / 250 = 8, inSampleSize 8, a 375x250 decode, and a 250x250 crop starting
            // at x = (375 - 250) / 2 = 62.
            if (srcWidth > srcHeight) {
                ratio = (double) srcHeight / width;
                desWidth = (int) (srcWidth / ratio);
                desHeight = width;
            } else {
                ratio = (double) srcWidth / width;
                desWidth = width;
                desHeight = (int) (srcHeight / ratio);
            }

            // opt bitmap
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // There is no + 1 here, unlike in the other helpers. The earlier check ensures ratio
            // is at least 1, and truncating keeps the decoded short side at or above width. A
            // ratio of 3.5 truncates to 3, which the decoder rounds down to 2.
            opt.inSampleSize = (int) ratio;
            opt.inJustDecodeBounds = false;
            opt.outWidth = desWidth;
            opt.outHeight = desHeight;
            Bitmap sourceBitmap = BitmapFactory.decodeFile(imageFile, opt);
            if (sourceBitmap == null) {
                return null;
            }
            //获取图片的高度和宽度
            int h = sourceBitmap.getHeight();
            int w = sourceBitmap.getWidth();
            //取宽度和高度的最小值 用于截图
            int min = h > w ? w : h;
            //从中间截取边长为min的正方形位图
            bitmap = Bitmap.createBitmap(sourceBitmap, w > h ? (w - h) / 2 : 0, h > w ? (h - w) / 2 : 0, min, min, null, false);
            // createBitmap can return the source itself when the crop covers it exactly, so the
            // source is recycled only when a separate bitmap came back.
            if (bitmap != sourceBitmap && sourceBitmap.isRecycled() == false) {
                sourceBitmap.recycle();
            }
        } catch (Exception e) {
            DebugUtils.error("IU.scalePicture", e.getMessage());
            DebugUtils.error("VM Memory Info", Math.round(Runtime.getRuntime().freeMemory() / 1024) + ":" + Math.round(Runtime.getRuntime().totalMemory() / 1024) + ":" + Math.round(Runtime.getRuntime().maxMemory() / 1024));
            MemoryCacheService.resetCache(1);// 重置缓存
            return null;
        }
        return bitmap;
    }

    /**
     * Checks for .jpg, then .jpeg, then .png, each at its last occurrence, so a path such as
     * a.jpg.png matches at .jpg. Matching is case-sensitive: a name ending in .JPG finds no
     * extension, logs the path, and returns null.
     */
    public static String getStandardImagePath(String url) {
        String standardPhoto = null;

        int index = url.lastIndexOf(".jpg");
        if (-1 == index) {
            index = url.lastIndexOf(".jpeg");
        }
        if (-1 == index) {
            index = url.lastIndexOf(".png");
        }
        if (-1 == index) {
            DebugUtils.print("bad imageAddr", url);
        } else {
            standardPhoto = StringUtils.addString(url, index, STANDARD_IMAGE_POSTFIX);
        }

        return standardPhoto;
    }

    /**
     * Returns the same ".th2" path as getThumbnailWallDetailPath.
     */
    public static String getThumbnailPath(String imagePath) {
        return imagePath + THUMB_WALL_DETAIL_POSTFIX;
    }

    /**
     * Suffix of the square thumbnail stored next to an image or video. compressThumbnail writes
     * this file, and the thumbnail readers check for it.
     */
    public final static String THUMB_WALL_DETAIL_POSTFIX = ".th2";

    public static String getThumbnailWallDetailPath(String imagePath) {
        return imagePath + THUMB_WALL_DETAIL_POSTFIX;
    }

    /**
     * Loads the quarter-screen thumbnail stored at imagePath plus ".th2". If the file is missing
     * or cannot be decoded, it is regenerated once through compressThumbnail, with filePath as
     * part of the cache key, and read again. If it still does not exist, null is returned. A blank
     * imagePath returns null at once.
     */
    public static Bitmap getThumbnailWallDetailUri(String imagePath, String filePath) {
        Bitmap mBitmap = null;
        if (StringUtils.isBlank(imagePath)) {
            return mBitmap;
        }

        //先读取本地文件
        if (FileUtils.exist(imagePath + THUMB_WALL_DETAIL_POSTFIX)) {
            try {
                FileInputStream fis = new FileInputStream(new File(imagePath + THUMB_WALL_DETAIL_POSTFIX));
                BufferedInputStream bis = new BufferedInputStream(fis);
                int width = DeviceInfo.getScreenWidth() / 4;
                // createDecodeOptions probes imagePath and asks for RGB_565 at sample size 1, so
                // the stored thumbnail is decoded at its own full size.
                mBitmap = BitmapFactory.decodeStream(bis, null, createDecodeOptions(imagePath, width, width));
                bis.close();
                fis.close();
            } catch (Exception e) {
                DebugUtils.error("IU.getThumbnailWallDetailUri", e);
            }
        }

        // 本地读取不到，重新创建本地cache image
        if (mBitmap == null) {
            // The file is written first and decoded afterwards, so the next call finds it on disk
            // and skips regeneration.
            compressThumbnail(imagePath, filePath);
            if (FileUtils.exist(imagePath + THUMB_WALL_DETAIL_POSTFIX) == false) {
                return mBitmap;
            } else {
                try {
                    FileInputStream fis = new FileInputStream(new File(imagePath + THUMB_WALL_DETAIL_POSTFIX));
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    int width = DeviceInfo.getScreenWidth() / 4;
                    mBitmap = BitmapFactory.decodeStream(bis, null, createDecodeOptions(imagePath, width, width));
                    bis.close();
                    fis.close();
                } catch (Exception e) {
                    DebugUtils.error("IU.getThumbnailWallDetailUri1", e);
                }
            }
        }

        return mBitmap;
    }

    /**
     * Returns a small video thumbnail. When the video is gone but its ".th2" file remains, that
     * file is square-cropped at a quarter of the screen width instead. Otherwise the platform
     * builds a MICRO_KIND thumbnail from the video, which is null if that fails. Below SDK level
     * 8, the bundled video_play drawable is decoded instead. Any exception returns null.
     */
    public static Bitmap getVideoMicroKindThumbnail(Context context, String videoPath) {
        Bitmap mBitmap = null;
        try {
            if (FileUtils.exist(videoPath) == false) {
                if (FileUtils.exist(videoPath + THUMB_WALL_DETAIL_POSTFIX)) {
                    mBitmap = getSquareImage0(videoPath + THUMB_WALL_DETAIL_POSTFIX, Math.round(DeviceInfo.getScreenWidth() / 4));
                    return mBitmap;
                }
            }
            if (Build.VERSION.SDK_INT >= 8) {
                mBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
            } else {
                // A placeholder decoded from the app's own resources when the platform thumbnail
                // call is not used.
                mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.video_play);
            }
        } catch (Exception e) {
            DebugUtils.error("IU.getVideoMicroKindThumbnail", e);
            mBitmap = null;
        }

        return mBitmap;
    }

    /**
     * Larger variant: a MINI_KIND thumbnail from the video, or a fallback crop of the ".th2" file
     * at two thirds of the screen width, which is 720 pixels on a 1080-pixel screen.
     */
    public static Bitmap getVideoMiniKindThumbnail(Context context, String videoPath) {
        Bitmap mBitmap = null;
        try {
            if (FileUtils.exist(videoPath) == false) {
                if (FileUtils.exist(videoPath + THUMB_WALL_DETAIL_POSTFIX)) {
                    mBitmap = getSquareImage0(videoPath + THUMB_WALL_DETAIL_POSTFIX, Math.round(DeviceInfo.getScreenWidth() * 2 / 3));
                    return mBitmap;
                }
            }
            if (Build.VERSION.SDK_INT >= 8) {
                mBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            } else {
                mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.video_play);
            }
        } catch (Exception e) {
            DebugUtils.error("IU.getVideoMicroKindThumbnail", e);
            mBitmap = null;
        }

        return mBitmap;
    }

    /**
     * Asks MediaStore for the MINI_KIND thumbnail of the video with this row id. Failures are
     * logged, and null is returned.
     */
    public static Bitmap getVideoThumbnail(ContentResolver cr, int original_id) {
        Bitmap bitmap = null;
        long id = original_id;
        try {
            bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            DebugUtils.error("IU.getVideoThumbnail", e);
        }

        return bitmap;
    }

    /**
     * Treats the last path segment as a MediaStore video id, so a path ending in /media/42 queries
     * id 42. A segment that is not a number throws NumberFormatException, which is logged, and
     * null is returned.
     */
    public static Bitmap getVideoThumbnail(ContentResolver cr, String path) {
        Bitmap bitmap = null;
        try {
            int id = Integer.valueOf(path.substring(path.lastIndexOf(File.separator) + 1));

            bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
            DebugUtils.error("IU.getVideoThumbnail", e);
        }

        return bitmap;
    }

    /**
     * Two-level thumbnail lookup: first the memory cache keyed by imagePath and filePath, then the
     * ".th2" file on disk, regenerated if needed. The result, possibly null, is passed to
     * saveCacheBitmap.
     */
    public static Bitmap loadThumbnailImage(String imagePath, String filePath) {
        Bitmap bitmap = MemoryCacheService.getCacheBitmap(imagePath, filePath);
        // 缓存中没有或已被回收时重新生成
        if (bitmap != null && bitmap.isRecycled() == false) {
            ;
        } else {
            bitmap = getThumbnailWallDetailUri(imagePath, filePath);
            MemoryCacheService.saveCacheBitmap(bitmap, imagePath, filePath);
        }

        return bitmap;
    }

    /**
     * Returns a new, filtered bitmap rotated by degree, so a 4000x3000 bitmap rotated by 90
     * becomes 3000x4000. The input is left for the caller to recycle.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 按exif方向旋转图片并覆盖保存
    private static void rotateImage(String imagePath) {
        // The whole file is decoded before the output stream below truncates it.
        // compressAndRotateStandardImage relies on the EXIF tag it wrote with setExifInfo being
        // read here. After the rewrite, the file carries the rotation in its pixels and has no
        // tag.
        Bitmap mBitmap = null;
        int angle = 0;

        FileInputStream fis;
        BufferedInputStream bis;
        try {
            // A decode failure is only logged. mBitmap stays null, and the later steps fail inside
            // their own try.
            fis = new FileInputStream(new File(imagePath));
            bis = new BufferedInputStream(fis);
            mBitmap = BitmapFactory.decodeStream(bis);
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            DebugUtils.error("IU.rotateImage", e);
        }

        try {
            // EXIF is read before the file is rewritten, because the JPEG written below drops it.
            ExifInterface exif = new ExifInterface(imagePath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
            }
        } catch (Exception e) {
            DebugUtils.error("IU.rotateImage1", e);
        }

        try {
            // With angle 0, the decoded bitmap is written back unrotated, which still recompresses
            // the file at quality 75.
            if (0 != angle) {
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.setRotate(angle);
                mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
            }
            FileOutputStream outputStream = new FileOutputStream(imagePath);
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
                outputStream.flush();
            }
            outputStream.close();
            if (mBitmap.isRecycled() == false) {
                mBitmap.recycle();
            }
        } catch (Exception e) {
            DebugUtils.error("IU.rotateImage2", e);
        }
    }

    /**
     * Writes the bitmap to path as JPEG quality 75 and then recycles it, so the caller hands over
     * ownership. I/O failures are rethrown as an unchecked RuntimeException instead of being
     * logged.
     */
    public static void save(final String path, final Bitmap bitmap) {
        final File imageFile = new File(path);

        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
                outputStream.flush();
            }
            outputStream.close();
            if (bitmap.isRecycled() == false) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String saveBitmap2ExternalSpace(Bitmap bitmap) {
        String result = "";
        //先存到外部空间cache
        File photo = StorageManager.createNewFileOnExternalSpace(ResourceType.IMAGE);
        if (photo == null) {
            return result;
        }
        try {
            // Unlike save, this method does not recycle the bitmap, so the caller keeps ownership
            // of it.
            OutputStream os = new FileOutputStream(photo);
            // Quality 100, unlike the 75 used elsewhere. An empty string is returned when no file
            // could be created or the bitmap could not be written.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                try {
                    os.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                result = photo.getAbsolutePath();
            }
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            DebugUtils.error("IU.saveBitmap2ExternalSpace", e);
        }

        return result;
    }



    /**
     * Acts only when no file exists at imagePath. A blank path, or a path that already exists,
     * returns without doing anything. Any failure while writing, including a null decode result,
     * is rethrown as a RuntimeException.
     */
    public static void saveGalleryPhotoToLocal(String imagePath) {

        if (StringUtils.isBlank(imagePath)) {
            return;
        }

        File photo = new File(imagePath);
        if (photo.exists() == false) {
            //先读取从相册取的图片path
            Bitmap mBitmap = null;

            try {
                FileInputStream fis = new FileInputStream(photo);
                BufferedInputStream bis = new BufferedInputStream(fis);
                mBitmap = BitmapFactory.decodeStream(bis);
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                DebugUtils.error("IU.saveGalleryPhotoToLocal", e);
            }

            //应该保存到手机上

            try {
                FileOutputStream outputStream = new FileOutputStream(photo);
                if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)) {
                    outputStream.flush();
                }
                outputStream.close();
                if (mBitmap.isRecycled() == false) {
                    mBitmap.recycle();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }

    }

    /**
     * Decodes path with a sample size from computeSampleSize, so the result has at most about
     * width * height pixels, with no minimum side. Example: a 4000x3000 image with 600x300 gives a
     * budget of 180000, sample 16, and a bitmap of about 250x187. The requested aspect ratio is
     * not kept; only the pixel count matters. On an exception, memory figures in KB are logged,
     * the memory cache is reset, and null is returned.
     */
    public static Bitmap scalePic(String path, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = computeSampleSize(options, -1, height * width);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            return bitmap;
        } catch (Exception e) {
            DebugUtils.error("IU.scalaPic", e.getMessage());
            DebugUtils.error("VM Memory Info", Math.round(Runtime.getRuntime().freeMemory() / 1024) + ":" + Math.round(Runtime.getRuntime().totalMemory() / 1024) + ":" + Math.round(Runtime.getRuntime().maxMemory() / 1024));

            try {
                // resetCache has its own guard, so a failure there cannot escape the catch and the
                // method still returns null.
                MemoryCacheService.resetCache(1);
            } catch (Exception e1) {
                DebugUtils.error("resetCache", e1.getMessage());
            }

            return null;
        }
    }

    /**
     * @param path      jpg原始图片路径
     * @param maxHeight 图片最大高度
     */
    public static Bitmap scalePicture(String path, int maxHeight) {
        // maxHeight bounds whichever side is longer, width or height. Images within the bound are
        // decoded at sample size 1; larger ones use (int)ratio + 1. Example: 3000x2000 with
        // maxHeight 800 gives ratio 3.75, sample 4, and a 750x500 bitmap. A missing file or a
        // failed decode returns null.
        Bitmap bitmap = null;
        File photo = new File(path);
        if (photo.exists()) {
            String itemImagePath = photo.getAbsolutePath();
            try {

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(itemImagePath, opt);
                // 获取原始图片宽高
                int srcHeight = opt.outHeight;
                int srcWidth = opt.outWidth;

                int desHeight = srcHeight, desWidth = srcWidth;
                // 如果图片宽高比最大范围小，则保持原大小，否则设置为最大高度
                double ratio = 0;
                if (srcHeight > maxHeight || srcWidth > maxHeight) {
                    if (srcWidth > srcHeight) {
                        ratio = (double) srcWidth / maxHeight;
                        desWidth = maxHeight;
                        desHeight = (int) (srcHeight / ratio);
                    } else {
                        ratio = (double) srcHeight / maxHeight;
                        desWidth = (int) (srcWidth / ratio);
                        desHeight = maxHeight;
                    }
                }
                // 设置压缩比例
                opt.inSampleSize = (int) ratio + 1;
                opt.inJustDecodeBounds = false;
                opt.outWidth = desWidth;
                opt.outHeight = desHeight;

                bitmap = BitmapFactory.decodeFile(itemImagePath, opt);

            } catch (Exception e) {
                DebugUtils.error("IU.scalePicture", e.getMessage());
                DebugUtils.error("VM Memory Info", Math.round(Runtime.getRuntime().freeMemory() / 1024) + ":" + Math.round(Runtime.getRuntime().totalMemory() / 1024) + ":" + Math.round(Runtime.getRuntime().maxMemory() / 1024));
                MemoryCacheService.resetCache(1);// 重置缓存
            }
        }

        return bitmap;
    }

    /**
     * Writes the EXIF orientation tag that matches an angle of 90, 180 or 270 into the file and
     * saves it. Any other angle, 0 included, writes 0, the undefined orientation, which clears an
     * existing rotation tag. If the EXIF data cannot be opened, nothing is written.
     */
    public static void setExifInfo(String imagePath, int degree) {
        ExifInterface exif = null;
        int ori = 0;

        switch (degree) {
            case 270:
                ori = ExifInterface.ORIENTATION_ROTATE_270;
                break;
            case 180:
                ori = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case 90:
                ori = ExifInterface.ORIENTATION_ROTATE_90;
                break;
        }
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            DebugUtils.error("exit", e);
        }
        if (exif != null) {
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ori));
            try {
                // saveAttributes writes the change back to the file; without it the new tag would
                // exist only in memory.
                exif.saveAttributes();
            } catch (IOException e) {
                DebugUtils.error("IU.setExifInfo", e);
            }
        }
    }

    /**
     * Starts the system camera for request code 1, writing into a new image file, and returns that
     * file's path. The camera app can only write to the card, so without one it shows a toast and
     * returns null.
     */
    public static String startCameraIntent(Context context, Activity activity) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
            return null;
        }
        // The camera fills the returned path only after a successful result for request code 1. A
        // cancelled capture leaves the file as StorageManager created it.
        File photo = StorageManager.createNewFile(ResourceType.IMAGE);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, 1);
        return photo.getAbsolutePath();
    }

    /**
     * Opens the app's photo picker in its beautify mode. A photo beautified and posted from there
     * answers with RESULT_OK to request code 2.
     */
    public static void startGalleryIntent(Activity activity) {
        Intent intent = new Intent();
        // The target is named by a string, so renaming or moving that activity is not caught at
        // compile time and fails only when the intent starts.
        intent.setClassName(activity, "com.obmero.babyshow.activities.PhotoImportActivity");
        // This key must match the extra the target activity reads.
        intent.putExtra("glorifyImage", true);
        activity.startActivityForResult(intent, 2);
    }


}
