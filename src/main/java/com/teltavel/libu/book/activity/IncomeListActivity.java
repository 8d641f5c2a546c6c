/*
 * Shows the incomes of one account book passed as the "account_book" extra. It sets the title to
 * the book's name and places an IncomeListFragment for the book in the content area. The menu can
 * edit the book in BookEditActivity, delete it after confirmation through the book delete
 * endpoint, or start IncomeEditActivity with a new Income tied to this book. A successful delete
 * posts a RefreshEvent and closes the screen.
 */
package com.teltavel.libu.book.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.teltavel.libu.book.fragment.IncomeListFragment;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.AccountBook;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.RefreshEvent;

import de.greenrobot.event.EventBus;
import me.drakeet.materialdialog.MaterialDialog;
import com.teltavel.libu.model.Income;

import java.util.HashMap;
import java.util.Map;

/**
 * 账簿
 */
public class IncomeListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * If the extra is missing this stays null, no title or list fragment is set, and add and
     * delete do nothing.
     */
    private AccountBook accountBook;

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
        // This is the same key BookEditActivity reads, so the edit item can pass the book straight
        // through.
        accountBook = (AccountBook) getIntent().getSerializableExtra("account_book");
        if (accountBook != null) {
            setTitle(accountBook.getName());
            replaceFragment(R.id.contentFragmentLayout, IncomeListFragment.newInstance(accountBook));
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
        getMenuInflater().inflate(R.menu.common_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = new Intent();
        switch (item.getItemId()) {
            // Passing the book puts BookEditActivity into edit mode; if accountBook is null, that
            // screen opens in create mode instead. This screen closes right after starting it.
            case R.id.edit:
                intent.setClass(this, BookEditActivity.class);
                intent.putExtra("account_book", accountBook);
                startActivity(intent);
                finish();
                break;
            case R.id.delete:
                if (accountBook == null) break;
                // Declared final so both button listeners dismiss this same dialog.
                final MaterialDialog dialog = new MaterialDialog(this);
                dialog.setTitle("确定删除吗？");
                dialog.setMessage("数据一旦删除，将无法恢复。");
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteAccountBook();
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // Only the book's id and name are set on the new Income, and IncomeEditActivity sends
            // that book id when it saves. Unlike the edit branch, this screen stays open.
            case R.id.add:
                if (accountBook == null) break;
                intent.setClass(this, IncomeEditActivity.class);
                Income income = new Income();
                income.setBook_id(accountBook.getId());
                income.setBook_name(accountBook.getName());
                intent.putExtra("income", income);
                startActivity(intent);
                break;
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void deleteAccountBook() {
        Map<String, String> map = new HashMap<>();
        // Reads accountBook, which the delete branch checked for null before showing the dialog.
        map.put("id", String.valueOf(accountBook.getId()));
        new VolleyController(getClass().getSimpleName(), ApiUrls.BOOK_DELETE, map, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController controller, Object response) {
                handleResponse(controller, (BaseModel) response);
            }

            public void handleResponse(final VolleyController controller, final BaseModel response) {

                if (response.isSuccess()) {
                    // Subscribers to RefreshEvent are notified of the deletion before this screen
                    // closes. A failed reply keeps the screen open and shows the server's message.
                    EventBus.getDefault().post(new RefreshEvent(1));
                    finish();
                } else {
                    ToastUtils.toast(response.getMessage());
                }
            }
        }).execute();

    }
}
