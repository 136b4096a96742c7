/*
 * Shows the signed-in teacher's or organization's profile and sends each edit to another screen.
 * getData posts to the center-initialization endpoint and decrypts the AES payload into a
 * TeacherMyBean. It then fills the name, avatar, field and specialty views and caches fieldIns,
 * both introductions, goodatLabel and jigouType in fields that onViewClicked later puts into
 * Intents. An avatar change runs from the popup to UploadHeadImage (compress, then multipart
 * upload), which sets Imageurl and then calls UpdateUser, which calls getData. Imageurl must
 * therefore be set before UpdateUser runs. getData also runs from initData and onResume, so
 * returning from an edit screen reloads the profile.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TeacherMyBean;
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
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description：个人信息说明
 */
public class TeacherPersonActivity extends BaseActivity {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_jiantou)
    ImageView img_jiantou;
    @BindView(R.id.tv_nikename)
    TextView tv_nikename;
    @BindView(R.id.ll_bootm)
    LinearLayout ll_bootm;
    @BindView(R.id.rl_jianjie)
    RelativeLayout rl_jianjie;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.tv_lingyu)
    TextView tv_lingyu;
    @BindView(R.id.tv_shanchang)
    TextView tv_shanchang;
    @BindView(R.id.rl_zhanghao)
    RelativeLayout rl_zhanghao;
    @BindView(R.id.rl_nikename)
    RelativeLayout rl_nikename;
    /**
     * Specialty label from the last getData; it is shown in tv_shanchang and passed to both the
     * teacher synopsis editor and the label editor.
     */
    private String goodatLabel;
    /**
     * Starts as an empty list, so tapping the field row before the first load still passes a
     * non-null extra; getData replaces it with the bean's list.
     */
    private List<TeacherMyBean.FieldInsBean> fieldIns = new ArrayList<>();
    /**
     * Set to "1" when the last loaded profile had type 2 and to "" otherwise; it stays null until
     * getData succeeds, which sends the intro tap to the teacher synopsis screen.
     */
    private String jigouType;
    /**
     * Organization introduction, sent only to the organization synopsis screen.
     */
    private String orgIntroduction;
    /**
     * Teacher introduction, sent only to the teacher synopsis screen.
     */
    private String Introduction;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_person;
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
     * One handler serves all five rows; getData may disable the account and nickname rows, and a
     * disabled view receives no clicks, so those cases are then never reached.
     */
    @OnClick({R.id.rl_jianjie, R.id.rl_lingyu, R.id.rl_shanchang, R.id.rl_zhanghao, R.id.rl_nikename})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhanghao:  //修改头像
                // On API 23 and later the permission request is asynchronous with request code 1,
                // and the popup below is shown in the same call whatever the user answers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                1);
                    }
                }
                // The popup hands back a local file path in onResult, which is logged and passed
                // straight to UploadHeadImage.
                PersonHeadPopup personHeadPopup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String s) {
                        LogUtils.e("path=======" + s);
                        UploadHeadImage(s);
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .hasBlurBg(true)
                        .asCustom(personHeadPopup)
                        .show();
                break;
            case R.id.rl_nikename://修改昵称
                startActivity(TeacherNewUerNameActivity.class);
                break;
            case R.id.rl_jianjie: //简介
                // Example: after a profile with type 2, jigouType is "1" and the organization
                // synopsis screen gets orgIntroduction; for any other type it is "" and the
                // teacher screen gets goodatLabel and Introduction.
                if ("1".equals(jigouType)) {
                    mIntent = new Intent(mContext, TeacherOrgSynopsisActivity.class);
                    mIntent.putExtra("orgIntroduction", orgIntroduction);
                } else {
                    mIntent = new Intent(mContext, TeacherSynopsisActivity.class);
                    mIntent.putExtra("goodatLabel", goodatLabel);
                    mIntent.putExtra("Introduction", Introduction);
                }
                // All three edit screens use request code 100; no result is read here, and the
                // fresh data arrives through getData in onResume.
                startActivityForResult(mIntent, 100);
                break;
            case R.id.rl_lingyu:  //领域
                mIntent = new Intent(mContext, AmendChooseFieldActivity.class);
                // The list travels as a Serializable extra, so its element type must be
                // serializable for the Intent to be delivered.
                mIntent.putExtra("fieldIns", (Serializable) fieldIns);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.rl_shanchang://擅长
                mIntent = new Intent(mContext, AmendLabelActivity.class);
                mIntent.putExtra("goodatLabel", goodatLabel);
                startActivityForResult(mIntent, 100);
                break;
        }
    }


    /**
     * 上传选择的头像
     **/
    private String Imageurl;

    /**
     * Compresses the chosen file and uploads it as multipart field "file", tagged with this
     * activity. On success it shows the local image, stores the server's returned URL and saves it
     * through UpdateUser.
     */
    public void UploadHeadImage(String url) {
        File file = new File(url);
        // The compressed copy replaces the original reference, so only the compressed file is
        // uploaded.
        file = CompressHelper.getDefault(mContext).compressToFile(file);

        PostRequest<String> request = OkGo.<String>post("https://app-server.example/zanWebapp/careu/app/file/upload")//
                .tag(this)//
                .params("file", file);
        request.isMultipart(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                LogUtils.e("上传结果", s);
                // Shows the local path rather than the server URL, so the avatar changes before
                // the profile is saved; a later getData reloads it from the stored logo.
                GlideUtil.loadCircleImage(url, img_head);
                LogUtils.e("datas==========" + s);

                JsonObject jsonObject = GsonUtil.GsonJsonObject(s);
                // If the response has no "data" member, or it is null, the logo is not updated.
                if (!jsonObject.has("data") || jsonObject.get("data").isJsonNull()) {
                    return;
                }
                // Expects data to be a JSON string, the uploaded file's URL, which UpdateUser
                // reads from this field.
                Imageurl = jsonObject.get("data").getAsString();
                LogUtils.e("imgurl======" + Imageurl);
                UpdateUser();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed upload is only logged; the previous avatar stays and no profile update
                // is sent.
                LogUtils.e("上传失败！");
            }
        });
    }


    /**
     * Sends only the logo field, encrypted by BaseParams.toEncryptString; on code 200 it reloads
     * the profile, and other codes are ignored.
     */
    public void UpdateUser() {
        BaseParams params = new BaseParams();
        params.put("logo", Imageurl);

        OkUtil.postJsonRequest("https://app-server.example/zanWebapp/careu/app/teacher/updTeacherBaseInfo",
                params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        int code = response.body().getCode();
                        if (code == 200) {
                            getData();
                        }
                    }
                });
    }

    /**
     * 获取当前用户个人信息-机构/老师
     */
    @Override
    protected void getData() {
        // The request body is empty; the server identifies the user without parameters here.
        OkUtil.postJsonRequest("https://app-server.example/zanWebapp/careu/app/teacher/centerInitialization", "",
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        // The data field is an AES-encrypted string and must be decrypted before
                        // Gson can parse it.
                        String decrypt = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + decrypt);
                        // Parsing and every view update below run only when IsNull.isNullOrEmpty
                        // returns true for the decrypted text; the same call gates the bean and
                        // the logo.
                        if (IsNull.isNullOrEmpty(decrypt)) {
                            TeacherMyBean teacherMyBean = GsonUtil.GsonToBean(decrypt, TeacherMyBean.class);
                            if (IsNull.isNullOrEmpty(teacherMyBean)) {
                                tv_nikename.setText(teacherMyBean.getName());
                                //头像
                                if (IsNull.isNullOrEmpty(teacherMyBean.getLogo())) {
                                    // Loads the server logo as a circle, otherwise the bundled
                                    // me_touxiang placeholder.
                                    GlideUtil.loadCircleImage(teacherMyBean.getLogo(), img_head);
                                } else {
                                    GlideUtil.loadImg(R.mipmap.me_touxiang, img_head);
                                }
                                //身份  是否加入机构
                                int joinOrganization = teacherMyBean.getJoinOrganization();
                                int type = teacherMyBean.getType();
                                //领域
                                fieldIns = teacherMyBean.getFieldIns();
                                //简介
                                orgIntroduction = teacherMyBean.getOrgIntroduction(); //机构简介
                                Introduction = teacherMyBean.getIntroduction();
                                //擅长
                                goodatLabel = teacherMyBean.getGoodatLabel();
                                tv_lingyu.setText(teacherMyBean.getFields());
                                tv_shanchang.setText(goodatLabel);
                                // Trace: type 2 hides the bottom block, locks the account and
                                // nickname rows, hides the arrow and sets jigouType "1". Any other
                                // type with joinOrganization 0 hides the intro row and its divider
                                // view_1, and edits stay enabled. A nonzero joinOrganization locks
                                // the same rows but keeps the intro row.
                                if (type == 2) {    //机构
                                    ll_bootm.setVisibility(View.GONE);
                                    rl_zhanghao.setEnabled(false);
                                    rl_nikename.setEnabled(false);
                                    img_jiantou.setVisibility(View.GONE);
                                    jigouType = "1";
                                } else {
                                    jigouType = "";
                                    if (joinOrganization == 0) {  //未加入机构
                                        rl_jianjie.setVisibility(View.GONE);
                                        view_1.setVisibility(View.GONE);
                                    } else {   //加入机构
                                        rl_zhanghao.setEnabled(false);
                                        rl_nikename.setEnabled(false);
                                        img_jiantou.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made in the screens started above appear on return.
        getData();
    }

}
