/*
 * Wraps Glide loads for image views: plain, circular, and grayscale with rounded corners. Each
 * load is tied to the view's lifecycle through Glide.with(imageView). The grayscale loaders chain
 * three transformations in order: crop to the view, drop the colour, then round the corners. The
 * private Grayscale transformation does the middle step.
 */
package com.dorvinia.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/**
 * Glide loads for the app's image views. A model is whatever Glide takes: a URL or path string,
 * a resource id, a Uri or a File. The int of the grayscale loaders is a corner radius in dp.
 */
public class GlideUtil {

    public static void loadImage(ImageView imageView, Object model) {
        Glide.with(imageView).load(model).into(imageView);
    }

    /**
     * Same as the two-argument form with the arguments swapped, for callers that pass the model
     * first.
     */
    public static void loadImage(Object model, ImageView imageView) {
        loadImage(imageView, model);
    }

    /**
     * 加载图片，model为网络地址或资源id
     */
    public static void loadImg(Object model, ImageView imageView) {
        loadImage(imageView, model);
    }

    /**
     * 圆形头像
     */
    public static void loadCircleImage(Object model, ImageView imageView) {
        Glide.with(imageView).load(model).transform(new CircleCrop()).into(imageView);
    }

    /**
     * 灰度图片，四角圆角 radius dp
     */
    public static void loadGrayscaleImage(ImageView imageView, Object model, int radius) {
        // Order matters: CenterCrop first sizes the bitmap to the view, so Grayscale works on the
        // cropped pixels and the corner radius is measured on the final size, not on the source.
        Glide.with(imageView).load(model)
                .transform(new CenterCrop(), new Grayscale(), new RoundedCorners(SizeUtils.dp2px(radius)))
                .into(imageView);
    }

    /**
     * 灰度头图，只有上边两角圆角 radius dp
     */
    public static void loadHeadGrayscaleImage(ImageView imageView, Object model, int radius) {
        // The radius is converted to pixels once and applied to the top-left and top-right corners
        // only; for example 8 dp at density 3 gives 24 px.
        float px = SizeUtils.dp2px(radius);
        Glide.with(imageView).load(model)
                .transform(new CenterCrop(), new Grayscale(), new GranularRoundedCorners(px, px, 0, 0))
                .into(imageView);
    }

    /**
     * Draws the picture through a colour matrix with saturation 0.
     */
    private static class Grayscale extends BitmapTransformation {
        /**
         * Identifies this transformation to Glide's memory and disk caches; changing it stops
         * earlier cached grayscale results from matching.
         */
        private static final String ID = "com.dorvinia.util.GlideUtil.Grayscale";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the input's size and ignores outWidth and outHeight, since
            // CenterCrop has already sized the bitmap. pool.get reuses a pooled bitmap of that
            // size when one is available.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 maps each pixel to its luminance and leaves alpha as it is.
            matrix.setSaturation(0);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            // Grayscale has no parameters, so any two instances are equal, which matches the
            // constant hashCode and cache key.
            return o instanceof Grayscale;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(CHARSET));
        }
    }
}
