/*
 * Keeps an Android Context for resource lookups and parses locale tags into Locale objects through
 * Locale.Builder.
 */
package app.localization;

import android.content.Context;

import java.util.Locale;

/** The localization plugin: the context whose string resources are looked up. */
public final class LocaleHelper {
    public final Context context;

    public LocaleHelper(Context context) {
        this.context = context;
    }

    /** Parses "language[-Script][-REGION]", with '-' or '_' between the parts. */
    public static Locale localeFromString(String name) {
        // Example: "zh_Hant_TW" becomes the parts zh, Hant and TW.
        String[] parts = name.replace('_', '-').split("-");
        Locale.Builder builder = new Locale.Builder().setLanguage(parts[0]);
        int next = 1;
        // Only a four-letter second part is taken as a script. Any other second part is tried as
        // the region, so "en-US" sets region US.
        if (parts.length > next && parts[next].length() == 4) {
            builder.setScript(parts[next++]);
        }
        if (parts.length > next) {
            // Parts after the region are ignored. Locale.Builder throws IllformedLocaleException
            // for an invalid subtag.
            builder.setRegion(parts[next]);
        }
        return builder.build();
    }
}
