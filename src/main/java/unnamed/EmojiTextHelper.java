/*
 * Wraps a non-null TextView in a TextViewHelperImpl kept in helper; a null TextView throws
 * NullPointerException at construction.
 */
package unnamed;

import android.widget.TextView;

public final class EmojiTextHelper {
    public final TextViewHelperBase helper;

    public EmojiTextHelper(final TextView textView) {
        if (textView != null) {
            this.helper = new TextViewHelperImpl(textView);
        } else {
            throw new NullPointerException("textView cannot be null");
        }
    }
}
