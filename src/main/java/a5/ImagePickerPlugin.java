/*
 * Serves the "pickImage" call by launching the system image picker and keeping the call's reply in
 * `callback` until an activity result with REQUEST_CODE comes back. copyToLocal then turns a
 * picked content URI into a file in the app cache, so later code can work with a plain path
 * instead of a content stream.
 */
package a5;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import app.channel.MethodCall;
import app.channel.MethodHandler;
import app.channel.MethodResult;

import com.example.seoking.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The image picker: pickImage opens the system picker; MainActivity.onActivityResult answers. */
public final class ImagePickerPlugin implements MethodHandler {
    /**
     * The request code handed to startActivityForResult; the activity's result handling must match
     * it to route the picked image here.
     */
    public static final int REQUEST_CODE = 4001;
    public final MainActivity activity;
    /**
     * The reply of the pick in flight, or null when there is none; a second pickImage before the
     * first is answered replaces it.
     */
    public Object callback;

    public ImagePickerPlugin(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (!call.method.equals("pickImage")) {
            result.notImplemented();
            return;
        }
        callback = result;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (RuntimeException e) {
            // Cleared so that no pick stays recorded once the error reply has been sent.
            callback = null;
            result.error(null, "PICK_ERROR", e.getMessage());
        }
    }

    /** Copies the picked content into the cache dir and returns the copy's path, or null without content. */
    public String copyToLocal(Uri uri) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        String name = null;
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // A missing name or one made only of slashes, such as "/", falls back to "picked_<millis>"
        // plus the MIME type's extension when one is known, e.g. "picked_<millis>.jpg".
        if (name == null || name.replace("/", "").isEmpty()) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
            name = "picked_" + System.currentTimeMillis() + (extension != null ? "." + extension : "");
        }
        // Slashes are stripped so the name stays a single entry in the cache dir: "a/b.png"
        // becomes "ab.png". An existing file with that name is overwritten.
        File file = new File(activity.getCacheDir(), name.replace("/", ""));
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
