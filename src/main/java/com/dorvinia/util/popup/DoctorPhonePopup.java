/*
 * Bottom sheet for booking a doctor's consultation slot: it shows the doctor's photo, name and
 * price, a row of dates and a grid of time slots for the chosen date, and hands the choice plus
 * the phone number to ChoseListener. Both lists come from one encrypted request whose decrypted
 * JSON is a list of AppointementBean, each carrying its day's slots. The chosen date and slot are
 * recorded as side effects of binding the highlighted rows, so the selection fields only change
 * after an adapter refresh rebinds the current item.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.AppointementBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

//底部弹窗
public class DoctorPhonePopup extends BottomPopupView implements View.OnClickListener {
	public DoctorPhonePopup(@NonNull Context context, String Id, String HeadImg, String price, String name, ChoseListener listener) {
		super(context);
		this.listener = listener;
		this.context = context;
		this.Id = Id;
		this.headImg = HeadImg;
		this.price = price;
		this.name = name;

	}

	ChoseListener listener;
	private TextView et_phone, tv_join, tv_name, tv_price;
	private Context context;
	private RelativeLayout rl_close;
	private RecyclerView tabRecyclerView;
	private RecyclerView mRecyclerView;
	private CommonRecyclerAdapter<AppointementBean> topAdapter;
	private CommonRecyclerAdapter<AppointementBean.DailysBean> timeAdapter;
	/**
	 * Replaced wholesale by the request callback; the date click handler indexes it by adapter
	 * position, which lines up because the same list is handed to topAdapter.
	 */
	private List<AppointementBean> appointementBeans = new ArrayList<>();
	private ImageView img_head;
	private LinearLayout ll_l3;
	private String Id, name, price, headImg;
	/**
	 * Filled from onBind of the highlighted date and slot rows; each keeps its previous value
	 * until such a row is bound, and timeId is reset to null whenever another date is tapped.
	 */
	private String date, time, timeId,minMinute;
	@Override
	protected void onCreate() {
		super.onCreate();
		tabRecyclerView = findViewById(R.id.tabRecyclerView);
		mRecyclerView = findViewById(R.id.mRecyclerView);
		et_phone = findViewById(R.id.et_phone);
		// Pre-fills the contact number from the "UserPhone" preference; the trimmed text present
		// at submit time is what reaches the listener.
		et_phone.setText(SPUtils.getInstance().getString("UserPhone"));
		rl_close = findViewById(R.id.rl_close);
		tv_join = findViewById(R.id.tv_join);
		img_head = findViewById(R.id.img_head);
		tv_name = findViewById(R.id.tv_name);
		tv_price = findViewById(R.id.tv_price);
		ll_l3 = findViewById(R.id.ll_l3);
		rl_close.setOnClickListener(this);
		tv_join.setOnClickListener(this);
		//医生头像
		GlideUtil.loadCircleImage(headImg, img_head);
		//医生名
		tv_name.setText(name);
		ll_l3.setVisibility(View.VISIBLE);
		//价格
		tv_price.setText("¥" + price);
		// The cast requires the slot grid's parent to be a LinearLayout; the height of 250 is in
		// pixels, so the visible grid area differs with screen density.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
		layoutParams.height = 250;
		mRecyclerView.setLayoutParams(layoutParams);

		//预约时间list
		initTopList();
		// Both adapters must exist before appointmentDate runs, because its callback fills
		// topAdapter and timeAdapter; the date click handler also uses timeAdapter, which is set
		// before any tap can arrive.
		initTimeList();
		if (IsNull.isNullOrEmpty(Id)) {
			appointmentDate();
		}


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_close:
				dialog.dismiss();
				break;
			case R.id.tv_join:
				if (IsNull.isNullOrEmpty(timeId)) {
					String phone = et_phone.getText().toString().trim();
					dialog.dismiss();
					// The sheet is dismissed first, then the listener receives the values captured
					// while the selected rows were bound.
					listener.onResult(timeId, date, time, phone,minMinute);
				} else {
					ToastUtils.showShort("请选择预约时间段!");
				}

				break;
		}
	}

	private void initTopList() {
		topAdapter = new CommonRecyclerAdapter<AppointementBean>() {

			@Override
			public void onBind(RecyclerViewHolder holder, int position, AppointementBean item) {
				TextView tv_date = holder.getView(R.id.tv_date);
				TextView tv_status = holder.getView(R.id.tv_status);
				tv_date.setText(item.getJobDate());
				tv_status.setText(item.getType());
				// Only a status text equal to "可约" gets the yellow style; every other text is
				// drawn grey.
				if (item.getType().equals("可约")) {
					tv_status.setTextColor(0xffd79c34);
					tv_status.setBackgroundResource(R.drawable.bg_yellows_corners_8dp);
				} else {
					tv_status.setTextColor(Common.getColor(R.color.default_text_color));
					tv_status.setBackgroundResource(R.drawable.bg_gray_corners_8dp);
				}
				// Binding the row at currentItem is what records date, so it updates only when
				// that row is rebound, for example after the refresh in the click handler below.
				if (currentItem == position) {
					tv_date.setTextColor(Common.getColor(R.color.textcolor));
					date = item.getJobDate();

				} else {
					tv_date.setTextColor(Common.getColor(R.color.default_text_color));
				}
			}

			@Override
			public int setLayoutId(int layoutId) {
				return R.layout.popup_doctor_date;
			}


		};
		RecyclerManager.LinearLayoutManager(context, tabRecyclerView, 3);
		//设置头部颜色
		topAdapter.setCurrentItem(0);
		tabRecyclerView.setAdapter(topAdapter);
		tabRecyclerView.setNestedScrollingEnabled(false);
		topAdapter.setOnItemClickListener((adapter, view, position, item) -> {
			LogUtils.e("position======" + position);
			adapter.setCurrentItem(position);
			adapter.notifyDataSetChanged();
			// The time adapter's current item is cleared here, so no slot is highlighted in the
			// new day's list until one is tapped.
			timeAdapter.setCurrentItem(-1);
			timeId = null;
			// Shows the tapped day's slots; position indexes appointementBeans, the same list this
			// adapter displays.
			timeAdapter.setNewData(appointementBeans.get(position).getDailys());
		});
	}


	private void initTimeList() {
		timeAdapter = new CommonRecyclerAdapter<AppointementBean.DailysBean>() {

			@Override
			public void onBind(RecyclerViewHolder holder, int position, AppointementBean.DailysBean item) {
				TextView tv_content = holder.getView(R.id.tv_content);
				tv_content.setText(item.getStartTime() + "-" + item.getEndTime());
				LinearLayout ll_content = holder.getView(R.id.ll_content);
				// Binding the selected slot records its id, its "start-end" text and minMinute;
				// for example, start 09:00 and end 09:30 give time "09:00-09:30".
				if (currentItem == position) {
					ll_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
					tv_content.setTextColor(Color.WHITE);
					try {
						// minMinute is the int result of DateUtils.daysBetween1 on the slot's
						// start and end, kept as a string; if parsing throws, the stack trace is
						// printed and minMinute keeps its old value.
						int dayOffset = (int) DateUtils.daysBetween1(item.getStartTime(), item.getEndTime());
						LogUtils.e("dayOffset======="+dayOffset);
						minMinute = "" + dayOffset;
					} catch (ParseException e) {
						e.printStackTrace();
					}
					timeId = "" + item.getId();
					time = item.getStartTime() + "-" + item.getEndTime();
				} else {
					// Among unselected slots, status 1 gets the selectable style and any other
					// status the grey one; the click handler only selects status 1 slots.
					if (item.getStatus() == 1) {
						ll_content.setBackgroundResource(R.drawable.bg_no_selector_10dp);
						tv_content.setTextColor(Common.getColor(R.color.color_F3));
					} else {
						ll_content.setBackgroundResource(R.drawable.bg_graysss_10dp);
						tv_content.setTextColor(0xffc6c6c6);
					}


				}

			}

			@Override
			public int setLayoutId(int layoutId) {
				return R.layout.popup_selector_time;
			}


		};
		RecyclerManager.GridLayoutManager(context, mRecyclerView, 3, 1);
		mRecyclerView.setAdapter(timeAdapter);

		// -1 matches no position, so no slot is highlighted and no slot values are captured until
		// the user taps one.
		timeAdapter.setCurrentItem(-1);
		mRecyclerView.setNestedScrollingEnabled(false);
		timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AppointementBean.DailysBean>() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position, AppointementBean.DailysBean item) {
				// Taps on slots whose status is not 1 leave the selection unchanged, but the
				// refresh still runs and rebinds the current slot.
				if (item.getStatus() == 1) {
					adapter.setCurrentItem(position);

				}
				adapter.notifyDataSetChanged();

			}
		});
	}

	public interface ChoseListener {
		void onResult(String timeId, String date, String time, String phone,String minute);
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.popup_subscribe;
	}

	/**
	 * Posts the doctor id as an encrypted body, decrypts the data field with AESUtils and parses
	 * it as a list of AppointementBean; topAdapter gets the whole list and timeAdapter the first
	 * day's slots.
	 */
	public void appointmentDate() {
		BaseParams params = new BaseParams();
		params.put("id", Id);
		OkUtil.postJsonRequest("https://server.example/zanWebapp/careu/app/appointment/appointmentDate", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
			@Override
			public void onSuccess(Response<ResponseBean<String>> response) {
				//成功回调
				ResponseBean<String> responseBean = response.body();
				String data = responseBean.getData();

				String json = AESUtils.decrypt(data);
				int code = responseBean.getCode();
				LogUtils.e("解密结果========" + json);
				if (IsNull.isNullOrEmpty(json)) {

					appointementBeans = GsonUtil.jsonToList(json, AppointementBean.class);
					if (IsNull.isNotEmpty(appointementBeans)) {
						topAdapter.setNewData(appointementBeans);
						// If the first day has no slots, timeAdapter keeps whatever it held
						// before.
						if (IsNull.isNotEmpty(appointementBeans.get(0).getDailys())) {
							timeAdapter.setNewData(appointementBeans.get(0).getDailys());
						}
					}
				}

			}

		});
	}


}
