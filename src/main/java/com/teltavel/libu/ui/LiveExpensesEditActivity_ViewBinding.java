/*
 * Connects the expense editor's fields to its layout and sends taps on four views to its handlers.
 * The date field opens the picker, the type field opens the type screen, and the two buttons run
 * delete and submit. Each clickable view is kept in a field so that unbind can remove its
 * listener. After unbind, the activity's view fields are null.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavel.libu.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LiveExpensesEditActivity_ViewBinding implements Unbinder {

	private LiveExpensesEditActivity activity;

	/**
	 * Kept only so that unbind can detach each click listener. The activity fields alone would not
	 * allow this once they are set to null.
	 */
	private View timeView;
	private View typeView;
	private View delButtonView;
	private View buttonView;

	public LiveExpensesEditActivity_ViewBinding(final LiveExpensesEditActivity target, View source) {
		this.activity = target;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
				"field 'toolbar'", Toolbar.class);
		// Looked up as a plain View first because the same view also receives a click listener.
		// The cast to the field's type follows separately.
		View view = Utils.findRequiredView(source, R.id.timeMaterialEditText,
				"field 'timeMaterialEditText' and method 'onTimeChecked'");
		target.timeMaterialEditText = Utils.castView(view, R.id.timeMaterialEditText,
				"field 'timeMaterialEditText'", MaterialEditText.class);
		timeView = view;
		// ButterKnife's debouncing listener drops a second click until the main thread has moved
		// on, so a double tap does not launch the picker twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTimeChecked();
			}
		});
		target.moneyMaterialEditText = Utils.findRequiredViewAsType(source,
				R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'",
				MaterialEditText.class);
		target.remarkMaterialEditText = Utils.findRequiredViewAsType(source,
				R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'",
				MaterialEditText.class);
		view = Utils.findRequiredView(source, R.id.typeMaterialEditText,
				"field 'typeMaterialEditText' and method 'onTypeChecked'");
		target.typeMaterialEditText = Utils.castView(view, R.id.typeMaterialEditText,
				"field 'typeMaterialEditText'", MaterialEditText.class);
		typeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTypeChecked();
			}
		});
		view = Utils.findRequiredView(source, R.id.delButton,
				"field 'delButton' and method 'delete'");
		target.delButton = Utils.castView(view, R.id.delButton,
				"field 'delButton'", Button.class);
		delButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.delete();
			}
		});

		view = Utils.findRequiredView(source, R.id.button,
				"field 'button' and method 'submit'");
		target.button = Utils.castView(view, R.id.button,
				"field 'button'", Button.class);
		buttonView = view;
		// Debounced like the other clicks, so a quick double tap on submit sends only one request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
		target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout,
				"field 'adLayout'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		LiveExpensesEditActivity activity = this.activity;
		// A second unbind call throws instead of clearing the listeners again.
		if (activity == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.activity = null;

		activity.toolbar = null;
		activity.timeMaterialEditText = null;
		activity.moneyMaterialEditText = null;
		activity.remarkMaterialEditText = null;
		activity.typeMaterialEditText = null;
		activity.delButton = null;
		activity.button = null;
		activity.adLayout = null;

		// Listeners are removed as well as the fields cleared, so the views stop holding
		// references back to the activity.
		timeView.setOnClickListener(null);
		timeView = null;
		typeView.setOnClickListener(null);
		typeView = null;
		delButtonView.setOnClickListener(null);
		delButtonView = null;
		buttonView.setOnClickListener(null);
		buttonView = null;
	}
}
