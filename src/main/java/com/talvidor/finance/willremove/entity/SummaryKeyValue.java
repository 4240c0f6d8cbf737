/*
 * Mutable summary entry holding a key, a value, a display order, a level and an optional extra
 * number. It can be built empty for Gson or filled through the full constructor and the setters.
 * Only setSum_value turns null into "", so values set through the constructor or parsing can still
 * be null.
 */
package com.talvidor.finance.willremove.entity;

@KeepFields
public class SummaryKeyValue {
    private String sum_key;
    private String sum_value;
    private int order_no;
    private int level;
    private Long extra;

    /**
     * Gives Gson a no-argument constructor; after it runs, the strings and extra are null and
     * order_no and level are 0.
     */
    public SummaryKeyValue() {
    }

    /**
     * @param keyId 指标ID
     * @param sum_value 指标值
     * @param order_no 展示顺序
     * @param level 权限等级
     */
    public SummaryKeyValue(String keyId, String sum_value, int order_no, int level, Long extra) {
        // The keyId parameter is stored as sum_key.
        this.sum_key = keyId;
        this.sum_value = sum_value;
        this.order_no = order_no;
        this.level = level;
        this.extra = extra;
    }

    public String getSum_key() {
        return sum_key;
    }

    public void setSum_key(String sum_key) {
        this.sum_key = sum_key;
    }

    public String getSum_value() {
        return sum_value;
    }

    public void setSum_value(String sum_value) {
        // Null becomes "", so getSum_value returns "" after setSum_value(null).
        this.sum_value = sum_value == null ? "" : sum_value;
    }

    public int getOrder_no() {
        return order_no;
    }

    public void setOrder_no(int order_no) {
        this.order_no = order_no;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExtra(Long extra) {
        this.extra = extra;
    }

    /**
     * Returns null when extra was never set.
     */
    public Long getExtra() {
        return extra;
    }
}
