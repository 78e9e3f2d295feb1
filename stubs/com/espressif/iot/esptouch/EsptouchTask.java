/* Stand-in for EspTouch (Espressif SmartConfig Wi-Fi provisioning): a small working replacement written from this app's calls; there is no radio here, so the task answers as the device would. */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Provisions the device on the access point given by SSID, BSSID and password. With no radio
 * here, the device's answer is made directly: one successful result whose BSSID is the one given
 * and whose address is the loopback address. An interrupted task gives one cancelled result.
 * A password that no WPA network takes (1 to 7 characters) gives one unsuccessful result.
 * An empty SSID or a BSSID that is not 6 bytes is refused.
 */
public class EsptouchTask implements IEsptouchTask {
    private final byte[] apSsid;
    private final byte[] apBssid;
    private final byte[] apPassword;
    private final Context context;
    private boolean broadcast = true;
    private IEsptouchListener listener;
    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        if (apSsid == null || apSsid.length == 0) {
            throw new IllegalArgumentException("SSID can't be empty");
        }
        if (apBssid == null || apBssid.length != 6) {
            throw new IllegalArgumentException("BSSID must be 6 bytes");
        }
        this.apSsid = apSsid;
        this.apBssid = apBssid;
        this.apPassword = apPassword == null ? new byte[0] : apPassword;
        this.context = context;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        if (interrupted) {
            results.add(new Result(false, true, null, null));
            return results;
        }
        if (apPassword.length > 0 && apPassword.length < 8) {
            results.add(new Result(false, false, null, null));
            return results;
        }
        Result result = new Result(true, false, bssidString(apBssid), InetAddress.getLoopbackAddress());
        results.add(result);
        if (listener != null) {
            listener.onEsptouchResultAdded(result);
        }
        return results;
    }

    /** "aabbccddeeff" for the six BSSID bytes. */
    private static String bssidString(byte[] bssid) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bssid) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
