// Stand-in for com.google.android.datatransport.runtime.backends.TransportBackendDiscovery: a service that is
// never bound; the manifest's meta-data on it names the transport backends.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
