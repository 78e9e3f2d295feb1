/*
 * Logs in with the account and password the view supplies, then loads and stores the member
 * profile before the view is told. login posts the credentials, saves the returned token, and
 * accepts the login only if the granted client list contains 0 or 2; it then stores a role from
 * getRoleType and calls getUserInfo. getUserInfo fetches the member, saveUser writes it to the
 * user DAO and SPUtils, and only then does view.onSuccess fire. Token and role are therefore
 * stored before the member request is sent.
 */
package com.module.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.dao.entity.User;
import com.common.dao.helper.UserDaoHelper;
import com.common.http.base.BaseResponse;
import com.common.http.retrofit.HttpCallback;
import com.common.http.retrofit.HttpRequest;
import com.common.util.LogUtils;
import com.common.util.SPUtils;
import com.common.util.ViewUtils;
import com.module.user.bean.LoginBean;
import com.module.user.bean.UserBean;
import com.module.user.contract.LoginContract;

import java.util.List;

public class LoginPresenter implements LoginContract.Presenter {

    LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    public void login() {

        JSONObject object = new JSONObject();
        object.put("accountName", view.getAccount());
        object.put("password", view.getPwd());
        // clientType is fixed at 0 for every login made through this presenter.
        object.put("clientType", 0);

        HttpRequest.getInstance().
                postAsync("v2/Account/Login", object.toString(), new HttpCallback<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBean> response) {
                        if (response.isSuccess()) {
                            SPUtils.put("token", response.getData().token);

                            List<Integer> grants = response.getData().memberInfo.grantClinets;
                            // For example grants [1, 2] are accepted, while [1] or an empty list
                            // fall through to the fixed unauthorized-login message.
                            boolean isGrant =
                                    grants.contains(0) || grants.contains(2);
                            if (isGrant) {
                                // getRoleType first reads any role already stored, so a previously
                                // saved role wins over the grants of this login.
                                SPUtils.put("role", getRoleType(grants));

                                // getUserInfo is asynchronous; its success saves the user and calls
                                // view.onSuccess.
                                getUserInfo();
                            } else {
                                ViewUtils.showMessage("登录未授权");
                            }
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), true);
    }

    /**
     * Passes false as the last argument, unlike login; its success path saves the user before
     * notifying the view.
     */
    public void getUserInfo() {

        HttpRequest.getInstance().
                getAsync("Member/GetMember", new HttpCallback<BaseResponse<UserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserBean> response) {
                        if (response.isSuccess()) {
                            // saveUser runs before onSuccess so the stored user record and uid
                            // already exist when the view reacts.
                            saveUser(response.getData());
                            view.onSuccess();
                        } else {
                            ViewUtils.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, view.getContext(), false);
    }

    /**
     * Copies response fields into a User entity, taking the account from the view's current text
     * rather than the response, and filling memberNickname from accountName.
     */
    public void saveUser(UserBean userBean) {

        User user = new User();
        user.setUid(userBean.id);
        user.setAccount(view.getAccount());
        user.setMemberNickname(userBean.accountName);
        user.setMemberName(userBean.memberName);
        user.setRoleName(userBean.roleName);
        user.setPhoneNumber(userBean.phoneNumber);
        user.setPhoto(userBean.photo);
        UserDaoHelper.getInstance().addData(user);
        // The uid is also kept in SPUtils alongside the DAO record.
        SPUtils.put("uid", userBean.id);
        LogUtils.i("saveUser-" + JSON.toJSONString(user));
    }

    /**
     * Returns the stored role when one exists; otherwise derives it from the grants and records in
     * role_bool whether both 0 and 2 were granted.
     */
    public int getRoleType(List<Integer> grantClinets) {
        // -1 marks "no stored role", so a stored role of -1 is treated the same as none.
        int role = SPUtils.get("role", -1);
        if (role == -1) {
            // no stored role yet: derive it from the granted client types
            if (grantClinets.contains(0) && grantClinets.contains(2)) {
                // Both grants present, e.g. [0, 2]: role 0 is returned and role_bool becomes true.
                SPUtils.put("role_bool", true);
                return 0;
            } else {
                SPUtils.put("role_bool", false);
                // One grant only: [2] gives 2 and [0, 5] gives 0; a list holding neither would
                // also give 2, but login calls this only when 0 or 2 is present.
                return grantClinets.contains(0) ? 0 : 2;
            }
        } else {
            // The stored value is returned unchanged and role_bool is left as it was.
            return role;
        }
    }
}
