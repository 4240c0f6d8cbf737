/*
 * Data-free marker event; posting an instance on EventBus is the whole signal.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

public class CloseEvent {
}
