/*
 * Finds et_name in the root view and stores it in the activity. unbind clears that field and
 * throws if called a second time. No click listeners are set.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;

public class AddLabelNameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddLabelNameActivity target;

    public AddLabelNameActivity_ViewBinding(AddLabelNameActivity target) {
        // Uses the activity window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public AddLabelNameActivity_ViewBinding(AddLabelNameActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    }

    @Override
    public void unbind() {
        AddLabelNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;

        super.unbind();
    }
}
