/*
 * Service configuration whose constructor sets the base URL to a fixed plain-HTTP address.
 */
package com.talvidor.finance.networkapi.test;

import com.talvidor.finance.networkapi.ServiceBase;

public class TestService extends ServiceBase {
    public TestService() {
        mApiBaseUrl = "http://userapi.example/";
    }
}
