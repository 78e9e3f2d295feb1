package com.common.util.timing;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.common.R;

/**
 * 功能 验证码倒计时
 * start() counts 60 seconds down on the text view, which is not clickable meanwhile, then shows
 * the "get code" text again.
 */
public class CodeCountUtil {
    public static final int TIME_COUNT = 1000; // 时间间隔
    public static final int TIME_ALL = 60000;//60秒

    private Context context;
    private TextView textView;
    private CountDownTimer timer;

    public void initTimeCount(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        timer = new CountDownTimer(TIME_ALL, TIME_COUNT) {
            @Override
            public void onTick(long millisUntilFinished) {
                CodeCountUtil.this.textView.setClickable(false);
                CodeCountUtil.this.textView.setText(String.format(CodeCountUtil.this.context.getString(R.string.to_obtain), (int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                CodeCountUtil.this.textView.setClickable(true);
                CodeCountUtil.this.textView.setText(R.string.get_the_verification_code);
            }
        };
    }

    /**
     * initTimeCount must have been called.
     */
    public void start() {
        timer.start();
    }
}
