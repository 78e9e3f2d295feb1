/*
 * Drives a verification-code button through a 60-second countdown. initTimeCount wires up the
 * TextView and its click listener and builds the timer. Each tick disables the button and shows
 * the remaining seconds, and finishing restores it. The caller starts the countdown through time.
 */
package com.common.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.common.R;

public class TimeCountView {
    public static final int TIME_COUNT = 1000; // 时间间隔
    public static final int TIME_ALL = 60000;//60秒
    public TimeCount time;
    Context context;
    TextView tvGetVerificationCode;

    public void initTimeCount(Context context, TextView tvGetVerificationCode, View.OnClickListener mOnClickListener) {
        this.context = context;
        this.tvGetVerificationCode = tvGetVerificationCode;
        // The timer is built but not started: 60000 ms in total, with a tick every 1000 ms.
        time = new TimeCount(tvGetVerificationCode, TIME_ALL, TIME_COUNT);// 构造CountDownTimer对象
        this.tvGetVerificationCode.setOnClickListener(mOnClickListener);
    }


    public class TimeCount extends CountDownTimer {
        TextView tvGetVerificationCode;

        public TimeCount(TextView tvGetVerificationCode, long millisInFuture , long countDownInterval) {
            // Timers made with the two-argument constructor keep a null TextView, so both
            // callbacks do nothing.
            this(millisInFuture, countDownInterval);
            this.tvGetVerificationCode = tvGetVerificationCode;
        }

        public TimeCount(long millisInFuture , long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Runs once the full 60000 ms have passed.
            if (tvGetVerificationCode != null) {
                tvGetVerificationCode.setClickable(true);
                tvGetVerificationCode.setText(R.string.get_the_verification_code);
            }
        }

        @Override
        @SuppressLint("StringFormatMatches")
        public void onTick(long millisUntilFinished) {// 计时过程显示
            if (tvGetVerificationCode != null) {
                tvGetVerificationCode.setClickable(false);
                // The long is cast to int before dividing, so 59400 ms shows 59. context comes
                // from the outer instance and must be set by initTimeCount first.
                tvGetVerificationCode.setText(String.format(context.getString(R.string.to_obtain), (int)millisUntilFinished / 1000));
            }
        }
    }


}
