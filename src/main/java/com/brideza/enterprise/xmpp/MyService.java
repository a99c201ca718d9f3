package com.brideza.enterprise.xmpp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;

import unnamed.ChatterInfoListener;

public class MyService extends Service {
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, MyService.class);
        return i;
    }

    public static MyXMPPConnection xmpp = null;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder<MyService>(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        xmpp = MyXMPPConnection.getInstance(this, Global.getUserInfo(this));
        TaskConnectionHttp connectionHttp = new TaskConnectionHttp(this, GetURL.URL_CHATTER_GET_INFO(), "");
        connectionHttp.setListener(new ChatterInfoListener(this));
        connectionHttp.sendGet();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent){
        super.onTaskRemoved(rootIntent);
        stopForeground(true);
        xmpp.connectInBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        xmpp.connectInBackground();
    }
}
