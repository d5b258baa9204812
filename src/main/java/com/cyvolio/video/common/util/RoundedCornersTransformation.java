/*
 * Glide bitmap transformation that redraws a bitmap at its own size with rounded corners. The
 * radius is fixed at construction as 6 dp in pixels, and each transform scales it by the ratio of
 * bitmap size to target size so the corners look the same on screen. The radius also feeds the
 * disk cache key and hashCode, so transformed images with a different radius are keyed separately.
 */
package com.cyvolio.video.common.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 处理图片圆角设置
 * 把图片变成圆角
 */
public final class RoundedCornersTransformation extends BitmapTransformation {
	/**
	 * 圆角大小，根据屏幕分辨率自动转换
	 */
	private float radius = 0f;
    private final String id = getClass().getSimpleName();
    /**
     * Class-name bytes that start every disk cache key written by this transformation.
     */
    private final byte[] idBytes = id.getBytes(CHARSET);

	public RoundedCornersTransformation() {
		super();
		Preconditions.checkArgument(true, "roundingRadius must be greater than 0.");
		// Uses the system display density, so on a density-3 screen the radius is 18 px.
		radius =6f * Resources.getSystem().getDisplayMetrics().density;
	}


	@Override
	public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int width, int height) {
		int imgHeight = bitmap.getHeight();
		int imgWidth = bitmap.getWidth();


		// Converts the radius into bitmap pixels on each axis and keeps the smaller value.
		// Example: a 300x300 bitmap shown in a 150x100 target with radius 18 gives rx = 300*18/150
		// = 36 and ry = 300*18/100 = 54, so roundPx is 36.
		int rx = (int) (imgWidth * radius / width);
		int ry = (int) (imgHeight * radius / height);
		float roundPx = (rx > ry ? ry : rx);


		// 从BitmapPool获取可复用的Bitmap
		if (bitmap == null) {
			return null;
		}
		// Reuses a pooled ARGB_8888 bitmap of the source size when there is one, otherwise
		// allocates a new one. Because the result is a different bitmap, Glide can return the
		// source bitmap to the pool.
		Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// if null buffer
		if (result == null) {
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		// The CLAMP shader paints the source pixels inside the rounded rectangle, and
		// anti-aliasing smooths its curved edges.
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)); //创建渲染器
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());


		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		return result;

	}

	@Override
	public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update( idBytes );
		// Only the integer part of radius enters the key, so radii such as 18.0 and 18.75 give the
		// same key.
		byte[] data = ByteBuffer.allocate( 4 ).putInt((int) radius).array();
		messageDigest.update(data);
	}

	@Override
	public final int hashCode() {
		return Util.hashCode(id.hashCode(), Util.hashCode(radius));
	}


}
