/*
 * Builds a StaticLayout from text, paint and width, with builder-style fields set before build is
 * called. On API 23 and later build goes through StaticLayout.Builder via StaticLayoutBuilderApi;
 * on older releases it calls a hidden constructor found by reflection and cached in static fields
 * shared by every instance. Single-line text is ellipsized before either path, and reflective
 * failures surface as BuilderException.
 */
package unnamed;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public final class StaticLayoutBuilder {
   /**
    * Set once, together with textDirection, by the first older-platform build; later builds reuse
    * both.
    */
   public static Constructor staticLayoutConstructor;
   public CharSequence text;
   public final TextPaint paint;
   public final int width;
   public int end;
   public Layout.Alignment alignment;
   public int maxLines;
   public float spacingAdd;
   public float spacingMultiplier;
   public int hyphenationFrequency;
   public TextUtils.TruncateAt ellipsize;
   public boolean rtl;
   public boolean includePad;
   public static final int defaultHyphenationFrequency;
   public static boolean reflectionInitialized;
   public static TextDirectionHeuristic textDirection;

   public StaticLayoutBuilder(CharSequence text, TextPaint paint, int width) {
      this.text = text;
      this.paint = paint;
      this.width = width;
      // end defaults to the full text length; build later clamps it to the text actually laid out.
      this.end = text.length();
      this.alignment = Layout.Alignment.ALIGN_NORMAL;
      this.maxLines = Integer.MAX_VALUE;
      this.spacingAdd = 0.0F;
      this.spacingMultiplier = 1.0F;
      this.hyphenationFrequency = defaultHyphenationFrequency;
      this.includePad = true;
      this.ellipsize = null;
   }

   public final StaticLayout build() throws BuilderException {
      if (this.text == null) {
         this.text = "";
      }

      // A negative width is clamped to 0, and the same value serves as both layout width and
      // ellipsize width.
      int layoutWidth = Math.max(0, this.width);
      CharSequence displayText = this.text;
      if (this.maxLines == 1) {
         // Only single-line layouts are shortened here. end is clamped next because the ellipsized
         // text can be shorter, e.g. 40 chars cut to 20 pull an end of 40 down to 20.
         displayText = TextUtils.ellipsize(this.text, this.paint, (float)layoutWidth, this.ellipsize);
      }

      this.end = Math.min(displayText.length(), this.end);
      if (Build.VERSION.SDK_INT >= 23) {
         // Right-to-left single lines are aligned opposite; the change is written to the field, so
         // it stays for later builds of this instance.
         if (this.rtl && this.maxLines == 1) {
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
         }

         StaticLayout.Builder builder = StaticLayoutBuilderApi.create(displayText, this.end, this.paint, layoutWidth);
         StaticLayoutBuilderApi.setAlignment(builder, this.alignment);
         StaticLayoutBuilderApi.setIncludePad(builder, this.includePad);
         StaticLayoutBuilderApi.setTextDirection(builder, this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
         if (this.ellipsize != null) {
            StaticLayoutBuilderApi.setEllipsize(builder, this.ellipsize);
         }

         StaticLayoutBuilderApi.setMaxLines(builder, this.maxLines);
         // Line spacing is set only when it differs from the defaults of 0 added and a 1x
         // multiplier, and hyphenation only when more than one line is allowed.
         if (this.spacingAdd != 0.0F || this.spacingMultiplier != 1.0F) {
            StaticLayoutBuilderApi.setLineSpacing(builder, this.spacingAdd, this.spacingMultiplier);
         }

         if (this.maxLines > 1) {
            StaticLayoutBuilderApi.setHyphenation(builder, this.hyphenationFrequency);
         }

         return builder.build();
      } else {
         // Older platforms: reach the hidden StaticLayout constructor through reflection.
         if (!reflectionInitialized) {
            try {
               boolean useRtl = this.rtl && Build.VERSION.SDK_INT >= 23;
               textDirection = useRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
               // Matches the hidden constructor by exact parameter types; if lookup fails, the
               // exception becomes a BuilderException and reflectionInitialized stays false, so
               // the next build tries again.
               staticLayoutConstructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE);
               staticLayoutConstructor.setAccessible(true);
               reflectionInitialized = true;
            } catch (Exception e) {
               throw new BuilderException(e);
            }
         }

         try {
            Layout.Alignment currentAlignment = this.alignment;
            // Spacing is fixed at 1.0 and 0.0 and no truncation mode is passed, so spacingAdd,
            // spacingMultiplier and ellipsize do not reach this path; layoutWidth also serves as
            // the ellipsized width.
            return (StaticLayout)staticLayoutConstructor.newInstance(displayText, 0, this.end, this.paint, layoutWidth, currentAlignment, textDirection, 1.0F, 0.0F, this.includePad, (TextUtils.TruncateAt)null, layoutWidth, this.maxLines);
         } catch (Exception e) {
            throw new BuilderException(e);
         }
      }
   }

   static {
      // Computed once at class load, so every builder starts with the same platform-dependent
      // hyphenation frequency.
      defaultHyphenationFrequency = Build.VERSION.SDK_INT >= 23 ? 1 : 0;
   }
}
