/*
 * Builds a home screen for living expenses by inflating a layout into this LinearLayout, binding
 * its views and filling three lists from the server: summaries for every year, monthly summaries
 * for the current year, and single records for the current month. Each list has an adapter over a
 * field list and a click handler that opens another screen with the tapped item. The three loads
 * are asynchronous Retrofit calls, started from init and again from onResume. Each callback
 * refills only its own list and shows or hides its own header and dividers, and the month load
 * also recomputes the total shown at the top.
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
import com.teltavel.libu.model.LiveExpenses;
import com.teltavel.libu.model.LiveExpensesBrief;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.LiveExpensesEditActivity;
import com.teltavel.libu.ui.LiveExpensesListActivity;
import com.teltavel.libu.ui.LiveExpensesMonthListActivity;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All three constructors route through init, so inflation, binding and the first data loads happen
 * once per instance, whichever constructor is used.
 */
public class LiveExpensesHomeView extends LinearLayout{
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
     * Holds the all-years summary rows and is the object handed to allYearAdapter; the callback
     * refills it with clear and addAll rather than reassigning the field, so this object stays the
     * one being updated.
     */
    private List<LiveExpensesBrief> allYearList = new ArrayList<>();
    private ListAdapter<LiveExpensesBrief> allYearAdapter;

    public LiveExpensesHomeView(Context context) {
        super(context);
        init(context);
    }

