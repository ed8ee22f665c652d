// Stand-in for VersionCheckLib 2.x (not served): only the members this app calls.
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service whose subclass gets the version-check response text in onResponses. */
public abstract class AVersionService extends Service {
    public abstract void onResponses(AVersionService service, String response);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
