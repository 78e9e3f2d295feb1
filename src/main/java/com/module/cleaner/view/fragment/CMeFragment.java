/*
 * Shows the signed-in user's profile and a set of buttons that open other screens, filling its
 * text from the user object held by the base fragment. initData renders the name, the role and the
 * role button label. onStart loads the photo, sets the role button's visibility from a stored flag
 * and asks for the home counts. User info returned by the presenter is copied into that user
 * object, stored and rendered again through initData. An event named "CMeFragment" requests both
 * the user info and the counts.
 */
package com.module.cleaner.view.fragment;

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
import com.module.cleaner.R;
import com.module.cleaner.bean.HomeNumberBean;
import com.module.cleaner.bean.UserBean;
import com.module.cleaner.contract.MeFragmentContract;
import com.module.cleaner.presenter.MeFragmentPresenter;
import com.module.cleaner.view.activity.SpaceListActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CMeFragment extends MVPBaseFragment<MeFragmentPresenter> implements  MeFragmentContract.View{

    private ConstraintLayout layout_info,layout_area;
    private TextView name,role;
    private ImageView head;
    private ButtonArrow me_bt_report,me_bt_role,help,set;

    @Override
    protected int getLayoutId() {
        return R.layout.cleaner_fragment_me;
    }

    @Override
    protected void initView(View view) {
        name=view.findViewById(R.id.cleaner_fragment_me_name);
        role=view.findViewById(R.id.cleaner_fragment_me_role);
        head=view.findViewById(R.id.cleaner_fragment_me_head);
        layout_info=initById(view,R.id.cleaner_fragment_me_layout_info);
        layout_area=initById(view,R.id.cleaner_fragment_me_layout_area);
        me_bt_report=initById(view,R.id.me_bt_report);
        me_bt_role=initById(view,R.id.me_bt_role);
        help=initById(view,R.id.cleaner_fragment_me_help);
        set=initById(view,R.id.cleaner_fragment_me_set);
    }

    @Override
    protected void initData() {
        // Reads user without a null check, so user must be set before initData runs.
        name.setText(user.getMemberName());
        role.setText(user.getRoleName());
        // A stored role of 0 selects the first label; any other value, including the default -1
        // when nothing is stored, selects the second.
        me_bt_role.setText(SPUtils.get("role",-1)==0?"管理":"清洁");
    }

    @Override
    protected void onClickEvent(View v) {
        // Each clickable view maps to one destination: string values are route paths passed to
        // JumpUtil, while the area row opens SpaceListActivity directly. Unmatched ids do nothing.
        if(v.getId()==R.id.cleaner_fragment_me_layout_info){
            JumpUtil.toActivity(getActivity(),"/user/UserActivity");
        }else if(v.getId()==R.id.cleaner_fragment_me_layout_area){
            JumpUtil.toActivity(getActivity(), SpaceListActivity.class);
        }else if(v.getId()==R.id.me_bt_report){
            JumpUtil.toActivity(getActivity(),"/user/UserReportActivity");
        }else if(v.getId()==R.id.me_bt_role){
            JumpUtil.toActivity(getActivity(),"/user/UserRoleActivity");
        }else if(v.getId()==R.id.cleaner_fragment_me_help){
            JumpUtil.toActivity(getActivity(),"/user/HelpFeedActivity");
        }else if(v.getId()==R.id.cleaner_fragment_me_set){
            JumpUtil.toActivity(getActivity(),"/user/SetActivity");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, so the photo, the role button and
        // the counts are refreshed after returning from the screens opened above.
        if(user!=null && !TextUtils.isEmpty(user.getPhoto())){
            GlideUtil.getInstance().loadCircleImage(getActivity(),user.getPhoto(),head);
        }
        me_bt_role.setVisibility(SPUtils.get("role_bool",false)?View.VISIBLE:View.GONE);
        mPresenter.getAppletHome();
    }

    @Override
    protected MeFragmentPresenter getPresenter() {
        return new MeFragmentPresenter(this);
    }

    @Override
    public void onSuccess(UserBean userBean) {
        // Fields are copied onto the existing user object, then saved through UserDaoHelper,
        // before initData shows the new name and role; the new photo only appears at the next
        // onStart.
        user.setMemberNickname(userBean.memberNickname);
        user.setRoleName(userBean.roleName);
        user.setMemberName(userBean.memberName);
        user.setPhoneNumber(userBean.phoneNumber);
        user.setPhoto(userBean.photo);
        UserDaoHelper.getInstance().updateData(user);
        initData();
    }

    @Override
    public void onSuccess(HomeNumberBean homeNumberBean) {
        // A count of 0 or less clears any earlier badge text.
        if(homeNumberBean.userEscalation>0){
            // Counts are capped for display: 150 shows as "99" and 5 shows as "5".
            if(homeNumberBean.userEscalation>=99){
                homeNumberBean.userEscalation=99;
            }
            me_bt_report.setTextRed(homeNumberBean.userEscalation+"");
        }else{
            me_bt_report.setTextRed("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        //更新用户信息 到视图
        String name = (String) event.getData();
        if (name.equals("CMeFragment")) {
            LogUtils.i("name-" + name);
            // Both requests are made so the profile text and the report count refresh together.
            mPresenter.getUserInfo();
            mPresenter.getAppletHome();
        }
    }
}
