/*
 * Shows and edits the paper settings of the device passed in under "key_1", then sends them to the
 * presenter. initData fills the priority label and asks the presenter for the current paper info.
 * onDeviceInfoSuccess copies that info into subDevice. The dialogs opened from onClickEvent then
 * overwrite single fields of subDevice. On confirm, a chosen gear of -1 is first replaced by the
 * number typed into edit_right_edit. subDevice is then sent inside a PaperSetPar, and onSuccess
 * shows a message and closes the screen.
 */
package com.module.main.view.activity.device.set;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.bean.DeviceSetInfo;
import com.common.mvp.MVPBaseActivity;
import com.common.util.ViewUtils;
import com.common.view.button.ButtonArrow;
import com.common.view.dialog.CommonBottomDialog;
import com.module.main.R;
import com.module.main.bean.DevicePaperBean;
import com.module.main.bean.PaperSetPar;
import com.module.main.contract.DevicePaperSetContract;
import com.module.main.presenter.DevicePaperSetPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for the paper settings of one device. Edits collect in subDevice and are sent
 * together when the confirm button is pressed.
 */
public class DevicePaperSetActivity extends MVPBaseActivity<DevicePaperSetPresenter> implements DevicePaperSetContract.View {
    private LinearLayout device_paper_set_layout;
    private ButtonArrow device_paper_set_ba, device_paper_set_ba_model, device_paper_set_ba_length;
    private ConstraintLayout device_paper_set_ba_zdy;
    private EditText edit_right_edit;
    private DeviceSetInfo deviceInfo;
    /**
     * Parallel to length: a dialog position picks both the label and the value, so position 1
     * gives its label and 35.
     */
    private String[] lengthName = {"1档23cm", "2档35cm", "3档46cm", "自定义"};
    /**
     * The last value, -1, has no length of its own; it tells the confirm handler to read the
     * length from edit_right_edit instead.
     */
    private int[] length = {23, 35, 46, -1};
    /**
     * Shared state of the screen. onDeviceInfoSuccess seeds it, the dialog callbacks overwrite it
     * field by field, and confirm sends it.
     */
    private PaperSetPar.SubDevicesBean subDevice = new PaperSetPar.SubDevicesBean();

    @Override
    protected int getLayout() {
        return R.layout.main_activity_device_paper_set;
    }

    @Override
    protected void initBundleData(Intent intent) {
        // initData and onClickEvent read fields of deviceInfo without a null check, so the
        // starting Intent must carry a DeviceSetInfo under "key_1".
        deviceInfo = (DeviceSetInfo) intent.getSerializableExtra("key_1");
    }

    @Override
    protected void initView() {
        device_paper_set_ba = initById(R.id.device_paper_set_ba);
        device_paper_set_ba = initById(R.id.device_paper_set_ba);
        device_paper_set_layout = findViewById(R.id.device_paper_set_layout);

        device_paper_set_ba_model = initById(R.id.device_paper_set_ba_model);
        device_paper_set_ba_length = initById(R.id.device_paper_set_ba_length);
        device_paper_set_ba_zdy = findViewById(R.id.device_paper_set_ba_zdy);
        edit_right_edit = findViewById(R.id.edit_right_edit);


    }

    @Override
    protected void initData() {
        toolbar.setRightBt(getString(R.string.enter), this);
        device_paper_set_ba.setText(getPriority(deviceInfo.priority));

        // The layout shows only when priority is "0". This is the same rule paperSet applies when
        // dialog position 0 is picked.
        device_paper_set_layout.setVisibility(deviceInfo.priority.equals("0") ? View.VISIBLE : View.GONE);
        mPresenter.getPaperInfo(deviceInfo.deviceNo);

    }

    /**
     * Maps "0" and "1" to their labels and any other value to an empty string. A null priority
     * throws, because equals is called on it.
     */
    public String getPriority(String priority) {
        if (priority.equals("0")) {
            return "云端";
        } else if (priority.equals("1")) {
            return "设备端";
        }
        return "";
    }

