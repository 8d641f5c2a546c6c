/*
 * Loads the book's incomes from the REST API into a list shared with the adapter, refills that
 * list on success, and opens IncomeDetailActivity with the tapped income's id. The fragment stays
 * registered with EventBus from onCreate to onDestroy, so it handles refresh events for that whole
 * span.
 */
package com.teltavel.libu.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltavel.libu.R;
import com.teltavel.libu.adapter.ListAdapter;
import com.teltavel.libu.adapter.ViewHolder;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.book.activity.IncomeDetailActivity;
import com.teltavel.libu.model.AccountBook;
import com.teltavel.libu.model.Income;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.RefreshEvent;
import com.teltavel.libu.ui.base.BaseFragment;
import com.teltavel.libu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The gifts received in one book; a tap opens the gift's detail. Reloads on a RefreshEvent(1).
 */
public class IncomeListFragment extends BaseFragment {
    private AccountBook accountBook;
    /**
     * One list instance is shared with the adapter; each load replaces its contents in place so
     * the adapter sees the new rows.
     */
    private List<Income> incomes = new ArrayList<>();
    private ListAdapter<Income> adapter;

    /**
     * The book goes into the arguments under "account_book", the key onCreate reads back.
     */
    public static IncomeListFragment newInstance(AccountBook accountBook) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("account_book", accountBook);

        IncomeListFragment fragment = new IncomeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountBook = (AccountBook) getArguments().getSerializable("account_book");
        // Registration here is paired with the unregister in onDestroy, covering one fragment
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = (ListView) inflater.inflate(R.layout.book_income_list_fragment, container, false);
        // Each row shows the giver and the amount; the amount goes through String.valueOf, so 200
        // shows as 200.0.
        adapter = new ListAdapter<Income>(getActivity(), incomes, R.layout.book_income_list_item) {
            @Override
            public void convert(ViewHolder holder, Income item) {
                holder.setText(R.id.nameTextView, item.getUser_name());
                holder.setText(R.id.moneyTextView, String.valueOf(item.getMoney()));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), IncomeDetailActivity.class);
                // position indexes incomes directly, which lines up because the adapter was built
                // over this same list.
                intent.putExtra("id", incomes.get(position).getId());
                startActivity(intent);
            }
        });
        // A load runs each time the view is created, so a recreated view fetches fresh data.
        loadIncomes();
        return listView;
    }

    /**
     * EventBus delivers to this method on the main thread, so the list and adapter can be touched
     * here; only type 1 (gift incomes) reloads this screen.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event.getType() == 1) {
            loadIncomes();
        }
    }

    private void loadIncomes() {
        // The token comes from LocalCache and the book id from the arguments; enqueue runs the
        // call in the background and Retrofit posts the callbacks to the main thread on Android.
        ServiceHub.getInstance().getIncomeApi().getIncomes(LocalCache.getToken(), accountBook.getId())
                .enqueue(new Callback<Model<List<Income>>>() {
                    @Override
                    public void onResponse(Call<Model<List<Income>>> call, Response<Model<List<Income>>> response) {
                        // body() is null for a non-2xx reply; that case and a non-success code
                        // both leave the current rows unchanged and show no message.
                        Model<List<Income>> model = response.body();
                        if (model != null && model.success()) {
                            // clear then addAll replaces the rows rather than appending, so
                            // repeated refreshes do not duplicate entries.
                            incomes.clear();
                            incomes.addAll(model.result);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<Model<List<Income>>> call, Throwable t) {
                        // Only transport failures reach here; server-side errors stay silent in
                        // onResponse.
                        ToastUtils.toast("网络请求失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
