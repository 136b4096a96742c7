/*
 * Collects a homework entry for the course whose id comes in the starting intent: a text title,
 * pictures in a three-column grid and a moments flag. The grid list starts with one add tile.
 * Picking a picture turns the tapped add tile into that picture and appends a fresh add tile. The
 * title-bar right button runs two checks and then submitCase, which joins the picture urls into a
 * comma string, posts the encrypted params and returns RESULT_OK to the caller on code 200.
 */
package com.dorvinia.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dorvinia.util.ClearEditText;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.PersonHeadPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CircleActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    //发布
    @BindView(R.id.ce_content)
    ClearEditText ce_content;

    @BindView(R.id.img_1)
    ImageView img_1;

    /**
     * type and moments change together: false goes with "0" and true with "1". The ll_fabu view
     * toggles them, and moments is sent with the submission.
     */
    private boolean type=false;
    private String Id,moments;
    private String imgUrl;
    /**
     * The list behind picStartAdapter; deletes and picks change it in place and then notify the
     * adapter.
     */
    List<PictureSelectorBean> picStartList = new ArrayList<>();
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStartPicAdapter();
        getTitleBar().setRightIcon(R.mipmap.fabu);
        img_1.setBackgroundResource(R.mipmap.login_kong);
        // Starts unmarked, matching type=false and the empty icon set above.
        moments="0";

    }
    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // Submission goes ahead only if both checks pass; each failed check shows a toast and
        // returns before submitCase.
        if (!IsNull.isNullOrEmpty(ce_content.getText().toString().trim())
        ) {
            ToastUtils.showShort("快开始答题吧～");
            return;
        }
        if (!IsNull.isNotEmpty(Common.setPicList(picStartList))) {
            ToastUtils.showShort("请选择图片～");
            return;
        }
        submitCase();
    }

    @Override
    protected void initData() {
        mIntent=getIntent();
        // Sent as courseId; it stays null if the starting intent has no "Id" extra.
        Id=mIntent.getStringExtra("Id");
    }


    private void setStartPicAdapter() {
        picStartList.clear();
        // The seed entry is the add tile, so the grid opens with only the add button.
        picStartList.add(new PictureSelectorBean().setAdd(true));
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean item) {
                ImageView im_pic = holder.getView(R.id.im_pic);
                ImageView ib_delete = holder.getView(R.id.ib_delete);
                // Add tiles show the add icon and hide the delete button; picture tiles load their
                // url and show it.
                if (item.isAdd()) {
                    ib_delete.setVisibility(View.GONE);
                    GlideUtil.loadImg(R.mipmap.ic_pic_add, im_pic);
                } else {
                    ib_delete.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(item.getUrl(), im_pic);
                }
                ib_delete.setOnClickListener(v -> {
                    // Removes the bean itself rather than a position; Common.changeImageState then
                    // adjusts the tiles before the full rebind.
                    picStartList.remove(item);
                    Common.changeImageState(picStartList);
                    picStartAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_pic_add;
            }
        };
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(picStartAdapter);
        picStartAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            // Picture tiles, and any tile at index 6 or later, open the viewer; only an add tile
            // among the first six positions opens the picker.
            if (position >= 6 || !item.isAdd()) {
                Common.pictureViewer(mContext, item.getUrl());
            } else {
                // The permission request is asynchronous, so the popup below opens without waiting
                // for the answer.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                }
                PersonHeadPopup personHeadPopup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String path) {
                        LogUtils.e("path=======" + path);
                        // A blank add tile is appended first, and then the tapped add tile becomes
                        // the picture, so the add tile stays last.
                        adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                        item.setUrl(path);
                        item.setAdd(false);
                        Common.changeImageStates(picStartList);
                        Common.savePic(adapter, item);
                    }
                });
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(personHeadPopup).show();
            }
        });
    }


    public void submitCase() {
        if (IsNull.isNotEmpty(picStartList)) {
            // For example, urls "a" and "b" plus the blank add tile build "a,b,,", and dropping
            // the last character leaves "a,b,".
            StringBuilder sb = new StringBuilder();
            String split = ",";
            for (int i = 0; i < picStartList.size(); i++) {
                sb.append(picStartList.get(i).getUrl()).append(split);
            }
            String substring = sb.substring(0, sb.length() - 1);
            imgUrl = substring;
        }
        BaseParams params = new BaseParams();
        params.put("courseId",Id);
        params.put("moments",moments);
        params.put("homeworkTitle",ce_content.getText().toString().trim());
        // The blank add tile leaves one more comma; with six pictures there is no add tile.
        params.put("homeworkContent",imgUrl.endsWith(",") ? imgUrl.substring(0, imgUrl.length() - 1) : imgUrl);
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/homework/submitJob",params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                // Only code 200 closes the screen; the caller gets RESULT_OK with an empty
                // "Address" extra.
                if (response.body().getCode() == 200) {
                    Intent intent=new Intent();
                    intent.putExtra("Address", "");
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }


    @Override
    protected int setLayoutContent() {
        return R.layout.activity_circle;
    }


    @OnClick({R.id.ll_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fabu:
                // Switches between the unmarked and marked icons along with the flag.
                if (type) {
                    img_1.setBackgroundResource(R.mipmap.login_kong);
                    type=false;
                    moments="0";
                } else {
                    img_1.setBackgroundResource(R.mipmap.login_shi);
                    type=true;
                    moments="1";
                }
                break;
        }
    }


}
