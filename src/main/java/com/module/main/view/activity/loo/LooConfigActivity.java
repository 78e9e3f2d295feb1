/*
 * Lets the user enter fixture counts per section for a LooBean received in the intent, then writes
 * them back and either moves on to compartment-type setup or returns the bean. initData shows only
 * the sections whose codes appear in loo.roomTypes and builds one LooConfig list per section,
 * seeded from the bean. Each row's EditText feeds limitMax, which clamps the entry and stores it
 * on that row's LooConfig. On confirm, onClickEvent copies each list entry back into loo by index
 * and resizes the compartment lists through setShitPlace, so the row order built in initData and
 * the indexes read there must stay in step.
 */
package com.module.main.view.activity.loo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.adapter.QuickAdapter;
import com.common.base.BaseAbsActivity;
import com.common.util.ActivityUtil;
import com.common.util.EditUtil;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;
import com.common.view.recyclerview.LQRRecyclerView;
import com.module.main.R;
import com.module.main.bean.LooBean;
import com.module.main.bean.LooConfig;

import java.util.ArrayList;
import java.util.List;

public class LooConfigActivity
        extends BaseAbsActivity
        implements QuickAdapter.ItemClickListeners<String> {

    private LinearLayout loo_config_man, loo_config_woman, loo_config_three, loo_config_baby, loo_config_public;
    private LQRRecyclerView recyclerview_man, recyclerview_woman, recyclerview_third, recyclerview_baby, recyclerview_public;
    private TextView feed_tv_ok;

    private LooBean loo;

    /**
     * One list per section. Each LooConfig holds the edited count for one row, and onClickEvent
     * reads these rows by fixed index.
     */
    private List<LooConfig> list_man = new ArrayList<>();
    private List<LooConfig> list_woman = new ArrayList<>();
    private List<LooConfig> list_third = new ArrayList<>();
    private List<LooConfig> list_baby = new ArrayList<>();
    private List<LooConfig> list_public = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.main_activity_loo_config;
    }

    @Override
    protected void initBundleData(Intent intent) {
        loo = (LooBean) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        loo_config_man = findViewById(R.id.loo_config_man);
        loo_config_woman = findViewById(R.id.loo_config_woman);
        loo_config_three = findViewById(R.id.loo_config_three);
        loo_config_baby = findViewById(R.id.loo_config_baby);
        loo_config_public = findViewById(R.id.loo_config_public);

        recyclerview_man = findViewById(R.id.recyclerview_man);
        recyclerview_woman = findViewById(R.id.recyclerview_woman);
        recyclerview_third = findViewById(R.id.recyclerview_third);
        recyclerview_baby = findViewById(R.id.recyclerview_baby);
        recyclerview_public = findViewById(R.id.recyclerview_public);

        feed_tv_ok = initById(R.id.feed_tv_ok);
    }

    @Override
    protected void initData() {

        // Only sections whose code is present in roomTypes are made visible, but all five sections
        // still get rows built and are written back on confirm.
        if (loo.roomTypes.contains(0))
            loo_config_man.setVisibility(View.VISIBLE);

        if (loo.roomTypes.contains(1))
            loo_config_woman.setVisibility(View.VISIBLE);

        if (loo.roomTypes.contains(2))
            loo_config_three.setVisibility(View.VISIBLE);

        if (loo.roomTypes.contains(5))
            loo_config_baby.setVisibility(View.VISIBLE);

        if (loo.roomTypes.contains(3))
            loo_config_public.setVisibility(View.VISIBLE);


        // The row id picks the clamp range in limitMax: id 0 allows 1 to 50 and every other id
        // allows 1 to 20. The compartment row starts from the current size of the bean's
        // compartment list rather than from a stored number.
        list_man.add(new LooConfig(0, getString(R.string.loo_compartment), loo.man.shitPlaces.size()));
        list_man.add(new LooConfig(1, getString(R.string.loo_urinal), loo.man.urinatePlaceNumber));
        list_man.add(new LooConfig(2, getString(R.string.loo_sink), loo.man.washPlaceNumber));

        recyclerview_man.setAdapter(new QuickAdapter<LooConfig>(this, R.layout.main_item_list_loo_config, list_man, null) {
            @Override
            public void convert(ViewHolder holder, LooConfig item, int position) {
                holder.setText(R.id.loo_config_tv_name, item.name);

                EditText editText = holder.getView(R.id.loo_config_et_text);
                // A count of 0 shows as an empty field rather than "0". An empty field maps back
                // to 0 in limitMax, so the round trip is consistent.
                editText.setText(item.number != 0 ? item.number + "" : "");
                // The listener captures this row's item and editText, so each edit clamps the text
                // and stores the value on the LooConfig bound at this position.
                editText.addTextChangedListener(new EditUtil(new EditUtil.EditListener() {
                    @Override
                    public void onChanged() {
                        limitMax(item, editText);
                    }
                }));
                editText.setTag(position);
            }
        });

        // The women and third sections have no urinal row, so their sink sits at index 1, which
        // onClickEvent relies on.
        list_woman.add(new LooConfig(0, getString(R.string.loo_compartment), loo.women.shitPlaces.size()));
        list_woman.add(new LooConfig(2, getString(R.string.loo_sink), loo.women.washPlaceNumber));

        recyclerview_woman.setAdapter(new QuickAdapter<LooConfig>(this, R.layout.main_item_list_loo_config, list_woman, null) {
            @Override
            public void convert(ViewHolder holder, LooConfig item, int position) {
                holder.setText(R.id.loo_config_tv_name, item.name);

                EditText editText = holder.getView(R.id.loo_config_et_text);
                editText.setText(item.number != 0 ? item.number + "" : "");
                editText.addTextChangedListener(new EditUtil(new EditUtil.EditListener() {
                    @Override
                    public void onChanged() {
                        limitMax(item, editText);
                    }
                }));
                editText.setTag(position);
            }
        });

        list_third.add(new LooConfig(0, getString(R.string.loo_compartment), loo.third.shitPlaces.size()));
        list_third.add(new LooConfig(2, getString(R.string.loo_sink), loo.third.washPlaceNumber));

        recyclerview_third.setAdapter(new QuickAdapter<LooConfig>(this, R.layout.main_item_list_loo_config, list_third, null) {
            @Override
            public void convert(ViewHolder holder, LooConfig item, int position) {
                holder.setText(R.id.loo_config_tv_name, item.name);

                EditText editText = holder.getView(R.id.loo_config_et_text);
                editText.setText(item.number != 0 ? item.number + "" : "");
                editText.addTextChangedListener(new EditUtil(new EditUtil.EditListener() {
                    @Override
                    public void onChanged() {
                        limitMax(item, editText);
                    }
                }));
                editText.setTag(position);
            }
        });

        // The Mother and PublicArea sections each hold a single sink row at index 0.
        list_baby.add(new LooConfig(2, getString(R.string.loo_sink), loo.Mother.washPlaceNumber));

        recyclerview_baby.setAdapter(new QuickAdapter<LooConfig>(this, R.layout.main_item_list_loo_config, list_baby, null) {
            @Override
            public void convert(ViewHolder holder, LooConfig item, int position) {
                holder.setText(R.id.loo_config_tv_name, item.name);

                EditText editText = holder.getView(R.id.loo_config_et_text);
                editText.setText(item.number != 0 ? item.number + "" : "");
                editText.addTextChangedListener(new EditUtil(new EditUtil.EditListener() {
                    @Override
                    public void onChanged() {
                        limitMax(item, editText);
                    }
                }));
                editText.setTag(position);
            }
        });

        list_public.add(new LooConfig(2, getString(R.string.loo_sink), loo.PublicArea.washPlaceNumber));

        recyclerview_public.setAdapter(new QuickAdapter<LooConfig>(this, R.layout.main_item_list_loo_config, list_public, null) {
            @Override
            public void convert(ViewHolder holder, LooConfig item, int position) {
                holder.setText(R.id.loo_config_tv_name, item.name);

                EditText editText = holder.getView(R.id.loo_config_et_text);
                editText.setText(item.number != 0 ? item.number + "" : "");
                editText.addTextChangedListener(new EditUtil(new EditUtil.EditListener() {
                    @Override
                    public void onChanged() {
                        limitMax(item, editText);
                    }
                }));
                editText.setTag(position);
            }
        });

    }

    /**
     * Reads the field and stores a clamped count in looConfig.number. Empty text stores 0. A value
     * below 1 rewrites the field to "1", puts the cursor after it and stores 1, so typing "0"
     * stores 1. A value above the cap rewrites the field to the cap ("50" for id 0, "20"
     * otherwise) with the cursor at 2 and returns without storing. Typing "75" in a compartment
     * row therefore leaves number at its previous value from this call.
     */
    public void limitMax(LooConfig looConfig, EditText editText) {
        String string = editText.getText().toString();

        if (TextUtils.isEmpty(string)) {
            looConfig.number = 0;
            return;
        }

        int num = Integer.parseInt(string);

        if (looConfig.id == 0) {
            if (num < 1) {
                editText.setText("1");
                editText.setSelection(1);
                num = 1;

            } else if (num > 50) {
                editText.setText("50");
                editText.setSelection(2);
                return;
            }
        } else {
            if (num < 1) {
                editText.setText("1");
                editText.setSelection(1);
                num = 1;

            } else if (num > 20) {
                editText.setText("20");
                editText.setSelection(2);
                return;
            }
        }

        looConfig.number = num;
    }


    /**
     * 设置厕位类型集合
     */
    public void setShitPlace(List<LooBean.ShitPlacesBean> list, int len) {
        // Resizes list in place to len and keeps the existing entries. Growing appends new beans
        // named with their 1-based position, so size 2 with len 4 adds entries 3 and 4. Shrinking
        // keeps the first len entries, and len 0 empties the list. Equal sizes leave it untouched.
        if (len > list.size()) {
            LogUtils.i("len-" + len + "-size-" + list.size());

            for (int i = list.size(); i < len; i++) {
                LooBean.ShitPlacesBean shitPlacesBean = new LooBean.ShitPlacesBean();
                shitPlacesBean.innerName = "隔间 " + (i + 1);
                list.add(shitPlacesBean);
            }

        } else if (len < list.size()) {
            // The kept prefix is copied before clear() so that the same list object held by loo is
            // truncated rather than replaced.
            List<LooBean.ShitPlacesBean> firstEntries = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                firstEntries.add(list.get(i));
            }

            list.clear();
            list.addAll(firstEntries);
        }
    }


    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.feed_tv_ok) {

            // These indexes mirror the row order built in initData. Hidden sections are written
            // back too, with their seeded or edited values.
            setShitPlace(loo.man.shitPlaces, list_man.get(0).number);
            loo.man.urinatePlaceNumber = list_man.get(1).number;
            loo.man.washPlaceNumber = list_man.get(2).number;

            setShitPlace(loo.women.shitPlaces, list_woman.get(0).number);
            loo.women.washPlaceNumber = list_woman.get(1).number;

            setShitPlace(loo.third.shitPlaces, list_third.get(0).number);
            loo.third.washPlaceNumber = list_third.get(1).number;

            loo.Mother.washPlaceNumber = list_baby.get(0).number;

            loo.PublicArea.washPlaceNumber = list_public.get(0).number;

            // Sums every count after the write-back. A total of 0 shows a message and returns,
            // which leaves the activity open for more input.
            boolean noneConfigured = (loo.man.shitPlaces.size()
                         + loo.man.urinatePlaceNumber
                         + loo.man.washPlaceNumber
                         + loo.women.shitPlaces.size()
                         + loo.women.washPlaceNumber
                         + loo.third.shitPlaces.size()
                         + loo.third.urinatePlaceNumber
                         + loo.third.washPlaceNumber
                         + loo.Mother.washPlaceNumber
                         + loo.PublicArea.washPlaceNumber) == 0;
            if (noneConfigured) {
                ViewUtils.showMessage(getString(R.string.please_configure_the_quantity));
                return;
            }

            // Any nonzero compartment count routes to LooConfigTypeActivity to pick compartment
            // types. Otherwise loo is returned straight to the caller.
            boolean hasCompartments = (loo.man.shitPlaces.size()
                          + loo.women.shitPlaces.size()
                          + loo.third.shitPlaces.size()) != 0;
            if (hasCompartments) {
                // Passes this activity to ActivityUtil.addTemp before the jump.
                // LooConfigTypeActivity calls removeTemp when its own confirm is pressed.
                ActivityUtil.getInstance().addTemp(this);
                JumpUtil.toActivity(this, LooConfigTypeActivity.class, loo);
            } else {
                JumpUtil.returnResult(this, loo);
            }
        }
    }


    @Override
    public void onItemClick(View view, String item, int position) {

    }

}
