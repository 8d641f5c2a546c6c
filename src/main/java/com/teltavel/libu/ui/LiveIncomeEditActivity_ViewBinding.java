/*
 * Connects LiveIncomeEditActivity's fields and click handlers to the views inside a source view.
 * Each view is looked up by id and cast to its field's type, failing with the quoted description
 * if it is missing. Four of them also get a debouncing click listener that calls onTimeChecked,
 * onTypeChecked, delete or submit on the target. The views carrying listeners are kept in fields
 * so unbind can detach those listeners before dropping all references.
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

//注解绑定
public class LiveIncomeEditActivity_ViewBinding implements Unbinder {//移除绑定
    private LiveIncomeEditActivity target;

    /**
     * These four fields exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View timeView;    //时间选择
    private View typeView;    //类型选择：
    private View delView;    //删除按钮
    private View submitView;    //保存按钮

    /**
     * target is final because the anonymous click listeners capture it.
     */
    public LiveIncomeEditActivity_ViewBinding(final LiveIncomeEditActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView followed by castView fetches the view once, so the same instance serves
        // as both the field and the listener host.
        view = Utils.findRequiredView(source, R.id.timeMaterialEditText, "field 'timeMaterialEditText' and method 'onTimeChecked'");//时间选择
        target.timeMaterialEditText = Utils.castView(view, R.id.timeMaterialEditText, "field 'timeMaterialEditText'", MaterialEditText.class);
        timeView = view;//保存状态
        // DebouncingOnClickListener ignores taps that follow too closely on one already being
        // handled, which keeps a quick double tap from firing the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeChecked();
            }
        });
        target.moneyMaterialEditText = Utils.findRequiredViewAsType(source, R.id.moneyMaterialEditText, "field 'moneyMaterialEditText'", MaterialEditText.class);
        target.remarkMaterialEditText = Utils.findRequiredViewAsType(source, R.id.remarkMaterialEditText, "field 'remarkMaterialEditText'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.typeMaterialEditText, "field 'typeMaterialEditText' and method 'onTypeChecked'");//类型选择
        target.typeMaterialEditText = Utils.castView(view, R.id.typeMaterialEditText, "field 'typeMaterialEditText'", MaterialEditText.class);
        typeView = view;//保存状态
        // Tapping the type field opens the type picker through onTypeChecked instead of editing
        // text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeChecked();
            }
        });
        view = Utils.findRequiredView(source, R.id.delButton, "field 'delButton' and method 'delete'"); //删除按钮
        target.delButton = Utils.castView(view, R.id.delButton, "field 'delButton'", Button.class);
        delView = view;//保存状态
        // The listener is attached even while delButton is hidden; it only fires once initData
        // makes the button visible in edit mode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'submit'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);//保存按钮
        submitView = view;
        // submit runs its own validation, so a tap here may end with a toast and no request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);//广告
    }

    @Override
    public void unbind() {
        LiveIncomeEditActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");//如果为空
        this.target = null;

        // Fields are nulled first; then the listeners are removed from the kept views so those
        // views stop holding the activity.
        target.toolbar = null;
        target.timeMaterialEditText = null;
        target.moneyMaterialEditText = null;
        target.remarkMaterialEditText = null;
        target.typeMaterialEditText = null;
        target.delButton = null;
        target.button = null;
        target.adLayout = null;

        timeView.setOnClickListener(null);
        timeView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        delView.setOnClickListener(null);
        delView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
