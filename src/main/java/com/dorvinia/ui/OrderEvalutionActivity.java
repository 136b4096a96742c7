/*
 * Collects a star rating, photos and text for each good in an order, and submits them all in one
 * request. initData reads orderId from the launching intent, and GetGoodListDetail loads the goods
 * into answerAdapter. Each row binds a star list, a three-column photo grid and a text box, and
 * their handlers write straight into that row's GoodListBean (stars, imgList, context). picLists
 * keeps each good's photo list across rebinds, keyed by object identity. onViewClicked turns the
 * beans into OrderSubmitEvaluationBean entries, and OrderEvaluate posts them with orderId; a 200
 * code closes this screen and opens EvaluationSuccessActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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

//    订单评价
public class OrderEvalutionActivity extends BaseActivity {
    /**
     * The outer list, with one row per good; its data list is also what onViewClicked reads back
     * at submit time.
     */
    private CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean> answerAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Reassigned on every row bind, so after binding it holds the grid adapter of whichever row
     * was bound last, not that of any particular good.
     */
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    /**
     * With identity keys, two goods whose fields compare equal still get separate lists, and goods
     * from a later setNewData call start afresh because they are new objects.
     */
    private final Map<GoodListDetailBean.DetailBean.GoodListBean, List<PictureSelectorBean>> picLists = new IdentityHashMap<>();
    /**
     * Shared by every row, not kept per good: any star tap on any row overwrites it, and it stays
     * "0" only until the first tap. It serves only as the submit gate.
     */
    private String starsNum = "0";
    private String orderId;
    private String caseImg1;
    private String caseImg2;
    private String caseImg3;
    private List<String> imgList = new ArrayList<>();

    /**
     * Creates a good's photo list on first use, seeded with one add tile, and returns that same
     * list on later calls for the same object. Photos added to a row therefore survive the row
     * being scrolled away and rebound.
     */
    private List<PictureSelectorBean> picListOf(GoodListDetailBean.DetailBean.GoodListBean item) {
        List<PictureSelectorBean> list = picLists.get(item);
        if (list == null) {
            list = new ArrayList<>();
            list.add(new PictureSelectorBean().setAdd(true));
            picLists.put(item, list);
        }
        return list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("发表评价");
        answerAdapter();
    }

    @Override
    protected void initData() {
        // orderId comes from the intent extra of that name, and the detail request is sent with it
        // straight away.
        mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderId");
        LogUtils.e("orderId===" + GsonUtil.GsonString(orderId));
        GetGoodListDetail(orderId);

    }

    private void answerAdapter() {
        answerAdapter = new CommonRecyclerAdapter<GoodListDetailBean.DetailBean.GoodListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, GoodListDetailBean.DetailBean.GoodListBean parentsItem) {

                // A new star adapter is built on every bind of the outer row and filled from
                // DataBean.getTestData11(). Each entry renders five star images, and tapping them
                // rates the enclosing good.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.tabRecyclerView);
                CommonRecyclerAdapter<DataBean> adapter1 = new CommonRecyclerAdapter<DataBean>() {
                    @Override
                    public void onBind(RecyclerViewHolder holder, int position, DataBean dataBean) {
                        ImageView img_1 = (ImageView) holder.getView(R.id.img_1);
                        ImageView img_2 = (ImageView) holder.getView(R.id.img_2);
                        ImageView img_3 = (ImageView) holder.getView(R.id.img_3);
                        ImageView img_4 = (ImageView) holder.getView(R.id.img_4);
                        ImageView img_5 = (ImageView) holder.getView(R.id.img_5);
                        // Tapping star k records k in both starsNum and the good, then marks the
                        // first k images with xing1 and the rest with xing. For example, tapping
                        // img_3 records 3 and fills images 1-3, leaving 4-5 empty.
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
                        // The fifth star fills all five images, the highest rating this list can
                        // record.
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
                RecyclerManager.LinearLayoutManager(mContext, recyclerView, LinearLayoutManager.VERTICAL);
                recyclerView.setAdapter(adapter1);
                adapter1.setNewData(DataBean.getTestData11());

                // Each good keeps its own photo list, starting with a single add tile.
                final List<PictureSelectorBean> picStartList = picListOf(parentsItem);
                RecyclerView picRecyclerView = (RecyclerView) holder.getView(R.id.pictureRecyclerView);
                // The adapter is given the row's own list. The delete handler below edits
                // picStartList directly and then calls notifyDataSetChanged, so it depends on the
                // adapter reading that same list.
                picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
                    @Override
                    public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean bean) {
                        ImageView im_pic = (ImageView) holder.getView(R.id.im_pic);
                        ImageView im_deletepic = (ImageView) holder.getView(R.id.ib_delete);
                        // The add tile shows a fixed placeholder and no delete button. A photo
                        // tile shows its URL with a delete button, and each time it is bound it
                        // rebuilds the good's imgList from the whole list through
                        // Common.setPicList.
                        if (bean.isAdd()) {
                            im_deletepic.setVisibility(View.GONE);
                            GlideUtil.loadImg(R.mipmap.evaluate_photo, im_pic);
                        } else {
                            im_deletepic.setVisibility(View.VISIBLE);
                            GlideUtil.loadImg(bean.getUrl(), im_pic);
                            LogUtils.e("Url====" + bean.getUrl());
                            parentsItem.setImgList(Common.setPicList(picStartList));

                        }
                        // Removes the tile from the row's list and lets Common.changeImageState
                        // adjust the rest before the whole grid is redrawn.
                        im_deletepic.setOnClickListener(v -> {
                            picStartList.remove(bean);
                            Common.changeImageState(picStartList);
                            // Recomputing imgList keeps the good in step with the tiles after a
                            // removal, since onViewClicked sends getImgList as the photos.
                            parentsItem.setImgList(Common.setPicList(picStartList));
                            notifyDataSetChanged();
                        });
                    }

                    @Override
                    public int setLayoutId(int i) {
                        return R.layout.item_pic_add;
                    }
                };
                // Three columns, so the first three tiles fill one row.
                RecyclerManager.GridLayoutManager(mContext, picRecyclerView, 3, RecyclerView.VERTICAL);
                picRecyclerView.setAdapter(picStartAdapter);
                // 点击+添加图片，点击图片查看大图
                picStartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PictureSelectorBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, PictureSelectorBean dataBean) {
                        // The picker opens only for an add tile in the first three cells. After
                        // three photos the add tile sits at position 3, and a tap on it goes to
                        // Common.pictureViewer with that tile's URL instead; tapping a photo tile
                        // always opens the viewer.
                        if (position < 3 && dataBean.isAdd()) {
                            // On API 23 and up, a missing read-storage grant triggers a request
                            // for read, write and camera permissions. The request is asynchronous,
                            // and the popup below is shown straight away rather than after the
                            // user answers.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(OrderEvalutionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                                }
                            }
                            PersonHeadPopup popup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                                @Override
                                public void onResult(String url) {
                                    // On a pick, a fresh add tile is appended first, then the
                                    // tapped add tile becomes a photo with the returned path, so
                                    // [add] becomes [photo, add]. Common.changeImageState and
                                    // Common.savePic then run on the updated list and tile.
                                    LogUtils.e("path=======" + url);
                                    adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                                    dataBean.setUrl(url);
                                    dataBean.setAdd(false);
                                    Common.changeImageState(picStartList);
                                    Common.savePic(adapter, dataBean);
                                }
                            });
                            new XPopup.Builder(mContext).hasShadowBg(true).asCustom(popup).show();
                        } else {
                            Common.pictureViewer(mContext, dataBean.getUrl());
                        }
                    }
                });
                EditText editText = (EditText) holder.getView(R.id.et_content);
                // The EditText is recycled across goods, so the watcher from its previous bind is
                // taken from the view tag and removed first. If it stayed attached, it would keep
                // writing this box's text into the earlier good.
                TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.et_content);
                if (oldWatcher != null) {
                    editText.removeTextChangedListener(oldWatcher);
                }
                // The good's saved text is restored after the old watcher is gone and before the
                // new one is added, so the restore itself writes into no item.
                editText.setText(parentsItem.getContext());
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        LogUtils.e("msaasge======" + s.toString());
                        // Each edit stores the full current text on the good, and onViewClicked
                        // later sends it as the content.
                        parentsItem.setContext(s.toString());
                    }
                };
                editText.addTextChangedListener(watcher);
                // Stored under the view's own id so the next bind of this holder can find and
                // remove it.
                editText.setTag(R.id.et_content, watcher);
                ImageView img_head = (ImageView) holder.getView(R.id.img_head);
                GlideUtil.loadCircleImage(parentsItem.getGoodsImg(), img_head);
                LogUtils.e("sss======" + parentsItem.getGoodsName());
                holder.setText(R.id.tv_name, parentsItem.getGoodsName());
                holder.setText(R.id.tv_guige, parentsItem.getGoodsSpecs());

            }

            @Override
            public int setLayoutId(int button) {
                return R.layout.item_order_evalution;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(answerAdapter);
    }

    /**
     * Reads a file fully into memory in 1024-byte chunks. Any exception from opening or reading is
     * thrown to the caller.
     */
    public static byte[] readStream(String imagepath) throws Exception {

        //byte stream

        FileInputStream fs=new FileInputStream(imagepath);

        //create byte stream

        ByteArrayOutputStream outStream=new ByteArrayOutputStream();
        // cache
        byte[] buffer=new byte[1024];
        int len=0;
        // Example: a 2500-byte file is read as 1024, 1024 and 452 bytes, and then read returns -1
        // and the loop ends.
        while( (len=fs.read(buffer)) != -1){
            //read content from buffer
            outStream.write(buffer, 0, len);
        }
        //close stream
        outStream.close();
        fs.close();
        // return byte array from stream
        return outStream.toByteArray();

    }

    /**
     * Posts the encrypted orderId and parses the decrypted reply into GoodListDetailBean. The rows
     * are replaced by the detail's goodList only when every IsNull check on the way passes;
     * otherwise the list is left as it was.
     */
    public void GetGoodListDetail(String orderId) {
        BaseParams params = new BaseParams();
        params.put("orderId", orderId);
        String url = "https://api.auction.example/zanWebapp/careu/app/order/good/detail";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (IsNull.isNullOrEmpty(decrypt)) {
                    GoodListDetailBean decode = GsonUtil.GsonToBean(decrypt, GoodListDetailBean.class);
                    GoodListDetailBean.DetailBean data = decode.getDetail();
                    if (IsNull.isNullOrEmpty(data)) {
                        List<GoodListDetailBean.DetailBean.GoodListBean> goodList = data.getGoodList();
                        if (IsNull.isNotEmpty(goodList)) {
                            // Replacing the data brings in new bean objects, so picLists entries
                            // for earlier beans are never looked up again.
                            answerAdapter.setNewData(goodList);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_order_evalution;
    }

    @OnClick({R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Submission is blocked only while starsNum is still "0". Since every row shares
                // it, one star tap on any good is enough to pass, and goods never rated send
                // whatever getStarsNum returns for them.
                if (starsNum.equals("0")) {
                    ToastUtils.showShort("请发表商品评价!");
                } else {
                    List<OrderSubmitEvaluationBean> dtos = new ArrayList<>();
                    // Each good becomes one entry carrying its goodsId, text, star count and image
                    // list, and the entry is added only when IsNull.isNullOrEmpty(evaluationBean)
                    // returns true.
                    for (int i = 0; i < answerAdapter.getData().size(); i++) {
                        GoodListDetailBean.DetailBean.GoodListBean goodListBean = answerAdapter.getData().get(i);
                        OrderSubmitEvaluationBean evaluationBean = new OrderSubmitEvaluationBean();
                        evaluationBean.setId(goodListBean.getGoodsId());
                        evaluationBean.setContent(goodListBean.getContext());
                        evaluationBean.setStarsNum(goodListBean.getStarsNum());
                        evaluationBean.setImgs(goodListBean.getImgList());
                        if (IsNull.isNullOrEmpty(evaluationBean)) {
                            dtos.add(evaluationBean);
                        }
                    }
                    OrderEvaluate(dtos);
                }
                break;
        }
    }

    /**
     * Sends bizType 1, orderId and the entries as one encrypted body. The decrypted reply is only
     * logged, and success is judged by code 200 alone; any other code leaves the user on this
     * screen with the input intact.
     */
    public void OrderEvaluate(List<OrderSubmitEvaluationBean> list) {
        BaseParams params = new BaseParams();
        params.put("bizType", "1");
        params.put("orderId", orderId);
        params.put("dtos", list);
        String url = "https://api.auction.example/zanWebapp/careu/app/order/orderEvaluate";
        OkUtil.postJsonRequest(url, params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (response.body().getCode() == 200) {
                    finish();
                    startActivity(EvaluationSuccessActivity.class);
                }
            }
        });
    }
}
