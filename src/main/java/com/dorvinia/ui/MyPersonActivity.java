/*
 * Shows the signed-in user's profile and lets them replace the avatar. getData posts to the
 * staticInfo endpoint, AES-decrypts the returned data, parses it into a PersonBean and fills the
 * name and avatar views. Picking an image starts a chain: UploadHeadImage uploads it, the server's
 * returned key is stored in Imageurl, and UpdateUser sends that key as faceUrlKey, then reloads
 * the profile on code 200.
 */
package com.dorvinia.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.PersonBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.popup.PersonHeadPopup;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;

public class MyPersonActivity extends BaseActivity {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_nikename)
    TextView tv_nikename;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("个人信息");
    }

    @Override
    protected void initData() {
        getData();
    }
    /**
     * Both rows reach this method through the debouncing listeners set in
     * MyPersonActivity_ViewBinding; the nickname row only opens NewUerNameActivity.
     */
    @OnClick({R.id.rl_nikename, R.id.rl_zhanghao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nikename:
                startActivity(NewUerNameActivity.class);
                break;
            case R.id.rl_zhanghao:
                // On API 23 and above, storage and camera permissions are requested only when
                // read-storage is not yet granted; the popup below opens straight away, without
                // waiting for the user's answer.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                        }, 1);
                    }
                }
                // The popup calls onResult with the chosen image's file path, which starts the
                // upload chain.
                PersonHeadPopup personHeadPopup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String paths) {
                        LogUtils.e("path=======" + paths);
                        UploadHeadImage(paths);
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(personHeadPopup)
                        .show();
                break;
        }
    }

    /**
     * Server-side key of the last uploaded avatar. It is written by the upload callback and read
     * by UpdateUser, so UpdateUser sends null if it runs before any upload succeeds.
     */
    private String Imageurl;

    public void UploadHeadImage(String imgurl) {
        // The picked file is compressed first, and the compressed copy is what gets sent under the
        // multipart field name file.
        File outfile = CompressHelper.getDefault(mContext).compressToFile(new File(imgurl));
        PostRequest request = OkGo.<String>post("https://server.example/zanWebapp/careu/app/file/upload").tag(this).params("file", outfile).isMultipart(true);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String datas = response.body();
                LogUtils.e("上传结果", datas);
                // The avatar view shows the local file as soon as the request succeeds, before the
                // response body is checked.
                GlideUtil.loadCircleImage(imgurl, img_head);
                LogUtils.e("datas==========" + datas);
                JsonObject jsonObject = GsonUtil.GsonJsonObject(datas);
                JsonElement dataElement = jsonObject.get("data");
                // A missing data member, or one that is an object, array or JSON null, ends the
                // flow here, so no profile update is sent.
                if (dataElement == null || !dataElement.isJsonPrimitive()) {
                    LogUtils.e("上传失败！");
                    return;
                }
                Imageurl = dataElement.getAsString();
                LogUtils.e("imgurl======" + Imageurl);
                UpdateUser();
            }

            @Override
            public void onError(Response<String> response) {
                LogUtils.e("上传失败！");
            }
        });
    }

    public void UpdateUser() {
        BaseParams params=new BaseParams();
        // Only the faceUrlKey value is set, and the parameters are sent in the form returned by
        // toEncryptString.
        params.put("faceUrlKey",Imageurl);
        OkUtil.postJsonRequest("https://server.example/zanWebapp/careu/app/user/updateNikeName", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // A code other than 200 is ignored. On 200 the profile is reloaded, so the view
                // reflects the avatar the server stored.
                if (response.body().getCode() == 200) {
                    getData();
                }
            }
        });
    }

    @Override
    protected void getData() {
        // The request body is empty; the response data arrives encrypted and is decrypted before
        // parsing.
        OkUtil.postJsonRequest("https://server.example/zanWebapp/careu/app/user/staticInfo", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String de = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + de);
                // Parsing goes ahead only when IsNull.isNullOrEmpty returns true for the decrypted
                // text; the same check guards the bean and its avatar key below.
                if (IsNull.isNullOrEmpty(de)) {
                    PersonBean bean = GsonUtil.GsonToBean(de, PersonBean.class);
                    if (IsNull.isNullOrEmpty(bean)) {
                        tv_nikename.setText(bean.getName());
                        if (IsNull.isNullOrEmpty(bean.getFaceUrlKey())) {
                            GlideUtil.loadCircleImage(bean.getFaceUrlKey(),img_head);
                        } else {
                            // Without an avatar key, the bundled default image is shown instead.
                            GlideUtil.loadImg(R.mipmap.me_touxiang, img_head);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a nickname changed in NewUerNameActivity shows when the
        // user comes back.
        getData();
    }
}
