/*
 * Binds the EditorCircleActivity text field, hidden publish row, picture grid and image view from
 * the given root, after the base binding runs. unbind nulls those four fields and then releases
 * the base bindings. A second unbind throws.
 */
package com.dorvinia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity_ViewBinding;
import com.dorvinia.util.ClearEditText;

public class EditorCircleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditorCircleActivity target;

  public EditorCircleActivity_ViewBinding(EditorCircleActivity target) {
    // Searches the whole window, so the content view must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public EditorCircleActivity_ViewBinding(EditorCircleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", ClearEditText.class);
    target.ll_fabu = Utils.findRequiredViewAsType(source, R.id.ll_fabu, "field 'll_fabu'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditorCircleActivity target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ce_content = null;
    target.ll_fabu = null;
    target.mRecyclerView = null;
    target.img_1 = null;

    super.unbind();
  }
}
