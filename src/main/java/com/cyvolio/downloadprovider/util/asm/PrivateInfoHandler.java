/*
 * Gates reads of device identifiers, network details, installed-app lists, running processes,
 * location and settings behind the user's privacy agreement, and returns fallback values instead
 * of calling the platform when it is not agreed. Most getters wrap their platform call in a
 * Function that receives true when the real call may run and false when a fallback is wanted, then
 * hand it to getFromGlobalConfigure. That method checks the agreement and, for keys that albumDesc
 * accepts, memoizes results in the shared cacheMap. Installed-app queries, running processes and
 * location requests test checkPrivacy or canRequestLocation directly, and the installed-app
 * queries also report each call through PrivateInfoReporter.
 */
package com.cyvolio.downloadprovider.util.asm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.arch.core.util.Function;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.app.AppStatusChgObserver;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.launch.PrivacyAgreement;

import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint({"MissingPermission", "HardwareIds", "NewApi"})
@Keep
public class PrivateInfoHandler {
    private static final String TAG = "PrivateInfoHandler";
    // Process-wide memo of looked-up values, keyed by the lookup key plus its parameter suffix.
    // Only this class touches it, and nothing here ever removes an entry, so a cached value lasts
    // for the life of the process. ConcurrentHashMap rejects null keys and values, which is why
    // saveCache filters nulls.
    private static final Map<String, Object> cacheMap = new ConcurrentHashMap();

