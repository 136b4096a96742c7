/*
 * Shows the shopping cart as a list of shops, each holding a nested list of goods, and lets the
 * user choose goods, change quantities, delete them or move on to order confirmation. Cart pages
 * are fetched with encrypted parameters, and the decrypted reply is parsed into
 * ShoppingTrolleyBean. The chosen flags live on the beans themselves, so row taps, the check-all
 * box and the totals all read and write the same objects held by shopAdapter. After any choice or
 * quantity change, totalPrice recomputes the count and sum shown in the footer from those flags.
 * The Type flag switches the bottom button between settling and deleting; quantity changes and
 * deletions are posted to the server, and a successful deletion reloads from page 0.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.DeleteShopBean;
import com.dorvinia.bean.ShoppingTrolleyBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

//购物车
public class ShoppingTrolleyActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.all_checkBox)
    CheckBox all_checkBox;
    @BindView(R.id.total_price)
    TextView total_price;
    @BindView(R.id.go_pay)
    TextView go_pay;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.rl_l1)
    RelativeLayout rl_l1;
    /**
     * Two-decimal text of the last computed total, set by totalPrice and passed to
     * ConfirmOrderActivity as "format".
     */
    private String format;
    /**
     * Running sum rebuilt from zero on each totalPrice call; only its formatted copy is shown.
     */
    private double mtotalPrice = 0.00;
    /**
     * Number of chosen, selectable goods lines, not the sum of their quantities; sent to checkout
     * as text.
     */
    private int mtotalCount = 0;
    /**
     * Outer adapter whose data list is the single source of shops and goods that every selection
     * and total method walks.
     */
    private CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean> shopAdapter;
    /**
     * False is settle mode and true is delete mode; onRightBtnClick flips it and the tv_next
     * branch of onClick reads it.
     */
    private boolean Type = false;
    /**
     * Filled by the settle branch of onClick; whether it ends up empty decides between opening
     * checkout and showing a toast.
     */
    List<ShoppingTrolleyBean.TeacherListBean> listData = new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_shop_trolley;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("购物车");
        shopAdapter();
        ll_1.setAlpha(1f);
        // Starts in settle mode, matching Type being false; onRightBtnClick swaps this title with
        // the delete-mode one.
        getTitleBar().setRightTitle("管理");
        getTitleBar().setRightColor(0xFF1F2229);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen restarts paging and reloads, so the list reflects the server
        // again after coming back from the screens opened here.
        pageNum = 0;
        getShopCarData();
        // Applies the check-all box to the rows the adapter holds at this moment; rows from the
        // reload get the box's state in getShopCarData's success handler instead.
        doCheckAll();
    }

    private void shopAdapter() {
        // Each bind builds a fresh inner adapter over the shop's own goodList, so toggles and
        // quantity edits in the inner rows change the same beans that the outer methods read.
        shopAdapter = new CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean>() {

            @Override
            protected void onBind(RecyclerViewHolder holder, int parentPosition, ShoppingTrolleyBean.TeacherListBean parentItem) {
                holder.setText(R.id.tv_name, parentItem.getTeacherName());
                TextView store_checkBox = (TextView) holder.getView(R.id.store_checkBox);
                // The box image follows the bean flag, so notifyItemChanged and
                // notifyDataSetChanged redraw it from state rather than from the old view.
                store_checkBox.setBackgroundResource(parentItem.isChoosed() ? R.mipmap.login_shi : R.mipmap.login_kong);
                List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList = parentItem.getGoodList();
                // Tapping the shop box pushes its new state to selectable goods and clears the
                // others, then setCheckAll refreshes the check-all box, every row and the totals.
                store_checkBox.setOnClickListener(v -> {
                    parentItem.setChoosed(!parentItem.isChoosed()); // 切换选中状态
                    // 更新子项选中状态
                    for (int i = 0; i < goodList.size(); i++) {
                        ShoppingTrolleyBean.TeacherListBean.GoodListBean goodListBean = goodList.get(i);
                        // A good counts as selectable only when productStatus and goodStatus both
                        // equal 1; doCheckAll and totalPrice use the same test.
                        if (goodListBean.getProductStatus() == 1 && goodListBean.getGoodStatus() == 1) {
                            //商品可选商品，不可选商品
                            goodListBean.setChoosed(parentItem.isChoosed());
                        } else {
                            goodListBean.setChoosed(false);
                        }
                    }
                    shopAdapter.notifyItemChanged(parentPosition); // 更新父项视图
                    setCheckAll();
                });
                RecyclerView tabRecyclerView = (RecyclerView) holder.getView(R.id.tabRecyclerView);
                CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean.GoodListBean> adapter = new CommonRecyclerAdapter<ShoppingTrolleyBean.TeacherListBean.GoodListBean>(goodList) {

                    @Override
                    protected void onBind(RecyclerViewHolder holder, int position, ShoppingTrolleyBean.TeacherListBean.GoodListBean item) {
                        ImageView img_backet = (ImageView) holder.getView(R.id.img_backet);
                        TextView tv111 = (TextView) holder.getView(R.id.tv_111);
                        // Reset on every bind because row views are reused; only the delisted
                        // branch below hides it.
                        tv111.setVisibility(View.VISIBLE);
                        GlideUtil.loadHeadGrayscaleImage(img_backet, item.getGoodMainImg(), 8);//加载商品头图
                        ImageView img_jia = (ImageView) holder.getView(R.id.img_jia);
                        ImageView img_jian = (ImageView) holder.getView(R.id.img_jian);
                        LinearLayout ll_number = (LinearLayout) holder.getView(R.id.ll_number);
                        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                        holder.setText(R.id.tv_name, item.getGoodName());//商品名字
                        String goodSpecs = item.getGoodSpecs();
                        if (IsNull.isNullOrEmpty(goodSpecs)) {
                            holder.setText(R.id.tv_guige, "已选：" + goodSpecs);//规格标签
                        }
                        holder.setText(R.id.tv_number, "" + item.getGoodNum());//商品数量
                        holder.setText(R.id.tv_price, "" + item.getGoodPrice());//商品价格
                        TextView single_checkBox = (TextView) holder.getView(R.id.single_checkBox);
                        // Set from the flag first; the unselectable and delisted branches below
                        // then overwrite it with the disabled image.
                        single_checkBox.setBackgroundResource(item.isChoosed() ? R.mipmap.login_shi : R.mipmap.login_kong);
                        int productStatus = item.getProductStatus();
                        int goodStatus = item.getGoodStatus();
                        //productStatus商品状态(1=正常)
                        if (productStatus == 1) {
                            //商品正常
                            if (goodStatus == 1) {//商品状态(1=可选)
                                //商品可选
                                single_checkBox.setOnClickListener(v -> {
                                    item.setChoosed(!item.isChoosed()); // 切换选中状态

                                    // Shows the quantity controls and the full-size price again,
                                    // which the branches below hide and shrink.
                                    ll_number.setVisibility(View.VISIBLE);
                                    tv_price.setTextSize(19);

                                    // The shop is chosen only when every good in it is chosen,
                                    // unselectable ones included; e.g. two selectable goods both
                                    // ticked plus one delisted good left unticked give false, so
                                    // the shop box stays empty.
                                    boolean allChoosed = true;//用于检查是否所有子项都被选中
                                    for (int j = 0; j < goodList.size(); j++) {
                                        if (!goodList.get(j).isChoosed()) {
                                            allChoosed = false;
                                            break;
                                        }
                                    }
                                    parentItem.setChoosed(allChoosed); // 更新父项选中状态
                                    shopAdapter.notifyItemChanged(parentPosition); // 更新父项视图
                                    setCheckAll();
                                });
                                //商品数量加
                                img_jia.setOnClickListener(v -> {
                                    // Raises the local count first so the label and totals update
                                    // at once, then sends a change of "1" rather than the new
                                    // count; e.g. 3 becomes 4 locally and the server gets "1".
                                    int goodNum = item.getGoodNum();
                                    goodNum = goodNum + 1;
                                    item.setGoodNum(goodNum);
                                    holder.setText(R.id.tv_number, "" + goodNum);//商品数量加
                                    totalPrice();
                                    ShopAdd(parentItem.getTeacherId(), "" + item.getGoodId(), "1");
                                });
                                //商品数量减
                                img_jian.setOnClickListener(v -> {
                                    int goodNum = item.getGoodNum();
                                    // 1 is the floor: at 1 the tap only shows a toast and sends
                                    // nothing.
                                    if (goodNum == 1) {
                                        ToastUtils.showShort("数量不的小于1");
                                        return;
                                    }
                                    // Example: 3 becomes 2 here, totals refresh, and ShopAdd
                                    // receives "-1".
                                    goodNum = goodNum - 1;
                                    item.setGoodNum(goodNum);
                                    holder.setText(R.id.tv_number, "" + goodNum);//商品数量减
                                    totalPrice();
                                    ShopAdd(parentItem.getTeacherId(), "" + item.getGoodId(), "-1");
                                });
                            } else {
                                //商品不可选
                                single_checkBox.setBackgroundResource(R.mipmap.marquee_nullity);
                                // No click listeners are attached in this branch; unselectable
                                // goods show a prompt in place of the price and lose the quantity
                                // controls.
                                tv_price.setText("请重新选择商品规格");
                                tv_price.setTextColor(0xFFD79C34);
                                tv_price.setTextSize(13);
                                ll_number.setVisibility(View.GONE);
                            }
                        } else {
                            //商品下架
                            single_checkBox.setBackgroundResource(R.mipmap.marquee_nullity);
                            // Delisted goods also hide tv111 and use a red note, unlike the
                            // unselectable case above.
                            tv_price.setText("已不能购买");
                            tv_price.setTextSize(13);
                            tv111.setVisibility(View.GONE);
                            tv_price.setTextColor(0xFFFF4847);
                            ll_number.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public int setLayoutId(int layoutId) {
                        return R.layout.item_shop;
                    }
                };
                RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 1);
                tabRecyclerView.setAdapter(adapter);
                // Nested scrolling is off so the inner list does not scroll on its own and the
                // outer list handles the gesture.
                tabRecyclerView.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ShoppingTrolleyBean.TeacherListBean.GoodListBean>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position, ShoppingTrolleyBean.TeacherListBean.GoodListBean item) {
                        // Opens the goods detail with the id as "bizId"; request code 100 is
                        // shared with the checkout launch, and onResume reloads the cart on return
                        // either way.
                        mIntent = new Intent(mContext, ShopMsgActivity.class);
                        mIntent.putExtra("bizId", "" + item.getGoodId());
                        startActivityForResult(mIntent, 100);
                    }
                });
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_shopname;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(shopAdapter);
        //刷新控件
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh restarts at page 0, while load-more keeps pageNum as the success handler
        // last advanced it.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 0;
            getShopCarData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getShopCarData();
        });
    }


    /**
     * 获取购物车数据
     */
    public void getShopCarData() {
        BaseParams params = new BaseParams();
        // pageNum is sent as "current"; the success handler advances it by the reply's total.
        params.put("current", pageNum);
        // Parameters go out encrypted by toEncryptString and the data field comes back encrypted,
        // hence AESUtils.decrypt before parsing.
        OkUtil.postJsonRequest("https://pro.shop-api.example/zanWebapp/app/cart/page", params.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String s = AESUtils.decrypt(response.body().getData());
                        if (IsNull.isNullOrEmpty(s)) {
                            ShoppingTrolleyBean shoppingTrolleyBean = GsonUtil.GsonToBean(s, ShoppingTrolleyBean.class);
                            List<ShoppingTrolleyBean.TeacherListBean> teacherList = shoppingTrolleyBean.getTeacherList();
                            //按全选框状态设置选中
                            for (int i = 0; i < teacherList.size(); i++) {
                                // New rows take the check-all box's state, unselectable goods
                                // included; totalPrice skips those by status, so they never add to
                                // the sum.
                                teacherList.get(i).setChoosed(all_checkBox.isChecked());
                                for (int j = 0; j < teacherList.get(i).getGoodList().size(); j++) {
                                    teacherList.get(i).getGoodList().get(j).setChoosed(all_checkBox.isChecked());
                                }
                            }
                            LogUtils.e("allData==" + GsonUtil.GsonString(teacherList));
                            LogUtils.e("size========" + shopAdapter.getData().size());
                            // total is added to pageNum in the branches below, which moves the
                            // offset for the next load-more.
                            int total = shoppingTrolleyBean.getTotal();
                            // The IsNull results together with pageNum choose between replacing
                            // the list, installing the empty view and hiding ll_1, or showing ll_1
                            // and then replacing the list on page 0 or appending on later pages.
                            if (!IsNull.isNullOrEmpty(teacherList) && pageNum == 0) {
                                shopAdapter.setNewData(teacherList);
                                RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                                emptyView.setEmptyImage(R.mipmap.default_empty);
                                emptyView.setEmptyContent("空空如也");
                                shopAdapter.setEmptyView(emptyView);
                                ll_1.setVisibility(View.GONE);
                            } else {
                                if (IsNull.isNotEmpty(teacherList)) {
                                    ll_1.setVisibility(View.VISIBLE);
                                    if (pageNum == 0) {
                                        shopAdapter.setNewData(teacherList);
                                        pageNum += total;
                                    } else if (pageNum > 0) {
                                        pageNum += total;
                                        shopAdapter.addData(teacherList);
                                    }
                                }
                            }
                            // Totals are recomputed from the list now shown, since the chosen
                            // flags were just reset.
                            totalPrice();
                        }
                        // Both finish calls run on every success, whichever gesture started the
                        // load, so neither indicator keeps spinning; onError does the same.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                    }

                    @Override
                    public void onError(Response<ResponseBean<String>> response) {
                        super.onError(response);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }
                });
    }


    @OnClick({R.id.all_checkBox
            , R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.tv_next:
                // Delete mode: every chosen good, selectable or not, is collected per shop under
                // its teacherId and handed to submit.
                if (Type) {
                    List<DeleteShopBean> deleteShopBean = new ArrayList<>();//全部商品
                    for (int i = 0; i < shopAdapter.getData().size(); i++) {
                        ShoppingTrolleyBean.TeacherListBean teacherListBean = shopAdapter.getData().get(i);
                        List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList = teacherListBean.getGoodList();
                        DeleteShopBean shopBean = new DeleteShopBean();//单个商品
                        shopBean.setTeacherId(teacherListBean.getTeacherId());
                        for (int j = 0; j < goodList.size(); j++) {
                            ShoppingTrolleyBean.TeacherListBean.GoodListBean goodListBean = goodList.get(j);
                            if (goodListBean.isChoosed()) {
                                shopBean.getGoodIdList().add("" + goodListBean.getGoodId());
                            }
                        }
                        if (IsNull.isNullOrEmpty(shopBean.getGoodIdList()))
                            deleteShopBean.add(shopBean);
                    }
                    // The list is sent even if it ends up empty; the server's reply code decides
                    // whether the cart reloads.
                    submit(deleteShopBean);
                    LogUtils.e("deleteShopBean==" + GsonUtil.GsonString(deleteShopBean));
                } else {
                    // Settle mode: listData is cleared on each tap so shops from an earlier tap
                    // are not counted again.
                    listData.clear();
                    List<ShoppingTrolleyBean.TeacherListBean> dataAll = shopAdapter.getData();
                    ShoppingTrolleyBean.TeacherListBean shopBean = new ShoppingTrolleyBean.TeacherListBean();
                    for (int i = 0; i < dataAll.size(); i++) {
                        ShoppingTrolleyBean.TeacherListBean teacherListBean = dataAll.get(i);
                        List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList = teacherListBean.getGoodList();
                        List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList1 = new ArrayList<>();
                        for (int j = 0; j < goodList.size(); j++) {
                            ShoppingTrolleyBean.TeacherListBean.GoodListBean goodListBean = goodList.get(j);
                            if (goodListBean.isChoosed()) {
                                // The price goes through its string form before multiplying; e.g.
                                // 12.5 × 3 gives "37.5", stored as goodTotalPrice.
                                BigDecimal aa = new BigDecimal(goodListBean.getGoodPrice() + "");//商品单价
                                BigDecimal bb = new BigDecimal(goodListBean.getGoodNum());//商品数量
                                LogUtils.e("goodListBean.getGoodPrice()===" + goodListBean.getGoodPrice());
                                LogUtils.e("goodListBean.getGoodNum()===" + goodListBean.getGoodNum());
                                LogUtils.e("aa===" + aa.toString());
                                LogUtils.e("bb===" + bb.toString());
                                BigDecimal multiply = aa.multiply(bb);
                                // Written onto the bean itself, so it travels inside the adapter
                                // data passed to checkout.
                                goodListBean.setGoodTotalPrice(multiply.toString());


                                goodList1.add(goodListBean);
                            }
                        }
                        LogUtils.e("goodList1===" + GsonUtil.GsonString(goodList1));
                        if (IsNull.isNullOrEmpty(goodList1)) {
                            shopBean.setGoodList(goodList1);
                            shopBean.setTeacherName(teacherListBean.getTeacherName());
                            shopBean.setTeacherId(teacherListBean.getTeacherId());
                            shopBean.setTeacherLogo(teacherListBean.getTeacherLogo());
                            listData.add(shopBean);
                        }
                    }
                    // listData only decides whether checkout opens; the intent carries the full
                    // adapter list with each good's chosen flag and goodTotalPrice, plus the count
                    // and formatted total from the last totalPrice run.
                    if (IsNull.isNotEmpty(listData)) {
                        mIntent = new Intent(mContext, ConfirmOrderActivity.class);
                        mIntent.putExtra("data", (Serializable) shopAdapter.getData());
                        mIntent.putExtra("mtotalCount", "" + mtotalCount);
                        mIntent.putExtra("format", format);
                        mIntent.putExtra("pageSource", "1");
                        startActivityForResult(mIntent, 100);
                    } else {
                        ToastUtils.showShort("请选择要支付的商品!");
                    }
                }
                break;
        }
    }

    /**
     * 点击商品全选框
     */
    private void doCheckAll() {
        //检查数据是否可全选的，
        for (int i = 0; i < shopAdapter.getData().size(); i++) {
            ShoppingTrolleyBean.TeacherListBean teacherListBean = shopAdapter.getData().get(i);
            List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList = teacherListBean.getGoodList();
            // Example: a shop with two selectable goods and one delisted good gets both selectable
            // goods set to the box state but stays unchosen itself; unselectable goods keep
            // whatever flag they had.
            boolean allChoosed = true;//用于检查是否所有子项都可选
            for (int j = 0; j < goodList.size(); j++) {
                ShoppingTrolleyBean.TeacherListBean.GoodListBean goodListBean = goodList.get(j);
                // Every selectable item is set; an item that is delisted or not selectable only
                // keeps the shop itself unchosen.
                if (goodListBean.getProductStatus() == 1 && goodListBean.getGoodStatus() == 1) {
                    //商品可选商品，不可选商品
                    goodListBean.setChoosed(all_checkBox.isChecked());
                } else {
                    allChoosed = false;//商品不可选或者下架状态
                }
            }
            // 更新父项选中状态
            //商品全部是可选的时候才选中
            teacherListBean.setChoosed(allChoosed && all_checkBox.isChecked());
        }
        // Redraws every row from the updated flags before the totals refresh.
        shopAdapter.notifyDataSetChanged();
        totalPrice();
    }


    /**
     * 点击单个复选框刷新全选
     */
    private void setCheckAll() {
        // Check-all is ticked only when every shop is chosen; an empty list leaves it ticked
        // because the loop never runs.
        boolean isCheckAll = true;
        for (int i = 0; i < shopAdapter.getData().size(); i++) {
            ShoppingTrolleyBean.TeacherListBean teacherListBean = shopAdapter.getData().get(i);
            if (!teacherListBean.isChoosed()) {
                isCheckAll = false;
                break;
            }
        }
        all_checkBox.setChecked(isCheckAll);
        shopAdapter.notifyDataSetChanged();
        totalPrice();
    }


    /**
     * 计算总数和总价
     */
    private void totalPrice() {
        // Both totals restart from zero so each call reflects only the current flags.
        mtotalPrice = 0.00;
        mtotalCount = 0;
        for (int i = 0; i < shopAdapter.getData().size(); i++) {
            ShoppingTrolleyBean.TeacherListBean teacherListBean = shopAdapter.getData().get(i);
            List<ShoppingTrolleyBean.TeacherListBean.GoodListBean> goodList = teacherListBean.getGoodList();
            for (int j = 0; j < goodList.size(); j++) {
                ShoppingTrolleyBean.TeacherListBean.GoodListBean goodListBean = goodList.get(j);
                int goodStatus = goodListBean.getGoodStatus();//商品状态(1=可选)
                int productStatus = goodListBean.getProductStatus();//商品状态(1=正常)
                // Only chosen goods that pass the same status test used for selection count, so
                // flags set on unselectable goods by a load never reach the sum.
                if (goodStatus == 1 && productStatus == 1 && goodListBean.isChoosed()) {
                    // Counts lines, not units: two chosen goods with quantities 3 and 1 give 2.
                    mtotalCount++;
                    // Each line's price × quantity is exact in BigDecimal, but lines are summed as
                    // doubles; e.g. 12.50 × 3 + 4.00 × 1 gives 41.5.
                    BigDecimal bd1 = BigDecimal.valueOf(goodListBean.getGoodPrice());
                    BigDecimal bd2 = new BigDecimal(goodListBean.getGoodNum());
                    BigDecimal multiply = bd1.multiply(bd2);
                    mtotalPrice += Double.parseDouble(multiply.toString());
                }
            }
        }

        // The pattern "0.00" pads or rounds to two decimals, so 41.5 shows as "41.50"; the same
        // string is kept in format for checkout.
        DecimalFormat df = new DecimalFormat("0.00");
        format = df.format(mtotalPrice);
        total_price.setText(format);
        // Footer shows "已选" plus the line count, e.g. "已选2件，" for the example above.
        go_pay.setText("已选" + mtotalCount + "件，");
    }


    @Override
    protected void initData() {
    }


    /**
     * 头部右按钮点击事件
     */
    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
        // Leaving delete mode restores the settle button and shows rl_l1 again; entering it hides
        // rl_l1 with INVISIBLE, which keeps its space in the layout.
        if (Type) {
            getTitleBar().setRightTitle("管理");
            tv_next.setText("结算");
            Type = false;
            rl_l1.setVisibility(View.VISIBLE);
        } else {
            getTitleBar().setRightTitle("完成");
            tv_next.setText("删除");
            Type = true;
            rl_l1.setVisibility(View.INVISIBLE);
        }
        getTitleBar().setRightColor(0xFF1F2229);

    }

    /**
     * 删除商品提交
     */
    public void submit(List<DeleteShopBean> list) {
        BaseParams params = new BaseParams();
        // Each entry pairs a teacherId with the chosen good ids of that shop.
        params.put("list", list);
        OkUtil.postJsonRequest("https://pro.shop-api.example/zanWebapp/app/cart/remove", params.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String data = response.body().getData();
                        int code = response.body().getCode();
                        LogUtils.e("解密结果========" + AESUtils.decrypt(data));
                        // Only code 200 restarts paging and reloads the cart; any other code
                        // leaves the list as it is, with the decrypted data only logged.
                        if (code == 200) {
                            pageNum = 0;
                            getShopCarData();
                        }
                    }
                });
    }

    /**
     * 修改商品数量
     */
    public void ShopAdd(String teacherId, String goodId, String goodNum) {
        BaseParams params = new BaseParams();
        params.put("goodId", goodId);
        // goodNum carries a change of "1" or "-1", not the new count.
        params.put("goodNum", goodNum);
        params.put("teacherId", teacherId);
        OkUtil.postJsonRequest("https://pro.shop-api.example/zanWebapp/app/cart/chage-num", params.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String data = response.body().getData();
                        // The reply is only decrypted for logging; the local count set by the plus
                        // or minus tap stays as it is whatever the server answers.
                        LogUtils.e("解密结果========" + AESUtils.decrypt(data));
                    }
                });
    }
}
