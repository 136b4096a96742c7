/*
 * Shows the goods of one auction order as rows, each with a five-star rating strip, a text box and
 * a picture grid, and submits them together as one evaluation. initView builds the row adapter,
 * then initData reads the ids from the intent and calls findAuctionDetail, whose reply fills that
 * adapter. Each row bind writes the user's stars, text and picture URLs back onto that row's
 * GoodListBean, so the input survives view recycling. Tapping tv_next turns every row bean into an
 * OrderSubmitEvaluationBean and passes the list to OrderEvaluate, which opens
 * EvaluationSuccessActivity when the server answers with code 200.
 */
package com.dorvinia.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.DataBean;
import com.dorvinia.bean.GoodListDetailBean;
import com.dorvinia.bean.OrderSubmitEvaluationBean;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.PersonHeadPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起竞拍订单评论
 */
public class BiddingOrderEvalutionActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Adapter for the goods rows; its data list is what onViewClicked walks when it builds the
     * submission, so row input must already be stored on these beans.
     */
    private CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean> answerAdapter;
    /**
     * orderId is sent as auctionId to the detail lookup and is parsed as the id of every
     * evaluation entry; starsNum holds the last star value tapped in any row as a string, and "0"
     * means no star has been tapped yet, which blocks submission.
     */
    private String orderId, caseImg1, caseImg2, caseImg3, starsNum = "0";
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    /**
     * Each row bind replaces picStartAdapter, so it refers to the row bound most recently.
     * The picture list of each goods row is kept in rowPicLists.
     */
    private final Map<GoodListDetailBean.DetailBean.GoodListBean, List<PictureSelectorBean>> rowPicLists = new IdentityHashMap<>();
    private List<String> imgList = new ArrayList();
    /**
     * Order id sent with the evaluation request itself, read from its own extra and kept apart
     * from orderId.
     */
    private String orderIdS;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("发表评价");
        // The adapter is created here, before initData starts the network call, so answerAdapter
        // already exists when the reply calls setNewData.
        answerAdapter();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // Extras can be null if the caller leaves them out; orderId must be decimal text because
        // onViewClicked parses it as an int.
        orderId = mIntent.getStringExtra("orderId");
        orderIdS = mIntent.getStringExtra("orderIdS");
        LogUtils.e("orderIdS11111111111111====" + orderIdS);
        LogUtils.e("orderId===" + GsonUtil.GsonString(orderId));
        findAuctionDetail(orderId);
    }

    /**
     * Builds the outer row adapter; every row bind creates fresh inner adapters for the star strip
     * and the picture grid, and writes all row input to the bound GoodListBean rather than to the
     * views.
     */
    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, GoodListDetailBean.DetailBean.GoodListBean parentsItem) {
                RecyclerView tabRecyclerView = holder.getView(R.id.tabRecyclerView);
                // The star strip is a nested adapter over DataBean.getTestData11(); the number of
                // those items sets how many strips appear, and each strip reads and writes the
                // star count of the parent row.
                CommonRecyclerAdapter<DataBean> adapter11 = new CommonRecyclerAdapter<DataBean>() {

                    @Override
                    public void onBind(RecyclerViewHolder holder, int position, DataBean item) {
                        ImageView img_1 = holder.getView(R.id.img_1);
                        ImageView img_2 = holder.getView(R.id.img_2);
                        ImageView img_3 = holder.getView(R.id.img_3);
                        ImageView img_4 = holder.getView(R.id.img_4);
                        ImageView img_5 = holder.getView(R.id.img_5);
                        // Redraws stars two to five from the row's stored count, so a recycled
                        // view shows this row's rating; for example a count of 3 lights img_2 and
                        // img_3 and dims img_4 and img_5.
                        int shown = parentsItem.getStarsNum();
                        img_2.setBackgroundResource(shown >= 2 ? R.mipmap.xing1 : R.mipmap.xing);
                        img_3.setBackgroundResource(shown >= 3 ? R.mipmap.xing1 : R.mipmap.xing);
                        img_4.setBackgroundResource(shown >= 4 ? R.mipmap.xing1 : R.mipmap.xing);
                        img_5.setBackgroundResource(shown >= 5 ? R.mipmap.xing1 : R.mipmap.xing);

                        // Each star click stores its value both in the shared starsNum and in this
                        // row's bean, then lights every star up to and including itself; tapping
                        // img_3 stores 3 and lights img_1 to img_3 while dimming img_4 and img_5.
                        img_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                starsNum = "1";
                                parentsItem.setStarsNum(1);
                                img_1.setBackgroundResource(R.mipmap.xing1);
                                img_2.setBackgroundResource(R.mipmap.xing);
                                img_3.setBackgroundResource(R.mipmap.xing);
                                img_4.setBackgroundResource(R.mipmap.xing);
                                img_5.setBackgroundResource(R.mipmap.xing);
                            }
                        });
                        img_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                starsNum = "2";
                                parentsItem.setStarsNum(2);
                                img_1.setBackgroundResource(R.mipmap.xing1);
                                img_2.setBackgroundResource(R.mipmap.xing1);
                                img_3.setBackgroundResource(R.mipmap.xing);
                                img_4.setBackgroundResource(R.mipmap.xing);
                                img_5.setBackgroundResource(R.mipmap.xing);
                            }
                        });
                        img_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                starsNum = "3";
                                parentsItem.setStarsNum(3);
                                img_1.setBackgroundResource(R.mipmap.xing1);
                                img_2.setBackgroundResource(R.mipmap.xing1);
                                img_3.setBackgroundResource(R.mipmap.xing1);
                                img_4.setBackgroundResource(R.mipmap.xing);
                                img_5.setBackgroundResource(R.mipmap.xing);
                            }
                        });
                        img_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                starsNum = "4";
                                parentsItem.setStarsNum(4);
                                img_1.setBackgroundResource(R.mipmap.xing1);
                                img_2.setBackgroundResource(R.mipmap.xing1);
                                img_3.setBackgroundResource(R.mipmap.xing1);
                                img_4.setBackgroundResource(R.mipmap.xing1);
                                img_5.setBackgroundResource(R.mipmap.xing);
                            }
                        });
                        img_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                starsNum = "5";
                                parentsItem.setStarsNum(5);
                                img_1.setBackgroundResource(R.mipmap.xing1);
                                img_2.setBackgroundResource(R.mipmap.xing1);
                                img_3.setBackgroundResource(R.mipmap.xing1);
                                img_4.setBackgroundResource(R.mipmap.xing1);
                                img_5.setBackgroundResource(R.mipmap.xing1);
                            }
                        });
                    }


                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.adapter_evalution_star;
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 1);
                tabRecyclerView.setAdapter(adapter11);
                // Giving the strip its data here triggers the star binds above for this row.
                adapter11.setNewData(DataBean.getTestData11());
                // Each goods item keeps its own picture grid, which starts from a single add cell at index 0.
                if (!rowPicLists.containsKey(parentsItem)) {
                    List<PictureSelectorBean> pics = new ArrayList<>();
                    pics.add(new PictureSelectorBean().setAdd(true));
                    rowPicLists.put(parentsItem, pics);
                }
                // Keys are compared by identity, so a row's list is found again only for the same
                // bean object; the beans from a fresh setNewData get new grids holding just the
                // add cell.
                List<PictureSelectorBean> picStartList = rowPicLists.get(parentsItem);
                RecyclerView pictureRecyclerView = holder.getView(R.id.pictureRecyclerView);
                // Built on the row's stored list; each bind of a real picture rebuilds the row's
                // imgList from that list through Common.setPicList, so the bean stays in step with
                // what the grid shows.
                picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
                    @Override
                    public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean item) {
                        ImageView im_pic = holder.getView(R.id.im_pic);
                        ImageView ib_delete = holder.getView(R.id.ib_delete);
                        // The add cell shows the placeholder image and hides the delete button; a
                        // real picture shows its URL with the delete button visible.
                        if (item.isAdd()) {
                            ib_delete.setVisibility(View.GONE);
                            GlideUtil.loadImg(R.mipmap.evaluate_photo, im_pic);
                        } else {
                            ib_delete.setVisibility(View.VISIBLE);
                            GlideUtil.loadImg(item.getUrl(), im_pic);
                            LogUtils.e("Url====" + item.getUrl());
                            parentsItem.setImgList(Common.setPicList(picStartList));
                        }
                        // Delete removes the picture from the row list, lets
                        // Common.changeImageState adjust the remaining cells, recomputes the row's
                        // imgList and redraws the grid.
                        ib_delete.setOnClickListener(v -> {
                            picStartList.remove(item);
                            Common.changeImageState(picStartList);
                            parentsItem.setImgList(Common.setPicList(picStartList));
                            notifyDataSetChanged();
                        });
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_pic_add;
                    }
                };
                RecyclerManager.GridLayoutManager(mContext, pictureRecyclerView, 3, 1);
                pictureRecyclerView.setAdapter(picStartAdapter);
                picStartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PictureSelectorBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, PictureSelectorBean item) {
                        // Only an add cell in one of the first three positions opens the picker;
                        // any other tap, including on a real picture, opens the viewer for that
                        // cell's URL.
                        if (position < 3 && item.isAdd()) {
                            //验证是否许可权限
                            if (Build.VERSION.SDK_INT >= 23
                                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                //申请权限
                                ActivityCompat.requestPermissions(BiddingOrderEvalutionActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                            }

                            // The popup opens whether or not the permission request was granted,
                            // because requestPermissions returns at once and the user answers
                            // later.
                            PersonHeadPopup popup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                                @Override
                                public void onResult(String path) {
                                    LogUtils.e("path=======" + path);
                                    //添加按钮
                                    adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                                    // The tapped add cell turns into the chosen picture, and the
                                    // add cell appended just above follows it, so the user can
                                    // keep adding; Common.savePic then handles the updated item.
                                    item.setUrl(path);
                                    item.setAdd(false);
                                    Common.changeImageState(picStartList);
                                    Common.savePic(adapter, item);
                                }
                            });
                            new XPopup.Builder(mContext).hasShadowBg(true).asCustom(popup).show();
                        } else {
                            Common.pictureViewer(mContext, item.getUrl());
                        }
                    }
                });
                EditText et_content = holder.getView(R.id.et_content);
                // Recycled holders keep their EditText, so the watcher from the previous bind,
                // kept in the view tag, is removed first; without this, typing would also write
                // into the earlier row's bean.
                if (et_content.getTag() instanceof TextWatcher) {
                    et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
                }
                // Text is restored before the new watcher is attached, so the restore does not
                // fire it and write back.
                et_content.setText(parentsItem.getContext());
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        LogUtils.e("msaasge======" + s.toString());
                        // Each edit stores the full current text on the row's bean; onViewClicked
                        // reads it as the evaluation content.
                        parentsItem.setContext(s.toString());
                    }
                };
                et_content.addTextChangedListener(contentWatcher);
                // Kept in the tag so the next bind of this holder can find and remove it.
                et_content.setTag(contentWatcher);


                ImageView img_head = holder.getView(R.id.img_head);
                GlideUtil.loadGrayscaleImage(img_head, parentsItem.getAuctionImg(), 8);
                holder.setText(R.id.tv_name, parentsItem.getAuctionName());
                TextView tv_guige = holder.getView(R.id.tv_guige);
                // The spec line is hidden for every auction goods row.
                tv_guige.setVisibility(View.GONE);
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_order_evalution;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(answerAdapter);
    }

    /**
     * 将图片转换成字节数组
     */
    public static byte[] readStream(String imagepath) throws Exception {
        // Reads the whole file at imagepath into memory in 1024-byte chunks; read returns -1 at
        // end of file, and only the len bytes actually read are copied each pass.
        FileInputStream fis = new FileInputStream(imagepath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = fis.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        baos.close();
        fis.close();
        return baos.toByteArray();
    }

    /**
     * 获取竞拍详情
     */
    public void findAuctionDetail(String auctionId) {
        // The auction id goes out as an encrypted JSON body, and the reply's data field is
        // decrypted with AESUtils before it is parsed.
        BaseParams baseParams = new BaseParams();
        baseParams.put("auctionId", auctionId);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/auction/findAuctionDetail", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                response.body().getCode();
                if (IsNull.isNullOrEmpty(data)) {
                    GoodListDetailBean bean = GsonUtil.GsonToBean(data, GoodListDetailBean.class);
                    GoodListDetailBean.DetailBean detailBean = bean.getDetail();
                    if (IsNull.isNullOrEmpty(detailBean)) {
                        detailBean.getTeacher();
                        List<GoodListDetailBean.DetailBean.GoodListBean> goodList = detailBean.getGoodList();
                        // The goods list becomes the adapter data only when it has entries;
                        // otherwise the rows stay as they were.
                        if (IsNull.isNotEmpty(goodList)) {
                            LogUtils.e("goodList===" + GsonUtil.GsonString(goodList));
                            // Replacing the data brings new bean objects, so rowPicLists has no
                            // entries for them and each row starts with just the add cell.
                            answerAdapter.setNewData(goodList);
                        }

                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_next) {
            // Submission needs at least one star tapped in some row; a row that was never rated
            // still sends whatever its bean's getStarsNum returns.
            if (starsNum.equals("0")) {
                ToastUtils.showShort("请发表商品评价!");
            } else {
                List<OrderSubmitEvaluationBean> list = new ArrayList<>();
                // One entry per goods row, in adapter order; every entry gets the same orderId as
                // its id, while content, stars and images come from that row's bean.
                for (int i = 0; i < answerAdapter.getData().size(); i++) {
                    GoodListDetailBean.DetailBean.GoodListBean goodList = answerAdapter.getData().get(i);
                    OrderSubmitEvaluationBean orderGoodsItemsBean = new OrderSubmitEvaluationBean();
                    // Integer.parseInt throws NumberFormatException if orderId is null or not a
                    // decimal integer, which would stop the submission here.
                    orderGoodsItemsBean.setId(Integer.parseInt(orderId));
                    orderGoodsItemsBean.setContent(goodList.getContext());
                    orderGoodsItemsBean.setStarsNum(goodList.getStarsNum());
                    orderGoodsItemsBean.setImgs(goodList.getImgList());
                    if (IsNull.isNullOrEmpty(orderGoodsItemsBean)) {
                        list.add(orderGoodsItemsBean);
                    }
                }
                LogUtils.e("list====" + GsonUtil.GsonString(list));
                OrderEvaluate(list);
            }
        }
    }

    /**
     * 提交竞拍评价
     */
    public void OrderEvaluate(List<OrderSubmitEvaluationBean> list) {
        BaseParams baseParams = new BaseParams();
        // bizType is sent as "2" together with orderIdS and the entries under dtos, all encrypted
        // into one body.
        baseParams.put("bizType", "2");
        baseParams.put("orderId", orderIdS);
        baseParams.put("dtos", list);
        OkUtil.postJsonRequest("https://api.auction-app.example/zanWebapp/careu/app/order/orderEvaluate", baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                int code = response.body().getCode();
                // Only code 200 leaves this screen; any other code keeps the user here with their
                // input still on the row beans.
                if (code == 200) {
                    finish();
                    startActivity(EvaluationSuccessActivity.class);
                }
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_order_evalution;
    }
}
