/*
 * Encodes a Bitmap as PNG bytes in memory and can recycle the source afterwards.
 */
package com.market.liwanjia.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 图片转成 PNG 字节（微信分享的缩略图）
     *
     * @param needRecycle true 转完回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect. Compression must finish before
        // recycle, which frees the pixels.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
