/*
 * Draws a vertical slider whose track is a triangle, wide at the top and pointed at the bottom,
 * with a round thumb. Vertical touches become an integer progress between min and max, with the
 * top meaning max. onMeasure fixes the width and derives thumbRadius, trackTop and trackBottom,
 * which onDraw, onTouchEvent and getThumbPosition all rely on. Touch handling and setProgress
 * write progress, redraw the view and tell the listener. setMin and setMax pull progress back
 * inside the new bound through setProgress.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import es.garterio.stickereditor.R;

import unnamed.OnSeekBarChangeListener;

/** A vertical seek bar drawn as a tapering track with a thumb that can be dragged to change the progress */
public class SeekBar extends View {

    public final Path path;
    public final Paint strokePaint;
    public final Paint fillPaint;

    public int trackColor;
    public int thumbColor;
    public int min;
    public int max;
    public int progress;

    public float trackTop;
    public float trackBottom;
    public float thumbRadius;

    public boolean dragging;

    public OnSeekBarChangeListener seekBarChangeListener;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A software layer is used so that the shadow layer set on strokePaint is rendered when
        // the path is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        path = new Path();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStrokeWidth(1f * density);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(0xffc0c0c0);
        float shadowRadius = Math.min(25f, 1.5f * density);
        strokePaint.setShadowLayer(shadowRadius, 1f, 1f, 0xff000000);

        if (attrs != null) {
            // Attribute indices are 0 for the track colour, 4 for the thumb colour, 2 for min, 1
            // for max and 3 for progress, with a default range of 0..100. Without attrs, min and
            // max both stay 0, and getThumbPosition needs them to differ.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekBar, 0, 0);
            trackColor = a.getColor(0, 0xfffcfcfc);
            thumbColor = a.getColor(4, 0xffffffff);
            min = a.getColor(2, 0);
            max = a.getColor(1, 100);
            progress = a.getColor(3, 0);
            a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These are the same bounds as trackTop and trackBottom, inset by the thumb radius so the
        // thumb fits at either end.
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + thumbRadius;
        float bottom = getHeight() - thumbRadius - getPaddingBottom();

        // The triangle path is built twice: it is first stroked with the grey shadowed paint as an
        // outline, then filled with trackColor over that outline.
        path.reset();
        path.moveTo((left + right) / 2f, bottom);
        path.lineTo(left, top);
        path.lineTo(right, top);
        path.lineTo((left + right) / 2f, bottom);
        fillPaint.setColor(trackColor);
        canvas.drawPath(path, strokePaint);
        path.reset();
        path.moveTo((left + right) / 2f, bottom);
        path.lineTo(left, top);
        path.lineTo(right, top);
        path.lineTo((left + right) / 2f, bottom);
        fillPaint.setColor(trackColor);
        canvas.drawPath(path, fillPaint);

        // thumb
        fillPaint.setColor(0x60d0d0d0);
        // The thumb is drawn as three circles: a translucent halo 1.5dp larger, a grey copy offset
        // 0.8dp right and down as a drop shadow, and finally the thumb colour on top.
        canvas.drawCircle(getWidth() / 2,
                getThumbPosition(),
                thumbRadius + 1.5f * getResources().getDisplayMetrics().density,
                fillPaint);
        fillPaint.setColor(0xffc0c0c0);
        canvas.drawCircle(getWidth() / 2 + 0.8f * getResources().getDisplayMetrics().density,
                getThumbPosition() + 0.8f * getResources().getDisplayMetrics().density,
                thumbRadius,
                fillPaint);
        fillPaint.setColor(thumbColor);
        canvas.drawCircle(getWidth() / 2,
                getThumbPosition(),
                thumbRadius,
                fillPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the parent does not fix the width, it is forced to the default dimension plus
        // horizontal padding. The height is left to the parent.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int defWidth = getResources().getDimensionPixelSize(R.dimen.seek_bar_default_width);
            defWidth += getPaddingLeft() + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.round(defWidth),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The radius is the content width divided by 2.3, so 46px of content gives a 20px radius,
        // a diameter of about 87% of the width.
        thumbRadius = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2.3f;
        trackTop = thumbRadius + getPaddingTop();
        trackBottom = getMeasuredHeight() - getPaddingBottom() - thumbRadius;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float y = event.getY();
                // A press within 1.5 thumb radii of the thumb grabs it without moving it, while a
                // press farther away makes progress jump to that point. The y value is clamped to
                // the track and flipped so the top means max. With trackTop 20, trackBottom 220
                // and a range of 0..100, y = 70 gives 1 - 50/200 = 0.75, which is progress 75.
                if (Math.abs(y - getThumbPosition()) > thumbRadius * 1.5f) {
                    float desiredPos = Math.min(Math.max(trackTop, y), trackBottom);
                    progress = Math.round((1f - (desiredPos - trackTop) / (trackBottom - trackTop))
                            * (max - min) + min);
                    invalidate();
                    // Unlike setProgress, this fires even when the value did not change.
                    if (seekBarChangeListener != null) {
                        seekBarChangeListener.onProgressChanged(this, progress);
                    }
                }
                // This keeps ancestors such as scrolling containers from taking over the gesture
                // while it drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
            } break;
            case MotionEvent.ACTION_MOVE: {
                // Moves count only after a DOWN on this view, and they use the same clamp and
                // mapping as a press.
                if (dragging) {
                    float y = event.getY();
                    float desiredPos = Math.min(Math.max(trackTop, y), trackBottom);
                    progress = Math.round((1f - (desiredPos - trackTop) / (trackBottom - trackTop))
                            * (max - min) + min);
                    invalidate();
                    if (seekBarChangeListener != null) {
                        seekBarChangeListener.onProgressChanged(this, progress);
                    }
                }
            } break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                }
                break;
            default:
                return super.onTouchEvent(event);
        }
        // Handled actions return true, which keeps the rest of the gesture coming to this view.
        return true;
    }

    private float getThumbPosition() {
        float trackLength = trackBottom - trackTop;
        // This is the inverse of the touch mapping, rounded to a whole pixel. In the example
        // above, progress 75 gives 220 - 200 * 75 / 100 = 70.
        float progress_ = Math.round(trackBottom - trackLength * (progress - min) / (max - min));
        return progress_;
    }

    public void setMax(int max) {
        if (max != this.max) {
            this.max = max;
            // The change goes through setProgress, so the listener fires only if clamping changed
            // the value.
            setProgress(Math.min(max, progress));
        }
    }

    public void setMin(int min) {
        if (min != this.min) {
            this.min = min;
            setProgress(Math.max(min, progress));
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        seekBarChangeListener = listener;
    }

    public void setProgress(int progress) {
        // The value is stored without clamping to min..max, and the listener is told only when it
        // differs from the current one.
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
            if (seekBarChangeListener != null) {
                seekBarChangeListener.onProgressChanged(this, progress);
            }
        }
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getProgress() {
        return progress;
    }

}
