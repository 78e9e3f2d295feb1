/*
 * Shows the signed-in user's profile and lets them replace their avatar. initData fills the name,
 * role, account, phone and avatar from the inherited user object. Tapping the info layout requests
 * camera and storage permissions, then opens the photo album. The album result comes back to
 * onActivityResult, which compresses the first picked photo with Luban and hands the file to the
 * presenter for upload. The presenter reports the new URL through onSuccess, which shows it,
 * stores it on the user and saves the user through UserDaoHelper.
 */
package com.module.user.view.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.dao.helper.UserDaoHelper;
import com.common.mvp.MVPBaseActivity;
import com.common.util.Image.GlideEngine;
import com.common.util.Image.GlideUtil;
import com.common.view.button.ButtonArrow;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.module.user.R;
import com.module.user.contract.UserContract;
import com.module.user.presenter.UserPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 用户信息页面
 */
public class UserActivity extends MVPBaseActivity<UserPresenter> implements UserContract.View {

    RelativeLayout me_linearLayout_info; //个人信息布局
    private ImageView user_img_head;
    private TextView user_name;
    private ButtonArrow user_bt_type;
    private ButtonArrow me_bt_account;
    private ButtonArrow me_bt_phone;
    private ConstraintLayout user_cl_head;
    private RxPermissions rxPermissions;

    @Override
    protected int getLayout() {
        return R.layout.user_activity_user;
    }

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        user_img_head = findViewById(R.id.user_img_head);
        user_name = findViewById(R.id.user_name);
        user_bt_type = initById(R.id.user_bt_type);
        me_bt_account = initById(R.id.me_bt_account);
        me_bt_phone = initById(R.id.me_bt_phone);
        me_linearLayout_info = initById(R.id.me_linearLayout_info);
    }

    @Override
    protected void initData() {
        user_bt_type.setArrowHidden();
        me_bt_account.setArrowHidden();
        me_bt_phone.setArrowHidden();
        rxPermissions = new RxPermissions(this);
        // Each value read from the user is passed through setString before it reaches a view.
        user_name.setText(setString(user.getMemberName()));
        user_bt_type.setText(setString(user.getRoleName()));
        me_bt_account.setText(setString(user.getAccount()));
        me_bt_phone.setText(setString(user.getPhoneNumber()));
        // The avatar is only loaded when a photo URL is present, so with an empty one the layout's
        // own image stays in place.
        if (!TextUtils.isEmpty(user.getPhoto())) {
            GlideUtil.getInstance().loadCircleImage(this, user.getPhoto(), user_img_head);
        }
    }

    /**
     * Request code 101 is the value onActivityResult checks, so the two must change together.
     */
    protected void setHead() {
        //方式 Album
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.svavo.washroom.fileprovider")
                .start(101);//requestCode
    }

    public void requestPermissions() {
        // RxPermissions emits a single Boolean for the whole request, true only when all three
        // permissions are granted, so one denial shows the message and the album does not open.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            setHead();
                        } else {
                            showMessage("权限被拒绝");
                        }
                    }
                });
    }

    @Override
    protected void onClickEvent(View v) {
        // Only the info layout is handled here, and a tap there starts the whole avatar flow.
        if (v.getId() == R.id.me_linearLayout_info) { //点击图片
            requestPermissions();
        }
    }

    @Override
    protected UserPresenter getPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onSuccess(final String url) {
        // Work is posted to the UI thread so the image view and the user object are updated there,
        // whichever thread the presenter reports from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtil.getInstance().loadCircleImage(UserActivity.this, url, user_img_head);
                // The new URL is set on the user before updateData, so the saved record matches
                // the avatar now shown.
                user.setPhoto(url);
                UserDaoHelper.getInstance().updateData(user);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other result code or request code are ignored.
        if (Activity.RESULT_OK == resultCode) {
            //获取选择器返回的数据
            if (requestCode == 101) {//相册返回
                List<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // Only the first selected photo is used, since the album is a single-photo avatar
                // picker.
                compression(resultPhotos.get(0).path);
            }
        }
    }

    public void compression(String imgUrl) {
        // The compressed file goes into the app's external files directory, which is created first
        // if it does not exist.
        String externalFilesDir_str = getExternalFilesDir(null).toString();
        final File externalFilesDir = new File(externalFilesDir_str);
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        Luban.with(this)
                .load(imgUrl)                                   //传人要压缩的图片
                .ignoreBy(100)                                 //设置忽略大小
                .setTargetDir(externalFilesDir_str)             //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The uid is turned into a String by appending "", and the compressed
                        // file's path is what gets uploaded, not the original photo.
                        mPresenter.upload(user.getUid() + "", file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When compression fails, only a message is shown and nothing is uploaded.
                        showMessage("图片压缩失败");
                    }
                }).launch();    //启动压缩
    }
}
