package com.cyvolio.qrcode.generator;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code of a text (a share address) as a black-on-white bitmap, with the ZXing encoder
 * (com.google.zxing:core). The encoder is looked up at run time, so the app still builds and runs
 * where the library is not packaged; there, like for a text that does not fit, no code is drawn.
 */
public final class QrCodeGenerator {
    public static final int DEFAULT_SIZE = 400;

    public QrCodeGenerator() {
    }

    public static Bitmap encode(String text) {
        return encode(text, DEFAULT_SIZE);
    }

    /** null when the text is empty or too long for a QR code, or when ZXing is not available. */
    public static Bitmap encode(String text, int size) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        Object matrix;
        Method get;
        int width;
        int height;
        try {
            Class<?> formatClass = Class.forName("com.google.zxing.BarcodeFormat");
            Class<?> hintClass = Class.forName("com.google.zxing.EncodeHintType");
            Class<?> levelClass = Class.forName("com.google.zxing.qrcode.decoder.ErrorCorrectionLevel");
            Class<?> writerClass = Class.forName("com.google.zxing.qrcode.QRCodeWriter");
            Map<Object, Object> hints = new HashMap<>();
            hints.put(constant(hintClass, "CHARACTER_SET"), "UTF-8");
            hints.put(constant(hintClass, "ERROR_CORRECTION"), constant(levelClass, "M"));
            hints.put(constant(hintClass, "MARGIN"), 1);
            Method encode = writerClass.getMethod("encode", String.class, formatClass, int.class, int.class, Map.class);
            matrix = encode.invoke(writerClass.newInstance(), text, constant(formatClass, "QR_CODE"), size, size, hints);
            width = (Integer) matrix.getClass().getMethod("getWidth").invoke(matrix);
            height = (Integer) matrix.getClass().getMethod("getHeight").invoke(matrix);
            get = matrix.getClass().getMethod("get", int.class, int.class);
        } catch (InvocationTargetException e) {
            // WriterException or IllegalArgumentException: the text cannot be encoded
            return null;
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
        int[] pixels = new int[width * height];
        try {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = (Boolean) get.invoke(matrix, x, y) ? Color.BLACK : Color.WHITE;
                }
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static Object constant(Class<?> enumClass, String name) throws NoSuchFieldException, IllegalAccessException {
        return enumClass.getField(name).get(null);
    }
}
