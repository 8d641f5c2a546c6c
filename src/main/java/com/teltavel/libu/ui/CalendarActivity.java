/*
 * Shows almanac details for a chosen day. The date field starts at today, and a picker rewrites it
 * as yyyy-MM-dd. submit strips the dashes and asks the huangli API for that day. On success, the
 * response's result is read as a map whose string values under fixed keys fill eight text views,
 * and a network failure shows a toast. initData sends the first request itself, so the screen
 * loads today's entry without a tap.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.fragment.SublimePickerFragment;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Date;
import java.util.Map;

public class CalendarActivity extends BaseActivity implements SublimePickerFragment.PickerCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.timeMaterialEditText)
    MaterialEditText timeMaterialEditText;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.nongliTextView)
    TextView nongliTextView;
    @BindView(R.id.shengxiaoTextView)
    TextView shengxiaoTextView;
    @BindView(R.id.yiTextView)
    TextView yiTextView;
    @BindView(R.id.jiTextView)
    TextView jiTextView;
    @BindView(R.id.jixingTextView)
    TextView jixingTextView;
    @BindView(R.id.xiongshenTextView)
    TextView xiongshenTextView;
    @BindView(R.id.taishenTextView)
    TextView taishenTextView;
    @BindView(R.id.chongshaTextView)
    TextView chongshaTextView;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.me_calendar_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        setTitle("查吉日");
        BannerHelper.showBanner(this, adLayout);

        // The field must be filled before submit on the next line reads it.
        timeMaterialEditText.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        submit();
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.button})
    public void submit() {
        String time = timeMaterialEditText.getText().toString().trim();

        // The service expects the date as yyyyMMdd
        time = time.replaceAll("-", "");

        // The token and the dash-free date, a yyyy-MM-dd value turned into eight digits, are the
        // only request inputs.
        Call<Model> call = ServiceHub.getInstance().getHuangliApi().getHuangli(LocalCache.getToken(), time);

        call.enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model model = response.body();

                // An empty or non-success body changes nothing and shows no message, so the
                // previous day's details stay on screen.
                if(model != null && model.success()) {
                    // result is cast to a raw Map. A missing key yields null, which TextView shows
                    // as empty text, and a value that is not a String makes its cast throw.
                    Map map = (Map) model.result;

                    nongliTextView.setText((String) map.get("nongli"));
                    shengxiaoTextView.setText((String) map.get("shengxiao"));
                    yiTextView.setText((String) map.get("yi"));
                    jiTextView.setText((String) map.get("ji"));
                    jixingTextView.setText((String) map.get("jixing"));
                    xiongshenTextView.setText((String) map.get("xiongshen"));
                    taishenTextView.setText((String) map.get("taishen"));
                    chongshaTextView.setText((String) map.get("chongsha"));
                }
            }

            @Override
            public void onFailure(Call<Model> call, Throwable throwable) {
                ToastUtils.toast("加载失败");
            }
        });
    }

    @OnClick({R.id.timeMaterialEditText})
    public void onTimeChecked() {
        SublimePickerFragment pickerFragment = new SublimePickerFragment();

        pickerFragment.setCallback(this);

        // A theme of 0 leaves the fragment on its default theme and only removes the title.
        pickerFragment.setStyle(SublimePickerFragment.STYLE_NO_TITLE,
                0);

        pickerFragment.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onDateTimeSet(int year, int month, int dayOfMonth, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        // Formats the picked date as yyyy-MM-dd; month is zero-based
        StringBuffer timeBuffer = new StringBuffer();

        // Only the date parts are used. For example, month 0 and day 9 give "-01-09". The new text
        // is not queried until the button calls submit.
        timeBuffer.append(year)
                .append("-")
                .append(month + 1 > 9 ? month + 1 : "0" + (month + 1))
                .append("-")
                .append(dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth);

        timeMaterialEditText.setText(timeBuffer.toString());
    }
}
