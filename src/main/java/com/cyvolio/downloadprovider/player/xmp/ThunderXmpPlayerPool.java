package com.cyvolio.downloadprovider.player.xmp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.player.xmp.ui.PlayerControl;

/**
 * Hands out the player of a screen (PlayerTag), making it the first time, and asks once per
 * process before videos play on mobile data.
 */
public final class ThunderXmpPlayerPool {
    private static final ThunderXmpPlayerPool INSTANCE = new ThunderXmpPlayerPool();

    public static ThunderXmpPlayerPool getInstance() {
        return INSTANCE;
    }

    /** The player of tag (made with the given controls the first time). */
    public ThunderXmpPlayer acquire(PlayerTag tag, PlayerControl.ControlType controlType) {
        XmpPlayerManager manager = XmpPlayerManager.getInstance();
        synchronized (manager) {
            ThunderXmpPlayer player = manager.getPlayer(tag);
            if (player == null) {
                player = new ThunderXmpPlayer(AppContext.get());
                player.setPlayerTag(tag);
                player.controlType = controlType;
                manager.register(tag, player);
            }
            return player;
        }
    }

    /**
     * True when videoId may play now; on mobile data not yet allowed it asks the user and returns
     * false, and callback.onReady() follows when the user allows it.
     */
    public boolean checkMobilePlay(String videoId, Context context, final PlayerListener callback) {
        if (ThunderXmpPlayer.sMobilePlayAllowed || !onMobileNetwork(context)) {
            return true;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setMessage("当前为移动网络，播放将消耗流量")
                .setPositiveButton("继续播放", (d, w) -> {
                    ThunderXmpPlayer.sMobilePlayAllowed = true;
                    if (callback != null) {
                        callback.onReady();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        return false;
    }

    private static boolean onMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
