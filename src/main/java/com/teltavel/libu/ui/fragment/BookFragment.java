/*
 * Shows a three-tab screen where each tab reveals one of three stacked home views and hides the
 * other two. The tab bar is built from the title array after the views are bound, and the
 * selection listener sets visibility by tab position. On resume, only the income and expenses
 * views are told to resume; the search view is not.
 */
package com.teltavel.libu.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.ui.view.ExpensesHomeView;
import com.teltavel.libu.ui.view.IncomeHomeView;
import com.teltavel.libu.ui.view.SearchHomeView;

import java.util.ArrayList;

public class BookFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.incomeHomeView)
    IncomeHomeView incomeHomeView;
    @BindView(R.id.expensesHomeView)
    ExpensesHomeView expensesHomeView;
    @BindView(R.id.searchHomeView)
    SearchHomeView searchHomeView;

    /**
     * There is one tab per title, in order: positions 0, 1 and 2 map to the income, expenses and
     * search views in the switch below.
     */
    private String[] tabTitles = {"我的礼簿", "送出的礼", "搜索"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_fragment, container, false);
        ButterKnife.bind(this, view);

        // The list is cleared first because onCreateView can run again on the same instance when
        // the view is recreated, and that would otherwise append a second set of tabs.
        tabEntities.clear();
        for (String tabTitle : tabTitles) {
            tabEntities.add(new TabEntity(tabTitle, 0, 0));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each case hides the other two views before showing its own. Any position outside
                // 0 to 2 changes nothing, and nothing here sets which view shows before the first
                // tap.
                switch (position) {
                    case 0:
                        expensesHomeView.setVisibility(View.GONE);
                        searchHomeView.setVisibility(View.GONE);
                        incomeHomeView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        incomeHomeView.setVisibility(View.GONE);
                        searchHomeView.setVisibility(View.GONE);
                        expensesHomeView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        incomeHomeView.setVisibility(View.GONE);
                        expensesHomeView.setVisibility(View.GONE);
                        searchHomeView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        incomeHomeView.onResume();
        // The views are bound in onCreateView, so these calls rely on onResume coming after the
        // view has been created.
        expensesHomeView.onResume();
    }
}
