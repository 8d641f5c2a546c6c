/*
 * Read-only screen that receives an Expenses through its arguments and fills five text views; the
 * time comes from getCreate_time, which gives date text or null when unset.
 */
package com.teltavel.libu.expenses.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavel.libu.R;
import com.teltavel.libu.model.Expenses;
import com.teltavel.libu.ui.base.BaseFragment;

/**
 * One gift given: to whom, its type, how much, when, and the remark.
 */
public class ExpensesDetailFragment extends BaseFragment {

    /**
     * Stored under "expenses" in the arguments Bundle so it survives fragment recreation;
     * onCreateView reads back the same key.
     */
    public static ExpensesDetailFragment newInstance(Expenses expenses) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("expenses", expenses);

        ExpensesDetailFragment fragment = new ExpensesDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.expenses_detail_fragment, container, false);
        // Fields are read through a mix of getters and public fields. The amount uses
        // String.valueOf, so 50 shows as 50.0, and a null time or remark leaves that view empty.
        Expenses expenses = (Expenses) getArguments().getSerializable("expenses");
        ((TextView) rootView.findViewById(R.id.nameTextView)).setText(expenses.getUser_name());
        ((TextView) rootView.findViewById(R.id.typeTextView)).setText(expenses.typeName);
        ((TextView) rootView.findViewById(R.id.moneyTextView)).setText(String.valueOf(expenses.getMoney()));
        ((TextView) rootView.findViewById(R.id.timeTextView)).setText(expenses.getCreate_time());
        ((TextView) rootView.findViewById(R.id.remarkTextView)).setText(expenses.remark);
        return rootView;
    }
}
