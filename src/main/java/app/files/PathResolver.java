/*
 * Maps a content URI back to the File it stands for.
 */
package app.files;

import android.net.Uri;

import java.io.File;

/** The path strategy of a file provider: maps a content URI to its file. */
public interface PathResolver {
    File getFileForUri(Uri uri);
}
