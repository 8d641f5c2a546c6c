/*
 * Checks the user's unlock pattern before the main screen opens. Each completed drawing is passed
 * to AccountStore.validateForChecking, and the same AccountStore supplies the pass flag, message
 * and colour. The pattern view and the indicator show the drawing and the result state. When the
 * drawing is cleared and the check is finished, a pass opens MainActivity and closes this screen.
 * A failure shows a dialog that closes the screen when dismissed.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.ResultState;
import com.teltavel.libu.R;
import com.teltavel.libu.api.AccountStore;
import com.teltavel.libu.ui.base.BaseActivity;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class LockerCheckingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.patternIndicatorView)
    PatternIndicatorView patternIndicatorView;
    @BindView(R.id.patternLockerView)
    PatternLockerView patternLockerView;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Kept for the activity's lifetime, so isOk, getMessage and isFinished reflect the most recent
     * validateForChecking call.
     */
    private AccountStore patternHelper = new AccountStore();

    @Override
    protected int getLayoutId() {
        return R.layout.me_locker_checking_activity;
    }

    @Override
    protected void initView() {
        // ButterKnife
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toolbar was just made the action bar, so it is present; its up arrow finishes
        // without unlocking.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        setTitle("请绘制图形解锁");
        textView.setText("请绘制图形解锁");
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        patternLockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {
                patternIndicatorView.a(null, ResultState.OK);
            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> pattern) {
                patternIndicatorView.a(pattern, ResultState.OK);
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> pattern) {
                // Validation comes first because the result state and updateResultText both read
                // what it stored in patternHelper.
                boolean isPass = checkPattern(pattern);
                ResultState state = isPass ? ResultState.OK : ResultState.ERROR;
                view.setResultState(state);
                patternIndicatorView.a(pattern, state);
                updateResultText();
            }

            @Override
            public void onClear(PatternLockerView view) {
                // Acts only after the drawn pattern is cleared, so the result stays visible until
                // then.
                handleUnlockResult();
            }
        });
    }

    /**
     * Validates with the checking rules and returns the pass flag that the validation left in
     * patternHelper.
     */
    private boolean checkPattern(List<Integer> pattern) {
        patternHelper.validateForChecking(pattern);
        return patternHelper.isOk();
    }

    private void updateResultText() {
        textView.setText(patternHelper.getMessage());
        // The primary colour shows a passing attempt, and light red shows a failing one.
        textView.setTextColor(patternHelper.isOk() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(android.R.color.holo_red_light));
    }

    /**
     * Does nothing until patternHelper reports it is finished, which leaves the user free to draw
     * again.
     */
    private void handleUnlockResult() {
        if (patternHelper.isFinished()) {
            if (patternHelper.isOk()) {
                // The activity finishes right after starting MainActivity, so back navigation from
                // the main screen does not return here.
                startActivity(new Intent(LockerCheckingActivity.this, MainActivity.class));
                finish();
            } else {
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.setTitle("忘记图形密码？")
                        .setMessage("关注公众号「示例账本助手」，回复 忘记密码 即可")
                        .setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Dismissing the dialog also finishes the activity, so a failed
                                // check never reaches MainActivity.
                                finish();
                            }
                        });
                dialog.show();
            }
        }
    }
}
