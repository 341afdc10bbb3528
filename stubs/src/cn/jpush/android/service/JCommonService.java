// Stand-in for JPush 4.x (jcore): the service the app extends so the SDK can run in its process.
// With no push connection it does nothing and can't be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
