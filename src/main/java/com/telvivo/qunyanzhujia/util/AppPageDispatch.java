/*
 * Each method starts one activity from the given context. Methods that take values put them under
 * fixed extra keys, which the opened page reads back and the tests assert, so a key renamed here
 * must also be renamed where it is read.
 */
package com.telvivo.qunyanzhujia.util;

import android.content.Context;
import android.content.Intent;

import com.telvivo.qunyanzhujia.activity.*;

/** Opens the app's pages, each with an explicit Intent carrying its arguments as extras. */
public class AppPageDispatch {

    /**
     * From here down to beginCreateDeliveryActivity, each method takes only the context and sends
     * an Intent with no extras.
     */
    public static void beginSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void beginMessageActivity(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    public static void beginMyQuizActivity(Context context) {
        context.startActivity(new Intent(context, MyQuizActivity.class));
    }

    public static void beginMyFocusActivity(Context context) {
        context.startActivity(new Intent(context, MyFocusActivity.class));
    }

    public static void beginMyFansActivity(Context context) {
        context.startActivity(new Intent(context, MyFansActivity.class));
    }

    public static void beginMyShopActivity(Context context) {
        context.startActivity(new Intent(context, MyShopActivity.class));
    }

    public static void beginMyCollectionActivity(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    public static void beginMyRepairsActivity(Context context) {
        context.startActivity(new Intent(context, MyRepairsActivity.class));
    }

    public static void beginMyOrderActivity(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    public static void beginMyBookingActivity(Context context) {
        context.startActivity(new Intent(context, MyBookingActivity.class));
    }

    public static void beginMyPublishActivity(Context context) {
        context.startActivity(new Intent(context, MyPublishActivity.class));
    }

    public static void beginMyCaseActivity(Context context) {
        context.startActivity(new Intent(context, MyCaseActivity.class));
    }

    public static void beginBookingCoachActivity(Context context) {
        context.startActivity(new Intent(context, BookingCoachActivity.class));
    }

    public static void beginMyWalletActivity(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    /**
     * MineTest expects this page from the apply entry when the center info has is_referee and
     * is_coach both "0".
     */
    public static void beginApplySettledCheckActivity(Context context) {
        context.startActivity(new Intent(context, ApplySettledCheckActivity.class));
    }

    public static void beginServiceModifyActivity(Context context) {
        context.startActivity(new Intent(context, ServiceModifyActivity.class));
    }

    public static void beginMyDiscountCouponActivity(Context context) {
        context.startActivity(new Intent(context, MyDiscountCouponActivity.class));
    }

    public static void beginAppreciationServiceActivity(Context context) {
        context.startActivity(new Intent(context, AppreciationServiceActivity.class));
    }

    public static void beginMyLabelActivity(Context context) {
        context.startActivity(new Intent(context, MyLabelActivity.class));
    }

    public static void beginDecorationLiveActivity(Context context) {
        context.startActivity(new Intent(context, DecorationLiveActivity.class));
    }

    public static void beginDecorationLoanActivity(Context context) {
        context.startActivity(new Intent(context, DecorationLoanActivity.class));
    }

    public static void beginContactServiceActivity(Context context) {
        context.startActivity(new Intent(context, ContactServiceActivity.class));
    }

    public static void beginAboutUsActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    /**
     * DeliveryTest expects this page from the delivery list's menu item, which is present for role
     * 1 from the home tab and absent in the other two cases it tries.
     */
    public static void beginCreateDeliveryActivity(Context context) {
        context.startActivity(new Intent(context, CreateDeliveryActivity.class));
    }

    /**
     * type names the page that opened the list, e.g. "NavigationMineFragment" from the mine tab or
     * "NavigationHomeFragment"; the delivery list's create item depends on it.
     */
    public static void beginDeliveryActivity(Context context, String type) {
        context.startActivity(new Intent(context, DeliveryActivity.class).putExtra("TYPE", type));
    }

    /**
     * MineTest expects "INV42" under INVITATION_CODE after a click on the invitation entry.
     */
    public static void beginMyInvitationActivity(Context context, String invitationCode) {
        context.startActivity(new Intent(context, MyInvitationActivity.class).putExtra("INVITATION_CODE", invitationCode));
    }

    /**
     * isCoach is a string flag, not a boolean; MineTest expects "0" here when the answer has
     * is_referee "1" and is_coach "0".
     */
    public static void beginAlreadyApplySettledActivity(Context context, String isCoach) {
        context.startActivity(new Intent(context, AlreadyApplySettledActivity.class).putExtra("IS_COACH", isCoach));
    }

    /**
     * id is put as an int extra, so it has to be read with getIntExtra; DeliveryTest expects 1 for
     * the first row.
     */
    public static void beginDeliveryDetailActivity(Context context, int id) {
        context.startActivity(new Intent(context, DeliveryDetailActivity.class).putExtra("ID", id));
    }

    /**
     * ID is an int extra while STATUS and PAY_MONEY stay strings; MyQuizTest's first question
     * sends 21, "2" and "9.90".
     */
    public static void beginMyQuizDetailActivity(Context context, int id, String status, String payMoney) {
        context.startActivity(new Intent(context, MyQuizDetailActivity.class).putExtra("ID", id)
                .putExtra("STATUS", status).putExtra("PAY_MONEY", payMoney));
    }

    /**
     * Uses the lowercase key "key_id", not the "ID" used by the other detail pages, so the shop
     * page has to read that key.
     */
    public static void beginShopDetailActivity(Context context, int id) {
        context.startActivity(new Intent(context, ShopDetailActivity.class).putExtra("key_id", id));
    }

    /**
     * goodsId goes under the same "key_id" key as the shop id, also as an int.
     */
    public static void beginOrderDetailActivity(Context context, int goodsId) {
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("key_id", goodsId));
    }
}
