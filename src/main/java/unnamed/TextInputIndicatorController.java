/*
 * Manages the caption row under a TextInputLayout: a lazily built horizontal row with an error
 * container plus extra indicator views, and the switch between caption states 0 (none), 1 (error
 * view) and 2 (helper view). addIndicator and removeIndicator keep a count of views in the row and
 * hide the row when the count reaches zero. State changes go through setCaptionState. It either
 * builds a fade and slide AnimatorSet from createCaptionAnimators or swaps visibility at once,
 * then calls back into the layout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TextInputIndicatorController {
    public final Context context;
    public CharSequence errorText;
    public final int hideDuration;
    public final TimeInterpolator hideInterpolator;
    public CharSequence hintText;
    public final int showDuration;
    public final TimeInterpolator showInterpolator;
    public final TimeInterpolator showInterpolatorLinear;
    public final TextInputLayout textInputLayout;
    public final float translationYOffset;
    public Typeface typeface;
    /**
     * Current caption state: 0 none, 1 error, 2 helper, as mapped by getCaptionView.
     */
    public int captionState = 0;
    /**
     * Counts views added through addIndicator and not yet removed; at zero removeIndicator hides
     * the row.
     */
    public int indicatorCount = 0;
    public final int fadeDuration;
    public LinearLayout indicatorArea;
    public FrameLayout errorViewContainer;
    public Animator captionAnimator;
    /**
     * Target state, read by refreshErrorState and compared with captionState in shouldAnimate.
     */
    public int nextCaptionState;
    public boolean errorEnabled;
    public AppCompatTextView errorView;
    public int errorTextAppearance;
    public int errorLiveRegion;
    public ColorStateList errorTextColor;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public AppCompatTextView helperView;
    public int helperTextAppearance;
    public ColorStateList helperTextColor;

    public TextInputIndicatorController(TextInputLayout textInputLayout) {
        this.context = textInputLayout.getContext();
        this.textInputLayout = textInputLayout;
        // The ids are resolved against this context; the third argument of each ArgumentChecks
        // call is the default it is given.
        this.translationYOffset = this.context.getResources().getDimensionPixelSize(2131165341);
        this.showDuration = ArgumentChecks.resolveDuration(this.context, 2130969438, 217);
        this.hideDuration = ArgumentChecks.resolveDuration(this.context, 2130969434, 167);
        // fadeDuration reads the same attribute as showDuration, with a default of 167 instead of
        // 217.
        this.fadeDuration = ArgumentChecks.resolveDuration(this.context, 2130969438, 167);
        this.showInterpolator = ArgumentChecks.resolveInterpolator(this.context, 2130969443, Interpolators.STANDARD);
        LinearInterpolator linear = Interpolators.LINEAR;
        // Same attribute as showInterpolator, with the linear default instead of the standard one.
        this.showInterpolatorLinear = ArgumentChecks.resolveInterpolator(this.context, 2130969443, linear);
        this.hideInterpolator = ArgumentChecks.resolveInterpolator(this.context, 2130969446, linear);
    }

    public final void addIndicator(TextView textView, int index) {
        // Both views are created together on the first call, so both being null means the row does
        // not exist yet.
        if (this.indicatorArea == null && this.errorViewContainer == null) {
            LinearLayout newArea = new LinearLayout(this.context);
            this.indicatorArea = newArea;
            newArea.setOrientation(0);
            LinearLayout area = this.indicatorArea;
            TextInputLayout textInputLayout = this.textInputLayout;
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            textInputLayout.addView(area, -1, -2);
            FrameLayout errorContainer = new FrameLayout(this.context);
            this.errorViewContainer = errorContainer;
            // Zero width with weight 1 lets the error container take whatever row space the other
            // indicators leave.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            this.indicatorArea.addView(this.errorViewContainer, layoutParams);
            // Padding needs the edit text; without one, padding stays unset until
            // adjustIndicatorPadding is called again.
            if (textInputLayout.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }
        // Indices 0 and 1 go into the shared error container; any other index is appended to the
        // row at its natural size.
        if (index != 0 && index != 1) {
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-2, -2);
            this.indicatorArea.addView(textView, rowParams);
        } else {
            this.errorViewContainer.setVisibility(0);
            this.errorViewContainer.addView(textView);
        }
        // 0 is VISIBLE; the row is shown again in case removeIndicator hid it.
        this.indicatorArea.setVisibility(0);
        this.indicatorCount++;
    }

    public final void adjustIndicatorPadding() {
        if (this.indicatorArea != null) {
            TextInputLayout textInputLayout = this.textInputLayout;
            if (textInputLayout.getEditText() != null) {
                EditText editText = textInputLayout.getEditText();
                Context context = this.context;
                boolean largeFontScale = ArgumentChecks.isLargeFontScale(context);
                LinearLayout area = this.indicatorArea;
                WeakHashMap weakHashMap = TintUtils.viewMap;
                int start = PaddingCompat.getPaddingStart(editText);
                // At a large font scale, start, top and end padding come from dimension resources
                // instead of following the edit text's own padding.
                if (largeFontScale) {
                    start = context.getResources().getDimensionPixelSize(2131165770);
                }
                int top = context.getResources().getDimensionPixelSize(2131165769);
                if (largeFontScale) {
                    top = context.getResources().getDimensionPixelSize(2131165771);
                }
                int end = PaddingCompat.getPaddingEnd(editText);
                if (largeFontScale) {
                    end = context.getResources().getDimensionPixelSize(2131165770);
                }
                // Bottom padding is always 0.
                PaddingCompat.setPaddingRelative(area, start, top, end, 0);
            }
        }
    }

    public final void cancelCaptionAnimator() {
        Animator animator = this.captionAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * enabled is whether this view is enabled, viewState is its own state, fromState the state
     * being left and toState the target state. Nothing is added unless the view is leaving or entering. An entering view
     * fades to 1 over hideDuration. A leaving view fades to 0 over fadeDuration.
     */
    public final void createCaptionAnimators(ArrayList animators, boolean enabled, TextView captionView, int viewState, int fromState, int toState) {
        boolean entering;
        float alpha;
        // Example from state 2 to 1: the helper view matches fromState and fades out, and the
        // error view matches toState and fades in.
        if (captionView != null && enabled && (viewState == toState || viewState == fromState)) {
            if (toState == viewState) {
                entering = true;
            } else {
                entering = false;
            }
            if (entering) {
                alpha = 1.0f;
            } else {
                alpha = 0.0f;
            }
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, alpha);
            int duration = this.fadeDuration;
            if (entering) {
                duration = this.hideDuration;
            }
            fadeAnimator.setDuration(duration);
            TimeInterpolator interpolator = this.showInterpolatorLinear;
            if (!entering) {
                interpolator = this.hideInterpolator;
            }
            fadeAnimator.setInterpolator(interpolator);
            // When some caption was showing, the incoming fade waits fadeDuration so it starts
            // after the outgoing fade; from state 0 it starts at once.
            if (viewState == toState && fromState != 0) {
                fadeAnimator.setStartDelay(this.fadeDuration);
            }
            animators.add(fadeAnimator);
            // The slide from -translationYOffset down to 0 is added only in that same delayed
            // case, so a caption appearing from state 0 only fades.
            if (toState == viewState && fromState != 0) {
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -this.translationYOffset, 0.0f);
                slideAnimator.setDuration(this.showDuration);
                slideAnimator.setInterpolator(this.showInterpolator);
                slideAnimator.setStartDelay(this.fadeDuration);
                animators.add(slideAnimator);
            }
        }
    }

    public final TextView getCaptionView(int state) {
        if (state != 1) {
            if (state != 2) {
                return null;
            }
            return this.helperView;
        }
        return this.errorView;
    }

    public final void refreshErrorState() {
        this.errorText = null;
        cancelCaptionAnimator();
        int fromState = this.captionState;
        // A new target is chosen only while the error shows: helper state 2 if helper text is
        // enabled and not empty, otherwise 0; in any other state nextCaptionState is kept.
        if (fromState == 1) {
            if (this.helperTextEnabled && !TextUtils.isEmpty(this.helperText)) {
                this.nextCaptionState = 2;
            } else {
                this.nextCaptionState = 0;
            }
        }
        int toState = this.nextCaptionState;
        // shouldAnimate compares the error view's text with an empty string, so an error text
        // still on screen counts as a change.
        setCaptionState(fromState, toState, shouldAnimate(this.errorView, ""));
    }

    public final void removeIndicator(TextView textView, int index) {
        ViewGroup area = this.indicatorArea;
        if (area == null) {
            return;
        }
        ViewGroup container;
        // Mirrors addIndicator: indices 0 and 1 come out of the error container when it exists,
        // and other indices come out of the row.
        if ((index == 0 || index == 1) && (container = this.errorViewContainer) != null) {
            container.removeView(textView);
        } else {
            area.removeView(textView);
        }
        int remaining = this.indicatorCount - 1;
        this.indicatorCount = remaining;
        LinearLayout indicatorRow = this.indicatorArea;
        // 8 is GONE, so an empty row takes no space.
        if (remaining == 0) {
            indicatorRow.setVisibility(8);
        }
    }

    public final boolean shouldAnimate(TextView textView, CharSequence newText) {
        WeakHashMap weakHashMap = TintUtils.viewMap;
        TextInputLayout textInputLayout = this.textInputLayout;
        if (LayoutState.isLaidOut(textInputLayout)) {
            // Animates only once the layout has been laid out and is enabled, and then only if the
            // state, the view's presence or its text would change.
            if (textInputLayout.isEnabled() && (this.nextCaptionState != this.captionState || textView == null || !TextUtils.equals(textView.getText(), newText))) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final void setCaptionState(final int fromState, final int toState, boolean animate) {
        // Returning here also skips the layout calls at the end.
        if (fromState == toState) {
            return;
        }
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            // Stored so that cancelCaptionAnimator can stop it when another change starts.
            this.captionAnimator = animatorSet;
            ArrayList animators = new ArrayList();
            createCaptionAnimators(animators, this.helperTextEnabled, this.helperView, 2, fromState, toState);
            createCaptionAnimators(animators, this.errorEnabled, this.errorView, 1, fromState, toState);
            ArgumentChecks.playTogether(animatorSet, animators);
            final TextView fromView = getCaptionView(fromState);
            final TextView toView = getCaptionView(toState);
            // The finishing work for this path is left to CaptionAnimatorListener; captionState is
            // not assigned here.
            animatorSet.addListener(new CaptionAnimatorListener(this, toState, fromView, fromState, toView));
            animatorSet.start();
        } else {
            if (fromState != toState) {
                if (toState != 0) {
                    TextView shownView = getCaptionView(toState);
                    if (shownView != null) {
                        shownView.setVisibility(0);
                        shownView.setAlpha(1.0f);
                    }
                }
                if (fromState != 0) {
                    TextView hiddenView = getCaptionView(fromState);
                    if (hiddenView != null) {
                        // 4 is INVISIBLE, so the caption keeps its space; leaving the error state
                        // also clears the error text.
                        hiddenView.setVisibility(4);
                        if (fromState == 1) {
                            hiddenView.setText((CharSequence) null);
                        }
                    }
                }
                this.captionState = toState;
            }
        }
        // Both paths end by calling r, u and x on the TextInputLayout, in that order.
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.r();
        textInputLayout.u(animate, false);
        textInputLayout.x();
    }
}
