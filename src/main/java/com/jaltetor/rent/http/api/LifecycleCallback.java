/*
 * An RxJava Observer that hands each emitted value to onResult, but only while its activity is
 * still alive. The check runs again for every value, so a late network response reaching a closed
 * screen is dropped. Errors and completion are swallowed, so subclasses see only successful
 * values.
 */
package com.jaltetor.rent.http.api;

import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each value to onResult while its activity is neither finishing nor destroyed.
 */
public abstract class LifecycleCallback<T> implements Observer<T> {

    /**
     * Used only for the alive check in onNext; the callback keeps a reference to the activity
     * until the observer itself is released.
     */
    private FragmentActivity activity;

    public LifecycleCallback(FragmentActivity activity) {
        this.activity = activity;
    }

    protected abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Both checks are needed: isFinishing becomes true once finish() is called, while the
        // DESTROYED state covers an activity torn down without finish(), such as after a
        // configuration change.
        if (!activity.isFinishing()
            && activity.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            onResult(t);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
