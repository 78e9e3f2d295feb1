/*
 * Suggests places while the user types and returns the chosen one to the caller. Each text change
 * reaches onChanged through EditUtil. It either sends an asynchronous suggestion request or clears
 * the list. onGetSuggestionResult refills the shared list that backs the adapter. Tapping a row
 * returns that SuggestionInfo under "key_1" with RESULT_OK, the key and result code LocationFilter
 * reads. The escape text closes the screen with no result.
 */
package com.common.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.R;
import com.common.base.BaseAbsActivity;
import com.common.util.EditUtil;
import com.common.view.recyclerview.LQRRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LocationSearch extends BaseAbsActivity implements OnGetSuggestionResultListener, EditUtil.EditListener, BaseQuickAdapter.OnItemClickListener {

    private EditUtil mEditUtil;
    private EditText loo_search_ed_search;
    private TextView loo_search_tv_esc;
    private LQRRecyclerView recyclerview;
    private BaseQuickAdapter adapter;
    /**
     * The adapter's backing data is changed in place and then refreshed with notifyDataSetChanged,
     * so the adapter keeps showing this same list instance.
     */
    private List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void initView() {
        mEditUtil = new EditUtil(this);
        loo_search_ed_search = findViewById(R.id.loo_search_ed_search);
        loo_search_ed_search.addTextChangedListener(mEditUtil);
        loo_search_tv_esc = initById(R.id.loo_search_tv_esc);
        recyclerview = findViewById(R.id.recyclerview);
    }

    @Override
    protected void initData() {
        // The keyboard request is delayed by 300 ms so that the EditText can be focused and
        // receive input once the screen is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showInput(loo_search_ed_search);
            }
        }, 300);
        recyclerview.setAdapter(adapter = new BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder>(
                R.layout.common_item_list_location, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SuggestionResult.SuggestionInfo item) {
                baseViewHolder.setText(R.id.item_list_search_name, item.getKey());
                baseViewHolder.setText(R.id.item_list_search_address, item.getAddress());

            }
        });

        adapter.setOnItemClickListener(this);

        // 初始化建议搜索
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    private SuggestionSearch mSuggestionSearch = null;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // list.get(position) matches the tapped row only because the adapter was built on this
        // same list.
        intent.putExtra("key_1", list.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 输入框自动弹出
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);/*editText为接收输入法的组件*/
    }

    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.loo_search_tv_esc) {
            finish();
        }
    }

    @Override
    public void onChanged() {
        String text = loo_search_ed_search.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            // The query is limited to the fixed city given here, and its result comes back later
            // through onGetSuggestionResult.
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city("深圳").keyword(text));
        } else {
            // Empty text clears the list at once and sends no request.
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // No result keeps the previous list visible and shows a toast.
        if (res == null || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }

        List<SuggestionResult.SuggestionInfo> info = res.getAllSuggestions();
        if (info == null) {
            return;
        }
        // Each response replaces the whole list rather than adding to it.
        list.clear();
        for (SuggestionResult.SuggestionInfo sug : info) {
            if (TextUtils.isEmpty(sug.getAddress())) {
                // A suggestion without an address gets city, district and key joined by dashes,
                // such as "深圳-南山区-科技园", so the address row is never blank.
                sug.setAddress(sug.getCity() + "-" + sug.getDistrict() + "-" + sug.getKey());
            }
            list.add(sug);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void finish() {
        // Overriding finish gives the fade transition to every exit path, including a row tap and
        // the escape button.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out); //淡入，淡出
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search object is created in initData, so the null check covers the case where that
        // step never ran.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }
}
