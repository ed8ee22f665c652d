package com.velmevan.library.bean.mine;

/**
 * Reads the text Alipay's PayTask.pay returns, e.g.
 * resultStatus={9000};memo={};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    // The value runs from "key={" to the "}" that ends the field: the one before ";" or the last one.
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult.startsWith(prefix) ? 0 : rawResult.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = rawResult.indexOf(prefix, start) + prefix.length();
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf('}');
        }
        if (end < start) {
            return null;
        }
        return rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
