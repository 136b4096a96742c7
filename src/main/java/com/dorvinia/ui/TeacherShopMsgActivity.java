/*
 * Fetches the detail of one good for the "bizId" extra and fills the detail layout with it. The
 * request body is encrypted through BaseParams, and the reply's data field is AES-decrypted and
 * parsed with Gson into ShopMsgBean. Its values are then written into views looked up by id.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.ShopMsgBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.lzy.okgo.model.Response;

/**
 * The teacher's view of one of their goods ("bizId" extra), as TeacherLotsMsgActivity is to
 * LotsMsgActivity: picture, name, price, stock and description, without buying.
 */
public class TeacherShopMsgActivity extends BaseActivity {
    private String bizId;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_shop_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("商品详情");
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        bizId = mIntent.getStringExtra("bizId");
        BaseParams params = new BaseParams();
        // The server reads the id under the key "goodId".
        params.put("goodId", bizId);
        // The DialogCallback is built with mContext. Only onSuccess is overridden here, so failed
        // requests are left to the callback's default handling.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/app/good/detail", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // decrypt returns null when the data is empty or decryption fails.
                String result = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(result)) {
                    ShopMsgBean bean = GsonUtil.GsonToBean(result, ShopMsgBean.class);
                    GlideUtil.loadImage((ImageView) findViewById(R.id.img_head), bean.getProductMainImg());
                    ((TextView) findViewById(R.id.tv_name)).setText(bean.getProductName());
                    ((TextView) findViewById(R.id.tv_price)).setText("¥" + bean.getCurrentPrice());
                    ((TextView) findViewById(R.id.tv_stock)).setText("库存：" + bean.getStock());
                    // The content is HTML, and Html.fromHtml renders its markup. A null content
                    // leaves the text empty.
                    String content = bean.getProductContent();
                    ((TextView) findViewById(R.id.tv_content)).setText(content == null ? "" : Html.fromHtml(content));
                }
            }
        });
    }
}
