/*
 * Keeps one lazily created instance per class in a shared concurrent map, building it with the
 * class's no-argument constructor, made accessible so private constructors work. Lookup and
 * creation for a class run under that class object's monitor, so concurrent first calls for the
 * same class get the same instance.
 */
package com.cyvolio.downloadprovider.app;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SingletonManager {
	private static final String tag = "m";
	
	private static volatile Map<Class<?>, Object> instances = new ConcurrentHashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static <T> T getInstance(Class<T> clazz) {
		ensureInstances();
		
		synchronized (clazz) {
			T instance = (T) instances.get(clazz);
			if(instance == null) {
				try {
					Constructor<T> constructor = clazz.getDeclaredConstructor();
					constructor.setAccessible(true);
					instance = constructor.newInstance();
					instances.put(clazz, instance);
				} catch (Exception e) {
					// Any reflection failure, such as a missing no-argument constructor or an
					// abstract class, becomes an unchecked exception naming the class.
					throw new RuntimeException(clazz.getSimpleName() + ":请确保单例没问题, 需要有默认构造函数,并且是非抽象类或接口");
				}
			}
			return instance;
		}
	}
	
	private static Map<Class<?>, Object> ensureInstances() {
		if(instances == null) { 
		    synchronized(SingletonManager.class) {
		    	if(instances == null) { 
		    		instances = new ConcurrentHashMap<Class<?>, Object>();
		    	}
		    }
		}
		return instances;
	}
}
