// Stand-in for the PhotoView library: makes an ImageView zoomable. A double tap toggles the picture between
// fitted and twice that size around the tap (ScaleType.MATRIX) and reports the shown picture's rectangle to
// OnMatrixChangedListener; a single tap reports its place, as fractions of the view's size, to OnPhotoTapListener.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Unlike PhotoView, which also pinch-zooms, drags and cycles a double tap through three scales,
 * this stub zooms only by double tap and only between the fitted size and double.
 */
public class PhotoViewAttacher {

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private OnMatrixChangedListener matrixChangeListener;
	private OnPhotoTapListener photoTapListener;
	private boolean zoomable = true;
	private float scale = 1f;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (photoTapListener != null && PhotoViewAttacher.this.imageView.getWidth() > 0
						&& PhotoViewAttacher.this.imageView.getHeight() > 0) {
					// This stub gives the tap as fractions of the view's size, while PhotoView
					// gives fractions of the shown picture.
					photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
							e.getX() / PhotoViewAttacher.this.imageView.getWidth(),
							e.getY() / PhotoViewAttacher.this.imageView.getHeight());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (zoomable) {
					zoom(scale == 1f ? 2f : 1f, e.getX(), e.getY());
				}
				return true;
			}
		});
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		matrixChangeListener = listener;
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public boolean canZoom() {
		return zoomable;
	}

	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		if (!zoomable && scale != 1f) {
			zoom(1f, 0, 0);
		}
	}

	private void zoom(float newScale, float x, float y) {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return;
		}
		int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
		int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, width, height),
				new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
		matrix.postScale(newScale, newScale, x, y);
		scale = newScale;
		imageView.setScaleType(ScaleType.MATRIX);
		imageView.setImageMatrix(matrix);
		if (matrixChangeListener != null) {
			RectF rect = new RectF(0, 0, width, height);
			matrix.mapRect(rect);
			matrixChangeListener.onMatrixChanged(rect);
		}
	}
}
