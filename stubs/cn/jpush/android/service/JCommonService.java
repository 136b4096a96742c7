// Stand-in for the push SDK's JCommonService (cn.jpush.android.service), written from the app's use:
// the push service is not rebuilt; this is a plain service that does nothing.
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
