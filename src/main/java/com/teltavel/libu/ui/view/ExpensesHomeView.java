/*
 * Home panel for expenses: inflates its layout, binds views with ButterKnife and fills two lists
 * from the server. getThisYearData loads the current year's individual expenses into
 * thisYearListView, and getAllYearData loads per-year summaries into listView. Both requests are
 * asynchronous, start from init() and again from onResume(), and can complete in either order.
 * Each successful response replaces its list's contents in place, notifies that list's adapter,
 * and shows or hides the matching header and dividers. Tapping a summary opens
 * ExpensesListActivity for that year, tapping an expense opens ExpensesEditActivity with it, and
 * addButton opens ExpensesEditActivity with no extra.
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
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.adapter.ListAdapter;
import com.teltavel.libu.adapter.ViewHolder;
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.model.ExpensesBrief;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.ExpensesEditActivity;
import com.teltavel.libu.ui.ExpensesListActivity;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpensesHomeView extends LinearLayout implements ItemSelectionListener {
  @BindView(R.id.totalYearTextView)
  TextView totalYearTextView;
  @BindView(R.id.totalMoneyTextView)
  TextView totalMoneyTextView;
  @BindView(R.id.addButton)
  Button addButton;
  @BindView(R.id.listView)
  ListView listView;
  @BindView(R.id.thisYearListView)
  ListView thisYearListView;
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

  /**
   * Summary rows backing briefAdapter, and the source that updateTotals counts and sums.
   */
  private List<ExpensesBrief> list = new ArrayList<>();
  private ListAdapter<ExpensesBrief> briefAdapter;
  /**
   * Current-year expenses backing expenseAdapter.
   */
  private List<Expenses> expenseList = new ArrayList<>();
  private ListAdapter<Expenses> expenseAdapter;

  public ExpensesHomeView(Context context) {
    super(context);
    init(context);
  }

  public ExpensesHomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ExpensesHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Shared by all three constructors. Inflating into this must come before ButterKnife.bind so the
   * bound ids exist. Both adapters are assigned before the fetches start, because the fetch
   * callbacks call notifyDataSetChanged on them.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.expenses_home_view, this);
    ButterKnife.bind(this);
    briefAdapter = new ListAdapter<ExpensesBrief>(getContext(), list, R.layout.expenses_brief_item_view) {
      @Override
      public void convert(ViewHolder holder, ExpensesBrief brief) {
        holder.setText(R.id.yearTextView, brief.createTime);
        holder.setText(R.id.moneyTextView, "¥ " + brief.money);
        holder.setText(R.id.countTextView, brief.count + "条");
      }
    };
    listView.setAdapter(briefAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the index into list. createTime is passed as the year
        // extra, the same value the row shows as its year label.
        ExpensesBrief brief = list.get(position);
        Intent intent = new Intent(getContext(), ExpensesListActivity.class);
        intent.putExtra("year", brief.createTime);
        getContext().startActivity(intent);
      }
    });

    expenseAdapter = new ListAdapter<Expenses>(getContext(), expenseList, R.layout.expenses_item_view) {
      @Override
      public void convert(ViewHolder holder, Expenses expenses) {
        holder.setText(R.id.nameTextView, expenses.userName);
        holder.setText(R.id.moneyTextView, "¥ " + expenses.money);
        holder.setText(R.id.typeTextView, expenses.typeName);
      }
    };
    thisYearListView.setAdapter(expenseAdapter);
    thisYearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Expenses expenses = expenseList.get(position);
        Intent intent = new Intent(getContext(), ExpensesEditActivity.class);
        // putExtra with an object compiles only for Parcelable or Serializable types, so Expenses
        // travels as one of those.
        intent.putExtra("expenses", expenses);
        getContext().startActivity(intent);
      }
    });
    getThisYearData();
    getAllYearData();
  }

  private void getAllYearData() {
    ServiceHub.getInstance().getExpenseApi().getExpenses(LocalCache.getToken())
        .enqueue(new Callback<Model<List<ExpensesBrief>>>() {
          @Override
          public void onResponse(Call<Model<List<ExpensesBrief>>> call, Response<Model<List<ExpensesBrief>>> response) {
            Model<List<ExpensesBrief>> model = response.body();
            // Retrofit gives a null body for a non-2xx response. A null body or an unsuccessful
            // model leaves the current rows, totals and visibility untouched, and onFailure also
            // does nothing.
            if (model != null && model.success()) {
              // The list is refilled in place rather than reassigned, so the object handed to
              // briefAdapter in init stays the one holding the rows.
              list.clear();
              list.addAll(model.result);
              briefAdapter.notifyDataSetChanged();
              updateTotals();
              // The dividers and the all-years header show only when at least one summary came
              // back.
              lineView3.setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
              lineView4.setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
              allYearTextView.setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
            }
          }

          @Override
          public void onFailure(Call<Model<List<ExpensesBrief>>> call, Throwable t) {

          }
        });
  }

  private void getThisYearData() {
    // Formats today's date with the pattern yyyy to get the year string that the by-year request
    // takes.
    String year = DateUtils.formatDate(new Date(), "yyyy");
    ServiceHub.getInstance().getExpenseApi().getExpensesByYear(LocalCache.getToken(), year)
        .enqueue(new Callback<Model<List<Expenses>>>() {
          @Override
          public void onResponse(Call<Model<List<Expenses>>> call, Response<Model<List<Expenses>>> response) {
            Model<List<Expenses>> model = response.body();
            if (model != null && model.success()) {
              expenseList.clear();
              expenseList.addAll(model.result);
              expenseAdapter.notifyDataSetChanged();
              // Same visibility rule as for the summaries, driven by expenseList instead.
              lineView.setVisibility(ListUtils.isEmpty(expenseList) ? GONE : VISIBLE);
              lineView2.setVisibility(ListUtils.isEmpty(expenseList) ? GONE : VISIBLE);
              thisYearTextView.setVisibility(ListUtils.isEmpty(expenseList) ? GONE : VISIBLE);
            }
          }

          @Override
          public void onFailure(Call<Model<List<Expenses>>> call, Throwable t) {

          }
        });
  }

  /**
   * Puts the summary row count into totalYearTextView and the sum of their money into
   * totalMoneyTextView. For example, rows of 120.5 and 80 give "¥ 200.5", and an empty list gives
   * "¥ 0.0".
   */
  private void updateTotals() {
    totalYearTextView.setText("共" + ListUtils.size(list) + "年支出，总支出");
    double money = 0;
    for (ExpensesBrief brief : list) {
      money += brief.money;
    }
    totalMoneyTextView.setText("¥ " + money);
  }

  @OnClick(R.id.addButton)
  public void add() {
    getContext().startActivity(new Intent(getContext(), ExpensesEditActivity.class));
  }

  @Override
  public void onItemSelected(View view, int position) {

  }

  @Override
  public void onItemLongClicked(View view, int position) {

  }

  /**
   * This is not a framework callback. Only this method re-fetches both lists after init(), so
   * changes made in the activities started from here appear only once the host calls it.
   */
  public void onResume() {
    getThisYearData();
    getAllYearData();
  }
}
