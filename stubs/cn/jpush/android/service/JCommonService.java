// Stand-in for JPush (cn.jpush.android, the JiGuang push service; plain stand-in): keeps what is set, sends nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service an app subclasses and declares; binds to nothing. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
