/*
 * Marker type for objects kept in AdInstanceRegistry; it declares no methods.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

public interface AdInstance {
}
