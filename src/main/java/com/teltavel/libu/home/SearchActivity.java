/*
 * Search screen: typing in the edit text asks the server for matching names and shows them in
 * searchListView. Tapping a name puts it in the edit text, asks for that name's records and shows
 * them in listView. Tapping a record opens the expense or income detail screen according to its
 * type. Every request is tagged with the activity's simple class name, so each new step can cancel
 * the one before it through RequestManager. initData and initListeners use the bound views, so
 * they need initView to have run first.
 */
package com.teltavel.libu.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.teltavel.libu.R;
import com.teltavel.libu.book.activity.IncomeDetailActivity;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.adapter.ListAdapter;
import com.teltavel.libu.adapter.ViewHolder;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.ListUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.expenses.activity.ExpensesDetailActivity;
import com.teltavel.libu.http.RequestManager;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.model.Seach;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView and null before that.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.searchListView)
    ListView searchListView;
    @Bind(R.id.searchEditText)
    EditText searchEditText;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Backs suggestionAdapter. The field is never reassigned; it is only cleared or appended to in
     * place, and each change is followed by notifyDataSetChanged on its adapter.
     */
    private List<String> suggestions = new ArrayList<String>();
    /**
     * Backs resultAdapter under the same in-place rule. Rows are appended, so every new search
     * must clear the list before its request is sent.
     */
    private List<Seach> searchResults = new ArrayList<Seach>();
    private ListAdapter<String> suggestionAdapter;
    private ListAdapter<Seach> resultAdapter;

    /**
     * Kept in a field so the suggestion click handler can remove and re-add this same instance
     * around its own setText.
     */
    private TextWatcher textWatcher = new TextWatcher
            () {
        @Override
        public void beforeTextChanged
                (CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged
                (CharSequence s, int start, int before, int count) {
            // Old suggestions, and the requests still in flight, are dropped before the new request.
            // Until it answers, the suggestion list is empty and the results list is shown instead.
            RequestManager.getInstance().cancelPendingRequests(SearchActivity.this.getClass().getSimpleName());
            suggestions.clear();
            suggestionAdapter.notifyDataSetChanged();
            // The list was cleared just above, so these two checks always show listView and hide
            // searchListView here.
            listView.setVisibility(ListUtils.isEmpty
                    (suggestions) ? View.VISIBLE : View.GONE);
            searchListView.setVisibility(ListUtils.isEmpty
                    (suggestions) ? View.GONE : View.VISIBLE);
            // Single quotes are stripped before the text is sent, e.g. "a'b" becomes "ab". Text
            // made only of quotes, like "''", becomes empty, so no request is sent for it.
            String searchText = s.toString()
                    .replaceAll("'", "");
            // When the text is empty no request is sent, and listView keeps showing whatever
            // results it already held.
            if (!StringUtils.isEmpty(searchText))
                loadSuggestions(searchText);
        }

        @Override
        public void afterTextChanged
                (Editable s) {

        }
    };

    @Override
    protected int getLayoutId() {
        // This layout must contain the toolbar, searchListView, searchEditText and listView ids,
        // because the binder requires every one of them.
        return R.layout.search_activity;
    }

    @Override
    protected void initView() {
        // Must come before setSupportActionBar, because toolbar stays null until the bind.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable
                .abc_ic_ab_back_mtrl_am_alpha);
    }

    @Override
    protected void initData() {
        // Each suggestion row shows only the name. An item that StringUtils.isEmpty treats as
        // empty leaves nameTextView untouched.
        suggestionAdapter = new ListAdapter<String>
                (this, suggestions, R.layout
                        .home_seach_list_item_view) {
            @Override
            public void convert(ViewHolder holder, String
                    item) {
                if (!StringUtils.isEmpty(item))
                    holder.setText(R.id.nameTextView,
                            item);
            }
        };
        searchListView.setAdapter(suggestionAdapter);

        // Each result row shows the user name, a type label, the money, the time and the reason.
        // Rows whose item is null are left untouched.
        resultAdapter = new ListAdapter<Seach>
                (this, searchResults, R.layout
                        .home_seach_result_list_item_view) {
            @Override
            public void convert(ViewHolder holder, Seach
                    item) {
                if (item != null) {
                    holder.setText(R.id.nameTextView, item
                            .getUserName());
                    // Type 0 gets the first label and any other value gets the second. This is the
                    // same split the result click handler uses to choose the expense or income
                    // detail screen.
                    holder.setText(R.id.typeTextView, item
                            .getType() == 0 ? "支" : "收");
                    holder.setText(R.id.moneyTextView,
                            String.valueOf(item
                                    .getMoney()));
                    holder.setText(R.id.timeTextView, item
                            .getOccurrenceTime());
                    holder.setText(R.id.reasonTextView,
                            item.getReason());
                }
            }
        };
        listView.setAdapter(resultAdapter);
    }

    @Override
    protected void initListeners() {
        // Registered here, after initData, because onTextChanged uses suggestionAdapter and would
        // fail if the adapter were not yet created.
        searchEditText.addTextChangedListener
                (textWatcher);
        toolbar.setNavigationOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchListView.setOnItemClickListener(new
                                                      AdapterView
                                                              .OnItemClickListener() {
                                                          @Override
                                                          public void onItemClick
                                                                  (AdapterView<?> parent, View
                                                                          view, int
                                                                           position,
                                                                   long id) {
                                                              // Choosing a suggestion switches the screen from the
                                                              // suggestion list to the result list straight away,
                                                              // before any results arrive.
                                                              searchListView
                                                                      .setVisibility(View
                                                                              .GONE);
                                                              listView
                                                                      .setVisibility(View
                                                                              .VISIBLE);
                                                              String
                                                                      keyword =
                                                                      suggestionAdapter
                                                                              .getItem(position);
                                                              // The watcher is off while the text is set.
                                                              // Otherwise onTextChanged would fire, clear the
                                                              // suggestions and send a new suggestion request, and
                                                              // its answer would hide listView again.
                                                              searchEditText
                                                                      .removeTextChangedListener(textWatcher);
                                                              searchEditText
                                                                      .setText
                                                                              (keyword);
                                                              // Puts the cursor at the end of the text, e.g. at
                                                              // position 3 for "abc".
                                                              searchEditText
                                                                      .setSelection
                                                                              (keyword
                                                                                      .length());
                                                              searchEditText
                                                                      .addTextChangedListener(textWatcher);

                                                              // Earlier results, and the requests still in flight,
                                                              // are dropped now, so the list stays empty until the
                                                              // new request answers.
                                                              RequestManager.getInstance().cancelPendingRequests(SearchActivity.this.getClass().getSimpleName());
                                                              searchResults
                                                                      .clear();
                                                              resultAdapter
                                                                      .notifyDataSetChanged();
                                                              // The keyboard is hidden so the result list is not
                                                              // covered while the request runs.
                                                              hideKeyboard();

                                                              loadSearchResults
                                                                      (keyword);
                                                          }
                                                      });

        listView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick
                    (AdapterView<?> parent, View view, int position, long id) {
                // The record at the tapped position supplies its id as the "id" extra. Type 0
                // opens ExpensesDetailActivity and any other type opens IncomeDetailActivity.
                Seach result = resultAdapter
                        .getItem(position);
                Intent intent = new Intent();
                intent.putExtra("id", result.getId());
                if (result.getType() == 0) {
                    intent.setClass(SearchActivity.this, ExpensesDetailActivity.class);
                } else {
                    intent.setClass(SearchActivity.this, IncomeDetailActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the text as user_name to ApiUrls.SEARCH_NAMES. The request is tagged with the class
     * name, so the next onTextChanged can cancel it before its answer arrives.
     */
    private void loadSuggestions
            (String searchText) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", searchText);
        new VolleyController(getClass().getSimpleName(), ApiUrls.SEARCH_NAMES, params, new HttpCallback() {
            @Override
            public void onSuccess
                    (VolleyController
                             httpController,
                     Object response) {
                // The cast holds because VolleyController.onResponse only passes on the BaseModel
                // that GsonRequest parsed.
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.isSuccess()) {
                    List<String> results = JsonUtils
                            .parseList(baseModel
                                    .getData(), new
                                    TypeToken<List<String>>() {
                                    }.getType());
                    // Names are appended rather than swapped in, which relies on onTextChanged
                    // having cleared the list. A null or empty parse adds nothing, and the
                    // visibility checks below then leave listView showing.
                    if (!ListUtils.isEmpty(results))
                        suggestions.addAll
                                (results);
                    suggestionAdapter
                            .notifyDataSetChanged();

                    listView.setVisibility
                            (ListUtils.isEmpty
                                            (suggestions) ?
                                    View.VISIBLE : View.GONE);
                    searchListView.setVisibility
                            (ListUtils.isEmpty
                                            (suggestions) ?
                                    View.GONE : View.VISIBLE);
                } else {
                    // On a failed answer the server's message is toasted and the suggestion list
                    // stays as onTextChanged left it.
                    ToastUtils.toast(baseModel
                            .getMessage());
                }
            }
        }).execute();
    }

    /**
     * Posts the name as user_name to ApiUrls.SEARCH_RESULTS under the same class-name tag, so
     * another pick or new typing can cancel it.
     */
    private void loadSearchResults
            (final String name) {
        Map<String, String> params = new HashMap<>();
        params.put("user_name", name);
        new VolleyController(getClass().getSimpleName(), ApiUrls.SEARCH_RESULTS, params, new HttpCallback() {
            @Override
            public void onSuccess
                    (VolleyController
                             httpController,
                     Object response) {
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.isSuccess()) {
                    List<Seach> results = JsonUtils
                            .parseList(baseModel
                                    .getData(), new
                                    TypeToken<List<Seach>>() {
                                    }.getType());
                    // Rows are appended to a list that the suggestion click handler has just
                    // cleared. A null or empty parse leaves the list empty, though the adapter is
                    // still refreshed.
                    if (!ListUtils.isEmpty(results))
                        searchResults.addAll
                                (results);
                    resultAdapter
                            .notifyDataSetChanged();
                } else {
                    ToastUtils.toast(baseModel
                            .getMessage());
                }
            }
        }).execute();
    }

    /**
     * Hides the soft keyboard by using the edit text's window token; flag 0 asks for no special
     * hiding mode.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getApplicationContext()
                        .getSystemService(Context
                                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText
                .getApplicationWindowToken(), 0);
    }

}
