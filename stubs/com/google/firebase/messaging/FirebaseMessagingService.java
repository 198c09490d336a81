// Stand-in for Firebase Cloud Messaging (not served by any registry): a plain stand-in, no push
// service is rebuilt, so nothing delivers messages by itself. A Service whose onMessageReceived is
// called with a RemoteMessage (a test makes one with RemoteMessage's public constructor).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
