/*
 * Posts id, content and revel to turnoverStageEval. respEvaluate runs only on success and ignores
 * the reply's data; a failure shows only a toast.
 */
package com.telvivo.qunyanzhujia.appointer;

import com.telvivo.qunyanzhujia.fragment.ConstructionStageEvaluateFragment;

public class ConstructionStageEvaluateAppointment extends BaseAppointment<ConstructionStageEvaluateFragment> {
    public ConstructionStageEvaluateAppointment(ConstructionStageEvaluateFragment fragment) {
        super(fragment);
    }

    public void turnoverStageEval(int id, String content, String revel) {
        post("turnoverStageEval", Object.class, false, data -> fragment.respEvaluate(),
                "id", id, "content", content, "revel", revel);
    }
}
