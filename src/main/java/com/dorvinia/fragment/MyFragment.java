/*
 * Profile tab that sends taps on its rows to the matching screens and keeps the header (name,
 * avatar, follow and collection counts) in step with the server. getData posts an empty body to
 * the user info endpoint, then decrypts the reply, parses it into PersonBean, writes values into
 * SPUtils and fills the bound views. It runs from initData, onResume, onActivityResult and
 * whenever the fragment becomes visible, so the header reloads after coming back from any screen
 * opened here.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.bean.PersonBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.CompeteActivity;
import com.dorvinia.ui.HelpWebViewActivity;
import com.dorvinia.ui.MyCollectionActivity;
import com.dorvinia.ui.MyConsultingOrderActivity;
import com.dorvinia.ui.MyDynamicActivity;
import com.dorvinia.ui.MyFocusActivity;
import com.dorvinia.ui.MyHomeWorkActivity;
import com.dorvinia.ui.MyOrderActivity;
import com.dorvinia.ui.MySetActivity;
import com.dorvinia.ui.MyTrainingActivity;
import com.dorvinia.ui.ShippingAddressActivity;
import com.dorvinia.ui.ShoppingTrolleyActivity;
import com.dorvinia.ui.WebViewActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;

public class MyFragment extends BaseFragment {

    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.tv_nikename)
    TextView tv_nikename;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_collector)
    TextView tv_collector;


    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);

    }


    /**
     * Every id in this list has a case below. Clicks arrive through the listeners set up in
     * MyFragment_ViewBinding, and most cases use the inherited startActivity(Class) helper.
     */
    @OnClick({R.id.img_1, R.id.ll_order, R.id.ll_l1, R.id.ll_l2, R.id.ll_focus, R.id.ll_help, R.id.ll_laoshi, R.id.ll_consulting, R.id.ll_collector, R.id.ll_compete, R.id.ll_shopping_trolley, R.id.ll_set, R.id.ll_shipping_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shopping_trolley:
                startActivity(ShoppingTrolleyActivity.class);
                break;
            case R.id.ll_collector:
                startActivity(MyCollectionActivity.class);
                break;
            case R.id.img_1:
                startActivity(MyDynamicActivity.class);
                break;
            case R.id.ll_consulting:
                startActivity(MyConsultingOrderActivity.class);
                break;
            case R.id.ll_order:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_l1:
                startActivity(MyTrainingActivity.class);
                break;
            case R.id.ll_l2:
                startActivity(MyHomeWorkActivity.class);
                break;
            case R.id.ll_focus:
                startActivity(MyFocusActivity.class);
                break;
            case R.id.ll_help:
                startActivity(HelpWebViewActivity.class);
                break;
            case R.id.ll_laoshi:
                // The teacher sign-up page opens in WebViewActivity, which receives the page
                // address and title as extras.
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("url", "https://api.auction.example/zanShare/settle");
                mIntent.putExtra("title", "老师入驻");
                startActivity(mIntent);
                break;
            case R.id.ll_compete:
                startActivity(CompeteActivity.class);
                break;
            case R.id.ll_set:
                //设置界面
                startActivity(MySetActivity.class);
                break;
            case R.id.ll_shipping_address:
                //收货地址
                startActivity(ShippingAddressActivity.class);
                break;
        }
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_my;
    }


    /**
     * Reloads the header when the fragment is shown again. Hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }

    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Reloads after any returning activity, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getData();
    }

    @Override
    protected void getData() {
        // Each trigger sends its own request and nothing merges overlapping calls, so the response
        // that arrives last sets the views.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/user/staticInfo", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                // Parsing and view updates run only when the IsNull check passes, first on the
                // decrypted text and then on the parsed bean.
                if (IsNull.isNullOrEmpty(data)) {
                    PersonBean bean = GsonUtil.GsonToBean(data, PersonBean.class);
                    if (IsNull.isNullOrEmpty(bean)) {
                        // On every successful load, the customer phone is saved in the default
                        // SPUtils store under "CustomerPhone".
                        SPUtils.getInstance().put("CustomerPhone", bean.getCustomerPhone());
                        tv_nikename.setText(bean.getName());
                        // When the avatar key passes the IsNull check, it is loaded as a circle
                        // image and saved under "hedimg". Otherwise the bundled me_touxiang
                        // drawable is shown and "hedimg" keeps its previous value.
                        if (IsNull.isNullOrEmpty(bean.getFaceUrlKey())) {
                            GlideUtil.loadCircleImage(bean.getFaceUrlKey(), img_1);
                            SPUtils.getInstance().put("hedimg", bean.getFaceUrlKey());
                        } else {
                            GlideUtil.loadImg(R.mipmap.me_touxiang,img_1);
                        }
                        // Appending "" makes this call use the CharSequence overload of setText. A
                        // bare int would be read as a string resource id.
                        tv_guanzhu.setText(bean.getFollowCount() + "");
                        tv_collector.setText(bean.getCollectCount() + "");


                    }

                }
            }
        });
    }




}
