/*
 * Posts the id and a ready-made JSON string to setStageRepairTime. respStageRepairTime runs only
 * on success, and the reply's data is discarded.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.fragment.SettingRepairDateFragment;

public class SettingRepairDateAppointment extends BaseAppointment<SettingRepairDateFragment> {
    public SettingRepairDateAppointment(SettingRepairDateFragment fragment) {
        super(fragment);
    }

    public void setStageRepairTime(int id, String json) {
        post("setStageRepairTime", Object.class, false, data -> fragment.respStageRepairTime(),
                "id", id, "json", json);
    }
}
