package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.cyvolio.downloadprovider.member.error.ErrorMessages;

/**
 * Adds nothing to ErrorMessages; code here uses its static code-to-message lookup.
 */
public final class DynamicErrorMessages extends ErrorMessages {
}
