/*
 * Holds a single mutable string field named div and nothing else.
 */
package com.zenriro.common.new_ptl.member.task.certification.model;

public final class PhoneHolder {
    public String div;
}
