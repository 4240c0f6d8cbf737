package com.talvidor.finance.information.newslist;

/**
 * 回到新闻列表的 event
 */

public class ReturnInformationHomeEvent {
}
