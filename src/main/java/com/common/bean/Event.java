/*
 * Carries an action name and an optional payload; data stays null when the one-argument
 * constructor is used.
 */
package com.common.bean;

/**
 * EventBus 事件: an action name with optional data.
 */
public class Event<T> {

    private String action;
    private T data;

    public Event(String action) {
        this.action = action;
    }

    public Event(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
