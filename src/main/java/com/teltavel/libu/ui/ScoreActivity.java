/*
 * Shows the signed-in user's score history in a list and their total score in the title. initData
 * builds the adapter over the shared list field, then starts two independent Retrofit requests
 * keyed by the cached token. Each response comes back on the main thread, and the two may finish
 * in either order. A successful list response replaces the list contents and refreshes the
 * adapter, and a successful total response rewrites the title. A failed request, or a body that is
 * null or not successful, leaves the screen as it was.
 */
package com.teltavel.libu.ui;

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

import com.teltavel.libu.R;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.Score;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    /**
     * The adapter is handed this same list object, so later loads must change its contents in
     * place for the adapter to see them.
     */
    private List<Score> list = new ArrayList<>();
    private RecyclerAdapter<Score> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.me_score;
    }

    @Override
    protected void initView() {
        // Must run first, since binding is what fills toolbar and the other view fields used
        // below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Shows the up arrow. The listener set in initListeners finishes the activity when the
        // arrow is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);

        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        adapter = new RecyclerAdapter<Score>(this, list, R.layout.me_score_item_view,
                new ItemSelectionListener() {
                    @Override
                    public void onItemSelected(View view, int position) {

                    }

                    @Override
                    public void onItemLongClicked(View view, int position) {

                    }
                }) {
            @Override
            public void convert(RecyclerViewHolder holder, Score score, int position) {
                // A score of 50 shows as "50积分". The creation time, in milliseconds, is shown as
                // year-month-day.
                holder.setText(R.id.scoreTextView, score.score + "积分");
                holder.setText(R.id.remarkTextView, score.remark);
                holder.setText(R.id.timeTextView, DateUtils.formatMillisWithPattern(score.createTime, "yyyy-MM-dd"));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadTotalScore();
        loadScoreList();
    }

    private void loadScoreList() {
        ServiceHub.getInstance().getScoreApi().getScores(LocalCache.getToken()).enqueue(new Callback<Model<List<Score>>>() {
            @Override
            public void onResponse(Call<Model<List<Score>>> call, Response<Model<List<Score>>> response) {
                Model<List<Score>> model = response.body();
                if (model != null && model.success()) {
                    // Clearing before adding keeps a repeated load from doubling the rows.
                    list.clear();
                    list.addAll(model.result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Model<List<Score>>> call, Throwable throwable) {

            }
        });
    }

    private void loadTotalScore() {
        ServiceHub.getInstance().getScoreApi().getScoreTotal(LocalCache.getToken()).enqueue(new Callback<Model<Integer>>() {
            @Override
            public void onResponse(Call<Model<Integer>> call, Response<Model<Integer>> response) {
                Model<Integer> model = response.body();
                if (model != null && model.success()) {
                    // A result of 300 sets the title to "您的总积分 : 300".
                    setTitle("您的总积分 : " + model.result);
                }
            }

            @Override
            public void onFailure(Call<Model<Integer>> call, Throwable throwable) {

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
