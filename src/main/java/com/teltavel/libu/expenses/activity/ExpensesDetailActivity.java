/*
 * Shows one expense record fetched by its id and offers edit and delete from the options menu.
 * initData reads the "id" extra and requests the detail. A successful reply is parsed into the
 * expenses field and shown in a detail fragment. Both menu items do nothing until that field is
 * set. Edit hands the record to ExpensesEditActivity and closes this screen. Delete asks for
 * confirmation, sends a delete request, then posts a RefreshEvent and finishes.
 */
package com.teltavel.libu.expenses.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.apkfuns.logutils.LogUtils;
import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.expenses.fragment.ExpensesDetailFragment;
import com.teltavel.libu.http.HttpListener;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.model.RefreshEvent;

import de.greenrobot.event.EventBus;
import me.drakeet.materialdialog.MaterialDialog;

import java.util.HashMap;
import java.util.Map;

public class ExpensesDetailActivity extends BaseActivity {

    /**
     * Taken from the launching intent's "id" extra, and 0 when that extra is absent.
     */
    private int expensesId;
    /**
     * Null until the detail request succeeds, and it stays null after a failed or unanswered
     * request. Each menu action checks it before use.
     */
    private Expenses expenses;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_activity;
    }

    @Override
    protected void initView() {
        // The toolbar field is only set by this bind, so bind must run before the toolbar is used
        // below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    @Override
    protected void initData() {
        // The request starts as soon as the id is known. Its reply fills expenses and the
        // fragment.
        expensesId = getIntent().getIntExtra("id", 0);
        loadExpenses();
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpensesDetailActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu has the edit and delete items that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.common_menu_2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        switch (item.getItemId()) {
            case R.id.edit:
                if (expenses != null) {
                    intent.setClass(this, ExpensesEditActivity.class);
                    // ExpensesEditActivity reads this record back with getSerializableExtra under
                    // the same "expenses" key, and that puts it in update mode.
                    intent.putExtra("expenses", expenses);
                    startActivity(intent);
                    // Finishing here means the edit screen replaces this one instead of sitting on
                    // top of it.
                    finish();
                }
                break;
            case R.id.delete:
                if (expenses != null) {
                    final MaterialDialog dialog = new MaterialDialog(this);
                    dialog.setTitle("确定删除吗？");
                    dialog.setMessage("数据一旦删除，将无法恢复。");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Deletion starts only from the confirm button, so expenses was
                            // already checked as non-null before the dialog opened.
                            deleteExpenses();
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }
        // Every item, handled or not, also goes to the base class, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void deleteExpenses() {
        Map<String, String> params = new HashMap<>();
        // The server identifies the record by the id of the loaded Expenses, not by the intent's
        // expensesId.
        params.put("id", String.valueOf(expenses.getId()));
        // This request is tagged with the simple class name, as loadExpenses is.
        VolleyController controller = new VolleyController(getClass().getSimpleName(), ApiUrls.EXPENSES_DELETE, params, new HttpCallback() {

            @Override
            public void onSuccess(VolleyController controller, Object o) {
                // The response object is treated as a BaseModel before its status is checked.
                handleModel(controller, (BaseModel) o);
            }

            public void handleModel(VolleyController controller, BaseModel model) {
                if (model.isSuccess()) {
                    // Subscribers are told to refresh before this screen closes, so lists
                    // elsewhere can drop the deleted record.
                    EventBus.getDefault().post(new RefreshEvent(2));
                    ExpensesDetailActivity.this.finish();
                } else {
                    // On a failed status the screen stays open and shows the server's message.
                    ToastUtils.toast(model.getMessage());
                }
            }
        });
        controller.execute();

    }

    private void loadExpenses() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(expensesId));
        VolleyController controller = new VolleyController(getClass().getSimpleName(), ApiUrls.EXPENSES_DETAIL, params, new HttpListener() {

            @Override
            public void onSuccess(VolleyController controller, Object o) {
                handleModel(controller, (BaseModel) o);
            }

            public void handleModel(VolleyController controller, BaseModel model) {
                LogUtils.e(model.getData());
                if (model.isSuccess()) {
                    // Storing the parsed record is what enables the edit and delete menu actions.
                    expenses = JsonUtils.parse(model.getData(), Expenses.class);
                    // Each successful load replaces the content area with a new detail fragment
                    // built from the parsed record.
                    replaceFragment(R.id.contentFragmentLayout, ExpensesDetailFragment.newInstance(expenses));

                } else {
                    ToastUtils.toast(model.getMessage());
                }
            }

            @Override
            public void noNet(VolleyController controller) {
                // A network or server failure only shows a toast, and expenses stays null, so the
                // menu actions remain inactive.
                ToastUtils.toast("世界上最遥远的距离就是没网~");
            }

            @Override
            public void onError(VolleyController controller, VolleyError error) {
                ToastUtils.toast("服务器走神了~");
            }
        });
        controller.execute();
    }

}
