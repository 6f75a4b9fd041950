/*
 * Robolectric tests of the image picker channel: a pickImage call starts a GET_CONTENT activity
 * for result and leaves the Dart call pending, and the tests then feed activity results back and
 * check the single reply. A content provider under the pics authority gives every document one
 * display name and decides whether opening fails, yields nothing, or, with a registered stream,
 * yields fixed bytes. The checks cover the cached copy's path and bytes, null replies on cancel or
 * a missing uri, error codes for failed copies and a failed launch, and results with other request
 * codes being ignored.
 */
package com.example.seoking;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import a5.ImagePickerPlugin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickImageTest {
    /**
     * The cached copy must match these values exactly, the negative one included.
     */
    private static final byte[] BYTES = {1, 2, 3, 42, -7};
    /**
     * Rebuilt before each test in setUp.
     */
    private MainActivity activity;

    /** Names every document "a/b.png"; /gone fails to open, others open to nothing unless a stream is registered. */
    public static final class Pics extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The message "gone" reaches the reply as the error message, as
            // failuresReplyErrorsOnce checks.
            if (uri.getPath().equals("/gone")) throw new FileNotFoundException("gone");
            // Any other path opens to nothing here; for /none the test expects COPY_FAILED.
            return null;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The cursor takes the caller's projection as its columns, so the query must ask for
            // exactly one column, or addRow throws for the one-value row.
            MatrixCursor c = new MatrixCursor(p);
            // The slash lets pickImageCopiesContentIntoCache check that it is dropped from the
            // copy's name, which becomes ab.png.
            c.addRow(new Object[]{"a/b.png"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robolectric.setupContentProvider(Pics.class, "pics");
    }

    /**
     * Sends pickImage with no arguments and asserts there is no answer yet; the reply comes only
     * after an activity result is delivered.
     */
    private DartSide.Reply pick() {
        DartSide.Reply reply = DartSide.call(activity.messenger, "com.example.seoking/picker", "pickImage", null);
        assertFalse(reply.replied);
        return reply;
    }

    /**
     * Calls onActivityResult directly, so any request code can be sent, and a null path gives
     * result data with no uri. Idling the main looper runs any work queued on the main thread
     * before the test checks the reply.
     */
    private void deliver(int requestCode, int resultCode, String path) {
        activity.onActivityResult(requestCode, resultCode, path == null ? new Intent() : new Intent().setData(Uri.parse("content://pics" + path)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickImageCopiesContentIntoCache() throws IOException {
        DartSide.Reply reply = pick();
        // The shadow records the launch for result together with the request code the plugin
        // passed.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        assertEquals(ImagePickerPlugin.REQUEST_CODE, started.requestCode);
        Uri uri = Uri.parse("content://pics/img");
        // For exactly this uri the resolver then hands out BYTES instead of asking Pics.openFile.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(BYTES));
        // receiveResult sends the result back through the activity with the request code of the
        // recorded launch.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
        File copy = new File((String) reply.result());
        // The display name a/b.png gives ab.png: the slash is removed and the file sits directly
        // in the cache directory.
        assertEquals(new File(activity.getCacheDir(), "ab.png").getAbsolutePath(), copy.getPath());
        assertArrayEquals(BYTES, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void cancelOrNoUriRepliesNullOnceAndOtherCodesPass() {
        DartSide.Reply reply = pick();
        // Request code 1234 is not the picker's, so the pending call stays open.
        deliver(1234, Activity.RESULT_OK, "/img");
        assertFalse(reply.replied);
        // A cancel answers the call with null.
        deliver(ImagePickerPlugin.REQUEST_CODE, Activity.RESULT_CANCELED, "/img");
        assertNull(reply.result());
        // A second result after that reply does not answer again, so the result stays null.
        deliver(ImagePickerPlugin.REQUEST_CODE, Activity.RESULT_OK, "/img");
        assertNull(reply.result());
        reply = pick();
        // A new pick answered OK but with no uri in the data also gives null.
        deliver(ImagePickerPlugin.REQUEST_CODE, Activity.RESULT_OK, null);
        assertNull(reply.result());
    }

    @Test
    public void failuresReplyErrorsOnce() {
        DartSide.Reply reply = pick();
        // /none opens to nothing, and that ends in COPY_FAILED.
        deliver(ImagePickerPlugin.REQUEST_CODE, Activity.RESULT_OK, "/none");
        assertEquals("COPY_FAILED", reply.errorCode());
        reply = pick();
        deliver(ImagePickerPlugin.REQUEST_CODE, Activity.RESULT_OK, "/gone");
        // The whole envelope is checked: the code, the open's exception message, and null details.
        assertEquals(Arrays.asList("COPY_ERROR", "gone", null), reply.envelope);
        // With this set, Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, so launching the picker fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Not sent through pick(), because the failed launch makes the plugin answer at once.
        reply = DartSide.call(activity.messenger, "com.example.seoking/picker", "pickImage", null);
        assertEquals("PICK_ERROR", reply.errorCode());
        // A later result does not replace the PICK_ERROR reply.
        deliver(ImagePickerPlugin.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("PICK_ERROR", reply.errorCode());
    }
}
