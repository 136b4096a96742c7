/*
 * Bottom sheet showing shipment tracking for an order: it requests the express data for the order
 * id, then fills the company name, tracking number, a dial-on-tap phone number and a list of
 * tracking events. The tracking number can be copied, and tv_delete closes the sheet. The request
 * is started in onCreate and its callback writes straight into the views and adapter that onCreate
 * sets up.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LogisticsBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

//底部弹窗
public class LogisticsPopup extends BottomPopupView {
	public LogisticsPopup(@NonNull Context context, String orderId, onChatClickListener listener) {
		super(context);
		this.listener = listener;
		this.context = context;
		this.orderId = orderId;
	}

	onChatClickListener listener;
	private TextView tv_delete, tv_ordernumber, tv_phone, tv_copy, tv_name;
	private Context context;
	private String orderId;
	private CommonRecyclerAdapter<LogisticsBean.ExpressBean> answerAdapter;
	private RecyclerView mRecyclerView;
	@Override
	protected void onCreate() {
		super.onCreate();
		// The request starts before the views and adapter are looked up; this relies on the
		// asynchronous OkGo callback running only after onCreate has returned, since it writes
		// into tv_name, tv_ordernumber, tv_phone and answerAdapter.
		Logistics(orderId);
		mRecyclerView = findViewById(R.id.mRecyclerView);
		tv_name = findViewById(R.id.tv_name);
		tv_copy = findViewById(R.id.tv_copy);
		tv_phone = findViewById(R.id.tv_phone);
		tv_ordernumber = findViewById(R.id.tv_ordernumber);
		tv_delete = findViewById(R.id.tv_delete);
		tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		tv_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Copies the displayed tracking number, so before the request answers it copies
				// whatever text the layout shows.
				StringUtils.copy(tv_ordernumber.getText().toString().trim(), context);
			}
		});
		answerAdapter();
	}

	@Override
	protected int getMaxHeight() {
		return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
	}

	private void answerAdapter() {
		answerAdapter = new CommonRecyclerAdapter<LogisticsBean.ExpressBean>() {

			@Override
			protected void onBind(RecyclerViewHolder holder, int position, LogisticsBean.ExpressBean item) {

				ImageView img1 = holder.getView(R.id.img_1);
				TextView tv_time = holder.getView(R.id.tv_time);
				// Row 0 is drawn with a yellow dot and 16sp time, every later row grey with 12sp
				// time; both branches set every style because view holders are reused.
				if (position == 0) {
					img1.setBackgroundResource(R.drawable.bg_corners_yuan);
					tv_time.setTextColor(0xffd79c34);
					tv_time.setTextSize(16);
				} else {
					img1.setBackgroundResource(R.drawable.bg_corners_gray_yuan);
					tv_time.setTextColor(0xff999999);
					tv_time.setTextSize(12);
				}

				holder.setText(R.id.tv_time, item.getTime());
				holder.setText(R.id.tv_content, item.getContext());


			}

			@Override
			public int setLayoutId(int viewType) {
				return R.layout.item_logistics;
			}
		};
		RecyclerManager.LinearLayoutManager(context, mRecyclerView, 1);
		mRecyclerView.setAdapter(answerAdapter);
	}



	public void Logistics(String orderId) {
		BaseParams params = new BaseParams();
		params.put("orderId", orderId);
		OkUtil.postJsonRequest("https://server.example/zanWebapp/careu/app/order/express/getData", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
			@Override
			public void onSuccess(Response<ResponseBean<String>> response) {
				//成功回调
				ResponseBean<String> responseBean = response.body();
				String data = responseBean.getData();

				// The data field is AES-encrypted; the decrypted text is parsed as one
				// LogisticsBean whose fields fill the header views and the event list.
				String json = AESUtils.decrypt(data);
				LogUtils.e("解密结果========" + json);
				if (IsNull.isNullOrEmpty(json)) {

					LogisticsBean logisticsBean = GsonUtil.GsonToBean(json, LogisticsBean.class);
					tv_name.setText(logisticsBean.getCom());
					tv_ordernumber.setText(logisticsBean.getExpressNo());
					final String phone = logisticsBean.getPhone();
					if (IsNull.isNullOrEmpty(phone)) {
						tv_phone.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								callPhone(phone);
							}
						});

					}
					List<LogisticsBean.ExpressBean> express = logisticsBean.getExpress();
					// An empty or missing event list leaves the adapter with its earlier data.
					if (IsNull.isNotEmpty(express)) {
						answerAdapter.setNewData(express);
					}


				}

			}

		});
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
	 * call.
	 */
	public void callPhone(String phoneNum) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phoneNum);
		intent.setData(data);
		context.startActivity(intent);
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.popup_logistics;
	}

	public interface onChatClickListener {
		void pay(String orderId);
	}
}
