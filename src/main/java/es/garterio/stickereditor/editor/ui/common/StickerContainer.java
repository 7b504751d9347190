package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import es.garterio.stickereditor.R;
import unnamed.DispatchRunnable;
import unnamed.DragState;
import unnamed.EditorFragmentEditorBinding;
import unnamed.EditorFragment;
import unnamed.EditorStickerListener;
import unnamed.RotationGesture;
import unnamed.OwnedValue;
import unnamed.ScaleListener;
import unnamed.StickerLayoutParams;
import unnamed.StickerListener;
import unnamed.StickerTapListener;
import unnamed.TouchController;

/**
 * A ViewGroup which displays its children as stickers and handles interaction with them.
 * Every child uses {@link StickerLayoutParams} in this ViewGroup.
 *
 * This ViewGroup supports scale, rotate, move and tap gestures. Dragging a deletable sticker
 * shows a delete area; selecting a sticker may bring it to the front.
 */
public class StickerContainer extends FrameLayout {

	/**
	 * Sentinel for "delete container not found among the children" in getChildDrawingOrder.
	 */
	private static final int INDEX_NONE = -1;

	// Used to detect zoom gesture.
	public final ScaleGestureDetector scaleDetector;
	// Used to detect rotation gesture.
	public final RotationGesture rotationGesture;
	// Used to detect drag gesture.
	public final DragState dragGesture;
	// Used to detect tap gestures.
	public final GestureDetector tapDetector;

	// The minimum touch size for rotate, drag or select
	public final float minTouchSize;
	// The current selected View.
	public View selectedView;
	// Drop area bounds.
	public Rect deleteArea;

	// The ViewGroup used to remove the Sticker onDrop.
	public ViewGroup deleteContainer;
	// Whether the delete icon is currently highlighted.
	public boolean deleteFocused;

	// Whether the stickers are allowed to be deleted or not.
	public boolean deleteEnabled = true;
	public final int touchSlop;

	// A listener for Sticker actions.
	public StickerListener listener;
	/**
	 * Set on every ACTION_DOWN and cleared by the first non-forced bringToFrontIfSelected, so a
	 * touch brings its sticker forward at most once.
	 */
	public boolean selecting;

