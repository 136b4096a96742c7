/*
 * Shows a placeholder for empty lists: it inflates layout_empty_view into itself and keeps an
 * image, a message and an add button from it. Callers configure it through chained setters, and
 * each setter also makes its target view visible. The message and add-button click handlers
 * forward to optional callbacks. Because the handlers read the listener fields at click time,
 * listeners can be set or replaced after construction.
 */
package com.dorvinia.util;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinia.R;

public class RecyclerEmptyView extends RelativeLayout {

    /**
     * Assigned only by the two-argument constructor; it stays null otherwise.
     */
    ViewGroup viewGroup;

    //图片布局
    private ImageView im_empty_image;
    //提示文字
    private TextView tv_empty_content;
    //添加按钮
    private TextView tv_empty_add;
    private Context mContext;

    public RecyclerEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public RecyclerEmptyView(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
        initView(context);
    }

    public RecyclerEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecyclerEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * @Title: initView
     * @Description: 初始化控件
     */
    private void initView(Context context) {
        mContext = context;
        // attachToRoot is true, so the inflated children are added to this RelativeLayout and the
        // returned view is this layout itself, which is why findViewById on it finds the widgets.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        im_empty_image = view.findViewById(R.id.im_empty_image);
        tv_empty_content = view.findViewById(R.id.tv_empty_content);
        tv_empty_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before a listener is set are ignored instead of throwing.
                if (contentListener != null) {
                    contentListener.onClick(v);
                }
            }
        });
        tv_empty_add = view.findViewById(R.id.tv_add);
        tv_empty_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addListener != null) {
                    addListener.onClick(v);
                }
            }
        });
    }

    private String addName;

    /**
     * 图片设置
     */
    public RecyclerEmptyView setEmptyImage(Object imagePath) {
        // imagePath is passed unchanged to GlideUtil.loadImage, so the types it accepts are
        // whatever that method handles.
        GlideUtil.loadImage(im_empty_image, imagePath);
        im_empty_image.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 图片设置
     */
    public RecyclerEmptyView setEmptyImage(int im_resource_id) {
        // Sets the resource as the view's background, not its image source, so it is stretched to
        // the view's bounds.
        im_empty_image.setBackgroundResource(im_resource_id);
        im_empty_image.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 提示文字内容设置
     */
    public RecyclerEmptyView setEmptyContent(CharSequence context) {
        tv_empty_content.setText(context);
        tv_empty_content.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 提示文字Html内容设置
     */
    public RecyclerEmptyView setEmptyContentHtml(String contextHtml) {
        // Html.fromHtml parses the markup into styled spans before it is displayed.
        tv_empty_content.setText(Html.fromHtml(contextHtml));
        tv_empty_content.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 添加按钮文字内容设置
     */
    public RecyclerEmptyView setEmptyAddBtnName(CharSequence addBtnName) {
        // Setting a name is what shows the add button; clicks on it reach the listener given to
        // setOnAddClickListener.
        tv_empty_add.setText(addBtnName);
        tv_empty_add.setVisibility(View.VISIBLE);
        return this;
    }

    //添加按钮点击回调
    onAddClickListener addListener;

    /**
     * A new listener takes effect on the next click; passing null turns clicks into no-ops.
     */
    public void setOnAddClickListener(onAddClickListener addListener) {
        this.addListener = addListener;
    }

    //添加按钮点击回调
    public interface onAddClickListener {
        void onClick(View view);

    }

    onContentClickListener contentListener;

    //内容点击回调
    public interface onContentClickListener {
        void onClick(View view);

    }

    public void setOnContentClickListener(onContentClickListener contentListener) {
        this.contentListener = contentListener;
    }
}
