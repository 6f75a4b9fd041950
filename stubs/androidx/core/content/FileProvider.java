// Stand-in for androidx.core.content.FileProvider: only its trailing-slash helper, made public static.
package androidx.core.content;

/**
 * Unlike the androidx FileProvider, this class is no ContentProvider.
 */
public class FileProvider {

    /** Drops one trailing '/', if any. */
    public static String removeTrailingSlash(String path) {
        if (path.length() > 0 && path.endsWith("/")) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }
}
