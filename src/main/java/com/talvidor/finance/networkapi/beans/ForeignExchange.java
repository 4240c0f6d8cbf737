package com.talvidor.finance.networkapi.beans;

/**
 * 外汇
 */
public class ForeignExchange {
}
