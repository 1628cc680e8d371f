/*
 * Shows one shop as a two-column grid: a full-width header with the shop's name and avatar, then
 * one cell per goods item. The shop id comes from the key_id intent extra, and both loadData and
 * pull-to-refresh request the shop info. respListData stores that info and puts a placeholder at
 * the front of the goods list so goods start at position 1. It then hands the list to the adapter
 * and marks the list as having no more pages. Tapping a goods cell opens its detail page, and the
 * header's back control closes the activity.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.ShopAppointment;
import com.telvivo.qunyanzhujia.entity.GoodsListBean;
import com.telvivo.qunyanzhujia.entity.ShopInfoBean;
import com.telvivo.qunyanzhujia.util.AppPageDispatch;
import com.telvivo.qunyanzhujia.util.ImageDisplayUtil;

import java.util.List;

public class ShopFragment extends BaseFragment {
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;
    /**
     * Page number from the most recent refresh or load-more action.
     */
    private int mPage;
    private int mPageSize = 10;
    private ShopAppointment appointment = new ShopAppointment(this);
    /**
     * respListData sets this before the adapter gets any data. The header row exists only after
     * that call, so it always finds this filled.
     */
    private ShopInfoBean infoBean;
    private int shopId;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getActivity().getIntent().getIntExtra("key_id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_shop, container, false);
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    @Override
    protected void initView(View mContentView) {
        mRefreshRecyclerView = mContentView.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Blocks focus from reaching the row children, so the list itself keeps it.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setBackgroundResource(R.color.white);

        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // A refresh fetches the whole shop again; the page number is stored but is not
                // part of the request.
                mPage = page;
                appointment.shopInfo(shopId);
            }
        });

        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // Load-more only records the page and sends no request; the list is already marked
                // as having no more after each response.
                mPage = page;
            }
        });

        initAdapter();
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Position 0, the header, spans both columns, and every other cell spans one. With 5 goods
        // the rows hold the header, then 2, 2 and 1 goods.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mBaseAdapter);
    }

    @Override
    public void loadData() {
        appointment.shopInfo(shopId);
    }

    private void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public int getItemViewType(int position) {
                // Because the view type equals the position, getViewHolder sees viewType 0 only
                // for the header row and builds a goods cell for every other row.
                return position;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            }

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder;
                if (viewType == 0) {
                    holder = new BaseViewHolder(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_shop_head, parent, false), new BaseViewHolder.Callbacks2() {

                        @Override
                        public void bind(BaseViewHolder holder, Object item) {
                            holder.setText(R.id.item_shop_head_shop_name, infoBean.getName());
                            ImageDisplayUtil.displayAvatarFormUrl(infoBean.getPic(), (ImageView) holder.getView(R.id.item_shop_img_head));
                        }

                        @Override
                        public void onItemClick(BaseViewHolder holder, View itemView, int position) {
                            // The only click registered on the header is the back control, through
                            // setItemChildViewClickListener below.
                            switch (itemView.getId()) {
                                case R.id.item_shop_head_back:
                                    getActivity().finish();
                                    break;
                            }
                        }
                    });
                    holder.setItemChildViewClickListener(R.id.item_shop_head_back);
                } else {
                    holder = new BaseViewHolder(LayoutInflater.from(getActivity())
                            .inflate(R.layout.item_shop_shop, parent, false), new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder holder, Object item) {
                            final GoodsListBean goodsBean = (GoodsListBean) item;
                            holder.getView(R.id.item_shop_shop_edit).setVisibility(View.GONE);


                            // Shows only the first of the comma-separated picture URLs.
                            holder.setNetImage(R.id.item_shop_shop_img, goodsBean.getPic().split(",")[0]);
                            holder.setText(R.id.item_shop_shop_name, goodsBean.getName());
                            holder.setText(R.id.item_shop_shop_price, goodsBean.getPrice());
                        }

                        @Override
                        public void onItemClick(BaseViewHolder holder, View itemView, int position) {
                            // The position indexes the adapter data directly. This works because
                            // the placeholder at index 0 puts each goods item at its own grid
                            // position.
                            final GoodsListBean goodsBean = (GoodsListBean) getData().get(position);
                            AppPageDispatch.beginShopDetailActivity(getContext(), goodsBean.getId());

                        }
                    });
                    holder.setItemChildViewClickListener(0);
                }
                return holder;
            }
        };
    }

    public void respListData(ShopInfoBean data) {
        mRefreshRecyclerView.endPage();
        infoBean = data;
        List<GoodsListBean> goods_list = data.getGoods_list();
        // Without this placeholder the first goods item would be taken by the header row, and
        // every later item would move back one cell.
        goods_list.add(0, new GoodsListBean());
        mBaseAdapter.setData(goods_list);
        // Called after every response, so the list never offers a next page.
        mRefreshRecyclerView.showNoMore();
    }


    @Override
    protected void setListener() {
    }

    /**
     * Gives every item except the last a right-hand gap of view_margin_16dp.
     */
    public class PhotoItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Declared as an inner class so that getResources resolves through the enclosing
            // fragment. The gap is read again for each item.
            int offset = getResources().getDimensionPixelSize(R.dimen.view_margin_16dp);
            int position = parent.getChildAdapterPosition(view);
            int offset_right;

            // With 3 items, positions 0 and 1 get the gap and position 2 gets 0, so no gap follows
            // the last item.
            if (position == parent.getAdapter().getItemCount() - 1) {
                offset_right = 0;
            } else {
                offset_right = offset;
            }
            outRect.set(0, 0, offset_right, 0);

        }

        /**
         * Both draw hooks are empty, so the decoration only changes spacing.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        }
    }

}
