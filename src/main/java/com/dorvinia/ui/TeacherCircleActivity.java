/*
 * Lets a teacher comment on a homework item with typed text or a recorded voice clip, attach up to
 * six pictures, and post the result to a server. initView builds the picture grid and starts in
 * text mode. The title-bar right button then toggles the mode and keeps correctType at "1" for
 * text or "2" for voice. Picking pictures fills picStartList through a popup, and recording fills
 * voiceFilePath1 and correctVoiceDuration. Tapping next calls submitCase, which joins the picture
 * URLs and posts them with the item id taken from the intent. On a 200 response it finishes with
 * RESULT_OK.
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
import android.widget.Toast;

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
import com.dorvinia.util.popup.PersonHeadPopup;
import com.dorvinia.util.popup.VoicePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.util.voice.PathUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TeacherCircleActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    /**
     * Ends with an "add" placeholder entry. setStartPicAdapter seeds it, and each pick appends a
     * fresh placeholder before the tapped one becomes a real picture.
     */
    List<PictureSelectorBean> picStartList = new ArrayList<>();
    /**
     * Id comes from the "Id" intent extra; imgUrl is the comma-joined picture list that submitCase
     * builds.
     */
    private String Id, imgUrl;
    @BindView(R.id.ll_voice)
    RelativeLayout ll_voice;
    @BindView(R.id.ce_content)
    ClearEditText ce_content;
    @BindView(R.id.ll_teacher_voice)
    LinearLayout ll_teacher_voice;
    @BindView(R.id.tv_shichang)
    TextView tv_shichang;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * voiceFilePath1 and correctVoiceDuration are set only by the voice popup callback;
     * correctType is "1" in text mode and "2" in voice mode.
     */
    private String voiceFilePath1, correctType, correctVoiceDuration;
    /**
     * True while text input is shown; the right title button flips it.
     */
    private boolean InputType = true;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_circle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStartPicAdapter();
        getTitleBar().setRightTitle("切换语音输入");
        getTitleBar().setRightColor(Common.getColor(R.color.textcolor));
        correctType = "1";
        // Sets up the chat/voice directories before any recording can start.
        PathUtil.getInstance().createDirs("chat", "voice", mContext);

    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // Switching to voice shows the record button and its status hint and hides the text box
        // and any earlier clip row. Switching back hides only the record button and shows the text
        // box again.
        if (InputType) {
            getTitleBar().setRightTitle("切换文字输入");
            InputType = false;
            correctType = "2";
            ll_voice.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);
            ll_teacher_voice.setVisibility(View.GONE);
            ce_content.setVisibility(View.GONE);
        } else {
            InputType = true;
            getTitleBar().setRightTitle("切换语音输入");
            correctType = "1";
            ll_voice.setVisibility(View.GONE);
            ce_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
    }

    private void setStartPicAdapter() {
        // Resets the list to a single placeholder, so the grid starts with only the add tile.
        picStartList.clear();
        picStartList.add(new PictureSelectorBean().setAdd(true));
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_pic_add;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, int RealPosition, PictureSelectorBean data) {
                ImageView picView = holder.getView(R.id.im_pic);
                ImageView deleteView = holder.getView(R.id.ib_delete);
                // Placeholder entries show the add icon and no delete button, so only real
                // pictures can be removed.
                if (data.isAdd()) {
                    deleteView.setVisibility(View.GONE);
                    GlideUtil.loadImg(R.mipmap.ic_pic_add, picView);
                } else {
                    deleteView.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(data.getUrl(), picView);
                }
                // Deleting edits picStartList, the same list the adapter was built on, and then
                // redraws the whole grid.
                deleteView.setOnClickListener(v -> {
                    picStartList.remove(data);
                    Common.changeImageState(picStartList);
                    picStartAdapter.notifyDataSetChanged();
                });
            }
        };
        // Lays the grid out in three columns.
        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 3, 1);
        mRecyclerView.setAdapter(picStartAdapter);
        picStartAdapter.setOnItemClickListener((adapter, view, position, data) -> {
            // The placeholder's position equals the number of pictures before it. With six
            // pictures it sits at position 6, so a tap on it falls through to the viewer branch,
            // which caps the pictures at six.
            if (position < 6 && data.isAdd()) {//图片个数
                if (Build.VERSION.SDK_INT >= 23) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        // The permission request is asynchronous, and the picker popup below opens
                        // in the same tap.
                        ActivityCompat.requestPermissions(this, permissions, 1);
                    }
                }
                PersonHeadPopup personHeadPopup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String path) {
                        LogUtils.e("path=======" + path);
                        // A new placeholder is appended before the tapped entry is converted, so
                        // an add tile stays at the end after each pick.
                        adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                        data.setUrl(path);
                        data.setAdd(false);
                        Common.changeImageStates(picStartList);
                        Common.savePic(adapter,data);
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(personHeadPopup).show();
            } else {
                // Tapping a real picture opens it in the picture viewer.
                Common.pictureViewer(mContext, data.getUrl());
            }
        });

    }

    public void submitCase(String correctType, String correctVoiceDuration) {
        // Every entry's URL, the placeholder's included, is joined with commas and the final comma
        // is stripped. For example, URLs "a", "b" and an empty placeholder give "a,b,," and then
        // "a,b,".
        if (IsNull.isNotEmpty(picStartList)) {
            StringBuilder startPicStr = new StringBuilder();
            for (int i = 0; i < picStartList.size(); i++) {
                startPicStr.append(picStartList.get(i).getUrl()).append(",");
            }
            String s = startPicStr.toString();
            imgUrl = s.substring(0, s.length() - 1);
        }
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("correctType", correctType);
        // In text mode the trimmed typed text is sent. In voice mode the uploaded clip's URL is
        // sent instead.
        if (correctType.equals("1")) {
            params.put("correctTitle", ce_content.getText().toString().trim());
        } else {
            params.put("correctTitle", voiceFilePath1);
        }
        params.put("correctVoiceDuration", correctVoiceDuration);
        // A trailing comma left by an empty last URL is stripped once more, so "a,b," is sent as
        // "a,b".
        String substring = imgUrl.isEmpty() ? "" : imgUrl.substring(imgUrl.length() - 1);
        if (substring.equals(",")) {
            params.put("correctContent", imgUrl.substring(0, imgUrl.length() - 1));
        } else {
            params.put("correctContent", imgUrl);
        }
        // The request body is the encrypted form of the parameters.
        OkUtil.postJsonRequest("https://pro.service.example/zanWebapp/careu/app/homework/commentHomeWork", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                // Only code 200 closes the screen, returning RESULT_OK with an empty "Address"
                // extra. Any other code leaves the screen open.
                if (response.body().getCode() == 200) {
                    Intent intent = new Intent();
                    intent.putExtra("Address", "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.tv_next, R.id.ll_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // In text mode the duration is sent empty. In voice mode it is the formatted
                // string from the last recording, or null if none was made.
                if (correctType.equals("1")) {
                    submitCase(correctType, "");
                } else {
                    submitCase(correctType, correctVoiceDuration);
                }
                break;
            case R.id.ll_voice:
                getPermissions();
                break;
        }
    }

    private void getPermissions() {
        // Recording needs storage and microphone access. The popup opens only when the request
        // emits true, which means every listed permission was granted.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.RECORD_AUDIO)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            VoicePopup choseListener = new VoicePopup(mContext, new VoicePopup.onChatClickListener() {
                                @Override
                                public void voice(String voiceFilePath, int voiceTimeLength) {
                                    // Keeps the clip path for submitCase and swaps the status hint
                                    // for the clip row showing the clip's length.
                                    voiceFilePath1 = voiceFilePath;
                                    ll_teacher_voice.setVisibility(View.VISIBLE);
                                    tv_status.setVisibility(View.GONE);
                                    // Lengths under ten get a leading zero so the number always
                                    // has two digits: 7 becomes "00’07’’" and 23 becomes
                                    // "00’23’’". The same text is shown and sent.
                                    if (voiceTimeLength < 10) {
                                        tv_shichang.setText("00’0" + voiceTimeLength + "’’");
                                        correctVoiceDuration = "00’0" + voiceTimeLength + "’’";
                                    } else {
                                        correctVoiceDuration = "00’" + voiceTimeLength + "’’";
                                        tv_shichang.setText("00’" + voiceTimeLength + "’’");

                                    }
                                }
                            });
                            new XPopup.Builder(mContext)
                                    .hasShadowBg(true)
                                    .asCustom(choseListener)
                                    .show();
                        } else {
                            Toast.makeText(TeacherCircleActivity.this, "拒绝权限", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Errors from the permission request are ignored.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
