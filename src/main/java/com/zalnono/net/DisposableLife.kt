/*
 * Ties a Disposable to a LifecycleOwner: construction registers it as an observer, and ON_DESTROY
 * removes it and disposes the Disposable.
 */
package com.zalnono.net

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.Disposable

/**
 * 可以携带生命周期的Disposable，主要是为了防止内存泄漏
 */
class DisposableLife(life: LifecycleOwner, disposable: Disposable) : LifecycleObserver {
    var lifecycleOwner : LifecycleOwner = life
    var disposable :Disposable = disposable

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        lifecycleOwner.lifecycle.removeObserver(this)
        // Skips dispose when the Disposable is already disposed.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
