/*
 * Lets the user set an unlock pattern. Each completed drawing is passed to
 * AccountStore.validateForSetting, and the same AccountStore then supplies the pass flag, the
 * message and its colour for that attempt. The pattern view and the indicator show the drawing and
 * the result state. When the drawing is cleared, the activity closes only once AccountStore
 * reports that it is finished. The toolbar's up arrow also closes it.
 */
package com.teltavel.libu.ui;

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

public class LockerActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.patternIndicatorView)
    PatternIndicatorView patternIndicatorView;
    @BindView(R.id.patternLockerView)
    PatternLockerView patternLockerView;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * One instance lasts for the activity's lifetime, so isOk, getMessage and isFinished read the
     * state left by the latest validateForSetting call.
     */
    private AccountStore patternHelper = new AccountStore();

    @Override
    protected int getLayoutId() {
        return R.layout.me_locker_activity;
    }

    @Override
    protected void initView() {
        // ButterKnife
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toolbar was just made the action bar, so it is present; its up arrow is wired to
        // finish in initListeners.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        setTitle("设置图形密码");
        textView.setText("设置解锁图形");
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
                // Validation must run first, because the state and the text update below both read
                // what it stored in patternHelper.
                boolean isPass = checkPattern(pattern);
                ResultState state = isPass ? ResultState.OK : ResultState.ERROR;
                view.setResultState(state);
                patternIndicatorView.a(pattern, state);
                updateResultText();
            }

            @Override
            public void onClear(PatternLockerView view) {
                // Runs when the drawing is cleared; if setting is not finished, the screen stays
                // open for another drawing.
                finishIfUnlocked();
            }
        });
    }

    /**
     * Validates the pattern with the setting rules and returns the pass flag that the validation
     * left in patternHelper.
     */
    private boolean checkPattern(List<Integer> pattern) {
        patternHelper.validateForSetting(pattern);
        return patternHelper.isOk();
    }

    private void updateResultText() {
        textView.setText(patternHelper.getMessage());
        // The primary colour marks a passing attempt, and light red marks a failing one.
        textView.setTextColor(patternHelper.isOk() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(android.R.color.holo_red_light));
    }

    /**
     * Closes the screen only when patternHelper reports it is finished; otherwise it does nothing.
     */
    private void finishIfUnlocked() {
        if (patternHelper.isFinished()) {
            finish();
        }
    }
}
