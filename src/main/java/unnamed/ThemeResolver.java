package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.os.ConfigurationCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The app's shared helpers for lists, themes and request parameters.
 */
public final class ThemeResolver {
    /** The items of the list that the predicate accepts, in order. */
    public static <T> List<T> filter(Iterable<T> items, Predicate<? super T> predicate) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** What the function makes of each item of the list, in order. */
    public static <T, R> List<R> map(Iterable<T> items, Function<? super T, ? extends R> function) {
        ArrayList<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(function.apply(item));
        }
        return result;
    }

    /** The client parameter sent with API calls: the device's language code, such as "en". */
    public static String getLanguageCode(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getLanguage();
    }

    /** The colour that the theme gives the attribute. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? androidx.core.content.ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
