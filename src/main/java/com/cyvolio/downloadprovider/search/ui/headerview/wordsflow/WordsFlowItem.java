/*
 * Data for one chip: the word shown, an untyped source object for the owner's own data, and the
 * line and column filled in during layout.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.wordsflow;

public class WordsFlowItem {
    public String word;

    /**
     * Both are 1-based and are written by BaseWordsFlowLayout.onLayout.
     */
    public int line;    // view所在行
    public int column;  // view所在列

    public Object source;

    public WordsFlowItem(String word) {
        this.word = word;
    }
}
