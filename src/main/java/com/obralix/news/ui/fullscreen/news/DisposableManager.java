package com.obralix.news.ui.fullscreen.news;

import f.b.v.a_2;
import f.b.v.b_2;

/**
 * The holder is static, so every caller in the process shares it, and clear() affects everything
 * added by any caller.
 */
public class DisposableManager {

    private static a_2 composite;

    public static void add(b_2 disposable) {
        getComposite().b(disposable);
    }

    private static a_2 getComposite() {
        // A new holder replaces one that is missing or one for which b() returns true.
        if (composite == null || composite.b()) {
            composite = new a_2();
        }
        return composite;
    }

    public static void clear() {
        getComposite().c();
    }

}
