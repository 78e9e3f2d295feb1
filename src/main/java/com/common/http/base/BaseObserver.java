/*
 * Shows an optional waiting dialog while a request runs, then passes the outcome to the abstract
 * onSuccess or onFailure. The dialog opens in the constructor, so it is already up before
 * subscription. It is closed after onNext or onError. onSubscribe and onComplete only log.
 */
package com.common.http.base;

import android.content.Context;

import com.common.R;
import com.common.util.LogUtils;
import com.common.util.ViewUtils;
import com.common.view.dialog.WaitingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 观察者
 */

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * Stays null unless showDialog actually opened a dialog, which is why dismissDialog checks for
     * null.
     */
    private WaitingDialog mDialog;

    private Context mContext;

    /**
     * Building the observer opens the dialog at once, so build it right before subscribing.
     */
    public BaseObserver(Context context, boolean dialog) {
        mContext = context;
        showDialog(dialog);
    }

    private static final String TAG = "HTTP";

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.i(TAG, "onSubscribe: ");
    }

    @Override
    public void onNext(T t) {
        // Catching here means an exception thrown by onSuccess is only printed, and dismissDialog
        // below is still reached.
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.i(TAG, "onError: " + e.getMessage());
        // Both branches call onFailure; they differ only in the toast. For example, "HTTP 404 Not
        // Found" contains "40" and shows no toast, while "timeout" or a null message shows it.
        if(e.getMessage() != null && e.getMessage().indexOf("40")!=-1){
            onFailure(e, e.getMessage());
        }else{
            onFailure(e, e.getMessage());
            ViewUtils.showMessage("网络错误");
        }
        dismissDialog();
    }

    @Override
    public void onComplete() {
        LogUtils.i(TAG, "onComplete: ");
    }

    /**
     * 网络成功处理
     *
     * @param t 请求数据
     */
    public abstract void onSuccess(T t);

    /**
     * 网络失败处理
     *
     * @param e   异常
     * @param msg 信息
     */
    public abstract void onFailure(Throwable e, String msg);


    /**
     * Does nothing when the context is null or the flag is false; otherwise each call makes a new
     * dialog and replaces the reference.
     */
    public void showDialog(boolean dialog) {
        if (null == mContext || !dialog) {
            return;
        }
        mDialog = new WaitingDialog(mContext, mContext.getString(R.string.loading));
        mDialog.show();
    }

    /**
     * Only dismisses a dialog that is showing, so repeated calls have no further effect.
     */
    public void dismissDialog() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
