/*
 * Shows a bottom sheet of refund reasons as a single-choice list and reports the chosen reason to
 * the caller. initAdapter fills the RecyclerView from DataBean.getTestData2() and labels the first
 * four rows with fixed texts, ignoring the item data. A row tap sets the adapter's current item
 * and rebinds the list. Binding the selected row marks its icon and copies its label into Name,
 * which tv_next passes to the listener.
 */
package com.dorvinia.util.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.bean.DataBean;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class RefundPopup extends BottomPopupView {
    private TextView tv_next;
    private onGropuingClickListener listener;
    private CommonRecyclerAdapter<DataBean> mAdapter;
    private RecyclerView mRecyclerView_shaixuan;
    private LinearLayout ll_sure;
    /**
     * Name holds the label of the selected row and is written only while rows are bound.
     */
    private String Id, Name;
    private Context context;

    public RefundPopup(@NonNull Context context, onGropuingClickListener mListener) {
        super(context);
        this.listener = mListener;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_next = findViewById(R.id.tv_next);
        ll_sure = findViewById(R.id.ll_sure);
        mRecyclerView_shaixuan = findViewById(R.id.mRecyclerView);
        // ll_sure closes the sheet without reporting anything.
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        initAdapter();
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only when IsNull.isNullOrEmpty(Name) returns true; the
                // sheet is dismissed first, and the id argument is the literal "".
                if (IsNull.isNullOrEmpty(Name)) {
                    dialog.dismiss();
                    listener.ongroping("", Name);
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .65f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_remind;
    }

    public interface onGropuingClickListener {
        void ongroping(String Id, String Content);
    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<DataBean>() {
            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_remind;
            }

            @Override
            protected void onBind(RecyclerViewHolder viewHolder, int position, DataBean item) {
                TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                ImageView tv_select = (ImageView) viewHolder.getView(R.id.tv_select);
                // Row text comes from the position, not from item, so rows past index 3 keep the
                // layout's text.
                if (position == 0) {
                    tv_name.setText("多下/下错订单");
                } else if (position == 1) {
                    tv_name.setText("时间有变动");
                } else if (position == 2) {
                    tv_name.setText("暂时不需要了");
                } else if (position == 3) {
                    tv_name.setText("其他");
                }
                // currentItem is the adapter's selected index, and binding that row is the only
                // place Name changes. For example, tapping row 2 rebinds every row and sets Name
                // to row 2's label.
                if (currentItem == position) {
                    tv_select.setBackgroundResource(R.mipmap.login_shi);
                    Name = tv_name.getText().toString().trim();
                } else {
                    tv_select.setBackgroundResource(R.mipmap.login_kong);
                }
            }
        };
        RecyclerManager.LinearLayoutManager(context, mRecyclerView_shaixuan, RecyclerView.VERTICAL);
        mRecyclerView_shaixuan.setAdapter(mAdapter);
        mAdapter.setNewData(DataBean.getTestData2());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DataBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, DataBean data) {
                // notifyDataSetChanged rebinds every row, so the old selection loses its icon and
                // onBind refreshes Name.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
