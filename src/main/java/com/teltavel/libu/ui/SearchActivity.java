/*
 * Lists the gift exchanges recorded with one person, named by the "user_name" intent extra, mixing
 * income and expense entries in a single list. Records come back as raw JSON objects from one
 * search request. Each object's integer "type" picks which card a row shows and, on tap, whether
 * it becomes an Income opened in IncomeEditActivity or an Expenses opened in ExpensesEditActivity.
 * The list field is shared by the adapter, the click handler and the request callback, so a click
 * position indexes the same row the adapter shows.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.JsonObject;
import com.teltavel.libu.R;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.model.Income;
import com.teltavel.libu.model.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示与某人的随礼往来记录
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    /**
     * Read from the intent in initData and then used as the search query. It stays null when the
     * extra is absent.
     */
    private String userName;

    private List<JsonObject> list = new ArrayList<JsonObject>();
    private RecyclerAdapter<JsonObject> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.search;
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

        userName = getIntent().getStringExtra("user_name");
        // A blank or absent name keeps the default title, but the search below is still sent with
        // that value.
        if (!StringUtils.isBlank(userName)) {
            setTitle("与 " + userName + " 的随礼往来");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // measuring itself again on each update.
        recyclerView.setHasFixedSize(true);
        adapter = new RecyclerAdapter<JsonObject>(this, list, R.layout.search_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // The adapter supplies the position, so it indexes list directly.
                JsonObject jsonObject = list.get(position);
                // type 0 是收入记录，否则是支出记录
                if (jsonObject.get("type").getAsInt() == 0) {
                    // Income records carry book_id. The edit screen also gets it as a separate
                    // extra.
                    Income income = new Income();
                    // Every key read here but remark must be present. get() returns null for a
                    // missing key and the call then throws, and a JSON null value throws too. The
                    // remark, as in convert(), falls back to an empty string.
                    income.id = jsonObject.get("id").getAsInt();
                    income.bookId = jsonObject.get("book_id").getAsInt();
                    income.createTime = jsonObject.get("create_time").getAsLong();
                    income.userName = jsonObject.get("user_name").getAsString();
                    income.remark = JsonUtils.getStringOrEmpty(jsonObject, "remark");
                    income.money = jsonObject.get("money").getAsDouble();

                    Intent intent = new Intent(SearchActivity.this, IncomeEditActivity.class);
                    // A record with book_id 3 yields an extra of 3 and an income.bookId of 3.
                    intent.putExtra("book_id", jsonObject.get("book_id").getAsInt());
                    intent.putExtra("income", income);
                    startActivity(intent);
                } else {
                    // Expense records are read for type_id and type_name instead of a book id, and
                    // no separate extra is added.
                    Expenses expenses = new Expenses();
                    expenses.id = jsonObject.get("id").getAsInt();
                    expenses.typeId = jsonObject.get("type_id").getAsInt();
                    expenses.userName = jsonObject.get("user_name").getAsString();
                    expenses.typeName = jsonObject.get("type_name").getAsString();
                    expenses.money = jsonObject.get("money").getAsDouble();
                    expenses.createTime = jsonObject.get("create_time").getAsLong();
                    expenses.remark = JsonUtils.getStringOrEmpty(jsonObject, "remark");

                    Intent intent = new Intent(SearchActivity.this, ExpensesEditActivity.class);
                    intent.putExtra("expenses", expenses);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClicked(View view, int position) {

            }
        }) {
            @Override
            public void convert(RecyclerViewHolder holder, JsonObject jsonObject, int position) {
                // Both cards' visibility is set on every bind because row views are recycled. A
                // row that last showed an expense must hide that card before it shows income.
                if (jsonObject.get("type").getAsInt() == 0) {
                    // INVISIBLE, not GONE, so the hidden card still takes part in layout.
                    holder.getView(R.id.expensesCardView).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.incomeCardView).setVisibility(View.VISIBLE);

                    holder.setText(R.id.incomeRemarkTextView, JsonUtils.getStringOrEmpty(jsonObject, "remark"));
                    // Money is shown as the string JsonUtils returns for it. No currency
                    // formatting is applied here.
                    holder.setText(R.id.incomeMoneyTextView, JsonUtils.getStringOrEmpty(jsonObject, "money"));
                    // create_time has no fallback, unlike the text fields, so it must be present
                    // in every record.
                    holder.setText(R.id.incomeTimeTextView, DateUtils.formatMillisWithPattern(jsonObject.get("create_time").getAsLong(), "yyyy-MM-dd"));
                    holder.setText(R.id.bookNameTextView, JsonUtils.getStringOrEmpty(jsonObject, "book_name"));
                } else {
                    holder.getView(R.id.incomeCardView).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.expensesCardView).setVisibility(View.VISIBLE);

                    holder.setText(R.id.expensesRemarkTextView, JsonUtils.getStringOrEmpty(jsonObject, "remark"));
                    holder.setText(R.id.expensesMoneyTextView, JsonUtils.getStringOrEmpty(jsonObject, "money"));
                    holder.setText(R.id.expensesTimeTextView, DateUtils.formatMillisWithPattern(jsonObject.get("create_time").getAsLong(), "yyyy-MM-dd"));
                    holder.setText(R.id.expensesTypeTextView, JsonUtils.getStringOrEmpty(jsonObject, "type_name"));
                }
            }
        };
        recyclerView.setAdapter(adapter);

        loadRecords();
    }

    private void loadRecords() {
        // userName is passed as read from the intent, which may be null.
        ServiceHub.getInstance().getSearchApi().searchUsers(LocalCache.getToken(), userName).enqueue(new Callback<Model<List<JsonObject>>>() {
            @Override
            public void onResponse(Call<Model<List<JsonObject>>> call, Response<Model<List<JsonObject>>> response) {
                Model<List<JsonObject>> model = response.body();
                if (model != null && model.success()) {
                    // Replaced in place because the adapter and click handler hold this same list
                    // object.
                    list.clear();
                    list.addAll(model.result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Model<List<JsonObject>>> call, Throwable throwable) {
                // Shown only on network or conversion failure. An unsuccessful reply that does
                // arrive leaves the list as it is.
                ToastUtils.toast("加载失败");
            }
        });
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
