/*
 * Shows a paged consumption record list with pull-to-refresh and load-more, fetching ten rows per
 * request through the appointment's moneyList call. Each action writes its page into mPage before
 * requesting, and respListData uses that value to either reset the adapter on page 1 or append on
 * later pages. Whether load-more stays available depends on whether the reply filled a whole page,
 * so mPage and mPageSize together drive the paging state.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.ConsumeRecordAppointment;
import com.telvivo.qunyanzhujia.entity.MoneyListBean;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends BaseFragment{
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;

    /**
     * Created as a field initialiser, before onCreate, with this fragment handed to it.
     */
    private ConsumeRecordAppointment appointment = new ConsumeRecordAppointment(this);

    /**
     * Last requested page; respListData reads it to decide between setData and addItems.
     */
    private int mPage;
    /**
     * Page size sent with each request and used as the full-page threshold in respListData.
     */
    private int mPageSize = 10;


    public static ConsumeRecordFragment newInstance(){
        return new ConsumeRecordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class receives the inflated layout as its ViewGroup argument instead of
        // container.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.frag_consume_record,container,false), savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.app_background_by);
        // 刷新
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // Setting mPage first ensures respListData sees the page this request asked for.
                mPage = page;
                appointment.moneyList(mPage,mPageSize);
            }
        });
        // 加载更多
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointment.moneyList(mPage,mPageSize);
            }
        });
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void loadData() {
        // Only shows the refresh indicator; the actual request is made by the refresh action
        // registered in initView.
        mRefreshRecyclerView.showSwipeRefresh();
    }

    @Override
    protected void setListener() {

    }

    private void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                {
                    return new BaseViewHolder(
                            LayoutInflater.from(getActivity())
                                    .inflate(R.layout.item_consume_record, parent,false),
                    new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            // Items must be MoneyListBean instances because the Object-typed
                            // adapter casts each one here.
                            MoneyListBean dataBean = (MoneyListBean)data;
                            holder.setText(R.id.item_consume_record_txt_title, dataBean.getLogNote());
                            holder.setText(R.id.item_consume_record_txt_date, dataBean.getAddtime());
                            // Amounts with type "1" are shown as spending with a minus sign, e.g.
                            // "5" becomes "-5"; every other type is shown with a plus sign.
                            if( dataBean.getMoneyType().equals("1") ) {
                                holder.setText(R.id.item_consume_record_txt_money, "-"+dataBean.getMoney());
                            } else {
                                holder.setText(R.id.item_consume_record_txt_money, "+"+dataBean.getMoney());
                            }
                        }
                        @Override
                        public void onItemClick(BaseViewHolder holder, View v, int position) {

                        }
                    });
                }
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            }

            @Override
            public int getItemViewType(int position) {
                // Using the position as the view type means no holder is shared between positions,
                // so each new position inflates a fresh row.
                return position;
            }
        };
    }
    public void respListData(List<MoneyListBean> dataBeanList){
        mRefreshRecyclerView.endPage();
        // Null becomes an empty list so the replace/append step and the size check below work
        // without a null check.
        if( dataBeanList == null ){ dataBeanList = new ArrayList<>(); }

        if( mPage == 1 ) {
            mBaseAdapter.setData(dataBeanList);
        } else {
            mBaseAdapter.addItems(dataBeanList);
        }
        // For example, 10 rows with mPageSize 10 calls showNextMore(mPage), while 3 rows or an
        // empty reply calls showNoMore and ends loading.
        if( dataBeanList.size() != mPageSize )
            mRefreshRecyclerView.showNoMore();
        else
            mRefreshRecyclerView.showNextMore(mPage);
    }
}
