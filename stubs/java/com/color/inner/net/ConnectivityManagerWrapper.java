// Stand-in for the platform's com.color.inner.net.ConnectivityManagerWrapper: the hidden tethering calls, and the
// kernel ARP table (/proc/net/arp, one entry per line, header dropped).
package com.color.inner.net;

import android.net.ConnectivityManager;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class ConnectivityManagerWrapper {
    public static final String ARP_FILE = "/proc/net/arp";

    public abstract static class OnStartTetheringCallbackWrapper {
        public abstract void onTetheringStarted();

        public abstract void onTetheringFailed();
    }

    public static void startTethering(ConnectivityManager cm, int type, boolean showProvisioningUi,
            final OnStartTetheringCallbackWrapper callback, Handler handler) {
        cm.startTethering(type, showProvisioningUi, new ConnectivityManager.OnStartTetheringCallback() {
            @Override
            public void onTetheringStarted() {
                callback.onTetheringStarted();
            }

            @Override
            public void onTetheringFailed() {
                callback.onTetheringFailed();
            }
        }, handler);
    }

    public static void stopTethering(ConnectivityManager cm, int type) {
        cm.stopTethering(type);
    }

    public static ArrayList<String> readArpFile(ConnectivityManager cm) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_FILE))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // no ARP table readable: empty list
        }
        return lines;
    }
}
