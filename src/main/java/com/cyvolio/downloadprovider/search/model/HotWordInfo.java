package com.cyvolio.downloadprovider.search.model;

/**
 * A configured hot word: the word, what tapping it opens (type and its target id or address)
 * and its place in the list.
 */
public class HotWordInfo implements Comparable<HotWordInfo> {
    public static final String TYPE_WEBSITE = "recommend_word_type_website";
    static final String[] KNOWN_TYPES = {TYPE_WEBSITE, "recommend_word_type_ad", "recommend_word_type_shortvideo",
            "recommend_word_type_link", "recommend_word_type_topic", "recommend_word_type_usercenter"};

    public String word;
    public String type;
    public String target;
    public int position;

    public HotWordInfo(String word, String type, String target, int position) {
        this.word = word;
        this.type = type;
        this.target = target;
        this.position = position;
    }

    /** The type itself when it is one the search page knows, else "error_type". */
    public static String normalizeType(String type) {
        for (String known : KNOWN_TYPES) {
            if (known.equals(type)) {
                return type;
            }
        }
        return "error_type";
    }

    @Override
    public int compareTo(HotWordInfo other) {
        return Integer.compare(position, other.position);
    }
}
