/*
 * Base activity that fixes the setup order: onCreate sets the content view from getLayout, looks
 * up the toolbar, then calls initBundleData with the launch intent, initView and initData. Views
 * wired through initById send clicks to onClick, which drops fast repeats via
 * ViewUtils.isFastClick before passing them to onClickEvent.
 */
package com.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.R;
import com.common.util.ViewUtils;

/**
 * 描述:调整Base层
 *  布局、参数、视图、数据按顺序初始化，点击事件统一防抖动
 *
 **/
public abstract class BaseAbsActivity extends BaseActivity implements View.OnClickListener{

    protected abstract int getLayout();

    protected abstract void initBundleData(Intent intent);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onClickEvent(View view);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since initToolbar and initView both look up views inside
        // it.
        setContentView(getLayout());

        //init
        initToolbar();
        initBundleData(getIntent());
        initView();
        initData();
    }

    /**
     * title
     */
    private void initToolbar(){
        // Fills BaseActivity's toolbar field; it stays null when the layout has no R.id.toolbar
        // view.
        toolbar = findViewById(R.id.toolbar);
    }

    // *********************** 通用方法 ************************//

    /**
     * 防抖动
     * @param view
     */
    @Override
    public void onClick(View view) {
        if (!ViewUtils.isFastClick()) {
            onClickEvent(view);
        }
    }

    /**
     * Throws NullPointerException if no view has this id; the view type is taken from the
     * assignment target.
     */
    public <T extends View> T initById(int id){
        T view = findViewById(id);
        view.setOnClickListener(this);
        return view;
    }


    public Context getContext(){
        return this;
    }




}
