/*
 * Turns bytes into Android Base64 text with DEFAULT flags; null returns null.
 */
package unnamed;

import android.util.Base64;

public final class Base64Utils {

    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
