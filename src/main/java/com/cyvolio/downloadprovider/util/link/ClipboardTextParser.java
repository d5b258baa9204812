package com.cyvolio.downloadprovider.util.link;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds links in copied text: download links (http/https/ftp/thunder/ed2k/magnet) and web addresses
 * (a host such as www.example.com with or without a scheme).
 */
public class ClipboardTextParser {
    static final Pattern LINK = Pattern.compile(
            "(?i)(magnet:\\?xt=urn:btih:[0-9a-z]+[^\\s]*|ed2k://\\|file\\|[^\\s]+|thunder://[0-9a-z+/=]+|(?:https?|ftp)://[^\\s\"'<>]+)");
    static final Pattern WEBSITE = Pattern.compile(
            "(?i)((?:https?://)?(?:[a-z0-9-]+\\.)+(?:com|cn|net|org|tv|cc|me|io|info|top|xyz)(?::\\d+)?(?:/[^\\s\"'<>]*)?)");

    protected ClipboardTextParser() {
    }

    /** The first link in the text (url null when there is none). */
    public static ParsedUrl parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ParsedUrl();
        }
        Matcher m = LINK.matcher(text);
        if (m.find()) {
            return new ParsedUrl(m.group(1), m.start(1), m.end(1));
        }
        return new ParsedUrl();
    }

    public static String extractUrl(String text) {
        ParsedUrl p = parse(text);
        if (p.url != null) {
            return p.url;
        }
        if (!TextUtils.isEmpty(text)) {
            Matcher m = WEBSITE.matcher(text);
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    /** The whole text (trimmed) is one download or web link. */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String t = text.trim();
        return LINK.matcher(t).matches() || WEBSITE.matcher(t).matches();
    }

    /** The text holds a web address (http(s) or a bare host), not a download-only link. */
    public static boolean isWebsite(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String t = text.trim().toLowerCase(Locale.US);
        if (t.startsWith("magnet:") || t.startsWith("ed2k:") || t.startsWith("thunder:") || t.startsWith("ftp:")) {
            return false;
        }
        return WEBSITE.matcher(t).find();
    }
}
