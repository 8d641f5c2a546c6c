/*
 * Shows a ranked list of users by invite count. initView binds the views and sets up the toolbar,
 * and initData fills a RecyclerView from one network call. The adapter and the network callback
 * share the same backing list. The callback clears and refills that list in place, then notifies
 * the adapter, so the adapter never needs a new list reference. The toolbar's up arrow closes the
 * screen.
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

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.InviteRank;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.view.CircleTransform;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class InviteRankActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.adLayout)
	RelativeLayout adLayout;

	/**
	 * Built in initData, so it is null until then. The network callback calls it, which relies on
	 * initData having already run.
	 */
	private RecyclerAdapter<InviteRank> adapter;

	/**
	 * The same instance is handed to the adapter, so it must be changed in place rather than
	 * replaced, or the adapter would keep showing the old list.
	 */
	private List<InviteRank> list = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.me_score_rank;
	}

	@Override
	protected void initView() {
		// Must run before setSupportActionBar, because the toolbar field stays null until binding
		// fills it.
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setTitle("邀请排行榜");
	}

	@Override
	protected void initData() {
		BannerHelper.showBanner(this, adLayout);

		recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
		adapter = new RecyclerAdapter<InviteRank>(this, list, R.layout.me_invite_rank_item_view,
				new ItemSelectionListener() {
					@Override
					public void onItemSelected(View view, int position) {

					}

					@Override
					public void onItemLongClicked(View view, int position) {

					}
				}) {
			@Override
			public void convert(RecyclerViewHolder holder, InviteRank inviteRank, int position) {
				// The rank comes from the row's position, not from the data, so it depends on the
				// server returning entries already sorted: position 0 shows "排名第 1".
				holder.setText(R.id.totalTextView, "共邀请 " + inviteRank.total + " 人，排名第 " +
						(position + 1));
				holder.setText(R.id.nickNameTextView, StringUtils.isEmpty(inviteRank.name) ?
						"未命名" : inviteRank.name);

				// Rows are recycled, so the launcher icon is loaded first to cover any avatar left
				// over from a previous row.
				ImageView imageView = holder.getView(R.id.imageView);
				// 先显示默认图标
				Picasso.with(InviteRankActivity.this)
						.load(R.mipmap.ic_launcher)
						.transform(new CircleTransform())
						.into(imageView);
				imageView.setTag(inviteRank.avatar);
				// An empty or null avatar keeps the launcher icon that was just loaded.
				if (!StringUtils.isEmpty(inviteRank.avatar)) {
					if (StringUtils.isEqual(inviteRank.avatar, (String) imageView.getTag())) {
						Picasso.with(InviteRankActivity.this)
								.load(inviteRank.avatar)
								.transform(new CircleTransform())
								.into(imageView);
					}
				}
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		// Runs after setAdapter, so the callback's notifyDataSetChanged reaches an adapter that is
		// already attached.
		loadInviteRank();
	}

	// 加载邀请排行榜
	private void loadInviteRank() {
		ServiceHub.getInstance()
				.getInvitationApi()
				.getInvitationRank(LocalCache.getToken())
				.enqueue(new Callback<Model<List<InviteRank>>>() {
					@Override
					public void onResponse(Call<Model<List<InviteRank>>> call, Response<Model<List<InviteRank>>> response) {
						Model<List<InviteRank>> model = response.body();
						// A null body or an unsuccessful model leaves the list as it was.
						// onFailure does nothing, so a failed first load leaves the screen empty.
						if (model != null && model.success()) {
							list.clear();
							list.addAll(model.result);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(Call<Model<List<InviteRank>>> call, Throwable t) {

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
