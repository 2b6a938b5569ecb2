/*
 * String map whose insertion order becomes the order of the encoded query; adding an existing key
 * again overwrites its value but keeps its first position.
 */
package com.welvaren.net;

import java.util.LinkedHashMap;

/**
 * Request parameters, kept in the order they were added.
 */
public class WelvarenParameters extends LinkedHashMap<String, String> {
   public void add(String key, String value) {
      put(key, value);
   }
}
