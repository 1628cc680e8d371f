/*
 * Shows a paged list of money records in a pull-to-refresh list, requesting ten rows at a time
 * through the appointment's moneyList call. The refresh and load-more actions both store the
 * requested page in mPage before asking for data. respListData then replaces the list for page 1
 * or appends for later pages, and decides whether another page can be offered. mPage is the only
 * state linking a request to the reply handling, so any rows passed to respListData are treated as
 * belonging to the page last requested.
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
import com.telvivo.qunyanzhujia.appointer.CommissionRebateAppointment;
import com.telvivo.qunyanzhujia.entity.MoneyListBean;

import java.util.ArrayList;
import java.util.List;

public class CommissionRebateFragment extends BaseFragment{
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;

    /**
     * Built during field initialisation, before onCreate runs, with this fragment passed to it.
     */
    private CommissionRebateAppointment appointment = new CommissionRebateAppointment(this);

    /**
     * Page number of the most recent request; respListData compares it with 1 to choose between
     * replacing and appending.
     */
    private int mPage;
    /**
     * Rows expected per page; a reply with exactly this many rows keeps load-more available.
     */
    private int mPageSize = 10;


    public static CommissionRebateFragment newInstance(){
        return new CommissionRebateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout, not container, is handed to the base class as its ViewGroup
        // argument; attachToRoot is false, so container only supplies layout parameters.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.frag_commission_rebate,container,false), savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Keeps child views inside items from taking focus ahead of the list itself.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.app_background_by);
        // 刷新
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // Storing the page before the request is what lets respListData tell a first page
                // from a later one.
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
        // Data is never fetched directly here; requests go out only through the refresh and
        // load-more actions set in initView.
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
                                    .inflate(R.layout.item_commission_rebate, parent,false),
                    new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder holder, Object data) {
                            // The adapter is typed Object, so every item added to it must be a
                            // MoneyListBean or this cast fails.
                            MoneyListBean dataBean = (MoneyListBean)data;
                            holder.setText(R.id.item_commission_rebate_txt_title, dataBean.getLogNote());
                            holder.setText(R.id.item_commission_rebate_txt_date, dataBean.getAddtime());
                            // Type "1" gets a minus sign and any other type a plus sign, e.g.
                            // money "20.00" with type "1" shows "-20.00", with type "2" shows
                            // "+20.00".
                            if( dataBean.getMoneyType().equals("1") ) {
                                holder.setText(R.id.item_commission_rebate_txt_money, "-"+dataBean.getMoney());
                            } else {
                                holder.setText(R.id.item_commission_rebate_txt_money, "+"+dataBean.getMoney());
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
                // Each position becomes its own view type, so RecyclerView never reuses a holder
                // between positions and calls getViewHolder for every new position.
                return position;
            }
        };
    }
    public void respListData(List<MoneyListBean> dataBeanList){
        mRefreshRecyclerView.endPage();
        // A null reply counts as empty, so on page 1 the list is cleared and the size check below
        // stops further loading.
        if( dataBeanList == null ){ dataBeanList = new ArrayList<>(); }

        if( mPage == 1 ) {
            mBaseAdapter.setData(dataBeanList);
        } else {
            mBaseAdapter.addItems(dataBeanList);
        }
        // With mPageSize 10, a reply of 7 rows (or none) calls showNoMore, while exactly 10 rows
        // calls showNextMore(mPage) so another page can be loaded.
        if( dataBeanList.size() != mPageSize )
            mRefreshRecyclerView.showNoMore();
        else
            mRefreshRecyclerView.showNextMore(mPage);
    }
}
