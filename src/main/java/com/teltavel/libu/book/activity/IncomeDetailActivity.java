/*
 * Shows one income record. initData reads the id extra, and loadIncome fetches the record, parses
 * the reply's data into an Income and places an IncomeDetailFragment for it in the content area.
 * The edit menu item hands the loaded Income to IncomeEditActivity and closes this screen. The
 * delete item asks for confirmation and then calls the delete endpoint. A successful delete posts
 * a RefreshEvent and closes the screen.
 */
package com.teltavel.libu.book.activity;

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
import com.teltavel.libu.book.fragment.IncomeDetailFragment;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.http.HttpListener;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.RefreshEvent;

import de.greenrobot.event.EventBus;
import me.drakeet.materialdialog.MaterialDialog;
import com.teltavel.libu.model.Income;

import java.util.HashMap;
import java.util.Map;

/**
 * 礼单明细
 */
public class IncomeDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Stays null until loadIncome succeeds. Edit and delete check for this because the editor and
     * deleteIncome read it.
     */
    private Income income;
    /**
     * Taken from the "id" extra. It is 0 when the extra is missing, and that 0 is still sent to
     * the detail endpoint.
     */
    private int incomeId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    @Override
    protected void initData() {
        incomeId = getIntent().getIntExtra("id", 0);
        loadIncome();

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
        getMenuInflater().inflate(R.menu.common_menu_2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // One Intent serves both branches; the delete branch never starts it.
        Intent intent = new Intent();
        switch (item.getItemId()) {
            case R.id.edit:
                if (income == null) break;
                intent.setClass(this, IncomeEditActivity.class);
                intent.putExtra("income", income);
                startActivity(intent);
                // This screen closes right after launching the editor, so going back from the
                // editor does not return to this detail view.
                finish();
                break;
            case R.id.delete:
                if (income != null) {
                    // Declared final so both button listeners can dismiss this same dialog
                    // instance.
                    final MaterialDialog dialog = new MaterialDialog(this);
                    dialog.setTitle("确定删除吗？");
                    dialog.setMessage("数据一旦删除，将无法恢复。");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The dialog is dismissed before the request is sent, so it is already
                            // gone while the delete is in flight.
                            deleteIncome();
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除礼单
     */
    private void deleteIncome() {
        Map<String, String> map = new HashMap<>();
        // Only the id of the loaded record is sent.
        map.put("id", String.valueOf(income.getId()));
        new VolleyController(getClass().getSimpleName(), ApiUrls.INCOME_DELETE, map, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController controller, Object response) {
                handleResponse(controller, (BaseModel) response);
            }

            public void handleResponse(final VolleyController controller, final BaseModel response) {
                if (response.isSuccess()) {
                    // Subscribers to RefreshEvent are notified before the screen closes. A failed
                    // reply keeps the screen open and shows the server's message.
                    EventBus.getDefault().post(new RefreshEvent(1));
                    finish();
                } else {
                    ToastUtils.toast(response.getMessage());
                }
            }
        }).execute();
    }

    /**
     * 加载数据
     */
    private void loadIncome() {

        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(incomeId));
        // Unlike the other requests in these screens, this one uses HttpListener, so it shows its
        // own messages when there is no network and when the request fails.
        new VolleyController(getClass().getSimpleName(), ApiUrls.INCOME_DETAIL, map, new HttpListener() {
            @Override
            public void noNet(final VolleyController controller) {
                ToastUtils.toast("世界上最遥远的距离就是没网~");
            }

            @Override
            public void onSuccess(final VolleyController controller, final Object response) {
                handleResponse(controller, (BaseModel) response);
            }

            @Override
            public void onError(final VolleyController controller, final VolleyError e) {
                ToastUtils.toast("服务器走神了~");
            }

            public void handleResponse(final VolleyController controller, final BaseModel response) {
                // The raw data is logged before success is checked, so failed replies are logged
                // as well.
                LogUtils.e(response.getData());
                if (response.isSuccess()) {
                    // The parsed record is both what the fragment displays and what the edit
                    // branch passes on.
                    income = JsonUtils.parse(response.getData(), Income.class);
                    replaceFragment(R.id.contentFragmentLayout, IncomeDetailFragment.newInstance(income));
                } else {
                    ToastUtils.toast(response.getMessage());
                }
            }
        }).execute();
    }

}
