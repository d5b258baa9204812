/*
 * Sends a statistics event with its extras to the host process, or, when DebugConfig's isDebug
 * flag is set, only checks the extras and sends nothing. A plugin_version entry is added to the
 * extras first on every call, so a map passed in by the caller is changed in place. In normal mode
 * the event goes through the binder fetched for "main", wrapped as IThunderHostFacade, with
 * attribute1 also stored in the map.
 */
package com.cyvolio.video.common.report;

import android.os.IBinder;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.host.aidl.IThunderHostFacade;
import com.cyvolio.video.common.a.MainPluginClient;
import com.cyvolio.video.common.util.DebugConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EventStatistics {
	public static final String TAG = "b";
	private static EventStatistics instance;
	private final MainPluginClient store = new MainPluginClient();

	private EventStatistics() {
	}

	public static EventStatistics getInstance() {
		if (instance == null) {
			synchronized (EventStatistics.class) {
				if (instance == null) {
					instance = new EventStatistics();
				}
			}
		}
		return instance;
	}

	/**
	 * A null map is replaced by a new HashMap; otherwise the caller's map receives plugin_version
	 * and, outside debug mode, attribute1.
	 */
	public static void report(final String eventId, String attribute1, Map<String, String> extras) {
		if (extras == null) {
			extras = new HashMap<>();
		}
		extras.put("plugin_version", String.valueOf(RePlugin.getPluginVersion("com.cyvolio.video")));
		new StringBuilder("eventId: ").append(eventId).append("\nattribute1: ").append(attribute1).append("\nextras: ").append(extras);
		DebugConfig.getInstance();
		DebugConfig.getInstance();

		// In debug mode the loop throws a RuntimeException at the first value that is not a
		// String, which can only come from a raw or unchecked map, since the declared type is
		// Map<String, String>.
		if (DebugConfig.getInstance().isDebug) {
			// 调试模式下只校验属性值类型，不上报
			Set<String> keys = extras.keySet();
			if (keys != null && keys.size() > 0) {
				Object value;
				for (String key : keys) {
					value = extras.get(key);
					if (value != null && !(value instanceof String)) {
						String message = String.format("hubble统计必须是String: eventId=%s,attribute1=%s,\nplease motify %s=%s ,%s(%s) to string", eventId, attribute1, key, value, value, value.getClass().getSimpleName());
						DebugConfig.getInstance();
						throw new RuntimeException(message);
					}
				}
			}
		} else {
			try {
				// A null binder means the event is dropped with no error. Exceptions inside this
				// block are caught and only printed.
				final IBinder binder = RePlugin.fetchBinder("main", "");
				if (binder != null) {
					final IThunderHostFacade thunderHostFacade = IThunderHostFacade.Stub.asInterface(binder);
					if (extras == null) {
						extras = new HashMap<>();
					}
					// A null attribute1 is stored as an empty string.
					extras.put("attribute1", attribute1 == null ? "" : attribute1);
					thunderHostFacade.putConfig(eventId, extras);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