    public LiveExpensesHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveExpensesHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Field initializers have already run when this is called, even those declared lower in the
     * class, so thisYearList and thisMonthList are non-null when their adapters are built.
     * Inflating with this as the root adds the layout's children directly to this view, and bind
     * must come after the inflate because it finds those children by id.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_expenses_home_view, this);
        ButterKnife.bind(this);

        allYearAdapter = new ListAdapter<LiveExpensesBrief>(getContext(), allYearList, R.layout.common_item_view) {
            @Override
            public void convert(ViewHolder holder, LiveExpensesBrief brief) {
                // Year rows show recordTime unchanged with the year suffix, and brief.count with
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
                // position indexes allYearList directly, and the tapped recordTime is passed on as
                // the "year" extra.
                LiveExpensesBrief brief = allYearList.get(position);

                Intent intent = new Intent(getContext(), LiveExpensesMonthListActivity.class);
                intent.putExtra("year", brief.recordTime);
                getContext().startActivity(intent);
            }
        });

        thisYearAdapter = new ListAdapter<LiveExpensesBrief>(getContext(), thisYearList, R.layout.common_item_view) {
            @Override
            public void convert(ViewHolder holder, LiveExpensesBrief brief) {
                // Drops the first four characters of recordTime, so a value such as "201803"
                // displays as "03" with the month suffix; a recordTime shorter than four
                // characters would throw StringIndexOutOfBoundsException.
                holder.setText(R.id.timeTextView, brief.recordTime.substring(4) + "月");
                holder.setText(R.id.moneyTextView, "¥ " + brief.money);
                holder.setText(R.id.tagTextView, brief.count + "条");
            }
        };
        thisYearListView.setAdapter(thisYearAdapter);
        thisYearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveExpensesBrief brief = thisYearList.get(position);

                Intent intent = new Intent(getContext(), LiveExpensesListActivity.class);
                // The full recordTime, not the trimmed label, goes out as the "date" extra.
                intent.putExtra("date", brief.recordTime);
                getContext().startActivity(intent);
            }
        });

        thisMonthAdapter = new ListAdapter<LiveExpenses>(getContext(), thisMonthList, R.layout.common_item_view) {
            @Override
            public void convert(ViewHolder holder, LiveExpenses expenses) {
                // Keeps the characters from index 8 on, so a date like "2018-03-15" displays as
                // "15" with the day suffix.
                holder.setText(R.id.timeTextView, expenses.recordTime.substring(8) + "号");
                holder.setText(R.id.moneyTextView, "¥ " + expenses.money);
                holder.setText(R.id.tagTextView, expenses.typeName);
            }
        };
        thisMonthListView.setAdapter(thisMonthAdapter);
        thisMonthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveExpenses expenses = thisMonthList.get(position);

                Intent intent = new Intent(getContext(), LiveExpensesEditActivity.class);
                // The whole record object goes into the intent; this putExtra overload compiles
                // only because LiveExpenses is Serializable or Parcelable.
                intent.putExtra("live_expenses", expenses);
                getContext().startActivity(intent);
            }
        });

        // The three requests run concurrently and may finish in any order, but each callback
        // writes only its own list and views, so the order of these calls does not matter.
        getThisMonthData();
        getThisYearData();
        getAllYearData();
    }

    /**
     * Loads summaries across all years with the cached token. Retrofit on Android delivers enqueue
     * callbacks on the main thread, which is why the callback can update the adapter and views
     * directly.
     */
    private void getAllYearData() {
        Call<Model<List<LiveExpensesBrief>>> call = ServiceHub.getInstance().getLiveExpenseApi().getLiveExpensesBrief(LocalCache.getToken());
        call.enqueue(new Callback<Model<List<LiveExpensesBrief>>>() {
            @Override
            public void onResponse(Call<Model<List<LiveExpensesBrief>>> call, Response<Model<List<LiveExpensesBrief>>> response) {
                // body() is null for a non-2xx HTTP response, and success() returning false skips
                // the update as well; in either case the previous rows and visibility are left
                // untouched.
                Model<List<LiveExpensesBrief>> model = response.body();
                if (model != null) {
                    if (model.success()) {
                        allYearList.clear();
                        allYearList.addAll(model.result);
                        allYearAdapter.notifyDataSetChanged();

                        // The all-years header and both dividers are set to GONE when no summaries
                        // came back, so the empty section takes no space, and VISIBLE otherwise.
                        lineView5.setVisibility(ListUtils.isEmpty(allYearList) ? View.GONE : View.VISIBLE);
                        lineView6.setVisibility(ListUtils.isEmpty(allYearList) ? View.GONE : View.VISIBLE);
                        allYearTextView.setVisibility(ListUtils.isEmpty(allYearList) ? View.GONE : View.VISIBLE);
                    }
                }
            }

            // Network errors are ignored, and the list keeps whatever it last held.
            @Override
            public void onFailure(Call<Model<List<LiveExpensesBrief>>> call, Throwable throwable) {

            }
        });
    }

    private List<LiveExpensesBrief> thisYearList = new ArrayList<>();
    private ListAdapter<LiveExpensesBrief> thisYearAdapter;
    /**
     * Asks for the monthly summaries of the current calendar year. The year is read from the
     * device clock on each call, so a later onResume follows the calendar into a new year.
     */
    private void getThisYearData() {
        String year = DateUtils.formatDate(new Date(), "yyyy");

        Call<Model<List<LiveExpensesBrief>>> call = ServiceHub.getInstance().getLiveExpenseApi().getLiveExpensesByYear(LocalCache.getToken(), year);
        call.enqueue(new Callback<Model<List<LiveExpensesBrief>>>() {
            @Override
            public void onResponse(Call<Model<List<LiveExpensesBrief>>> call, Response<Model<List<LiveExpensesBrief>>> response) {
                Model<List<LiveExpensesBrief>> model = response.body();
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
            public void onFailure(Call<Model<List<LiveExpensesBrief>>> call, Throwable throwable) {

            }
        });
    }

    private List<LiveExpenses> thisMonthList = new ArrayList<>();
    private ListAdapter<LiveExpenses> thisMonthAdapter;
    private void getThisMonthData() {
        // Year and month are read from the device clock on each call, so a reload from onResume
        // picks up a new month.
        String year = DateUtils.formatDate(new Date(), "yyyy");
        String month = DateUtils.formatDate(new Date(), "MM");

        Call<Model<List<LiveExpenses>>> call = ServiceHub.getInstance().getLiveExpenseApi().getLiveExpensesByMonth(LocalCache.getToken(), year, month);
        call.enqueue(new Callback<Model<List<LiveExpenses>>>() {
            @Override
            public void onResponse(Call<Model<List<LiveExpenses>>> call, Response<Model<List<LiveExpenses>>> response) {
                Model<List<LiveExpenses>> model = response.body();
                if (model != null) {
                    if (model.success()) {
                        thisMonthList.clear();
                        thisMonthList.addAll(model.result);
                        thisMonthAdapter.notifyDataSetChanged();

                        // Must run after the refill, because the total is summed from
                        // thisMonthList.
                        updateTotalMoney();

                        lineView.setVisibility(ListUtils.isEmpty(thisMonthList) ? View.GONE : View.VISIBLE);
                        lineView2.setVisibility(ListUtils.isEmpty(thisMonthList) ? View.GONE : View.VISIBLE);
                        thisMonthTextView.setVisibility(ListUtils.isEmpty(thisMonthList) ? View.GONE : View.VISIBLE);
                    }
                }
            }

            // Failures are dropped, so the previous month rows and total remain on screen.
            @Override
            public void onFailure(Call<Model<List<LiveExpenses>>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Adds the money of every current-month record into a double and writes it after the currency
     * sign. For records of 12.5 and 30 the label reads "¥ 42.5", and an empty list gives "¥ 0.0".
     */
    private void updateTotalMoney() {
        double totalMoney = 0;
        for (LiveExpenses expenses : thisMonthList) {
            totalMoney += expenses.money;
        }

        totalMoneyTextView.setText("¥ " + totalMoney);
    }

    /**
     * Opens the edit screen with no extra attached, unlike the month-row click, which passes an
     * existing record.
     */
    @OnClick(R.id.addButton)
    public void add() {
        getContext().startActivity(new Intent(getContext(), LiveExpensesEditActivity.class));
    }

    /**
     * View has no lifecycle callback of this name, so this reload runs only when the hosting
     * screen calls it. It reissues all three requests, so changes made on the opened screens show
     * up on return.
     */
    public void onResume() {
        getThisMonthData();
        getThisYearData();
        getAllYearData();
    }
}
