/*
 * Shows the current user's invitations: one row per invitee with the invite date, a name and a
 * round avatar, plus a title giving the total. initData builds the adapter and starts loadInvites.
 * loadInvites fetches the list with the cached token, refills list and updates the title. Rows do
 * nothing when tapped.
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
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Invite;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.view.CircleTransform;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.ListUtils;
import com.teltavel.libu.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    /**
     * Filled only by a successful load; the title's count is taken from it.
     */
    private List<Invite> list = new ArrayList<>();
    private RecyclerAdapter<Invite> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.me_invite;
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
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        adapter = new RecyclerAdapter<Invite>(this, list, R.layout.me_invite_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View itemView, int position) {
            }

            @Override
            public void onItemLongClicked(View itemView, int position) {

            }
        }) {
            @Override
            public void convert(RecyclerViewHolder holder, Invite item, int position) {
                // createTime is treated as milliseconds and shown as a year-month-day date.
                holder.setText(R.id.timeTextView, "邀请时间: " + DateUtils.formatMillisWithPattern(item.createTime, "yyyy-MM-dd"));
                // An empty invitee name is shown as "未命名".
                holder.setText(R.id.nickNameTextView, StringUtils.isEmpty(item.inviteeName) ? "未命名" : item.inviteeName);

                ImageView imageView = holder.getView(R.id.imageView);
                // The launcher icon is drawn first, cropped round by CircleTransform, so the row
                // has an image even without an avatar URL.
                Picasso.with(InviteActivity.this)
                        .load(R.mipmap.ic_launcher)
                        .transform(new CircleTransform())
                        .into(imageView);
                // The avatar URL is stored as the view's tag; the remote image is requested only
                // when that URL is non-empty.
                imageView.setTag(item.inviteeAvatar);
                if (!StringUtils.isEmpty(item.inviteeAvatar)
                        && StringUtils.isEqual(item.inviteeAvatar, (String) imageView.getTag())) {
                    Picasso.with( InviteActivity.this)
                            .load( item.inviteeAvatar)
                            .transform(new CircleTransform())
                            .into(imageView);
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadInvites();
    }

    private void loadInvites() {
        ServiceHub.getInstance().getInvitationApi().getInvitations(LocalCache.getToken()).enqueue(new Callback<Model<List<Invite>>>() {
            @Override
            public void onResponse(Call<Model<List<Invite>>> call, Response<Model<List<Invite>>> response) {
                Model<List<Invite>> model = response.body();

                // A failed or unsuccessful reply leaves both list and title unchanged.
                if (model != null && model.success()) {
                    list.clear();
                    list.addAll(model.result);
                    adapter.notifyDataSetChanged();

                    // For example, five invitations give the title "您共邀请 5 个好友".
                    setTitle("您共邀请 " + ListUtils.size(list) + " 个好友");
                }
            }

            @Override
            public void onFailure(Call<Model<List<Invite>>> call, Throwable t) {

            }
        });

    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
