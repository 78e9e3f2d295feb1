package com.common.mvp;

import android.os.Bundle;

import com.common.base.BaseAbsFragment;

/**
 * Fragment with a presenter. mPresenter is created in onCreate, so it exists before
 * onCreateView runs initView and initData, but not right after construction.
 */
public abstract class MVPBaseFragment<P extends BasePresenter> extends BaseAbsFragment {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
    }
}