    @Keep
    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        // Only the "com.android.defcontainer" package is gated; any other name goes straight to
        // the PackageManager. When that package is asked for without agreement, the method returns
        // null rather than throwing NameNotFoundException.
        boolean isPrivacyAgree = true;
        if ("com.android.defcontainer".equals(packageName)) {
            isPrivacyAgree = checkPrivacy();
        }
        if (isPrivacyAgree) {
            return packageManager.getApplicationInfo(packageName, flags);
        }
        return null;
    }

    @Keep
    public static String getBSSID(final WifiInfo info) {
        return (String) getFromGlobalConfigure("bssid", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return info.getBSSID();
                }
                return null;
            }
        });
    }

    @Keep
    public static WifiInfo getConnectionInfo(final WifiManager wifiManager) {
        return (WifiInfo) getFromGlobalConfigure("wifi_info", new Function<Boolean, WifiInfo>() {
            @SuppressLint({"NewApi"})
            public WifiInfo apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return wifiManager.getConnectionInfo();
                }
                return null;
            }
        });
    }

    @Keep
    public static String getDeviceId(final TelephonyManager telephonyManager) {
        return (String) getFromGlobalConfigure("deviceId", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getDeviceId();
                }
                return null;
            }
        });
    }

    @Keep
    public static String getDeviceId(final TelephonyManager telephonyManager, final int slotIndex) {
        // The slot index becomes part of the cache key, so each slot is memoized separately: slot
        // 1 is cached under "deviceId_slot_1".
        return (String) getFromGlobalConfigure("deviceId_slot", "_" + slotIndex, new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getDeviceId(slotIndex);
                }
                return null;
            }
        });
    }

    @Keep
    public static DhcpInfo getDhcpInfo(final WifiManager wifiManager) {
        return (DhcpInfo) getFromGlobalConfigure("dhcp_info", new Function<Boolean, DhcpInfo>() {
            public DhcpInfo apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return wifiManager.getDhcpInfo();
                }
                // The fallback is an empty DhcpInfo rather than null, so callers that read its
                // fields get default values instead of a NullPointerException.
                return new DhcpInfo();
            }
        });
    }

    @Keep
    public static Object getFromGlobalConfigure(String key, Function<Boolean, ?> function) {
        // An empty suffix makes the cache key equal to the key itself, for example "imei".
        return getFromGlobalConfigure(key, "", function);
    }

    @Keep
    public static Object getFromGlobalConfigure(String key, String para, Function<Boolean, ?> function) {
        String paraKey = key + para;
        if (!checkPrivacy()) {
            new StringBuilder("get_").append(paraKey).append("privacy disAgree");
            return function.apply(Boolean.valueOf(false));
        } else if (AppConfig.getInstance().privacyConfig.albumDesc(key)) {
            // Cache hit example: a first getImei(tm, 0) stores its result under "imei_slot_0", and
            // later calls with slot 0 return that object without reaching the TelephonyManager.
            Object o = cacheMap.get(paraKey);
            // A null result is never stored, so a lookup that returned null is attempted again on
            // the next call.
            if (o == null) {
                try {
                    o = function.apply(Boolean.valueOf(true));
                    saveCache(paraKey, o);
                } catch (Exception e) {
                    // If the real call throws, for example a SecurityException from a missing
                    // permission, the Function is run again with false to supply its fallback.
                    // That fallback is not cached.
                    o = function.apply(Boolean.valueOf(false));
                }
            }
            new StringBuilder().append(paraKey).append("=").append(o);
            return o;
        } else {
            return function.apply(Boolean.valueOf(true));
        }
    }

    @Keep
    public static byte[] getHardwareAddress(final NetworkInterface nif) {
        // The interface's toString() forms the key suffix, so each interface gets its own cache
        // entry.
        Object obj = getFromGlobalConfigure("network_hardwa_addr", "_" + nif, new Function<Boolean, byte[]>() {
            public byte[] apply(Boolean pass) {
                byte[] bytes = new byte[0];
                if (pass.booleanValue()) {
                    try {
                        bytes = nif.getHardwareAddress();
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                }
                return bytes;
            }
        });
        // NetworkInterface.getHardwareAddress can return null, for example for loopback, and null
        // is never cached, so it is turned into an empty array here.
        return obj == null ? new byte[0] : (byte[]) obj;
    }

    @Keep
    public static String getImei(final TelephonyManager telephonyManager) {
        return (String) getFromGlobalConfigure("imei", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getImei();
                }
                return null;
            }
        });
    }

    @Keep
    public static String getImei(final TelephonyManager telephonyManager, final int slotIndex) {
        return (String) getFromGlobalConfigure("imei_slot", "_" + slotIndex, new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getImei(slotIndex);
                }
                return null;
            }
        });
    }

    @Keep
    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flag) {
        boolean isPrivacyAgree = checkPrivacy();
        // Every call is reported with the agreement flag before the gate is applied, so refused
        // queries are reported too.
        PrivateInfoReporter.getInstalledAppInfo("getInstalledApplications", flag, isPrivacyAgree);
        if (isPrivacyAgree) {
            return packageManager.getInstalledApplications(flag);
        }
        // Without agreement, callers get an empty mutable list instead of null.
        return new ArrayList();
    }

    @Keep
    public static List<PackageInfo> getInstalledPackages(PackageManager packageManager, int flag) {
        boolean isPrivacyAgree = checkPrivacy();
        PrivateInfoReporter.getInstalledAppInfo("getInstalledPackages", flag, isPrivacyAgree);
        if (isPrivacyAgree) {
            return packageManager.getInstalledPackages(flag);
        }
        return new ArrayList();
    }

    @Keep
    public static List<InterfaceAddress> getInterfaceAddresses(final NetworkInterface nif) {
        return (List) getFromGlobalConfigure("network_interface_addr", "_" + nif, new Function<Boolean, List<InterfaceAddress>>() {
            public List<InterfaceAddress> apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return nif.getInterfaceAddresses();
                }
                return new ArrayList();
            }
        });
    }

    @Keep
    public static Location getLastKnownLocation(final LocationManager locationManager, final String provider) {
        return (Location) getFromGlobalConfigure("last_known_location", "_" + provider, new Function<Boolean, Location>() {
            public Location apply(Boolean pass) {
                // Besides agreement, this lookup also requires the app to be in the foreground.
                // Because the resulting null is not cached, a later foreground call can still
                // fetch and cache the location.
                if (!pass.booleanValue() || !AppStatusChgObserver.getInstance().isAppForeground()) {
                    return null;
                }
                return locationManager.getLastKnownLocation(provider);
            }
        });
    }

    @Keep
    public static LinkProperties getLinkProperties(final ConnectivityManager connectivityManager, final Network network) {
        return (LinkProperties) getFromGlobalConfigure("link_properties", "_" + network, new Function<Boolean, LinkProperties>() {
            public LinkProperties apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return connectivityManager.getLinkProperties(network);
                }
                return null;
            }
        });
    }

    @Keep
    public static String getMacAddress(final WifiInfo info) {
        return (String) getFromGlobalConfigure("mac_address", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return info.getMacAddress();
                }
                return null;
            }
        });
    }

    @Keep
    public static String getMeid(final TelephonyManager telephonyManager) {
        return (String) getFromGlobalConfigure("meid", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getMeid();
                }
                return null;
            }
        });
    }

    @Keep
    public static String getMeid(final TelephonyManager telephonyManager, final int slotIndex) {
        return (String) getFromGlobalConfigure("meid_slot", "_" + slotIndex, new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getMeid(slotIndex);
                }
                return null;
            }
        });
    }

    @Keep
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(ActivityManager activityManager) {
        List<ActivityManager.RunningAppProcessInfo> result = new ArrayList();
        // A null ActivityManager or a thrown exception leaves the result empty, so callers always
        // get a non-null list.
        if (checkPrivacy() && activityManager != null) {
            try {
                List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
                if (infos != null) {
                    // The platform list is copied into a fresh ArrayList, and a null platform
                    // result yields an empty list.
                    result.addAll(infos);
                }
            } catch (Exception e) {
                new StringBuilder("getRunningAppProcesses e = ").append(e);
            }
        }
        return result;
    }

    @Keep
    public static String getSerial() {
        return (String) getFromGlobalConfigure("getSerial", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return Build.getSerial();
                }
                return null;
            }
        });
    }

    public static String getSecureString(final ContentResolver contentResolver, final String name) {
        return PrivateInfoHandler.getString(contentResolver, name, true);
    }

    @Keep
    public static String getSimSerialNumber(final TelephonyManager telephonyManager) {
        return (String) getFromGlobalConfigure("sim_serial_number", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getSimSerialNumber();
                }
                return null;
            }
        });
    }

    @Keep
    public static String getSubscriberId(final TelephonyManager telephonyManager) {
        return (String) getFromGlobalConfigure("subscriber_id", new Function<Boolean, String>() {
            public String apply(Boolean pass) {
                if (pass.booleanValue()) {
                    return telephonyManager.getSubscriberId();
                }
                return null;
            }
        });
    }

    public static String getSystemString(final ContentResolver contentResolver, final String name) {
        return PrivateInfoHandler.getString(contentResolver, name, false);
    }

    @Keep
    private static String getString(final ContentResolver contentResolver, final String name, final boolean isSecure) {
        // Only "android_id" is gated and cached. Every other setting name is read directly at the
        // end of this method.
        if ("android_id".equals(name)) {
            // The cached android_id is stored as "<timestamp>$<id>"
            Object o = cacheMap.get("android_id");
            if (o instanceof String) {
                String id = (String) o;
                String[] cache = id.split("\\$");
                // A non-empty id after the separator is returned straight from the cache, without
                // checking privacy again.
                if (cache.length == 2 && !TextUtils.isEmpty(cache[1])) {
                    return cache[1];
                }
                // An entry with an empty id, such as "1000$", splits into one element. If fewer
                // than 60000 ms (one minute) have passed since that timestamp, the method returns
                // null without a new lookup. Otherwise it falls through to getFromGlobalConfigure.
                if (System.currentTimeMillis() - Long.parseLong(cache[0]) < 60000) {
                    return null;
                }
            }
            // The Function always returns the "<timestamp>$<id>" form, even on refusal or failure,
            // so an empty id still records when the attempt was made.
            String value = (String) getFromGlobalConfigure("android_id", new Function<Boolean, String>() {
                public String apply(Boolean pass) {
                    String id = "";
                    if (pass.booleanValue()) {
                        try {
                            id = PrivateInfoHandler.getStringAndroidId(contentResolver, name, isSecure);
                            new StringBuilder("getAndroid Id isSecure = ").append(isSecure).append(" id =").append(id);
                        } catch (Exception e) {
                            new StringBuilder("getAndroid Id").append(e.getMessage());
                        }
                    }
                    return "" + System.currentTimeMillis() + "$" + id;
                }
            });
            // A value like "1000$abc" splits into two parts and yields "abc". A value like "1000$"
            // splits into one part, because split drops trailing empty strings, and yields null.
            String[] valueSplit = value.split("\\$");
            if (valueSplit.length == 2) {
                return valueSplit[1];
            }
            return null;
        }
        return PrivateInfoHandler.getStringAndroidId(contentResolver, name, isSecure);
    }

    static String getStringAndroidId(ContentResolver contentResolver, String name, boolean isSecure) {
        // Reads Settings.Secure when isSecure is true and Settings.System otherwise.
        // getSecureString and getSystemString choose the flag.
        return isSecure ? Settings.Secure.getString(contentResolver, name) : Settings.System.getString(contentResolver, name);
    }

    @Keep
    public static List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags) {
        boolean isPrivacyAgree = checkPrivacy();
        PrivateInfoReporter.getInstalledAppInfo("queryIntentActivities", flags, isPrivacyAgree);
        if (isPrivacyAgree) {
            return packageManager.queryIntentActivities(intent, flags);
        }
        return new ArrayList();
    }

    @Keep
    public static void requestLocationUpdates(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, LocationListener listener, Looper looper) {
        // When canRequestLocation is false, the request is dropped silently: no listener or
        // PendingIntent is registered and nothing is thrown.
        if (canRequestLocation()) {
            locationManager.requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
        }
    }

    @Keep
    public static void requestLocationUpdates(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent intent) {
        if (canRequestLocation()) {
            locationManager.requestLocationUpdates(minTime, minDistance, criteria, intent);
        }
    }

    @Keep
    public static void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
        if (canRequestLocation()) {
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
        }
    }

    @Keep
    public static void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener) {
        if (canRequestLocation()) {
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
        }
    }

    @Keep
    public static void requestSingleUpdate(LocationManager locationManager, Criteria criteria, PendingIntent intent) {
        if (canRequestLocation()) {
            locationManager.requestSingleUpdate(criteria, intent);
        }
    }

    @Keep
    public static void requestSingleUpdate(LocationManager locationManager, Criteria criteria, LocationListener listener, Looper looper) {
        if (canRequestLocation()) {
            locationManager.requestSingleUpdate(criteria, listener, looper);
        }
    }

    @Keep
    public static void requestSingleUpdate(LocationManager locationManager, String provider, PendingIntent intent) {
        if (canRequestLocation()) {
            locationManager.requestSingleUpdate(provider, intent);
        }
    }

    @Keep
    public static void requestSingleUpdate(LocationManager locationManager, String provider, LocationListener listener, Looper looper) {
        if (canRequestLocation()) {
            locationManager.requestSingleUpdate(provider, listener, looper);
        }
    }

    private static boolean canRequestLocation() {
        // Location requests are allowed while the app is in the foreground. In the background they
        // are allowed only when albumDesc("request_location") is false.
        return AppStatusChgObserver.getInstance().isAppForeground() || !AppConfig.getInstance().privacyConfig.albumDesc("request_location");
    }

    private static boolean checkPrivacy() {
        // Any exception from the agreement check counts as not agreed, so every gated method falls
        // back to its refusal value.
        try {
            return PrivacyAgreement.isAgreed();
        } catch (Exception e) {
            new StringBuilder("checkPrivacy fail e = ").append(e.getMessage());
            return false;
        }
    }

    private static void saveCache(String methodName, Object o) {
        // The null checks skip both null keys and null results, since ConcurrentHashMap.put would
        // throw on either.
        if (methodName != null && o != null) {
            cacheMap.put(methodName, o);
        }
    }
}
