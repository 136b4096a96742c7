/*
 * Screen for composing a post from text and pictures, with a public/private toggle, sent to the
 * server from the title bar's right button. The picture grid is backed by picStartList, which
 * starts with a single add tile. Picking a picture turns the tapped add tile into a picture and
 * adds a fresh add tile. onRightBtnClick checks the text and the first entry's URL. submitCase
 * then joins every entry's URL into a comma list and posts it with the text and status. On a 200
 * response the activity returns RESULT_OK to its caller and closes.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class PublishedActivity extends BaseActivity {
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.ce_content)
    ClearEditText ce_content;
    @BindView(R.id.ll_zhaungtai)
    LinearLayout ll_zhaungtai;
    @BindView(R.id.tv_text)
    TextView tv_text;
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Visibility code sent to the server: "1" is public and "2" is private. initView sets "1", and
     * each tap on ll_zhaungtai flips it.
     */
    private String status;
    /**
     * Comma-joined picture URLs, built only in submitCase.
     */
    private String imgUrl;
    /**
     * Backing list shared by the adapter, the delete and pick callbacks, and submitCase, so every
     * change here shows up in the grid and in the request.
     */
    List<PictureSelectorBean> picStartList = new ArrayList<>();
    /**
     * Used only for the pre-submit check in onRightBtnClick.
     */
    private String imgUrls;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the grid with its initial add tile. The icon and label set next match the
        // starting status "1".
        setStartPicAdapter();
        getTitleBar().setRightIcon(R.mipmap.fabu);
        img_1.setBackgroundResource(R.mipmap.dynamic_open);
        tv_text.setText("公开");
        status = "1";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_published;
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // Every pass reads index 0, so after the loop imgUrls holds the first entry's URL. With an
        // empty list it keeps its earlier value.
        for (int i = 0; i < picStartList.size(); i++) {
            imgUrls = picStartList.get(0).getUrl();
        }
        // The first branch is taken when IsNull.isNullOrEmpty returns false for the trimmed text.
        // The second is taken when it returns false for imgUrls. submitCase is reached only when
        // both calls return true.
        if (!IsNull.isNullOrEmpty(ce_content.getText().toString().trim())) {
            ToastUtils.showShort("快开始答题吧～");
        } else if (!IsNull.isNullOrEmpty(imgUrls)) {
            ToastUtils.showShort("请选择图片～");
        } else {
            submitCase();
        }
    }

    //    开始拍照或相册选择片
    private void setStartPicAdapter() {
        // Clearing first leaves exactly one entry, an add tile, which onBind draws with the add
        // icon and no delete button.
        picStartList.clear();
        picStartList.add(new PictureSelectorBean().setAdd(true));
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public void onBind(RecyclerViewHolder holder, int RealPosition, PictureSelectorBean data) {
                ImageView im_pic = holder.getView(R.id.im_pic);
                ImageView ib_delete = holder.getView(R.id.ib_delete);
                if (data.isAdd()) {
                    ib_delete.setVisibility(View.GONE);
                    GlideUtil.loadImg(R.mipmap.ic_pic_add, im_pic);
                } else {
                    ib_delete.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(data.getUrl(), im_pic);
                }
                // Removal is by object, so the entry bound to this holder is the one dropped, even
                // if earlier deletions shifted positions. The whole grid is then redrawn.
                ib_delete.setOnClickListener(view -> {
                    picStartList.remove(data);
                    Common.changeImageState(picStartList);
                    picStartAdapter.notifyDataSetChanged();
                });
            }
            @Override
            public int setLayoutId(int type) {
                return R.layout.item_dongtai_add;
            }
        };
        // Three columns, scrolling vertically.
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(picStartAdapter);

        picStartAdapter.setOnItemClickListener((adapter, view, position, data) -> {
            // Only add tiles in the first six positions open the picker. Any other tap, including
            // on a picture tile, opens the viewer on that entry's URL.
            if (position < 6 && data.isAdd()) {
                // 0 is PackageManager.PERMISSION_GRANTED. The request (code 1) is asynchronous,
                // and the picker popup below opens without waiting for the answer.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.CAMERA"}, 1);//通过requestPermissions方法请求权限，可一次请求多个权限

                }
                PersonHeadPopup personHeadPopup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String result) {
                        LogUtils.e("path=======" + result);
                        // A new add tile with an empty URL is added to the adapter before the
                        // tapped tile becomes a picture with the chosen path.
                        adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                        data.setUrl(result);
                        data.setAdd(false);
                        Common.changeImageStates(picStartList);
                        Common.savePic(adapter, data);
                    }
                });
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(personHeadPopup).show();
            } else {
                Common.pictureViewer(mContext, data.getUrl());
            }
        });
    }

    @OnClick({R.id.ll_zhaungtai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_zhaungtai:
                // Only "2" switches back to public. Any other value, including the initial "1",
                // switches to private with the shut icon.
                if (status.equals("2")) {
                    img_1.setBackgroundResource(R.mipmap.dynamic_open);
                    tv_text.setText("公开");
                    status = "1";
                } else {
                    img_1.setBackgroundResource(R.mipmap.dynamic_shut);
                    tv_text.setText("私密");
                    status = "2";
                }
                break;
        }
    }

    public void submitCase() {
        // Every entry is joined, add tiles included. For example, [a.jpg, add tile with ""] gives
        // "a.jpg,,".
        if (IsNull.isNotEmpty(picStartList)) {
            StringBuilder curPic = new StringBuilder();
            for (int i = 0; i < picStartList.size(); i++) {
                curPic.append(picStartList.get(i).getUrl());
                curPic.append(",");
            }
            imgUrl = curPic.toString();
            // Drops the comma written after the last entry, so "a.jpg,," becomes "a.jpg,".
            imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
        }
        BaseParams params = new BaseParams();
        params.put("type", "1");
        params.put("title", ce_content.getText().toString().trim());
        // A trailing empty URL still leaves one comma after the first trim; this strips it,
        // turning "a.jpg," into "a.jpg".
        if(imgUrl.substring(imgUrl.length()-1).equals(",")){
            params.put("content", imgUrl.substring(0,imgUrl.length()-1));
        }else{
            params.put("content", imgUrl);
        }
        params.put("status", status);
        // Parameters are sent as the string from params.toEncryptString(). Only code 200 is acted
        // on: the caller gets RESULT_OK with an empty "Address" extra and the screen closes. The
        // data value is read but not used.
        OkUtil.postJsonRequest("https://app.example/zanWebapp/app/moment/user-add", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();
                if (code == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("Address", "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


}
