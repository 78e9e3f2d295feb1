package com.common.mvp;

import android.os.Bundle;

import com.common.base.BaseAbsActivity;

/**
 * Activity with a presenter. mPresenter is created before BaseAbsActivity runs initView and
 * initData.
 */
public abstract class MVPBaseActivity<P extends BasePresenter> extends BaseAbsActivity {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = getPresenter();
        super.onCreate(savedInstanceState);
    }
}
