/*
 * Edits an existing homework post: a text field plus a three-column grid of pictures, capped at
 * six, then sends the update to the server. initData reads the record id, the current text and a
 * comma-separated picture list from the launching intent. It fills picStartList, the list that
 * backs the grid adapter, so setStartPicAdapter must have run before initData. Tapping the add
 * tile opens a picture chooser popup, and the chosen path turns that tile into a picture and
 * appends a new add tile. The title bar's right icon leads to submitCase. That method joins the
 * picture URLs with commas, posts them with the text, and on code 200 returns RESULT_OK and
 * closes.
 */
package com.dorvinia.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import java.util.Arrays;
import java.util.List;

/**
 * 发表作业
 */
public class EditorCircleActivity extends BaseActivity {

  /**
   * Hidden in initView; submission starts from the title bar's right icon instead.
   */
  @BindView(R.id.ll_fabu)
  LinearLayout ll_fabu;
  @BindView(R.id.ce_content)
  ClearEditText ce_content;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.img_1)
  ImageView img_1;
  //    图片
  List<PictureSelectorBean> picStartList = new ArrayList<>();
  /**
   * Backed directly by picStartList, so changes to that list show after a notify or setNewData
   * call; entries with isAdd true render as the add tile.
   */
  private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
  private String imgUrls;
  /**
   * Comma-joined picture URLs built by submitCase and sent as homeworkContent.
   */
  private String imgUrl;
  private boolean type = false;
  /**
   * Record id from the launching intent, sent back as "id" in the update request.
   */
  private String Id;
  private String userMsg;
  private String userContent;

  @Override
  protected int setLayoutContent() {
    return R.layout.activity_circle;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Must run first: initData calls picStartAdapter, which is created here.
    setStartPicAdapter();
    getTitleBar().setRightIcon(R.mipmap.fabu);
    ll_fabu.setVisibility(View.GONE);

  }

  @Override
  public void onRightBtnClick(View v) {
    super.onRightBtnClick(v);
    for (int i = 0; i < picStartList.size(); i++) {
      imgUrls = picStartList.get(0).getUrl();
    }
    if (!IsNull.isNullOrEmpty(ce_content.getText().toString().trim())) {
      ToastUtils.showShort("快开始答题吧～");
    } else if (!IsNull.isNullOrEmpty(imgUrls)) {
      ToastUtils.showShort("请选择图片～");
    } else {
      submitCase();
    }
  }

  @Override
  protected void initData() {
    mIntent = getIntent();
    // Extras: Id identifies the record, userMsg prefills the text field, userContent holds the
    // picture URLs separated by commas.
    Id = mIntent.getStringExtra("Id");
    userMsg = mIntent.getStringExtra("userMsg");
    userContent = mIntent.getStringExtra("userContent");
    ce_content.setText(userMsg);
    if (IsNull.isNullOrEmpty(userContent)) {
      List<String> list = Arrays.asList(userContent.split(","));
      for (int i = 0; i < list.size(); i++) {
        picStartList.add(new PictureSelectorBean().setAdd(false).setUrl(list.get(i)));
      }
      picStartAdapter.setNewData(picStartList);
      // An add tile is appended only while there are fewer than six pictures, so a post with six
      // pictures shows no add tile.
      if (list.size() < 6) {
        picStartList.add(new PictureSelectorBean().setAdd(true));
      }
    }
  }

  private void setStartPicAdapter() {
    picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
      @Override
      public int setLayoutId(int layoutId) {
        return R.layout.item_pic_add;
      }

      @Override
      public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean item) {
        ImageView img_pic = holder.getView(R.id.im_pic);
        ImageView deleteImg = holder.getView(R.id.ib_delete);
        if (item.isAdd()) {
          deleteImg.setVisibility(View.GONE);
          GlideUtil.loadImg(R.mipmap.ic_pic_add, img_pic);
        } else {
          deleteImg.setVisibility(View.VISIBLE);
          GlideUtil.loadImg(item.getUrl(), img_pic);
        }
        // Removes the entry from the shared list, runs Common.changeImageStates on that list, then
        // redraws the whole grid from it.
        deleteImg.setOnClickListener(v -> {
          picStartList.remove(item);
          Common.changeImageStates(picStartList);
          picStartAdapter.notifyDataSetChanged();
        });
      }
    };
    // Three columns per row.
    RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, 1);
    mRecyclerView.setAdapter(picStartAdapter);
//item添加图片的点击逻辑
    picStartAdapter.setOnItemClickListener((adapter, view, position, item) -> {
      // Only an add tile within the first six positions opens the chooser; any other tap opens the
      // picture viewer with that item's URL.
      if (position < 6 && item.isAdd()) {
        //申请权限6.0以上需申请
        if (Build.VERSION.SDK_INT >= 23) {
          // Permissions are requested only when storage read access is missing; the request is
          // asynchronous, and the popup below opens without waiting for its result.
          if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            String[] mPermissionList = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, mPermissionList, 1);
          }
        }
        PersonHeadPopup picChosePopup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
          @Override
          public void onResult(String path) {
            LogUtils.e("path=======" + path);
            // A fresh add tile with an empty URL is appended, and the tapped add tile becomes the
            // picked picture, so [add] becomes [picture(path), add].
            adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
            item.setUrl(path);
            item.setAdd(false);
            Common.changeImageStates(picStartList);
            Common.savePic(adapter, item);
          }
        });
        new XPopup.Builder(mContext)
            .hasShadowBg(true)
            .asCustom(picChosePopup)
            .show();
      } else {
        Common.pictureViewer(mContext, item.getUrl());
      }
    });
  }


  //提交
  public void submitCase() {
//答题图片
    if (IsNull.isNotEmpty(picStartList)) {
      StringBuilder str = new StringBuilder();
      // Each URL is followed by a comma, and the last character is then cut off; for example
      // [picture "a", add ""] gives "a,," and then "a,".
      for (int i = 0; i < picStartList.size(); i++) {
        String logo = picStartList.get(i).getUrl();
        str.append(logo).append(",");
      }
      imgUrl = str.toString();
      imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
    }
    BaseParams params = new BaseParams();
    params.put("id", Id);
    params.put("homeworkTitle", ce_content.getText().toString().trim());
    // A second trailing comma, left by an empty add-tile URL, is stripped here, so "a," is sent as
    // "a".
    if (imgUrl.substring(imgUrl.length() - 1).equals(",")) {
      params.put("homeworkContent", imgUrl.substring(0, imgUrl.length() - 1));
    } else {
      params.put("homeworkContent", imgUrl);
    }
    // The request body is the string form produced by params.toEncryptString().
    OkUtil.postJsonRequest("https://api.sample-host.example/app/homework/updJob", params.toEncryptString(),
        new DialogCallback<ResponseBean<String>>(mContext) {
          @Override
          public void onSuccess(Response<ResponseBean<String>> response) {
            // Only code 200 closes the screen, returning RESULT_OK with an empty "Address" extra;
            // any other code leaves the user on the page.
            if (response.body().getCode() == 200) {
              Intent mIntent = new Intent();
              mIntent.putExtra("Address", "");
              setResult(RESULT_OK, mIntent);
              finish();
            }
          }
        });
  }
}
