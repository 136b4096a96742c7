/*
 * Connects CircleMsgActivity's view fields to the views in its layout, and later clears them
 * again. The constructor looks up each id under the given root view, checks it against the field's
 * type and stores it on the activity. unbind sets the same fields back to null. The base binding
 * is set up first in the constructor and released last in unbind, so this class handles only the
 * activity's own fields. The activity is held in target between the two calls, and unbind may run
 * only once.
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

public class CircleMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields were filled in. unbind sets it to null so that a second unbind call
   * is detected.
   */
  private CircleMsgActivity target;

  /**
   * Binding for a whole activity: the window's decor view is the search root, so every id must be
   * somewhere in the activity's full view tree.
   */
  public CircleMsgActivity_ViewBinding(CircleMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMsgActivity_ViewBinding(CircleMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted text names the field in that error, so a layout mismatch points at the right member.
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
    target.mRecyclerView_classmate = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_classmate, "field 'mRecyclerView_classmate'", RecyclerView.class);
    // The field name and the layout id differ here: the view is found under R.id.refreshLayout,
    // not under an id named after the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been set to null.
    CircleMsgActivity target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mRecyclerView_classmate = null;
    target.mSmartRefreshLayout = null;

    // Base-class fields are released after this class's own, the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
