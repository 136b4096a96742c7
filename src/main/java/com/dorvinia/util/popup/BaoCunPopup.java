/*
 * Bottom sheet with a single "保存图片" (save image) action and a cancel entry; choosing the action
 * calls ChoseListener.onResult and then closes the sheet.
 */
package com.dorvinia.util.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvinia.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

//底部弹窗
public class BaoCunPopup extends BottomPopupView implements View.OnClickListener {
	public BaoCunPopup(@NonNull Context context, ChoseListener listener) {
		super(context);
		this.listener = listener;
		this.context = context;

	}

	ChoseListener listener;
	private TextView tv_no, tv_bainji;
	private Context context;
	private Activity mContext;
	@Override
	protected void onCreate() {
		super.onCreate();

		tv_bainji = findViewById(R.id.tv_bainji);
		// The label is set in code, so it overrides whatever text the popup_work_msg layout gives
		// tv_bainji.
		tv_bainji.setText("保存图片");
		tv_no = findViewById(R.id.tv_quxiao);
		tv_no.setOnClickListener(this);
		tv_bainji.setOnClickListener(this);



	}

	@Override
	protected int getMaxHeight() {
		// The sheet is limited to 65% of the window height, e.g. 1300 pixels for a 2000-pixel
		// window, with any fraction truncated by the cast.
		return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
	
			case R.id.tv_bainji:
				listener.onResult();
				dismiss();
				break;
			case R.id.tv_quxiao:
				dismiss();
				break;
		}
	}


	@Override
	protected int getImplLayoutId() {
		return R.layout.popup_work_msg;
	}

	public interface ChoseListener {
		void onResult();
	}
}
