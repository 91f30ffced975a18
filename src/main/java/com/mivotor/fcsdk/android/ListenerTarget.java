package com.mivotor.fcsdk.android;

/**
 * An object that notifies the listeners added to it.
 *
 * @param <T> the listener type
 */
public interface ListenerTarget<T> {
    void addListener(T listener);

    void removeListener(T listener);
}
