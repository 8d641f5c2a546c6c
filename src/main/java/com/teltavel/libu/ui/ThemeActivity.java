package com.teltavel.libu.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.RecyclerAdapter;
import com.teltavel.libu.adapter.RecyclerViewHolder;
import com.teltavel.libu.api.DividerItemDecoration2;
import com.teltavel.libu.api.ItemSelectionListener;
import com.teltavel.libu.ui.base.BaseActivity;

import org.polaric.colorful.Colorful;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the theme colours; the one tapped is stored as the primary colour, which every screen
 * applies when it comes to the front.
 */
public class ThemeActivity extends BaseActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;

    private List<Colorful.ThemeColor> list = Arrays.asList(Colorful.ThemeColor.values());

    /**
     * A copy of the drawable tinted with the colour resource, so the shared drawable stays as it is.
     */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.me_theme_activity;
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
        setTitle("主题设置");

        final String[] names = getResources().getStringArray(R.array.theme_names);
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.common_line));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerAdapter<Colorful.ThemeColor>(this, list, R.layout.me_theme_item_view, new ItemSelectionListener() {
            @Override
            public void onItemSelected(View v, int position) {
                Colorful.getThemeDelegate().setPrimaryColor(ThemeActivity.this, list.get(position));
                finish();
            }

            @Override
            public void onItemLongClicked(View v, int position) {

            }
        }) {
            @Override
            public void convert(RecyclerViewHolder holder, Colorful.ThemeColor item, int position) {
                holder.setText(R.id.textView, names[position]);
                ImageView imageView = holder.getView(R.id.imageView);
                imageView.setImageDrawable(getTintedDrawable(ThemeActivity.this, R.drawable.theme_color, item.getColorRes()));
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
