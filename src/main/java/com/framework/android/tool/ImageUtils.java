package com.framework.android.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.framework.android.application.FramworkAppliaction;
import com.lordavex.android.consts.ConfigConst;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinks pictures before upload and saves pictures to the app's picture folder.
 */
public class ImageUtils {

    /**
     * Files up to this size are uploaded as they are.
     */
    private static final long SCAL_MAX_SIZE = 200 * 1024;

    private ImageUtils() {
    }

    /**
     * The picture to upload for path. A file of at most 200 KB is returned as it is. A larger one
     * is decoded with each side divided by the largest power of two not above the square root of
     * its size over 200 KB (a 1.6 MB file: sqrt(8) = 2.8, so sides are halved), written as a JPEG
     * to a new file in the app's cache folder, and that file is returned; the original is left
     * untouched.
     */
    public static File scal(String path) throws IOException {
        File file = new File(path);
        long fileSize = file.length();
        if (fileSize <= SCAL_MAX_SIZE) {
            return file;
        }
        double scale = Math.sqrt((double) fileSize / SCAL_MAX_SIZE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 <= scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        File output = File.createTempFile("scal", ".jpg", FramworkAppliaction.getInstance().getCacheDir());
        FileOutputStream fos = new FileOutputStream(output);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return output;
    }

    /**
     * Writes srcPath to destPath (the two may be the same file) reduced to fit within maxWidth x
     * maxHeight pixels (by a power of two, so a 1920x1080 picture fits 480x800 at 480x270), then
     * lowers the quality in steps of 10 until the encoded picture is at most maxSize bytes or the
     * quality reaches 10. A picture that cannot be decoded, or a write that fails, leaves
     * destPath as it was.
     */
    public static void compress(String srcPath, String destPath, int maxWidth, int maxHeight, long maxSize,
                                Bitmap.CompressFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(format, quality, bytes);
        while (bytes.size() > maxSize && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(format, quality, bytes);
        }
        bitmap.recycle();
        File dest = new File(destPath);
        File tmp = new File(dest.getPath() + ".tmp");
        try {
            FileOutputStream fos = new FileOutputStream(tmp);
            try {
                bytes.writeTo(fos);
            } finally {
                fos.close();
            }
            if (!tmp.renameTo(dest)) {
                throw new IOException("Cannot replace " + destPath);
            }
        } catch (IOException e) {
            tmp.delete();
            e.printStackTrace();
        }
    }

    /**
     * Copies the picture at filePath into ConfigConst.PIC_DIR_PATH as "IMG_<time>.jpg", tells the
     * media scanner about it so galleries show it, and toasts the outcome.
     */
    public static void saveImageToSD(String filePath, Context context) {
        File folder = new File(ConfigConst.PIC_DIR_PATH);
        FolderUtils.isFolderExists(ConfigConst.PIC_DIR_PATH);
        File dest = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = new FileInputStream(filePath);
            try {
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
            ToastUtils.show("图片已保存至" + dest.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("图片保存失败");
        }
    }
}
