/*
 * Shows a text sticker as a FrameLayout holding one TextView, which is editable or static
 * depending on an attribute read once in init. setColorSpec derives three things from the
 * background colors and their luminance: a fill shader, a contrasting text color shader and a
 * shadow spec. The setters only store values and post refreshRunnable, so several changes in one
 * frame collapse into a single applyTextStyle call later. applyTextStyle applies the size and
 * then, by textType, either the span-based style or the shadow-based style to the TextView.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.ObjectsCompat;

import es.garterio.stickereditor.R;
import unnamed.ColorSpec;
import unnamed.EditableTextView;
import unnamed.FillShader;
import unnamed.GradientShader;
import unnamed.ShadowSpec;
import unnamed.SolidShader;
import unnamed.StaticTextView;
import unnamed.TextChangeWatcher;
import unnamed.TextShadowStyle;

public class TextStickerView extends FrameLayout {

	/**
	 * Each setter removes this runnable before posting it again, so only one pending restyle
	 * exists at a time.
	 */
	public final Runnable refreshRunnable = this::applyTextStyle;
	public final TextChangeWatcher textWatcher = new TextChangeWatcher(this);
	public TextView textView;
	public ColorSpec colorSpec;
	public int textSize;
	public int textType;
	public ShadowSpec shadowSpec;
	public SolidShader textColorShader;
	public FillShader fillShader;
	/**
	 * Span drawn with the text in type 2; setColorSpec keeps its colorSpec in step with this
	 * view's.
	 */
	public TextShadowStyle textStyle;
	public boolean editable;

	public TextStickerView(final Context context) {
		super(context);
		init(context, null);
	}

	public TextStickerView(final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Returns 0 for no spec. A solid spec (type 1) gives the primary's luminance, and any other
	 * spec gives the darker of its two colors, so a white-to-black gradient counts as dark.
	 */
	public final double getBackgroundLuminance() {
		if (colorSpec == null) {
			return 0;
		}
		if (colorSpec.type == 1) {
			return ColorUtils.calculateLuminance(colorSpec.primary);
		} else {
			return Math.min(ColorUtils.calculateLuminance(colorSpec.primary),
					ColorUtils.calculateLuminance(colorSpec.secondary));
		}
	}

	public final void init(final Context context, @Nullable final AttributeSet attrs) {
		TypedArray array = attrs != null ? context.obtainStyledAttributes(attrs,
				R.styleable.TextStickerView, 0, 0) : null;
		final float shadowWidth = getResources().getDimension(R.dimen.shadow_width);
		final float shadowPadding = getResources().getDimension(R.dimen.shadow_padding);
		final TextShadowStyle style = new TextShadowStyle();
		style.bounds = new RectF();
		final Paint fillPaint = new Paint();
		style.fillPaint = fillPaint;
		final Paint outlinePaint = new Paint();
		style.outlinePaint = outlinePaint;
		style.path = new Path();
		style.previousLeft = -1F;
		style.previousTop = -1F;
		style.previousRight = -1F;
		style.previousBottom = -1F;
		style.colorSpec = null;
		style.shadowWidth = shadowWidth;
		style.shadowPadding = shadowPadding;
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setStrokeWidth(2F);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		outlinePaint.setStrokeWidth(2F);
		// textStyle must be assigned before setColorSpec, which writes into textStyle.colorSpec.
		textStyle = style;
		// This spec differs from the null field, so the shaders are derived and a refresh is
		// posted. The posted call runs later, after textView has been created below.
		setColorSpec(new ColorSpec(1, Color.WHITE, Color.TRANSPARENT));
		if (array != null) {
			// editable stays false without attributes, so the single-argument constructor always
			// builds a static view.
			editable = array.getBoolean(2, false);
		}
		if (editable) {
			textView = new EditableTextView(getContext());
			textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			textView.setSingleLine(false);
			textView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		} else {
			textView = new StaticTextView(getContext());
			textView.setFocusable(false);
			textView.setFocusableInTouchMode(false);
		}
		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		if (editable) {
			textView.addTextChangedListener(textWatcher);
		}
		if (array != null) {
			if (array.hasValue(1)) {
				textView.setHint(array.getString(1));
			}
			if (array.hasValue(0)) {
				textView.setHintTextColor(array.getColor(0, 0));
			}
		}
		if (array != null) {
			array.recycle();
		}
		addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		applyTextStyle();
		setHapticFeedbackEnabled(true);
	}

	public final void applyTextStyle() {
		try {
			// Any throwable from setting the size is swallowed so the rest of the styling still
			// runs.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		} catch (Throwable ignored) {
		}
		// Other textType values, including the default 0, get only the size update.
		if (textType == 2) {
			// The radius is the shadow_width dimension in pixels, capped at 25, and the same value
			// pads every side of the text.
			final int shadowRadius = Math.min(25,
					getResources().getDimensionPixelSize(R.dimen.shadow_width));
			textView.setShadowLayer(shadowRadius, 0, 0, Color.TRANSPARENT);
			textView.setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
			if (textView.getText().length() > 0) {
				// An EditText's Editable is spanned in place, while a static view gets its text
				// replaced by a new SpannableString.
				if (editable) {
					((EditText) textView).getText()
							.setSpan(textStyle, 0, textView.getText().length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					SpannableString spannable = new SpannableString(textView.getText());
					spannable.setSpan(textStyle, 0, textView.getText().length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(spannable);
				}
			} else {
				// Empty text is cleared instead of spanned, since an exclusive-exclusive span of
				// zero length is rejected by the text classes.
				textView.setText(null);
			}
			// The style is reset first, then the fill shader and then the text color shader are
			// applied, in that order.
			if (textView instanceof StaticTextView) {
				((StaticTextView) textView).resetStyle();
				((StaticTextView) textView).applyShader(fillShader);
				((StaticTextView) textView).applyShader(textColorShader);
			} else if (textView instanceof EditableTextView) {
				((EditableTextView) textView).resetStyle();
				((EditableTextView) textView).applyShader(fillShader);
				((EditableTextView) textView).applyShader(textColorShader);
			}
		} else if (textType == 1) {
			// Type 1 drops the span: it is removed from the Editable in place, or a static view is
			// reset to plain String text, which carries no spans.
			if (editable) {
				((EditText) textView).getText().removeSpan(textStyle);
				textView.invalidate();
			} else {
				textView.setText(textView.getText().toString());
			}
			if (textView instanceof StaticTextView) {
				((StaticTextView) textView).resetStyle();
				((StaticTextView) textView).applyShadow(shadowSpec);
				((StaticTextView) textView).applyShader(fillShader);
			} else if (textView instanceof EditableTextView) {
				((EditableTextView) textView).resetStyle();
				((EditableTextView) textView).applyShadow(shadowSpec);
				((EditableTextView) textView).applyShader(fillShader);
			}
			// Padding and shadow radius are 8dp. At density 3 both are 24px, while density 4 gives
			// 32px padding but a shadow capped at 25.
			final int shadowRadius = Math.round(
					getResources().getDisplayMetrics().density * 8);
			textView.setPadding(shadowRadius, 0, shadowRadius, 0);
			textView.setShadowLayer(Math.min(25, shadowRadius), 0, 0, Color.TRANSPARENT);
		}
	}

	public ColorSpec getColorSpec() {
		return colorSpec;
	}

	public String getText() {
		return textView.getText().toString();
	}

	public int getTextSize() {
		return textSize;
	}

	public int getTextType() {
		return textType;
	}

	public Typeface getTypeface() {
		return textView.getTypeface();
	}

	public TextView getTextView() {
		return textView;
	}

	public void setColorSpec(final ColorSpec colorSpec) {
		// An equal spec returns early, so no shaders are rebuilt and no refresh is posted.
		if (!ObjectsCompat.equals(colorSpec, this.colorSpec)) {
			this.colorSpec = colorSpec;
			if (!ObjectsCompat.equals(colorSpec, textStyle.colorSpec)) {
				textStyle.colorSpec = colorSpec;
			}
			// A null spec falls back to solid white, type 1 gives a solid primary, and any other
			// type gives a two-color gradient.
			fillShader = (colorSpec == null) ? new SolidShader(Color.WHITE) :
					(colorSpec.type == 1) ?
							new SolidShader(colorSpec.primary) : new GradientShader(
							new int[]{colorSpec.primary, colorSpec.secondary},
							colorSpec.type != 2 ? 2 : 1);
			// Text turns black above 0.40 luminance but the shadow only above 0.5, so a luminance
			// of 0.45 gives black text with a white shadow.
			final int textColor = (getBackgroundLuminance() > 0.40)
					? Color.BLACK : Color.WHITE;
			textColorShader = new SolidShader(textColor);
			final int shadowColor = (getBackgroundLuminance() > 0.5)
					? Color.BLACK : Color.WHITE;
			final ShadowSpec shadow = new ShadowSpec();
			shadow.color = shadowColor;
			shadow.radius = 0.09F;
			shadowSpec = shadow;
			removeCallbacks(refreshRunnable);
			post(refreshRunnable);
		}
	}

	/**
	 * Unlike the size and type setters, this always refreshes, even for the same text, so the
	 * styling is reapplied to the new content.
	 */
	public void setText(final String text) {
		textView.setText(text);
		removeCallbacks(refreshRunnable);
		post(refreshRunnable);
	}

	public void setTextSize(final int textSize) {
		if (textSize != this.textSize) {
			this.textSize = textSize;
			removeCallbacks(refreshRunnable);
			post(refreshRunnable);
		}
	}

	public void setTextType(final int textType) {
		if (textType != this.textType) {
			this.textType = textType;
			removeCallbacks(refreshRunnable);
			post(refreshRunnable);
		}
	}

	/**
	 * Unlike the other setters, this posts no refresh and only sets the typeface directly.
	 */
	public void setTypeface(final Typeface typeface) {
		textView.setTypeface(typeface);
	}
}
