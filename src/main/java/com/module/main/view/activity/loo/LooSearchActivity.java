/*
 * Lets the user search by name and return one hit to the caller. Each text change reaches
 * onChanged. Non-empty text starts a GET to Home/GetHomeSearch with the text and the stored
 * SpaceId; empty text clears the list at once. A successful reply that still matches the field
 * replaces list through onSearchSuccess, and tapping a row returns it through
 * JumpUtil.returnResult.
 */
package com.module.main.view.activity.loo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.common.adapter.QuickAdapter;
import com.common.base.BaseAbsActivity;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.EditUtil;
import com.common.util.JumpUtil;
import com.common.util.SPUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.LooSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 */
public class LooSearchActivity extends BaseAbsActivity implements  EditUtil.EditListener, QuickAdapter.ItemClickListeners<LooSearch> {

    private EditUtil mEditUtil;
    private EditText loo_search_ed_search;
    private TextView loo_search_tv_esc;

    private LQRRecyclerView recyclerview;

    private List<LooSearch> list = new ArrayList<>();
    private QuickAdapter mQuickAdapter;

    /**
     * @return 返回该Activity对应的布局id
     */
    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo_search;
    }

    @Override
    protected void initBundleData(Intent intent) {
    }

    @Override
    protected void initView() {
        mEditUtil = new EditUtil(LooSearchActivity.this);
        loo_search_ed_search = findViewById(R.id.loo_search_ed_search);
        // EditUtil is built with this activity as its EditListener and watches the field;
        // onChanged handles the changes.
        loo_search_ed_search.addTextChangedListener(mEditUtil);
        loo_search_tv_esc = initById(R.id.loo_search_tv_esc);

        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The field gets focus and the soft keyboard 300 ms after initData, through a Handler
        // bound to the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInput(loo_search_ed_search);
            }
        }, 300);

        mQuickAdapter = new QuickAdapter<LooSearch>(LooSearchActivity.this, R.layout.main_item_list_loo_search, list, this) {
            @Override
            public void convert(ViewHolder holder, LooSearch item, int position) {
                holder.setText(R.id.item_list_loo_search_name, item.washRoomName);
                holder.setText(R.id.item_list_loo_search_space, item.spaceName);
            }
        };
        recyclerview.setAdapter(mQuickAdapter);
    }

    public void showInput(EditText editText){
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as a keyboard request not made directly by the user.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.loo_search_tv_esc) {
            finish();
        }
    }

    @Override
    public void onChanged() {
        // The field's current text is read here rather than passed in by the listener.
        String spaceName = loo_search_ed_search.getText().toString();

        // Empty text sends no request and clears the results immediately.
        if (!TextUtils.isEmpty(spaceName)) {
            searchHomeList(spaceName);
        } else {
            list.clear();
            mQuickAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, LooSearch looSearch, int position) {
        JumpUtil.returnResult(LooSearchActivity.this, looSearch);
    }

    public void onSearchSuccess(List<LooSearch> data) {
        list.clear();
        // A null payload leaves the list empty rather than failing.
        if (data != null) {
            list.addAll(data);
        }
        // Notifying after the clear also covers a null payload, so stale rows disappear.
        mQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the escape button, fades out instead of using the default
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 按名称搜索
     */
    public void searchHomeList(String spaceName) {
        // SpaceId comes from preferences, 0 when unset.
        final int spaceId = SPUtils.get("SpaceId", 0);
        // Uri.encode escapes the typed name, so 'a b' is sent as a%20b; spaceId is an int and
        // needs no escaping.
        HttpRequest.getInstance().getAsync("Home/GetHomeSearch?name=" + Uri.encode(spaceName) + "&spaceId=" + spaceId, new HttpCallback<BaseResponse<List<LooSearch>>>() {
            @Override
            public void onSuccess(BaseResponse<List<LooSearch>> data) {
                // Unsuccessful responses and errors leave the current results on screen unchanged,
                // and so does a reply for a text that the field no longer holds.
                if (data.isSuccess() && spaceName.equals(loo_search_ed_search.getText().toString())) {
                    onSearchSuccess(data.getData());
                }
            }

            @Override
            public void onError(String error) {
            }
        }, this, false);
    }

}
