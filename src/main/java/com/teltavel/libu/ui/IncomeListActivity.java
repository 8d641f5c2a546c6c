/*
 * Lists the gift incomes of one book, shows their count and sum, and opens IncomeEditActivity to
 * add or edit a record. The book comes from the "book" extra. When it is present, loadIncomes
 * fetches that book's incomes, refills list, refreshes the adapter and recomputes the totals. The
 * activity registers with EventBus in initData and unregisters in onDestroy. In between, it
 * reloads whenever a RefreshEvent of type 1 arrives, which IncomeEditActivity posts after a
 * successful save or delete.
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
import butterknife.OnClick;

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
import com.teltavel.libu.model.Book;
import com.teltavel.libu.model.Income;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.RefreshEvent;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.ListUtils;
import com.teltavel.libu.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IncomeListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.totalIncomeTextView)
    TextView totalIncomeTextView;
    @BindView(R.id.totalMoneyTextView)
    TextView totalMoneyTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    /**
     * Data read by the adapter's row callbacks and by updateTotals; cleared and refilled by each
     * successful load.
     */
    private List<Income> list = new ArrayList<>();
    private RecyclerAdapter<Income> adapter;

    /**
     * Null when the intent carried no "book" extra; then nothing is loaded and add passes book id
     * 0.
     */
    private Book book;

    @Override
    protected int getLayoutId() {
        return R.layout.income_list_activity;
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
        EventBus.getDefault().register(this);
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        // A row tap opens the editor with the book id and the tapped record. Rows exist only after
        // a load, and a load runs only when book is non-null, so book is set whenever a row can be
        // tapped.
        adapter = new RecyclerAdapter<Income>(this, list, R.layout.income_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
                Intent intent = new Intent(IncomeListActivity.this, IncomeEditActivity.class);
                intent.putExtra("book_id", book.id);
                intent.putExtra("income", list.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClicked(View itemView, int position) {

            }
        }) {
            @Override
            public void convert(RecyclerViewHolder holder, Income item, int position) {
                holder.setText(R.id.nameTextView, item.userName);
                // The amount is concatenated as a double, so 200 shows as "¥ 200.0".
                holder.setText(R.id.moneyTextView, "¥ " + item.money);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Without a "book" extra the screen stays empty and keeps its default title.
        book = (Book) getIntent().getSerializableExtra("book");
        if (book != null) {
            loadIncomes(book.id);
            setTitle(book.name);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before destruction stops RefreshEvents from reaching a finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void loadIncomes(int bookId) {
        ServiceHub.getInstance().getIncomeApi().getIncomes(LocalCache.getToken(), bookId).enqueue(new Callback<Model<List<Income>>>() {
            @Override
            public void onResponse(Call<Model<List<Income>>> call, Response<Model<List<Income>>> response) {
                Model<List<Income>> model = response.body();
                // A reply without a successful body leaves the current rows as they are and shows
                // no message; only a network failure shows a toast.
                if (model != null && model.success()) {
                    list.clear();
                    list.addAll(model.result);
                    adapter.notifyDataSetChanged();

                    updateTotals();
                }
            }

            @Override
            public void onFailure(Call<Model<List<Income>>> call, Throwable t) {
                ToastUtils.toast("加载失败");
            }
        });


    }

    private void updateTotals() {
        // The count comes from ListUtils.size; three records give "共3条随礼，总收入".
        totalIncomeTextView.setText("共" + ListUtils.size(list) + "条随礼，总收入");

        // Adds up every record's money as a double: records of 100 and 200.5 give 300.5, shown as
        // "¥ 300.5".
        double totalMoney = 0.0;
        for (Income i : list) {
            totalMoney += i.money;
        }
        totalMoneyTextView.setText("¥ " + totalMoney);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @OnClick(R.id.addButton)
    public void add(){
        Intent intent = new Intent(this, IncomeEditActivity.class);
        // Without a book the editor receives book id 0.
        intent.putExtra("book_id", book != null ? book.id : 0);
        startActivity(intent);
    }

    /**
     * EventBus delivers this method on the main thread because of its name; other event types are
     * ignored, and so is any event when there is no book.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event.getType() == 1
                && book != null) {
            loadIncomes(book.id);
        }
    }
}
