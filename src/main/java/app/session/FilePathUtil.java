/*
 * Extracts the last segment of a path, treating backslashes as forward slashes.
 */
package app.session;

public final class FilePathUtil {
    /**
     * For example, "a\\b/c.txt" gives "c.txt", "dir/" gives "", and null gives null.
     */
    public static String fileName(String path) {
        if (path == null) {
            return null;
        }
        path = path.replace('\\', '/');
        int lastSlash = path.lastIndexOf("/");
        int start;
        if (lastSlash == -1) {
            start = 0;
        } else {
            start = lastSlash + 1;
        }
        return path.substring(start, path.length());
    }
}
