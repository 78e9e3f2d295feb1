package com.common.mvp;

/**
 * Presenter side of a contract. Presenters take their view in the constructor.
 */
public interface BasePresenter {
}
