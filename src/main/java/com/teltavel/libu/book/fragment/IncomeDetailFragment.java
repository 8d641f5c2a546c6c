/*
 * Read-only screen that receives an Income through its arguments bundle and writes the giver,
 * amount and remark into three text views.
 */
package com.teltavel.libu.book.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavel.libu.R;
import com.teltavel.libu.model.Income;
import com.teltavel.libu.ui.base.BaseFragment;

/**
 * One gift received: who gave it, how much, and the remark.
 */
public class IncomeDetailFragment extends BaseFragment {

    /**
     * The income is kept in the arguments Bundle, which survives fragment recreation, under the
     * same "income" key that onCreateView reads back.
     */
    public static IncomeDetailFragment newInstance(Income income) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("income", income);

        IncomeDetailFragment fragment = new IncomeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.income_detail_fragment, container, false);
        // Relies on newInstance having set the "income" argument. The amount goes through
        // String.valueOf on a double, so 200 is shown as 200.0.
        Income income = (Income) getArguments().getSerializable("income");
        ((TextView) rootView.findViewById(R.id.nameTextView)).setText(income.getUser_name());
        ((TextView) rootView.findViewById(R.id.moneyTextView)).setText(String.valueOf(income.getMoney()));
        ((TextView) rootView.findViewById(R.id.remarkTextView)).setText(income.getRemark());
        return rootView;
    }
}