    /**
     * 获取控制方式
     */
    public void paperSet() {
        List<String> list = new ArrayList<>();
        list.add("云端");
        list.add("设备端");
        CommonBottomDialog setDialog = new CommonBottomDialog(this, list, new CommonBottomDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String contents, int position) {
                device_paper_set_ba.setText(contents);
                // The dialog position becomes the priority number. The first entry gives 0,
                // matching the "0" mapping in getPriority.
                subDevice.priority = position;
                device_paper_set_layout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                dialog.dismiss();
            }
        });
        setDialog.show();
    }

    /**
     * 获取运行模式
     */
    public void paperModel() {
        List<String> list = new ArrayList<>();
        list.add("感应出纸");
        CommonBottomDialog setDialog = new CommonBottomDialog(this, list, new CommonBottomDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String contents, int position) {
                device_paper_set_ba_model.setText(contents);
                // The list holds one entry, so position is always 0 here.
                subDevice.useMode = position;
                dialog.dismiss();
            }
        });
        setDialog.show();
    }

    /**
     * 架长设置
     */
    public void paperLength() {
        List<String> list = new ArrayList<>();
        list.add(lengthName[0]);
        list.add(lengthName[1]);
        list.add(lengthName[2]);
        list.add("自定义");
        CommonBottomDialog setDialog = new CommonBottomDialog(this, list, new CommonBottomDialog.OnMenuListener() {
            @Override
            public void onMenuClick(Dialog dialog, String contents, int position) {
                device_paper_set_ba_length.setText(contents);
                // The position indexes length, e.g. position 2 gives 46 and position 3 gives -1.
                subDevice.gearMode = length[position];
                // The custom row is chosen by comparing the entry text with the last label, not by
                // its position.
                device_paper_set_ba_zdy.setVisibility(contents.equals("自定义") ? View.VISIBLE : View.GONE);
                dialog.dismiss();
            }
        });
        setDialog.show();
    }

    @Override
    public void onDeviceInfoSuccess(DevicePaperBean devicePaperBean) {
        // A null response leaves subDevice and the labels as they were.
        if (devicePaperBean == null) return;

        subDevice.deviceId = deviceInfo.id;
        // parseInt throws NumberFormatException if the priority string is not a whole number.
        subDevice.priority = Integer.parseInt(deviceInfo.priority);
        subDevice.useMode = devicePaperBean.useMode;
        subDevice.gearMode = devicePaperBean.gearMode;
        device_paper_set_ba_model.setText("感应模式");
        // Only the three preset lengths get their labels. Any other value, e.g. 40, shows as
        // "40cm" and stays 40 in subDevice, so confirm sends it without reading the text field.
        if (devicePaperBean.gearMode == 23) {
            device_paper_set_ba_length.setText(lengthName[0]);
        } else if (devicePaperBean.gearMode == 35) {
            device_paper_set_ba_length.setText(lengthName[1]);
        } else if (devicePaperBean.gearMode == 46) {
            device_paper_set_ba_length.setText(lengthName[2]);
        } else {
            device_paper_set_ba_length.setText(devicePaperBean.gearMode + "cm");
        }
    }

    @Override
    public void onSuccess() {
        ViewUtils.showMessage("设定指令已下发，将在该设备下次数据通讯时生效！");
        finish();
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.right_btn) {
            PaperSetPar par = new PaperSetPar();
            par.deviceId = deviceInfo.id;
            // -1 comes only from picking the last length entry. Empty or non-numeric text stops
            // the send and leaves gearMode at -1, so the next press parses the field again.
            if (subDevice.gearMode == -1) {
                try {
                    subDevice.gearMode = Integer.parseInt(edit_right_edit.getText().toString());
                } catch (NumberFormatException e) {
                    showMessage("请输入长度");
                    return;
                }
            }
            // The same subDevice instance is added every time, so it holds every choice made
            // on this screen.
            par.subDevices.add(subDevice);
            mPresenter.paperSet(par);
        } else if (v.getId() == R.id.device_paper_set_ba) {
            paperSet();
        } else if (v.getId() == R.id.device_paper_set_ba_model) {
        } else if (v.getId() == R.id.device_paper_set_ba_length) {
            paperLength();
        }
    }

    @Override
    protected DevicePaperSetPresenter getPresenter() {
        return new DevicePaperSetPresenter(this);
    }

}
