/*
 * Checks how RootedFileResolver maps a content URI onto a registered root. The first path segment
 * picks the root, and the rest is decoded and resolved beneath it. A path that leaves the root
 * throws, and an unknown root yields null.
 */
package app.files;

import static org.junit.Assert.*;

import android.net.Uri;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RootedFileResolverTest {
    @Test
    public void resolvesInsideRootRejectsEscapeAndUnknownRoot() throws Exception {
        // Uses a canonical root so the expected File values compare equal to the resolved ones.
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared").getCanonicalFile();
        RootedFileResolver resolver = new RootedFileResolver("com.example.seoking.files");
        resolver.roots.put("cache", root);
        // %20 decodes to a space, and "a b/c.txt" is joined under the root named "cache".
        assertEquals(new File(root, "a b/c.txt"),
                resolver.getFileForUri(Uri.parse("content://com.example.seoking.files/cache/a%20b/c.txt")));
        // x/.. collapses back to the root itself, which still counts as inside.
        assertEquals(root, resolver.getFileForUri(Uri.parse("content://com.example.seoking.files/cache/x/..")));
        // "sharedx" begins with the root's name yet is a sibling outside it, so resolving it
        // throws SecurityException.
        assertThrows(SecurityException.class,
                () -> resolver.getFileForUri(Uri.parse("content://com.example.seoking.files/cache/../sharedx/f")));
        // An unregistered first segment ("files") gives null, not an exception.
        assertNull(resolver.getFileForUri(Uri.parse("content://com.example.seoking.files/files/c.txt")));
    }
}
