package com.minelor.app;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.minelor.activity.LockActivity2;

/**
 * Keeps the lock screen: while the lock-screen setting is on, LockActivity2 is shown when the screen goes off
 * and when WeatherActivity, left before an unlock, asks for it again ("lock"); started with the setting on, it switches the system keyguard off in its favour.
 */
public class LockScreenService extends Service {

    public static LockScreenService instance;
    KeyguardManager.KeyguardLock keyguardLock;

    final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TTHApplication.lockEnabled) {
                startActivity(new Intent(context, LockActivity2.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("lock");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction("lock");
        registerReceiver(screenOffReceiver, filter);
    }

    public void disableKeyguard() {
        keyguardLock.disableKeyguard();
    }

    public void enableKeyguard() {
        keyguardLock.reenableKeyguard();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (TTHApplication.lockEnabled) disableKeyguard();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
