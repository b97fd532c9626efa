package unnamed;

/**
 * The Alipay client's answer, "resultStatus={N};memo={...};result={...}". A paid answer's result
 * ends with &sign="S", S being the MD5 of the text before it and the pay request's sign key.
 */
public final class PayResult {

    private final String text;

    public PayResult(String text) {
        this.text = text;
    }

    /** 0 when the result's sign is right, 1 when it is wrong or missing, 2 when nothing was signed. */
    public int verify(String key) {
        int start = text.indexOf("result={");
        String content = start < 0 ? "" : text.substring(start + 8, text.lastIndexOf('}'));
        if (content.length() == 0) {
            return 2;
        }
        int at = content.indexOf("&sign=\"");
        return at >= 0 && AppUtils.md5(content.substring(0, at) + key)
                .equals(content.substring(at + 7, content.length() - 1)) ? 0 : 1;
    }
}
