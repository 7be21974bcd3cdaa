// Stand-in for the blankj utilcode library (its obfuscated NetworkUtils), whose served version has
// none of these members: this device's addresses, from Android's network services.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/** Network addresses of this device. */
public final class d_2 {

    private d_2() {
    }

    /**
     * The Wi-Fi address: IPv4 (from WifiManager) when {@code useIPv4}, else the first IPv6 address
     * of the active network; "" when there is none.
     */
    @SuppressWarnings("deprecation")
    public static String a(boolean useIPv4) {
        Context context = Utils.getApp();
        if (useIPv4) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ip = wifi.getConnectionInfo().getIpAddress();
            if (ip == 0) {
                return "";
            }
            // WifiInfo keeps the address with its first byte lowest.
            return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return firstAddress(cm.getLinkProperties(cm.getActiveNetwork()), false);
    }

    /** The IPv4 address of an Ethernet network, or "" when there is none. */
    public static String b() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                String address = firstAddress(cm.getLinkProperties(network), true);
                if (!address.isEmpty()) {
                    return address;
                }
            }
        }
        return "";
    }

    private static String firstAddress(LinkProperties properties, boolean ipv4) {
        if (properties == null) {
            return "";
        }
        for (LinkAddress linkAddress : properties.getLinkAddresses()) {
            InetAddress address = linkAddress.getAddress();
            if (ipv4 ? address instanceof Inet4Address : address instanceof Inet6Address) {
                return address.getHostAddress();
            }
        }
        return "";
    }
}
