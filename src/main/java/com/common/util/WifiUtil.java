/*
 * Wi-Fi helpers for status checks, connecting to a named network and testing the frequency band.
 * connect does its work on a new thread and reports through OnConnectListener. On Android 10 and
 * later it asks ConnectivityManager for a network that matches the exact SSID and WPA2 passphrase.
 * On older versions it reuses or adds a saved WifiConfiguration through WifiManager and reports
 * whether enabling it was accepted.
 */
package com.common.util;

import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Wifi工具类
 */
public class WifiUtil {

    OnConnectListener onConnectListener = null;

    /**
     * Wifi连接结果接口
     */
    public interface OnConnectListener {
        /**
         * connectSuccess is true when the network became available (Android 10 and later) or when
         * enabling it was accepted (older versions).
         */
        void onConnectClick(boolean connectSuccess);
    }

    /**
     * 判断wifi是否连接成功
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only a connected state counts. A Wi-Fi link that is still connecting, or only available,
        // returns false.
        if (networkInfo.isConnected()) {//判断是否连接成功
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前Wifi信息
     */
    public static WifiInfo getWifiInfo(Context context) {
        return ((WifiManager) context.getSystemService(Service.WIFI_SERVICE)).getConnectionInfo();
    }

    /**
     * 通过Wifi名称查找已配置的该Wifi
     */
    private static WifiConfiguration findConfiguredNetwork(WifiManager wm, String ssid) {
        // Returns null when there is no WifiManager, when Wi-Fi is off, or when no saved network
        // matches the name.
        if (null == wm) return null;
        // 已经配置了的网络列表
        List<WifiConfiguration> configuredNetworks = wm.getConfiguredNetworks();
        // Null while Wi-Fi is off.
        if (null == configuredNetworks) return null;
        for (WifiConfiguration cur : configuredNetworks) {
            // Saved SSIDs are stored inside double quotes, so the plain name is wrapped before
            // this exact, case-sensitive comparison. For example, Home matches a stored "Home"
            // with quotes.
            if (cur.SSID.equals("\"" + ssid + "\"")) {
                return cur;
            }
        }
        return null;
    }

    /**
     * 连接Wifi
     */
    public static void connect(Context context, String wifiName, String wifiPassword, OnConnectListener onConnectListener) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                // On Android 10 and later this branch only files a request and the thread ends.
                // The result arrives later through networkCallback, on a thread other than the
                // main one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//安卓10连接方式
                    LogUtils.i("安卓10");
                    // PATTERN_LITERAL matches the SSID exactly, with no wildcard meaning, and the
                    // password is supplied as a WPA2 passphrase.
                    WifiNetworkSpecifier specifier = new WifiNetworkSpecifier.Builder()
                            .setSsidPattern(new PatternMatcher(wifiName, PatternMatcher.PATTERN_LITERAL))
                            .setWpa2Passphrase(wifiPassword)
                            .build();
                    NetworkRequest request = new NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .setNetworkSpecifier(specifier)
                            .build();
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Service.CONNECTIVITY_SERVICE);
                    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(@NonNull Network network) {
                            // Success is reported as soon as the system makes the matching network
                            // available.
                            if (onConnectListener != null) {
                                onConnectListener.onConnectClick(true);
                            }
                        }

                        @Override
                        public void onUnavailable() {
                            // The request stays registered while the network is kept, and is
                            // released here when there is none.
                            connectivityManager.unregisterNetworkCallback(this);
                            if (onConnectListener != null) {
                                onConnectListener.onConnectClick(false);
                            }
                        }
                    };
                    // No timeout is given, so the request stays pending until the system reports
                    // the network as available or unavailable.
                    connectivityManager.requestNetwork(request, networkCallback);
                } else {
                    WifiConfiguration wifiConfig = new WifiConfiguration();
                    // WifiConfiguration expects the SSID and a text passphrase inside double
                    // quotes. For example, wifiName Home becomes "Home" with the quotes included.
                    wifiConfig.SSID = String.format("\"%s\"", wifiName);
                    wifiConfig.preSharedKey = String.format("\"%s\"", wifiPassword);
                    WifiManager wm = (WifiManager) context.getSystemService(Service.WIFI_SERVICE);
                    boolean enabled;
                    // A saved network with the same name is reused as it is, so the password
                    // passed in is not applied to it.
                    WifiConfiguration cur = findConfiguredNetwork(wm, wifiName);
                    if (cur != null) {
                        // Passing true also disables all other saved networks, so the system
                        // attempts only this one.
                        enabled = wm.enableNetwork(cur.networkId, true);
                        LogUtils.i("1+" + enabled);
                    } else {
                        // addNetwork returns -1 when it fails. Disconnecting before enabling the
                        // new network, then reconnecting after, forces the switch to that network.
                        int netId = wm.addNetwork(wifiConfig);
                        wm.disconnect();
                        enabled = wm.enableNetwork(netId, true);
                        wm.reconnect();
                        LogUtils.i("2+" + enabled);
                    }
                    try {
                        // enabled only reports whether enableNetwork was accepted, not that the link is
                        // up. After a one-second wait it is passed on as is. If the thread is
                        // interrupted, the listener is not called.
                        Thread.sleep(1000);
                        if (onConnectListener != null) {
                            onConnectListener.onConnectClick(enabled);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 判断频率是否在2.4G频段
     */
    public static boolean isIn24GHzBand(int frequency) {
        // Bounds are in MHz, as in ScanResult.frequency. For example, 2412 (channel 1) is inside
        // the band and 5180 is not.
        return frequency >= 2401 && frequency <= 2499;
    }
}
