/*
 * Shows a paged list of delivery records in a pull-to-refresh list. Both the refresh action and
 * the load-more action store the requested page in mPage and ask DeliveryAppointment to fetch it.
 * Each fetched page comes back through respListData, which replaces the list for page 1 and
 * appends for later pages, so mPage must still hold the page of the response when it arrives. Each
 * row's labels, phone and status text depend on whether the record's service flag is "0" or "1",
 * and tapping a row opens the detail screen for that record's id.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.DeliveryAppointment;
import com.telvivo.qunyanzhujia.entity.TurnoverListBean;
import com.telvivo.qunyanzhujia.util.AccountUtil;
import com.telvivo.qunyanzhujia.util.AppPageDispatch;

import java.util.ArrayList;
import java.util.List;

public class DeliveryFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private RefreshRecyclerView mRefreshRecyclerView;
    /**
     * Built at field initialisation with this fragment, so it exists before any view or refresh
     * action uses it.
     */
    private DeliveryAppointment appointment = new DeliveryAppointment(this);
    private BaseAdapter mBaseAdapter;

    // 类型
    private String fragmentType;

    // 分页
    private int mPage;
    private int mPageSize = 10;

    /**
     * Takes no arguments; the fragment's type is read from the host activity's intent in onCreate
     * instead.
     */
    public static DeliveryFragment newInstance() {
        return new DeliveryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Read once here and only used in onCreateOptionsMenu to decide whether the
        // create-delivery menu appears.
        fragmentType = getActivity().getIntent().getStringExtra("TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_delivery, container, false);
        // The inflated layout is passed to the superclass as the container argument rather than
        // returned directly.
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Blocking descendant focus keeps the row views from taking focus away from the list
        // itself.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With clipping off, rows can scroll into the list's padding instead of being cut at its
        // edge.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.app_background_by);
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointment.turnoverList(mPage);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointment.turnoverList(mPage);
            }
        });
        // The adapter must exist before the next two lines, because the item decoration is taken
        // from it.
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void loadData() {
        // This only shows the swipe-refresh indicator; no fetch call is made directly in this
        // method.
        mRefreshRecyclerView.showSwipeRefresh();
    }

    private void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {

                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(DeliveryFragment.this.getActivity()).inflate(R.layout.item_delivery, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                        TurnoverListBean bean = (TurnoverListBean) item;

                        // The title is hidden first and made visible again only by the branches
                        // below, so a rebound row never keeps a title from an earlier bind.
                        holder.getView(R.id.item_delivery_txt_title).setVisibility(View.GONE);
                        // The status colour is reset too, since only "8" turns it green.
                        ((TextView) holder.getView(R.id.item_delivery_txt_status)).setTextColor(DeliveryFragment.this.getActivity().getResources().getColor(R.color.accent));
                        // Area, type and address are set for every record; phone, title and status
                        // are set only when the service flag is "0" or "1".
                        holder.setText(R.id.item_delivery_txt_area, bean.getArea());
                        holder.setText(R.id.item_delivery_txt_type, bean.getType_name());
                        holder.setText(R.id.item_delivery_txt_address, bean.getB_recomend_address());

                        // Flag "0" shows the customer's nickname and phone. Flag "1" shows the
                        // recommend name and the record's own phone. With any other flag, the
                        // phone and status views keep whatever text they already had.
                        if (bean.getIs_service().equals("0")) {
                            holder.getView(R.id.item_delivery_txt_title).setVisibility(View.VISIBLE);
                            holder.setText(R.id.item_delivery_txt_title, bean.getCustom_nick_name());
                            holder.setText(R.id.item_delivery_txt_phone, bean.getCustom_telphone());

                            // 状态 1:待交付 2:待客户确认 3:待客户支付 4:施工中 5:待阶段验收 6:待客户支付尾款 7:待完善 8:交付完成
                            if (bean.getUser_status().equals("1")) {
                                holder.setText(R.id.item_delivery_txt_status, "待交付");
                            } else if (bean.getUser_status().equals("2")) {
                                holder.setText(R.id.item_delivery_txt_status, "待客户确认");
                            } else if (bean.getUser_status().equals("3")) {
                                holder.setText(R.id.item_delivery_txt_status, "待客户支付");
                            } else if (bean.getUser_status().equals("4")) {
                                holder.setText(R.id.item_delivery_txt_status, "施工中");
                            } else if (bean.getUser_status().equals("5")) {
                                holder.setText(R.id.item_delivery_txt_status, "待阶段验收");
                            } else if (bean.getUser_status().equals("6")) {
                                holder.setText(R.id.item_delivery_txt_status, "待客户支付尾款");
                            } else if (bean.getUser_status().equals("7")) {
                                holder.setText(R.id.item_delivery_txt_status, "待完善");
                            } else if (bean.getUser_status().equals("8")) {
                                holder.setText(R.id.item_delivery_txt_status, "交付完成");
                                ((TextView) holder.getView(R.id.item_delivery_txt_status)).setTextColor(DeliveryFragment.this.getActivity().getResources().getColor(R.color.green_500));
                            }

                        } else if (bean.getIs_service().equals("1")) {
                            // The recommend name is still written below when it is empty; it
                            // simply stays hidden because the title was set to GONE above.
                            if (!TextUtils.isEmpty(bean.getB_recomend_name()))
                                holder.getView(R.id.item_delivery_txt_title).setVisibility(View.VISIBLE);
                            holder.setText(R.id.item_delivery_txt_title, bean.getB_recomend_name());
                            holder.setText(R.id.item_delivery_txt_phone, bean.getTelphone());

                            // 状态 1:待服务方发起交付 2:待确认 3:待支付 4:施工中 5:待阶段验收 6:待支付尾款 7:待完善 8:交付完成
                            if (bean.getUser_status().equals("1")) {
                                holder.setText(R.id.item_delivery_txt_status, "待服务方发起交付");
                            } else if (bean.getUser_status().equals("2")) {
                                holder.setText(R.id.item_delivery_txt_status, "待确认");
                            } else if (bean.getUser_status().equals("3")) {
                                holder.setText(R.id.item_delivery_txt_status, "待支付");
                            } else if (bean.getUser_status().equals("4")) {
                                holder.setText(R.id.item_delivery_txt_status, "施工中");
                            } else if (bean.getUser_status().equals("5")) {
                                holder.setText(R.id.item_delivery_txt_status, "待阶段验收");
                            } else if (bean.getUser_status().equals("6")) {
                                holder.setText(R.id.item_delivery_txt_status, "待支付尾款");
                            } else if (bean.getUser_status().equals("7")) {
                                holder.setText(R.id.item_delivery_txt_status, "待完善");
                            } else if (bean.getUser_status().equals("8")) {
                                holder.setText(R.id.item_delivery_txt_status, "交付完成");
                                ((TextView) holder.getView(R.id.item_delivery_txt_status)).setTextColor(DeliveryFragment.this.getActivity().getResources().getColor(R.color.green_500));
                            }
                        }

                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {
                        // The record is looked up by adapter position in the current data, so the
                        // id matches whatever row sits at that position now.
                        TurnoverListBean bean = (TurnoverListBean) getData().get(position);
                        AppPageDispatch.beginDeliveryDetailActivity(DeliveryFragment.this.getActivity(), bean.getId());
                    }
                });
                // Registers the title view as a child click target on this holder.
                holder.setItemChildViewClickListener(R.id.item_delivery_txt_title);

                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            }

            @Override
            public int getItemViewType(int position) {
                // Returning the position gives every row its own view type, so a holder created
                // for one position is never rebound to a different position.
                return position;
            }
        };
    }

    public void respListData(List<TurnoverListBean> list) {
        // Paging is ended before the list is touched, including when the response is null or
        // empty.
        mRefreshRecyclerView.endPage();
        if (list == null) {
            // A null response is treated as an empty page, so the branches below never see null.
            list = new ArrayList<>();
        }
        // Page 1 replaces all rows, so a refresh that returns 10 records leaves exactly those 10.
        // Any later page is appended, so page 2 with 10 records gives 20 rows.
        if (mPage == 1)
            mBaseAdapter.setData(list);
        else
            mBaseAdapter.addItems(list);
        // Only an empty page stops paging. A short page, such as 4 records on page 3, still calls
        // showNextMore(3), and the next load must come back empty to reach showNoMore.
        if (list.size() == 0)
            mRefreshRecyclerView.showNoMore();
        else
            mRefreshRecyclerView.showNextMore(mPage);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // 仅角色为 1 且在导航模块首页使用时显示
        if (AccountUtil.getInstance().getUserInfo().getRole() == 1 && fragmentType.equals("NavigationHomeFragment")) {
            inflater.inflate(R.menu.menu_delivery, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // After launching the create screen, the superclass result is still returned, so this
        // method does not report the item as handled by itself.
        if (id == R.id.action_delivery) {
            // 发起交付
            AppPageDispatch.beginCreateDeliveryActivity(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }
}
