package com.cyvolio.downloadprovider.download.assistant.clipboardmonitor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the clipboard while the download service runs: a copied download link (http(s) to a
 * file, magnet, ed2k, thunder or ftp) is kept as the last link and handed to the listeners.
 */
public class ClipboardMonitor implements ClipboardManager.OnPrimaryClipChangedListener {
    private static final ClipboardMonitor INSTANCE = new ClipboardMonitor();
    private static final Pattern LINK = Pattern.compile(
            "(magnet:\\?xt=urn:btih:[0-9a-zA-Z]+\\S*|ed2k://\\S+|thunder://\\S+|ftp://\\S+|https?://\\S+?\\.(apk|exe|zip|rar|7z|mp4|mkv|avi|rmvb|mp3|flac|torrent|iso|dmg|pdf)(\\?\\S*)?(?=\\s|$))",
            Pattern.CASE_INSENSITIVE);
    public ClipboardManager clipboardManager;
    private String lastLink;
    private final List<LinkListener> listeners = new CopyOnWriteArrayList<>();

    public interface LinkListener {
        void onLinkCopied(String link);
    }

    public static ClipboardMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(LinkListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LinkListener listener) {
        listeners.remove(listener);
    }

    /** The first download link in the text, or null. */
    public static String findLink(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher m = LINK.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    @Override
    public void onPrimaryClipChanged() {
        if (clipboardManager == null) {
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        String link = findLink(clip.getItemAt(0).getText());
        if (link != null && !link.equals(lastLink)) {
            lastLink = link;
            for (LinkListener listener : listeners) {
                listener.onLinkCopied(link);
            }
        }
    }
}
