/*
 * A form screen that creates a new expense or updates an existing one. initData prefills the
 * fields when an Expenses extra is present and builds selectable type tags from a JSON list kept
 * in PrefsStore. Tapping the time field opens a date-time picker, and its result is written back
 * as text. The menu's edit item runs submitExpenses, which validates the form, sends a create or
 * update request and, on success, posts a RefreshEvent and closes. Whether expenses is null
 * decides the title, the request URL, whether an id is sent and the success message.
 */
package com.teltavel.libu.expenses.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.google.gson.reflect.TypeToken;
import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.api.PrefsStore;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.ListUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.model.ExpensesType;
import com.teltavel.libu.model.RefreshEvent;
import com.teltavel.libu.ui.fragment.SublimePickerFragment;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class ExpensesEditActivity extends BaseActivity implements SublimePickerFragment.PickerCallback {
    /**
     * Null in create mode. Otherwise it holds the record passed in by the detail screen.
     */
    private Expenses expenses;
    /**
     * Set only when a stored type list exists. Tag positions in the flow layout index straight
     * into this list.
     */
    private List<ExpensesType> expenseTypes;
    private TagAdapter tagAdapter;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.moneyMaterialEditText)
    MaterialEditText moneyMaterialEditText;
    @Bind(R.id.nameMaterialEditText)
    MaterialEditText nameMaterialEditText;
    @Bind(R.id.timeMaterialEditText)
    MaterialEditText timeMaterialEditText;
    @Bind(R.id.remarkMaterialEditText)
    MaterialEditText remarkMaterialEditText;
    @Bind(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.expenses_expenses_edit_activity;
    }

    @Override
    protected void initView() {
        // The bound fields are null until this runs, and initData fills them afterwards.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    @Override
    protected void initData() {
        // A missing extra gives null, which selects create mode for the whole screen.
        expenses = (Expenses) getIntent().getSerializableExtra("expenses");
        if (expenses != null) {
            setTitle("编辑支出");
            nameMaterialEditText.setText(expenses.getUser_name());
            moneyMaterialEditText.setText(String.valueOf(expenses.getMoney()));
            timeMaterialEditText.setText(expenses.getCreate_time());
            remarkMaterialEditText.setText(expenses.remark);
        } else {
            setTitle("创建支出");
        }

        // Without a stored list, no adapter is set, so no type tags appear.
        String typesJson = PrefsStore.getInstance().getString("expenses_type_list", null);

        if (!StringUtils.isEmpty(typesJson)) {
            expenseTypes = JsonUtils.parseList(typesJson, new TypeToken<List<ExpensesType>>() {
            }.getType());
            tagAdapter = new TagAdapter<ExpensesType>(expenseTypes) {
                @Override
                public View getView(FlowLayout parent, int position, ExpensesType expensesType) {
                    // The view is inflated against tagFlowLayout for its layout params but not
                    // attached, because the flow layout adds the returned view itself.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.expenses_type_item, tagFlowLayout, false);

                    tv.setText(expensesType.getName());
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
            // The index is -1 in create mode or when the record's type id is not in the stored
            // list, and then nothing is preselected.
            int typeIndex = expenses != null ? findTypeIndex(expenses.getType_id()) : -1;
            if (-1 != typeIndex) {
                tagAdapter.setSelectedList(new int[]{typeIndex});
            }
        }
    }

    /**
     * Returns the position of the first type whose id equals typeId. Returns -1 if none matches or
     * ListUtils reports the list empty.
     */
    private int findTypeIndex(int typeId) {
        int index = -1;
        if (!ListUtils.isEmpty(expenseTypes)) {
            for (int i = 0; i < expenseTypes.size(); i++) {
                // Example: for types with ids [3, 7, 9] and typeId 7, the loop stops at i = 1.
                if (typeId == expenseTypes.get(i).getId()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpensesEditActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_3, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the edit item of this menu submits. Other items just reach the base class.
        if (R.id.edit == item.getItemId()) {
            submitExpenses();
        }

        return super.onOptionsItemSelected(item);
    }


    public void submitExpenses() {
        // Holds positions of the selected tags, not type ids.
        Set<Integer> selectedList = tagFlowLayout.getSelectedList();
        // The checks run in order: type, name, money, then time. The first failure shows a toast
        // and returns before any request is built.
        if (selectedList == null || selectedList.size() == 0) {
            ToastUtils.toast("请选择支出类型");
            return;
        }
        String username = nameMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            ToastUtils.toast("请输入收礼人名字");
            return;
        }

        // Money is sent as the trimmed text, without any numeric check.
        String money = moneyMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.toast("请输入金额");
            return;
        }

        String createTime = timeMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(createTime)) {
            ToastUtils.toast("请选择礼簿时间");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("user_name", username);
        params.put("money", money);
        params.put("create_time", createTime);

        if (expenses != null) {
            // The id is sent only in update mode, and the update URL below is chosen in that same
            // case.
            params.put("id", String.valueOf(expenses.getId()));
        }
        // only the first selected type is sent
        for (Integer it : selectedList) {
            // The tag position is turned into a type id through expenseTypes, which has the same
            // order as the adapter.
            params.put("type_id", String.valueOf(expenseTypes.get(it).getId()));
            break;
        }

        String remark = remarkMaterialEditText.getText().toString();
        if (!StringUtils.isEmpty(remark.trim())) {
            // The remark is sent untrimmed, but only when it has visible text.
            params.put("remark", remark);
        }
        VolleyController controller = new VolleyController(getClass().getSimpleName(), expenses != null ? ApiUrls.EXPENSES_UPDATE : ApiUrls.EXPENSES_CREATE, params, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController controller, Object o) {
                handleModel(controller, (BaseModel) o);
            }

            public void handleModel(VolleyController controller, BaseModel model) {
                if (model.isSuccess()) {
                    // Posting before finishing lets other screens refresh with the created or
                    // updated record.
                    EventBus.getDefault().post(new RefreshEvent(2));
                    ToastUtils.toast(expenses != null ? "编辑成功" : "创建成功");
                    ExpensesEditActivity.this.finish();
                } else {
                    ToastUtils.toast(model.getMessage());
                }
            }

        });

        controller.execute();

    }

    @OnClick(R.id.timeMaterialEditText)
    public void onTimeChecked() {
        SublimePickerFragment pickerDialog = new SublimePickerFragment();
        // With this activity registered as the callback, the picker reports back through
        // onDateTimeSet or onCancelled.
        pickerDialog.setCallback(this);
        pickerDialog.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);

        pickerDialog.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        StringBuffer buffer = new StringBuffer();
        // The month arrives zero-based, so 1 is added. Parts below 10 get a leading zero. For
        // example, year 2014, month 6, day 1, hour 9 and minute 5 give "2014-07-01 09:05:00",
        // matching the yyyy-MM-dd HH:mm:ss text the form sends as create_time.
        buffer.append(year).append("-").append(month + 1 > 9 ? month + 1 : "0" + (month + 1)).append("-").append(
                day > 9 ? day : "0" + day).append(" ").append(hour > 9 ? hour : "0" + hour).append(":").append(minute > 9 ? minute : "0" + minute).append(":00");
        timeMaterialEditText.setText(buffer.toString());
    }
}
