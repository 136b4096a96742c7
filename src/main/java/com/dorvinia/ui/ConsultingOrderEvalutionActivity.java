/*
 * Lets the user rate a finished consulting order with stars, pick labels fetched for that star
 * count, add text and submit. Tapping a star in the star row (tabRecyclerView) sets the shared
 * starsNum and calls orderEvaluate(). Its reply replaces the label list in topAdapter and shows
 * the label grid (mRecyclerView). Tapping tv_next gathers the selected label names and calls
 * submitorderEvaluate(). That posts them with starsNum and the orderId read from the launching
 * Intent, and on code 200 returns RESULT_OK and closes. Both requests send the parameters through
 * BaseParams.toEncryptString() and pass the response data through AESUtils.decrypt.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.DataBean;
import com.dorvinia.bean.StartTextBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * setLayoutContent, initView and initData are BaseActivity hooks; the views bound below come from
 * the returned layout.
 */
public class ConsultingOrderEvalutionActivity extends BaseActivity {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_evalution)
    EditText et_evalution;
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;

    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Label list shown in mRecyclerView; each star reply replaces its items, so any selection
     * flags set on the old StartTextBean items are lost.
     */
    private CommonRecyclerAdapter<StartTextBean> topAdapter;
    /**
     * Adapter for the star row in tabRecyclerView; every row's stars write to the same starsNum.
     */
    private CommonRecyclerAdapter<DataBean> answerAdapter;
    /**
     * Stays "0" until a star is tapped; each tap sets "1" to "5", and both requests send whatever
     * value it holds at that moment.
     */
    private String starsNum="0";
    /**
     * Read from the Intent in initData; getStringExtra gives null when the extra is absent, and
     * that null would be sent as orderId.
     */
    private String orderId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_consulting_order_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("发表评价");
        // The label grid stays hidden until a star is tapped; each star handler makes it visible.
        mRecyclerView.setVisibility(View.GONE);
        // Both adapters are built here, so topAdapter exists before any star tap can deliver
        // labels into it.
        answerAdapter();
        initTopList();

    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderId");
        //头像
        GlideUtil.loadCircleImage(mIntent.getStringExtra("headimg"), img_head);
        // String concatenation turns a missing "time" extra into the text "null" after the prefix.
        tv_time.setText("预约(语音)" + mIntent.getStringExtra("time"));
        tv_name.setText(mIntent.getStringExtra("name"));
        tv_money.setText(mIntent.getStringExtra("money"));
    }

    /**
     * Builds the star adapter and fills it from DataBean.getTestData11(); each item in that list
     * becomes one row with its own five stars.
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<DataBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.adapter_evalution_star;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, DataBean item) {


                // Listeners are set again on every bind; setOnClickListener replaces the previous
                // one, so rebinding a row does not add extra handlers.
                ImageView img_1 = holder.getView(R.id.img_1);
                ImageView img_2 = holder.getView(R.id.img_2);
                ImageView img_3 = holder.getView(R.id.img_3);
                ImageView img_4 = holder.getView(R.id.img_4);
                ImageView img_5 = holder.getView(R.id.img_5);
                // Star n fills images 1 to n with xing1 and the rest with xing; for example,
                // tapping img_3 fills stars 1 to 3 and clears 4 and 5. The label request goes out
                // first, but it is asynchronous, so the images change at once.
                img_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starsNum = "1";
                        orderEvaluate();
                        img_1.setBackgroundResource(R.mipmap.xing1);
                        img_2.setBackgroundResource(R.mipmap.xing);
                        img_3.setBackgroundResource(R.mipmap.xing);
                        img_4.setBackgroundResource(R.mipmap.xing);
                        img_5.setBackgroundResource(R.mipmap.xing);
                        // Only a star tap enables tv_next and gives it this background, so
                        // submitting needs at least one star tap.
                        tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                        tv_next.setEnabled(true);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
                img_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starsNum = "2";
                        orderEvaluate();
                        img_1.setBackgroundResource(R.mipmap.xing1);
                        img_2.setBackgroundResource(R.mipmap.xing1);
                        img_3.setBackgroundResource(R.mipmap.xing);
                        img_4.setBackgroundResource(R.mipmap.xing);
                        img_5.setBackgroundResource(R.mipmap.xing);
                        tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                        tv_next.setEnabled(true);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
                img_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starsNum = "3";
                        orderEvaluate();
                        img_1.setBackgroundResource(R.mipmap.xing1);
                        img_2.setBackgroundResource(R.mipmap.xing1);
                        img_3.setBackgroundResource(R.mipmap.xing1);
                        img_4.setBackgroundResource(R.mipmap.xing);
                        img_5.setBackgroundResource(R.mipmap.xing);
                        tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                        tv_next.setEnabled(true);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
                img_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starsNum = "4";
                        orderEvaluate();
                        img_1.setBackgroundResource(R.mipmap.xing1);
                        img_2.setBackgroundResource(R.mipmap.xing1);
                        img_3.setBackgroundResource(R.mipmap.xing1);
                        img_4.setBackgroundResource(R.mipmap.xing1);
                        img_5.setBackgroundResource(R.mipmap.xing);
                        tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                        tv_next.setEnabled(true);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
                img_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starsNum = "5";
                        orderEvaluate();
                        img_1.setBackgroundResource(R.mipmap.xing1);
                        img_2.setBackgroundResource(R.mipmap.xing1);
                        img_3.setBackgroundResource(R.mipmap.xing1);
                        img_4.setBackgroundResource(R.mipmap.xing1);
                        img_5.setBackgroundResource(R.mipmap.xing1);
                        tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                        tv_next.setEnabled(true);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // Vertical list; the star row items never change after this call.
        RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, RecyclerView.VERTICAL);
        tabRecyclerView.setAdapter(answerAdapter);
        answerAdapter.setNewData(DataBean.getTestData11());


    }

    /**
     * Posts the encrypted starsNum and, on code 200, replaces topAdapter's data with the decrypted
     * label list. Each star tap starts a new request, so quick taps can return out of order and
     * the last reply to arrive wins.
     */
    public void orderEvaluate() {
        BaseParams params = new BaseParams();
        params.put("starsNum", starsNum);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/order/findLabelByStars", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();

                // Decryption runs before the code check, on every reply.
                String decrypt = AESUtils.decrypt(data);
                if (code == 200) {
                    // The list is parsed and shown only when IsNull.isNullOrEmpty(decrypt) returns
                    // true; otherwise the current labels stay.
                    if (IsNull.isNullOrEmpty(decrypt)) {
                        List<StartTextBean> startTextBeans = GsonUtil.jsonToList(decrypt, StartTextBean.class);
                        topAdapter.setNewData(startTextBeans);
                    }

                }
            }
        });
    }


    /**
     * Builds the label adapter as a 3-column grid; a tap toggles that item's own isSelect flag.
     */
    private void initTopList() {
        topAdapter = new CommonRecyclerAdapter<StartTextBean>() {
            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_feedback_top;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, int position, StartTextBean item) {
                TextView textView = holder.getView(R.id.tv_content);
                textView.setText(item.getName());
                LinearLayout linearLayout = holder.getView(R.id.ll_content);
                // Selected labels get a green background and white text, others a gray background
                // and gray_tap text.
                if (item.isSelect()) {
                    linearLayout.setBackgroundResource(R.drawable.bg_green_corners_8dp);
                    textView.setTextColor(Common.getColor(R.color.white));
                } else {
                    linearLayout.setBackgroundResource(R.drawable.bg_gray_corners_8dp);
                    //正常字体色
                    textView.setTextColor(Common.getColor(R.color.gray_tap));
                }
            }
        };
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, 1);

        mRecyclerView.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            item.setSelect(!item.isSelect());//点击切换状态
            // Rebinds only the tapped cell, so the new colours appear without redrawing the whole
            // grid.
            topAdapter.notifyItemChanged(position);
        });

    }

    /**
     * Does nothing when the label list is empty by IsNull.isNotEmpty; otherwise it joins labels
     * the same way submitorderEvaluate does. The joined result then chooses between submitting and
     * showing the "choose a label" toast.
     */
    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_next) {
            if (IsNull.isNotEmpty(topAdapter.getData())) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < topAdapter.getData().size(); i++) {
                    StartTextBean stringBean = topAdapter.getData().get(i);
                    // Only items for which IsNull.isNullOrEmpty(getId()) returns true are checked
                    // for selection.
                    if (IsNull.isNullOrEmpty(stringBean.getId())) {
                        if (stringBean.isSelect()) {
                            // A comma goes only before the second and later names; for example,
                            // selected "A" and "C" give "A,C".
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                                stringBuilder.append(stringBean.getName());
                            } else {
                                stringBuilder.append(stringBean.getName());
                            }
                        }
                    }
                }
                // Submission happens when IsNull.isNullOrEmpty returns true for the joined names;
                // otherwise a toast asks the user to pick a label.
                if (IsNull.isNullOrEmpty(stringBuilder.toString())) {
                    submitorderEvaluate();
                } else ToastUtils.showShort("请选择标签！");
            }
        }

    }

    /**
     * Rebuilds the label string on its own rather than taking the one from onViewClicked, so the
     * same filter and join rules must be kept in both places.
     */
    public void submitorderEvaluate() {
        if (IsNull.isNotEmpty(topAdapter.getData())) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < topAdapter.getData().size(); i++) {
                StartTextBean stringBean = topAdapter.getData().get(i);
                if (IsNull.isNullOrEmpty(stringBean.getId())) {
                    if (stringBean.isSelect()) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                            stringBuilder.append(stringBean.getName());
                        } else {
                            stringBuilder.append(stringBean.getName());
                        }
                    }
                }
            }
            BaseParams params = new BaseParams();
            // bizType is sent as the fixed string "3".
            params.put("bizType", "3");
            params.put("starsNum", starsNum);//星数
            params.put("orderId", orderId);//订单id
            params.put("labels", stringBuilder.toString());//标签
            // Trimmed so leading and trailing blanks in the text box are not sent; empty text is
            // sent as "".
            params.put("content", et_evalution.getText().toString().trim());
            OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/order/orderEvaluate", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                @Override
                public void onSuccess(Response<ResponseBean<String>> response) {
                    String data = response.body().getData();
                    int code = response.body().getCode();

                    // The decrypted value is discarded; only the response code decides what
                    // happens next.
                    AESUtils.decrypt(data);
                    if (code == 200) {
                        // An empty Intent with RESULT_OK tells the launching screen the rating was
                        // saved. For any other code the screen stays open and this callback shows
                        // nothing.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        ConsultingOrderEvalutionActivity.this.finish();
                    }

                }
            });
        }

    }
}
