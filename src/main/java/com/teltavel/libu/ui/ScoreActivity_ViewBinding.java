/*
 * Fills ScoreActivity's toolbar, recycler view and ad layout fields from a root view, each looked
 * up by id and checked against its type, and clears them again in unbind. unbind drops its target
 * first, so it works once per binding and a second call throws.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavel.libu.R;

public class ScoreActivity_ViewBinding implements Unbinder {
    private ScoreActivity target;

    public ScoreActivity_ViewBinding(ScoreActivity target, View view) {
        this.target = target;
        // The required lookup throws, naming the field, if the id is absent or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.adLayout = Utils.findRequiredViewAsType(view, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        ScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.adLayout = null;
    }
}
