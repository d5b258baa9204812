package com.cyvolio.common.androidutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Reads and writes the primary clip. */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void copyText(Context context, String text, String label) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && text != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static void copy(Context context, String text, String label) {
        copyText(context, text, label);
    }

    public static String getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static String getClipboardText(Context context) {
        return getText(context);
    }
}
