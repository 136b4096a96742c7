/*
 * Bottom sheet showing the popup_instruction layout, capped at 85% of the window height, that
 * closes when tv_next is tapped.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvinia.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

//底部弹窗
public class InstructionsPopup extends BottomPopupView {
	public InstructionsPopup(@NonNull Context context) {
		super(context);

	}

	private TextView tv_next;


	@Override
	protected void onCreate() {
		super.onCreate();
		tv_next = findViewById(R.id.tv_next);
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected int getMaxHeight() {
		// For example, a 2000-pixel window caps the sheet at 1700 pixels.
		return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
	}




	@Override
	protected int getImplLayoutId() {
		return R.layout.popup_instruction;
	}

}
