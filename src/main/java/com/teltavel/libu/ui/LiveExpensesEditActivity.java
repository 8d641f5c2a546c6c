/*
 * Creates, edits or deletes one living-expense record. The mode depends on whether the starting
 * intent carries a record under "live_expenses". Expense type comes from a separate screen
 * launched for a result, and the date comes from a picker dialog that calls back into this
 * activity. Both write into the form fields and typeId, which submit then checks and sends. A
 * successful add, update or delete posts RefreshEvent(3), which the list screen listens for, and
 * then closes this screen.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.LiveExpenses;
import com.teltavel.libu.model.Model;
import com.teltavel.libu.model.RefreshEvent;
import com.teltavel.libu.model.Type;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.ui.fragment.SublimePickerFragment;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.DateUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.Date;

public class LiveExpensesEditActivity extends BaseActivity implements SublimePickerFragment.PickerCallback {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.timeMaterialEditText)
	MaterialEditText timeMaterialEditText;
	@BindView(R.id.moneyMaterialEditText)
	MaterialEditText moneyMaterialEditText;
	@BindView(R.id.remarkMaterialEditText)
	MaterialEditText remarkMaterialEditText;
	@BindView(R.id.typeMaterialEditText)
	MaterialEditText typeMaterialEditText;

	@BindView(R.id.delButton)
	Button delButton;
	@BindView(R.id.button)
	Button button;
	@BindView(R.id.adLayout)
	RelativeLayout adLayout;

	/**
	 * Starts at 0, which the zero check in submit refuses, and is replaced by the record's type
	 * or by the type picked on the type screen.
	 */
	private int typeId = 0;

	/**
	 * Null means create mode, and non-null means edit mode. It decides the title, whether the
	 * delete button is shown, which API call submit makes, and the wording of the result toasts.
	 */
	private LiveExpenses liveExpenses;

	@Override
	protected int getLayoutId() {
		return R.layout.live_expenses_edit_activity;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void initData() {
		BannerHelper.showBanner(this, adLayout);

		// The list screen puts the tapped record under this key. A plain launch without it opens
		// the empty create form.
		liveExpenses = (LiveExpenses) getIntent().getSerializableExtra("live_expenses");
		if (liveExpenses != null) {
			setTitle("编辑生活支出");
			delButton.setVisibility(View.VISIBLE);

			typeId = liveExpenses.typeId;
			typeMaterialEditText.setText(liveExpenses.typeName);
			timeMaterialEditText.setText(liveExpenses.recordTime);
			remarkMaterialEditText.setText(liveExpenses.remark);
			moneyMaterialEditText.setText(String.valueOf(liveExpenses.money));
		} else {
			setTitle("记一笔生活支出");

			// Create mode pre-fills today's date, so the date check in submit passes unless the
			// user clears the field.
			timeMaterialEditText.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
		}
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

	@OnClick(R.id.button)
	public void submit() {
		// Checks run in a fixed order: type, then amount, then date. Only the first failing check
		// is reported, and nothing is sent.
		if (typeId == 0) {
			ToastUtils.toast("请选择支出类型");
			return;
		}

		String money = moneyMaterialEditText.getText().toString().trim();
		// Checking isNumber here keeps the later Double.valueOf calls from receiving text they
		// cannot parse.
		if (!StringUtils.isNumber(money)) {
			ToastUtils.toast("请输入金额");
			return;
		}

		String recordTime = timeMaterialEditText.getText().toString().trim();
		if (StringUtils.isEmpty(recordTime)) {
			ToastUtils.toast("请选择日期");
			return;
		}

		String remark = remarkMaterialEditText.getText().toString().trim();

		Call<Model> call;
		// Editing sends the existing record id with the new values, while creating omits it.
		if (liveExpenses != null) {
			call = ServiceHub.getInstance().getLiveExpenseApi()
					.updateLiveExpense(LocalCache.getToken(), liveExpenses.id, typeId, Double.valueOf(money), remark, recordTime);
		} else {
			call = ServiceHub.getInstance().getLiveExpenseApi()
					.addLiveExpense(LocalCache.getToken(), typeId, Double.valueOf(money), remark, recordTime);
		}
		call.enqueue(new Callback<Model>() {
			@Override
			public void onResponse(Call<Model> call, Response<Model> response) {
				Model model = response.body();
				if (model != null && model.success()) {
					// Type 3 is the value LiveExpensesListActivity reloads on, so the list that
					// opened this screen shows the change.
					EventBus.getDefault().post(new RefreshEvent(3));
					ToastUtils.toast(liveExpenses != null ? "编辑成功" : "创建成功");
					finish();
				} else {
					ToastUtils.toast(liveExpenses != null ? "编辑失败" : "创建失败");
				}
			}

			@Override
			public void onFailure(Call<Model> call, Throwable t) {
				ToastUtils.toast(liveExpenses != null ? "编辑失败" : "创建失败");
			}
		});
	}

	@OnClick(R.id.delButton)
	public void delete() {
		// Reads liveExpenses.id without a null check. It depends on the delete button being
		// visible only in edit mode, as set in initData.
		ServiceHub.getInstance().getLiveExpenseApi()
				.deleteLiveExpense(LocalCache.getToken(), liveExpenses.id)
				.enqueue(new Callback<Model>() {
					@Override
					public void onResponse(Call<Model> call, Response<Model> response) {
						Model model = response.body();
						if (model != null && model.success()) {
							EventBus.getDefault().post(new RefreshEvent(3));
							ToastUtils.toast("删除成功");
							finish();
						} else {
							ToastUtils.toast("删除失败");
						}
					}

					@Override
					public void onFailure(Call<Model> call, Throwable t) {
						ToastUtils.toast("删除失败");
					}
				});
	}

	@OnClick(R.id.typeMaterialEditText)
	public void onTypeChecked() {
		// The request code 1000 must match the check in onActivityResult.
		startActivityForResult(new Intent(this, LiveExpensesTypeActivity.class), 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The type screen must reply with result code 1000 as well. Any other result, such as
		// backing out, leaves the current type unchanged.
		if (requestCode == 1000 && resultCode == 1000) {
			Type type = (Type) data.getSerializableExtra("type");
			typeMaterialEditText.setText(type.name);
			typeId = type.id;
		}
	}

	@OnClick(R.id.timeMaterialEditText)
	public void onTimeChecked() {
		SublimePickerFragment fragment = new SublimePickerFragment();
		fragment.setCallback(this);

		fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		fragment.show(getSupportFragmentManager(), "SUBLIME_PICKER");
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
		// The picker's month is zero-based, so it gets one added. Month and day are zero-padded to
		// two digits: month 8 becomes "09" and day 5 becomes "05". The picked hour and minute are
		// ignored, and the time is always written as " 00:00:00".
		StringBuffer sb = new StringBuffer();
		sb.append(year).append("-");
		sb.append(month + 1 > 9 ? month + 1 : "0" + (month + 1)).append("-");
		sb.append(day > 9 ? day : "0" + day).append(" 00:00:00");

		timeMaterialEditText.setText(sb.toString());
	}
}
