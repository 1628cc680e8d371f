/*
 * Sends the form through OkHttp off the main thread and parses the reply with the shared Gson into
 * an envelope whose data field has the type the caller names. Subclasses pair an API method name
 * and its parameters with one of the fragment's callbacks. deliver then either hands over the data
 * or shows a toast.
 */
package com.telvivo.qunyanzhujia.appointer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Gsons;
import com.telvivo.qunyanzhujia.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form to api_host + method and hands the "data" of a {"code","msg","data"} answer to the
 * fragment on the main thread, only while it is added. Construction only stores the fragment.
 */
public class BaseAppointment<F extends BaseFragment> {
    /**
     * One client serves all requests, so they share its connections and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected final F fragment;

    public BaseAppointment(F fragment) {
        this.fragment = fragment;
    }

    public interface Resp<T> {
        void on(T data);
    }

    static class Envelope<T> {
        int code;
        String msg;
        T data;
    }

    /**
     * A Class alone cannot carry an element type into Gson, so this builds the full type, for
     * example List<MoneyListBean>.
     */
    protected static Type listOf(Class<?> c) {
        return TypeToken.getParameterized(List.class, c).getType();
    }

    /** params are name, value pairs. With nullOnFail a failure also calls resp with null. */
    protected <T> void post(String method, final Type type, final boolean nullOnFail, final Resp<T> resp, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        // A trailing odd element is dropped, so ("page", 1, "pageSize") sends only page=1. Values
        // go through String.valueOf, so a null value is sent as the text null.
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        Request request = new Request.Builder().url(fragment.getString(R.string.api_host) + method).post(form.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, "网络连接失败", nullOnFail, resp);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Envelope<T> env = null;
                try {
                    // Gson needs the parameterized Envelope<type> to give data the right class.
                    // Malformed JSON throws into the catch below, and an empty body makes Gson
                    // return null.
                    env = Gsons.get().fromJson(response.body().string(), TypeToken.getParameterized(Envelope.class, type).getType());
                } catch (Exception e) {
                    // unreadable answer: env stays null
                }
                deliver(env, env == null ? "数据解析失败" : env.msg, nullOnFail, resp);
            }
        });
    }

    private <T> void deliver(final Envelope<T> env, final String msg, final boolean nullOnFail, final Resp<T> resp) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The fragment may have been removed while the call was running, and in that case the
            // result is dropped without touching it.
            if (!fragment.isAdded()) return;
            // Only code 1 counts as success. Any other code, or no envelope at all, shows the
            // server's message, or a fixed text when that message is null.
            if (env != null && env.code == 1) {
                resp.on(env.data);
            } else {
                fragment.showToast(msg != null ? msg : "请求失败");
                if (nullOnFail) resp.on(null);
            }
        });
    }
}
