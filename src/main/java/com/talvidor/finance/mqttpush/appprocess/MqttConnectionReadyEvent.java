package com.talvidor.finance.mqttpush.appprocess;

/**
 * MqttConnectionReadyEvent Mqtt连接上或者重连接上的事件
 */
public class MqttConnectionReadyEvent {
}
