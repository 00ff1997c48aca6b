package com.obralix.news.ui.fullscreen.news;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The holder is static, so every caller in the process shares it, and clear() affects everything
 * added by any caller.
 */
public class DisposableManager {

    private static CompositeDisposable composite;

    public static void add(Disposable disposable) {
        getComposite().add(disposable);
    }

    private static CompositeDisposable getComposite() {
        // A new holder replaces one that is missing or one for which isDisposed() returns true.
        if (composite == null || composite.isDisposed()) {
            composite = new CompositeDisposable();
        }
        return composite;
    }

    public static void clear() {
        getComposite().clear();
    }

}
