/*
 * Lists one year's gift-expense records and their total. initData builds the RecyclerView and its
 * adapter over the activity's own list, then, if a "year" extra is present, titles the screen and
 * fetches that year's records. On a successful reply the list is replaced in place, the adapter is
 * notified and the count and sum labels are recomputed. Tapping a row opens ExpensesEditActivity
 * with that record.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.ListUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpensesListActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.totalExpensesTextView)
    TextView totalExpensesTextView;
    @BindView(R.id.totalMoneyTextView)
    TextView totalMoneyTextView;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    private RecyclerAdapter<Expenses> adapter;
    /**
     * The adapter is built over this same list instance, so it must be changed in place rather
     * than reassigned for the adapter to see updates.
     */
    private List<Expenses> list = new ArrayList<Expenses>();


    @Override
    protected int getLayoutId() {
        return R.layout.expenses_list_activity;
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

        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        adapter = new RecyclerAdapter<Expenses>(this, list, R.layout.expenses_list_item_view,
                new ItemSelectionListener() {
                    @Override
                    public void onItemSelected(View itemView, int position) {
                        Intent i = new Intent(ExpensesListActivity.this, ExpensesEditActivity.class);
                        // Passes the record itself as the serializable "expenses" extra, which
                        // puts the edit screen in edit mode.
                        i.putExtra("expenses", list.get(position));
                        startActivity(i);
                    }

                    @Override
                    public void onItemLongClicked(View itemView, int position) {
                    }
                }) {
            @Override
            public void convert(RecyclerViewHolder holder, Expenses element, int position) {

                holder.setText(R.id.nameTextView, element.userName);
                holder.setText(R.id.moneyTextView, "¥ " + element.money);
                holder.setText(R.id.typeTextView, element.typeName);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String year = getIntent().getStringExtra("year");
        // Without a year no request is made, and the list stays empty with the totals labels
        // untouched.
        if (!StringUtils.isEmpty(year)) {
            setTitle(year + "年");
            loadExpenses(year);
        }
    }

    private void loadExpenses(String year) {
        ServiceHub.getInstance().getExpenseApi().getExpensesByYear(LocalCache.getToken(), year).enqueue(new Callback<Model<List<Expenses>>>() {
            @Override
            public void onResponse(Call<Model<List<Expenses>>> call, Response<Model<List<Expenses>>> response) {


                Model<List<Expenses>> baseModel = response.body();

                // A null body or a non-success model is ignored without a message; only a
                // transport failure shows a toast.
                if (baseModel != null && baseModel.success()) {
                    // Clearing before addAll replaces rather than appends, so a repeated load does
                    // not duplicate rows.
                    list.clear();
                    list.addAll(baseModel.result);
                    adapter.notifyDataSetChanged();
                    updateTotals();
                }

            }

            @Override
            public void onFailure(Call<Model<List<Expenses>>> call, Throwable t) {
                ToastUtils.toast("加载失败");
            }
        });
    }

    private void updateTotals() {
        // The count comes from ListUtils.size, and the sum is recomputed from the whole list on
        // each call rather than kept as running state.
        totalExpensesTextView.setText("共" + ListUtils.size(list) + "条记录，总支出");
        double money = 0;
        for (Expenses expenses : list) {
            // Summed as a double, so records of 100 and 200 show "¥ 300.0".
            money += expenses.money;
        }
        totalMoneyTextView.setText("¥ " + money);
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


}
