/*
 * Two-level picker for living-expense types. The first list shows categories loaded from
 * LocalCache. Selecting a category swaps the second list's contents for that category's sub-types.
 * Selecting a sub-type returns it to the caller in a "type" extra with result code 1000 and closes
 * the screen. The second list opens showing the first category's sub-types, and both adapters wrap
 * list fields that are refilled in place, never reassigned.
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

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.model.LiveExpensesType;
import com.teltavel.libu.model.Type;
import com.teltavel.libu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveExpensesTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.typeRecyclerView)    //子类目录
            RecyclerView typeRecyclerView;

    /**
     * Filled once in initData from the local cache; category row positions index into it.
     */
    private List<LiveExpensesType> categories = new ArrayList<>();

    /**
     * Shared with subTypeAdapter; holds the sub-types of the most recently selected category, or
     * of the first one on open.
     */
    private List<Type> subTypes = new ArrayList<>();

    private RecyclerAdapter<LiveExpensesType> categoryAdapter;
    private RecyclerAdapter<Type> subTypeAdapter;

    @BindView(R.id.adLayout)        //广告
            RelativeLayout adLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.live_expenses_type_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        setTitle("选择生活支出类型");

        BannerHelper.showBanner(this, adLayout); //广告条

        categories.addAll(LocalCache.loadLiveExpensesTypes());        //从本地获取支出目录类型
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        categoryAdapter = new RecyclerAdapter<LiveExpensesType>(this, categories, R.layout.common_type_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View v, int position) {
                // subTypeAdapter is assigned later in initData, but this handler only runs on a
                // tap, after that assignment.
                subTypes.clear();
                subTypes.addAll(categories.get(position).list);
                subTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClicked(View v, int position) {

            }
        }) {                                                    //设置目录名
            @Override
            public void convert(RecyclerViewHolder holder, LiveExpensesType item, int position) {
                holder.setText(R.id.nameTextView, item.name);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//纵向布局
        recyclerView.setAdapter(categoryAdapter);                    //设置适配器


        subTypes.clear();
        // Preselects the first category's sub-types so the second list is not empty on open; this
        // needs categories to hold at least one entry.
        subTypes.addAll(categories.get(0).list);
        typeRecyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        subTypeAdapter = new RecyclerAdapter<Type>(this, subTypes, R.layout.common_type_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View v, int position) {
                Type type = subTypes.get(position);
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // 1000 marks a chosen type; leaving by back or the up arrow finishes without
                // setResult, so the caller gets the default canceled result.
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
        };
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.setAdapter(subTypeAdapter);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result, so no type is returned.
                finish();
            }
        });
    }
}
