/*
 * A two-tab screen that switches between a living-expenses view and a living-income view by
 * visibility. The tabs are rebuilt from the title array on each view creation, and the listener
 * shows one view and hides the other. Both views get onResume whenever the fragment resumes.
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
import com.teltavel.libu.ui.view.LiveExpensesHomeView;
import com.teltavel.libu.ui.view.LiveIncomeHomeView;

import java.util.ArrayList;

public class LiveFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.liveExpensesHomeView)
    LiveExpensesHomeView liveExpensesHomeView;
    @BindView(R.id.liveIncomeHomeView)
    LiveIncomeHomeView liveIncomeHomeView;

    /**
     * Position 0 is expenses and position 1 is income, the reverse of the order in which the
     * fields are declared.
     */
    private String[] tabTitles = {"生活支出", "生活收入"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment, container, false);
        ButterKnife.bind(this, view);

        // The list is emptied so that a recreated view does not keep the tabs of the previous one.
        tabEntities.clear();
        for (String tabTitle : tabTitles) {
            tabEntities.add(new TabEntity(tabTitle, 0, 0));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0 and 1 exist; any other value falls to default and changes
                // nothing.
                switch (position) {
                    case 0:
                        liveIncomeHomeView.setVisibility(View.GONE);
                        liveExpensesHomeView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        liveExpensesHomeView.setVisibility(View.GONE);
                        liveIncomeHomeView.setVisibility(View.VISIBLE);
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
        // These calls depend on the bindings made in onCreateView, which runs before onResume.
        liveIncomeHomeView.onResume();
        liveExpensesHomeView.onResume();
    }
}
