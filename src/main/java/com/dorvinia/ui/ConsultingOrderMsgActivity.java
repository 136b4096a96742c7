/*
 * Shows the teacher-side detail of one consultation order and lets the teacher cancel or end it.
 * initData takes orderId and orderType from the launching Intent and calls
 * TeacherConsultOrderInfo. That method posts the encrypted orderId, decrypts the reply into an
 * OrderInfoBean and fills the views, and the server status can overwrite orderType before the view
 * branch is chosen. Depending on orderType, tv_reset is wired to ConsultingOrder, which closes the
 * screen on success, or to ComOrder, which calls TeacherConsultOrderInfo again to redraw.
 * Describe, DescribeImg and appointEndTime are written by the detail callback and read later by
 * the questionnaire click and the remaining-time calculation.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.OrderInfoBean;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.DateUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.text.ParseException;

//咨询订单详情（老师端）
public class ConsultingOrderMsgActivity extends BaseActivity {
    @BindView(R.id.img_2)
    ImageView img_2;        //电话图标
    @BindView(R.id.img_head)
    ImageView img_head;     //头像

    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;     //查看已填写问卷
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;     //显示无描述

    @BindView(R.id.tv_time)
    TextView tv_time;     //预约开始时间
    @BindView(R.id.tv_type)
    TextView tv_type;     //方式
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;    //订单号
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;     //创建时间
    @BindView(R.id.tv_name)
    TextView tv_name;           //姓名
    @BindView(R.id.tv_reset)
    TextView tv_reset;          //取消/结束咨询按钮
    @BindView(R.id.tv_servicetime)
    TextView tv_servicetime;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Starts as the Intent extra and is replaced after each load when the server status is 5, 6 or
     * 7; any other status leaves the value it already had.
     */
    private String orderType;       //订单状态 1 待接单 2 咨询中 3 已完成


    /**
     * End of the booked slot as returned in consultDetail, kept so the status "2" branch can
     * compute the time left from now until this moment.
     */
    private String appointEndTime;
    private String orderId;

    /**
     * Consultation content and its image value, filled only when the content check passes. They
     * are handed to UserConditionDescribeActivity as the "Describe" and "DescribeImg" extras, and
     * Describe also picks the rating text for a completed order.
     */
    private String Describe;
    private String DescribeImg;

    @BindView(R.id.tv_bingName)
    TextView tv_bingName;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_consulting_msg;
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // Both extras are read before the request so that orderId can go into the request body;
        // orderType matters only when the returned status is not 5, 6 or 7.
        orderId = mIntent.getStringExtra("orderId");
        orderType = mIntent.getStringExtra("orderType");
        TeacherConsultOrderInfo();
    }

    /**
     * Only tv_copy and ll_l2 are handled here; tv_reset gets its listener at runtime in the detail
     * callback because its action depends on the order state.
     */
    @OnClick({R.id.tv_copy, R.id.ll_l2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                //复制订单号
                StringUtils.copy(tv_ordernumber.getText().toString().trim(), mContext);
                break;
            case R.id.ll_l2:
                //查看已填写的问卷
                mIntent = new Intent(mContext, UserConditionDescribeActivity.class);
                mIntent.putExtra("Describe", Describe);
                mIntent.putExtra("DescribeImg", DescribeImg);
                // Request code 100 tags this launch; Describe and DescribeImg hold whatever the
                // last detail load stored, and stay null if no content has been loaded yet.
                startActivityForResult(mIntent, 100);
                break;
        }
    }

    //获取咨询订单详细信息（老师端）
    public void TeacherConsultOrderInfo() {

        // The orderId goes into BaseParams and is sent as the string from toEncryptString; the
        // reply's data field is decrypted with AESUtils before it is parsed.
        BaseParams params = new BaseParams();
        params.put("orderId", orderId);
        OkUtil.postJsonRequest("https://app.consult.example/zanWebapp/careu/app/order/findTeacherConsultOrderInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String strData = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + strData);
                // Everything below runs only when IsNull.isNullOrEmpty returns true for the
                // decrypted text; otherwise the views keep their previous contents.
                if (IsNull.isNullOrEmpty(strData)) {
                    OrderInfoBean orderInfoBean = GsonUtil.GsonToBean(strData, OrderInfoBean.class);
                    // The server status is mapped onto the local order state: 5 becomes "1"
                    // (waiting for acceptance), 6 becomes "2" (in consultation), 7 becomes "3"
                    // (completed).
                    int status = orderInfoBean.getStatus();
                    if (status == 5) {
                        orderType = "1";
                    } else if (status == 6) {
                        orderType = "2";
                    } else if (status == 7) {
                        orderType = "3";
                    }
                    if (IsNull.isNullOrEmpty(orderInfoBean)) {
                        // The method label is set to the fixed text 语音 whatever the order data
                        // holds.
                        tv_type.setText("语音");
                        OrderInfoBean.ConsultDetailBean consultDetail = orderInfoBean.getConsultDetail();

                        if (IsNull.isNullOrEmpty(consultDetail)) {
                            String content = consultDetail.getContent();
                            // With content present, the no-description row ll_l1 is hidden, the
                            // questionnaire row ll_l2 is shown and the content is saved for the
                            // ll_l2 click; without it the two rows swap.
                            if (IsNull.isNullOrEmpty(content)) {
                                ll_l1.setVisibility(View.GONE);
                                ll_l2.setVisibility(View.VISIBLE);

                                tv_content.setText(content);
                                Describe = content;
                                DescribeImg = consultDetail.getImgUrl();
                            } else {
                                ll_l1.setVisibility(View.VISIBLE);
                                ll_l2.setVisibility(View.GONE);
                            }

                            //显示预约开始时间
                            tv_time.setText(consultDetail.getAppointStartTime());
                            // Stored here for the status "2" branch further down in this same
                            // callback.
                            appointEndTime = consultDetail.getAppointEndTime();
                        }
                        OrderInfoBean.UserInfoBean userInfo = orderInfoBean.getUserInfo();
                        if (IsNull.isNullOrEmpty(userInfo)) {
                            GlideUtil.loadCircleImage(userInfo.getFaceUrlKey(), img_head);
                            tv_name.setText(userInfo.getName());
                        }

                        tv_ordernumber.setText(orderInfoBean.getOrderNo());
                        tv_createTime.setText(orderInfoBean.getCreateTime());

                        //设置状态
                        if (orderType.equals("1")) {
                            img_2.setBackgroundResource(R.mipmap.consult_phone_nullity);
                            tv_reset.setText("取消咨询");
                            tv_reset.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,new String[]{"取消咨询","确定取消此咨询订单吗?","确定取消","暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                        @Override
                                        public void btnOK() {
                                            // Cancelling passes the order number from this load,
                                            // while ending an order in the status "2" branch
                                            // passes the orderId from the Intent.
                                            ConsultingOrder(orderInfoBean.getOrderNo());
                                        }

                                        @Override
                                        public void btnNO() {
                                        }
                                    }).show();
                                }
                            });

                        } else if (orderType.equals("2")) {
                            tv_bingName.setText("咨询中");

                            // The current time is formatted to text so it can be passed to
                            // daysBetween alongside appointEndTime; endMillis and nowMillis are
                            // only logged.
                            String strTime = DateUtils.convertToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                            long endMillis = DateUtils.getStringToDate(appointEndTime);
                            long nowMillis = DateUtils.getStringToDate(strTime);
                            LogUtils.e("ss111111111111111====" + endMillis);
                            LogUtils.e("ss2222222222====" + nowMillis);

                            int min = 0;
                            try {
                                // The result of daysBetween is used as a count of minutes from now
                                // until appointEndTime; if either string fails to parse, min stays
                                // 0.
                                min = (int) DateUtils.daysBetween(strTime, appointEndTime);
                                LogUtils.e("总分钟数==========" + min);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            BigDecimal bigdividend = new BigDecimal(min);
                            BigDecimal bigdivisor = new BigDecimal(60);
                            if (IsNull.isNullOrEmpty(bigdividend)) {
                                img_2.setBackgroundResource(R.mipmap.consult_phone);
                                tv_servicetime.setVisibility(View.VISIBLE);
                                // Dividing by 60 splits the minutes into whole hours in result[0]
                                // and leftover minutes in result[1]; a negative min gives a
                                // negative quotient and remainder, for example -75 gives -1 and
                                // -15.
                                BigDecimal[] result = bigdividend.divideAndRemainder(bigdivisor);
                                LogUtils.e("整除结果为：=========" + result[0] + "余数为============" + result[1]);
                                BigDecimal d = result[0];

                                BigDecimal bigdivisor1 = new BigDecimal(24);
                                if (IsNull.isNullOrEmpty(d)) {
                                    d.divideAndRemainder(bigdivisor1);
                                    // Hours and remaining minutes are displayed, so 135 reads
                                    // "剩余时间2小时15分钟".
                                    tv_servicetime.setText("剩余时间" + result[0] + "小时" + result[1] + "分钟");
                                }

                            } else {
                                img_2.setBackgroundResource(R.mipmap.consult_phone_nullity);
                            }
                            // orderType "2": tv_reset becomes the end button, and its confirmation
                            // dialog calls ComOrder with the orderId from the Intent.
                            tv_reset.setText("结束咨询");
                            tv_reset.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ServiceCommonAlertDialog.show(mContext, R.style.dianfu_full_window_dialog,new String[]{"取消咨询","确定结束此咨询订单吗?","确定取消","暂不取消"}, new ServiceCommonAlertDialog.BtnClickListener() {
                                        @Override
                                        public void btnOK() {
                                            ComOrder(orderId);
                                        }

                                        @Override
                                        public void btnNO() {
                                        }
                                    }).show();
                                }
                            });
                        } else if (orderType.equals("3")) {
                            // orderType "3": the time text is reused for the rating message,
                            // chosen by whether Describe passes the IsNull check, and tv_reset is
                            // hidden so no further action is offered.
                            tv_bingName.setText("已完成");
                            tv_servicetime.setVisibility(View.VISIBLE);

                            if (IsNull.isNullOrEmpty(Describe)) {
                                tv_servicetime.setText("用户已评价");
                            } else {
                                tv_servicetime.setText("用户暂未做出评价");
                            }
                            img_2.setBackgroundResource(R.mipmap.consult_phone_nullity);
                            tv_reset.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    //取消咨询
    public void ConsultingOrder(String orderNo) {

        // Only code 200 shows the toast and closes the screen; any other code leaves the screen
        // open with no message from this method.
        BaseParams params = new BaseParams();
        params.put("orderNo", orderNo);
        OkUtil.postJsonRequest("https://app.consult.example/zanWebapp/careu/app/order/refund", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String strData = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + strData);
                if (code == 200) {
                    ToastUtils.showShort("取消成功！");
                    finish();
                }
            }
        });
    }

    //结束咨询
    public void ComOrder(String orderid) {

        // On code 200 a toast appears and the order detail is reloaded, so the status shown
        // is refreshed.
        BaseParams params = new BaseParams();
        params.put("orderId", orderid);
        OkUtil.postJsonRequest("https://app.consult.example/zanWebapp/careu/app/order/finish_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String strData = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + strData);
                // Reloading through TeacherConsultOrderInfo rebinds tv_reset, so the end button's
                // listener is replaced by whatever the new status requires.
                if (code == 200) {
                    ToastUtils.showShort("结束成功！");
                    TeacherConsultOrderInfo();
                }
            }
        });
    }
}
