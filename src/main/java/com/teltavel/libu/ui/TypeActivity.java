package com.teltavel.libu.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.model.Type;
import com.teltavel.libu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a type from the cached list named by the "from" extra ("live_income" or "expenses") and
 * hands it back with result code 1000.
 */
public class TypeActivity extends BaseActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private List<Type> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.type_activity;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        boolean liveIncome = "live_income".equals(getIntent().getStringExtra("from"));
        setTitle(liveIncome ? "选择收入类型" : "选择支出类型");

        List<Type> types = liveIncome ? LocalCache.loadLiveIncomeTypes() : LocalCache.loadExpensesTypes();
        if (types != null) {
            list.addAll(types);
        }
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerAdapter<Type>(this, list, R.layout.common_type_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View v, int position) {
                Intent intent = new Intent();
                intent.putExtra("type", list.get(position));
                setResult(1000, intent);
                finish();
            }

            @Override
            public void onItemLongClicked(View v, int position) {

            }
        }) {
            @Override
            public void convert(RecyclerViewHolder holder, Type item, int position) {
                holder.setText(R.id.nameTextView, item.name);
            }
        });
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
