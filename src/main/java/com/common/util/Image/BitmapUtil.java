/*
 * Two static helpers for message display and image shaping. getMsgImg maps a numeric message type
 * to a mipmap icon id. getRoundCornerImage masks a bitmap to rounded corners and can then crop
 * away one side, so only the corners on the opposite side stay rounded. The HalfType value passed
 * in chooses which side survives the crop.
 */
package com.common.util.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.common.R;

/**
 * 图片裁剪
 */

public class BitmapUtil {

    /**
     * 消息类型转换图片
     */
    public static int getMsgImg(int type) {
        // Types 3 and 4 share the same icon. Any type not listed here, including 0 and negative
        // values, falls back to the type-1 battery icon.
        if (type == 1) {
            return R.mipmap.msg_ic_battery;
        } else if (type == 2) {
            return R.mipmap.msg_ic_liquid;
        } else if (type == 3) {
            return R.mipmap.msg_ic_paper;
        } else if (type == 4) {
            return R.mipmap.msg_ic_paper;
        } else if (type == 5) {
            return R.mipmap.msg_ic_temperature;
        } else if (type == 6) {
            return R.mipmap.msg_ic_humidity;
        } else if (type == 7) {
            return R.mipmap.msg_ic_fdy;
        } else if (type == 8) {
            return R.mipmap.msg_ic_co2;
        } else if (type == 9) {
            return R.mipmap.msg_ic_pm2;
        } else if (type == 10) {
            return R.mipmap.msg_ic_h2s;
        } else if (type == 11) {
            return R.mipmap.msg_ic_nh3;
        } else if (type == 12) {
            return R.mipmap.msg_ic_help;
        } else {
            return R.mipmap.msg_ic_battery;
        }
    }


    /**
     * 获得圆角bitmap
     */
    public static Bitmap getRoundCornerImage(Bitmap src, int round, HalfType cornerType) {
        int width = src.getWidth();
        int height = src.getHeight();

        // ARGB_8888 has an alpha channel, so the area outside the rounded shape can stay fully
        // transparent in the result.
        Bitmap roundConcerImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundConcerImage);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The rounded rectangle is drawn first and acts as a mask. With SRC_IN set below, source
        // pixels are kept only where this mask is already opaque.
        canvas.drawRoundRect(rectF, round, round, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect draws all of src into rect. Because rect has src's own size, the
        // image is not scaled.
        canvas.drawBitmap(src, null, rect, paint);

        //圆角化后的图像
        switch (cornerType) {
            // Each crop cuts a strip exactly round pixels wide from the opposite side, which
            // removes the rounded corners there. For example, a 100x80 image with round 10 and TOP
            // keeps rows 0 to 69, giving a 100x70 bitmap with rounded top corners and a square
            // bottom edge. round must be smaller than the cropped dimension, or createBitmap
            // throws.
            case TOP:
                return Bitmap.createBitmap(roundConcerImage, 0, 0, width, height - round);
            case BOTTOM:
                return Bitmap.createBitmap(roundConcerImage, 0, round, width, height - round);
            case LEFT:
                return Bitmap.createBitmap(roundConcerImage, 0, 0, width - round, height);
            case RIGHT:
                return Bitmap.createBitmap(roundConcerImage, round, 0, width - round, height);
            case ALL:
            default:
                return roundConcerImage;
        }
    }

    /**
     * 切割类型
     */
    public enum HalfType {
        /**
         * Each constant names the side whose rounded corners remain after the crop.
         */
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        /**
         * ALL, and any case the switch does not list, returns the full rounded bitmap with no
         * crop.
         */
        ALL
    }
}
