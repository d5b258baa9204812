package com.ishumei.codec;

import java.util.Map;

/** Supplies the options of a service by id (null when it has none). */
public interface OptionProvider {
    Map<String, Object> getOptions(int serviceId);
}
