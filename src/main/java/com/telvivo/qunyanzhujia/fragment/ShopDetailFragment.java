/*
 * Shows one goods item and lets the user share or buy it. onCreate takes the goods id from the
 * key_id intent extra, and loadData sends two requests for it: one for the item details and one
 * for share data. respData fills in the main image, name, price, description and a vertical list
 * of all pictures, and shows the buy bar when is_self is "0". respShareInfo stores the share data
 * that the share button later passes to a ShareDialog. The buy button checks the current account's
 * role before opening the order page.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.ShopDetailAppointment;
import com.telvivo.qunyanzhujia.dialog.ShareDialog;
import com.telvivo.qunyanzhujia.entity.GoodsInfoBean;
import com.telvivo.qunyanzhujia.entity.ShareInfoBean;
import com.telvivo.qunyanzhujia.umeng.UmengMainUtil;
import com.telvivo.qunyanzhujia.util.AccountUtil;
import com.telvivo.qunyanzhujia.util.AppPageDispatch;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailFragment extends BaseFragment implements View.OnClickListener {

    private ShopDetailAppointment appointment = new ShopDetailAppointment(this);
    /**
     * Null until respShareInfo runs. The share button passes whatever this holds at click time
     * straight to the dialog.
     */
    private ShareInfoBean shareInfoBean; //分享信息


    private TextView shop_detail_goods_txt_back;
    private ImageView shop_detail_goods_img_share;
    private ImageView shop_detail_goods_img;
    private TextView shop_detail_txt_goods_name;
    private TextView shop_detail_txt_goods_price;
    private TextView shop_detail_txt_goods_description;
    private RecyclerView shop_detail_goods_recyclerview;
    private LinearLayout shop_detail_layout_buy;
    private TextView shop_detail_txt_buy;
    private int goodsId;


    public static ShopDetailFragment newInstance() {
        return new ShopDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the extra is absent, and that 0 is then used for both requests and
        // for the order page.
        goodsId = getActivity().getIntent().getIntExtra("key_id", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_shop_detail, container, false);
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    @Override
    protected void initView(View mContentView) {
        shop_detail_goods_txt_back = mContentView.findViewById(R.id.shop_detail_goods_txt_back);
        shop_detail_goods_img_share = mContentView.findViewById(R.id.shop_detail_goods_img_share);
        shop_detail_goods_img = mContentView.findViewById(R.id.shop_detail_goods_img);
        shop_detail_txt_goods_name = mContentView.findViewById(R.id.shop_detail_txt_goods_name);
        shop_detail_txt_goods_price = mContentView.findViewById(R.id.shop_detail_txt_goods_price);
        shop_detail_txt_goods_description = mContentView.findViewById(R.id.shop_detail_txt_goods_description);
        shop_detail_goods_recyclerview = mContentView.findViewById(R.id.shop_detail_goods_recyclerview);
        shop_detail_layout_buy = mContentView.findViewById(R.id.shop_detail_layout_buy);
        shop_detail_txt_buy = mContentView.findViewById(R.id.shop_detail_txt_buy);
    }

    @Override
    public void loadData() {
        appointment.goodsInfo(goodsId);
        appointment.shareInfo(goodsId);
    }

    @Override
    protected void setListener() {
        // All three clicks go to onClick below, which tells them apart by view id.
        shop_detail_goods_txt_back.setOnClickListener(this);
        shop_detail_goods_img_share.setOnClickListener(this);
        shop_detail_txt_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_detail_goods_txt_back:
                getActivity().finish();
                break;
            case R.id.shop_detail_goods_img_share:
                showShareInfo(shareInfoBean);
                break;
            case R.id.shop_detail_txt_buy:
                // Users whose role is 1 only get a toast; every other role opens the order page
                // for this goodsId.
                if (AccountUtil.getInstance().getUserInfo().getRole() == 1) {
                    Toast.makeText(getContext(), "您已是服务方，不能购买商品", Toast.LENGTH_SHORT).show();
                } else {
                    AppPageDispatch.beginOrderDetailActivity(getActivity(), goodsId);
                }
                break;
        }
    }

    public void respData(GoodsInfoBean data) {
        // The pic field holds comma-separated URLs. For example, "a.jpg,b.jpg" gives two entries:
        // the first is shown as the main image and both are listed below it.
        final String[] url = data.getPic().split(",");
        List<String> pictureList = new ArrayList<>();
        for (String u : url) {
            pictureList.add(u);
        }

        // The main image is loaded through Glides.loadPicForLocalUrl, while the list rows use
        // setNetImage in loadGoodsPictures.
        Glides.loadPicForLocalUrl(url[0], shop_detail_goods_img);
        shop_detail_txt_goods_name.setText(data.getName());
        shop_detail_txt_goods_price.setText(data.getPrice());
        shop_detail_txt_goods_description.setText(data.getContext());
        loadGoodsPictures(shop_detail_goods_recyclerview, pictureList);
        // The buy bar is only ever made visible here. For any other is_self value it keeps
        // whatever visibility it already had.
        if (data.getIs_self().equals("0")) {
            shop_detail_layout_buy.setVisibility(View.VISIBLE);
        }
    }

    public void respShareInfo(ShareInfoBean data) {
        shareInfoBean = data;
    }


    /**
     * Builds a new adapter on every call and attaches it with a vertical LinearLayoutManager; each
     * item is one picture URL.
     */
    public void loadGoodsPictures(RecyclerView recyclerView, List<String> pictureList) {
        BaseAdapter adapter = new BaseAdapter<Object>(getContext()) {
            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only the last row gets an offset, a negative bottom of height_10dp, so the list
                // ends that many pixels shorter. With 3 pictures, position 2 gets it and positions
                // 0 and 1 get none.
                final int position = parent.getChildAdapterPosition(view);
                final int count = getData().size();
                if (position == count - 1) {
                    outRect.set(0, 0, 0, -getResources().getDimensionPixelSize(R.dimen.height_10dp));
                }
            }

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_case_detail, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                        holder.setNetImage(R.id.item_case_detail_img, (String) item);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View itemView, int position) {
                    }
                });

                return holder;
            }

            @Override
            public int getItemViewType(int position) {
                // Each position gets its own view type, so a holder is reused only for the same
                // position.
                return position;
            }
        };

        recyclerView.setAdapter(adapter);
        // The check stops repeated calls from adding one more decoration per call to the same
        // RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(adapter.getItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setData(pictureList);
    }

    public void showShareInfo(final ShareInfoBean result) {
        // The four share targets all go to the share utility with the clicked view and the share
        // data; clicks on anything else in the dialog are ignored.
        ShareDialog dialog = new ShareDialog();
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View view, int which) {
                switch (view.getId()) {
                    case R.id.tv_pyq:
                    case R.id.tv_qq:
                    case R.id.tv_wb:
                    case R.id.tv_wx:
                        UmengMainUtil.shareUmengSocialUtil(ShopDetailFragment.this.getActivity(), view, result);
                        break;
                    default:
                        break;
                }
            }
        });
        // Shown through this fragment's child fragment manager under a fixed tag.
        dialog.show(getChildFragmentManager(), "ShopDetailAppointment");
    }

}
