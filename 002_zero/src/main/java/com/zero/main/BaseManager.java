/*
 * Provides a start hook, empty unless overridden, that MainActivity calls once per manager.
 */
package com.zero.main;

import android.os.Bundle;

/**
 * Base of the bridge managers that MainActivity creates and Unity calls by name.
 */
public abstract class BaseManager {
    public void start(Bundle info) {
    }
}
