/*
 * Fetches centerInfo with no form fields and parses it as a single CenterInfoBean. respCenterInfo
 * receives it, or null when the call fails.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.entity.CenterInfoBean;
import com.telvivo.qunyanzhujia.fragment.NavigationMineFragment;

public class NavigationMineAppointment extends BaseAppointment<NavigationMineFragment> {
    public NavigationMineAppointment(NavigationMineFragment fragment) {
        super(fragment);
    }

    public void centerInfo() {
        post("centerInfo", CenterInfoBean.class, true, fragment::respCenterInfo);
    }
}
