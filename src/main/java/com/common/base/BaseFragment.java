/*
 * Fragment base that reloads the user from the stored uid on every onCreate into its own instance
 * field, unlike BaseActivity's shared static user. It also offers the same status-bar icon toggle,
 * applied to the host activity's window.
 */
package com.common.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.common.dao.entity.User;
import com.common.dao.helper.UserDaoHelper;
import com.common.util.SPUtils;

public class BaseFragment extends  Fragment {
    public User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing uid is read as 0 and still passed to getDataById.
        int uid = SPUtils.get("uid", 0);
        user = UserDaoHelper.getInstance().getDataById(uid);
    }

    //改变状态栏图标及文字颜色
    public void changStatusIconCollor(boolean setDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getActivity must be non-null here, so call this only while the fragment is attached.
            View decorView = getActivity().getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (setDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

}
