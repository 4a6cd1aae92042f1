/*
 * Holds the server's common reply as the JSON parser fills it. status starts at -1, so a reply
 * without a status field counts as a failure.
 */
package com.norretia.cutout.base;

import com.norretia.cutout.util.ToastUtil;

/**
 * The server's common reply: {"status":0,"msg":"...","results":...}; status 0 is success.
 */
public class ResultEntity {

    private int status = -1;
    private String msg;
    private Object results;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResults() {
        return results;
    }

    /**
     * Shows the server's message.
     */
    public void getError() {
        // A null or empty message shows no toast. The method only displays the message and returns
        // nothing.
        if (msg != null && msg.length() > 0) {
            ToastUtil.showShortToast(msg);
        }
    }
}
