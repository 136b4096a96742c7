/*
 * Collects a written description and up to three pictures for an order, then posts them to the
 * server. initData reads orderId from the launching intent. The picture grid starts with one add
 * tile. Each picked image turns its tile into a picture, adds a new add tile, and stores a
 * compressed, Base64-encoded copy in caseImg1–3 by tile position. Deleting a picture shifts the
 * later slots down so they stay aligned with the list. The next button sends orderId, the trimmed
 * text and the three slots; on code 200 it opens SubmitSuccessActivity.
 */
package com.dorvinia.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.DataUtils;
import com.dorvinia.util.FJEditTextCount;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.PersonHeadPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.nanchen.compresshelper.CompressHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class ConditionDescribeActivity extends BaseActivity {

    /**
     * Base64 text of the pictures at tile positions 0, 1 and 2. A slot is null while its position
     * holds no picture.
     */
    String caseImg1, caseImg2, caseImg3;
    private String orderId, orderCaseContent, orderCaseName, orderCaseImg;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list for the grid: picture tiles plus add tiles, which are marked by isAdd being
     * true.
     */
    List<PictureSelectorBean> picStartList = new ArrayList<>();

    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    @BindView(R.id.ce_content)
    FJEditTextCount ce_content;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_condition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("问题描述");
        getTitleBar().setRightColor(0xff1f2229);
        ce_content.setEtHint("详细描述您想请教的问题、希望通过电话的时间，并说明下您的相关情况，有利于老师给出有针对性的回答").setEtMinHeight(10).setLength(500)
                .setType("Percentage").setLineColor("#F6F4FA").setEtMinHeight(190).show();

        setStartPicAdapter();
        ce_content.setOnTextChangedListener(new FJEditTextCount.OnTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled with the active background when IsNull.isNullOrEmpty
                // reports true for the text. Otherwise it is disabled and greyed out.
                if (IsNull.isNullOrEmpty(s.toString())) {
                    tv_next.setEnabled(true);
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                } else {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        orderId = mIntent.getStringExtra("orderId");
    }

    private void setStartPicAdapter() {
        // Clearing first means a rebuild always starts from a single add tile.
        picStartList.clear();
        PictureSelectorBean select = new PictureSelectorBean();
        select.setAdd(true);
        picStartList.add(select);
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_pic_add;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean item) {
                ImageView picView = (ImageView) holder.getView(R.id.im_pic);
                ImageView deleteView = (ImageView) holder.getView(R.id.ib_delete);
                // Add tiles show the plus image and no delete button. Picture tiles load their url
                // and can be deleted.
                if (item.isAdd()) {
                    deleteView.setVisibility(View.GONE);
                    GlideUtil.loadImg(R.mipmap.ic_pic_add, picView);
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(item.getUrl(), picView);

                }
                // Deleting removes the tile and shifts the encoded caseImg values after it down
                // one position.
                deleteView.setOnClickListener(view -> {
                    // Example: with pictures A, B and C in slots 1–3, deleting index 0 leaves
                    // caseImg1=B, caseImg2=C and caseImg3=null.
                    int index = picStartList.indexOf(item);
                    if (index == 0) {
                        caseImg1 = caseImg2;
                        caseImg2 = caseImg3;
                        caseImg3 = null;
                    } else if (index == 1) {
                        caseImg2 = caseImg3;
                        caseImg3 = null;
                    } else if (index == 2) {
                        caseImg3 = null;
                    }
                    picStartList.remove(item);
                    // Common.changeImageState is run again on the shortened list before the grid
                    // redraws.
                    Common.changeImageState(picStartList);
                    picStartAdapter.notifyDataSetChanged();
                });
            }
        };
        // Vertical grid with 3 columns.
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(picStartAdapter);
        picStartAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            // Only an add tile in the first three positions starts a pick. Any other tap opens the
            // tapped tile's url in the viewer.
            if (position < 3 && item.isAdd()) {
                // Runtime permissions exist from API 23 on. The request is sent only if reading
                // storage is not yet granted, and the popup below opens in the same tap without
                // waiting for the answer.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        ActivityCompat.requestPermissions(this, permissions, 1);
                    }
                }
                PersonHeadPopup popup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String path) {
                        LogUtils.e("path=======" + path);
                        // A new add tile is added before this tile becomes a picture, so an add
                        // tile stays available.
                        adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                        item.setUrl(path);
                        item.setAdd(false);
                        Common.changeImageState(picStartList);
                        Common.savePic1(adapter, item);
                        // The compressed copy, not the picked file, is what gets read and encoded.
                        File file = CompressHelper.getDefault(mContext).compressToFile(new File(item.getUrl()));
                        try {
                            byte[] bytes = readStream(file.getPath());
                            // position is the tapped tile's index, so the image lands in the slot
                            // that matches its place in the grid.
                            if (position == 0) {
                                caseImg1 = DataUtils.base64Encode(bytes);
                            } else if (position == 1) {
                                caseImg2 = DataUtils.base64Encode(bytes);
                            } else if (position == 2) {
                                caseImg3 = DataUtils.base64Encode(bytes);
                            }
                        } catch (Exception e) {
                            // A read failure is only printed, and no slot is written.
                            e.printStackTrace();
                        }
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(popup)
                        .show();
            } else {
                Common.pictureViewer(mContext, item.getUrl());
            }
        });
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks until read returns -1. For example, a
     * 2500-byte file takes reads of 1024, 1024 and 452 bytes.
     */
    public static byte[] readStream(String imagepath) throws Exception {
        FileInputStream fs = new FileInputStream(imagepath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = fs.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        fs.close();
        return outStream.toByteArray();
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Submits only when IsNull.isNullOrEmpty reports true for the trimmed text.
                // Otherwise the hint text is shown as a toast.
                if (!IsNull.isNullOrEmpty(ce_content.getText().toString().trim())) {
                    ToastUtils.showShort("请详细描述您想请教的问题、希望通过电话的时间，并说明下您的相关情况，有利于老师给出有针对性的回答");
                } else {
                    submitCase();
                }

                break;
        }
    }

    public void submitCase() {
        BaseParams params = new BaseParams();
        // Empty slots are sent as null values for imgUrl1–3.
        params.put("orderId", orderId);
        params.put("content", ce_content.getText().trim());
        params.put("imgUrl1", caseImg1);
        params.put("imgUrl2", caseImg2);
        params.put("imgUrl3", caseImg3);
        // The request body is params.toEncryptString(), not the plain parameter map.
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/order/fill-consulting-data", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                String result = response.body().getData();
                // Only code 200 leaves the screen. Any other code keeps it open with the form as
                // it was.
                if (response.body().getCode() == 200) {
                    // This screen is finished before SubmitSuccessActivity is started with the
                    // same orderId and request code 100.
                    finish();
                    mIntent = new Intent(mContext, SubmitSuccessActivity.class);
                    mIntent.putExtra("orderId", orderId);
                    startActivityForResult(mIntent, 100);
                }
            }
        });
    }
}
