package com.cyvolio.downloadprovider.download.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the season and episode a file name tells: "S02E05", "第2季第5集", "EP05", "第5集",
 * "[05]". A season written in words ("第二季") is kept as seasonText.
 */
public final class EpisodeUtil {
    private static final Pattern SXE = Pattern.compile("[Ss](\\d{1,2})[ ._-]?[Ee](\\d{1,3})");
    private static final Pattern CN_EPISODE = Pattern.compile("第\\s*(\\d{1,4})\\s*[集话話]");
    private static final Pattern CN_SEASON_NUM = Pattern.compile("第\\s*(\\d{1,2})\\s*季");
    private static final Pattern CN_SEASON_TEXT = Pattern.compile("(第[一二三四五六七八九十]{1,3}季)");
    private static final Pattern EP = Pattern.compile("(?i)\\bEP?\\s?(\\d{1,3})\\b");
    private static final Pattern BRACKET = Pattern.compile("[\\[【(（](\\d{1,3})[\\]】)）]");

    private EpisodeUtil() {
    }

    public static final class EpisodeInfo {
        public int season;
        public int episode;
        public String seasonText;
    }

    /** Null when the name tells neither a season nor an episode. */
    public static EpisodeInfo parse(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        EpisodeInfo info = new EpisodeInfo();
        Matcher m = SXE.matcher(name);
        if (m.find()) {
            info.season = Integer.parseInt(m.group(1));
            info.episode = Integer.parseInt(m.group(2));
            return info;
        }
        m = CN_SEASON_NUM.matcher(name);
        if (m.find()) {
            info.season = Integer.parseInt(m.group(1));
        } else {
            m = CN_SEASON_TEXT.matcher(name);
            if (m.find()) {
                info.seasonText = m.group(1);
            }
        }
        m = CN_EPISODE.matcher(name);
        if (m.find()) {
            info.episode = Integer.parseInt(m.group(1));
        } else if ((m = EP.matcher(name)).find() || (m = BRACKET.matcher(name)).find()) {
            info.episode = Integer.parseInt(m.group(1));
        }
        if (info.season == 0 && info.episode == 0 && info.seasonText == null) {
            return null;
        }
        return info;
    }
}
