// Stand-in for JPush's JCommonService (cn.jpush.android.service), which no registry serves: the
// common service that the SDK needs declared; here it does nothing.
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
