/*
 * Shows a bottom sheet with three choices for a profile picture: take a photo, pick one from the
 * gallery, or cancel. All three rows go to the single onClick, which starts PictureSelector for
 * the camera or gallery and dismisses the sheet without waiting for the picker. When the picker
 * returns, the first item's path is handed to ChoseListener.onResult; an empty result shows a
 * toast, and a cancelled picker reports nothing. The context passed in must be an Activity,
 * because both picker branches cast it to one.
 */
package com.dorvinia.util.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorvinia.R;
import com.dorvinia.util.GlideEngine;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class PersonHeadPopup extends BottomPopupView implements View.OnClickListener {
    //创建xpopup需要的操作类对象，即布局中的组件
    private TextView tv_camera, tv_photo, tv_no;
    private Activity mContext;
    private Context context;
    /**
     * Receives the chosen image's path; its callback runs after the sheet has already been
     * dismissed.
     */
    private ChoseListener listener;

    public PersonHeadPopup(@NonNull Context context, ChoseListener mListener) {
        super(context);
        this.listener = mListener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_camera = findViewById(R.id.tv_paizhao);
        tv_photo = findViewById(R.id.tv_tupain);
        tv_no = findViewById(R.id.tv_quxiao);
        // The three rows share this popup as their click listener, and onClick tells them apart by
        // view id.
        tv_no.setOnClickListener(this);
        tv_camera.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 65% of the window height, for example 1300 px on a 2000 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_person_head;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_paizhao:
                // Opens the camera for images only, and the captured result arrives through the
                // callback below.
                PictureSelector.create((Activity) context).openCamera(PictureMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                String listString = GsonUtil.GsonString(result);
                                LogUtils.e("1111111111111=====");
                                // Only the first item is used, and the path sent is getRealPath()
                                // or, when that is empty, getPath(). If
                                // IsNull.isNullOrEmpty(result) returns false, a failure toast is
                                // shown instead.
                                if (IsNull.isNullOrEmpty(result)) {
                                    LocalMedia MediaEntity = result.get(0);
                                    String realPath = MediaEntity.getRealPath();
                                    LogUtils.e("sss========" + realPath);
                                    if (TextUtils.isEmpty(realPath)) {
                                        realPath = MediaEntity.getPath();
                                    }
                                    listener.onResult(realPath);
                                } else {
                                    ToastUtils.showShort("拍照失败");
                                }
                            }

                            // Cancelling the camera leaves the listener uncalled.
                            @Override
                            public void onCancel() {

                            }
                        });
                // The sheet closes as soon as the picker starts, so the result callback runs after
                // dismissal.
                dismiss();
                break;
            case R.id.tv_tupain:
                // Opens a single-selection gallery of images, with the in-gallery camera entry
                // turned off and images loaded through GlideEngine.
                PictureSelector.create((Activity) context).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE).isCamera(false).imageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Applies the same result check and first-item rule as the camera
                                // branch, with its own failure toast.
                                if (IsNull.isNullOrEmpty(result)) {
                                    LocalMedia MediaEntity = result.get(0);
                                    // As in the camera branch, falls back to getPath() when
                                    // getRealPath() is empty.
                                    String realPath = MediaEntity.getRealPath();
                                    if (TextUtils.isEmpty(realPath)) {
                                        realPath = MediaEntity.getPath();
                                    }
                                    listener.onResult(realPath);
                                } else {
                                    ToastUtils.showShort("选择图片失败");
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                dismiss();
                break;
            case R.id.tv_quxiao:
                dismiss();
                break;
        }
    }
    /**
     * onResult is called with the path chosen in either picker branch.
     */
    public interface ChoseListener {
        void onResult(String time);
    }
}
