/*
 * Lists one year's income month by month, fetched from the live-income API for the "year" extra,
 * and shows the year's total below the list. A successful response replaces the contents of the
 * list the adapter reads in place, and the total is recomputed from that list. Tapping a month
 * opens LiveIncomeListActivity for that month. Unlike the day list, this screen has no EventBus
 * subscription, so it only loads once, in initData.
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
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.model.LiveIncomeBrief;
import com.teltavel.libu.model.Model;

import java.util.ArrayList;
import java.util.List;

public class LiveIncomeMonthListActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.totalMoneyTextView)
    TextView totalMoneyTextView;

    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    /**
     * Built in initData over the same list object, so refilling the list is enough for
     * notifyDataSetChanged to show new rows.
     */
    private RecyclerAdapter<LiveIncomeBrief> adapter;
    /**
     * Never reassigned, because the adapter keeps this reference; updates clear and refill it.
     */
    private List<LiveIncomeBrief> list = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.live_income_month_list_activity;
    }

    @Override protected void initView() {
        // ButterKnife
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so it is present; its up arrow
        // finishes the activity via initListeners.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override protected void initData() {
        // 广告banner
        BannerHelper.showBanner(this, adLayout);

        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        adapter = new RecyclerAdapter<LiveIncomeBrief>(this, list, R.layout.live_income_month_list_item_view,
                new ItemSelectionListener() {
                    @Override public void onItemSelected(View itemView, int position) {
                        Intent intent = new Intent(LiveIncomeMonthListActivity.this, LiveIncomeListActivity.class);
                        // The day list splits this value into the first four characters and the
                        // rest, so recordTime here must have at least four characters.
                        intent.putExtra("date", list.get(position).recordTime);
                        startActivity(intent);
                    }

                    // Long presses are deliberately ignored.
                    @Override public void onItemLongClicked(View itemView, int position) {
                    }
                }) {
            @Override
            public void convert(RecyclerViewHolder holder, LiveIncomeBrief item, int position) {
                // Shows recordTime from index 4 onward as the month; a recordTime shorter than
                // four characters throws.
                holder.setText(R.id.nameTextView, item.recordTime.substring(4) + "月");
                holder.setText(R.id.moneyTextView, "¥ " + item.money);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String year = getIntent().getStringExtra("year");
        // With no year, no request is sent and the title is left unchanged.
        if (!StringUtils.isEmpty(year)) {
            setTitle(year + "年总收入");
            loadMonthIncomes(year);
        }
    }

    /**
     * Asynchronous request with the cached token; Retrofit delivers the callback on Android's main
     * thread, where the list and adapter may be changed.
     */
    private void loadMonthIncomes(final String year) {
        ServiceHub.getInstance().getLiveIncomeApi()
                .getLiveIncomesByYear(LocalCache.getToken(), year)
                .enqueue(new Callback<Model<List<LiveIncomeBrief>>>() {
                    @Override
                    public void onResponse(Call<Model<List<LiveIncomeBrief>>> call, Response<Model<List<LiveIncomeBrief>>> response) {
                        Model<List<LiveIncomeBrief>> result = response.body();
                        // A null body or an unsuccessful result keeps the previous rows and total.
                        if (result != null && result.success()) {
                            list.clear();
                            list.addAll(result.result);
                            adapter.notifyDataSetChanged();
                            // Runs after the refill because the total is computed from the list,
                            // not from the response.
                            updateTotalMoney();
                        }
                    }

                    // Failures are ignored and the previous contents stay on screen.
                    @Override
                    public void onFailure(Call<Model<List<LiveIncomeBrief>>> call, Throwable t) {
                    }
                });
    }

    /**
     * Adds up money over every month in the list; for example, 100.0 and 50.5 give "¥ 150.5", and
     * an empty list gives "¥ 0.0".
     */
    private void updateTotalMoney() {
        double total = 0;
        for (LiveIncomeBrief income : list) {
            total += income.money;
        }
        totalMoneyTextView.setText("¥ " + total);
    }

    @Override protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }
}
