/*
 * Records touch drags as paths in view coordinates, draws them over the image, and on release
 * turns them into edits on the eraser page reached through the listener. A drag starts only after
 * the pointer passes the touch slop. The first counted move seeds the path chosen by inputMode at
 * the down point, and later moves extend it. A second pointer stops tracking until the next down.
 * On release, a lasso is closed, measured by pixel area, and either dropped or rendered into the
 * page's mask with an undo entry. In flood-fill mode, a tap is mapped to a bitmap pixel and handed
 * to the native eraser. The slider is hidden when a drag begins and shown again when it ends.
 */
package es.garterio.stickereditor.editor.ui.view.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import es.garterio.bge.BackgroundEraserUtils;
import es.garterio.bge.FloodFillBackgroundEraser;
import es.garterio.bge.NativeCallException;

import java.util.concurrent.Executors;

import unnamed.EraserFragment;
import unnamed.EditorEraserListener;
import unnamed.EditorToolsBinding;
import unnamed.EraserListener;
import unnamed.FloodFillState;
import unnamed.InputMode;
import unnamed.UndoEntry;
import unnamed.WorkMode;

/**
 * Image view that records lasso, foreground and background strokes in view coordinates and, on
 * release, applies them to the eraser page's bitmaps. workMode picks the tool, and inputMode
 * picks which path a drag draws into.
 */
public class EraserToolImageView extends AppCompatImageView {

	/**
	 * Dashed stroke drawn over the lasso; stroke width and dash length scale with display density
	 * so the outline keeps the same physical size across screens.
	 */
	public final Paint              lassoPaint;
	/**
	 * Shared by both MAGIC strokes; onDraw sets its color before each path.
	 */
	public final Paint              magicPaint;
	/**
	 * All three paths hold view coordinates, not bitmap pixels; renderMask and the flood-fill tap
	 * convert through the inverse image matrix.
	 */
	public final Path               lassoPath;
	public final Path               backgroundPath;
	public final Path               foregroundPath;
	/**
	 * Scaled distance in pixels a pointer must move before ACTION_MOVE counts as a drag, and also
	 * the most a flood-fill tap may move between down and up.
	 */
	public final int                touchSlop;

	public       WorkMode           workMode;
	public       EraserListener     listener;
	public       InputMode          inputMode;
	public       Bitmap             imageBitmap;

	/**
	 * Position of ACTION_DOWN; it becomes the first path point and is the reference for every slop
	 * check.
	 */
	public       float              downX, downY;
	/**
	 * True once the current path has a start point in this gesture, so moves append lines instead
	 * of opening a new contour; cleared on up or cancel.
	 */
	public       boolean            drawing;
	/**
	 * Whether lassoPath holds an accepted selection; renderMask fills the path only when this is
	 * true and otherwise selects the whole mask.
	 */
	public       boolean            hasLassoPath;
	/**
	 * Start point of the current lasso, joined again on release to close the outline.
	 */
	public       float              lassoStartX, lassoStartY;
	/**
	 * Makes the slider-hide call happen at most once per gesture.
	 */
	public       boolean            listenerNotified;

	/**
	 * Id of the pointer that went down; set to INVALID_POINTER_ID when a second pointer goes down
	 * or up, and after release.
	 */
	public       int                pointerId;
	/**
	 * Set once the slop is crossed; it gates the one-time path seeding and decides whether release
	 * shows the slider again.
	 */
	public       boolean            hasMoved;

	public EraserToolImageView (Context context, AttributeSet attrs) {
		super(context, attrs);

		setLayerType(View.LAYER_TYPE_HARDWARE, null);

		lassoPath = new Path();
		backgroundPath = new Path();
		foregroundPath = new Path();

		lassoPaint = new Paint();
		lassoPaint.setDither(true);
		lassoPaint.setStyle(Paint.Style.STROKE);
		lassoPaint.setStrokeWidth(2.5f * getResources().getDisplayMetrics().density);
		lassoPaint.setStrokeJoin(Paint.Join.ROUND);
		lassoPaint.setStrokeCap(Paint.Cap.ROUND);
		// Dash and gap are equal at 9 dp each, e.g. about 23.6 px apiece at density 2.625.
		float dashLen = 9 * getResources().getDisplayMetrics().density;
		PathEffect dashPath = new DashPathEffect(new float[] {dashLen, dashLen}, 0);
		lassoPaint.setPathEffect(dashPath);
		lassoPaint.setColor(0xffE8E800);

		magicPaint = new Paint();
		magicPaint.setStyle(Paint.Style.STROKE);
		magicPaint.setStrokeWidth(2.5f * getResources().getDisplayMetrics().density);

		ViewConfiguration vc = ViewConfiguration.get(getContext());
		touchSlop = vc.getScaledTouchSlop();

		// Ensures onDraw runs, so the overlay paths are painted on top of the image.
		setWillNotDraw(false);
	}

