/*
 * Butter Knife binding for EvaluationActivity: the constructor looks up every annotated view by id
 * in the source view and assigns it to the matching activity field, and unbind nulls those fields.
 * Each lookup is "required", so a view missing from the layout or of another type makes
 * construction throw, and the message names the field. The superclass binding runs first on
 * construction and last on unbind.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.flyco.tablayout.CommonTabLayout;
import com.jaygoo.widget.RangeSeekBar;

public class EvaluationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluationActivity target;

  /**
   * The single-argument form searches the activity's whole window decor view.
   */
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each field is assigned only after the view is found and cast to the declared type, so a
    // layout change that renames or retypes a view fails here, not later in the activity.
    target.sb_single1 = Utils.findRequiredViewAsType(source, R.id.sb_single1, "field 'sb_single1'", RangeSeekBar.class);
    target.sb_single2 = Utils.findRequiredViewAsType(source, R.id.sb_single2, "field 'sb_single2'", RangeSeekBar.class);
    target.sb_single3 = Utils.findRequiredViewAsType(source, R.id.sb_single3, "field 'sb_single3'", RangeSeekBar.class);
    target.zonghepingjia = Utils.findRequiredViewAsType(source, R.id.zonghepingjia, "field 'zonghepingjia'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img_2'", ImageView.class);
    target.img_3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img_3'", ImageView.class);
    target.img_4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'img_4'", ImageView.class);
    target.img_5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'img_5'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.mCommonTabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws rather than silently passing, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_single1 = null;
    target.sb_single2 = null;
    target.sb_single3 = null;
    target.zonghepingjia = null;
    target.img_1 = null;
    target.img_2 = null;
    target.img_3 = null;
    target.img_4 = null;
    target.img_5 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    // Nulling the fields drops the activity's references to its views, so any later use of them in
    // the activity fails with a null dereference.
    target.mCommonTabLayout = null;

    super.unbind();
  }
}
