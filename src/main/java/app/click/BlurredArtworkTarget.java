/*
 * Glide ImageView target that shows each loaded bitmap and, unless MainApplication marks the
 * device as low on RAM or the bitmap is null, starts a background blur of that bitmap for the
 * activity's header image. The blur options hold a fixed radius, sampling, tint color and the
 * bitmap's own size. The task runs on BlurTask's shared executor with a BlurCallback built from
 * the composer and the header view.
 */
package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import blur.BlurBuilder;
import blur.BlurCallback;
import blur.BlurOptions;
import blur.BlurRunnable;
import blur.BlurTask;
import idu.com.radio.radyoturk.MainApplication;
import com.bumptech.glide.request.target.ImageViewTarget;

public final class BlurredArtworkTarget extends ImageViewTarget<Object> {
	public final int overlayColor;
	public final MainActivity mainActivity;

	public BlurredArtworkTarget(MainActivity activity, ImageView imageView) {
		super(imageView);
		// Black at alpha 130 of 255, about 51% opaque, set as the color option of every blur this
		// target starts.
		overlayColor = Color.argb(130, 0, 0, 0);
		mainActivity = activity;
	}

	@Override
	public final void setResource(Object obj) {
		final Bitmap decoded = (Bitmap) obj;
		ImageView view = this.view;
		view.setImageBitmap(decoded);
		if (!MainApplication.lowRamDevice && decoded != null) {
			Context context = view.getContext();
			new View(context).setTag("f");
			final BlurOptions blurOptions = new BlurOptions();
			blurOptions.radius = 12;
			blurOptions.sampling = 3;
			blurOptions.color = overlayColor;
			final BlurBuilder.Composer builder = new BlurBuilder.Composer(context, decoded, blurOptions);
			AppCompatImageView imageView = mainActivity.headerImage;
			blurOptions.width = decoded.getWidth();
			blurOptions.height = decoded.getHeight();
			BlurTask blurTask = new BlurTask(imageView.getContext(), decoded, blurOptions, new BlurCallback(builder, imageView));
			BlurTask.EXECUTOR.execute(new BlurRunnable(blurTask));
		}
	}
}
