/*
 * Receives lifecycle events that BaseActivity forwards, one event per call.
 */
package com.obralix.news.base.lifecycle;

public class LifecycleDispatcher {
    public void dispatchEvent(LifecycleEvent event){
        throw null;
    }
}