	public StickerContainer(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		new RectF();
		final ScaleListener scaleListener = new ScaleListener(this);
		final OwnedValue rotationHost = new OwnedValue(this);
		final TouchController touchController = new TouchController(26, this);
		final StickerTapListener tapListener = new StickerTapListener(this);
		selectedView = null;
		scaleDetector = new ScaleGestureDetector(this.getContext(), scaleListener);
		// Without this, a double-tap-and-drag would scale while tapDetector also receives the
		// double tap.
		scaleDetector.setQuickScaleEnabled(false);
		rotationGesture = new RotationGesture(rotationHost);
		dragGesture = new DragState(touchController);
		tapDetector = new GestureDetector(getContext(), tapListener);
		// 56dp in pixels, e.g. 112 px at density 2. Smaller hit rects are grown to this size in
		// findViewAt.
		minTouchSize = getResources().getDisplayMetrics().density * 56;
		// Rotated, scaled or translated stickers may extend past their own bounds and past this
		// view's padding, so clipping is turned off.
		this.setClipChildren(false);
		this.setClipToPadding(false);
		// Drag threshold: the system touch slop, capped at 1dp.
		touchSlop = Math.min(
				ViewConfiguration.get(getContext()).getScaledTouchSlop(),
				Math.round(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 1,
						getResources().getDisplayMetrics())));
		// Without this, getChildDrawingOrder below is never consulted.
		this.setChildrenDrawingOrderEnabled(true);
	}

	// Focus & un-focus to the delete icon
	public final void setDeleteIconFocus(boolean focus) {
		// Returning early when the state is unchanged keeps the haptic pulse to one per entry into
		// the delete area.
		if (!deleteEnabled) return;
		if (deleteFocused == focus) return;
		deleteFocused = focus;
		// deleteContainer must hold a TextView at child 0 and an AppCompatImageView at child 1.
		// Otherwise these casts fail.
		if (focus) performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
				HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		((TextView) deleteContainer.getChildAt(0))
				.setTextColor(focus ? 0xFFE00000 : Color.WHITE);
		((AppCompatImageView) deleteContainer.getChildAt(1))
				.setColorFilter(focus ? 0xFFE00000 : Color.WHITE);
		ImageViewCompat.setImageTintList((AppCompatImageView) deleteContainer.getChildAt(1),
				ColorStateList.valueOf(focus ? 0xFFE00000 : Color.WHITE));
	}

	@Override
	public final boolean checkLayoutParams(@Nullable final ViewGroup.LayoutParams layoutParams) {
		// Rejected params are converted through generateLayoutParams(p), so every child's params
		// can be cast to StickerLayoutParams.
		return layoutParams instanceof StickerLayoutParams;
	}

	/**
	 * Maps drawing position to child index. For example, with 4 children and the delete container
	 * at index 1, positions 0..3 return 0, 3, 1, 2. When it is already the last child, the mapping
	 * is the identity.
	 */
	@Override
	public final int getChildDrawingOrder(final int childCount, final int index) {
		// Checks if the delete icon is drawn
		if (deleteContainer == null || deleteContainer.getVisibility() != View.VISIBLE) {
			// A missing or hidden delete container leaves the normal order untouched.
			return index;
		}
		int deleteContainerZIndex = INDEX_NONE;
		// Gets the z index of the deleteContainer
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != deleteContainer) {
				continue;
			}
			deleteContainerZIndex = i;
			break;
		}

		if (index < deleteContainerZIndex) {
			return index;
		}

		if (index == deleteContainerZIndex) {
			return childCount - 1;
		}

		return index - 1;
	}

	@Override
	public final FrameLayout.LayoutParams generateDefaultLayoutParams() {
		return new StickerLayoutParams(StickerLayoutParams.MATCH_PARENT, StickerLayoutParams.MATCH_PARENT);
	}

	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new StickerLayoutParams(p);
	}

	@Override
	public final FrameLayout.LayoutParams generateLayoutParams(final AttributeSet attrs) {
		// These assignments are overwritten below. Without the attribute, lockable ends up false.
		final StickerLayoutParams layoutParams = new StickerLayoutParams(getContext(), attrs);
		layoutParams.selectable = true;
		layoutParams.bringToFrontOnSelect = true;
		layoutParams.deletable = true;
		layoutParams.locked = false;
		layoutParams.lockable = true;
		final TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.StickerContainer_Layout);
		layoutParams.selectable = array.getBoolean(4, true);
		layoutParams.bringToFrontOnSelect = array.getBoolean(0, true);
		layoutParams.deletable = array.getBoolean(1, true);
		layoutParams.locked = array.getBoolean(3, false);
		layoutParams.lockable = array.getBoolean(2, false);
		// The TypedArray must be recycled after use. Nothing may read from it after this line.
		array.recycle();
		return layoutParams;
	}

	@Override
	public final void onLayout(final boolean changed, final int left, final int top,
	                        final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Looked up lazily on the first layout and hidden until a drag of a deletable sticker
		// shows it.
		if (deleteContainer == null) {
			deleteContainer = findViewById(R.id.delete_container);
			if (deleteContainer != null) deleteContainer.setVisibility(GONE);
		}
		if (deleteContainer == null) return;
		// The area, in this view's own coordinates, spans the container's left and right and its
		// height above the bottom edge, and is then extended below by the same height. For example,
		// a view 1000 high and a container 120 high give top 880 and bottom 1120.
		deleteArea = new Rect();
		// Left top right bottom
		deleteArea.set(
				deleteContainer.getLeft(),
				bottom - top - deleteContainer.getHeight(),
				deleteContainer.getRight(),
				bottom - top);
		deleteArea.bottom += deleteArea.height();
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent motionEvent) {
		// Returning false while disabled lets the touch stream go elsewhere.
		if (!isEnabled()) return false;

		// If a gesture is already occurring, pass events along to allow gestures to finish naturally
		final boolean inProgress = scaleDetector.isInProgress()
				|| rotationGesture.rotating
				|| dragGesture.active;

		int action = motionEvent.getActionMasked();

		if (action == MotionEvent.ACTION_DOWN) {
			// Get view under finger
			final View view = findViewAt(
					Math.round(motionEvent.getX()),
					Math.round(motionEvent.getY()));
			// A miss keeps the previous selectedView, which is null after the last ACTION_UP.
			if (view != null) selectedView = view;
			selecting = true;
		} else if ((action == MotionEvent.ACTION_POINTER_DOWN)
				&& (motionEvent.getPointerCount() >= 2)
				&& !inProgress) {
			// Get view under fingers
			final int xC = Math.round((motionEvent.getX(0) + motionEvent.getX(1)) / 2F);
			final int yC = Math.round((motionEvent.getY(0) + motionEvent.getY(1)) / 2F);
			final View view = findViewAt(xC, yC);
			if (view != null) selectedView = view;
		}

		// With a gesture already running the slop is 0, so a drag starts on the first move without
		// a jump.
		dragGesture.slop = inProgress ? 0 : touchSlop;
		scaleDetector.onTouchEvent(motionEvent);
		handleRotation(motionEvent);
		handleDrag(motionEvent);
		tapDetector.onTouchEvent(motionEvent);

		if (scaleDetector.isInProgress()
				|| rotationGesture.rotating
				|| dragGesture.active) {
			// A gesture is running: bring the selected view to the front if still pending.
			bringToFrontIfSelected(selectedView, false);
		}

		// Reset the state
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Touches that never started a gesture still bring their sticker forward here. This
			// runs before selectedView is cleared.
			if (selectedView != null) bringToFrontIfSelected(selectedView, false);
			selectedView = null;
			if (deleteContainer != null) deleteContainer.setVisibility(GONE);
		}

		// Consuming every event, including ACTION_DOWN, keeps the rest of the stream coming to
		// this view.
		return true;
	}

	// Rotates the selected view with the angle between the first two pointers.
	private void handleRotation(final MotionEvent motionEvent) {
		final RotationGesture gesture = rotationGesture;
		final OwnedValue host = gesture.host;
		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_MOVE: {
				if (motionEvent.getPointerCount() < 2
						|| (gesture.rotating && !gesture.rotationAllowed)) {
					break;
				}
				// Angle in degrees, in the range -180 to 180, of the line from pointer 0 to
				// pointer 1.
				gesture.currentAngle = (float) Math.toDegrees(Math.atan2(
						motionEvent.getY(1) - motionEvent.getY(0),
						motionEvent.getX(1) - motionEvent.getX(0)));
				final boolean wasRotating = gesture.rotating;
				// Rotation starts only after the angle leaves the initial angle by 5 degrees.
				// Whether it is allowed is decided once, at that point, for the whole gesture.
				if (!wasRotating && !(Math.abs(gesture.initialAngle - gesture.currentAngle) < 5F)) {
					gesture.rotating = true;
					final View view = ((StickerContainer) host.owner).selectedView;
					boolean allowed;
					if (view != null) {
						final StickerLayoutParams layoutParams
								= (StickerLayoutParams) view.getLayoutParams();
						allowed = !layoutParams.lockable || !layoutParams.locked;
					} else {
						allowed = false;
					}
					gesture.rotationAllowed = allowed;
				}
				// The move that starts rotation only records previousAngle, so the 5 degree
				// threshold is not applied as a jump.
				if (wasRotating) {
					if (!gesture.rotating || !gesture.rotationAllowed) {
						break;
					}
					final View view = ((StickerContainer) host.owner).selectedView;
					if (view == null) {
						break;
					}
					final StickerLayoutParams layoutParams
							= (StickerLayoutParams) view.getLayoutParams();
					if (layoutParams.lockable && layoutParams.locked) {
						break;
					}
					final float rotation = view.getRotation();
					// Adds the change since the last move. The wrap also absorbs the atan2 jump at
					// ±180: with rotation 10, previous 179 and current -179, the result is -348 +
					// 360 = 12, a turn of +2.
					float newRotation = gesture.currentAngle - gesture.previousAngle + rotation;
					if (newRotation < 0F) {
						newRotation += 360F;
					} else if (newRotation > 360F) {
						newRotation -= 360F;
					}
					view.setRotation(newRotation);
				}
				gesture.previousAngle = gesture.currentAngle;
				break;
			}
			// Only the second finger sets a fresh baseline. Third and later fingers leave the
			// angles as they are.
			case MotionEvent.ACTION_POINTER_DOWN: {
				if (motionEvent.getPointerCount() == 2) {
					final float angle = (float) Math.toDegrees(Math.atan2(
							motionEvent.getY(1) - motionEvent.getY(0),
							motionEvent.getX(1) - motionEvent.getX(0)));
					gesture.currentAngle = angle;
					gesture.previousAngle = angle;
					gesture.initialAngle = angle;
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				// On POINTER_UP the count still includes the leaving pointer, so 2 means one
				// finger remains.
				if (motionEvent.getPointerCount() == 2 && gesture.rotating) {
					gesture.rotating = false;
					if (gesture.rotationAllowed) {
						gesture.rotationAllowed = false;
					}
				}
				break;
			}
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				if (gesture.rotating) {
					gesture.rotating = false;
					if (gesture.rotationAllowed) {
						gesture.rotationAllowed = false;
					}
				}
				break;
			}
			default:
				break;
		}
	}

	// Moves the selected view with the focus point of the pointers.
	private void handleDrag(final MotionEvent motionEvent) {
		final DragState drag = dragGesture;
		final int action = motionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			drag.tracking = true;
			drag.lastX = motionEvent.getX();
			drag.lastY = motionEvent.getY();
			drag.pointerCount = 1;
			return;
		}
		final TouchController controller = drag.controller;
		switch (action) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				if (drag.active) {
					controller.onDragEnd(drag);
					drag.active = false;
				}
				drag.tracking = false;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (!drag.tracking) {
					break;
				}
				final float focusX;
				final float focusY;
				// With two or more pointers the drag follows the midpoint of the first two.
				if (motionEvent.getPointerCount() >= 2) {
					focusX = (motionEvent.getX(0) + motionEvent.getX(1)) * 0.5F;
					focusY = (motionEvent.getY(0) + motionEvent.getY(1)) * 0.5F;
				} else {
					focusX = motionEvent.getX();
					focusY = motionEvent.getY();
				}
				drag.deltaX = focusX - drag.lastX;
				drag.deltaY = focusY - drag.lastY;
				// lastX and lastY are not advanced while inactive, so the delta accumulates from
				// the down point until it passes the slop.
				if (!drag.active && Math.hypot(drag.deltaX, drag.deltaY) > drag.slop) {
					final StickerContainer owner = (StickerContainer) controller.target;
					final View view = owner.selectedView;
					if (view != null) {
						final StickerLayoutParams layoutParams
								= (StickerLayoutParams) view.getLayoutParams();
						// A locked sticker stops tracking for the rest of the touch. Only the next
						// ACTION_DOWN restarts it.
						if (!layoutParams.lockable || !layoutParams.locked) {
							final StickerListener stickerListener = owner.listener;
							if (stickerListener != null) {
								// Assumes the listener is an EditorStickerListener. Any other
								// listener type fails this cast.
								final EditorFragment fragment
										= ((EditorStickerListener) stickerListener).fragment;
								final View dragHint = ((EditorFragmentEditorBinding) fragment.binding.value).dragHint;
								dragHint.setVisibility(View.VISIBLE);
								dragHint.setAlpha(1F);
								dragHint.animate().alpha(0F)
										.setDuration(fragment.getResources().getInteger(R.integer.drag_hint_fade_duration))
										.withEndAction(new DispatchRunnable(26, dragHint)).start();
							}
							if (owner.deleteEnabled && layoutParams.deletable && owner.deleteContainer != null) {
								owner.deleteContainer.setVisibility(View.VISIBLE);
								// Moves the delete container to the last child index so it sits
								// above the stickers.
								owner.bringChildToFront(owner.deleteContainer);
							}
							drag.active = true;
						} else {
							drag.tracking = false;
						}
					} else {
						drag.tracking = false;
					}
				}
				if (drag.active) {
					drag.lastX = focusX;
					drag.lastY = focusY;
					drag.active = true;
					final StickerContainer owner = (StickerContainer) controller.target;
					final View view = owner.selectedView;
					if (view != null) {
						final StickerLayoutParams layoutParams
								= (StickerLayoutParams) view.getLayoutParams();
						if (!layoutParams.lockable || !layoutParams.locked) {
							final float translationX = view.getTranslationX() + drag.deltaX;
							final float translationY = view.getTranslationY() + drag.deltaY;
							view.setTranslationX(translationX);
							view.setTranslationY(translationY);
							if (owner.deleteEnabled && layoutParams.deletable && owner.deleteContainer != null) {
								// The drag focus point, not the sticker's bounds, decides whether
								// the delete icon is highlighted.
								owner.setDeleteIconFocus(owner.deleteArea.contains(
										Math.round(drag.lastX), Math.round(drag.lastY)));
							}
						} else {
							drag.tracking = false;
						}
					} else {
						drag.tracking = false;
					}
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				// When a second finger lands, the baseline moves to the midpoint so the sticker
				// does not jump by half the finger distance.
				if (drag.pointerCount < 2 && motionEvent.getPointerCount() >= 2) {
					drag.lastX = (motionEvent.getX(0) + motionEvent.getX(1)) * 0.5F;
					drag.lastY = (motionEvent.getY(0) + motionEvent.getY(1)) * 0.5F;
					drag.deltaX = 0F;
					drag.deltaY = 0F;
				}
				drag.pointerCount = motionEvent.getPointerCount();
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				// Dropping from two fingers to one ends the drag. tracking is cleared, so the
				// remaining finger does not move the sticker until a new ACTION_DOWN.
				if (motionEvent.getPointerCount() == 2) {
					controller.onDragEnd(drag);
					// Continue from the pointer that stays down
					final int remainingIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
					drag.lastX = motionEvent.getX(remainingIndex);
					drag.lastY = motionEvent.getY(remainingIndex);
					drag.tracking = false;
					drag.active = false;
				}
				// The count after the leaving pointer is gone.
				drag.pointerCount = motionEvent.getPointerCount() - 1;
				break;
			}
			default:
				break;
		}
	}

	/**
	 * force brings the view forward even outside a touch, and it does not consume the pending
	 * flag.
	 */
	public final void bringToFrontIfSelected(@Nullable final View selectedView, final boolean force) {
		if (selectedView == null || !(selecting || force)) return;
		final StickerLayoutParams layoutParams
				= (StickerLayoutParams) selectedView.getLayoutParams();
		if (layoutParams.bringToFrontOnSelect) bringChildToFront(selectedView);
		if (!force) selecting = false;
	}

	/**
	 * Finds the topmost {@link View} at the specified <code>x</code> and <code>y</code>
	 * coordinates that can be interacted with: it must be selectable, not locked, and
	 * not the delete area while deleting is enabled. <p>
	 * Return null if no interactive {@code View} is found.
	 *
	 * @param x The <code>x</code> coordinate
	 * @param y The <code>y</code> coordinate
	 */
	@Nullable
	public final View findViewAt(final int x, final int y) {
		final int childrenCount = getChildCount();
		final Rect hitRect = new Rect();  // Used to hold the hit Rectangle.

		// Checks from the last child down, so the topmost sticker under the point wins.
		for (int i = childrenCount - 1; i >= 0; i--) {
			final View view = getChildAt(i);

			final StickerLayoutParams layoutParams
					= (StickerLayoutParams) view.getLayoutParams();

			if (!layoutParams.selectable) {
				continue;
			}

			// Lockable stickers are skipped only when locked. For others, the delete container is
			// skipped while deleting is enabled.
			if (layoutParams.lockable
					? layoutParams.locked
					: (deleteEnabled && view == deleteContainer)) {
				continue;
			}

			final Matrix transform = view.getMatrix();
			if (transform != null && !transform.isIdentity()) {
				final float[] points = new float[]{
						0, 0,
						view.getWidth(), view.getHeight()
				};
				// get the view's current transformation matrix
				view.getMatrix().mapPoints(points);
				// offset the corners of the view by it's position
				for (int j = 0; j < points.length; j += 2) {
					points[j] += view.getLeft();
					points[j + 1] += view.getTop();
				}

				// Reset the rotation of the view, to get the real corners of the view.
				final Matrix rotationMatrix = new Matrix();
				// The corners and the touch point are both rotated back by the view's rotation
				// about the same origin. This lets an axis-aligned contains test stand in for a
				// rotated one.
				rotationMatrix.setRotate(-view.getRotation());
				rotationMatrix.mapPoints(points);

				final RectF newHitRect = new RectF(
						points[0],
						points[1],
						points[2],
						points[3]
				);

				// Reset the rotation of the hit rect, to get the real position of the fingers.
				final float[] touchPoint = new float[]{x, y};
				rotationMatrix.mapPoints(touchPoint);

				// A too-small side grows equally on both ends. For example, width 40 with
				// minTouchSize 112 grows by 36 on each side.
				if (newHitRect.width() < minTouchSize) {
					final float distance = (minTouchSize - newHitRect.width()) / 2;
					newHitRect.left -= distance;
					newHitRect.right += distance;
				}

				if (newHitRect.height() <= minTouchSize) {
					final float distance = (minTouchSize - newHitRect.height()) / 2;
					newHitRect.top -= distance;
					newHitRect.bottom += distance;
				}

				if (newHitRect.contains(touchPoint[0], touchPoint[1])) {
					return view;
				}
			} else {
				view.getHitRect(hitRect);
				// Expand small rects to the minimum touch size
				if (hitRect.width() < minTouchSize) {
					// Rect fields are ints, so these compound assignments truncate the fractional
					// part of distance.
					final float distance = (minTouchSize - hitRect.width()) / 2;
					hitRect.left -= distance;
					hitRect.right += distance;
				}

				if (hitRect.height() <= minTouchSize) {
					final float distance = (minTouchSize - hitRect.height()) / 2;
					hitRect.top -= distance;
					hitRect.bottom += distance;
				}

				if (hitRect.contains(x, y)) {
					return view;
				}
			}
		}
		return null;
	}

	/**
	 * Set if deleting stickers is enabled or not. If it's disabled, the delete area is hidden.
	 *
	 * @param deleteEnabled Whether to enable deleting or not.
	 */
	public void setDeleteEnabled(final boolean deleteEnabled) {
		this.deleteEnabled = deleteEnabled;
		// Hides the area immediately, even if a drag currently shows it.
		if (!deleteEnabled && deleteContainer != null) {
			deleteContainer.setVisibility(GONE);
		}
	}

	public void setListener(final StickerListener listener) {
		this.listener = listener;
	}
}