	// Renders the lasso selection (or the whole image if there is none) as a white mask in image coordinates
	public final void renderMask (Bitmap mask) {
		Canvas canvas = new Canvas(mask);
		Paint  paint;

		// lassoPath is in view coordinates, and concatenating the inverse image matrix draws it in
		// bitmap pixels. If the matrix cannot be inverted, inverse stays the identity.
		if (getImageMatrix() != null) {
			Matrix inverse = new Matrix();
			getImageMatrix().invert(inverse);
			canvas.concat(inverse);
		}

		// eraseColor ignores the canvas matrix and clears every pixel, so a smaller new lasso
		// leaves nothing of an earlier one.
		mask.eraseColor(0);
		if (hasLassoPath) {
			paint = new Paint();
			paint.setDither(true);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xffffffff);
			canvas.drawPath(lassoPath, paint);
		}
		else {
			// drawColor covers the whole canvas regardless of the matrix, so with no lasso every
			// pixel is selected.
			canvas.drawColor(0xffffffff);
		}
	}

	public InputMode getInputMode () {
		return inputMode;
	}

	public WorkMode getWorkMode () {
		return workMode;
	}

	/**
	 * Draws the image through super, then the overlay for workMode: the lasso in LASSO, or the
	 * foreground and then the background strokes in MAGIC; background is drawn last, so it shows
	 * where strokes overlap. Other modes draw only the image.
	 */
	@Override
	public final void onDraw (Canvas canvas) {
		super.onDraw(canvas);

		if (workMode == WorkMode.LASSO) {
			canvas.drawPath(lassoPath, lassoPaint);
		}
		else if (workMode == WorkMode.MAGIC) {
			magicPaint.setColor(0xff00E000);
			canvas.drawPath(foregroundPath, magicPaint);

			magicPaint.setColor(0xffE00000);
			canvas.drawPath(backgroundPath, magicPaint);
		}
	}

	/**
	 * In NONE mode every event is consumed without recording anything; unlisted actions go to
	 * super, and all handled ones return true.
	 */
	@Override
	public final boolean onTouchEvent (MotionEvent event) {
		if (workMode == WorkMode.NONE) {
			return true;
		}

		float    currentX;
		float    currentY;
		Path     path = null;
		RectF    lassoBounds;
		Rect     lassoBoundsRect;
		Region   lassoBoundsRegion;
		RegionIterator regionIterator;
		Rect     regionRect;
		int      lassoArea;
		int      rectWidth;
		int      movementThreshold;
		int      action = event.getActionMasked();
		InputMode originalInputMode;

		switch (action) {

			// Down only stores the position and pointer and resets per-gesture flags; no path
			// changes until the slop is crossed, so a plain tap adds no point.
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				pointerId = event.getPointerId(0);
				listenerNotified = false;
				hasMoved = false;
				break;

			case MotionEvent.ACTION_MOVE:
				// Ignored after a second pointer has gone down (pointerId is INVALID_POINTER_ID) or when the
				// tracked pointer differs, until the next ACTION_DOWN.
				if (pointerId == MotionEvent.INVALID_POINTER_ID || pointerId != event.getPointerId(0)) {
					break;
				}

				if (! hasMoved) {
					currentX = event.getX();
					currentY = event.getY();
					movementThreshold = touchSlop;

					// Example: with touchSlop 24, a move from (0,0) to (10,20) is about 22.4 away
					// and is ignored, while (20,20) is about 28.3 away and starts the drag.
					if (Math.hypot(currentX - downX, currentY - downY) < movementThreshold) {
						break;
					}

					// The path is seeded at the down point, not the current one, so the stroke
					// keeps the distance covered before the slop was crossed.
					currentX = downX;
					currentY = downY;
					if (inputMode == InputMode.LASSO) {
						// A new lasso replaces the old one; hasLassoPath stays false until release
						// accepts it.
						lassoPath.reset();
						lassoStartX = currentX;
						lassoStartY = currentY;
						lassoPath.moveTo(currentX, currentY);
						drawing = true;
						hasLassoPath = false;
					}
					else if (inputMode == InputMode.FOREGROUND) {
						// Foreground and background paths are never reset here, so each drag adds
						// a contour to the strokes already drawn.
						foregroundPath.moveTo(currentX, currentY);
						drawing = true;
					}
					else if (inputMode == InputMode.BACKGROUND) {
						backgroundPath.moveTo(currentX, currentY);
						drawing = true;
					}
					invalidate();
				}
				hasMoved = true;

				currentX = event.getX();
				currentY = event.getY();
				// With inputMode NONE, path stays null and the move only redraws.
				if (inputMode == InputMode.LASSO) {
					path = lassoPath;
				}
				else if (inputMode == InputMode.FOREGROUND) {
					path = foregroundPath;
				}
				else if (inputMode == InputMode.BACKGROUND) {
					path = backgroundPath;
				}

				if (path != null) {
					if (drawing) {
						path.lineTo(currentX, currentY);
					}
					else {
						// If this gesture has not yet started the path, the point opens a new
						// contour instead of drawing a line from an old end.
						path.moveTo(currentX, currentY);
						drawing = true;
					}
				}
				invalidate();

				// The slider is hidden through the eraser page's view model on the first counted
				// move, which requires listener to be an EditorEraserListener.
				if (! listenerNotified && inputMode != InputMode.NONE) {
					if (listener != null) {
						listenerNotified = true;
						((EditorEraserListener) listener).fragment.viewModel.sliderVisible.setValue(Boolean.FALSE);
					}
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				// A second pointer going down or up ends tracking; later moves are ignored, but
				// release is still processed.
				pointerId = MotionEvent.INVALID_POINTER_ID;
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Up and cancel are handled alike, so a cancelled gesture still closes and applies
				// a lasso.
				currentX = event.getX();
				currentY = event.getY();

				// Captured before the listener calls below, so the slider check uses the mode the
				// gesture ran in.
				originalInputMode = inputMode;
				drawing = false;

				// The lasso branch is chosen by inputMode, while flood fill below is chosen by
				// workMode.
				if (inputMode == InputMode.LASSO) {
					lassoPath.lineTo(lassoStartX, lassoStartY);    // close the lasso

					path = lassoPath;
					lassoArea = 0;
					lassoBounds = new RectF();
					// Area is found by clipping the path to a Region inside its rounded bounds and
					// summing the rectangles the iterator yields, giving the filled pixel count in
					// view coordinates.
					path.computeBounds(lassoBounds, true);
					lassoBoundsRect = new Rect(
							Math.round(lassoBounds.left),
							Math.round(lassoBounds.top),
							Math.round(lassoBounds.right),
							Math.round(lassoBounds.bottom));
					lassoBoundsRegion = new Region();
					lassoBoundsRegion.setPath(path, new Region(lassoBoundsRect));

					regionIterator = new RegionIterator(lassoBoundsRegion);
					regionRect = new Rect();
					rectWidth = 0;
					while (regionIterator.next(regionRect)) {
						rectWidth = regionRect.width();
						lassoArea += rectWidth * regionRect.height();
					}

					// Example: a 60 x 60 lasso (3600) is dropped, and an 80 x 80 one (6400) is
					// kept. A dropped lasso still reaches the page below with hasLassoPath false,
					// so the mask is filled entirely.
					if (lassoArea < 5625) {    // 75 x 75
						lassoPath.reset();
					}
					else {
						hasLassoPath = true;
					}

					// The mask is created once, in ALPHA_8 at the work bitmap's size. The previous
					// eraser page's lasso (null if there was none) is pushed for undo before being
					// replaced.
					if (listener != null) {
						EraserFragment eraserPage = ((EditorEraserListener) listener).fragment;
						if (eraserPage.lassoMask == null) {
							eraserPage.lassoMask = Bitmap.createBitmap(eraserPage.workBitmap.getWidth(),
									eraserPage.workBitmap.getHeight(), Bitmap.Config.ALPHA_8);
						}
						Path previousPath = eraserPage.lassoPath;
						UndoEntry entry = new UndoEntry();
						entry.workMode = WorkMode.LASSO;
						if (previousPath != null) {
							entry.lassoPath = new Path(previousPath);
						}
						eraserPage.undoStack.push(entry);
						// The eraser view from the binding supplies the current lasso; new Path
						// copies it, so later drags on the view leave the page's stored path
						// unchanged.
						Path currentLasso = ((EditorToolsBinding) eraserPage.bindingHolder.value).eraserView.getLassoPath();
						eraserPage.lassoPath = new Path(currentLasso);
						((EditorToolsBinding) eraserPage.bindingHolder.value).eraserView.renderMask(eraserPage.lassoMask);
						// Refreshes the page's preview after the mask changes.
						eraserPage.updatePreview();
					}
				}

				// Flood fill acts only on a tap: a release within touchSlop of the down point that
				// maps to a pixel inside imageBitmap.
				if (workMode == WorkMode.FLOOD_FILL) {
					// The release point is mapped into bitmap pixels. Example: with an image
					// matrix scaling by 2 and no translation, (100, 50) maps to pixel (50, 25).
					Matrix inverse = new Matrix();
					getImageMatrix().invert(inverse);
					float[] imagePoint = new float[] {currentX, currentY};
					inverse.mapPoints(imagePoint);
					int px = Math.round(imagePoint[0]);
					int py = Math.round(imagePoint[1]);

					if (Math.hypot(currentX - downX, currentY - downY) < touchSlop) {
						if (px >= 0 && px < imageBitmap.getWidth() && py >= 0 && py < imageBitmap.getHeight()) {
							if (listener != null) {
								EraserFragment eraserPage = ((EditorEraserListener) listener).fragment;
								// The native eraser state is created on the first tap and kept on
								// the eraser page. A bitmap that is not ARGB_8888, or a zero
								// handle, throws out of onTouchEvent.
								if (eraserPage.floodFill == null) {
									Bitmap bitmap = eraserPage.workBitmap;
									FloodFillState state = new FloodFillState();
									state.executor = Executors.newSingleThreadExecutor();
									state.handler = new Handler(Looper.getMainLooper());
									state.handle = 0L;
									if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
										throw new IllegalArgumentException("Bitmap must be ARGB_8888");
									}
									if ((state.handle = FloodFillBackgroundEraser.begin(bitmap)) == 0L) {
										throw new RuntimeException("Error creating backgrond eraser");
									}
									eraserPage.floodFill = state;
								}
								// The native state is saved before erasing so the undo entry can
								// return to it; the saved id is pushed only when the erase
								// succeeds.
								int saveState = FloodFillBackgroundEraser.saveState(eraserPage.floodFill.handle);
								try {
									FloodFillState state = eraserPage.floodFill;
									Bitmap bitmap = eraserPage.workBitmap;
									Integer tolerance = (Integer) eraserPage.viewModel.brushSize.getValue();
									// The brushSize value serves as the erase tolerance, falling
									// back to 15 when unset.
									int toleranceValue = tolerance == null ? 15 : tolerance;
									// erase returns true on failure, and the message then carries
									// the last native error.
									if (FloodFillBackgroundEraser.erase(state.handle, bitmap, px, py, toleranceValue)) {
										throw new NativeCallException("FloodFill.Erase error: " + BackgroundEraserUtils.getLastNativeError());
									}
									eraserPage.undoStack.push(new UndoEntry(WorkMode.FLOOD_FILL, saveState));
								}
								catch (NativeCallException e) {
									// a failed erase is not pushed to the undo stack
								}
								// The preview is refreshed even when the erase failed.
								eraserPage.updatePreview();
							}
						}
					}
				}
				invalidate();

				// The slider returns only if the gesture crossed the slop with an input mode set;
				// hasMoved is cleared for the next gesture.
				if (hasMoved) {
					if (originalInputMode != InputMode.NONE) {
						if (listener != null) {
							((EditorEraserListener) listener).fragment.viewModel.sliderVisible.setValue(Boolean.TRUE);
						}
					}
					hasMoved = false;
				}

				pointerId = MotionEvent.INVALID_POINTER_ID;
				break;

			default:
				return super.onTouchEvent(event);
		}

		return true;
	}

	/**
	 * Passing the same bitmap only redraws, so in-place pixel edits show without replacing the
	 * drawable; a new bitmap replaces it and becomes the one used for flood-fill bounds checks.
	 */
	@Override
	public void setImageBitmap (Bitmap bitmap) {
		if (imageBitmap != bitmap) {
			super.setImageBitmap(bitmap);
			imageBitmap = bitmap;
		}
		else {
			invalidate();
		}
	}

	/**
	 * Does not redraw or touch any path; only later drags use the new mode.
	 */
	public void setInputMode (InputMode mode) {
		inputMode = mode;
	}

	/**
	 * Copies the given path's contents, or clears the lasso for null; hasLassoPath follows whether
	 * the result is empty.
	 */
	public void setLassoPath (Path path) {
		if (path != null) {
			lassoPath.set(path);
		}
		else {
			lassoPath.reset();
		}
		hasLassoPath = ! lassoPath.isEmpty();
		invalidate();
	}

	/**
	 * Returns the live path, not a copy; a caller that keeps it must copy it, as the release
	 * handler does.
	 */
	public Path getLassoPath () {
		return lassoPath;
	}

	public void setListener (EraserListener listener) {
		this.listener = listener;
	}

	/**
	 * A different mode resets inputMode to NONE, so no drag draws until an input mode is set
	 * again; setting the same mode keeps the input mode. The paths themselves are left as they
	 * are.
	 */
	public void setWorkMode (WorkMode mode) {
		if (mode != workMode) {
			workMode = mode;
			inputMode = InputMode.NONE;
			invalidate();
		}
	}
}
