/*
 * Keeps one ad object per key and class in a static map, creating it by reflection on first
 * request. The methods check or are marked for the main thread, and the map is not synchronized.
 * Removing an entry makes the next getInstance build a fresh object through the class's
 * single-String constructor.
 */
package com.cyvolio.downloadprovider.ad.downloadcenter;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.cyvolio.downloadprovider.ad.common.AdRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class AdInstanceRegistry {
   /**
    * The map key is the caller's key joined to the class's canonical name, so different classes
    * with the same key do not clash.
    */
   private static Map<String, AdInstance> instances = new HashMap<>();

   @MainThread
   public static <T extends AdInstance> T getInstance(String key, @NonNull Class<T> adInstance) {
      AdRequest.checkMainThread();
      String registryKey = buildKey(key, adInstance);
      AdInstance existing = instances.get(registryKey);
      AdInstance instance = existing;
      // isInstance is false for a missing (null) entry, so both a missing entry and one of another
      // type lead to a new instance replacing it.
      if (!adInstance.isInstance(existing)) {
         instance = createInstance(key, adInstance);
         instances.put(registryKey, instance);
      }

      return (T) instance;
   }

   @MainThread
   public static <T extends AdInstance> void removeInstance(String key, @NonNull Class<T> adInstance) {
      instances.remove(buildKey(key, adInstance));
   }

   @NonNull
   private static <T extends AdInstance> T createInstance(String key, @NonNull Class<T> adInstance) {
      try {
         // The class must declare a constructor taking one String. setAccessible allows private
         // ones, such as DownloadCenterADLoadController's.
         Constructor<T> constructor = adInstance.getDeclaredConstructor(String.class);
         constructor.setAccessible(true);
         return constructor.newInstance(key);
      } catch (NoSuchMethodException | SecurityException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
         // Every reflection failure becomes an unchecked RuntimeException, so getInstance never
         // returns null.
         throw new RuntimeException("Cannot create an instance of " + adInstance, e);
      }
   }

   @NonNull
   private static <T extends AdInstance> String buildKey(String key, @NonNull Class<T> adInstance) {
      // For example, key "a" with ADClient gives
      // "a_com.cyvolio.downloadprovider.ad.downloadcenter.ADClient"; a null key is appended as
      // "null".
      StringBuilder builder = (new StringBuilder()).append(key).append("_");
      builder.append(adInstance.getCanonicalName());
      return builder.toString();
   }
}
