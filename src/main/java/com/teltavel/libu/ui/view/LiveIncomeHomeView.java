/*
 * Builds the living-income home screen in the same way as the expense view. It inflates its layout
 * into this LinearLayout, binds the views, and fills lists of summaries for every year, monthly
 * summaries for the current year and records for the current month from the income API. The two
 * summary lists open further screens on tap. Loads start in init and again from onResume; each
 * asynchronous callback refills its own list and toggles its own header and dividers, and the
 * month load also recomputes the total.
 */
package com.teltavel.libu.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.ListAdapter;
import com.teltavel.libu.adapter.ViewHolder;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.LiveIncome;
import com.teltavel.libu.model.LiveIncomeBrief;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.LiveIncomeEditActivity;
import com.teltavel.libu.ui.LiveIncomeListActivity;
import com.teltavel.libu.ui.LiveIncomeMonthListActivity;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All constructors route through init, so inflation, binding and the first loads happen once per
 * instance.
 */
public class LiveIncomeHomeView extends LinearLayout{
    @BindView(R.id.totalMoneyTextView)
    TextView totalMoneyTextView;
    @BindView(R.id.addButton)
    Button addButton;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.thisYearListView)
    ListView thisYearListView;
    @BindView(R.id.thisMonthListView)
    ListView thisMonthListView;
    @BindView(R.id.thisMonthTextView)
    TextView thisMonthTextView;
    @BindView(R.id.thisYearTextView)
    TextView thisYearTextView;
    @BindView(R.id.allYearTextView)
    TextView allYearTextView;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.lineView2)
    View lineView2;
    @BindView(R.id.lineView3)
    View lineView3;
    @BindView(R.id.lineView4)
    View lineView4;
    @BindView(R.id.lineView5)
    View lineView5;
    @BindView(R.id.lineView6)
    View lineView6;

    /**
     * Passed to allYearAdapter and later refilled in place with clear and addAll, so the object
     * given to the adapter is the one that changes.
     */
    private List<LiveIncomeBrief> allYearList = new ArrayList<>();
    private ListAdapter<LiveIncomeBrief> allYearAdapter;

    public LiveIncomeHomeView(Context context) {
        super(context);
        init(context);
    }

    public LiveIncomeHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveIncomeHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Field initializers have already run, so the lists declared lower in the class exist when
     * their adapters are built here. bind must follow the inflate because it looks up the inflated
     * children by id.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_income_home_view, this);
        ButterKnife.bind(this);

        allYearAdapter = new ListAdapter<LiveIncomeBrief>(getContext(), allYearList, R.layout.common_item_view) {
            @Override
            public void convert(ViewHolder holder, LiveIncomeBrief brief) {
                // Year rows show recordTime unchanged with the year suffix, plus the count with
                // its own suffix.
                holder.setText(R.id.timeTextView, brief.recordTime + "年");
                holder.setText(R.id.moneyTextView, "¥ " + brief.money);
                holder.setText(R.id.tagTextView, brief.count + "条");
            }
        };
        listView.setAdapter(allYearAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveIncomeBrief brief = allYearList.get(position);

                // A tapped year opens the monthly list screen and passes recordTime as the "year"
                // extra.
                Intent intent = new Intent(getContext(), LiveIncomeMonthListActivity.class);
                intent.putExtra("year", brief.recordTime);
                getContext().startActivity(intent);
            }
        });

        thisYearAdapter = new ListAdapter<LiveIncomeBrief>(getContext(), thisYearList, R.layout.common_item_view) {
            @Override
            public void convert(ViewHolder holder, LiveIncomeBrief brief) {
                // Skips the first four characters of recordTime, so a value like "201803" displays
                // as "03"; a shorter string would throw.
                holder.setText(R.id.timeTextView, brief.recordTime.substring(4) + "月");
                holder.setText(R.id.moneyTextView, "¥ " + brief.money);
                holder.setText(R.id.tagTextView, brief.count + "条");
            }
        };
        thisYearListView.setAdapter(thisYearAdapter);
        thisYearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveIncomeBrief brief = thisYearList.get(position);

                Intent intent = new Intent(getContext(), LiveIncomeListActivity.class);
                // Passes the untrimmed recordTime as the "date" extra.
                intent.putExtra("date", brief.recordTime);
                getContext().startActivity(intent);
            }
        });

        thisMonthAdapter = new ListAdapter<LiveIncome>(getContext(), thisMonthList, R.layout.common_item_view) {
            @Override
            public void convert(ViewHolder holder, LiveIncome income) {
                // Keeps the characters from index 8 on, so "2018-03-15" displays as "15" with the
                // day suffix.
                holder.setText(R.id.timeTextView, income.recordTime.substring(8) + "号");
                holder.setText(R.id.moneyTextView, "¥ " + income.money);
                holder.setText(R.id.tagTextView, income.typeName);
            }
        };
        thisMonthListView.setAdapter(thisMonthAdapter);

        // The three requests are independent and may complete in any order, because each callback
        // touches only its own list and views.
        getThisMonthData();
        getThisYearData();
        getAllYearData();
    }

    /**
     * Uses the cached token. Retrofit's Android callbacks arrive on the main thread, so the
     * adapter and views are updated directly.
     */
    private void getAllYearData() {
        Call<Model<List<LiveIncomeBrief>>> call = ServiceHub.getInstance().getLiveIncomeApi().getLiveIncomesBrief(LocalCache.getToken());
        call.enqueue(new Callback<Model<List<LiveIncomeBrief>>>() {
            @Override
            public void onResponse(Call<Model<List<LiveIncomeBrief>>> call, Response<Model<List<LiveIncomeBrief>>> response) {
                // A null body, as with a non-2xx response, or an unsuccessful model leaves the
                // existing rows and visibility as they were.
                Model<List<LiveIncomeBrief>> model = response.body();
                if (model != null) {
                    if (model.success()) {
                        allYearList.clear();
                        allYearList.addAll(model.result);
                        allYearAdapter.notifyDataSetChanged();

                        // The header and both dividers collapse with GONE when there are no
                        // summaries.
                        lineView5.setVisibility(ListUtils.isEmpty(allYearList) ? View.GONE : View.VISIBLE);
                        lineView6.setVisibility(ListUtils.isEmpty(allYearList) ? View.GONE : View.VISIBLE);
                        allYearTextView.setVisibility(ListUtils.isEmpty(allYearList) ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Model<List<LiveIncomeBrief>>> call, Throwable throwable) {

            }
        });
    }

    private List<LiveIncomeBrief> thisYearList = new ArrayList<>();
    private ListAdapter<LiveIncomeBrief> thisYearAdapter;
    /**
     * The year is read from the device clock on each call, so later onResume calls follow the
     * calendar.
     */
    private void getThisYearData() {
        String year = DateUtils.formatDate(new Date(), "yyyy");

        Call<Model<List<LiveIncomeBrief>>> call = ServiceHub.getInstance().getLiveIncomeApi().getLiveIncomesByYear(LocalCache.getToken(), year);
        call.enqueue(new Callback<Model<List<LiveIncomeBrief>>>() {
            @Override
            public void onResponse(Call<Model<List<LiveIncomeBrief>>> call, Response<Model<List<LiveIncomeBrief>>> response) {
                Model<List<LiveIncomeBrief>> model = response.body();
                if (model != null) {
                    if (model.success()) {
                        thisYearList.clear();
                        thisYearList.addAll(model.result);
                        thisYearAdapter.notifyDataSetChanged();

                        lineView3.setVisibility(ListUtils.isEmpty(thisYearList) ? View.GONE : View.VISIBLE);
                        lineView4.setVisibility(ListUtils.isEmpty(thisYearList) ? View.GONE : View.VISIBLE);
                        thisYearTextView.setVisibility(ListUtils.isEmpty(thisYearList) ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Model<List<LiveIncomeBrief>>> call, Throwable throwable) {

            }
        });
    }

    private List<LiveIncome> thisMonthList = new ArrayList<>();
    private ListAdapter<LiveIncome> thisMonthAdapter;
    private void getThisMonthData() {
        String year = DateUtils.formatDate(new Date(), "yyyy");
        String month = DateUtils.formatDate(new Date(), "MM");

        // Year and month are read fresh on each call, so a reload after the month changes requests
        // the new month.
        Call<Model<List<LiveIncome>>> call = ServiceHub.getInstance().getLiveIncomeApi().getLiveIncomesByMonth(LocalCache.getToken(), year, month);
        call.enqueue(new Callback<Model<List<LiveIncome>>>() {
            @Override
            public void onResponse(Call<Model<List<LiveIncome>>> call, Response<Model<List<LiveIncome>>> response) {
                Model<List<LiveIncome>> model = response.body();
                if (model != null) {
                    if (model.success()) {
                        thisMonthList.clear();
                        thisMonthList.addAll(model.result);
                        thisMonthAdapter.notifyDataSetChanged();

                        // Must follow the refill, because the total is summed from thisMonthList.
                        updateTotalMoney();

                        lineView.setVisibility(ListUtils.isEmpty(thisMonthList) ? View.GONE : View.VISIBLE);
                        lineView2.setVisibility(ListUtils.isEmpty(thisMonthList) ? View.GONE : View.VISIBLE);
                        thisMonthTextView.setVisibility(ListUtils.isEmpty(thisMonthList) ? View.GONE : View.VISIBLE);
                    }
                }
            }

            // Failures are dropped, and the previous month rows and total remain on screen.
            @Override
            public void onFailure(Call<Model<List<LiveIncome>>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Adds the money of every record into a double. Amounts of 100 and 50.5 give "¥ 150.5", and no
     * records give "¥ 0.0".
     */
    private void updateTotalMoney() {
        double totalMoney = 0;
        for (LiveIncome income : thisMonthList) {
            totalMoney += income.money;
        }

        totalMoneyTextView.setText("¥ " + totalMoney);
    }

    /**
     * Opens the income edit screen with no extra attached.
     */
    @OnClick(R.id.addButton)
    public void add() {
        getContext().startActivity(new Intent(getContext(), LiveIncomeEditActivity.class));
    }

    /**
     * Not a View callback, so it runs only when the host calls it. It reissues all three loads, so
     * changes made on the opened screens appear on return.
     */
    public void onResume() {
        getThisMonthData();
        getThisYearData();
        getAllYearData();
    }
}
