/*
 * Shows the result of a camp sign-up for the order passed in the intent. CustomerCode posts the
 * order id, decrypts the reply into a LoginBean, sets the status text and loads the returned QR
 * code. A long press on the QR code opens a save popup whose confirm starts Task, which downloads
 * the image on a worker thread and hands it to handler to save in the gallery. The share row opens
 * a popup whose two choices call ShareFind with the camp id. Back, from the toolbar or the key,
 * finishes down to MainActivity.
 */
package com.dorvinia.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.LoginBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.popup.BaoCunPopup;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class TrainingSuccessActivity extends BaseActivity {
    @BindView(R.id.rl_baocun)
    LinearLayout rl_baocun;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.img_backet)
    ImageView img_backet;
    @BindView(R.id.img_right)
    ImageView img_right;

    /**
     * Camp id from the intent. ShareFind sends it as "id".
     */
    private String CampId;
    /**
     * Order id from the intent. CustomerCode sends it as "orderId".
     */
    private String trainId;
    /**
     * Written by Task.doInBackground and read by handler after onPostExecute posts its message, so
     * it holds the most recently downloaded image.
     */
    private Bitmap bitmap;
    /**
     * QR code URL. It is set only in CustomerCode's success callback, so a long press before the
     * reply arrives sees no URL.
     */
    private String ImgUrl;

    @Override
    public boolean onLeftBtnClick(View view) {
        // With false, MainActivity itself stays open and every activity above it, including this
        // one, is finished.
        ActivityUtils.finishToActivity(MainActivity.class,false);
        return super.onLeftBtnClick(view);
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_training_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        img_backet.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The save popup is offered only when ImgUrl passes this check. Either way the
                // long press is consumed.
                if (IsNull.isNullOrEmpty(ImgUrl)){
                    BaoCunPopup KrddionPopup=new BaoCunPopup(mContext, new BaoCunPopup.ChoseListener() {
                        @Override
                        public void onResult() {
                            // The download runs in Task because Android forbids network I/O on the
                            // main thread.
                            new Task().execute(ImgUrl);
                        }
                    });
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .asCustom(KrddionPopup)
                            .show();

                }

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShrePopup KrddionPopup=new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                    @Override
                    public void onsginWeixin() {
                        // "1" picks the first share target in ShareFind, and "2" below picks the
                        // other.
                        ShareFind("1",CampId);
                    }
                    @Override
                    public void onsginCircle() {
                        ShareFind("2",CampId);
                    }

                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(KrddionPopup)
                        .show();
            }
        });

    }

    @Override
    protected void initData() {
        // The extras are read here before CustomerCode runs, because it sends trainId.
        mIntent = getIntent();
        trainId = mIntent.getStringExtra("trainId");
        CampId = mIntent.getStringExtra("CampId");

        CustomerCode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onLeftBtnClick, so the hardware back key also finishes down to MainActivity.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            ActivityUtils.finishToActivity(MainActivity.class,false);

        }
        return false;
    }

    /**
     * Downloads the URL in params[0] into the bitmap field on a worker thread. onPostExecute,
     * which runs on the main thread, then posts message 0x123 to handler.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {
            bitmap = GetImageInputStream((String) params[0]);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Message msg = new Message();
            msg.what = 0x123;
            handler.sendMessage(msg);
        }
    }
    /**
     * Reacts only to 0x123 and ignores other codes. It logs the bitmap and, when it passes the
     * IsNull check, saves it through StringUtils.saveImageToGallery.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x123:
                    LogUtils.e("bitmaps========" + String.valueOf(bitmap));
                    if (IsNull.isNullOrEmpty(bitmap)) {
                        StringUtils.saveImageToGallery(mContext,bitmap);
                    }

                    break;
            }
        }
    };

    /**
     * Opens an HttpURLConnection with a 6000 ms connect timeout and caching off, then decodes the
     * response body with BitmapFactory. Any exception is printed and null is returned. Null is
     * also returned when the body can't be decoded as an image.
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection = null;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(6000); // 超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); // 设置不使用缓存

            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Posts the order id, decrypts the AES-encrypted data string and parses it as a LoginBean. It
     * then sets ImgUrl and the status text. Example: type "1" with surplusNum "2" shows img_right
     * and "还差2人成团  转发拼团".
     */
    public void CustomerCode() {
        BaseParams params = new BaseParams();
        params.put("orderId",trainId);
        OkUtil.postJsonRequest( "https://api.service.example/zanWebapp/app/camp/customer/qr-code",
                params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String Encrypt=response.body().getData();
                        int code=response.body().getCode();
                        String message=response.body().getMessage();
                        // The data field arrives encrypted and must be decrypted before Gson can
                        // parse it.
                        String decrypt = AESUtils.decrypt(Encrypt);
                        LogUtils.e("解密结果========" + decrypt);

                        if (IsNull.isNullOrEmpty(decrypt)) {
                            LoginBean Bean = GsonUtil.GsonToBean(decrypt, LoginBean.class);
                            ImgUrl=Bean.getQrCode();

                            // Only type "1" is a group order. For it, surplusNum "0" means the
                            // group is complete and shows the success text. Any other type shows
                            // the success text directly.
                            if (Bean.getType().equals("1")){
                                if (Bean.getSurplusNum().equals("0")){
                                    tv_name.setText("恭喜报名成功，添加微信进群");
                                    img_right.setVisibility(View.GONE);
                                }else {
                                    img_right.setVisibility(View.VISIBLE);
                                    tv_name.setText("还差"+Bean.getSurplusNum()+"人成团  转发拼团");
                                }
                            }else {
                                img_right.setVisibility(View.GONE);
                                tv_name.setText("恭喜报名成功，添加微信进群");
                            }
                            // The QR image is loaded after every branch, so it appears whatever
                            // the order type.
                            GlideUtil.loadImage(img_backet,ImgUrl);
                        }

                    }

                });
    }


    /**
     * Asks the server for share details, then calls WxLogin.shareWeb with the returned path, title
     * and image.
     */
    public void ShareFind(String type,String Id) {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        // The request always sends type "4". The type argument never reaches the server and only
        // picks the target passed to shareWeb below.
        params.put("type", "4");
        OkUtil.postJsonRequest( "https://api.service.example/zanWebapp/share",
                params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String Encrypt=response.body().getData();
                        String decrypt = AESUtils.decrypt(Encrypt);
                        LogUtils.e("解密结果========" + decrypt);
                        if (IsNull.isNullOrEmpty(decrypt)) {
                            H5Bean Bean = GsonUtil.GsonToBean(decrypt, H5Bean.class);
                            LogUtils.e("type======"+type);

                            // "1" passes target "1" to shareWeb, and any other value passes "2".
                            if (type.equals("1")){
                                WxLogin.shareWeb(Bean.getPath(),Bean.getTitle(),Bean.getImage(),"1","");
                            }else {
                                WxLogin.shareWeb(Bean.getPath(),Bean.getTitle(),Bean.getImage(),"2","");
                            }

                        }
                    }
                });
    }
}
