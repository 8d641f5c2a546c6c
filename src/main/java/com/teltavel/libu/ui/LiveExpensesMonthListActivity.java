/*
 * Shows one year's living expenses broken down by month, together with the year's total. initData
 * builds an adapter over the shared list field. If the launching intent carries a non-empty "year"
 * extra, it sets the title and asks the live-expense API for that year's monthly briefs. On a
 * successful reply the list contents are replaced, the adapter is notified and the total is
 * recomputed from the same list. Tapping a month opens LiveExpensesListActivity with that month's
 * recordTime as the "date" extra.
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

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.model.LiveExpensesBrief;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveExpensesMonthListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.totalMoneyTextView)    //总金额
    TextView totalMoneyTextView;

    /**
     * Backing list shared by the adapter, the click handler and updateTotalMoney; it is cleared
     * and refilled in place, never reassigned, so the adapter keeps seeing the same instance.
     */
    private List<LiveExpensesBrief> list = new ArrayList<>();

    private RecyclerAdapter<LiveExpensesBrief> adapter;

    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.live_expenses_month_list_activity;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used; initData and initListeners both rely on the
        // views assigned here.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout); //广告条

        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        // The adapter keeps a reference to list, so rows appear only when list is filled later and
        // notifyDataSetChanged is called.
        adapter = new RecyclerAdapter<LiveExpensesBrief>(this, list, R.layout.live_expenses_month_list_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View v, int position) {//选中时调用
                Intent intent = new Intent(LiveExpensesMonthListActivity.this, LiveExpensesListActivity.class);
                // position indexes list directly, so it matches the tapped row only while list
                // holds what the adapter last displayed.
                intent.putExtra("date", list.get(position).recordTime);
                startActivity(intent);
            }

            @Override
            public void onItemLongClicked(View v, int position) {
            }
        }) {
            @Override
            public void convert(RecyclerViewHolder holder, LiveExpensesBrief item, int position) {
                // substring(4) drops the first four characters of recordTime; for a value such as
                // 201803 the row reads 03月.
                holder.setText(R.id.nameTextView, item.recordTime.substring(4) + "月");//设置月份
                holder.setText(R.id.moneyTextView, "¥ " + item.money);         //设置RMB金额
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String year = getIntent().getStringExtra("year");                   //获取年份
        // With no year, no request is sent: the list stays empty and the total keeps its layout
        // text.
        if (!StringUtils.isEmpty(year)) {                                           //有年份时
            setTitle(year + "年总支出");                  //设置标题栏
            loadMonthlyExpenses(year);                                   //获取年份数据
        }
    }

    /**
     * 根据年份获取月支出信息
     *
     * @param year 年份
     */
    private void loadMonthlyExpenses(String year) {
        // The request carries the cached token and runs asynchronously, so the list fills in only
        // when the callback fires.
        ServiceHub.getInstance().getLiveExpenseApi().getLiveExpensesByYear(LocalCache.getToken(), year).enqueue(new Callback<Model<List<LiveExpensesBrief>>>() {//调用API
            @Override
            public void onResponse(Call<Model<List<LiveExpensesBrief>>> call, Response<Model<List<LiveExpensesBrief>>> response) {
                Model<List<LiveExpensesBrief>> model = response.body();  //获取返回结果
                // A null body (Retrofit gives one for non-2xx replies) or an unsuccessful model
                // leaves the current list and total as they were, with no message.
                if (model != null && model.success()) {                         //数据有效时
                    // Clearing before addAll replaces the months instead of appending, so a
                    // repeated load does not duplicate rows.
                    list.clear();                                               //清空列表
                    list.addAll(model.result);                                  //刷新列表数据
                    adapter.notifyDataSetChanged();                             //刷新界面信息
                    // Runs after the list refresh because the total is summed from list, not from
                    // the reply.
                    updateTotalMoney();                                         //刷新总金额信息
                }
            }

            @Override
            public void onFailure(Call<Model<List<LiveExpensesBrief>>> call, Throwable t) {
                // Only transport failures reach here; the list already on screen is kept.
                ToastUtils.toast("网络请求失败");
            }
        });

    }

    /**
     * 刷新总金额
     */
    private void updateTotalMoney() {
        // Sums money over every loaded month. An empty list gives 0, shown as ¥ 0.0 because a
        // double is concatenated with its decimal part. Months of 100.5 and 200 give ¥ 300.5.
        double money = 0;
        for (LiveExpensesBrief expenses : list) {
            money += expenses.money;                                        //本地数据计算总金额
        }

        totalMoneyTextView.setText("¥ " + money);                           //设置金额显示
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached from the up arrow enabled in initView; it just closes the screen.
                finish();                                                   //返回上一页
            }
        });
    }
}
