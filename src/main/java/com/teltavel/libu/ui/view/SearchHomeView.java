/*
 * A search box that fetches keyword suggestions as the user types and shows them in a list. Each
 * text change clears the list and the count. For non-empty text, with single quotes stripped, it
 * then sends an asynchronous suggestKeywords request, and the response replaces the shared list
 * only if it still matches the box. Tapping a suggestion opens SearchActivity with that suggestion
 * as the "user_name" extra. All three constructors inflate and bind through init.
 */
package com.teltavel.libu.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.SearchActivity;
import com.teltavel.libu.util.ListUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeView extends LinearLayout {

  /**
   * Reads list directly, so every change to list is followed by a notify call on this adapter.
   */
  private RecyclerAdapter<String> adapter;

  @BindView(R.id.editText)
  EditText editText;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.countTextView)
  TextView countTextView;
  @BindView(R.id.lineView)
  View lineView;

  /**
   * Shared by the adapter, the click handler, the text watcher and the search callback; the
   * adapter displays exactly this list.
   */
  private List<String> list = new ArrayList<>();

  public SearchHomeView(Context context) {
    super(context);
    init(context);
  }

  public SearchHomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SearchHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.search_home_view, this);
    // Binding must follow inflation, since it looks up the views the layout just added.
    ButterKnife.bind(this);

    editText.addTextChangedListener(textWatcher);

    recyclerView.addItemDecoration(new DividerItemDecoration2(getContext(), R.drawable.common_line));
    adapter = new RecyclerAdapter<String>(getContext(), list, R.layout.search_suggest_item_view, new ItemSelectionListener() {
      @Override
      public void onItemSelected(View view, int position) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        // The position indexes list, the same list the adapter shows, so the tapped row and the
        // extra match.
        intent.putExtra("user_name", list.get(position));
        getContext().startActivity(intent);
      }

      @Override
      public void onItemLongClicked(View view, int position) {

      }
    }) {
      @Override
      public void convert(RecyclerViewHolder holder, String item, int position) {
        holder.setText(R.id.nameTextView, item);
      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Cleared at once so old suggestions disappear while a new request is pending.
      list.clear();
      adapter.notifyDataSetChanged();
      updateResultCount();

      // Quotes are stripped before the empty check, so text made only of quotes sends no request;
      // e.g. "a'b" searches "ab".
      String name = s.toString().replaceAll("'", "");
      if (!StringUtils.isEmpty(name)) {
        search(name);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  private void search(String name) {
    // Requests are not cancelled when the text changes, so several may be pending at once, and the
    // check in onResponse discards replies for earlier text.
    ServiceHub.getInstance().getSearchApi().suggestKeywords(LocalCache.getToken(), name).enqueue(new Callback<Model<List<String>>>() {
      @Override
      public void onResponse(Call<Model<List<String>>> call, Response<Model<List<String>>> response) {
        Model<List<String>> model = response.body();
        // A null or unsuccessful model, or one for text no longer in the box, leaves the list as
        // it is. Results replace the list, so a repeated query adds no duplicates.
        if (model != null && model.success() && name.equals(editText.getText().toString().replaceAll("'", ""))) {
          list.clear();
          list.addAll(model.result);
          adapter.notifyDataSetChanged();

          updateResultCount();
        }
      }

      @Override
      public void onFailure(Call<Model<List<String>>> call, Throwable t) {
        // A failed request shows a toast but leaves the list as the last text change cleared it.
        ToastUtils.toast("加载失败");
      }
    });
  }

  private void updateResultCount() {
    // The count label and the divider are hidden whenever the list is empty, e.g. after each
    // keystroke until results arrive.
    countTextView.setText("共搜索到" + ListUtils.size(list) + "条记录");
    countTextView.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
    lineView.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
  }
}
