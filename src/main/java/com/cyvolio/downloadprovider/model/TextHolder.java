/*
 * A mutable wrapper that holds a single string in a public field.
 */
package com.cyvolio.downloadprovider.model;

public final class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
