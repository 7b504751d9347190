package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Accepts the identifiers of public packs: letters, digits, '-' and '_' only, so an identifier can
 * stand in an API path.
 */
public final class IdentifierValidator {
    public static final IdentifierValidator instance = new IdentifierValidator();
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z0-9_-]+");

    public boolean isValid(String identifier) {
        return !TextUtils.isEmpty(identifier) && IDENTIFIER.matcher(identifier).matches();
    }
}
