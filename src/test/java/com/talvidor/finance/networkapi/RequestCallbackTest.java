/*
 * Drives RequestCallback directly with Retrofit responses and failures built by hand. What its
 * listener hears is recorded in heard[0], and what reaches the default EventBus is recorded by a
 * registered TokenErrors subscriber. setUp registers that subscriber, and tearDown unregisters it
 * and clears the access token, so a token set in one test does not affect the next. onResponse
 * gets 401 and 502 error responses, and onFailure gets real but unsent calls, once cancelled and
 * once not.
 */
package com.talvidor.finance.networkapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.util.SystemUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;

/** A refused call reaches the listener as the server's error; an expired token is also posted. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {
    /**
     * A one-slot array so the anonymous listener can write to it; JUnit makes a new test object
     * per test, so it starts null each time.
     */
    private final ErrorResponse[] heard = new ErrorResponse[1];
    private final TokenErrors subscriber = new TokenErrors();

    /** EventBus calls only public methods of public classes. */
    public static class TokenErrors {
        /**
         * Stays null unless the bus delivers an ErrorResponse, which the null check in the first
         * test relies on.
         */
        ErrorResponse posted;

        @Subscribe
        public void onTokenError(ErrorResponse error) {
            posted = error;
        }
    }
    /**
     * Only the failure path records anything; success is ignored, since every case here fails.
     */
    private final RequestCallback<String> callback = new RequestCallback<>(new RequestListener<String>() {
        @Override
        public void onSuccess(Call<String> call, String data) {
        }

        @Override
        public void onFailure(ErrorResponse error) {
            heard[0] = error;
        }
    });

    @Before
    public void setUp() {
        SystemUtils.setContext(RuntimeEnvironment.getApplication());
        // Registered on the default bus; onTokenError takes any posted ErrorResponse, whatever its
        // code.
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        AppSession.setAccessToken(null);
    }

    private static Response<String> refused(String body) {
        // Builds an unsuccessful 401 response whose error body carries the given JSON; the call
        // passed alongside it is null in these tests.
        return Response.error(401, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void expiredTokenIsPostedOnlyWhileATokenIsHeld() {
        // With no token held, the expired-token body reaches only the listener, with code and msg
        // parsed from it, and nothing is posted.
        AppSession.setAccessToken(null);
        callback.onResponse(null, refused("{\"code\":\"auth.token.expire\",\"msg\":\"again\"}"));
        assertEquals("auth.token.expire", heard[0].code);
        assertEquals("again", heard[0].msg);
        assertNull(subscriber.posted);

        // Once a token is held, the identical response is also posted on the bus.
        AppSession.setAccessToken("t1");
        callback.onResponse(null, refused("{\"code\":\"auth.token.expire\",\"msg\":\"again\"}"));
        assertEquals("auth.token.expire", subscriber.posted.code);
    }

    @Test
    public void anErrorPageThatIsNotJsonStillReachesTheListener() {
        // A 502 with an HTML body still gives the listener a non-null ErrorResponse, but with no
        // code.
        callback.onResponse(null, Response.<String>error(502, ResponseBody.create(MediaType.parse("text/html"), "<html>Bad Gateway</html>")));
        assertNotNull(heard[0]);
        assertNull(heard[0].code);
    }

    interface Api {
        @GET("quote")
        Call<String> quote();
    }

    @Test
    public void transportFailureGivesTheNetworkErrorCodeAndACancelledCallNothing() {
        // The base URL is never contacted: the calls are only created, and their failures are
        // passed in by hand.
        Api api = new Retrofit.Builder().baseUrl("http://localhost/").addConverterFactory(ScalarsConverterFactory.create())
                .build().create(Api.class);
        Call<String> cancelled = api.quote();
        // The failure of a cancelled call must reach no listener, so heard[0] stays null after it.
        cancelled.cancel();
        callback.onFailure(cancelled, new IOException("Canceled"));
        assertNull(heard[0]);
        // A fresh, uncancelled call failing with an IOException gives NETWORK_ERROR as the code.
        callback.onFailure(api.quote(), new IOException("no route"));
        assertEquals(RequestCallback.NETWORK_ERROR, heard[0].code);
    }
}
