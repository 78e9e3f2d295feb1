/*
 * Fragment base that mirrors the activity base: onCreateView inflates getLayoutId, finds the
 * toolbar in that view, then calls initView and initData before returning it. Views wired through
 * initById send clicks to onClick, which filters fast repeats via ViewUtils.isFastClick before
 * onClickEvent.
 */
package com.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.R;
import com.common.util.ViewUtils;
import com.common.view.widget.BaseTitle;

/**
 * 描述:Fragment基类
 *  布局、视图、数据按顺序初始化，点击事件统一防抖动
 *
 **/
public abstract class BaseAbsFragment extends BaseFragment implements View.OnClickListener{
    protected abstract int getLayoutId();
    protected abstract void initView(View mView);
    protected abstract void initData();
    protected abstract void onClickEvent(View view);

    public BaseTitle toolbar;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(getLayoutId(), container,false);
        initToolbar(mView);

        initView(mView);
        initData();

        return mView;
    }


    /**
     * title
     */
    private void initToolbar(View mView){
        toolbar = mView.findViewById(R.id.toolbar);
    }

    public <T extends View> T initById(View mView, int id){
        T view = mView.findViewById(id);
        view.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View view) {
        if (!ViewUtils.isFastClick()) {
            onClickEvent(view);
        }
    }


    /**
     * Returns null while the fragment is not attached.
     */
    protected Activity getAct() {
        return getActivity();
    }


}
