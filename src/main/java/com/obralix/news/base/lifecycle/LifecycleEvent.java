/*
 * Lifecycle stages; BaseActivity forwards all of them except ON_CREATE.
 */
package com.obralix.news.base.lifecycle;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
