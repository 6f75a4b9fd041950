/*
 * Maps a content URI path back to a file. The first path segment names a root in the roots map,
 * and the rest is a path under that root. The joined file is made canonical and must stay inside
 * its root, or a SecurityException is thrown. An unknown root or a failed canonical lookup is
 * reported through ErrorReporter and gives null.
 */
package app.files;

import android.net.Uri;

import androidx.core.content.FileProvider;

import errors.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/** Resolves URI paths of the form {@code /<root>/<path>} against named root directories. */
public final class RootedFileResolver implements PathResolver {
  public final String authority;
  public final HashMap roots = new HashMap<>();

  public RootedFileResolver(String authority) {
    this.authority = authority;
  }

  /**
   * The slash added to outer stops a sibling from matching: inner /data/ab is not under outer
   * /data/a.
   */
  public static boolean isSubPath(String innerVal, String outerVal) {
    String inner = FileProvider.removeTrailingSlash(innerVal);
    String outer = FileProvider.removeTrailingSlash(outerVal);
    if (inner.equals(outer)) return true;
    return inner.startsWith(outer + "/");
  }

  public final File getFileForUri(Uri uri) {
    String rootPathAndPath = uri.getEncodedPath();

    // Expects a second slash. For example, /files/a/b gives tag files and relative path a/b.
    int rootIdx = rootPathAndPath.indexOf('/', 1);
    String tag = Uri.decode(rootPathAndPath.substring(1, rootIdx));
    String relativePath = Uri.decode(rootPathAndPath.substring(rootIdx + 1));

    File root = (File) this.roots.get(tag);
    File file;

    if (root != null) {
      file = new File(root, relativePath);

      try {
        file = file.getCanonicalFile();
      } catch (IOException e) {
        ErrorReporter.report(file, "Failed to resolve canonical path for ");
        return null;
      }

      if (!isSubPath(file.getPath(), root.getPath())) {
        throw new SecurityException("Resolved path jumped beyond configured root");
      }

      return file;
    } else {
      ErrorReporter.report(uri, "Unable to find configured root for ");
      return null;
    }
  }
}
