/*
 * Form for creating or editing one living-income record. If the intent carries a "live_income"
 * object, the form opens in edit mode, prefilled and with the delete button shown; otherwise it
 * starts blank with today's date. The type comes from TypeActivity through onActivityResult, and
 * the date comes from a SublimePickerFragment through onDateTimeSet. submit validates the fields
 * and sends an add or update request, while delete sends a delete request. After a successful
 * reply, both post a RefreshEvent on EventBus and close the screen.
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

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.model.LiveIncome;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.RefreshEvent;
import com.teltavel.libu.model.Type;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.fragment.SublimePickerFragment;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 生活收入编辑器
 */
public class LiveIncomeEditActivity extends BaseActivity implements SublimePickerFragment.PickerCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.timeMaterialEditText)
    MaterialEditText timeMaterialEditText;          //时间选择
    @BindView(R.id.moneyMaterialEditText)
    MaterialEditText moneyMaterialEditText;         //金额录入
    @BindView(R.id.remarkMaterialEditText)
    MaterialEditText remarkMaterialEditText;        //备注录入
    @BindView(R.id.typeMaterialEditText)
    MaterialEditText typeMaterialEditText;          //选择类型
    @BindView(R.id.delButton)
    Button delButton;                               //删除按钮
    @BindView(R.id.button)
    Button button;                                  //提交按钮
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;                        //广告

    /**
     * 生活收入
     */
    private LiveIncome income;

    /**
     * 0 means no type chosen; submit refuses to send until it is set, either from the record being
     * edited or from the type picker.
     */
    private int typeId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.live_income_edit_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout); //广告条

        // Null when launched for a new record; this null check picks edit or create mode here and
        // again in submit's request and messages.
        income = (LiveIncome) getIntent().getSerializableExtra("live_income");
        if (income != null) { //编辑状态
            setTitle("编辑生活收入");
            delButton.setVisibility(View.VISIBLE);

            typeId = income.typeId;
            typeMaterialEditText.setText(income.typeName);
            timeMaterialEditText.setText(income.recordTime);
            remarkMaterialEditText.setText(income.remark);

            // String.valueOf turns the numeric amount into text for the field.
            moneyMaterialEditText.setText(String.valueOf(income.money));
        } else {
            setTitle("记一笔生活收入");
            // New records default to today's date, in the same yyyy-MM-dd form that onDateTimeSet
            // writes.
            timeMaterialEditText.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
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

    @OnClick(R.id.button)
    public void submit() {
        // Checks run in the order type, amount, date; the first failure shows a toast and nothing
        // is sent.
        if (typeId == 0) {
            ToastUtils.toast("请选择收入类型");
            return;
        }

        String money = moneyMaterialEditText.getText().toString().trim();
        // Rejects a blank or non-numeric amount here, before the Double.valueOf calls below parse
        // it.
        if (!StringUtils.isNumber(money)) {
            ToastUtils.toast("请输入收入金额");
            return;
        }

        String time = timeMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(time)) {
            ToastUtils.toast("请选择日期");
            return;
        }

        // The remark is optional and may be sent empty.
        String remark = remarkMaterialEditText.getText().toString().trim();

        // Edit mode updates by the existing record's id and create mode adds a new one; both send
        // the cached token and the same field values.
        Call<Model> call;
        if (income != null) {
            call = ServiceHub.getInstance().getLiveIncomeApi().updateLiveIncome(LocalCache.getToken(), income.id, typeId, Double.valueOf(money), remark, time);
        } else {
            call = ServiceHub.getInstance().getLiveIncomeApi().addLiveIncome(LocalCache.getToken(), typeId, Double.valueOf(money), remark, time);
        }

        call.enqueue(new Callback<Model>() {    //调用Service请求信息
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model model = response.body();   //获取返回信息
                if (model != null && model.success()) {
                    // Listeners subscribed to RefreshEvent are told to reload before the screen
                    // closes; delete posts the same value 2.
                    EventBus.getDefault().post(new RefreshEvent(2));        //事件总线
                    ToastUtils.toast(income != null ? "编辑成功" : "创建成功");  //显示是否成功
                    finish();
                } else {
                    ToastUtils.toast(income != null ? "编辑失败" : "创建失败");  //显示是否失败
                }
            }

            @Override
            public void onFailure(Call<Model> call, Throwable t) {
                // A network failure gets the same message as a rejected request, and the form
                // stays open for another try.
                ToastUtils.toast(income != null ? "编辑失败" : "创建失败");
            }
        });
    }

    /**
     * 确认删除
     */
    @OnClick(R.id.delButton)
    public void delete() {
        // Uses income.id, so it depends on edit mode; delButton is made visible only when income
        // is non-null.
        ServiceHub.getInstance().getLiveIncomeApi().deleteLiveIncome(LocalCache.getToken(), income.id).enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model model = response.body();
                if (model != null && model.success()) {
                    EventBus.getDefault().post(new RefreshEvent(2));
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

    @OnClick(R.id.typeMaterialEditText) //选择收入类型
    public void onTypeChecked() {
        Intent intent = new Intent(this, TypeActivity.class);
        intent.putExtra("from", "live_income");
        // Request code 1000 is the one onActivityResult matches.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1000; any other result, such as
        // leaving the picker with back, keeps the current type.
        if (requestCode == 1000 && resultCode == 1000) {
            Type type = (Type) data.getSerializableExtra("type");
            typeMaterialEditText.setText(type.name);
            // typeId is what submit sends; the text field only displays the name.
            typeId = type.id;
        }
    }

    @OnClick(R.id.timeMaterialEditText)
    public void onTimeChecked() {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(this);

        // Shows the picker dialog without a title bar.
        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);

        // The picker reports back through onDateTimeSet or onCancelled via the callback set above.
        pickerFrag.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    /**
     * Cancelling keeps whatever date the field already shows.
     */
    @Override
    public void onCancelled() {

    }

    @Override
    public void onDateTimeSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        // monthOfYear is zero-based, hence the +1. Month and day are padded to two digits, so
        // monthOfYear 2 and dayOfMonth 5 give the year followed by -03-05, matching the yyyy-MM-dd
        // default. Hour, minute and recurrence are ignored.
        StringBuffer time = new StringBuffer().append(year).append("-")
                .append(monthOfYear + 1 > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))).append("-")
                .append(dayOfMonth > 9 ? (dayOfMonth) : ("0" + dayOfMonth));
        timeMaterialEditText.setText(time.toString());
    }
}
