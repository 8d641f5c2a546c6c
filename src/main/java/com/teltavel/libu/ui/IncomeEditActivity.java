/*
 * Shows a form for adding or editing one gift-income record of a book, then sends it to the server
 * through the income API. initData reads the "income" and "book_id" extras. A present income
 * switches the screen to edit mode, fills the fields and shows the delete button. submit validates
 * the name and amount, then chooses updateIncome or addIncome by the same editingIncome field, and
 * delete removes the record. After a successful reply both post RefreshEvent(1), which
 * IncomeListActivity answers by reloading, and then close the screen.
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

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Income;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.RefreshEvent;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

public class IncomeEditActivity extends BaseActivity {

    /**
     * Book the record belongs to, taken from the "book_id" extra; it is 0 when the extra is
     * absent, as when the list screen had no book.
     */
    private int bookId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.usernameMaterialEditText)
    MaterialEditText usernameMaterialEditText;
    @BindView(R.id.moneyMaterialEditText)
    MaterialEditText moneyMaterialEditText;
    @BindView(R.id.remarkMaterialEditText)
    MaterialEditText remarkMaterialEditText;
    @BindView(R.id.delButton)
    Button delButton;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    /**
     * Set once in initData from the "income" extra. submit and delete read it to choose between
     * update and add, and to get the id to send.
     */
    private Income editingIncome; // null表示新增

    @Override
    protected int getLayoutId() {
        return R.layout.income_edit_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        // Relies on initView having bound the views, since adLayout and the text fields are used
        // here.
        BannerHelper.showBanner(this, adLayout);
        editingIncome = (Income) getIntent().getSerializableExtra("income");
        bookId = getIntent().getIntExtra("book_id", 0); // 总是需要bookId
        if (editingIncome != null) {
            setTitle("编辑人情收入");
            delButton.setVisibility(View.VISIBLE);

            remarkMaterialEditText.setText(editingIncome.remark);
            usernameMaterialEditText.setText(editingIncome.userName);
            moneyMaterialEditText.setText(String.valueOf(editingIncome.money));
        } else {
            // A new record starts with an amount of 100, so the user can submit without typing
            // one.
            moneyMaterialEditText.setText("100");
            setTitle("记一笔人情收入");
        }
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @OnClick({R.id.twoButton, R.id.threeButton, R.id.fiveButton, R.id.tenButton})
    public void setMoney(Button v) {
        // Copies the tapped quick-amount button's label into the amount field; submit later parses
        // whatever text the field holds.
        moneyMaterialEditText.setText(v.getText());
    }

    @OnClick(R.id.button)
    public void submit() {
        // 送礼人姓名
        String username = usernameMaterialEditText.getText().toString().trim();
        // The name is trimmed first, so input of only spaces counts as empty and stops here with a
        // toast.
        if (StringUtils.isEmpty(username)) {
            ToastUtils.toast("请输入送礼人姓名");
            return;
        }
        // 金额
        String money = moneyMaterialEditText.getText().toString().trim();
        // The amount must pass isNumber before Double.valueOf below parses it.
        if (!StringUtils.isNumber(money)) {
            ToastUtils.toast("请输入金额");
            return;
        }
        // 备注
        String remark = remarkMaterialEditText.getText().toString().trim();

        Call<Model> call;
        // Edit mode sends the existing record id along with the book id; add mode sends only the
        // book id.
        if (editingIncome != null) {
            call = ServiceHub.getInstance().getIncomeApi().updateIncome(LocalCache.getToken(), editingIncome.id, bookId, username, Double.valueOf(money), remark);
        } else {
            call = ServiceHub.getInstance().getIncomeApi().addIncome(LocalCache.getToken(), bookId, username, Double.valueOf(money), remark);
        }

        call.enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model model = response.body();
                // A reply with no body, or a body whose success() is false, counts as failure; the
                // screen stays open so the user can try again.
                if (model != null && model.success()) {
                    // Type 1 is the value IncomeListActivity checks before it reloads its incomes.
                    EventBus.getDefault().post(new RefreshEvent(1));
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
        // Reachable only through delButton, which initData makes visible when editingIncome is
        // non-null; it sends just the token and the record id.
        ServiceHub.getInstance().getIncomeApi().deleteIncome(LocalCache.getToken(), editingIncome.id).enqueue(new Callback<Model>() {
            @Override
            public void onResponse(Call<Model> call, Response<Model> response) {
                Model model = response.body();
                if (model != null && model.success()) {
                    EventBus.getDefault().post(new RefreshEvent(1));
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
}
