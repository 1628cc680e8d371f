/*
 * Builds the user's "mine" page: a profile header with badges, four counters and a grid of entry
 * rows that each open another screen through AppPageDispatch. initView binds every view field and
 * setListener routes clicks from all entry rows but one to onClick, which dispatches on the view
 * id. Each onResume asks the appointment, which is built with this fragment, for center info, and
 * respCenterInfo redraws the header from the CenterInfoBean it receives. respCenterInfo also
 * stores is_coach, is_referee and invitationCode, which onClick reads later, so those clicks
 * depend on at least one center info having arrived.
 */
package com.telvivo.qunyanzhujia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.widget.CircleImageView;
import com.telvivo.qunyanzhujia.R;
import com.telvivo.qunyanzhujia.appointer.NavigationMineAppointment;
import com.telvivo.qunyanzhujia.entity.CenterInfoBean;
import com.telvivo.qunyanzhujia.util.AccountUtil;
import com.telvivo.qunyanzhujia.util.AppPageDispatch;
import com.telvivo.qunyanzhujia.util.ImageDisplayUtil;

public class NavigationMineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Header text views: label1 to label5 are badge slots that respCenterInfo fills in a fixed
     * order (VIP, level, coach, referee, role name), and the four *_num views hold the quiz,
     * focus, fans and goods counters.
     */
    private TextView navigation_txt_nick_name, navigation_txt_message,navigation_txt_label1, navigation_txt_label2, navigation_txt_label3, navigation_txt_label4, navigation_txt_label5
            , navigation_txt_quiz_num, navigation_txt_focus_num, navigation_txt_fans_num, navigation_txt_shop_num;
    private CircleImageView navigation_img_head;
    private ImageView navigation_img_message, navigation_mine_img_setting;
    /**
     * Entry rows of the grid; every row except navigation_mine_layout_service gets the click
     * listener, while navigation_mine_layout_service, like fans and shop, is only shown or hidden
     * by loadData and respCenterInfo.
     */
    private LinearLayout navigation_mine_layout_quiz, navigation_mine_layout_focus, navigation_mine_layout_fans,
            navigation_mine_layout_shop, navigation_mine_layout_collection, navigation_mine_layout_delivery,
            navigation_mine_layout_repairs, navigation_mine_layout_order, navigation_mine_layout_booking,
            navigation_mine_layout_invitation, navigation_mine_layout_publish, navigation_mine_layout_case,
            navigation_mine_layout_booking_coach, navigation_mine_layout_wallet, navigation_mine_layout_apply,
            navigation_mine_layout_service_modify, navigation_mine_layout_discount_coupon, navigation_mine_layout_appreciation_service,
            navigation_mine_layout_label, navigation_mine_layout_charge, navigation_mine_layout_3D_design, navigation_mine_layout_decoration_live,
            navigation_mine_layout_decoration_loan, navigation_mine_layout_contact_service, navigation_mine_layout_about_us, navigation_mine_layout_service;
    /**
     * Raw flag strings copied from the latest non-null center info, expected as "0" or "1"; they
     * stay null until respCenterInfo runs and drive the apply branch of onClick.
     */
    private String is_coach,is_referee;

    /**
     * Created together with the fragment and given this instance; onResume calls centerInfo on it
     * every time the page becomes visible again, so header data is refetched on each return rather
     * than cached.
     */
    private NavigationMineAppointment appointment = new NavigationMineAppointment(this);

    /*-----------------------------这里是邀请码-----------------------------*/
    private String invitationCode;

    /**
     * No argument bundle is set, so the new fragment starts empty and everything it shows comes
     * later from AccountUtil and respCenterInfo.
     */
    public static NavigationMineFragment newInstance() {
        return new NavigationMineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the layout is not added to the container here; the inflated
        // root is then handed to BaseFragment.onCreateView in place of the container, and whatever
        // the base class returns becomes the fragment's view.
        View view = inflater.inflate(R.layout.frag_navigation_mine, container, false);
        return super.onCreateView(inflater, (ViewGroup) view, savedInstanceState);
    }

    /**
     * Binds each field to its id in frag_navigation_mine; it must run before setListener, loadData
     * or respCenterInfo, since all three dereference these fields without null checks.
     */
    @Override
    protected void initView(View view) {
        navigation_img_head = view.findViewById(R.id.navigation_img_head);
        navigation_txt_nick_name = view.findViewById(R.id.navigation_txt_nick_name);
        navigation_txt_message = view.findViewById(R.id.navigation_txt_message);
        navigation_img_message = view.findViewById(R.id.navigation_img_message);
        navigation_txt_label1 = view.findViewById(R.id.navigation_txt_label1);
        navigation_txt_label2 = view.findViewById(R.id.navigation_txt_label2);
        navigation_txt_label3 = view.findViewById(R.id.navigation_txt_label3);
        navigation_txt_label4 = view.findViewById(R.id.navigation_txt_label4);
        navigation_txt_label5 = view.findViewById(R.id.navigation_txt_label5);
        navigation_txt_quiz_num = view.findViewById(R.id.navigation_txt_quiz_num);
        navigation_txt_focus_num = view.findViewById(R.id.navigation_txt_focus_num);
        navigation_txt_fans_num = view.findViewById(R.id.navigation_txt_fans_num);
        navigation_txt_shop_num = view.findViewById(R.id.navigation_txt_shop_num);
        navigation_mine_img_setting = view.findViewById(R.id.navigation_mine_img_setting);
        navigation_mine_layout_quiz = view.findViewById(R.id.navigation_mine_layout_quiz);
        navigation_mine_layout_focus = view.findViewById(R.id.navigation_mine_layout_focus);
        navigation_mine_layout_fans = view.findViewById(R.id.navigation_mine_layout_fans);
        navigation_mine_layout_shop = view.findViewById(R.id.navigation_mine_layout_shop);
        navigation_mine_layout_collection = view.findViewById(R.id.navigation_mine_layout_collection);
        navigation_mine_layout_delivery = view.findViewById(R.id.navigation_mine_layout_delivery);
        navigation_mine_layout_repairs = view.findViewById(R.id.navigation_mine_layout_repairs);
        navigation_mine_layout_order = view.findViewById(R.id.navigation_mine_layout_order);
        navigation_mine_layout_booking = view.findViewById(R.id.navigation_mine_layout_booking);
        navigation_mine_layout_invitation = view.findViewById(R.id.navigation_mine_layout_invitation);
        navigation_mine_layout_publish = view.findViewById(R.id.navigation_mine_layout_publish);
        navigation_mine_layout_case = view.findViewById(R.id.navigation_mine_layout_case);
        navigation_mine_layout_booking_coach = view.findViewById(R.id.navigation_mine_layout_booking_coach);
        navigation_mine_layout_wallet = view.findViewById(R.id.navigation_mine_layout_wallet);
        navigation_mine_layout_apply = view.findViewById(R.id.navigation_mine_layout_apply);
        navigation_mine_layout_service_modify = view.findViewById(R.id.navigation_mine_layout_service_modify);
        navigation_mine_layout_discount_coupon = view.findViewById(R.id.navigation_mine_layout_discount_coupon);
        navigation_mine_layout_appreciation_service = view.findViewById(R.id.navigation_mine_layout_appreciation_service);
        navigation_mine_layout_label = view.findViewById(R.id.navigation_mine_layout_label);
        navigation_mine_layout_charge = view.findViewById(R.id.navigation_mine_layout_charge);
        navigation_mine_layout_3D_design = view.findViewById(R.id.navigation_mine_layout_3D_design);
        navigation_mine_layout_decoration_live = view.findViewById(R.id.navigation_mine_layout_decoration_live);
        navigation_mine_layout_decoration_loan = view.findViewById(R.id.navigation_mine_layout_decoration_loan);
        navigation_mine_layout_contact_service = view.findViewById(R.id.navigation_mine_layout_contact_service);
        navigation_mine_layout_about_us = view.findViewById(R.id.navigation_mine_layout_about_us);
        navigation_mine_layout_service = view.findViewById(R.id.navigation_mine_layout_service);
    }

    /**
     * One listener, this fragment, serves every clickable view, and onClick tells them apart by
     * id. The message text is registered but the message dot image next to it is not, so only taps
     * on the text open messages.
     */
    @Override
    protected void setListener() {
        navigation_mine_img_setting.setOnClickListener(this);
        navigation_txt_message.setOnClickListener(this);
        navigation_mine_layout_quiz.setOnClickListener(this);
        navigation_mine_layout_focus.setOnClickListener(this);
        navigation_mine_layout_fans.setOnClickListener(this);
        navigation_mine_layout_shop.setOnClickListener(this);
        navigation_mine_layout_collection.setOnClickListener(this);
        navigation_mine_layout_delivery.setOnClickListener(this);
        navigation_mine_layout_repairs.setOnClickListener(this);
        navigation_mine_layout_order.setOnClickListener(this);
        navigation_mine_layout_booking.setOnClickListener(this);
        navigation_mine_layout_invitation.setOnClickListener(this);
        navigation_mine_layout_publish.setOnClickListener(this);
        navigation_mine_layout_case.setOnClickListener(this);
        navigation_mine_layout_booking_coach.setOnClickListener(this);
        navigation_mine_layout_wallet.setOnClickListener(this);
        navigation_mine_layout_apply.setOnClickListener(this);
        navigation_mine_layout_service_modify.setOnClickListener(this);
        navigation_mine_layout_discount_coupon.setOnClickListener(this);
        navigation_mine_layout_appreciation_service.setOnClickListener(this);
        navigation_mine_layout_label.setOnClickListener(this);
        navigation_mine_layout_charge.setOnClickListener(this);
        navigation_mine_layout_3D_design.setOnClickListener(this);
        navigation_mine_layout_decoration_live.setOnClickListener(this);
        navigation_mine_layout_decoration_loan.setOnClickListener(this);
        navigation_mine_layout_contact_service.setOnClickListener(this);
        navigation_mine_layout_about_us.setOnClickListener(this);
    }

    /**
     * Hides the fans, shop and service rows for role 0 from the stored account. This is only a
     * first guess: respCenterInfo later sets the same three rows from is_coach and is_referee, so
     * a role 0 user whose center info has is_coach "1" sees them again once that info arrives.
     */
    @Override
    public void loadData() {
        // 普通用户隐藏粉丝、商铺和服务入口
        if (AccountUtil.getInstance().getUserInfo().getRole() == 0) {
            navigation_mine_layout_fans.setVisibility(View.GONE);
            navigation_mine_layout_shop.setVisibility(View.GONE);
            navigation_mine_layout_service.setVisibility(View.GONE);
        }
    }

    /**
     * Views with an id not listed below fall through the switch and do nothing. Each branch passes
     * the hosting activity to AppPageDispatch, which starts the target screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigation_mine_img_setting: {//设置
                AppPageDispatch.beginSettingActivity(getActivity());
                break;
            }
            case R.id.navigation_txt_message: {//消息
                AppPageDispatch.beginMessageActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_quiz: {//我的提问
                AppPageDispatch.beginMyQuizActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_focus: {//我的关注
                AppPageDispatch.beginMyFocusActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_fans: {//我的粉丝
                AppPageDispatch.beginMyFansActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_shop: {//商铺
                AppPageDispatch.beginMyShopActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_collection: {//我的收藏
                AppPageDispatch.beginMyCollectionActivity(getActivity());
                break;
            }
            // Unlike the other entries, this one also passes the fixed string
            // "NavigationMineFragment" to the dispatcher, telling the delivery screen which page
            // opened it.
            case R.id.navigation_mine_layout_delivery: {
                AppPageDispatch.beginDeliveryActivity(getActivity(), "NavigationMineFragment");
                break;
            }
            case R.id.navigation_mine_layout_repairs: {
                AppPageDispatch.beginMyRepairsActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_order: {//我的订单
                AppPageDispatch.beginMyOrderActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_booking: {//我的预约
                AppPageDispatch.beginMyBookingActivity(getActivity());
                break;
            }
            // invitationCode is null until a non-null center info has been received, and it is
            // passed on unchanged, so a tap before the first response hands null to the invitation
            // screen.
            case R.id.navigation_mine_layout_invitation: {//我的邀请码
                AppPageDispatch.beginMyInvitationActivity(getActivity(),invitationCode);
                break;
            }
            case R.id.navigation_mine_layout_publish: {//我的发布
                AppPageDispatch.beginMyPublishActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_case: {//我的案例
                AppPageDispatch.beginMyCaseActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_booking_coach: {//预约教练
                AppPageDispatch.beginBookingCoachActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_wallet: {//我的钱包
                AppPageDispatch.beginMyWalletActivity(getActivity());
                break;
            }
            // is_coach and is_referee are assigned only in respCenterInfo. Both "0" opens the
            // apply flow, and both "1" only shows a toast. Any other pair, such as "1" and "0",
            // opens the already-applied page with is_coach passed on. Before any center info
            // has arrived both are null, and the click does nothing.
            case R.id.navigation_mine_layout_apply: {//申请入驻
                if (is_coach == null || is_referee == null) {
                    break;
                }
                if (is_coach.equals("0") && is_referee.equals("0")){
                    AppPageDispatch.beginApplySettledCheckActivity(getActivity());
                }else if (is_coach.equals("1") && is_referee.equals("1")){
                    showToast("您已是服务方，无需再次申请");
                }else {
                    AppPageDispatch.beginAlreadyApplySettledActivity(getActivity(),is_coach);
                }
                break;
            }
            case R.id.navigation_mine_layout_service_modify: {//服务管理
                AppPageDispatch.beginServiceModifyActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_discount_coupon: {//我的优惠劵
                AppPageDispatch.beginMyDiscountCouponActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_appreciation_service: {//增值服务
                AppPageDispatch.beginAppreciationServiceActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_label: {//我的标签
                AppPageDispatch.beginMyLabelActivity(getActivity());
                break;
            }
            // Neither this entry nor the 3D design entry below opens a screen; both only show a
            // toast, and the two messages differ only in a trailing exclamation mark.
            case R.id.navigation_mine_layout_charge: {//预存款
                showToast("该功能暂未开通");
                break;
            }
            case R.id.navigation_mine_layout_3D_design: {
                showToast("该功能暂未开通!");
                break;
            }
            case R.id.navigation_mine_layout_decoration_live: {//装修直播
                AppPageDispatch.beginDecorationLiveActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_decoration_loan: {//装修贷款
                AppPageDispatch.beginDecorationLoanActivity(getActivity());
                break;
            }
            case R.id.navigation_mine_layout_contact_service: {//联系客服
                AppPageDispatch.beginContactServiceActivity(getActivity())   ;
                break;
            }
            case R.id.navigation_mine_layout_about_us: {//关于我们
                AppPageDispatch.beginAboutUsActivity(getActivity());
                break;
            }
        }
    }

    /**
     * Redraws the header from one center info response; a null argument is ignored, so the
     * previous flags, invitation code and view state stay as they were.
     */
    public void respCenterInfo(CenterInfoBean centerInfo) {
        if (centerInfo != null) {
            is_coach = centerInfo.getIs_coach();
            is_referee = centerInfo.getIs_referee();
            // All six badges (message dot and labels 1 to 5) are hidden first and then shown again
            // one by one below, so a refresh that drops a flag also removes a badge that an
            // earlier response had shown.
            navigation_img_message.setVisibility(View.GONE);
            navigation_txt_label1.setVisibility(View.GONE);
            navigation_txt_label2.setVisibility(View.GONE);
            navigation_txt_label3.setVisibility(View.GONE);
            navigation_txt_label4.setVisibility(View.GONE);
            navigation_txt_label5.setVisibility(View.GONE);
            ImageDisplayUtil.displayAvatarFormUrl(centerInfo.getHead_img(), navigation_img_head);
            navigation_txt_nick_name.setText(centerInfo.getNick_name());
            // Only the exact string "1" turns on the message dot; any other value leaves it hidden
            // from the reset above.
            if (centerInfo.getIsNews().equals("1")) {
                navigation_img_message.setVisibility(View.VISIBLE);
            }
            if (centerInfo.getIs_vip().equals("1")) {
                navigation_txt_label1.setVisibility(View.VISIBLE);
                navigation_txt_label1.setText("VIP会员");
            }
            // Unlike the VIP badge, the level badge shows any non-empty text as it is, for example
            // "3" or a level name, and stays hidden when the level is null or empty.
            if (!TextUtils.isEmpty(centerInfo.getLevel())) {
                navigation_txt_label2.setVisibility(View.VISIBLE);
                navigation_txt_label2.setText(centerInfo.getLevel());
            }

            // The coach badge appears only when the flag is non-empty and parses to 1; for example
            // is_coach "1" with is_referee "0" shows label3 and leaves label4 hidden.
            if (!TextUtils.isEmpty(centerInfo.getIs_coach()) && Integer.parseInt(centerInfo.getIs_coach()) == 1) {
                navigation_txt_label3.setVisibility(View.VISIBLE);
                navigation_txt_label3.setText("教练");
            }
            if (!TextUtils.isEmpty(centerInfo.getIs_referee()) && Integer.parseInt(centerInfo.getIs_referee()) == 1) {
                navigation_txt_label4.setVisibility(View.VISIBLE);
                navigation_txt_label4.setText("裁判");
            }

            // The role name badge works like the level badge: any non-empty text is shown as it
            // is, and null or empty leaves label5 hidden.
            if (!TextUtils.isEmpty(centerInfo.getRole_name())) {
                navigation_txt_label5.setVisibility(View.VISIBLE);
                navigation_txt_label5.setText(centerInfo.getRole_name());
            }

            // Each counter shows the server string as it is, or "0" when it is null or empty; for
            // example a question_num of "" shows "0", and "12" shows "12".
            if (!TextUtils.isEmpty(centerInfo.getQuestion_num())) {
                navigation_txt_quiz_num.setText(centerInfo.getQuestion_num());
            } else {
                navigation_txt_quiz_num.setText("0");
            }

            if (!TextUtils.isEmpty(centerInfo.getFollow_num())) {
                navigation_txt_focus_num.setText(centerInfo.getFollow_num());
            } else {
                navigation_txt_focus_num.setText("0");
            }

            if (!TextUtils.isEmpty(centerInfo.getFans_num())) {
                navigation_txt_fans_num.setText(centerInfo.getFans_num());
            } else {
                navigation_txt_fans_num.setText("0");
            }

            if (!TextUtils.isEmpty(centerInfo.getGoods_num())) {
                navigation_txt_shop_num.setText(centerInfo.getGoods_num());
            } else {
                navigation_txt_shop_num.setText("0");
            }

            // Stored for the invitation entry in onClick; it is not shown anywhere on this page.
            invitationCode = centerInfo.getInvitation_code();
            // Overrides the role-based hiding in loadData: only the pair "0" and "0" hides fans,
            // shop and service, while any other pair, such as "1" and "0", shows all three rows.
            if (centerInfo.getIs_coach().equals("0") && centerInfo.getIs_referee().equals("0")){
                navigation_mine_layout_fans.setVisibility(View.GONE);
                navigation_mine_layout_shop.setVisibility(View.GONE);
                navigation_mine_layout_service.setVisibility(View.GONE);
            }else {
                navigation_mine_layout_fans.setVisibility(View.VISIBLE);
                navigation_mine_layout_shop.setVisibility(View.VISIBLE);
                navigation_mine_layout_service.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requesting center info here rather than once in onCreate means the counters, badges and the
     * flags read by onClick are refreshed whenever the user comes back to this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        appointment.centerInfo();
    }
}
