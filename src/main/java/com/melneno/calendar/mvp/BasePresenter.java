/*
 * Keeps the view passed at construction so subclasses can report results to it.
 */
package com.melneno.calendar.mvp;

/**
 * Base of the presenters: holds the view it reports to.
 */
public class BasePresenter<V> {
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
