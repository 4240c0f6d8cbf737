package com.talvidor.finance.networkapi.test;

import c.au;

import e.b.f;
import e.b.s;
import e.b_2;

/**
 * Test endpoint that fetches user index tabs for the given region ids.
 */
public interface TalvidorTestService {
    @f(a = "api/securities/market/tabs/userIndices/{regionIds}")
    b_2<au> getUserGlobalIndices(@s(a = "regionIds") String regionIds);
}
