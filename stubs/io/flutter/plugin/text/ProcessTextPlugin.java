// Stand-in for Flutter's ProcessTextPlugin: lists the activities that process text and runs the chosen one,
// answering with the text it returns.
package io.flutter.plugin.text;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.callback.ResultCallback;
import app.keystore.BackendRegistry;
import app.processtext.ProcessTextHandler;

import java.util.HashMap;

public final class ProcessTextPlugin implements ProcessTextHandler {
    private final PackageManager packageManager;
    private final Activity activity;
    private final HashMap<String, ResolveInfo> actions = new HashMap<>();
    private final HashMap<Integer, ResultCallback> pending = new HashMap<>();
    private int nextRequestCode = 1;

    /**
     * The activity is fixed here for the plugin's whole life, while Flutter's plugin gets it when
     * attached to an activity and answers with an error while none is attached.
     */
    public ProcessTextPlugin(BackendRegistry channel, Activity activity) {
        this.packageManager = (PackageManager) channel.primary;
        this.activity = activity;
    }

    @Override
    public HashMap<String, String> queryTextActions() {
        HashMap<String, String> labels = new HashMap<>();
        actions.clear();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            actions.put(info.activityInfo.name, info);
            labels.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
        }
        return labels;
    }

    @Override
    public void processTextAction(String actionId, String text, boolean readOnly, ResultCallback result) {
        if (actions.isEmpty()) {
            queryTextActions();
        }
        ResolveInfo info = actions.get(actionId);
        if (info == null) {
            result.error(null, "error", "Text processing activity not found");
            return;
        }
        int requestCode = nextRequestCode++;
        pending.put(requestCode, result);
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT)
                .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text)
                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Answers the request with the returned text (null unless RESULT_OK); false when the code is not ours. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultCallback result = pending.remove(requestCode);
        if (result == null) {
            return false;
        }
        result.success(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
        return true;
    }
}
