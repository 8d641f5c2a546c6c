/*
 * Home panel for books: inflates its layout, binds views, and loads the user's books from the
 * server into listView. getBookList runs asynchronously from init() and again from onResume(). A
 * successful response replaces the list contents in place, notifies bookAdapter, refreshes the
 * count and money totals, and shows the header and dividers only when books exist. A tap on a book
 * opens IncomeListActivity with that book, a long press opens BookEditActivity with it, and
 * addButton opens BookEditActivity with no book.
 */
package com.teltavel.libu.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.adapter.ListAdapter;
import com.teltavel.libu.adapter.ViewHolder;
import com.teltavel.libu.model.Book;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.ui.BookEditActivity;
import com.teltavel.libu.ui.IncomeListActivity;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeHomeView extends LinearLayout {
  @BindView(R.id.totalBookTextView)
  TextView totalBookTextView;
  @BindView(R.id.totalMoneyTextView)
  TextView totalMoneyTextView;
  @BindView(R.id.addButton)
  Button addButton;
  @BindView(R.id.listView)
  ListView listView;
  @BindView(R.id.allBookTextView)
  TextView allBookTextView;
  @BindView(R.id.lineView)
  View lineView;
  @BindView(R.id.lineView2)
  View lineView2;

  private List<Book> list = new ArrayList<>();
  private ListAdapter<Book> bookAdapter;

  public IncomeHomeView(Context context) {
    super(context);
    init(context);
  }

  public IncomeHomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public IncomeHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    // Inflating into this must precede ButterKnife.bind. bookAdapter is assigned before
    // getBookList because the fetch callback notifies that adapter.
    LayoutInflater.from(context).inflate(R.layout.book_home_view, this);
    ButterKnife.bind(this);
    bookAdapter = new ListAdapter<Book>(getContext(), list, R.layout.book_item_view) {
      @Override
      public void convert(ViewHolder holder, Book book) {
        holder.setText(R.id.nameTextView, book.name);
        holder.setText(R.id.totalAmountTextView, "¥ " + book.totalAmount);
        holder.setText(R.id.timeTextView, DateUtils.formatMillisWithPattern(book.recordTime, "yyyy-MM-dd"));
      }
    };
    listView.setAdapter(bookAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly. The Book object itself is passed as the extra, so Book
        // must be Parcelable or Serializable.
        Book book = list.get(position);
        Intent intent = new Intent(getContext(), IncomeListActivity.class);
        intent.putExtra("book", book);
        getContext().startActivity(intent);
      }
    });
    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Book book = list.get(position);
        Intent intent = new Intent(getContext(), BookEditActivity.class);
        intent.putExtra("book", book);
        getContext().startActivity(intent);
        // Returning true consumes the long press, so the click listener does not also open
        // IncomeListActivity.
        return true;
      }
    });
    getBookList();
  }

  private void getBookList() {
    ServiceHub.getInstance().getBookApi().getBooks(LocalCache.getToken())
        .enqueue(new Callback<Model<List<Book>>>() {
          @Override
          public void onResponse(Call<Model<List<Book>>> call, Response<Model<List<Book>>> response) {
            Model<List<Book>> model = response.body();
            // A null body or an unsuccessful model leaves the current rows and totals as they
            // were, as onFailure does.
            if (model != null && model.success()) {
              list.clear();
              list.addAll(model.result);
              bookAdapter.notifyDataSetChanged();
              updateTotals();
              lineView.setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
              lineView2.setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
              allBookTextView.setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
            }
          }

          @Override
          public void onFailure(Call<Model<List<Book>>> call, Throwable t) {

          }
        });
  }

  /**
   * Shows the book count and the sum of totalAmount. For example, books of 300 and 500.5 give "¥
   * 800.5", and no books give "¥ 0.0".
   */
  private void updateTotals() {
    totalBookTextView.setText("共" + ListUtils.size(list) + "本礼簿，总收入");
    double money = 0;
    for (Book book : list) {
      money += book.totalAmount;
    }
    totalMoneyTextView.setText("¥ " + money);
  }

  @OnClick(R.id.addButton)
  public void addBook() {
    // No book extra is passed here, unlike the long-press path, which hands BookEditActivity an
    // existing book.
    getContext().startActivity(new Intent(getContext(), BookEditActivity.class));
  }

  /**
   * The host must call this to reload; nothing else re-fetches the books after init().
   */
  public void onResume() {
    getBookList();
  }
}
