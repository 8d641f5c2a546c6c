/*
 * Shows the income records of one month, fetched from the live-income API for the year and month
 * in the "date" extra, and shows their sum below the list. Each successful response replaces the
 * contents of one list that the adapter reads in place, then the total is recomputed from it.
 * Tapping a row opens the edit screen for that record. A RefreshEvent of type 2 posted on EventBus
 * repeats the same month's request. The views bound in initView are used by initData and
 * initListeners, so those steps need initView to have run first.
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
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.model.LiveIncome;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.RefreshEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveIncomeListActivity extends BaseActivity {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.totalMoneyTextView)
  TextView totalMoneyTextView;

  @BindView(R.id.adLayout)
  RelativeLayout adLayout;

  /**
   * Built in initData over the same list object, so refilling that list and calling
   * notifyDataSetChanged is how new rows reach the screen.
   */
  private RecyclerAdapter<LiveIncome> adapter;
  /**
   * Never reassigned: the adapter holds this reference, so the network callback clears and refills
   * it in place rather than replacing it.
   */
  private List<LiveIncome> list = new ArrayList<>();

  /**
   * Read once in initData and reused by the refresh handler, so a reload asks for the same month;
   * stays null when the extra is absent, and then nothing is loaded.
   */
  private String date;

  @Override protected int getLayoutId() {
    return R.layout.live_income_list_activity;
  }

  @Override protected void initView() {
    // ButterKnife
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    // setSupportActionBar has just installed the toolbar, so the action bar is present here; the
    // up arrow it shows is handled in initListeners by finishing.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Registers this activity with EventBus before any request is made; onDestroy must unregister
   * it, or the bus keeps a reference to a destroyed activity.
   */
  @Override protected void initData() {
    // 广告banner
    BannerHelper.showBanner(this, adLayout);
    
    // EventBus
    EventBus.getDefault().register(this);

    recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
    adapter = new RecyclerAdapter<LiveIncome>(this, list, R.layout.live_income_list_item_view,
        new ItemSelectionListener() {
          @Override public void onItemSelected(View itemView, int position) {
            Intent intent = new Intent(LiveIncomeListActivity.this, LiveIncomeEditActivity.class);
            // Position indexes the list the adapter displays, so the tapped row's record is passed
            // to the edit screen under the key "live_income".
            intent.putExtra("live_income", list.get(position));
            startActivity(intent);
          }

          // Long presses are deliberately ignored.
          @Override public void onItemLongClicked(View itemView, int position) {
          }
        }) {
      @Override
      public void convert(RecyclerViewHolder holder, LiveIncome item, int position) {
        // Keeps recordTime from index 8 onward as the day label; a recordTime of exactly eight
        // characters shows only "号", and a shorter one throws StringIndexOutOfBoundsException.
        holder.setText(R.id.timeTextView, item.recordTime.substring(8) + "号");
        // money is joined to the string as is, so a double value keeps Java's default formatting.
        holder.setText(R.id.moneyTextView, "¥ " + item.money);
        holder.setText(R.id.tagTextView, item.typeName);
      }
    };

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    // "date" holds the four-digit year followed by the month
    date = getIntent().getStringExtra("date");
    // The substring calls below need at least four characters; with fewer, substring(0, 4) throws.
    if (!StringUtils.isEmpty(date)) {
      setTitle(date.substring(0, 4) + "年" + date.substring(4) +  "月总收入");
      loadLiveIncomes(date.substring(0, 4), date.substring(4));
    }
  }

  /**
   * Unregistering here pairs with the register call in initData, so no RefreshEvent reaches this
   * activity after it is destroyed.
   */
  @Override protected void onDestroy() {
    // EventBus
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Sends the request asynchronously with the cached token. Retrofit on Android runs the callback
   * on the main thread, so the list and adapter are changed on the same thread that draws them.
   */
  private void loadLiveIncomes(String year, String month) {
      ServiceHub.getInstance().getLiveIncomeApi()
              .getLiveIncomesByMonth(LocalCache.getToken(), year, month)
              .enqueue(new Callback<Model<List<LiveIncome>>>() {
                  @Override
                  public void onResponse(Call<Model<List<LiveIncome>>> call, Response<Model<List<LiveIncome>>> response) {
                      Model<List<LiveIncome>> result = response.body();
                      // A null body or an unsuccessful result leaves the previous rows and total
                      // unchanged.
                      if (result != null && result.success()) {
                          list.clear();
                          list.addAll(result.result);
                          adapter.notifyDataSetChanged();
                          // Must follow the refill, since the total is read from the list rather
                          // than from the response.
                          updateTotalMoney();
                      }
                  }

                  // Network failures are ignored; the screen keeps whatever it last showed.
                  @Override
                  public void onFailure(Call<Model<List<LiveIncome>>> call, Throwable t) {
                  }
              });
  }

  /**
   * Sums money over the current list. For example, 12.5 and 7.5 give 20.0, shown as "¥ 20.0"; an
   * empty list shows "¥ 0.0".
   */
  private void updateTotalMoney() {
      double total = 0;
      for (LiveIncome income : list) {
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

  // eventbus

  public void onEventMainThread(RefreshEvent event) {
    // EventBus calls this on the main thread because of the method name. Only type 2 triggers a
    // reload, and only when a date was given.
    if (event.getType() == 2) {
      if (!StringUtils.isEmpty(date)) {
        loadLiveIncomes(date.substring(0, 4), date.substring(4));
      }
    }
  }
}
