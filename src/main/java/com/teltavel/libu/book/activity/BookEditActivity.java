/*
 * Creates or edits an account book. An AccountBook passed as the "account_book" extra switches the
 * screen to edit mode and prefills the name and time; without it the screen creates a new book.
 * Tapping the time field opens a date-time picker, and its result is written back into the field
 * as text. The edit menu item runs saveBook, which validates both fields and sends them to the add
 * or update endpoint. On a successful reply it broadcasts a RefreshEvent and closes the screen.
 */
package com.teltavel.libu.book.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.AccountBook;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.ui.fragment.SublimePickerFragment;
import com.teltavel.libu.model.RefreshEvent;

import de.greenrobot.event.EventBus;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑账簿
 */
public class BookEditActivity extends BaseActivity implements SublimePickerFragment.PickerCallback {

    /**
     * Filled by ButterKnife.bind in initView; null before that call and after unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.timeMaterialEditText)
    MaterialEditText timeMaterialEditText;
    @Bind(R.id.nameMaterialEditText)
    MaterialEditText nameMaterialEditText;
    /**
     * Null in create mode. Whether it is set decides the title, the endpoint, whether an id
     * parameter is sent, and the success toast.
     */
    private AccountBook accountBook;


    @Override
    protected int getLayoutId() {
        return R.layout.book_book_edit_activity;
    }

    @Override
    protected void initView() {
        // Must run before anything touches toolbar or the edit texts, and initData and
        // initListeners both do.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

    }

    @Override
    protected void initData() {

        // This is the same key IncomeListActivity uses when it opens this screen to edit a book.
        accountBook = (AccountBook) getIntent().getSerializableExtra("account_book");
        if (accountBook != null) {
            setTitle("编辑礼簿");
            nameMaterialEditText.setText(accountBook.getName());
            timeMaterialEditText.setText(accountBook.getRecord_time());
        } else {
            setTitle("创建礼簿");
        }

    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common_menu_3, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the edit item saves, but every item is still passed on to the superclass.
        if (R.id.edit == item.getItemId()) {
            saveBook();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.timeMaterialEditText)
    public void onTimeChecked() {
        // A new picker is built on each tap and given this activity as its callback, which then
        // receives onDateTimeSet or onCancelled.
        SublimePickerFragment pickerDialog = new SublimePickerFragment();
        pickerDialog.setCallback(this);
        pickerDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        pickerDialog.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    /**
     * Cancelling leaves the time field unchanged.
     */
    @Override
    public void onCancelled() {

    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        // Builds year-month-day hour:minute:00, zero-padding each part below 10. Month has 1 added
        // first, so month 0, day 5, hour 9 and minute 30 produce the tail -01-05 09:30:00. The
        // recurrence arguments are ignored.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(year)
                .append("-")
                .append(month + 1 > 9 ? month + 1 : "0" + (month + 1))
                .append("-")
                .append(day > 9 ? day : "0" + day)
                .append(" ")
                .append(hour > 9 ? hour : "0" + hour)
                .append(":")
                .append(minute > 9 ? minute : "0" + minute)
                .append(":00");
        timeMaterialEditText.setText(stringBuffer.toString());
    }

    /**
     * 保存并同步
     */
    public void saveBook() {
        // Both fields are trimmed, and an empty one shows a toast and returns before any request
        // is sent.
        String name = nameMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toast("请输入礼簿名称");
            return;
        }
        String recordTime = timeMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(recordTime)) {
            ToastUtils.toast("请选择礼簿时间");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("record_time", recordTime);
        // The id is sent only when editing, which matches the choice of BOOK_UPDATE over BOOK_ADD
        // below.
        if (accountBook != null) {
            map.put("id", String.valueOf(accountBook.getId()));
        }
        new VolleyController(this.getClass().getSimpleName(), accountBook != null ? ApiUrls.BOOK_UPDATE : ApiUrls.BOOK_ADD,
                map, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController controller, Object response) {
                handleResponse(controller, (BaseModel) response);
            }

            public void handleResponse(final VolleyController controller, final BaseModel response) {
                // Only onSuccess is overridden, so the reply's own success flag decides between
                // closing the screen and showing the server's message.
                if (response.isSuccess()) {
                    // Posted before finish so that any subscriber to RefreshEvent can reload.
                    EventBus.getDefault().post(new RefreshEvent(1));
                    ToastUtils.toast(accountBook != null ? "编辑成功" : "创建成功");
                    finish();
                } else {
                    ToastUtils.toast(response.getMessage());
                }
            }
        }).execute();

    }

}
