package com.talvidor.finance.users.favorite;

/**
 * Posted when a favorite was added or removed, so the favorite list reloads.
 */
public class FavoriteChangeEvent {
}
