package com.mivotor.fcsdk.android.impl;

import com.mivotor.fcsdk.android.ListenerTarget;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners in the order they were added. Listeners may be added and removed on any thread
 * while another thread iterates over them. A listener that is already present, or null, is not
 * added again.
 */
public class ListenerTargetImpl<T> implements ListenerTarget<T> {
    private final CopyOnWriteArrayList<T> mListeners = new CopyOnWriteArrayList<T>();

    @Override
    public void addListener(final T listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeListener(final T listener) {
        mListeners.remove(listener);
    }

    /**
     * Iterating gives a snapshot taken when the iteration starts.
     */
    public Iterable<T> listeners() {
        return mListeners;
    }
}
