package com.common.mvp;

import android.content.Context;

/**
 * View side of a contract. Activities get getContext() from BaseAbsActivity, fragments from
 * Fragment.
 */
public interface BaseView {
    Context getContext();
}
