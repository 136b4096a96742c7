/*
 * Binds the views of TeacherCircleMsgActivity's layout onto that activity's fields and clears them
 * again. The constructor builds the base binding through super first, then looks up each view by
 * id under a source view and assigns it to the matching field. unbind nulls the same fields and
 * calls the base unbind last.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherCircleMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held so unbind can reach the activity. It is set to null by the first unbind, and that is
     * how a second call is detected.
     */
    private TeacherCircleMsgActivity target;

    public TeacherCircleMsgActivity_ViewBinding(TeacherCircleMsgActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherCircleMsgActivity_ViewBinding(TeacherCircleMsgActivity target, View source) {
        super(target, source);

        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is absent or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.img_set = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'img_set'", ImageView.class);
        target.img_my_head = Utils.findRequiredViewAsType(source, R.id.img_my_head, "field 'img_my_head'", ImageView.class);
        target.tv_my_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_name'", TextView.class);
        target.tv_my_homeworkTime = Utils.findRequiredViewAsType(source, R.id.tv_my_homeworkTime, "field 'tv_my_homeworkTime'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.mRecyclerView_teacher_img = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_teacher_img, "field 'mRecyclerView_teacher_img'", RecyclerView.class);
        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
        target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
        target.img_dianzan = Utils.findRequiredViewAsType(source, R.id.img_dianzan, "field 'img_dianzan'", ImageView.class);
        target.img_teacher_head = Utils.findRequiredViewAsType(source, R.id.img_teacher_head, "field 'img_teacher_head'", ImageView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_starNum = Utils.findRequiredViewAsType(source, R.id.tv_starNum, "field 'tv_starNum'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_teacher_homeworkTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_homeworkTime, "field 'tv_teacher_homeworkTime'", TextView.class);
        target.tv_teacher_msg = Utils.findRequiredViewAsType(source, R.id.tv_teacher_msg, "field 'tv_teacher_msg'", TextView.class);
        target.ll_dianzan = Utils.findRequiredViewAsType(source, R.id.ll_dianzan, "field 'll_dianzan'", LinearLayout.class);
        target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
        target.tv_shichang = Utils.findRequiredViewAsType(source, R.id.tv_shichang, "field 'tv_shichang'", TextView.class);
        target.ll_teacher_voice = Utils.findRequiredViewAsType(source, R.id.ll_teacher_voice, "field 'll_teacher_voice'", LinearLayout.class);
        target.ll_teacher_img = Utils.findRequiredViewAsType(source, R.id.ll_teacher_img, "field 'll_teacher_img'", LinearLayout.class);
        target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
        // et_msg1 is looked up as a TextView, so the view with this id may be any TextView
        // subclass, an EditText included.
        target.et_msg1 = Utils.findRequiredViewAsType(source, R.id.et_msg1, "field 'et_msg1'", TextView.class);
        target.mRecyclerView_classmate = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_classmate, "field 'mRecyclerView_classmate'", RecyclerView.class);
        // The layout id is refreshLayout while the field is mSmartRefreshLayout. The quoted text
        // follows the field name, not the id.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the nulling below after the field itself
        // has been cleared.
        TeacherCircleMsgActivity target = this.target;
        if (target == null) {
            // A second unbind lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to these views. Any code in the
        // activity that reads these fields after unbind gets null.
        target.img_set = null;
        target.img_my_head = null;
        target.tv_my_name = null;
        target.tv_my_homeworkTime = null;
        target.tv_msg = null;
        target.mRecyclerView_teacher_img = null;
        target.img_1 = null;
        target.img_2 = null;
        target.img_3 = null;
        target.img_dianzan = null;
        target.img_teacher_head = null;
        target.tv_number = null;
        target.tv_starNum = null;
        target.tv_teacher_name = null;
        target.tv_teacher_homeworkTime = null;
        target.tv_teacher_msg = null;
        target.ll_dianzan = null;
        target.ll_teacher = null;
        target.tv_shichang = null;
        target.ll_teacher_voice = null;
        target.ll_teacher_img = null;
        target.et_msg = null;
        target.et_msg1 = null;
        target.mRecyclerView_classmate = null;
        target.mSmartRefreshLayout = null;

        // The base binding is released last, the reverse of the constructor, where it was bound
        // first.
        super.unbind();
    }
}
