/*
 * A profile screen: a header with avatar, nickname and user number, a three-column grid of entries
 * that each open an activity, and a logout button. The grid list is rebuilt on each view creation
 * and shown through a RecyclerAdapter; its convert step sets the text and either a plain or a
 * theme-tinted icon. The header is refreshed from the cached user on every resume. Logout clears
 * the token and returns to the login screen.
 */
package com.teltavel.libu.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.AdPolicy;
import com.teltavel.libu.api.DividerItemDecoration;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.model.MeGrid;
import com.teltavel.libu.model.User;
import com.teltavel.libu.ui.CalendarActivity;
import com.teltavel.libu.ui.ExcelActivity;
import com.teltavel.libu.ui.InviteActivity;
import com.teltavel.libu.ui.InviteRankActivity;
import com.teltavel.libu.ui.LoginActivity;
import com.teltavel.libu.ui.QrCodeActivity;
import com.teltavel.libu.ui.ScoreActivity;
import com.teltavel.libu.ui.ScoreRankActivity;
import com.teltavel.libu.ui.SettingActivity;
import com.teltavel.libu.ui.ShangActivity;
import com.teltavel.libu.ui.ThemeActivity;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.ui.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.nickNameTextView)
    TextView nickNameTextView;
    @BindView(R.id.idTextView)
    TextView idTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter and the click listener both read this list, and a tap position indexes straight
     * into it.
     */
    private List<MeGrid> list = new ArrayList<>();
    private RecyclerAdapter<MeGrid> adapter;
    private ClipboardManager clipboardManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.me_fragment, container, false);
        ButterKnife.bind(this, view);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // The list is filled before the adapter is created with it.
        initData();

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 2, 1, getResources().getColor(R.color.divider)));
        // There are three columns. With eight entries (ads off) the grid has rows of 3, 3 and 2;
        // with nine it has three full rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new RecyclerAdapter<MeGrid>(getContext(), list, R.layout.me_grid_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View view, int position) {
                // Each tap starts the activity class stored on the tapped entry, with no extras.
                startActivity(new Intent(getContext(), list.get(position).clazz));
            }

            @Override
            public void onItemLongClicked(View view, int position) {

            }
        }) {
            @Override
            public void convert(RecyclerViewHolder holder, MeGrid meGrid, int position) {
                holder.setText(R.id.textView, meGrid.text);
                ImageView imageView = holder.getView(R.id.imageView);

                // An entry with isImage set keeps its own colors. Every other entry is tinted with
                // the theme delegate's primary color as read at bind time.
                if (meGrid.isImage) {
                    imageView.setImageResource(meGrid.imageRes);
                } else {
                    imageView.setImageDrawable(ThemeActivity.getTintedDrawable(MeFragment.this.getActivity(), meGrid.imageRes,
                            org.polaric.colorful.Colorful.getThemeDelegate().getPrimaryColor().getColorRes()));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void initData() {
        // The list is cleared because it outlives a recreated view; without this the entries would
        // be added twice.
        list.clear();
        MeGrid score = new MeGrid();
        score.clazz = ScoreActivity.class;
        score.text = "我的积分";
        score.imageRes = R.drawable.emoticon;
        list.add(score);

        MeGrid invite = new MeGrid();
        invite.clazz = InviteActivity.class;
        invite.text = "我的邀请";
        invite.imageRes = R.drawable.share;
        list.add(invite);

        MeGrid qrCode = new MeGrid();
        qrCode.clazz = QrCodeActivity.class;
        qrCode.text = "我的邀请码";
        qrCode.imageRes = R.drawable.qrcode;
        list.add(qrCode);

        MeGrid scoreRank = new MeGrid();
        scoreRank.clazz = ScoreRankActivity.class;
        scoreRank.text = "积分排行榜";
        scoreRank.imageRes = R.drawable.crown;
        list.add(scoreRank);

        MeGrid inviteRank = new MeGrid();
        inviteRank.clazz = InviteRankActivity.class;
        inviteRank.text = "邀请排行榜";
        inviteRank.imageRes = R.drawable.trophy;
        list.add(inviteRank);

        MeGrid calendar = new MeGrid();
        calendar.clazz = CalendarActivity.class;
        calendar.text = "查吉日";
        calendar.imageRes = R.drawable.calendar_check;
        list.add(calendar);

        MeGrid excel = new MeGrid();
        excel.clazz = ExcelActivity.class;
        excel.text = "Excel导出";
        excel.imageRes = R.drawable.excel;
        list.add(excel);

        // The tip entry is added only when AdPolicy.isAdEnabled() is true. It sits just before
        // settings, which shifts the settings position by one.
        if (AdPolicy.isAdEnabled()) {
            MeGrid tip = new MeGrid();
            tip.clazz = ShangActivity.class;
            tip.text = "打赏";
            tip.imageRes = R.mipmap.shang;
            // This flag makes convert show the mipmap without tinting.
            tip.isImage = true;
            list.add(tip);
        }

        MeGrid setting = new MeGrid();
        setting.clazz = SettingActivity.class;
        setting.text = "设置";
        setting.imageRes = R.drawable.settings;
        list.add(setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the header shows the latest cached user. If no user is
        // cached, the header is left as it was.
        User user = LocalCache.loadUser();
        if (user != null) {
            // An empty headerImage skips loading and leaves whatever image the view already has;
            // otherwise the loaded image passes through CircleTransform.
            if (!StringUtils.isEmpty(user.headerImage)) {
                Picasso.with(getContext()).load(user.headerImage).transform(new CircleTransform()).into(imageView);
            }
            // A blank nickname falls back to a fixed default name.
            nickNameTextView.setText(StringUtils.isBlank(user.nickName) ? "小蚂蚁" : user.nickName);
            // For example, id 1024 reads as "您是第 1024 位用户".
            idTextView.setText("您是第 " + user.id + " 位用户");
        }
    }

    @OnClick(R.id.logoutButton)
    public void logout() {
        // The token is overwritten with an empty string and the cached user is not touched here.
        // Finishing the activity keeps back from returning to this screen.
        LocalCache.saveToken("");
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }
}
