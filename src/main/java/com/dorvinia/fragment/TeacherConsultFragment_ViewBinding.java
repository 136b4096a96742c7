/*
 * Binds the tab layout and two panels of TeacherConsultFragment from its inflated view after the
 * base binding runs, and clears them again in unbind.
 */
package com.dorvinia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;

public class TeacherConsultFragment_ViewBinding extends BaseFragment_ViewBinding {

    private TeacherConsultFragment target;
    public TeacherConsultFragment_ViewBinding(TeacherConsultFragment target, View source) {
        // The base binding fills its own fields first; each lookup below throws if the id is
        // missing or the view has another type.
        super(target, source);
        this.target = target;
        target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
        target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
        target.ll_l2 = Utils.findRequiredViewAsType(source, R.id.ll_l2, "field 'll_l2'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        TeacherConsultFragment target = this.target;
        // A second unbind call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCommonTabLayout =null;
        target.ll_l1=null;
        target.ll_l2=null;
        // The subclass fields are cleared before the base ones.
        super.unbind();


    }

}
