/*
 * Shows the user's paged list of training-camp orders in a pull-to-refresh list and lets each row
 * act on its order: pay, cancel, delete or invite friends to a group. getData posts an encrypted
 * page request, decrypts and parses the reply, then fills or extends the adapter. onResume,
 * pull-to-refresh, load-more and a successful cancel or delete all call getData, and every one of
 * those paths except load-more resets pageNum to 1 first. Row buttons call ShareFind, cancel_order
 * or delete_order, or start a payment. Before either payment path starts, the clicked order's ids
 * are stored in trainId and CampId, and mHandler later reads them to open the success screen after
 * an Alipay result.
 */
package com.dorvinia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.TrainingOrderBean;
import com.dorvinia.dialog.ServiceCommonAlertDialog;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.MyTrainingMsgActivity;
import com.dorvinia.ui.TrainingSuccessActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.PayResult;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;
import java.util.Map;

public class MyTrainingFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The one adapter for all rows; getData replaces its contents with setNewData or appends with
     * addData, and onBind decides each row's buttons.
     */
    private CommonRecyclerAdapter<TrainingOrderBean.RecordListBean> consultAdapter;
    /**
     * Id of the order whose Pay button was pressed last; it is kept in a field because mHandler
     * only receives the result map and still needs the id for TrainingSuccessActivity.
     */
    private String trainId;
    /**
     * Camp id of that same order, stored at the same moment as trainId and read by mHandler in the
     * same way.
     */
    private String CampId;
    /**
     * Holds only the record list from the most recent response, not the accumulated rows, which
     * live in the adapter.
     */
    private List<TrainingOrderBean.RecordListBean> allData;

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_data;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View v) {
        super.initView(savedInstanceState, v);
        // initAdapter configures mRecyclerView and mSmartRefreshLayout, so it relies on both bound
        // views being non-null by this point.
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from any screen started here refetches page one, which replaces the rows and
        // drops any extra pages loaded so far.
        pageNum = 1;
        getData();
    }

    private void initAdapter() {
        // Each branch in onBind that sets a status text also sets the bottom bar's visibility.
        // Where the bar shows, it also sets both buttons' visibility and attaches fresh listeners,
        // so a recycled row does not keep a stale button from an earlier order.
        consultAdapter = new CommonRecyclerAdapter<TrainingOrderBean.RecordListBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_my_training_order;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TrainingOrderBean.RecordListBean item) {
                holder.setText(R.id.tv_name, item.getOrgName());
                ImageView imgbk = holder.getView(R.id.img_backet);
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_title = holder.getView(R.id.tv_title);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_1 = holder.getView(R.id.tv_1);
                TextView tv_2 = holder.getView(R.id.tv_2);
                RelativeLayout rl_bottm = holder.getView(R.id.rl_bottm);
                tv_title.setText(item.getCampName());
                tv_price.setText(item.getPayable());
                GlideUtil.loadGrayscaleImage(imgbk, item.getImgUrl(), 8);
                int status = item.getStatus();
                int campStatus = item.getCampStatus();
                int type = item.getType();
                int surplusNum = item.getSurplusNum();
                String payStr = item.getPayStr();
                int payType = item.getPayType();
                // Statuses 0 to 3 go to the else branch, which shows the action bar. Above 3, type
                // 2 is labelled a successful sign-up and other types go by the group state.
                // Example: status 4, type 1, campStatus 6 and surplusNum 2 shows the group label
                // with 2 people missing plus an invite button.
                if (status > 3) {
                    if (type == 2) {
                        tv_status.setText("报名成功");
                        rl_bottm.setVisibility(View.GONE);
                    } else {
                        // campStatus 6 is decided by surplusNum, values above 7 count as group
                        // success, and anything else, 7 included, clears the label and hides the
                        // bar.
                        if (campStatus == 6) {
                            // A surplusNum of 0 or less means nobody is missing, so the row reads
                            // as a completed group with no button.
                            if (surplusNum > 0) {
                                rl_bottm.setVisibility(View.VISIBLE);
                                tv_status.setText("拼团中,还差" + surplusNum + "人");
                                tv_1.setVisibility(View.VISIBLE);
                                tv_2.setVisibility(View.GONE);
                                tv_1.setText("邀请好友");
                                tv_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ShrePopup shrePopup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                                            @Override
                                            public void onsginWeixin() {
                                                // The "1" or "2" argument only chooses the target
                                                // later passed to WxLogin.shareWeb; the share
                                                // request itself sends just the camp id.
                                                ShareFind("1", item.getCampId() + "");
                                            }

                                            @Override
                                            public void onsginCircle() {
                                                ShareFind("2", item.getCampId() + "");
                                            }
                                        });
                                        new XPopup.Builder(mContext).hasShadowBg(true).asCustom(shrePopup).show();
                                    }
                                });

                            } else {
                                tv_status.setText("拼团成功");
                                rl_bottm.setVisibility(View.GONE);
                            }
                        } else if (campStatus > 7) {
                            tv_status.setText("拼团成功");
                            rl_bottm.setVisibility(View.GONE);
                        } else {
                            tv_status.setText("");
                            rl_bottm.setVisibility(View.GONE);
                        }
                    }
                } else {
                    rl_bottm.setVisibility(View.VISIBLE);
                    // Status 0 gets both Cancel and Pay, status 1 gets Delete, and statuses 2 and
                    // 3 get the same Delete handling under a different label.
                    if (status == 0) {
                        tv_status.setText("待付款");
                        tv_1.setVisibility(View.VISIBLE);
                        tv_2.setVisibility(View.VISIBLE);
                        tv_1.setText("取消订单");

                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceCommonAlertDialog.show(
                                        mContext,
                                        R.style.dianfu_full_window_dialog,
                                        new String[]{"订单取消?", "确定取消此订单吗?", "确定取消", "暂不取消"},
                                        new ServiceCommonAlertDialog.BtnClickListener() {
                                            @Override
                                            public void btnOK() {

                                                // cancel_order reloads page one only when the server
                                                // answers with code 200, so a failed cancel leaves
                                                // the row as it was.
                                                cancel_order(item.getId() + "");
                                            }

                                            @Override
                                            public void btnNO() {

                                            }
                                        }).show();
                            }
                        });
                        tv_2.setText("付款");
                        tv_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both ids are stored before either payment path starts because
                                // mHandler reads these fields once the Alipay result arrives. A
                                // second Pay press before then overwrites them.
                                trainId = item.getId() + "";
                                CampId = item.getCampId() + "";
                                // payType 1 uses AuthTask, whose authV2 call blocks the calling
                                // thread until it finishes. Any other payType is treated as a JSON
                                // parameter set for WxLogin.WXPay.
                                if (payType == 1) {
                                    Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            // AuthTask takes an Activity, so mContext is cast
                                            // here; a non-Activity context would throw
                                            // ClassCastException on the worker thread.
                                            AuthTask alipay = new AuthTask((Activity) mContext);
                                            Map<String, String> result = alipay.authV2(payStr, true);
                                            // The raw result map goes back through mHandler so
                                            // that handleMessage, not this worker thread, shows
                                            // toasts and starts activities.
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    // 在子线程中调用支付宝接口，结果通过 mHandler 返回
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();

                                } else {
                                    // payStr is parsed only when IsNull.isNullOrEmpty(payStr)
                                    // returns true. Each of the seven fields is read by its exact
                                    // key, and Gson's JsonObject.get returns null for a missing
                                    // key, so any absent field ends in a NullPointerException
                                    // before WXPay is reached.
                                    if (IsNull.isNullOrEmpty(payStr)) {
                                        JsonObject jsonObject = GsonUtil.GsonJsonObject(payStr);
                                        String appId = jsonObject.get("appid").getAsString();
                                        String partnerid = jsonObject.get("partnerid").getAsString();
                                        String prepayid = jsonObject.get("prepayid").getAsString();
                                        String packageStr = jsonObject.get("package").getAsString();
                                        String noncestr = jsonObject.get("noncestr").getAsString();
                                        String timestamp = jsonObject.get("timestamp").getAsString();
                                        String sign = jsonObject.get("sign").getAsString();
                                        // Writes "0" under the "lots" preference key just before
                                        // the payment is launched.
                                        SPUtils.getInstance().put("lots", "0");
                                        WxLogin.WXPay(appId, partnerid, prepayid, packageStr, noncestr, timestamp, sign);
                                    }
                                }
                            }
                        });
                    } else if (status == 1) {
                        tv_status.setText("已关闭");
                        tv_1.setVisibility(View.VISIBLE);
                        tv_2.setVisibility(View.GONE);
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceCommonAlertDialog.show(
                                        mContext,
                                        R.style.dianfu_full_window_dialog,
                                        new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"},
                                        new ServiceCommonAlertDialog.BtnClickListener() {
                                            @Override
                                            public void btnOK() {

                                                // delete_order, like cancel_order, reloads from page
                                                // one only on code 200, so a failed delete leaves
                                                // the row in place.
                                                delete_order(item.getId() + "");
                                            }

                                            @Override
                                            public void btnNO() {

                                            }
                                        }).show();
                            }
                        });
                    } else if (status == 2 || status == 3) {
                        tv_status.setText("已退款");
                        tv_1.setVisibility(View.VISIBLE);
                        tv_2.setVisibility(View.GONE);
                        tv_1.setText("删除订单");
                        tv_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceCommonAlertDialog.show(
                                        mContext,
                                        R.style.dianfu_full_window_dialog,
                                        new String[]{"确定删除订单吗?", "订单删除后将无法恢复?", "确定删除", "暂不删除"},
                                        new ServiceCommonAlertDialog.BtnClickListener() {
                                            @Override
                                            public void btnOK() {

                                                delete_order(item.getId() + "");
                                            }

                                            @Override
                                            public void btnNO() {

                                            }
                                        }).show();
                            }
                        });
                    }
                }

            }
        };
        // A vertical linear layout is used, with both a header and a footer, so pulling down
        // refreshes and pulling up loads more.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, OrientationHelper.VERTICAL);
        mRecyclerView.setAdapter(consultAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh resets to page one, while load-more reuses the current pageNum. getData advances
        // pageNum only after it accepts a page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
             getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });

        consultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TrainingOrderBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TrainingOrderBean.RecordListBean item) {
                // The detail screen gets the order id as a string extra and is started for result
                // with request code 100, the same code used for the payment success screen.
                mIntent = new Intent(mContext, MyTrainingMsgActivity.class);
                mIntent.putExtra("Id", item.getId() + "");
                startActivityForResult(mIntent, 100);


            }
        });
    }

    @Override
    public void getData() {
        // pageIndex and pageSize travel as the encrypted string from BaseParams.toEncryptString.
        // The reply's data field is decrypted with AESUtils before parsing.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/trainingCamp/trainCampOrderList", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                String message = response.body().getMessage();
                LogUtils.e("解密结果========" + s);
                // Parsing happens only when IsNull.isNullOrEmpty(s) returns true; otherwise the
                // reply is dropped and only the refresh animations are stopped.
                if (IsNull.isNullOrEmpty(s)) {
                    TrainingOrderBean allListBean = GsonUtil.GsonToBean(s, TrainingOrderBean.class);
                    allData = allListBean.getRecordList();
                    int total = allListBean.getTotal();
                    // There are three outcomes. On page one, when isNullOrEmpty(allData) is false,
                    // the list replaces the data, the empty view is attached and pageNum stays 1.
                    // When it is true on page one, the list replaces the data and pageNum becomes
                    // 2. On later pages the list is appended, and pageNum advances, only while
                    // total exceeds what the adapter holds. Example: with total 25 and 20 rows
                    // held on page 3, the page is appended and pageNum moves to 4; with 25 held,
                    // nothing is added.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        consultAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        consultAdapter.setEmptyView(emptyView);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            consultAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > consultAdapter.getData().size()) {
                                consultAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both finish calls run after every successful reply, so whichever gesture started
                // the request stops its animation.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // On failure pageNum is unchanged, so the next load-more asks for the same page
                // again.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

        });
    }

    /**
     * type only picks the share target, with "1" for one target and every other value mapped to
     * "2". The request itself always sends type "4" along with the camp id.
     */
    public void ShareFind(String type, String Id) {//分享

        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("type", "4");
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/share", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                // Sharing happens only when IsNull.isNullOrEmpty(s) returns true; the parsed
                // H5Bean supplies the path, title and image for shareWeb.
                if (IsNull.isNullOrEmpty(s)) {
                    H5Bean h5Bean = GsonUtil.GsonToBean(s, H5Bean.class);
                    LogUtils.e("type======" + type);
                    if (type.equals("1")) {
                        WxLogin.shareWeb(h5Bean.getPath(), h5Bean.getTitle(), h5Bean.getImage(), "1", "");

                    } else {
                        WxLogin.shareWeb(h5Bean.getPath(), h5Bean.getTitle(), h5Bean.getImage(), "2", "");

                    }
                }
            }
        });
    }

    public void cancel_order(String Id) {//取消

        BaseParams params = new BaseParams();
        params.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/order/cancel_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + s);
                // The decrypted body is only logged. Success is judged by code 200 alone, after
                // which the list restarts from page one so the changed order shows its new state.
                if (code == 200) {
                    pageNum = 1;
                    getData();
                }

            }
        });
    }

    public void delete_order(String Id) {//删除

        BaseParams params = new BaseParams();
        params.put("orderId", Id);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/order/remove_order", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String s = AESUtils.decrypt(response.body().getData());
                int code = response.body().getCode();
                LogUtils.e("解密结果========" + s);
                if (code == 200) {
                    pageNum = 1;
                    getData();
                }

            }
        });
    }


    /**
     * The what value for the Alipay result message; mHandler handles no other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("充值成功！");
                        // On success the stored trainId and CampId go to TrainingSuccessActivity
                        // under request code 100; every other status only logs the result and
                        // shows the failure toast.
                        mIntent = new Intent(mContext, TrainingSuccessActivity.class);
                        mIntent.putExtra("trainId", trainId);
                        mIntent.putExtra("CampId", CampId);
                        startActivityForResult(mIntent, 100);

                    } else {
                        LogUtils.e("payResult=======" + payResult);
                        ToastUtils.showShort("支付失败！");
                    }
                    break;
                }

            }
        }
    };
}
