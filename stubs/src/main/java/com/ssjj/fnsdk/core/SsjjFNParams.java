package com.ssjj.fnsdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in of the channel SDK: named parameters of a call. */
public class SsjjFNParams {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.put(key, value);
    }

    public void putObj(String key, Object value) {
        map.put(key, value);
    }

    public String get(String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    public Object getObj(String key) {
        return map.get(key);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
