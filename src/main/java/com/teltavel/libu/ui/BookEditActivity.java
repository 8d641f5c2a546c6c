/*
 * Lets the user create a new record book or edit and delete an existing one, depending on whether
 * a serialized Book arrives in the launching intent under "book". initData fills the name and date
 * fields from that book, or fills the date with today. The date field opens a picker whose
 * callback writes back a yyyy-MM-dd string. submit checks both fields before sending either an
 * update or an add request. The book field, set once in initData, is read by submit, delete and
 * every network callback to pick the request and the toast text, and a successful response
 * finishes the activity.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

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
import com.teltavel.libu.model.Book;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.fragment.SublimePickerFragment;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Date;

public class BookEditActivity extends BaseActivity implements SublimePickerFragment.PickerCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.timeMaterialEditText)
    MaterialEditText timeMaterialEditText;
    @BindView(R.id.nameMaterialEditText)
    MaterialEditText nameMaterialEditText;
    @BindView(R.id.delButton)
    Button delButton;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    /**
     * Null when creating. It is set in initData from the intent extra and never reassigned, so the
     * edit-or-create choice stays fixed for the activity's life.
     */
    private Book book;

    @Override
    protected int getLayoutId() {
        return R.layout.book_edit_activity;
    }

    @Override
    protected void initView() {
        // Binding must run before any bound field is touched, including the toolbar on the next
        // line and every later method.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);

        // A missing extra yields null, which selects the create branch below.
        book = (Book) getIntent().getSerializableExtra("book");

        if(book != null) {
            setTitle("编辑礼簿");

            // Only the edit branch makes the delete button visible, which matters because delete()
            // dereferences book.
            delButton.setVisibility(View.VISIBLE);

            nameMaterialEditText.setText(book.name);
            // recordTime is treated as epoch milliseconds and shown as yyyy-MM-dd, the same shape
            // the picker callback writes.
            timeMaterialEditText.setText(DateUtils.formatMillisWithPattern(book.recordTime, "yyyy-MM-dd"));
        } else {
            setTitle("创建礼簿");

            timeMaterialEditText.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        }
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
        // Trimming means a name of only spaces counts as empty and is rejected.
        String name = nameMaterialEditText.getText().toString().trim();

        if(StringUtils.isEmpty(name)) {
            ToastUtils.toast("请输入礼簿名称");

            return;
        }

        String time = timeMaterialEditText.getText().toString().trim();

        if(StringUtils.isEmpty(time)) {
            ToastUtils.toast("请选择礼簿时间");

            return;
        }

        // Both branches send the trimmed date text unchanged, so the server receives the
        // yyyy-MM-dd form shown in the field.
        Call<Model> call = null;

        // An existing book is edited, otherwise a new one is created
        if(book != null) {
            call = ServiceHub.getInstance().getBookApi().updateBook(LocalCache.getToken(), book.id, name, time);

        } else {
            call = ServiceHub.getInstance().getBookApi().addBook(LocalCache.getToken(), name, time);
        }

        call.enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                // body() is null for a non-2xx response, so an HTTP error and a body reporting
                // failure both end in the failure toast.
                Model model = response.body();

                if(model != null && model.success()) {
                    ToastUtils.toast(book != null ? "编辑成功" : "创建成功");

                    // Finishing only on success keeps the form open with the user's input after
                    // any failure.
                    finish();

                } else {
                    ToastUtils.toast(book != null ? "编辑失败" : "创建失败");
                }
            }

            @Override
            public void onFailure(Call<Model> call, Throwable throwable) {
                ToastUtils.toast(book != null ? "编辑失败" : "创建失败");
            }
        });
    }

    @OnClick({R.id.delButton})
    public void delete() {
        // Relies on book being non-null, and the button that triggers this is made visible only in
        // the edit branch of initData.
        ServiceHub.getInstance().getBookApi().deleteBook(LocalCache.getToken(), book.id).enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model model = response.body();

                if(model != null && model.success()) {
                    ToastUtils.toast("删除成功");

                    finish();

                } else {
                    // Any non-success answer is reported as possibly caused by data still filed
                    // under this book.
                    ToastUtils.toast("删除失败，可能该礼簿下有数据");
                }
            }

            @Override
            public void onFailure(Call<Model> call, Throwable throwable) {
                ToastUtils.toast("删除失败");
            }
        });
    }

    @OnClick({R.id.timeMaterialEditText})
    public void onTimeChecked() {
        SublimePickerFragment pickerFragment = new SublimePickerFragment();

        // The activity itself receives onDateTimeSet or onCancelled.
        pickerFragment.setCallback(this);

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

        // Only year, month and day are used, and hour, minute and recurrence are ignored. Month 2
        // becomes 3 and is padded to "03", and day 5 becomes "05", while month 11 becomes 12 and
        // stays unpadded. The year is appended without padding.
        timeBuffer.append(year)
                .append("-")
                .append(month + 1 > 9 ? month + 1 : "0" + (month + 1))
                .append("-")
                .append(dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth);

        timeMaterialEditText.setText(timeBuffer.toString());
    }
}
