/*
 * Shifts each character of the input by the code of the key character at the same position,
 * cycling through the key. It then Base64-encodes the ISO-8859-1 bytes of the shifted string.
 */
package app.api;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public class StringEncryptor {

    // encrypt string...
    public static synchronized String encrypt(String st, String key) {

        StringBuffer result = new StringBuffer();

        int i;
        for (i = 0; i < st.length(); i++) {
            Character character = st.charAt(i);

            String same_key_char_val = key.substring(i % key.length(), (i % key.length()) + 1);
            if (same_key_char_val.length() > 0) {
                Character key_str_at_i = same_key_char_val.charAt(0);
                // Example: "ab" with key "k" gives 97+107=204 and 98+107=205. Sums above 255 have
                // no ISO-8859-1 byte and become '?' when encoded.
                result.append(String.valueOf(intToChar(charToInt(character) + charToInt(key_str_at_i))));
            }
        }
        String encrypt_base64 = null;
        try {
            // Base64.DEFAULT appends a newline and wraps output every 76 characters.
            encrypt_base64 = Base64.encodeToString(result.toString().getBytes("ISO-8859-1"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("Encrypted String", encrypt_base64);

        return encrypt_base64;
    }

    // convert int to char
    public static char intToChar(int b) {
        return (char) b;
    }

    // convert char to int
    public static int charToInt(char c) {
        return c;
    }
}
