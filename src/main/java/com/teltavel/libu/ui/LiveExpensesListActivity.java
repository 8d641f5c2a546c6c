/*
 * Lists one month's living expenses and shows their total. The month comes from a "date" intent
 * extra. The first four characters are the year and the rest is the month, and both are passed to
 * the by-month API call. The adapter and the callback share one list, which is refilled in place
 * before the total is recomputed. Tapping a row opens the editor for that record. The screen
 * subscribes to EventBus from initData until onDestroy and reloads the same month when a
 * RefreshEvent of type 3 arrives.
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
import com.teltavel.libu.model.LiveExpenses;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.RefreshEvent;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveExpensesListActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.totalMoneyTextView)
	TextView totalMoneyTextView;

	@BindView(R.id.adLayout)
	RelativeLayout adLayout;

	private RecyclerAdapter<LiveExpenses> adapter;

	/**
	 * The adapter holds this same instance. Loads clear and refill it rather than replacing it,
	 * and updateTotal sums it.
	 */
	private List<LiveExpenses> list = new ArrayList<>();

	/**
	 * Kept after initData so that a refresh event can reload the same month. It stays null or
	 * empty when the extra is missing.
	 */
	private String date;

	@Override
	protected int getLayoutId() {
		return R.layout.live_expenses_list_activity;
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
		// Registered here and unregistered in onDestroy. onEventMainThread only receives events
		// while the screen exists.
		EventBus.getDefault().register(this);

		recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
		adapter = new RecyclerAdapter<LiveExpenses>(this, list, R.layout.live_expenses_list_item_view,
				new ItemSelectionListener() {
					@Override
					public void onItemSelected(View view, int position) {
						Intent intent = new Intent(LiveExpensesListActivity.this, LiveExpensesEditActivity.class);
						// The record is sent as a Serializable extra under the key the editor
						// reads. The editor then opens in edit mode.
						intent.putExtra("live_expenses", list.get(position));
						startActivity(intent);
					}

					@Override
					public void onItemLongClicked(View view, int position) {

					}
				}) {
			@Override
			public void convert(RecyclerViewHolder holder, LiveExpenses liveExpenses, int position) {
				// Assumes recordTime starts with a "yyyy-MM-dd" date. Characters from index 8
				// onward hold the day, so "...-05" shows as "05号".
				holder.setText(R.id.timeTextView, liveExpenses.recordTime.substring(8) + "号");
				holder.setText(R.id.moneyTextView, "¥ " + liveExpenses.money);
				holder.setText(R.id.tagTextView, liveExpenses.typeName);
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		date = getIntent().getStringExtra("date");
		// Without a date, the title stays as it is and nothing is loaded, which leaves the list
		// and the total empty.
		if (!StringUtils.isEmpty(date)) {
			// The date is split after its fourth character. The first part becomes the year and
			// the remainder becomes the month in the title.
			setTitle(date.substring(0, 4) + "年" + date.substring(4) + "月总支出");

			loadMonthExpenses(date.substring(0, 4), date.substring(4));
		}
	}

	private void loadMonthExpenses(String year, String month) {
		ServiceHub.getInstance().getLiveExpenseApi()
				.getLiveExpensesByMonth(LocalCache.getToken(), year, month)
				.enqueue(new Callback<Model<List<LiveExpenses>>>() {
					@Override
					public void onResponse(Call<Model<List<LiveExpenses>>> call, Response<Model<List<LiveExpenses>>> response) {
						Model<List<LiveExpenses>> model = response.body();
						// The total is recomputed only after a successful load. A failed or
						// rejected response leaves the old rows and total in place.
						if (model != null && model.success()) {
							list.clear();
							list.addAll(model.result);
							adapter.notifyDataSetChanged();

							updateTotal();
						}
					}

					@Override
					public void onFailure(Call<Model<List<LiveExpenses>>> call, Throwable t) {

					}
				});
	}

	/**
	 * 更新总额
	 */
	private void updateTotal() {
		// Sums as a double and prints the value directly, so an empty list shows "¥ 0.0". No
		// currency formatting is applied.
		double total = 0;
		for (LiveExpenses liveExpenses : list) {
			total += liveExpenses.money;
		}
		totalMoneyTextView.setText("¥ " + total);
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
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so no refresh event reaches a screen that is being
		// destroyed.
		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	public void onEventMainThread(RefreshEvent event) {
		// Other event types are ignored. Type 3 is what the expense editor posts after an add,
		// update or delete.
		if (event.getType() == 3) {
			if (!StringUtils.isEmpty(date)) {
				loadMonthExpenses(date.substring(0, 4), date.substring(4));
			}
		}
	}
}
