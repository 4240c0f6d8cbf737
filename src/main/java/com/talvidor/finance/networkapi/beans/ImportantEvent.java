/*
 * A live event with its topic, content and time.
 */
package com.talvidor.finance.networkapi.beans;

public class ImportantEvent {
    // id
    public int id;
    // 直播事件主题
    public String eventType;
    // 直播事件内容
    public String eventContent;
    // 时间
    public String eventTime;
}
