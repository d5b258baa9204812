package com.cyvolio.downloadprovider.ad.common.adget;

/**
 * The ad positions of the app and the display styles each can take. An own-server ad answer can
 * leave a style to be filled by an SDK: the SDK types are bits of a flags byte.
 */
public final class ADConst {
    /** Filled from the own ad server's material. */
    public static final byte TYPE_XUNLEI = 0;
    /** Bits of the SDKs a style may be filled from. */
    public static final byte TYPE_BAIDU = 1;
    public static final byte TYPE_TENCENT = 2;

    private ADConst() {
    }

    public static String getTypeName(byte type) {
        switch (type) {
            case TYPE_BAIDU:
                return "baidu";
            case TYPE_TENCENT:
                return "tencent";
            default:
                return "xunlei";
        }
    }

    public enum THUNDER_AD_INFO {
        DOWNLOAD_LIST_ALL("pos_dl_list_all", STYLES_INFO.DOWNLOAD_LIST_CARD, STYLES_INFO.DOWNLOAD_LIST_RIGHT_IMAGE),
        DOWNLOAD_LIST_DOWNLOADING("pos_dl_list_downloading", STYLES_INFO.DOWNLOAD_LIST_CARD, STYLES_INFO.DOWNLOAD_LIST_RIGHT_IMAGE),
        DOWNLOAD_LIST_FINISHED("pos_dl_list_finished", STYLES_INFO.DOWNLOAD_LIST_CARD, STYLES_INFO.DOWNLOAD_LIST_RIGHT_IMAGE),
        DOWNLOAD_LIST_RECOMMEND("pos_dl_list_recommend", STYLES_INFO.DOWNLOAD_LIST_RIGHT_IMAGE),
        PLAYER_STOP_POSTER_AD("pos_player_stop_poster", STYLES_INFO.PLAYER_STOP_POSTER),
        SHORT_MOVIE_DETAIL_EFFECT("pos_short_movie_detail", STYLES_INFO.SHORT_MOVIE_DETAIL_EFFECT);

        public final String mPositionId;
        public final STYLES_INFO[] mStyles;

        THUNDER_AD_INFO(String positionId, STYLES_INFO... styles) {
            this.mPositionId = positionId;
            this.mStyles = styles;
        }

        public String getPositionId() {
            return mPositionId;
        }

        /** The first (preferred) style of the position. */
        public STYLES_INFO getDefStyle() {
            return mStyles[0];
        }

        public static THUNDER_AD_INFO fromPositionId(String positionId) {
            for (THUNDER_AD_INFO info : values()) {
                if (info.mPositionId.equals(positionId)) {
                    return info;
                }
            }
            return null;
        }

        /**
         * A display style: its id, how many ads the cache keeps for it and how many a request asks
         * for, and the SDKs (bits of ADConst.TYPE_*) it may be filled from.
         */
        public enum STYLES_INFO {
            DOWNLOAD_LIST_CARD("1", 2, 1, 1 << TYPE_BAIDU),
            DOWNLOAD_LIST_RIGHT_IMAGE("2", 2, 1, 1 << TYPE_BAIDU),
            PLAYER_STOP_POSTER("stop_poster", 1, 1, 1 << TYPE_BAIDU),
            SHORT_MOVIE_DETAIL_EFFECT("effect", 1, 1, 1 << TYPE_TENCENT);

            public final String mStyleId;
            public final int mCacheSize;
            public final int mRequiredSize;
            public final int mSupportedTypes;

            STYLES_INFO(String styleId, int cacheSize, int requiredSize, int supportedTypes) {
                this.mStyleId = styleId;
                this.mCacheSize = cacheSize;
                this.mRequiredSize = requiredSize;
                this.mSupportedTypes = supportedTypes;
            }

            public static STYLES_INFO fromStyleId(String styleId) {
                for (STYLES_INFO s : values()) {
                    if (s.mStyleId.equals(styleId)) {
                        return s;
                    }
                }
                return null;
            }
        }
    }
}
