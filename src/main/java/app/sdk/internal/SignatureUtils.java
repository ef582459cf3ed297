/*
 * Static helpers for package signature fingerprints. getAppSignature looks up the package with its
 * signatures and hashes the first one with SHA-1 through digest and toHexString. It then
 * Base64-encodes the resulting hex text. A missing package manager, package or signature makes it
 * return null.
 */
package app.sdk.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class SignatureUtils
{
    /**
     * Returns null instead of throwing when no installed package has the given name.
     */
    public static PackageInfo getPackageInfo2(final Context context, final String s, final int n) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(s, n);
        }
        catch (PackageManager.NameNotFoundException ex) {
            packageInfo = null;
        }
        return packageInfo;
    }
    
    // Base64 of the SHA-1 hex digest of the package's first signature.
    public static String getAppSignature(final Context context, final String s) {
        if (context.getPackageManager() == null) {
            return null;
        }
        // Flag 64 is PackageManager.GET_SIGNATURES, which makes the lookup fill
        // packageInfo.signatures.
        final PackageInfo packageInfo2 = getPackageInfo2(context, s, 64);
        if (packageInfo2 == null) {
            return null;
        }
        if (packageInfo2.signatures != null && packageInfo2.signatures.length != 0) {
            // Encodes the hex text, not the raw digest bytes, and flag 2 is Base64.NO_WRAP, so
            // there are no line breaks. Example: a 20-byte SHA-1 gives 40 hex characters, which
            // become 56 Base64 characters.
            return Base64.encodeToString(sha1(packageInfo2.signatures[0].toByteArray()).getBytes(), 2);
        }
        return null;
    }
    
    public static String sha1(final byte[] array) {
        return digest("SHA-1", array);
    }
    
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
    
    /**
     * The algorithm name goes to MessageDigest.getInstance; an unknown name returns null.
     */
    public static String digest(final String algorithm, final byte[] array) {
        try {
            return toHexString(MessageDigest.getInstance(algorithm), array);
        }
        catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }
    
    /**
     * Feeds the input to the digest, then writes each result byte as two lowercase hex digits,
     * high nibble first.
     */
    public static String toHexString(final MessageDigest messageDigest, final byte[] input) {
        messageDigest.update(input);
        final byte[] digest = messageDigest.digest();
        final StringBuilder sb = new StringBuilder();
        for (int length = digest.length, i = 0; i < length; ++i) {
            final byte b = digest[i];
            // Masking after the shift drops sign extension. Example: byte 0xA3 (-93) gives "a"
            // here and "3" on the next line.
            sb.append(Integer.toHexString(b >> 4 & 0xF));
            sb.append(Integer.toHexString(b & 0xF));
        }
        return sb.toString();
    }
}
