/*
 * Receives connectivity-change broadcasts, reads the current network type through NetworkUtil and
 * hands it to an optional listener.
 */
package com.melneno.calendar.update.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.umeng.ad.pro.LogUtil;
import com.melneno.calendar.util.NetworkUtil;

/**
 * 监听网络连接变化的广播，把新的网络类型交给监听器
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    public interface NetworkChangeListener{
        void onNetworkChanged(int type);
    }

    /**
     * Public and unguarded: assign it before the receiver is registered, or set it to null to stop
     * callbacks.
     */
    public NetworkChangeListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("NetworkConnectChangedReceiver", "NetworkConnectChangedReceiver->onReceive()");

        // Any other action is logged and ignored, so the listener sees only connectivity changes.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            LogUtil.log("NetworkConnectChangedReceiver", "NetworkConnectChangedReceiver->onReceive()->CONNECTIVITY_ACTION");

            int type = NetworkUtil.getNetworkType(context);
            // Copied to a local so that a reset to null between the check and the call cannot
            // cause a NullPointerException.
            NetworkChangeListener currentListener = listener;
            if(currentListener != null){
                currentListener.onNetworkChanged(type);
            }
        }
    }
}
