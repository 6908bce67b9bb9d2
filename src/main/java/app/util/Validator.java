/*
 * Checks an email address against one regular expression that must match the whole string.
 */
package app.util;

import java.util.regex.Pattern;

public class Validator {
    /**
     * The pattern is a local part, then @, then dot-separated domain labels ending in two or more
     * letters; "not-an-email" fails because it has no @.
     */
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

    /**
     * False for null, empty or malformed addresses.
     */
    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
