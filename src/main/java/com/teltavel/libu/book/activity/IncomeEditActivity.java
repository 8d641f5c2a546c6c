/*
 * Creates or edits one income entry in a book. initData reads an Income from the "income" extra; a
 * positive id means edit mode and prefills the name, money and remark, otherwise the screen is in
 * create mode. The edit menu item runs saveIncome, which validates the fields and sends them, with
 * the entry's book id, to the add or update endpoint. On success it posts a RefreshEvent and
 * closes the screen.
 */
package com.teltavel.libu.book.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.RefreshEvent;

import de.greenrobot.event.EventBus;
import com.teltavel.libu.model.Income;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑礼单
 */
public class IncomeEditActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.moneyMaterialEditText)
    MaterialEditText moneyMaterialEditText;
    @Bind(R.id.nameMaterialEditText)
    MaterialEditText nameMaterialEditText;
    @Bind(R.id.remarkMaterialEditText)
    MaterialEditText remarkMaterialEditText;

    /**
     * Carries the book id in both modes. IncomeListActivity passes a new Income with its book id
     * and name set, while IncomeDetailActivity passes a loaded record.
     */
    private Income income;

    @Override
    protected int getLayoutId() {
        return R.layout.book_income_edit_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

    }

    @Override
    protected void initData() {

        income = (Income) getIntent().getSerializableExtra("income");
        // Edit mode needs a positive id. Any other id, or a missing extra, gives the create title
        // and empty fields.
        if (income != null && income.getId() > 0) {
            setTitle("编辑礼单");
            nameMaterialEditText.setText(income.getUser_name());
            moneyMaterialEditText.setText(String.valueOf(income.getMoney()));
            // The remark is optional, so an empty one leaves the field blank.
            if (!StringUtils.isEmpty(income.getRemark())) {
                remarkMaterialEditText.setText(income.getRemark());
            }
        } else {
            setTitle("创建礼单");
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
        // Only the edit item triggers a save.
        if (R.id.edit == item.getItemId()) {
            saveIncome();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存并同步
     */
    public void saveIncome() {
        String name = nameMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.toast("输入送礼人名字");
            return;
        }
        // Money is sent as the trimmed text without being parsed as a number; only emptiness is
        // checked.
        String money = moneyMaterialEditText.getText().toString().trim();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.toast("输入金额");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("user_name", name);
        map.put("money", money);
        // book_id is sent in both modes, while id is added only when editing, matching the
        // INCOME_UPDATE choice below.
        map.put("book_id", String.valueOf(income.getBook_id()));
        if (income.getId() > 0) {
            map.put("id", String.valueOf(income.getId()));
        }
        // The remark is sent untrimmed, and only when it has non-blank content, so a field holding
        // only spaces sends no remark.
        String remark = remarkMaterialEditText.getText().toString();
        if (!StringUtils.isEmpty(remark.trim())) {
            map.put("remark", remark);
        }


        new VolleyController(this.getClass().getSimpleName(), income.getId() > 0 ? ApiUrls.INCOME_UPDATE :
                ApiUrls.INCOME_ADD, map, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController controller, Object response) {
                handleResponse(controller, (BaseModel) response);
            }

            public void handleResponse(final VolleyController controller, final BaseModel response) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new RefreshEvent(1));
                    // The same positive-id test picks the wording of the toast.
                    ToastUtils.toast(income.getId() > 0 ? "编辑成功" : "创建成功");
                    finish();
                } else {
                    ToastUtils.toast(response.getMessage());
                }
            }
        }).execute();

    }


}
