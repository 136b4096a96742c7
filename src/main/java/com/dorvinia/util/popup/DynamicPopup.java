/*
 * Bottom sheet of actions for one post: a visibility entry labelled from the current status, a
 * delete entry guarded by a confirmation dialog, and cancel.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvinia.R;
import com.dorvinia.dialog.CommonAlertDialog;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

//底部弹窗
public class DynamicPopup extends BottomPopupView implements View.OnClickListener {
	public DynamicPopup(@NonNull Context context, int status, ChoseListener listener) {
		super(context);
		this.status = status;
		this.listener = listener;
		this.context = context;
	}

	int status;
	ChoseListener listener;
	private TextView tv_no, tv_zhaungtai,tv_delete;
	private Context context;
	@Override
	protected void onCreate() {
		super.onCreate();
		tv_zhaungtai = findViewById(R.id.tv_zhaungtai);
		tv_delete = findViewById(R.id.tv_delete);
		tv_no = findViewById(R.id.tv_quxiao);
		tv_no.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		tv_zhaungtai.setOnClickListener(this);
		// Status 2 labels the entry "公开" (public), any other value "私密" (private).
		if (status==2){
			tv_zhaungtai.setText("公开");
		}else {
			tv_zhaungtai.setText("私密");
		}

	}

	@Override
	protected int getMaxHeight() {
		return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_delete:
				// Deletion goes through a confirmation dialog; only its OK button calls onDelete
				// and dismisses this sheet, so choosing cancel there leaves the sheet open.
				CommonAlertDialog.show(context, R.style.dianfu_full_window_dialog, new String[]{"","确定要删除该动态吗？","确认","取消"}, new CommonAlertDialog.BtnClickListener() {
					@Override
					public void btnOK() {
						listener.onDelete();
						dismiss();
					}

					@Override
					public void btnNO() {

					}
				}).show();
				break;
			case R.id.tv_zhaungtai:

				// The status given at construction is passed back unchanged, leaving any change of
				// state to the listener.
				listener.onResult(status);
				dismiss();
				break;
			case R.id.tv_quxiao:
				dismiss();
				break;
		}
	}


	@Override
	protected int getImplLayoutId() {
		return R.layout.popup_dynamic;
	}

	public interface ChoseListener {
		void onResult(int status);
		void onDelete();
	}
}
