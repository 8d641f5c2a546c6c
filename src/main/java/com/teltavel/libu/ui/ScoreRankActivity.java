/*
 * Shows users ranked by score, each row with score, rank, nickname and a round avatar. initData
 * sets up the adapter over the shared list and sends one Retrofit request with the cached token. A
 * successful response replaces the list in place and refreshes the adapter. A failed request shows
 * a toast, and a body that is null or unsuccessful changes nothing. Rank numbers come from row
 * positions, so they follow the order the server returns.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
import com.teltavel.libu.ui.view.CircleTransform;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.ScoreRank;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ScoreRankActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    private List<ScoreRank> list = new ArrayList<>();
    private RecyclerAdapter<ScoreRank> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.me_score_rank;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set after setSupportActionBar so the fixed title shows in the toolbar.
        setTitle("积分排行榜");
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);

        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        adapter = new RecyclerAdapter<ScoreRank>(this, list, R.layout.me_score_rank_item_view,
                new ItemSelectionListener() {
                    @Override
                    public void onItemSelected(View view, int position) {

                    }

                    @Override
                    public void onItemLongClicked(View view, int position) {

                    }
                }) {
            @Override
            public void convert(RecyclerViewHolder holder, ScoreRank score, int position) {
                // Position is zero-based, so a first row with score 120 reads "120 分，排名第 1".
                holder.setText(R.id.scoreTextView, score.score + " 分，排名第 " + (position + 1));
                // A null or empty nickname falls back to "未命名".
                holder.setText(R.id.nickNameTextView, StringUtils.isEmpty(score.nickName) ? "未命名" : score.nickName);

                ImageView imageView = holder.getView(R.id.imageView);
                // The launcher icon is drawn first, cropped to a circle. A recycled row then never
                // keeps the previous user's avatar while the new one loads, or when the row has
                // none.
                Picasso.with(ScoreRankActivity.this).load(R.mipmap.ic_launcher).transform(new CircleTransform()).into(imageView);

                // The view's tag records this row's avatar URL.
                imageView.setTag(score.avatar);

                // A network load is started only for a non-empty avatar URL. Otherwise the
                // launcher icon stays.
                if (!StringUtils.isEmpty(score.avatar) && StringUtils.isEqual(score.avatar, (String) imageView.getTag())) {
                    Picasso.with(ScoreRankActivity.this).load(score.avatar).transform(new CircleTransform()).into(imageView);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadRankList();
    }

    private void loadRankList() {
        ServiceHub.getInstance().getScoreApi().getScoreRank(LocalCache.getToken()).enqueue(new Callback<Model<List<ScoreRank>>>() {
            @Override
            public void onResponse(Call<Model<List<ScoreRank>>> call, Response<Model<List<ScoreRank>>> response) {
                Model<List<ScoreRank>> model = response.body();
                if (model != null && model.success()) {
                    // Filled in place because the adapter holds this same list object.
                    list.clear();
                    list.addAll(model.result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Model<List<ScoreRank>>> call, Throwable throwable) {
                // Runs only on network or conversion failure. A reply that arrives but is
                // unsuccessful goes to onResponse instead.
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
