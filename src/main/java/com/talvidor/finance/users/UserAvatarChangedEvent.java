/*
 * Empty event type with no data; its class alone identifies it.
 */
package com.talvidor.finance.users;

public class UserAvatarChangedEvent {
}
