/*
 * Shows the signed-in user's profile: name, role text and round avatar, a red badge with the
 * report count, and a row of entries that open other screens. Each onStart loads the avatar, shows
 * the role switch only when the "role_bool" flag is set, and asks the presenter for home counts.
 * An Event whose data is "MeFragment" makes it fetch fresh user info and counts; the user result
 * is written to the cached user and stored before the text is redrawn.
 */
package com.module.main.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bean.Event;
import com.common.dao.helper.UserDaoHelper;
import com.common.mvp.MVPBaseFragment;
import com.common.util.Image.GlideUtil;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;
import com.common.util.SPUtils;
import com.common.view.button.ButtonArrow;
import com.module.main.R;
import com.module.main.bean.HomeNumberBean;
import com.module.main.bean.UserBean;
import com.module.main.contract.MeFragmentContract;
import com.module.main.presenter.MeFragmentPresenter;
import com.module.main.view.activity.space.SpaceActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends MVPBaseFragment<MeFragmentPresenter> implements MeFragmentContract.View {

    private TextView me_name;
    private TextView me_role;
    private ImageView me_img_head;

    private ConstraintLayout me_linearLayout_info;
    private ConstraintLayout me_cy_area;

    private ButtonArrow me_bt_report;
    private ButtonArrow me_bt_device;
    private ButtonArrow me_bt_role;
    private ButtonArrow me_bt_help;
    private ButtonArrow me_bt_set;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_me;
    }

    @Override
    protected void initView(View view) {

        me_name = view.findViewById(R.id.me_name);
        me_role = view.findViewById(R.id.me_role);
        me_img_head = view.findViewById(R.id.me_img_head);
        me_linearLayout_info = initById(view, R.id.me_linearLayout_info);
        me_cy_area = initById(view, R.id.me_cy_area);
        me_bt_report = initById(view, R.id.me_bt_report);
        me_bt_device = initById(view, R.id.me_bt_device);
        me_bt_role = initById(view, R.id.me_bt_role);
        me_bt_help = initById(view, R.id.me_bt_help);
        me_bt_set = initById(view, R.id.me_bt_set);

    }

    @Override
    protected void initData() {
        me_name.setText(user.getMemberName());
        me_role.setText(user.getRoleName());

        // Stored role 0 gets the first label; any other value, including the default -1, gets the
        // second.
        me_bt_role.setText(SPUtils.<Integer>get("role", -1) == 0 ? "管理" : "清洁");
    }

    @Override
    public void onStart() {
        super.onStart();

        // The avatar loads only when a user exists and has a non-empty photo; otherwise the image
        // view keeps its current content.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getPhoto())) {
                GlideUtil.getInstance().loadCircleImage(getActivity(), user.getPhoto(), me_img_head);
            }
        }

        boolean bothRoles = SPUtils.<Boolean>get("role_bool", false);
        // Hidden unless the "role_bool" flag is true; a missing flag counts as false.
        me_bt_role.setVisibility(bothRoles ? View.VISIBLE : View.GONE);

        // Requested on every start, so the report badge is refreshed each time the screen comes
        // back.
        mPresenter.getAppletHome();
    }

    @Override
    public void onSuccess(UserBean bean) {
        // Copies the server fields into the cached user and stores it, so initData then redraws
        // name and role from the updated values.
        user.setMemberNickname(bean.memberNickname);
        user.setRoleName(bean.roleName);
        user.setMemberName(bean.memberName);
        user.setPhoneNumber(bean.phoneNumber);
        user.setPhoto(bean.photo);
        UserDaoHelper.getInstance().updateData(user);
        initData();
    }

    @Override
    public void onSuccess(HomeNumberBean bean) {
        if (bean.userEscalation > 0) {
            // Counts of 99 or more show as 99, so 150 shows "99". A count of zero or less clears
            // the badge.
            if (bean.userEscalation >= 99) {
                bean.userEscalation = 99;
            }
            // A count of 5 shows "5".
            me_bt_report.setTextRed("" + bean.userEscalation);
        } else {
            me_bt_report.setTextRed("");
        }
    }

    /**
     * 接收刷新用戶信息的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Event data is cast to String; any value other than "MeFragment" is ignored.
        String name = (String) event.getData();
        if (name.equals("MeFragment")) {
            LogUtils.i("name-" + name);
            // The presenter may not exist yet when an event arrives, so both requests are skipped
            // in that case.
            if (mPresenter != null) {
                mPresenter.getUserInfo();
                mPresenter.getAppletHome();
            }
        }
    }

    @Override
    protected void onClickEvent(View view) {
        // Some entries open screens by route string through JumpUtil, others by activity class.
        if (view.getId() == R.id.me_linearLayout_info) {
            JumpUtil.toActivity(getActivity(), "/user/UserActivity");
        } else if (view.getId() == R.id.me_cy_area) {
            JumpUtil.toActivity(getActivity(), SpaceActivity.class);
        } else if (view.getId() == R.id.me_bt_report) {
            JumpUtil.toActivity(getActivity(), "/user/UserReportActivity");
        } else if (view.getId() == R.id.me_bt_device) {
            JumpUtil.toActivity(getActivity(), "/user/DeviceNumberActivity");
        } else if (view.getId() == R.id.me_bt_role) {
            JumpUtil.toActivity(getActivity(), "/user/UserRoleActivity");
        } else if (view.getId() == R.id.me_bt_help) {
            JumpUtil.toActivity(getActivity(), "/user/HelpFeedActivity");
        } else if (view.getId() == R.id.me_bt_set) {
            JumpUtil.toActivity(getActivity(), "/user/SetActivity");
        }
    }

    @Override
    protected MeFragmentPresenter getPresenter() {
        return new MeFragmentPresenter(this);
    }

}
