package os.imlive.floating.data.model;

import java.util.Map;

/**
 * The result map the Alipay SDK returns from a pay call: resultStatus ("9000" paid, "6001"
 * cancelled ...), result and memo.
 */
public class PayResult {

    public String resultStatus;

    public String result;

    public String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
