/*
 * Lazily created single instance that turns a string into a black-on-white Bitmap using ZXing's
 * MultiFormatWriter, with one pixel per matrix cell.
 */
package com.norrilio.gevx2016.ticket.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class ActigageEncoderUtil {

    private static ActigageEncoderUtil sInstance = null;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    public static final int CODE_QR = 1;
    public static final int CODE_BAR = 2;

    private ActigageEncoderUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ActigageEncoderUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ActigageEncoderUtil();
        }
        return sInstance;
    }

    /**
     * Draws the contents as a QR code (CODE_QR) or a Code 128 bar code (CODE_BAR), black on white.
     */
    public Bitmap encodeAsBitmap(String contents, int type, int width, int height) throws WriterException {
        // Any type other than CODE_BAR falls back to a QR code, not only CODE_QR; for example,
        // type 0 gives QR_CODE.
        BarcodeFormat format = type == CODE_BAR ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE;
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
        // Sizes come from the matrix, which ZXing may make differ from the requested width and
        // height. Pixels are stored row by row, so cell (x, y) goes to index y × width + x; in a
        // 10-wide matrix, (3, 2) lands at 23.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        // ARGB_8888 keeps the fully opaque black and white values written above.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return bitmap;
    }

}
