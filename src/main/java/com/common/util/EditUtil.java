package com.common.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听
 * One instance can watch several fields; the listener is told after every change.
 */
public class EditUtil implements TextWatcher {

    private EditListener listener;

    public interface EditListener {
        void onChanged();
    }

    public EditUtil(EditListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.onChanged();
    }
}
