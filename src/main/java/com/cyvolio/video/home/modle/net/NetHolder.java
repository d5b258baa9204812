/*
 * Declares an empty final class with no fields or methods.
 */
package com.cyvolio.video.home.modle.net;

public final class NetHolder {
}
