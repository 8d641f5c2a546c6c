/*
 * Form screen for adding or editing one gift-expense record. initData picks the mode from the
 * serializable "expenses" extra: when present it fills every field and shows the delete button,
 * otherwise it fills today's date and a default amount. Category and date come from a TypeActivity
 * round trip and a picker fragment, which set typeId and the time field. submit validates and
 * sends an update or an add request, delete sends a removal, and each finishes the screen only on
 * a successful server reply.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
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
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.Type;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.fragment.SublimePickerFragment;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Date;

public class ExpensesEditActivity extends BaseActivity implements SublimePickerFragment.PickerCallback {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.usernameMaterialEditText)
    MaterialEditText usernameMaterialEditText;

    @BindView(R.id.moneyMaterialEditText)
    MaterialEditText moneyMaterialEditText;

    @BindView(R.id.remarkMaterialEditText)
    MaterialEditText remarkMaterialEditText;

    @BindView(R.id.typeMaterialEditText)
    MaterialEditText typeMaterialEditText;
    @BindView(R.id.delButton)
    Button delButton;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.timeMaterialEditText)
    MaterialEditText timeMaterialEditText;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;


    /**
     * Selected category id; 0 means none chosen yet, and submit refuses to send until edit mode or
     * onActivityResult sets it.
     */
    private int typeId = 0;


    /**
     * Record being edited, or null in add mode; whether it is set decides update versus add in
     * submit.
     */
    private Expenses expenses;
    @Override
    protected int getLayoutId() {
        return R.layout.expenses_edit_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);

        expenses = (Expenses) getIntent().getSerializableExtra("expenses");
        if (expenses != null) {
            this.setTitle("编辑人情支出");
            delButton.setVisibility(View.VISIBLE);

            // Keeping the stored category id lets submit pass its typeId check without the user
            // reopening the category picker.
            typeId = expenses.typeId;
            typeMaterialEditText.setText(expenses.typeName);
            usernameMaterialEditText.setText(expenses.userName);
            // The stored createTime is formatted to the same yyyy-MM-dd text the picker writes, so
            // submit sends one format in both modes.
            timeMaterialEditText.setText(DateUtils.formatMillisWithPattern(expenses.createTime, "yyyy-MM-dd"));
            remarkMaterialEditText.setText(expenses.remark);
            moneyMaterialEditText.setText(String.valueOf(expenses.money));

        } else {
            this.setTitle("记一笔人情支出");
            timeMaterialEditText.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
            moneyMaterialEditText.setText("100");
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


    @OnClick({R.id.twoButton, R.id.tenButton, R.id.threeButton, R.id.fiveButton})
    public void setMoney(Button button) {
        // The quick-amount buttons copy their own label into the amount field, so the value sent
        // is whatever text the button shows.
        moneyMaterialEditText.setText(button.getText());
    }


    @OnClick(R.id.button)
    public void submit() {
        // Checks run in the order name, category, amount, date; the first failure shows a toast
        // and returns without any request.
        String name = usernameMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toast("请输入收礼人姓名");
            return;
        }
        if (typeId == 0) {
            ToastUtils.toast("请选择支出类别");
            return;
        }
        String money = moneyMaterialEditText.getText().toString().trim();
        // Double.valueOf below relies on this check having accepted the trimmed text.
        if (!StringUtils.isNumber(money)) {
            ToastUtils.toast("请输入金额");
            return;
        }

        String createTime = timeMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(createTime)) {
            ToastUtils.toast("请选择送礼时间");
            return;
        }

        // Remark is optional and may be sent empty.
        String remark = remarkMaterialEditText.getText().toString().trim();

        Call<Model> call = null;
        // Edit mode sends the loaded record's id with an update call; add mode sends the same
        // fields without an id.
        if (expenses != null) {
            call = ServiceHub.getInstance().getExpenseApi().updateExpense(LocalCache.getToken(), expenses.id, typeId, name, Double.valueOf(money), remark, createTime);
        } else {
            call = ServiceHub.getInstance().getExpenseApi().addExpense(LocalCache.getToken(), typeId, name, Double.valueOf(money), remark, createTime);
        }
        call.enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model baseModel = response.body();
                // A null body, as Retrofit gives for an HTTP error status, and a non-success model
                // both count as failure and keep the screen open for another try.
                if (baseModel != null && baseModel.success()) {
                    ToastUtils.toast("操作成功");
                    finish();
                } else {
                    ToastUtils.toast("操作失败");
                }

            }

            @Override
            public void onFailure(Call<Model> call, Throwable t) {
                ToastUtils.toast("操作失败");
            }
        });

    }

    @OnClick(R.id.delButton)
    public void delete() {

        // Relies on expenses being set, which is the mode in which initData makes this button
        // visible.
        ServiceHub.getInstance().getExpenseApi().deleteExpense(LocalCache.getToken(), expenses.id).enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model baseModel = response.body();
                if (baseModel != null && baseModel.success()) {
                    ToastUtils.toast("删除成功");
                    finish();
                } else {
                    ToastUtils.toast("删除失败");
                }

            }

            @Override
            public void onFailure(Call<Model> call, Throwable t) {
                ToastUtils.toast("删除失败");
            }
        });
    }

    @OnClick(R.id.typeMaterialEditText)
    public void onTypeChecked() {
        Intent i = new Intent(this, TypeActivity.class);
        i.putExtra("from", "expenses");
        // Request code 1000 pairs with the check in onActivityResult.
        startActivityForResult(i, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 1000; any other result, such as leaving the
        // category screen with back, leaves typeId and the field unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            Type item = (Type) data.getSerializableExtra("type");
            typeMaterialEditText.setText(item.name);
            typeId = item.id;
        }
    }

    @OnClick(R.id.timeMaterialEditText)
    public void onTimeChecked() {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        // The fragment reports back through onDateTimeSet or onCancelled on this activity.
        pickerFrag.setCallback(this);
        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
        pickerFrag.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    @Override
    public void onCancelled() {

    }

    /**
     * Only year, month and day are used; hour, minute and the recurrence arguments are ignored.
     * monthOfYear is zero-based, so 1 is added before padding.
     */
    @Override
    public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        // Month and day are zero-padded to two digits (yyyy-MM-dd)
        StringBuffer date = new StringBuffer();
        date.append(year).append("-");
        // monthOfYear 8 gives 9, which is not above 9 and so is written as "09"; monthOfYear 9
        // gives "10".
        if (monthOfYear + 1 > 9) {
            date.append(monthOfYear + 1);
        } else {
            date.append("0").append(monthOfYear + 1);
        }
        date.append("-");

        // Day of month is already one-based, so there is no offset: 5 becomes "05" and 12 stays
        // "12".
        if (dayOfMonth > 9) {
            date.append(dayOfMonth);
        } else {
            date.append("0").append(dayOfMonth);
        }
        timeMaterialEditText.setText(date.toString());
    }
}
